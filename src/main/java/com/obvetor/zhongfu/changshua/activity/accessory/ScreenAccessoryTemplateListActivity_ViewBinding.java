/*
 * Connects ScreenAccessoryTemplateListActivity's annotated fields and click handler to views found
 * under a given root view, and disconnects them again. The constructor stores three required views
 * in the activity's fields. It gives the four filter buttons debouncing listeners that all call
 * target.onClick. unbind clears those fields and listeners; a second call throws
 * IllegalStateException because the target has already been nulled.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenAccessoryTemplateListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ScreenAccessoryTemplateListActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewProductType;

  private View viewConfiguration;

  private View viewConfirm;

  private View viewReset;

  @UiThread
  public ScreenAccessoryTemplateListActivity_ViewBinding(
      final ScreenAccessoryTemplateListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all of these ids.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.productTypeTv, "field 'productTypeTv'", TextView.class);
    target.configurationStatusTv = Utils.findRequiredViewAsType(source, R.id.configurationStatusTv, "field 'configurationStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.productTypeButton, "method 'onClick'");
    viewProductType = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one; the activity
    // applies its own throttle on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.configurationButton, "method 'onClick'");
    viewConfiguration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetButton, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so its fields can still be cleared after this.target
    // is nulled.
    ScreenAccessoryTemplateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.productTypeTv = null;
    target.configurationStatusTv = null;

    viewProductType.setOnClickListener(null);
    viewProductType = null;
    viewConfiguration.setOnClickListener(null);
    viewConfiguration = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
