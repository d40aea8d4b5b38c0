/*
 * Binds each transaction to a row with a pay-type icon and amount, the transaction time, the real
 * profit in yuan and a credit-and-settlement label. Tapping a row opens RateFenRunDetailsActivity
 * with the whole row passed as the item extra.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.RateFenRunDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.TradingListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class TradingListAdapter extends BaseRecyclerAdapter<TradingListDTO.DataDTO.RowsDTO> {

    Context context;

    public TradingListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trading_list;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        final TradingListDTO.DataDTO.RowsDTO rowsDTO = items.get(position);

        RelativeLayout rl_item_withdrawal = holder.findView(R.id.rl_item_withdrawal);

        ImageView img_with_ic = holder.findView(R.id.img_with_ic);
        TextView tv_with_number = holder.findView(R.id.tv_with_number);
        TextView tv_time = holder.findView(R.id.tv_time);
        TextView tv_fenrun = holder.findView(R.id.tv_fenrun);
        TextView tv_examina_state = holder.findView(R.id.tv_examina_state);

        // Pay type 1 (card swipe), 2 (scan) and 3 (quick pay) set both the icon and the amount
        // text. Other values clear both.
        if(rowsDTO.getPayType() == 1){
            img_with_ic.setBackgroundResource(R.mipmap.riverway_icon1);
            tv_with_number.setText("刷卡 ¥ "+ MoneyUtils.format(rowsDTO.getTransAmount()));
        }else if(rowsDTO.getPayType() == 2){
            // Pay type 2 uses icon 3 and pay type 3 uses icon 2, so the icon numbers do not follow
            // the pay-type numbers.
            img_with_ic.setBackgroundResource(R.mipmap.riverway_icon3);
            tv_with_number.setText("扫码 ¥ "+MoneyUtils.format(rowsDTO.getTransAmount()));
        }else if(rowsDTO.getPayType() == 3){
            img_with_ic.setBackgroundResource(R.mipmap.riverway_icon2);
            tv_with_number.setText("闪付 ¥ "+MoneyUtils.format(rowsDTO.getTransAmount()));
        }else{
            // Resource 0 removes the background and the text is emptied, so a recycled row never
            // keeps the previous transaction's icon or amount.
            img_with_ic.setBackgroundResource(0);
            tv_with_number.setText("");
        }
        tv_time.setText(rowsDTO.getTransTime());
        // The profit is formatted by MoneyUtils.format and given the yuan suffix.
        tv_fenrun.setText(MoneyUtils.format(rowsDTO.getTransRealProfit())+"元");

        // The label combines credit status (0 pending, 1 credited) with the settlement cycle (0
        // daily, 1 monthly). Any other combination clears the label.
        tv_examina_state.setText("");
        // The label is emptied just above these checks because rows are recycled; without that, a
        // row whose pair matches nothing would keep the old row's label. For example, credit
        // status 1 with cycle 1 shows 已入账/月结 (credited, monthly).
        if(rowsDTO.getProceedsCreditStatus() == 0){
            if(rowsDTO.getIsflagProceedsMonth() == 0){
                tv_examina_state.setText("待入账/日结");
            }else if(rowsDTO.getIsflagProceedsMonth() == 1){
                tv_examina_state.setText("待入账/月结");
            }
        }else if(rowsDTO.getProceedsCreditStatus() == 1){
            if(rowsDTO.getIsflagProceedsMonth() == 0){
                tv_examina_state.setText("已入账/日结");
            }else if(rowsDTO.getIsflagProceedsMonth() == 1){
                tv_examina_state.setText("已入账/月结");
            }
        }

        // A new listener on each bind keeps the tap tied to the row now shown.
        rl_item_withdrawal.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(TradingListAdapter.this.context, RateFenRunDetailsActivity.class);
                // The row itself is the item extra, so RowsDTO must be a type Intent.putExtra
                // accepts, such as Serializable or Parcelable, and the details screen receives the
                // row's data rather than an id.
                intent.putExtra("item", rowsDTO);
                TradingListAdapter.this.context.startActivity(intent);
            }
        });

    }
}
