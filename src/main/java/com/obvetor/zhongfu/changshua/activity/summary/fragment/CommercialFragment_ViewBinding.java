/*
 * Binds CommercialFragment's chart, text views and details link from a root view, and forwards
 * taps on the details view to the fragment's onClick through a debouncing listener. unbind nulls
 * the four fields and detaches the listener, and it throws if the bindings were already cleared.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.R;

public class CommercialFragment_ViewBinding implements Unbinder {
  private CommercialFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View detailsView;

  public CommercialFragment_ViewBinding(final CommercialFragment target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // One lookup serves both the details field and the click handler, and castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.newPartner = Utils.findRequiredViewAsType(source, R.id.newPartner, "field 'newPartner'", TextView.class);
  }

  @Override
  public void unbind() {
    CommercialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.content = null;
    target.details = null;
    target.newPartner = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
