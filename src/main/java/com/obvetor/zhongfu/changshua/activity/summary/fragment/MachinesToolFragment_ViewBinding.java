/*
 * Wires the fragment to its layout: the constructor finds each required view and stores it in the
 * fragment's fields, then routes four buttons to the fragment's onClick. unbind reverses this by
 * clearing those fields and listeners, and it may run only once per binding.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.R;

/**
 * Holds the target and each clicked view so unbind can detach listeners later.
 */
public class MachinesToolFragment_ViewBinding implements Unbinder {
  private MachinesToolFragment target;

  private View toolActivationDetailView;

  private View complianceDetailView;

  private View toolActivationHelpView;

  private View complianceHelpView;

  /**
   * source must be the inflated fragment layout; a missing or wrongly typed view makes the
   * required-view lookup throw.
   */
  public MachinesToolFragment_ViewBinding(final MachinesToolFragment target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.toolActivationLin = Utils.findRequiredViewAsType(source, R.id.toolActivation_lin, "field 'toolActivationLin'", LinearLayout.class);
    target.standardChart = Utils.findRequiredViewAsType(source, R.id.standard_chart, "field 'standardChart'", AAChartView.class);
    target.complianceContent = Utils.findRequiredViewAsType(source, R.id.compliance_content, "field 'complianceContent'", TextView.class);
    target.activeTitle = Utils.findRequiredViewAsType(source, R.id.active_title, "field 'activeTitle'", TextView.class);
    target.standardTitle = Utils.findRequiredViewAsType(source, R.id.standard_title, "field 'standardTitle'", TextView.class);
    target.complianceLin = Utils.findRequiredViewAsType(source, R.id.compliance_lin, "field 'complianceLin'", LinearLayout.class);
    // Each button gets a debouncing listener that forwards the clicked view, so onClick can tell
    // the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.toolActivation_detail, "method 'onClick'");
    toolActivationDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compliance_detail, "method 'onClick'");
    complianceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolActivation_help, "method 'onClick'");
    toolActivationHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.compliance_help, "method 'onClick'");
    complianceHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must run after the constructor and at most once.
   */
  @Override
  public void unbind() {
    MachinesToolFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.content = null;
    target.toolActivationLin = null;
    target.standardChart = null;
    target.complianceContent = null;
    target.activeTitle = null;
    target.standardTitle = null;
    target.complianceLin = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    toolActivationDetailView.setOnClickListener(null);
    toolActivationDetailView = null;
    complianceDetailView.setOnClickListener(null);
    complianceDetailView = null;
    toolActivationHelpView.setOnClickListener(null);
    toolActivationHelpView = null;
    complianceHelpView.setOnClickListener(null);
    complianceHelpView = null;
  }
}
