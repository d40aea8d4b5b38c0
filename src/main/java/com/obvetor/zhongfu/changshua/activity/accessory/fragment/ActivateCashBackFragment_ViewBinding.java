/*
 * Binds the recycler and noDataLin views of an ActivateCashBackFragment from a root view, failing
 * if either is missing or of the wrong type, and clears both fields again on unbind.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class ActivateCashBackFragment_ViewBinding implements Unbinder {
  private ActivateCashBackFragment target;

  public ActivateCashBackFragment_ViewBinding(ActivateCashBackFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivateCashBackFragment target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noDataLin = null;
  }
}
