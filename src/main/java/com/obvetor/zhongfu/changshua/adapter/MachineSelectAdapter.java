/*
 * Lists machines with their SN code, proceeds template and a check box whose state is copied from
 * each item's isCheck on bind. A debounced tap on the row only reports the view and position to
 * OnMachineClickListener. The adapter never changes isCheck itself, so the listener has to update
 * the item and refresh the list for the box to change.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.MachineDistributionDto;

public class MachineSelectAdapter extends BaseRecyclerAdapter<MachineDistributionDto> {
    private OnMachineClickListener listener;
    public MachineSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.machineselect_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        MachineDistributionDto item = items.get(position);
        LinearLayout relativelayout = holder.findView(R.id.relativelayout);
        TextView code = holder.findView(R.id.tv_sn_code);
        TextView tv_proceedstemplate = holder.findView(R.id.tv_proceedstemplate);
        CheckBox checkbox = holder.findView(R.id.checkbox);
        code.setText(item.getSnCode());
        tv_proceedstemplate.setText(item.getProceedsTemplate());
        // This is set on every bind so a recycled row does not keep the previous item's tick.
        checkbox.setChecked(item.isCheck());
        relativelayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is read when the tap happens, so with none registered the tap does
                // nothing.
                if (listener != null) {
                    listener.onMachineClick(v,position);
                }
            }
        });
    }
    /**
     * RecyclerView点击事件回调接口
     */
    public interface OnMachineClickListener {
        /**
         * RecyclerView点击事件回调
         */
        void onMachineClick(View view, int position);
    }
    /**
     * 设置RecyclerView点击监听
     */
    public void  setRecyclerViewOnItemClickListener(MachineSelectAdapter.OnMachineClickListener listener){
        this.listener=listener;
    }
}
