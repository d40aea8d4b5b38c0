/*
 * Lists machines whose activity is nearing expiry: each row shows the serial with a POS kind
 * label, the proceeds template, the remaining days and the activity start time. A tap opens
 * MachinedetailsActivity for that machine, identified by its type and serial.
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
import com.obvetor.zhongfu.changshua.dto.ActivityExpireVO;

public class MachineExpireAdapter extends BaseRecyclerAdapter<ActivityExpireVO.DataDTO.RowsDTO> {
    Context context;
    public MachineExpireAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.machine_expire_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ActivityExpireVO.DataDTO.RowsDTO row = items.get(position);
        LinearLayout layout = holder.findView(R.id.ll_layout);
        TextView snView = holder.findView(R.id.machine_expire_item_sn);
        TextView templateView = holder.findView(R.id.machine_expire_item_template);
        TextView daysView = holder.findView(R.id.machine_expire_item_days);
        TextView timeView = holder.findView(R.id.time);
        // Type 2 appends the traditional POS label, type 4 the electronic-signature POS label, and
        // any other type shows the serial alone.
        if(row.getType()==2){
            snView.setText(row.getSnCode()+"(传统POS)");
        }else if(row.getType()==4){
            snView.setText(row.getSnCode()+"(电签POS)");
        }else {
            snView.setText(row.getSnCode()+"");
        }

        templateView.setText(row.getProceedsTemplate());
        // Remaining days get a 天 suffix, e.g. 15 shows as 15天.
        daysView.setText(row.getResidueDate()+"天");
        // A null or empty start time shows "-"; otherwise every hyphen becomes a dot, e.g. A-B-C
        // shows as A.B.C; replaceAll takes a regex, but a lone "-" matches literally.
        if (row.getActivityStartTime()!=null&&!row.getActivityStartTime().equals("")){
            timeView.setText(row.getActivityStartTime().replaceAll("-", "."));
        }else {
            timeView.setText("-");
        }
        layout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, MachinedetailsActivity.class);
                // The type is sent as the row's own value, not as the label shown in the row.
                intent.putExtra("machineType",row.getType());
                intent.putExtra("snCode",row.getSnCode());
                context.startActivity(intent);
            }
        });
    }
}
