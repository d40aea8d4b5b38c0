/*
 * Binds allowance records into list rows. onBindItem picks the pay-type icon and price label,
 * shows the transaction time and the formatted allowance amount in 元, and builds a status and
 * settlement label from two integer flags. Tapping the row hands the bound record to openDetails.
 * That method starts AllowanceDetailsActivity with the record as the 'item' extra, unless
 * ClickThrottle reports a rapid repeat click.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.AllowanceDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.AllowancesDTO;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class AllowanceAdapter extends BaseRecyclerAdapter<AllowancesDTO.DataDTO.RowsDTO> {
    public AllowanceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.allowance_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        // items and context come from BaseRecyclerAdapter, and position indexes straight into
        // items.
        AllowancesDTO.DataDTO.RowsDTO dTO = items.get(position);

        RelativeLayout relativelayout = holder.findView(R.id.relativelayout);
        ImageView iv_machine = holder.findView(R.id.iv_machine);
        TextView transprice = holder.findView(R.id.transprice);
        TextView transtime = holder.findView(R.id.transtime);
        TextView allowance = holder.findView(R.id.allowance);
        TextView type = holder.findView(R.id.type);
        // Per the labels, pay type 1 is card, 2 is scan and 3 is flash pay. Only these three set
        // the icon and the price text; other values clear both.
        if(dTO.getPayType() == 1){
            iv_machine.setBackgroundResource(R.mipmap.usual_brush);
            transprice.setText("刷卡 ¥ " + MoneyUtils.formatAmount(dTO.getTransAmount()));
        }else if(dTO.getPayType() == 2){
            iv_machine.setBackgroundResource(R.mipmap.usual_sweep);
            transprice.setText("扫码 ¥ " + MoneyUtils.formatAmount(dTO.getTransAmount()));
        }else if(dTO.getPayType() == 3){
            iv_machine.setBackgroundResource(R.mipmap.usual_flash);
            transprice.setText("闪付 ¥ " + MoneyUtils.formatAmount(dTO.getTransAmount()));
        }else{
            // Resource id 0 removes the background, so a recycled row that last showed a card,
            // scan or flash icon goes blank.
            iv_machine.setBackgroundResource(0);
            transprice.setText("");
        }
        transtime.setText(dTO.getTransTime());
        allowance.setText(MoneyUtils.formatAmount(dTO.getAllowanceRealProfit()) + "元");
        // creditStatus 0 is pending (待入账) and 1 is credited (已入账). isflagAllowanceMonth 0 is daily
        // and 1 is monthly. Only these four combinations set the type text; others clear it.
        type.setText("");
        if (dTO.getCreditStatus() == 0) {
            //未入账
            if (dTO.getIsflagAllowanceMonth() == 0) {
                type.setText("待入账/日结");
            } else if (dTO.getIsflagAllowanceMonth() == 1) {
                type.setText("待入账/月结");
            }
        } else if (dTO.getCreditStatus() == 1) {
            if (dTO.getIsflagAllowanceMonth() == 0) {
                type.setText("已入账/日结");
            } else if (dTO.getIsflagAllowanceMonth() == 1) {
                type.setText("已入账/月结");
            }
        }
        // A new listener is attached on every bind, so a reused row opens the record it currently
        // shows rather than the one it was first bound to.
        relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails(dTO,v);
            }
        });
    }
    private void openDetails(AllowancesDTO.DataDTO.RowsDTO item,View v){
        // When isFastClick reports true the tap is dropped here and no activity is started.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        Intent intent=new Intent(context, AllowanceDetailsActivity.class);
        // putExtra accepts the row object only through its Serializable or Parcelable overload, so
        // RowsDTO must implement one of them for this line to compile.
        intent.putExtra("item",item);
        context.startActivity(intent);
    }

}
