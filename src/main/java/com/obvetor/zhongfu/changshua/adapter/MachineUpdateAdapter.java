/*
 * Shows selectable machine rows: business name with its code, SN, template name, and a checkbox
 * set from each DTO's isCheck. Binding only reads isCheck and never writes it. A tap hands the
 * view and position to the MachineSelectAdapter.OnMachineClickListener given to
 * setRecyclerViewOnItemClickListener; changing the check state and refreshing the list happens
 * outside this class.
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
import com.obvetor.zhongfu.changshua.dto.MachineMerupdateFvDto;

/**
 * Selectable machine rows. Taps are reported through MachineSelectAdapter's listener type, not one
 * of this adapter's own.
 */
public class MachineUpdateAdapter extends BaseRecyclerAdapter<MachineMerupdateFvDto> {
    /**
     * Stays null until setRecyclerViewOnItemClickListener is called, and taps are ignored while it
     * is null.
     */
    private MachineSelectAdapter.OnMachineClickListener listener;
    public MachineUpdateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        MachineMerupdateFvDto MachineMerupdateFvDto = items.get(position);

        LinearLayout item = holder.findView(R.id.item);
        TextView business_name = holder.findView(R.id.business_name);
        TextView sn_code = holder.findView(R.id.sncode);
        TextView template_name = holder.findView(R.id.proceedsNameText);
        CheckBox checkBox = holder.findView(R.id.checkBox);

        // Rendered as "businessName(dmCode)".
        business_name.setText(MachineMerupdateFvDto.getBusinessName() + "(" + MachineMerupdateFvDto.getDmCode() + ")");
        sn_code.setText(MachineMerupdateFvDto.getSnCode());
        template_name.setText(MachineMerupdateFvDto.getProceedsTemplateName());
        // Set on every bind because a recycled row's CheckBox keeps the state of the row it showed
        // before.
        checkBox.setChecked(MachineMerupdateFvDto.isCheck());

        item.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // The position is the one captured when this row was bound.
                    listener.onMachineClick(v, position);
                }
            }
        });

    }

    public void setRecyclerViewOnItemClickListener(MachineSelectAdapter.OnMachineClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_machineupdate;
    }

}
