package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllowanceTempFragment_ViewBinding implements Unbinder {
  private AllowanceTempFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, so the
   * layout must contain all seven ids.
   */
  public AllowanceTempFragment_ViewBinding(AllowanceTempFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231502, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, 2131231503, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, 2131231504, "field 'mRecyclerView3'", RecyclerView.class);
    target.mRecyclerView4 = Utils.findRequiredViewAsType(source, 2131231505, "field 'mRecyclerView4'", RecyclerView.class);
    target.cashBackOnTrafficChargesLin = Utils.findRequiredViewAsType(source, 2131231001, "field 'cashBackOnTrafficChargesLin'", LinearLayout.class);
    target.number = Utils.findRequiredViewAsType(source, 2131231749, "field 'number'", TextView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, 2131231732, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllowanceTempFragment target = this.target;
    // unbind may run only once. Clearing target first makes a second call throw instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
