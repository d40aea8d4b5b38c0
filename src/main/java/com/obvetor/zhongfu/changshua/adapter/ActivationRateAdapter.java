/*
 * Binds one activation-rate row per GActivationRateListModel.DataDTO.RowsDTO into the
 * adapter_copartnertrading layout, for display only, with no click handling. The constructor loads
 * a bundled DIN font once, and onBindItem applies it to the six numeric TextViews of every row it
 * binds. Rows come from the items list inherited from BaseRecyclerAdapter, indexed by the bound
 * position. getLayoutId tells that base class which layout to inflate.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class ActivationRateAdapter  extends BaseRecyclerAdapter<GActivationRateListModel.DataDTO.RowsDTO> {
    Context context;
    Typeface typeface;
    /**
     * The context is kept for density conversion and image loading during binding. It must be an
     * Activity, because onBindItem casts it for ImageLoader.
     */
    public ActivationRateAdapter(Context context) {
        super(context);
        this.context = context;
        // Loading the font here, once per adapter, lets every bound row share one Typeface instead
        // of reading the asset on each bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
    }

    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {

        GActivationRateListModel.DataDTO.RowsDTO data = items.get(position);
        LinearLayout paddingZero = recyclerViewHolder.findView(R.id.llMain);
        int leftBottomMarginInDp = DensityUtils.dip2px(context, 12);
        int bottomMarginInDp = DensityUtils.dip2px(context, 10);
        // The cast needs llMain to carry RecyclerView layout params, or it throws
        // ClassCastException. The params object is then changed in place.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) paddingZero.getLayoutParams();
        // Both branches set all four margins because view holders are recycled, so a holder once
        // used at position 0 loses its top gap when rebound lower down. Only the first card gets a
        // top margin, which gives every card the same gap above it.
        if (position == 0) {
            layoutParams.setMargins(leftBottomMarginInDp, bottomMarginInDp, leftBottomMarginInDp, bottomMarginInDp);
        }else {
            layoutParams.setMargins(leftBottomMarginInDp, 0, leftBottomMarginInDp, bottomMarginInDp);
        }
        paddingZero.setBackgroundResource(R.drawable.bj2);

        ImageView copartnerImg = recyclerViewHolder.findView(R.id.copartnerImg);
        TextView copartnerInfo = recyclerViewHolder.findView(R.id.copartnerInfo);
        TextView copartnerPhone = recyclerViewHolder.findView(R.id.copartnerPhone);
        TextView eposActivationRate = recyclerViewHolder.findView(R.id.eposActivationRate);
        TextView tposActivationRate = recyclerViewHolder.findView(R.id.tposActivationRate);
        TextView eposActivationNum = recyclerViewHolder.findView(R.id.eposActivationNum);
        TextView tposActivationNum = recyclerViewHolder.findView(R.id.tposActivationNum);
        TextView eposTotalNum = recyclerViewHolder.findView(R.id.eposTotalNum);
        TextView tposTotalNum = recyclerViewHolder.findView(R.id.tposTotalNum);


        eposActivationRate.setTypeface(typeface);
        tposActivationRate.setTypeface(typeface);
        eposActivationNum.setTypeface(typeface);
        tposActivationNum.setTypeface(typeface);
        eposTotalNum.setTypeface(typeface);
        tposTotalNum.setTypeface(typeface);
        // A null or empty image URL shows the v9 placeholder. Setting it explicitly also replaces
        // any picture left behind by a recycled row.
        if (!TextUtils.isEmpty(data.getCopartnerImg())) {
            ImageLoader.loadImage((Activity) context, data.getCopartnerImg(), copartnerImg);
        } else {
            copartnerImg.setImageResource(R.mipmap.v9);
        }
        copartnerInfo.setText(data.getCopartnerInfo());
        copartnerPhone.setText(data.getCopartnerPhone());
        eposActivationRate.setText(MoneyUtils.formatAmount(data.getEposActivationRate()));
        tposActivationRate.setText(MoneyUtils.formatAmount(data.getTposActivationRate()));
        // Appending an empty string turns the value into text, so setText shows it rather than
        // taking the resource-id overload that an int argument would select.
        eposActivationNum.setText(data.getEposActivationNum() + "");
        tposActivationNum.setText(data.getTposActivationNum() + "");
        eposTotalNum.setText(data.getEposTotalNum() + "");
        tposTotalNum.setText(data.getTposTotalNum() + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_copartnertrading;
    }

}
