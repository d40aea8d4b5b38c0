/*
 * Binds copartner activation rows into the adapter_copartnertrading layout and shows different
 * parts of each row depending on how its platform level compares with the level held by UserInfo.
 * For a row exactly one level below that level, blueBox and serialNumbers are shown and nextLinear
 * is hidden. For any other row the reverse holds, and the subordinateCopartner text is filled in.
 * Taps on serialNumbers go through dispatchCopartnerClick to the listener registered with
 * setOnCopartnerClickListener, carrying the row's copartnerId and bound position.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class CopartnerActivationAdapter  extends BaseRecyclerAdapter<GActivationRateListModel.DataDTO.RowsDTO> {
    Context context;
    Typeface typeface;
    /**
     * May stay null, in which case dispatchCopartnerClick ignores every click.
     */
    private CopartnerClickListener copartnerClickListener;

    /**
     * The context must be an Activity, because onBindItem casts it when loading an avatar. Its
     * assets also supply the font that is shared by all rows.
     */
    public CopartnerActivationAdapter(Context context) {
        super(context);
        this.context = context;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }

    public interface CopartnerClickListener {
        /**
         * Receives the tapped view, the row's copartnerId and the position the row was bound at.
         */
        void onCopartnerClick(View view, String copartnerId, int position);
    }

    /**
     * The throttle is consulted only when a listener is set. A click that
     * ClickThrottle.isFastClick reports as too fast is dropped and never reaches the listener.
     */
    private void dispatchCopartnerClick(GActivationRateListModel.DataDTO.RowsDTO model, int position,View view) {
        if (copartnerClickListener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            copartnerClickListener.onCopartnerClick(view, model.getCopartnerId(),position);
        }
    }

    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {
        GActivationRateListModel.DataDTO.RowsDTO data = items.get(position);

        ImageView copartnerImg = recyclerViewHolder.findView(R.id.copartnerImg);
        TextView copartnerInfo = recyclerViewHolder.findView(R.id.copartnerInfo);
        TextView blueBox = recyclerViewHolder.findView(R.id.blueBox);
        TextView copartnerPhone = recyclerViewHolder.findView(R.id.copartnerPhone);
        TextView serialNumbers = recyclerViewHolder.findView(R.id.serialNumbers);
        TextView eposActivationRate = recyclerViewHolder.findView(R.id.eposActivationRate);
        TextView tposActivationRate = recyclerViewHolder.findView(R.id.tposActivationRate);
        TextView eposActivationNum = recyclerViewHolder.findView(R.id.eposActivationNum);
        TextView tposActivationNum = recyclerViewHolder.findView(R.id.tposActivationNum);
        TextView eposTotalNum = recyclerViewHolder.findView(R.id.eposTotalNum);
        TextView tposTotalNum = recyclerViewHolder.findView(R.id.tposTotalNum);
        LinearLayout nextLinear = recyclerViewHolder.findView(R.id.nextLinear);
        TextView subordinateCopartner = recyclerViewHolder.findView(R.id.subordinateCopartner);
        eposActivationRate.setTypeface(typeface);
        tposActivationRate.setTypeface(typeface);
        eposActivationNum.setTypeface(typeface);
        tposActivationNum.setTypeface(typeface);
        eposTotalNum.setTypeface(typeface);
        tposTotalNum.setTypeface(typeface);
        // A null or empty URL falls back to the v9 placeholder, which also clears any image left
        // by a recycled row.
        if (!TextUtils.isEmpty(data.getCopartnerImg())) {
            ImageLoader.loadImage((Activity) context, data.getCopartnerImg(), copartnerImg);
        } else {
            copartnerImg.setImageResource(R.mipmap.v9);
        }
        // For example, with a UserInfo level of 2, a row at level 3 hides nextLinear, while a row
        // at level 4 shows it with its subordinateCopartner text. Both branches set visibility so
        // a recycled row never keeps the state of the previous row.
        if (UserInfo.getInstance().getPlatformLevel() + 1 == data.getPlatformLevel()) {
            nextLinear.setVisibility(View.GONE);
        } else {
            nextLinear.setVisibility(View.VISIBLE);
            subordinateCopartner.setText(data.getSubordinateCopartner());
        }
        copartnerInfo.setText(data.getCopartnerInfo());
        copartnerPhone.setText(data.getCopartnerPhone());
        // This uses the same level test as above, so blueBox and serialNumbers are visible exactly
        // when nextLinear is gone.
        blueBox.setVisibility(UserInfo.getInstance().getPlatformLevel() + 1 == data.getPlatformLevel() ? View.VISIBLE : View.GONE);
        serialNumbers.setVisibility(UserInfo.getInstance().getPlatformLevel() + 1 == data.getPlatformLevel() ? View.VISIBLE : View.GONE);
        eposActivationRate.setText(MoneyUtils.formatAmount(data.getEposActivationRate()));
        tposActivationRate.setText(MoneyUtils.formatAmount(data.getTposActivationRate()));
        eposActivationNum.setText(data.getEposActivationNum() + "");
        tposActivationNum.setText(data.getTposActivationNum() + "");
        eposTotalNum.setText(data.getEposTotalNum() + "");
        tposTotalNum.setText(data.getTposTotalNum() + "");
        // A fresh listener on every bind keeps the captured row and position in step with the
        // current item. Because serialNumbers is hidden on other rows, only rows one level below
        // can raise this click.
        serialNumbers.setOnClickListener((v -> {
            dispatchCopartnerClick(data,position, v);
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_copartnertrading;
    }

    /**
     * Replaces any earlier listener. Passing null turns copartner clicks off.
     */
    public void setOnCopartnerClickListener(CopartnerClickListener copartnerClickListener){
        this.copartnerClickListener = copartnerClickListener;
    }
}
