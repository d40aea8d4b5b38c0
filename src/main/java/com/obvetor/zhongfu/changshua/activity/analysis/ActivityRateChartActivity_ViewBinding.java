/*
 * Connects the activity's view fields to the layout by id and sends clicks on the six tab views to
 * the activity's onClick. The constructor fills every field from source; the required lookups
 * throw when an id is missing or has the wrong type. The tab views are also kept in this object's
 * own fields, so unbind can detach their listeners after it has nulled the activity's fields.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivityRateChartActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ActivityRateChartActivity target;

  /**
   * The six click-bound views are kept here so unbind can remove their listeners.
   */
  private View viewDay;

  private View viewWeek;

  private View viewMonth;

  private View viewDay2;

  private View viewWeek2;

  private View viewMonth2;

  /**
   * Each tab view is found once, cast into the activity's field, saved locally, and given a click
   * listener, in that order.
   */
  public ActivityRateChartActivity_ViewBinding(final ActivityRateChartActivity target,
      View source) {
    this.target = target;

    View view;
    // The string only names the field in the error raised when the view is absent or of the wrong
    // type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.titleFlag = Utils.findRequiredViewAsType(source, R.id.title_flag, "field 'titleFlag'", TextView.class);
    target.titleFlag2 = Utils.findRequiredViewAsType(source, R.id.title_flag2, "field 'titleFlag2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onClick'");
    target.day = Utils.castView(view, R.id.day, "field 'day'", TextView.class);
    viewDay = view;
    // DebouncingOnClickListener drops clicks that come in quick succession. The clicked view is
    // passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onClick'");
    target.week = Utils.castView(view, R.id.week, "field 'week'", TextView.class);
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day2, "field 'day2' and method 'onClick'");
    target.day2 = Utils.castView(view, R.id.day2, "field 'day2'", TextView.class);
    viewDay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.week2, "field 'week2' and method 'onClick'");
    target.week2 = Utils.castView(view, R.id.week2, "field 'week2'", TextView.class);
    viewWeek2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month2, "field 'month2' and method 'onClick'");
    target.month2 = Utils.castView(view, R.id.month2, "field 'month2'", TextView.class);
    viewMonth2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The charts are bound without listeners; the activity drives them itself.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", AAChartView.class);
  }

  @Override
  public void unbind() {
    ActivityRateChartActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even an exception later in this method leaves it marked as
    // unbound.
    this.target = null;

    target.titlebarView = null;
    target.partnerName = null;
    target.headImg = null;
    target.titleFlag = null;
    target.titleFlag2 = null;
    target.day = null;
    target.week = null;
    target.month = null;
    target.day2 = null;
    target.week2 = null;
    target.month2 = null;
    target.chart = null;
    target.chart2 = null;

    // The saved view references are needed here because the activity's own fields were just set to
    // null.
    viewDay.setOnClickListener(null);
    viewDay = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewDay2.setOnClickListener(null);
    viewDay2 = null;
    viewWeek2.setOnClickListener(null);
    viewWeek2 = null;
    viewMonth2.setOnClickListener(null);
    viewMonth2 = null;
  }
}
