/*
 * Binds unbinding candidates, showing each row's SN code, merchant name and proceeds template. A
 * debounced tap on the row's jump area hands the SN code and the row's type to the
 * OnUnbindClickListener registered through setOnUnbindClickListener. With no listener registered,
 * the tap does nothing.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.UnbundDTO;

public class UnbindAdapter extends BaseRecyclerAdapter<UnbundDTO.DataDTO.RowsDTO> {
    public UnbindAdapter(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;
    private OnUnbindClickListener listener;

    /**
     * The callback receives the tapped row's SN code and type, not its position.
     */
    public interface OnUnbindClickListener {
        void onItemClick(String string,int items);
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        UnbundDTO.DataDTO.RowsDTO item = items.get(position);
        TextView sn = holder.findView(R.id.sn);
        TextView merchantName = holder.findView(R.id.merchantName);
        TextView pay = holder.findView(R.id.pay);
        sn.setText(item.getSnCode());
        merchantName.setText(item.getMerName());
        pay.setText(item.getProceedsTemplate());
        LinearLayout skip = holder.findView(R.id.skip);
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        skip.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(listener!=null){
                    listener.onItemClick(item.getSnCode(),item.getType());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_unbind;
    }
    public void setOnUnbindClickListener(OnUnbindClickListener listener) {
        this.listener = listener;
    }
}
