/*
 * Shows rate-change records as cards: rule name, partner, before and after rates in percent,
 * before and after per-transaction fees, and the creation time. The addedType of each record
 * decides which of the T0 and T1 row groups are visible, and only the first card gets a top
 * margin.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.RateUpdataModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class RateUpdateAdapter extends BaseRecyclerAdapter<RateUpdataModel> {
Context context;
boolean enabled =true;
    public RateUpdateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_rate_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        LinearLayout ll_t0 = holder.findView(R.id.ll_t0);
        LinearLayout ll_t0_fee = holder.findView(R.id.ll_t0_fee);
        LinearLayout ll_t1 = holder.findView(R.id.ll_t1);
        LinearLayout ll_t1_fee = holder.findView(R.id.ll_t1_fee);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_saleBusinessRelate = holder.findView(R.id.tv_saleBusinessRelate);
        TextView tv_tposT0before = holder.findView(R.id.tv_tposT0before);
        TextView tv_tposT0 = holder.findView(R.id.tv_tposT0);
        TextView tv_tposT0before_fee = holder.findView(R.id.tv_tposT0before_fee);
        TextView tv_tposT0_fee = holder.findView(R.id.tv_tposT0_fee);
        TextView time = holder.findView(R.id.time);
        LinearLayout ll_rateinfo = holder.findView(R.id.ll_layout);
        // The cast requires ll_layout to sit directly in the RecyclerView; both branches set all
        // four margins because cards are reused across positions.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) ll_rateinfo.getLayoutParams();
        int marginV = DensityUtils.dp(context,10f);
        int marginH = DensityUtils.dp(context,12f);
        // First card: 12dp sides with 10dp above and below; later cards have no top margin, so the
        // gap between cards is the previous card's 10dp bottom.
        if (position == 0){
            lp.setMargins(marginH,marginV,marginH,marginV);
        }else {
            lp.setMargins(marginH,0,marginH,marginV);
        }
        RateUpdataModel model =  items.get(position);
        tv_name.setText(TextUtils.isEmpty(model.getRuleName())?"-": model.getRuleName());
        tv_saleBusinessRelate.setText(TextUtils.isEmpty(model.getCopartnerName())?"-":model.getCopartnerName());
        // Rates and fees may be null and then show "-"; otherwise the value is joined with its
        // unit, e.g. a before rate of 0.6 shows as 0.6% and a fee of 3 as 3元/笔.
        tv_tposT0before.setText(model.getBeforeRate()==null ? "-":model.getBeforeRate()+"%");
        tv_tposT0.setText(model.getAfterRate()==null? "-":model.getAfterRate()+"%");
        tv_tposT0before_fee.setText(model.getBeforeFee()==null? "-":model.getBeforeFee()+"元/笔");
        tv_tposT0_fee.setText(model.getAfterFee()==null? "-":model.getAfterFee()+"元/笔");
        // A null or empty creation time shows "-".
        time.setText(TextUtils.isEmpty(model.getCreateTime())?"-":""+model.getCreateTime());

        // addedType 1 shows only the T0 groups, 2 only the T1 groups, and any other value shows
        // both; every branch sets all four visibilities because a reused card may still hide the
        // groups of its previous row.
        if (model.getAddedType()==1){
            ll_t0.setVisibility(View.VISIBLE);
            ll_t0_fee.setVisibility(View.VISIBLE);
            ll_t1.setVisibility(View.GONE);
            ll_t1_fee.setVisibility(View.GONE);
        }else if (model.getAddedType()==2){
            ll_t1.setVisibility(View.VISIBLE);
            ll_t1_fee.setVisibility(View.VISIBLE);
            ll_t0.setVisibility(View.GONE);
            ll_t0_fee.setVisibility(View.GONE);
        }else {
            ll_t0.setVisibility(View.VISIBLE);
            ll_t1.setVisibility(View.VISIBLE);
            ll_t0_fee.setVisibility(View.VISIBLE);
            ll_t1_fee.setVisibility(View.VISIBLE);
        }
    }
}
