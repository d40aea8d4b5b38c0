/*
 * Binds each row of a partner list to a card with EPOS and TPOS active-machine rate, active count
 * and total machine count for one period chosen by periodType. onBindItem reads the row from the
 * base adapter's items and picks the day, week or month getters and label texts for that period.
 * It also toggles extra views when the row's copartner level is exactly one above the signed-in
 * user's platform level from UserInfo. Both tappable views report the row's copartner id through
 * the single listener set by setClickListener, and fast repeat taps are dropped.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

/**
 * 服务商机具活跃率列表（EPOS / TPOS），按所选周期展示
 */
public class ActivityRateListAdapter extends BaseRecyclerAdapter<GActivityRateListModel.DataDTO.RowsDTO> {

    Context mContext;
    /**
     * Callback for row taps. userId carries the row's copartner id, not an id from UserInfo, and
     * position is the adapter position captured when the row was bound.
     */
    public interface OnCopartnerClickListener {
        void onCopartnerClick(View view, String userId, int position);
    }

    private OnCopartnerClickListener clickListener;

    Typeface numberTypeface;
    int periodType;//1=昨天，2=上周，其他=上月

    public ActivityRateListAdapter(Context context, int periodType) {
        super(context);
        mContext = context;
        this.periodType = periodType;
        // The font asset is loaded once here and shared by all six number views in every bind,
        // rather than loaded per row.
        numberTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activity_rate_summary;
    }

    /**
     * Does nothing when no listener is set. Otherwise, when ClickThrottle.isFastClick() returns
     * true, the tap is dropped before the listener is called.
     */
    private void onCopartnerClick(GActivityRateListModel.DataDTO.RowsDTO bean, int position, View v) {
        if (clickListener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            clickListener.onCopartnerClick(v, bean.getCopartnerId(), position);
        }
    }

    /**
     * Follows the same path as onCopartnerClick and calls the same listener method with the
     * copartner id, so the listener can only tell the two tapped views apart by the View argument.
     */
    private void onCopartnerDetailClick(GActivityRateListModel.DataDTO.RowsDTO bean, int position, View v) {
        if (clickListener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            clickListener.onCopartnerClick(v, bean.getCopartnerId(), position);
        }
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        GActivityRateListModel.DataDTO.RowsDTO item = items.get(position);
        ImageView item_icon = holder.findView(R.id.iv_header);
        TextView nameTv = holder.findView(R.id.name);

        RelativeLayout relativeLayout = holder.findView(R.id.subordinate_layout);
        TextView num_tv = holder.findView(R.id.num_tv);

        TextView tv_active_rate = holder.findView(R.id.tv_active_rate);
        TextView tv_active_machine = holder.findView(R.id.tv_active_machine);
        TextView tv_is_reserved = holder.findView(R.id.tv_is_reserved);

        TextView view_rate = holder.findView(R.id.view_rate);
        TextView level_icon = holder.findView(R.id.level_icon);

        TextView item_status = holder.findView(R.id.phone);
        LinearLayout click_view = holder.findView(R.id.click_view);

        TextView epos_rate = holder.findView(R.id.epos_rate);     //EPOS------活跃率
        TextView tpos_rate = holder.findView(R.id.tpos_rate);     //TPOS------活跃率
        TextView epos_num = holder.findView(R.id.epos_num);      //EPOS------活跃台数
        TextView tpos_num = holder.findView(R.id.tpos_num);      //TPOS------活跃台数
        TextView epos_total = holder.findView(R.id.epos_total);    //EPOS------总机具数
        TextView tpos_total = holder.findView(R.id.tpos_total);    //TPOS------总机具数

        epos_rate.setTypeface(numberTypeface);
        tpos_rate.setTypeface(numberTypeface);
        epos_num.setTypeface(numberTypeface);
        tpos_num.setTypeface(numberTypeface);
        epos_total.setTypeface(numberTypeface);
        tpos_total.setTypeface(numberTypeface);


        // Period selection: 1 gives yesterday's labels, 2 last week's, and any other value, e.g. 0
        // or 3, falls to last month. The same three-way choice picks the getters below, so labels
        // and numbers always match.
        tv_active_rate.setText(periodType == 1 ? "昨日活跃率" : periodType == 2 ? "上周活跃率" : "上月活跃率");
        tv_active_machine.setText(periodType == 1 ? "昨日活跃机具" : periodType == 2 ? "上周活跃机具" : "上月活跃机具");

        // A null or empty head icon URL shows the default avatar. Otherwise the image loads
        // through ImageLoader, which needs mContext to be an Activity, or the cast throws
        // ClassCastException.
        if (!TextUtils.isEmpty(item.getHeadIcon())) {
            ImageLoader.load((Activity) mContext, item.getHeadIcon(), item_icon);
        } else {
            item_icon.setImageResource(R.mipmap.default_avatar);
        }


        // Level check: with platform level 2, a row whose copartner level is 3 hides the
        // subordinate-count block and shows view_rate and level_icon. Any other level, e.g. 4,
        // does the reverse. Both branches set visibility because recycled holders keep the state
        // of the previous row.
        if (UserInfo.getInstance().getPlatformLevel() + 1 == item.getCopartnerLevel()) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            num_tv.setText(item.getSubordinateCopartner());
        }

        view_rate.setVisibility(UserInfo.getInstance().getPlatformLevel() + 1 == item.getCopartnerLevel() ? View.VISIBLE : View.GONE);

        // Shown as the name followed by the code in parentheses, e.g. name A and code 01 gives
        // A(01).
        nameTv.setText(item.getCopartnerName() + "(" + item.getCopartnerCode() + ")");
        item_status.setText(item.getCopartnerPhone());
        level_icon.setVisibility(UserInfo.getInstance().getPlatformLevel() + 1 == item.getCopartnerLevel() ? View.VISIBLE : View.GONE);

        //活跃率
        epos_rate.setText(MoneyUtils.format(periodType == 1 ? item.getEposDayPosLiveRate() : periodType == 2 ? item.getEposWeekPosLiveRate() : item.getEposMonthPosLiveRate()));
        tpos_rate.setText(MoneyUtils.format(periodType == 1 ? item.getTposDayPosLiveRate() : periodType == 2 ? item.getTposWeekPosLiveRate() : item.getTposMonthPosLiveRate()));

        //活跃数
        epos_num.setText(periodType == 1 ? item.getEposDayPosLiveNum() + "" : periodType == 2 ? item.getEposWeekPosLiveNum() + "" : item.getEposMonthPosLiveNum() + "");
        tpos_num.setText(periodType == 1 ? item.getTposDayPosLiveNum() + "" : periodType == 2 ? item.getTposWeekPosLiveNum() + "" : item.getTposMonthPosLiveNum() + "");

        //总机具数
        epos_total.setText(item.getEposSnTotalNum() + "");
        tpos_total.setText(item.getTposSnTotalNum() + "");


        // Both lambdas capture this bind's item and position. view_rate is visible only on rows
        // exactly one level below the user, while click_view is tappable on every row.
        view_rate.setOnClickListener(v -> onCopartnerClick(item, position, v));
        click_view.setOnClickListener(v -> onCopartnerDetailClick(item, position, v));
    }


    public void setClickListener(OnCopartnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the value, so rows already on screen keep their old period until they are bound
     * again.
     */
    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }
}
