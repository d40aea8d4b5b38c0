/*
 * Lists machine types as tappable rows. Each row shows the type name, and when it is tapped it
 * reports the item's id and type name to the listener set through setOnItemClickListener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ToolsDTO;

public class ToolsAdapter extends BaseRecyclerAdapter<ToolsDTO.DataDTO> {
    Context context;

    public ToolsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tools_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ToolsDTO.DataDTO item = items.get(position);

        RelativeLayout toolLin = holder.findView(R.id.tool_lin);
        TextView console = holder.findView(R.id.console);
        console.setText(item.getMachineType());
        toolLin.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The listener is read at click time, so one registered after binding still
                // receives clicks. With none set, taps do nothing.
                if (listener != null) {
                    // getMachineType() fills the itemName argument, which is the same text shown
                    // in the row.
                    listener.onItemClick(item.getId(),item.getMachineType());
                }
            }
        });
    }

    public interface OnToolItemClickListener {
        void onItemClick(String itemId,String itemName);
    }

    /**
     * Null until setOnItemClickListener is called. One listener serves all rows.
     */
    private OnToolItemClickListener listener;

    public void setOnItemClickListener(OnToolItemClickListener listener) {
        this.listener = listener;
    }
}
