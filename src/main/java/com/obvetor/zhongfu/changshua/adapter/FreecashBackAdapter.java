/*
 * Binds cashback records of a free-swipe earnings list: each row shows a freeze type, merchant
 * with its id, device serial with its kind, transaction and credit times, and a pending or
 * credited amount in yuan. Row taps go to an optional EarningItemClickListener set through
 * setRecyclerViewOnItemClickListener; with none set, taps do nothing.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GFreecashBackModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;

/**
 * 免费刷收益返现
 */
public class FreecashBackAdapter extends BaseRecyclerAdapter<GFreecashBackModel.DataDTO.RowsDTO> {
    Context context;
    /**
     * Null until a caller sets it; it is checked on each tap, so it may be set before or after
     * rows are bound.
     */
    private EarningItemClickListener itemClickListener;

    public FreecashBackAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.freecashback_item_layout;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        GFreecashBackModel.DataDTO.RowsDTO item = items.get(position);
        TextView tv_state = holder.findView(R.id.tv_credit_state);
        TextView tv_type = holder.findView(R.id.tv_type);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_sn = holder.findView(R.id.tv_sn);
        TextView tv_date = holder.findView(R.id.tv_date);
        TextView tv_dt = holder.findView(R.id.tv_dt);
        // repeatFlag 1 and 2 select the first and repeat freeze labels; any other value, including
        // 0, falls through to the expiry label.
        tv_type.setText(item.getRepeatFlag() == 1 ? "首次冻结" : item.getRepeatFlag() == 2 ? "重复冻结" : "到期冻结");
        tv_name.setText(item.getMerName() + "(" + item.getMerId() + ")");
        tv_sn.setText(item.getSnCode() + "(" + TypeLabelUtil.getDeviceKindName(item.getMachineType()) + ")");
        // TextUtils.isEmpty is true for both null and "", so a missing time shows "-" instead of a
        // blank or "null".
        tv_date.setText(TextUtils.isEmpty(item.getTransTime()) ? "-" : item.getTransTime());
        tv_dt.setText(!TextUtils.isEmpty(item.getCreditTime()) ? item.getCreditTime() : "-");
        // creditStatus 0 means pending, with yellow text and the 待入账 prefix; any other value is
        // shown as credited in the primary colour with the 已入账 prefix.
        if (item.getCreditStatus() == 0) {
            tv_state.setTextColor(context.getResources().getColor(R.color.yellow_e9a11a));
        } else {
            tv_state.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        tv_state.setText(item.getCreditStatus() == 0 ? "待入账："+ MoneyUtils.formatAmount(item.getActivationRealProfit())+"元" : "已入账："+MoneyUtils.formatAmount(item.getActivationRealProfit())+"元");


        // position is the index at bind time, captured by the handler and handed with the tapped
        // view to the listener.
        holder.itemView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    /**
     * Implementations receive the tapped row view and the position it was bound at.
     */
    public interface EarningItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public void setRecyclerViewOnItemClickListener(EarningItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
