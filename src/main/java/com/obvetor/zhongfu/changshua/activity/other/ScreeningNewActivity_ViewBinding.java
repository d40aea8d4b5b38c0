/*
 * Connects the reset and confirm buttons of ScreeningNewActivity's layout to its onClick through
 * debouncing listeners, and detaches them on unbind.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class ScreeningNewActivity_ViewBinding implements Unbinder {
  private ScreeningNewActivity target;

  private View resetButton;

  private View confirmButton;

  public ScreeningNewActivity_ViewBinding(final ScreeningNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the onClick method if the layout lacks the
    // button.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onClick'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScreeningNewActivity target = this.target;
    // A second unbind throws because the first one nulls target; clearing the listeners stops the
    // buttons from calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    resetButton.setOnClickListener(null);
    resetButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
