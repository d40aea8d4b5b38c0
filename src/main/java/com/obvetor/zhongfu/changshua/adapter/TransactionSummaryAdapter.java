/*
 * Shows transaction totals per day or per month. Each row gives the change against the previous
 * period as a percentage, with an arrow and colour chosen by its sign. The period mode and machine
 * kind come from TransactionDetailsActivity's static dateType and isEpos, so every row shares them
 * and they must be set before binding. Tapping a row opens TransactionDetailsChildListActivity
 * through ActivityLauncher with the machine type, period type and the row's raw time.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.TransactionDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.TransactionDetailsChildListActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTransactionListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class TransactionSummaryAdapter extends BaseRecyclerAdapter<GTransactionListModel.DataBean> {
    private OnTransactionItemClickListener listener;

    public TransactionSummaryAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {

        GTransactionListModel.DataBean dataBean = items.get(position);

        RelativeLayout rootView = holder.findView(R.id.rootView);
        TextView time = holder.findView(R.id.time);
        TextView last_time = holder.findView(R.id.last_time);
        ImageView arrow = holder.findView(R.id.arrow);
        TextView proportion = holder.findView(R.id.proportion);
        TextView label = holder.findView(R.id.label);
        TextView amount = holder.findView(R.id.amount);
        TextView num = holder.findView(R.id.num2);


        int propotionvalue = dataBean.getProportion();
        // The sign picks both arrow and colour. 0 gives hangqin and #38489F, a positive value
        // gives jiantou_s and #FF3D32, and a negative value gives jiantou_x and #12B27B.
        int arrowid = propotionvalue==0?R.drawable.hangqin:(propotionvalue>0?R.drawable.jiantou_s:R.drawable.jiantou_x);
        String color = propotionvalue==0?"#38489F":(propotionvalue>0?"#FF3D32":"#12B27B");
        // dateType 1 keeps the date before the first space ("YYYY-MM-DD"). Any other value keeps
        // the first 7 characters ("YYYY-MM") and is shown by month.
        String time_str = TransactionDetailsActivity.dateType==1?dataBean.getTime().split(" ")[0]:dataBean.getTime().substring(0,7);

        if(TransactionDetailsActivity.dateType==1){
            // Reformats by fixed positions, so "YYYY-MM-DD" becomes "YYYY年MM月DD日" and "YYYY-MM"
            // becomes "YYYY年MM月".
            time.setText(time_str.substring(0,4) + "年" + time_str.substring(5,7) + "月" + time_str.substring(8,10) + "日");
        }else {
            time.setText(time_str.substring(0,4) + "年" + time_str.substring(5,7) + "月" );
        }
        // "较昨日" (vs yesterday) goes with daily mode, and "较上月" (vs last month) with every other
        // mode.
        last_time.setText(TransactionDetailsActivity.dateType==1?"较昨日":"较上月");
        arrow.setImageResource(arrowid);
        // Shows only the magnitude, because the arrow and colour already carry the sign. For
        // example, -15 shows "15%" in #12B27B with jiantou_x, and 0 shows "持平" (flat).
        proportion.setText(propotionvalue==0?"持平":(propotionvalue>0?(propotionvalue+"%"):(-propotionvalue+ "%")));
        last_time.setTextColor(Color.parseColor(color));
        proportion.setTextColor(Color.parseColor(color));
        amount.setText(MoneyUtils.format(dataBean.getSumTransAmount()) + "元");
        num.setText(dataBean.getTransNum()+ "笔");
        rootView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Casts the context to Activity, so the adapter must be built with an Activity;
                // any other context throws ClassCastException on tap.
                ActivityLauncher.from((Activity) context)
                        .putInt("machineType",TransactionDetailsActivity.isEpos?4:2)
                        .putInt("type",TransactionDetailsActivity.dateType)
                        .putString("time",dataBean.getTime())
                        .setTarget(TransactionDetailsChildListActivity.class)
                        .start();
            }
        });


    }

    public void setRecyclerViewOnItemClickListener(OnTransactionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_summary;
    }

    /**
     * Declares no methods, so it only marks the type that setRecyclerViewOnItemClickListener
     * accepts.
     */
    public interface OnTransactionItemClickListener {
    }
}
