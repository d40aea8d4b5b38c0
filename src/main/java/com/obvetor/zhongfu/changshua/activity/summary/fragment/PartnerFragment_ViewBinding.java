/*
 * Binds PartnerFragment's views from an inflated layout by id, failing if a view is missing or has
 * the wrong type. Clicks on details go to the fragment's onClick through a debouncing listener.
 * unbind nulls those fields and removes the listener.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.R;

public class PartnerFragment_ViewBinding implements Unbinder {
  private PartnerFragment target;

  private View detailsView;

  public PartnerFragment_ViewBinding(final PartnerFragment target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    // The details view is kept so that unbind can remove the listener set on it below.
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newPartner = Utils.findRequiredViewAsType(source, R.id.newPartner, "field 'newPartner'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.content = null;
    target.details = null;
    target.newPartner = null;

    // Removing the listener drops its reference to the fragment held through target.
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
