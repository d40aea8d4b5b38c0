/*
 * Looks up nine views of the filter screen by id under the root view and stores them in the
 * activity's fields. It gives six views a debouncing click listener that calls the activity's
 * onClick with the clicked view. Those six views are kept in private fields so unbind can remove
 * their listeners as well as null the activity's fields.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenAccessoryActivity_ViewBinding implements Unbinder {
  private ScreenAccessoryActivity target;

  /**
   * Each click view is kept only so unbind can detach its listener later.
   */
  private View partnerTypeRelView;
  private View partnerInformationRelView;
  private View startTimeView;
  private View endTimeView;
  private View submitView;
  private View resetView;

  public ScreenAccessoryActivity_ViewBinding(ScreenAccessoryActivity target, View source) {
    this.target = target;

    // A reusable local for views that need both a field and a click listener.
    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.partnerTypeTv = Utils.findRequiredViewAsType(source, R.id.partner_type_tv, "field 'partnerTypeTv'", TextView.class);
    target.partnerNameTv = Utils.findRequiredViewAsType(source, R.id.partner_name_tv, "field 'partnerNameTv'", TextView.class);
    target.partnerMobileNumber = Utils.findRequiredViewAsType(source, R.id.partner_mobile_number, "field 'partnerMobileNumber'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, so every id listed here must
    // exist in activity_screen_accessory.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // This view is both stored in a field and given a click listener, so it is found once and cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.partner_type_rel, "field 'partnerTypeRel' and method 'onClick'");
    target.partnerTypeRel = Utils.castView(view, R.id.partner_type_rel, "field 'partnerTypeRel'", RelativeLayout.class);
    partnerTypeRelView = view;
    // The debouncing listener ignores clicks that come in quick succession, then passes the
    // clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The partner row opens the chooser through onClick, and the activity also changes its top
    // margin.
    view = Utils.findRequiredView(source, R.id.partner_information_rel, "field 'partnerInformationRel' and method 'onClick'");
    target.partnerInformationRel = Utils.castView(view, R.id.partner_information_rel, "field 'partnerInformationRel'", RelativeLayout.class);
    partnerInformationRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_start_time and end_time are click-only targets with no field. They are different ids from
    // the labels start_time_tv and end_time_tv.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Submit and reset have no field either; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenAccessoryActivity target = this.target;
    // Like the other binding class, a second unbind throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.partnerTypeTv = null;
    target.partnerNameTv = null;
    target.partnerMobileNumber = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.line1 = null;
    target.partnerTypeRel = null;
    target.partnerInformationRel = null;

    // Removing the listeners stops these views calling onClick on an activity whose fields are
    // already null.
    partnerTypeRelView.setOnClickListener(null);
    partnerTypeRelView = null;
    partnerInformationRelView.setOnClickListener(null);
    partnerInformationRelView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
