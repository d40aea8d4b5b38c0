/*
 * Binds each machine under assessment to a card with its SN and POS-kind suffix, income template,
 * assessment period, remaining days and two amounts in yuan. Tapping a card opens
 * MachinedetailsActivity for that machine type and SN.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.PseudoActivationListVO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

/**
 * 到期 false_activation_expiration
 */
public class PseudoActivationListAdapter extends BaseRecyclerAdapter<PseudoActivationListVO.DataDTO.RowsDTO> {
    Context context;

    public PseudoActivationListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_false_activation_expiration;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        final PseudoActivationListVO.DataDTO.RowsDTO e = items.get(position);

        LinearLayout ll_item_machines = holder.findView(R.id.ll_item_machines);
        TextView sn_code = holder.findView(R.id.sn_code);
        TextView tv_tariff = holder.findView(R.id.tv_tariff);
        TextView tv_examination_time = holder.findView(R.id.time);
        TextView remainning_days = holder.findView(R.id.remainning_days);
        TextView tv_status_serve = holder.findView(R.id.tv_status_serve);
        TextView tv_status_debit = holder.findView(R.id.tv_status_debit);

        // The SN label gets a suffix only for machine type 2 or 4. The suffix names the POS kind.
        if(e.getMachineType() == 2){
            sn_code.setText(e.getSnCode()+"(传统POS)");
        }else if(e.getMachineType() == 4){
            sn_code.setText(e.getSnCode()+"(电签POS)");
        }else{
            sn_code.setText(e.getSnCode());
        }
        tv_tariff.setText(e.getProceedsTemplateName());
        // For each end of the period, the date part is the text before the first space, with every
        // dash turned into a dot. For example, yyyy-MM-dd HH:mm:ss at both ends gives
        // yyyy.MM.dd-yyyy.MM.dd(. A missing end is written as - -, and when both ends are missing
        // the text is - - -(.
        if(e.getAssessStartTime()!=null && !e.getAssessStartTime().equals("") ){
            if(e.getAssessEndTime()!=null && !e.getAssessEndTime().equals("")){
                // In the replacement argument the backslash escapes the dot, so each dash becomes
                // a plain dot.
                tv_examination_time.setText(e.getAssessStartTime().substring(0, e.getAssessStartTime().indexOf(" ")).replaceAll("-","\\.")+"-"+e.getAssessEndTime().substring(0, e.getAssessEndTime().indexOf(" ")).replaceAll("-","\\.")+"(");
            }else{
                tv_examination_time.setText(e.getAssessStartTime().substring(0, e.getAssessStartTime().indexOf(" ")).replaceAll("-","\\.")+"- - (");
            }
        }else if(e.getAssessEndTime()!=null && !e.getAssessEndTime().equals("")){
            // Every variant ends with an open parenthesis; the remaining days are set on a
            // separate view.
            tv_examination_time.setText("- -"+e.getAssessEndTime().substring(0, e.getAssessEndTime().indexOf(" ")).replaceAll("-","\\.")+"(");
        }else{
            tv_examination_time.setText("- - -(");
        }

        // Shown as 剩余 (remaining), then the count, then 天 (days).
        remainning_days.setText("剩余"+e.getResidueDate()+"天");

        // Both amounts go through MoneyUtils.format and get the yuan suffix 元.
        tv_status_serve.setText(MoneyUtils.format(e.getStageReachStandardAmount())+"元");
        tv_status_debit.setText(MoneyUtils.format(e.getDebitCardTransAmount())+"元");


        // Set on every bind, so a recycled card opens the machine it now shows. The extras use the
        // same keys, machineType and snCode, as the activity-expiry list.
        ll_item_machines.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(PseudoActivationListAdapter.this.context, MachinedetailsActivity.class);
                intent.putExtra("machineType",e.getMachineType());
                intent.putExtra("snCode",e.getSnCode());
                PseudoActivationListAdapter.this.context.startActivity(intent);
            }
        });

    }
}
