/*
 * Lists SN code ranges, one per row, each shown as its start and end codes joined by a spaced
 * hyphen in the view with id console.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.ToolsSnCodeDTO;

public class SnRangeAdapter extends BaseRecyclerAdapter<ToolsSnCodeDTO.DataDTO> {
    Context context;

    public SnRangeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sn_range_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ToolsSnCodeDTO.DataDTO item = items.get(position);

        TextView range = holder.findView(R.id.console);
        // For example, start "A100" and end "A199" render as "A100 - A199". No ordering or
        // validity check is made.
        range.setText(item.getStartSnCode() + " - " + item.getEndSnCode());

    }

}
