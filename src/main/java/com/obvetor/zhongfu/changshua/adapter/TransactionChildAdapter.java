/*
 * Lists individual transactions (GTranscationChildModel rows) in item_transaction_child. Each card
 * shows order id, merchant name and id, SN, time, payment kind and amount. Margins are reset on
 * each bind so a reused view gets the spacing for its position. The rows are display-only; no
 * click handling is set.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTranscationChildModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class TransactionChildAdapter extends BaseRecyclerAdapter<GTranscationChildModel.DataBean.RowsBean> {
    Context context;

    public TransactionChildAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_child;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {
        int left = DensityUtils.dp2px(context, 12f);
        int bottom = DensityUtils.dp2px(context, 6f);
        View itemLayout = viewHolder.findView(R.id.itemLayout);
        RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
        // Every row gets 12 dp sides and 6 dp below, and only the first also gets 8.5 dp above;
        // dp2px converts each value to pixels.
        if (position == 0) {
            int top = DensityUtils.dp2px(context, 8.5f);
            linearParam.setMargins(left, top, left, bottom);
        } else {
            linearParam.setMargins(left, 0, left, bottom);
        }
        TextView orderid = viewHolder.findView(R.id.orderid);
        TextView merchantname = viewHolder.findView(R.id.name);
        TextView snCode = viewHolder.findView(R.id.snCode);
        TextView time = viewHolder.findView(R.id.time);
        TextView type = viewHolder.findView(R.id.type);
        TextView money = viewHolder.findView(R.id.money);
        GTranscationChildModel.DataBean.RowsBean  rowsBean = items.get(position);
        orderid.setText(rowsBean.getOrderId());
        merchantname.setText(rowsBean.getMerName()+"("+rowsBean.getMerId()+")");
        snCode.setText(rowsBean.getSnCode());
        time.setText(rowsBean.getTransTime());
        int typeString = rowsBean.getPayType();
        String payType = null;
        // payType 1 is "刷卡" and 2 is "扫码". Every other value, including 0 and unknown codes, falls
        // back to "闪付".
        if(typeString == 1){
            payType = "刷卡";
        }else if(typeString == 2){
            payType = "扫码";
        }else {
            payType = "闪付";
        }
        type.setText(payType);
        // Example: if formatAmount renders the amount as "12.50", the text is "￥12.50".
        money.setText("￥"+ MoneyUtils.formatAmount(rowsBean.getTransAmount()));
    }

}
