/*
 * Binds ResultsSummaryActivity's tab strip, pager, count views and total view to their ids, and
 * routes back-button clicks to its onClick. unbind nulls those fields and detaches the click
 * listener; calling it a second time throws.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.newcaoguo.easyrollingnumber.view.ScrollingDigitalAnimation;
import com.obvetor.zhongfu.changshua.R;

public class ResultsSummaryActivity_ViewBinding implements Unbinder {
  private ResultsSummaryActivity target;

  private View backView;

  public ResultsSummaryActivity_ViewBinding(ResultsSummaryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mMyTab = Utils.findRequiredViewAsType(source, R.id.m_tab, "field 'mMyTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.m_viewpager, "field 'mViewpager'", ViewPager.class);
    target.accessory = Utils.findRequiredViewAsType(source, R.id.accessory, "field 'accessory'", TextView.class);
    target.merchantSummary = Utils.findRequiredViewAsType(source, R.id.merchant_summary, "field 'merchantSummary'", TextView.class);
    target.activateTheTool = Utils.findRequiredViewAsType(source, R.id.activate_the_tool, "field 'activateTheTool'", TextView.class);
    target.transactionSummary = Utils.findRequiredViewAsType(source, R.id.transaction_summary, "field 'transactionSummary'", ScrollingDigitalAnimation.class);
    // Kept in a field so unbind can remove the click listener it sets.
    view = Utils.findRequiredView(source, R.id.m_back_img, "method 'onClick'");
    backView = view;
    // Clicks go through the library's debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResultsSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTab = null;
    target.mViewpager = null;
    target.accessory = null;
    target.merchantSummary = null;
    target.activateTheTool = null;
    target.transactionSummary = null;

    // Removing the listener stops the view from holding a reference back to this binding and its
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
