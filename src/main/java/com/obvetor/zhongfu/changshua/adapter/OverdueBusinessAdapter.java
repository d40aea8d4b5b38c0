/*
 * Binds overdue business rows: type name, deadline, merchant name with its id, SN code and
 * creation time. Both dates have their hyphens turned into dots. Tapping a row's jump area opens
 * OverdueBusinessDetailsActivity with the whole row as the "item" extra.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.OverdueBusinessDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.OverGqDTO;

public class OverdueBusinessAdapter extends BaseRecyclerAdapter<OverGqDTO.DataDTO.RowsDTO> {

    public OverdueBusinessAdapter(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        OverGqDTO.DataDTO.RowsDTO item =  items.get(position);
        TextView typeName = holder.findView(R.id.typeName);
        TextView time = holder.findView(R.id.time);
        TextView merName = holder.findView(R.id.merName);
        TextView snCode = holder.findView(R.id.snCode);
        TextView createTime = holder.findView(R.id.overdue_create_time);
        LinearLayout skip = holder.findView(R.id.overdue_skip);
        typeName.setText(item.getTypeName());
        // String.replace swaps every hyphen, so a value of the form Y-M-D becomes Y.M.D. Unlike
        // the null checks in the silent-merchant list, expireTime and createTime are used here
        // without one.
        time.setText("截止:"+item.getExpireTime().replace("-","."));
        // The merchant is shown as its name followed by its id in parentheses.
        merName.setText(item.getMerName()+"("+item.getMerId()+")");
        snCode.setText(item.getSnCode());
        createTime.setText(item.getCreateTime().replace("-","."));
        // Debounced, so a quick double tap opens the details screen through a single onSingleClick
        // call.
        skip.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent  = new Intent(mContext, OverdueBusinessDetailsActivity.class);
                intent.putExtra("item",item);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_overdue_business;
    }

}
