/*
 * Connects ActivityRateFragment to its layout. The constructor finds the recycler and the three
 * tab views in source and stores them in the fragment's fields. It also gives each tab a
 * debouncing listener that forwards to onClick. unbind reverses this and throws if called twice.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;

public class ActivityRateFragment_ViewBinding implements Unbinder {
  private ActivityRateFragment target;

  private View activeDayView;

  private View activeWeekView;

  private View monthlyActiveView;

  /**
   * A missing or wrongly typed view makes findRequiredView or castView throw, with the quoted
   * description naming the field.
   */
  public ActivityRateFragment_ViewBinding(final ActivityRateFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.active_day, "field 'activeDay' and method 'onClick'");
    target.activeDay = Utils.castView(view, R.id.active_day, "field 'activeDay'", TextView.class);
    activeDayView = view;
    // Each tab keeps its view here as well, so unbind can remove the listener after the fragment
    // field is nulled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_week, "field 'activeWeek' and method 'onClick'");
    target.activeWeek = Utils.castView(view, R.id.active_week, "field 'activeWeek'", TextView.class);
    activeWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_active, "field 'monthlyActive' and method 'onClick'");
    target.monthlyActive = Utils.castView(view, R.id.monthly_active, "field 'monthlyActive'", TextView.class);
    monthlyActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRateFragment target = this.target;
    // A cleared target marks the binding as already undone, so a second unbind throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.activeDay = null;
    target.activeWeek = null;
    target.monthlyActive = null;

    activeDayView.setOnClickListener(null);
    activeDayView = null;
    activeWeekView.setOnClickListener(null);
    activeWeekView = null;
    monthlyActiveView.setOnClickListener(null);
    monthlyActiveView = null;
  }
}
