/*
 * Wires a ShareActivity to its layout in the ButterKnife style. The constructor looks up seven
 * views by id and stores each into a field of the activity. It then puts a debounced click
 * listener on the right title text, and that listener calls the activity's onClick. unbind undoes
 * all of this once: it clears those fields and detaches the listener.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.widget.statusview.FStatusLayout;
import com.zhpan.bannerview.BannerViewPager;

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private ShareActivity target;
    /**
     * Kept so unbind can detach the click listener installed here.
     */
    private View clickView;

    public ShareActivity_ViewBinding(final ShareActivity shareActivity, View view) {
        this.target = shareActivity;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has another type. A layout change therefore shows up at bind time
        // rather than as a null later.
        shareActivity.titlebarView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titlebarView'", TitlebarView.class);
        shareActivity.mFsl = Utils.findRequiredViewAsType(view, R.id.mFsl, "field 'mFsl'", FStatusLayout.class);
        shareActivity.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", BannerViewPager.class);
        shareActivity.rootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        shareActivity.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
        shareActivity.qrcode = Utils.findRequiredViewAsType(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
        shareActivity.referralCode = Utils.findRequiredViewAsType(view, R.id.referral_code, "field 'referralCode'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_right, "method 'onClick'");
        this.clickView = findRequiredView;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap runs onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                shareActivity.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity shareActivity = this.target;
        // A second unbind finds target null and reaches the exception instead of clearing twice.
        if (shareActivity != null) {
            this.target = null;
            shareActivity.titlebarView = null;
            shareActivity.mFsl = null;
            shareActivity.banner = null;
            shareActivity.rootView = null;
            shareActivity.img = null;
            shareActivity.qrcode = null;
            shareActivity.referralCode = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
