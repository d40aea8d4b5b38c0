/*
 * Connects AccessoryTemplateActivity to its title bar, tab strip and pager, and sends clicks on
 * the add-template view to its onClick. The constructor does all lookups and attaches the
 * listener, and unbind undoes both. A second unbind throws.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryTemplateActivity_ViewBinding implements Unbinder {
  private AccessoryTemplateActivity target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View addTemplateView;

  public AccessoryTemplateActivity_ViewBinding(final AccessoryTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Throws if the view is missing, and the message names the onClick method it serves.
    view = Utils.findRequiredView(source, R.id.tv_add_template, "method 'onClick'");
    addTemplateView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it after
    // the first one, then forwards each accepted click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccessoryTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener drops its hold on the activity, and the view reference is then
    // cleared.
    addTemplateView.setOnClickListener(null);
    addTemplateView = null;
  }
}
