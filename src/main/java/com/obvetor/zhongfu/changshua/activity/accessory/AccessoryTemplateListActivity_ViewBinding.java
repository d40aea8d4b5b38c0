/*
 * Looks up the title bar, the list and the empty-state layout by id under the given root view and
 * stores them in the activity's bound fields. unbind nulls them again and can be used only once.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * Keeps its own target reference so unbind can detect being called twice.
 */
public class AccessoryTemplateListActivity_ViewBinding implements Unbinder {
  private AccessoryTemplateListActivity target;

  public AccessoryTemplateListActivity_ViewBinding(AccessoryTemplateListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccessoryTemplateListActivity target = this.target;
    // A second unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titlebarView = null;
    target.noDataLin = null;
  }
}
