/*
 * Binds the reset and confirm buttons found in the source view to ScreeningFeeActivity.onClick
 * through debouncing listeners, and undoes that on unbind. The views are kept in fields so unbind
 * can clear their listeners.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class ScreeningFeeActivity_ViewBinding implements Unbinder {
  private ScreeningFeeActivity target;

  private View resetView;

  private View confirmView;

  public ScreeningFeeActivity_ViewBinding(final ScreeningFeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the button, with the description naming the
    // bound method.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
