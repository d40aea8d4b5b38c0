/*
 * Binds each application row to a card showing apply time, an approval status label, machine
 * model, income template, SN and remark, each after its fixed Chinese prefix.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.ZapplyDTO;

public class ApplyListAdapter extends BaseRecyclerAdapter<ZapplyDTO.DataDTO.RowsDTO> {
    Context context;

    public ApplyListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_apply_listt;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        final ZapplyDTO.DataDTO.RowsDTO e = items.get(position);

        TextView tv_apply_time = holder.findView(R.id.tv_apply_time);
        TextView status = holder.findView(R.id.status);
        TextView MachineType = holder.findView(R.id.MachineType);
        TextView template = holder.findView(R.id.proceedsNameText);
        TextView sn_code = holder.findView(R.id.sn_code2);
        TextView remark = holder.findView(R.id.remark);

        tv_apply_time.setText("申请时间："+e.getCreateTime());

        // Status -1 shows as not passed in red, 2 as awaiting approval in orange and 1 as passed
        // in green. Any other value leaves the status view's text and color untouched by this
        // bind.
        if(e.getStatus() == -1){
            status.setText("未通过");
            status.setTextColor(context.getResources().getColor(R.color.color_D82427));
        }else if(e.getStatus() == 2){
            status.setText("待审批");
            status.setTextColor(context.getResources().getColor(R.color.color_F5A623));
        }else if(e.getStatus() == 1){
            status.setText("已通过");
            status.setTextColor(context.getResources().getColor(R.color.color_4AA038));
        }

        // The remaining labels are set with no checks, each as a fixed prefix followed by the
        // row's value.
        MachineType.setText("机具型号："+e.getMachineType());
        template.setText("收益模板："+e.getProceedsTemplate());
        sn_code.setText("机具SN："+e.getSnCode());
        remark.setText("备注："+e.getRemark());

    }
}
