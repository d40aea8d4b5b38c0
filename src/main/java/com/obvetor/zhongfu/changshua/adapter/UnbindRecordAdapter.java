/*
 * Binds unbinding record rows: SN code, merchant name, and a status label whose text, color and
 * time line depend on status. A pending row (status 1) also shows its waiting-back view. Each row
 * has a details area and an untie area. Their debounced taps pass the tapped view and the row
 * captured at bind time to the matching method of OnUnbindRecordClickListener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.UnbundrecordDTO;

public class UnbindRecordAdapter extends BaseRecyclerAdapter<UnbundrecordDTO.DataDTO.RowsDTO>{

    public UnbindRecordAdapter(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;
    private OnUnbindRecordClickListener listener;

    /**
     * There are two callbacks, one per tap area, and each receives the whole row rather than a
     * position.
     */
    public interface OnUnbindRecordClickListener {
        void onDetailClick(View view,UnbundrecordDTO.DataDTO.RowsDTO rowsDTO);
        void onUnbindClick(View view,UnbundrecordDTO.DataDTO.RowsDTO rowsDTO);
    }


    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        UnbundrecordDTO.DataDTO.RowsDTO item = items.get(position);

        TextView sn = holder.findView(R.id.record_sn);
        TextView merchantName = holder.findView(R.id.merchant_name);
        TextView time = holder.findView(R.id.record_time);
        RelativeLayout unbundWaitingBack = holder.findView(R.id.unbund_waiting_back);
        TextView status = holder.findView(R.id.status);
        LinearLayout details = holder.findView(R.id.details);
        LinearLayout untie = holder.findView(R.id.untie);

        sn.setText(item.getSnCode());
        merchantName.setText(item.getMerName());
        // Only pending rows (status 1) show the waiting-back view. Every other status hides it, so
        // a recycled holder does not keep it visible.
        if (item.getStatus() == 1) {
            unbundWaitingBack.setVisibility(View.VISIBLE);

        } else{
            unbundWaitingBack.setVisibility(View.GONE);
        }
        // Statuses 1 and 3 show the submission time from createTime, while status 2 shows
        // unbindTime. A status outside 1 to 3 leaves the label, color and time text as the holder
        // last had them.
        if (item.getStatus() == 1) {
            status.setText("待解绑");
            status.setTextColor(mContext.getResources().getColor(R.color.uki));
            time.setText("提交时间："+ item.getCreateTime());
        } else if(item.getStatus() == 2){
            status.setText("已解绑");
            status.setTextColor(mContext.getResources().getColor(R.color.green_13));
            time.setText("解绑时间："+ item.getUnbindTime());
        } else if(item.getStatus() == 3){
            status.setText("已取消");
            status.setTextColor(mContext.getResources().getColor(R.color.backgroud));
            time.setText("提交时间："+ item.getCreateTime());
        }
        // Both tap handlers read the listener field at tap time, so nothing is delivered until
        // setOnUnbindRecordClickListener has been called.
        details.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(listener!=null){
                    int pos = holder.getLayoutPosition();
                    listener.onDetailClick(view,item);
                }
            }
        });
        untie.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(listener!=null){
                    int pos = holder.getLayoutPosition();

                    listener.onUnbindClick(view,item);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_unbind_record;
    }

    public void setOnUnbindRecordClickListener(OnUnbindRecordClickListener listener) {
        this.listener = listener;
    }
}
