/*
 * Lists machines by SN code; each row shows the same caller-supplied label and a checkbox
 * mirroring the model's check flag. Row taps are debounced and forwarded, with the bound position,
 * to a listener typed by MachineSelectAdapter's interface, so both adapters can share one handler.
 * The adapter never changes the check flag itself; a new checkbox state appears only after the
 * model is updated and the row rebound.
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

public class MachineSnAdapter extends BaseRecyclerAdapter<MachineDistributionDto> {
    Context context;
    /**
     * Fixed text shown on every row, set once through the constructor.
     */
    String label;
    private MachineSelectAdapter.OnMachineClickListener listener;
    public MachineSnAdapter(Context context,String label) {
        super(context);
        this.context = context;
        this.label = label;
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        MachineDistributionDto model = items.get(position);
        LinearLayout layMachine =  holder.findView(R.id.ll_machine);
        TextView tvSn =  holder.findView(R.id.tv_sn_number);
        TextView tvLabel =  holder.findView(R.id.tv_label);
        CheckBox checkBox =  holder.findView(R.id.checkbox);
        checkBox.setChecked(model.isCheck());
        tvSn.setText("机具SN号 "+model.getSnCode());
        tvLabel.setText(label);
        // The position passed on is the one captured at bind time; a tap with no listener set does
        // nothing.
        layMachine.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null){
                    listener.onMachineClick(view,position);
                }
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_machine_select;
    }
    public void  setRecyclerViewOnItemClickListener(MachineSelectAdapter.OnMachineClickListener listener){
        this.listener = listener;
    }
}
