/*
 * Shows machine transfer records, one per row, with a type title picked from transferType, the
 * value of getTo() and the transfer time as given.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.ToolsCurrentDTO;

public class ToolsCurrentAdapter extends BaseRecyclerAdapter<ToolsCurrentDTO.DataDTO> {

    /**
     * Keeps no Context of its own, since nothing in its rows starts a screen or reads resources.
     */
    public ToolsCurrentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tools_current_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ToolsCurrentDTO.DataDTO item = items.get(position);

        TextView typeTitle = holder.findView(R.id.type_title);
        TextView tvPhone = holder.findView(R.id.tv_phone);
        TextView tvDeadline = holder.findView(R.id.tv_deadline);

        // transferType 1 to 4 map to the four labels. Any other value clears the title.
        if (item.getTransferType() == 1){
            typeTitle.setText("入库");
        }else if (item.getTransferType() == 2){
            typeTitle.setText("划拨");
        }else if (item.getTransferType() == 3){
            typeTitle.setText("召回");
        }else if (item.getTransferType() == 4){
            typeTitle.setText("商户迁移");
        }else {
            typeTitle.setText("");
        }
        tvPhone.setText(item.getTo());
        tvDeadline.setText(item.getTransferTime());

    }
}
