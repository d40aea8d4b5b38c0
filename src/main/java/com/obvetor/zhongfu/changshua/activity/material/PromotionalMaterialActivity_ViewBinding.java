/*
 * Fills the activity's annotated view fields from a layout root and wires its tv_right click
 * handler, then clears them again on unbind. The constructor looks up each id in source and casts
 * it to the field's type, and the lookup throws when a required view is missing. unbind nulls
 * every bound field and detaches the click listener; it may run only once, because a second call
 * throws.
 */
package com.obvetor.zhongfu.changshua.activity.material;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.youth.banner.Banner;

public class PromotionalMaterialActivity_ViewBinding implements Unbinder {
  private PromotionalMaterialActivity target;

  /**
   * Kept so unbind can detach the listener from tv_right.
   */
  private View shareClickView;

  public PromotionalMaterialActivity_ViewBinding(final PromotionalMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.title_recycler, "field 'titleRecycler'", GridView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.contentrecycler = Utils.findRequiredViewAsType(source, R.id.contentrecycler, "field 'contentrecycler'", LRecyclerView.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.banner_rel, "field 'bannerRel'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referralCode'", TextView.class);
    target.noDataLin2 = Utils.findRequiredViewAsType(source, R.id.no_data_lin_2, "field 'noDataLin2'", LinearLayout.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    shareClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards it
    // to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionalMaterialActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.titleRecycler = null;
    target.banner = null;
    target.contentrecycler = null;
    target.bannerRel = null;
    target.rootView = null;
    target.shareImg = null;
    target.qrcode = null;
    target.name = null;
    target.referralCode = null;
    target.noDataLin2 = null;
    target.noDataLin = null;

    // Removing the listener drops its reference to the activity.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
