/*
 * Connects PromotionFragment's annotated view fields to views found in an inflated layout, and
 * sends share-button clicks to its onClick. The constructor does every lookup and fails when a
 * required view is missing or has the wrong type. unbind clears those fields and the click
 * listener so the fragment stops holding the views.
 */
package com.obvetor.zhongfu.changshua.activity.material.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.youth.banner.Banner;

public class PromotionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PromotionFragment target;

    /**
     * Kept so unbind can remove the listener from the share button.
     */
    private View clickView;

    public PromotionFragment_ViewBinding(final PromotionFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.contentrecycler = Utils.findRequiredViewAsType(source, R.id.contentrecycler, "field 'contentrecycler'", LRecyclerView.class);
        target.bannerRel = Utils.findRequiredViewAsType(source, R.id.bannerRel, "field 'bannerRel'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.referralCode = Utils.findRequiredViewAsType(source, R.id.referralCode, "field 'referralCode'", TextView.class);
        target.noDataLin2 = Utils.findRequiredViewAsType(source, R.id.no_data_lin2, "field 'noDataLin2'", LinearLayout.class);
        clickView = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
        // The debouncing listener filters rapid repeated clicks, so a double tap does not start
        // two image loads.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PromotionFragment target = this.target;
        // A second call throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.contentrecycler = null;
        target.bannerRel = null;
        target.rootView = null;
        target.shareImg = null;
        target.qrcode = null;
        target.name = null;
        target.referralCode = null;
        target.noDataLin2 = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
