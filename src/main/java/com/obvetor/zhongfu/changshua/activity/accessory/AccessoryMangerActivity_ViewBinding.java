/*
 * Finds AccessoryMangerActivity's list, title bar and empty-state layout in the given view tree
 * and writes them into its fields. unbind nulls them so the activity stops holding those views,
 * and it may run only once.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryMangerActivity_ViewBinding implements Unbinder {
  private AccessoryMangerActivity target;

  public AccessoryMangerActivity_ViewBinding(AccessoryMangerActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_survey_discern, "field 'mRecyclerView'", LRecyclerView.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);

    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccessoryMangerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titlebarView = null;
    target.noDataLin = null;
  }
}
