/*
 * Lists risk-freeze records: each row shows the device serial as its title, remarks, creation
 * time, frozen amount in yuan and a state name. A tap opens DetailsFreezeRiskActivity, passing the
 * displayed serial as the title and the whole row object as an extra.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.DetailsFreezeRiskActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.FreezeRiskListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class FreezeRiskListAdapter extends BaseRecyclerAdapter<FreezeRiskListDTO.DataDTO.RowsDTO> {
    Context context;
    public FreezeRiskListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.freeze_risk_list_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        FreezeRiskListDTO.DataDTO.RowsDTO item= items.get(position);
        LinearLayout layout_item = holder.findView(R.id.layout_item);
        TextView snView = holder.findView(R.id.freeze_list_item_title);
        TextView remarksView = holder.findView(R.id.freeze_risk_item_remarks);
        TextView timeView = holder.findView(R.id.freeze_list_item_time);
        TextView amountView = holder.findView(R.id.freeze_list_item_amount);
        TextView stateView = holder.findView(R.id.freeze_list_item_state);
        timeView.setText(item.getCreateTime());
        amountView.setText(MoneyUtils.formatAmount(item.getFreezeAmount())+"元");
        stateView.setText(item.getFrozenStateName());
        // Null or empty remarks become "-" so the field never looks blank.
        remarksView.setText(TextUtils.isEmpty(item.getRemarks())?"-":item.getRemarks());
        // The serial is set as it comes; the same text is what the tap handler sends as the title.
        snView.setText(item.getSn());

        layout_item.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, DetailsFreezeRiskActivity.class);
                // Taken from the serial view's text and trimmed, so the title matches what the row
                // shows.
                intent.putExtra("title_name",snView.getText().toString().trim());
                // The row object goes into the Intent whole, so its type must be one that putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("item",item);
                context.startActivity(intent);
            }
        });
    }
}
