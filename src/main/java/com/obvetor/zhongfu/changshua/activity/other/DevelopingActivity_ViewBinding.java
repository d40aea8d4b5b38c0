/*
 * Links DevelopingActivity's title-bar field to the view with id title inside the given root view,
 * and clears it again on unbind. The constructor does the lookup, and unbind may be called only
 * once.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DevelopingActivity_ViewBinding implements Unbinder {
  private DevelopingActivity target;

  public DevelopingActivity_ViewBinding(DevelopingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TitlebarView; the string
    // names the field in that error.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    DevelopingActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the view.
    target.titlebarView = null;
  }
}
