/*
 * Binds the views of ScreenWhiteMangerActivity's layout to its fields and routes clicks from five
 * views to the activity's single onClick(View) method, following ButterKnife's Unbinder contract.
 * The constructor looks up each view in source, assigns five typed fields on the target and keeps
 * the five clickable views in private fields. unbind reverses this by nulling the target's fields
 * and detaching each listener. It may run only once per binding.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenWhiteMangerActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ScreenWhiteMangerActivity target;

  private View startTimeView;

  private View endTimeView;

  private View confirmView;

  private View resetView;

  private View backView;

  /**
   * Each required lookup throws if the id is absent from source, so a layout missing any of these
   * ids fails here rather than later with a null field.
   */
  public ScreenWhiteMangerActivity_ViewBinding(final ScreenWhiteMangerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.sncode = Utils.findRequiredViewAsType(source, R.id.sncode, "field 'sncode'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'onClick'");
    startTimeView = view;
    // Every click goes through ButterKnife's debouncing listener before reaching the shared
    // onClick, which tells the five views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submission_tv, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_form, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id btn_scan is stored in backView and, like the others, forwards to onClick.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenWhiteMangerActivity target = this.target;
    // A repeated unbind finds target already null and fails here instead of touching the views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.sncode = null;
    target.name = null;
    target.startTimeTv = null;
    target.endTimeTv = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, before the view reference itself is cleared.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
