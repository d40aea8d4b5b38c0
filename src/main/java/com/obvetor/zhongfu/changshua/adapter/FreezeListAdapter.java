/*
 * Lists frozen-amount records: each row shows the freeze source, creation time, pre-frozen amount
 * in yuan and a state text, and a tap opens DetailsFreezeActivity with the row. The machine type
 * is fixed at construction and sent unchanged with every tap, so one adapter instance serves one
 * machine type.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.DetailsFreezeActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.FreezeListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class FreezeListAdapter extends BaseRecyclerAdapter<FreezeListDTO.DataDTO.RowsDTO> {
    Context context;
    /**
     * Passed as the machinetype extra on each tap; onBindItem does not use it for display.
     */
    String machineType;
    public FreezeListAdapter(Context context,String machineType) {
        super(context);
        this.context=context;
        this.machineType=machineType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.freeze_list_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        FreezeListDTO.DataDTO.RowsDTO item= items.get(position);
        LinearLayout layout_item = holder.findView(R.id.layout_item);
        TextView titleView = holder.findView(R.id.freeze_list_item_title);
        TextView timeView = holder.findView(R.id.freeze_list_item_time);
        TextView amountView = holder.findView(R.id.freeze_list_item_amount);
        TextView stateView = holder.findView(R.id.freeze_list_item_state);
        timeView.setText(item.getCreateTime());
        // The amount is formatted by MoneyUtils.formatAmount and suffixed with 元.
        amountView.setText(MoneyUtils.formatAmount(item.getPreFrozenAmount())+"元");
        stateView.setText(item.getFrozenStateTxt());
        // Only freeze sources 19, 20, 29, 30 and 31 carry a serial in the title, as the source
        // text followed by the SN in parentheses; in those cases an empty or null serial shows as
        // (-), and every other source shows the text alone.
        if(item.getFreezingSources()==19||item.getFreezingSources()==20||item.getFreezingSources()==29||item.getFreezingSources()==30||item.getFreezingSources()==31){
           if(TextUtils.isEmpty(item.getSn())){
               titleView.setText(item.getFreezingSourcesTxt()+"(-)");
           }else {
               titleView.setText(item.getFreezingSourcesTxt()+"("+item.getSn()+")");
           }
        }else {
            titleView.setText(item.getFreezingSourcesTxt());
        }
        layout_item.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, DetailsFreezeActivity.class);
                // The title is read back from the view at tap time, so the details screen receives
                // exactly what this row displays, trimmed of surrounding spaces.
                intent.putExtra("title_name",titleView.getText().toString().trim());
                intent.putExtra("item",item);
                intent.putExtra("machinetype",machineType);
                context.startActivity(intent);
            }
        });
    }
}
