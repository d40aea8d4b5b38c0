/*
 * Binds PromotionMaterNewActivity's four annotated view fields to views from the given root and
 * clears them again on unbind. The constructor fills title bar, tab layout, view pager and no-data
 * layout by id. unbind sets each field back to null, and a second call throws.
 */
package com.obvetor.zhongfu.changshua.activity.material;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.NoScrollViewPager;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class PromotionMaterNewActivity_ViewBinding implements Unbinder {

  private PromotionMaterNewActivity target;

  public PromotionMaterNewActivity_ViewBinding(PromotionMaterNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout without one of these four ids fails here.
    target.titlebarView = Utils
        .findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tabLayout = Utils
        .findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils
        .findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.noDataLin = Utils
        .findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PromotionMaterNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored target is cleared first, so any later unbind fails the check above.
    this.target = null;

    target.titlebarView = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.noDataLin = null;
  }
}
