/*
 * Shows one card per machine in the activity-expiry list, with its SN code plus a POS-kind suffix,
 * income template, remaining days and activity start time. Tapping a card opens
 * MachinedetailsActivity for that machine.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ActivityExpireListVO;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class ActivityExpireListAdapter extends BaseRecyclerAdapter<ActivityExpireListVO.DataDTO.RowsDTO> {

    Context context;

    public ActivityExpireListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_expire_list;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        final ActivityExpireListVO.DataDTO.RowsDTO e = items.get(position);

        // 默认布局参数
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.findView(R.id.ll_item_machines)
                .getLayoutParams();
        // 外边距
        float spacing = 12.5F;
        // item的外边距
        int itemPadding = DensityUtils.dp2px(context, spacing);


        {
            // Both branches set the same margins, so every card gets 12.5dp on each side, no top
            // margin and 10dp below.
            if (position == 0) {
                layoutParams.setMargins(itemPadding, 0, itemPadding, DensityUtils.dp2px(context, 10));
            } else {
                layoutParams.setMargins(itemPadding, 0, itemPadding, DensityUtils.dp2px(context, 10));
            }
        }

        // The same view whose layout params were changed above is looked up again here, this time
        // to receive the click listener.
        LinearLayout ll_item_machines = holder.findView(R.id.ll_item_machines);
        TextView sn_code = holder.findView(R.id.sn_code);
        TextView template = holder.findView(R.id.template);
        TextView remainning_days = holder.findView(R.id.remainning_days);
        TextView tv_Activity_end_time = holder.findView(R.id.time);

        // Machine types 2 (traditional POS) and 4 (electronic-signature POS) get a type suffix on the SN text.
        // Any other type shows the SN alone.
        if(e.getType() == 2){
            sn_code.setText(e.getSnCode()+"(传统POS)");
        }else if(e.getType() == 4){
            sn_code.setText(e.getSnCode()+"(电签POS)");
        }else{
            sn_code.setText(e.getSnCode());
        }
        template.setText(e.getProceedsTemplate());
        remainning_days.setText(e.getResidueDate()+"天");
        // A null or empty start time shows a single dash. Otherwise every dash becomes a dot, so
        // text shaped yyyy-MM-dd becomes yyyy.MM.dd, and any time part is kept as it is.
        if(e.getActivityStartTime()!=null && !e.getActivityStartTime().equals("")){
            tv_Activity_end_time.setText(e.getActivityStartTime().replaceAll("-","."));
        }else{
            tv_Activity_end_time.setText("-");
        }

        // The listener is set on every bind, so a recycled card always opens the row it now shows;
        // e is final so that this inner class can capture it.
        ll_item_machines.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The extras carry the row's type under machineType and its SN under snCode, taken
                // from the same row as the displayed text.
                Intent intent = new Intent(ActivityExpireListAdapter.this.context, MachinedetailsActivity.class);
                intent.putExtra("machineType",e.getType());
                intent.putExtra("snCode",e.getSnCode());
                ActivityExpireListAdapter.this.context.startActivity(intent);
            }
        });

    }
}
