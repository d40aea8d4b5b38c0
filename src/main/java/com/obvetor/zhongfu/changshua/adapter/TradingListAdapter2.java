/*
 * Binds each transaction row: an icon and amount label chosen by payment type, the transaction
 * time, the formatted real profit and a settlement text built from credit status and settlement
 * period. Tapping the row opens TradingDetailsActivity with the whole row object passed as the
 * "item" extra.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.TradingDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.TradingListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class TradingListAdapter2 extends BaseRecyclerAdapter<TradingListDTO.DataDTO.RowsDTO> {
    Context context;

    public TradingListAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tradinglist_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        // The clickable container uses id terminal_lin even though the field is named detailsLin,
        // and the layout must define it as a RelativeLayout.
        RelativeLayout detailsLin = holder.findView(R.id.terminal_lin);
        TradingListDTO.DataDTO.RowsDTO item = items.get(position);

        ImageView finish = holder.findView(R.id.finish);
        TextView state = holder.findView(R.id.state);
        TextView time = holder.findView(R.id.time);
        TextView profits = holder.findView(R.id.profits);
        TextView channelSettle = holder.findView(R.id.channel_settle);
        // payType 1 is card, 2 is scan and 3 is flash pay. Each sets the icon and the label prefix
        // before the formatted amount, and other values clear both.
        if (item.getPayType() == 1) {
            // Icons are set as backgrounds. The fallback passes 0, which removes any background
            // left by a recycled row.
            finish.setBackgroundResource(R.mipmap.brush_card_icon);
            state.setText("刷卡 ¥ " + MoneyUtils.format(item.getTransAmount()));
        } else if (item.getPayType() == 2) {
            finish.setBackgroundResource(R.mipmap.scanning_icon);
            state.setText("扫码 ¥ " + MoneyUtils.format(item.getTransAmount()));
        } else if (item.getPayType() == 3) {
            finish.setBackgroundResource(R.mipmap.flash_icon);
            state.setText("闪付 ¥ " + MoneyUtils.format(item.getTransAmount()));
        } else {
            finish.setBackgroundResource(0);
            state.setText("");
        }
        time.setText(item.getTransTime());
        // Profit is formatted by MoneyUtils and suffixed with a unit character, whatever the
        // payment type.
        profits.setText(MoneyUtils.format(item.getTransRealProfit()) + "元");


        // The settlement text combines credit status (0 pending, 1 credited) with the month flag
        // (0 daily, 1 monthly). Any other combination clears the text.
        channelSettle.setText("");
        if (item.getProceedsCreditStatus() == 0){
            if (item.getIsflagProceedsMonth() == 0){
                channelSettle.setText("待入账/日结");
            }else if (item.getIsflagProceedsMonth() == 1){
                channelSettle.setText("待入账/月结");
            }
        }else if (item.getProceedsCreditStatus() == 1){
            if (item.getIsflagProceedsMonth() == 0){
                channelSettle.setText("已入账/日结");
            }else if (item.getIsflagProceedsMonth() == 1){
                channelSettle.setText("已入账/月结");
            }
        }

        detailsLin.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, TradingDetailsActivity.class);
                // Passing the row object itself means its type matches one of putExtra's object
                // overloads, such as Serializable or Parcelable. The details screen must read the
                // same "item" key.
                intent.putExtra("item", item);
                context.startActivity(intent);
            }
        });
    }
}
