/*
 * Connects AllowanceTempFragment's annotated fields to views in an inflated layout. The
 * constructor looks up each id in source and assigns the view to its field, and unbind drops the
 * fragment reference and sets every bound field to null.
 */
package com.obvetor.zhongfu.changshua.fragment;

import com.obvetor.zhongfu.changshua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllowanceTempFragment_ViewBinding implements Unbinder {
  private AllowanceTempFragment target;

  public AllowanceTempFragment_ViewBinding(AllowanceTempFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view is not the expected class, so the layout must contain all seven views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView4, "field 'mRecyclerView4'", RecyclerView.class);
    target.cashBackOnTrafficChargesLin = Utils.findRequiredViewAsType(source, R.id.cashBackOnTrafficChargesLin, "field 'cashBackOnTrafficChargesLin'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllowanceTempFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mRecyclerView4 = null;
    target.cashBackOnTrafficChargesLin = null;
    target.number = null;
    target.noDataLin = null;
  }
}
