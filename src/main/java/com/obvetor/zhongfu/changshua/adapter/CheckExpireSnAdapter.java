/*
 * Binds one row per machine from the inherited items list, showing its SN with a POS-kind label,
 * cycle number, template name, activity date range, days remaining and two amounts formatted by
 * MoneyUtils. Tapping a row opens MachinedetailsActivity for that machine, passing machineType and
 * snCode as extras.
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
import com.obvetor.zhongfu.changshua.dto.CheckExpireSnVO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class CheckExpireSnAdapter extends BaseRecyclerAdapter<CheckExpireSnVO.DataDTO.RowsDTO> {

    public CheckExpireSnAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        CheckExpireSnVO.DataDTO.RowsDTO rowsDTO = items.get(position);

        LinearLayout item = holder.findView(R.id.rootView);
        TextView snCode = holder.findView(R.id.sn_code);
        TextView stageMark = holder.findView(R.id.cycle);
        TextView template_name = holder.findView(R.id.name);
        TextView time = holder.findView(R.id.time);
        TextView residueDate = holder.findView(R.id.residue_date);
        TextView stage_reach_standard_amount = holder.findView(R.id.stage_reach_standard_amount);
        TextView machine_trans_amount = holder.findView(R.id.machine_trans_amount);

        // Only machine types 2 and 4 get a label after the SN.
        if(rowsDTO.getMachineType()==2){
            // Type 2 gets "(传统POS)" (traditional POS) and type 4 gets "(电签POS)"
            // (electronic-signature POS). TransactionSummaryAdapter uses the same 2 and 4 codes.
            snCode.setText(rowsDTO.getSnCode()+"(传统POS)");
        }else if(rowsDTO.getMachineType()==4){
            snCode.setText(rowsDTO.getSnCode()+"(电签POS)");
        }else {
            snCode.setText(rowsDTO.getSnCode());
        }

        // The cycle number is wrapped as "第N周期", so stage mark 3 shows "第3周期".
        stageMark.setText("第" + rowsDTO.getStageMark() + "周期");
        template_name.setText(rowsDTO.getProceedsTemplateName());

        // Each non-empty timestamp is cut at its first space, and its dashes become dots, so
        // "YYYY-MM-DD hh:mm:ss" becomes "YYYY.MM.DD". A null or empty side shows a dash
        // placeholder instead. Every branch ends the text with "(". A non-empty timestamp must
        // contain a space: without one, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        if(rowsDTO.getActivityStartTime()!=null && !rowsDTO.getActivityStartTime().equals("")){
            if(rowsDTO.getActivityEndTime()!=null && !rowsDTO.getActivityEndTime().equals("")){
                time.setText(rowsDTO.getActivityStartTime().substring(0,rowsDTO.getActivityStartTime().indexOf(" ")).replaceAll("-",".") + "-" + rowsDTO.getActivityEndTime().substring(0,rowsDTO.getActivityEndTime().indexOf(" ")).replaceAll("-",".") + "(" );
            }else {
                time.setText(rowsDTO.getActivityStartTime().substring(0,rowsDTO.getActivityStartTime().indexOf(" ")).replaceAll("-",".") + "-" +" " + "-" +" " + "(" );
            }
        }else {
            if(rowsDTO.getActivityEndTime()!=null && !rowsDTO.getActivityEndTime().equals("")){
                time.setText("-" +" " + "-" +rowsDTO.getActivityEndTime().substring(0,rowsDTO.getActivityEndTime().indexOf(" ")).replaceAll("-",".") + "(");
            }else {
                time.setText("- - -(");
            }
        }
        // The remaining days are wrapped as "剩余N天", so 5 shows "剩余5天".
        residueDate.setText("剩余" + rowsDTO.getResidueDate() + "天");
        stage_reach_standard_amount.setText(MoneyUtils.format(rowsDTO.getStageReachStandardAmount()) + "元");
        machine_trans_amount.setText(MoneyUtils.format(rowsDTO.getMachineTransAmount()) + "元");

        // The click handler uses rowsDTO as captured at bind time. A recycled view gets a new
        // listener on each bind, so a tap always refers to the row currently shown.
        item.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Started from the adapter's context. These two extras are everything the details
                // screen receives from this row.
                Intent intent = new Intent(context, MachinedetailsActivity.class);
                intent.putExtra("machineType",rowsDTO.getMachineType());
                intent.putExtra("snCode",rowsDTO.getSnCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expiresn;
    }
}
