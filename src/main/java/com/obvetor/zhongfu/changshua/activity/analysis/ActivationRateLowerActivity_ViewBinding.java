/*
 * Looks up the activity's three annotated views by id in the given source view and stores them in
 * its fields, failing at once if any view is missing or of the wrong type. unbind clears those
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivationRateLowerActivity_ViewBinding implements Unbinder {
  private ActivationRateLowerActivity target;

  public ActivationRateLowerActivity_ViewBinding(ActivationRateLowerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    ActivationRateLowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above instead of nulling the
    // fields again.
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLin = null;
    target.titlebarView = null;
  }
}
