/*
 * Lists machines under pseudo-activation assessment, one row per
 * PseudoActivationVO.DataDTO.RowsDTO. Each row shows the SN with a type tag, the template name,
 * the assessment period, the days remaining and two amounts. Tapping a row opens
 * MachinedetailsActivity with the row's machineType and snCode as intent extras.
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
import com.obvetor.zhongfu.changshua.dto.PseudoActivationVO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class PseudoActivationAdapter extends BaseRecyclerAdapter<PseudoActivationVO.DataDTO.RowsDTO> {
    Context context;
    public PseudoActivationAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {
      final  PseudoActivationVO.DataDTO.RowsDTO item = items.get(position);

        LinearLayout llMain = recyclerViewHolder.findView(R.id.llMain);
        TextView snCode = recyclerViewHolder.findView(R.id.snCode);
        TextView proceedsTemplateName = recyclerViewHolder.findView(R.id.proceedsTemplateName);
        TextView time = recyclerViewHolder.findView(R.id.time);
        TextView residueDate=recyclerViewHolder.findView(R.id.residueDate);
        TextView stageReachStandardAmount= recyclerViewHolder.findView(R.id.stageReachStandardAmount);
        TextView debitCardTransAmount=recyclerViewHolder.findView(R.id.debitCardTransAmount);

        // machineType 2 is traditional POS and 4 is electronic-signature POS. Any other type
        // shows the SN alone.
        if (item.getMachineType()==2) {
            snCode.setText(item.getSnCode()+"(传统POS)");
        }else if (item.getMachineType()==4) {
            snCode.setText(item.getSnCode()+"(电签POS)");
        }else {
            snCode.setText(item.getSnCode());
        }
        proceedsTemplateName.setText(item.getProceedsTemplateName());
        // 处理评估时间逻辑
        if (item.getAssessStartTime() != null && !item.getAssessStartTime().equals("")) {
            if (item.getAssessEndTime() != null && !item.getAssessEndTime().equals("")) {
                time.setText(
                        item.getAssessStartTime().substring(0, item.getAssessStartTime().indexOf(" ")).replaceAll("-", ".") + "-"
                                + item.getAssessEndTime().substring(0, item.getAssessEndTime().indexOf(" ")).replaceAll("-", ".")+"("
                );
            } else {
                time.setText(
                        item.getAssessStartTime().substring(0, item.getAssessStartTime().indexOf(" ")).replaceAll("-", ".") + "- - ("
                );
            }
        } else {
            // 如果没有开始时间，仅显示结束时间
            if (item.getAssessEndTime() != null && !item.getAssessEndTime().equals("")) {
                time.setText(
                        "- -" + item.getAssessEndTime().substring(0, item.getAssessEndTime().indexOf(" ")).replaceAll("-", ".")+"("
                );
            } else {
                // 如果开始和结束时间都没有，显示默认值
                time.setText("- - -"+"(");
            }
        }

        // The remaining-day count goes between a fixed prefix and the day unit. Both amounts below
        // get the yuan unit appended after MoneyUtils formatting.
        residueDate.setText("剩余"+item.getResidueDate()+"天");
        stageReachStandardAmount.setText(MoneyUtils.formatAmount(item.getStageReachStandardAmount())+"元");
        debitCardTransAmount.setText(MoneyUtils.formatAmount(item.getDebitCardTransAmount())+"元");

        // The listener is rebuilt on every bind so a recycled row opens the machine it now shows.
        // The debounced wrapper is what calls onSingleClick.
        llMain.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, MachinedetailsActivity.class);
                // The details screen receives the machine type and SN under these two keys.
                intent.putExtra("machineType", item.getMachineType());
                intent.putExtra("snCode", item.getSnCode());
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_pseudoactivation;
    }

}
