/*
 * Connects ActivityRateLowerActivity to its layout. The constructor looks up each bound view in
 * source and assigns it to the activity's field. It also attaches debounced click listeners to the
 * three period tabs, which call the activity's onClick. unbind reverses this once, clearing the
 * fields and listeners so the views no longer reach the activity.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivityRateLowerActivity_ViewBinding implements Unbinder {
  private ActivityRateLowerActivity target;

  /**
   * The tab views are kept here so unbind can still detach their listeners after the activity's
   * fields have been cleared.
   */
  private View activeDayView;

  private View activeWeekView;

  private View monthlyActiveView;

  public ActivityRateLowerActivity_ViewBinding(ActivityRateLowerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.active_day, "field 'activeDay' and method 'onClick'");
    target.activeDay = Utils.castView(view, R.id.active_day, "field 'activeDay'", TextView.class);
    activeDayView = view;
    // The debouncing listener drops a click that follows another too closely, so onClick is not
    // run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_week, "field 'activeWeek' and method 'onClick'");
    target.activeWeek = Utils.castView(view, R.id.active_week, "field 'activeWeek'", TextView.class);
    activeWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_active, "field 'monthlyActive' and method 'onClick'");
    target.monthlyActive = Utils.castView(view, R.id.monthly_active, "field 'monthlyActive'", TextView.class);
    monthlyActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRateLowerActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLin = null;
    target.titlebarView = null;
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
