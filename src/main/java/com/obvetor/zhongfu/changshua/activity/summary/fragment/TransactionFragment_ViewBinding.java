/*
 * Connects the fragment's view fields and click handler to the inflated layout, and disconnects
 * them again later. The constructor looks up each required view by id and assigns it to the
 * fragment. For the six clickable views, it installs a debouncing listener that forwards to the
 * fragment's onClick and keeps the view here. unbind clears the fragment's view fields and removes
 * those listeners, and it must be called at most once.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.R;

/**
 * Holds the fragment until unbind, so that a second unbind can be detected.
 */
public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  private View viewNearlySevenDays;

  private View viewNearlyHalfAYear;

  private View viewNearlySevenDaysEpos;

  private View viewNearlyHalfAYearEpos;

  private View viewDailyTransactionDetails;

  private View viewEposTransactionDetails;

  public TransactionFragment_ViewBinding(final TransactionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source or the
    // view has another type. The quoted text names the field or method in that error.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    view = Utils.findRequiredView(source, R.id.nearly_seven_days, "field 'nearlySevenDays' and method 'onClick'");
    target.nearlySevenDays = Utils.castView(view, R.id.nearly_seven_days, "field 'nearlySevenDays'", TextView.class);
    viewNearlySevenDays = view;
    // Each listener passes the clicked view to onClick, which dispatches on its id.
    // DebouncingOnClickListener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearly_half_a_year, "field 'nearlyHalfAYear' and method 'onClick'");
    target.nearlyHalfAYear = Utils.castView(view, R.id.nearly_half_a_year, "field 'nearlyHalfAYear'", TextView.class);
    viewNearlyHalfAYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.chartEpos = Utils.findRequiredViewAsType(source, R.id.chart_epos, "field 'chartEpos'", AAChartView.class);
    view = Utils.findRequiredView(source, R.id.nearly_seven_days_epos, "field 'nearlySevenDaysEpos' and method 'onClick'");
    target.nearlySevenDaysEpos = Utils.castView(view, R.id.nearly_seven_days_epos, "field 'nearlySevenDaysEpos'", TextView.class);
    viewNearlySevenDaysEpos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearly_half_a_year_epos, "field 'nearlyHalfAYearEpos' and method 'onClick'");
    target.nearlyHalfAYearEpos = Utils.castView(view, R.id.nearly_half_a_year_epos, "field 'nearlyHalfAYearEpos'", TextView.class);
    viewNearlyHalfAYearEpos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.transactionAmountEpos = Utils.findRequiredViewAsType(source, R.id.transaction_amount_epos, "field 'transactionAmountEpos'", TextView.class);
    target.contentEpos = Utils.findRequiredViewAsType(source, R.id.content_epos, "field 'contentEpos'", TextView.class);
    // The two details rows have no field in the fragment. Only their listeners are set, and the
    // views are kept so unbind can remove those listeners.
    view = Utils.findRequiredView(source, R.id.linear_daily_transaction_details, "method 'onClick'");
    viewDailyTransactionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_epos_transaction_details, "method 'onClick'");
    viewEposTransactionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.nearlySevenDays = null;
    target.nearlyHalfAYear = null;
    target.transactionAmount = null;
    target.content = null;
    target.chartEpos = null;
    target.nearlySevenDaysEpos = null;
    target.nearlyHalfAYearEpos = null;
    target.transactionAmountEpos = null;
    target.contentEpos = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    viewNearlySevenDays.setOnClickListener(null);
    viewNearlySevenDays = null;
    viewNearlyHalfAYear.setOnClickListener(null);
    viewNearlyHalfAYear = null;
    viewNearlySevenDaysEpos.setOnClickListener(null);
    viewNearlySevenDaysEpos = null;
    viewNearlyHalfAYearEpos.setOnClickListener(null);
    viewNearlyHalfAYearEpos = null;
    viewDailyTransactionDetails.setOnClickListener(null);
    viewDailyTransactionDetails = null;
    viewEposTransactionDetails.setOnClickListener(null);
    viewEposTransactionDetails = null;
  }
}
