/*
 * Binds the fragment's recycler view field to the layout view with ID recyclerview, failing with
 * an exception if that view is missing or of another type, and clears the field again in unbind.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;

public class ActivationRateFragment_ViewBinding implements Unbinder {
  private ActivationRateFragment target;

  public ActivationRateFragment_ViewBinding(ActivationRateFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivationRateFragment target = this.target;
    // unbind runs at most once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
