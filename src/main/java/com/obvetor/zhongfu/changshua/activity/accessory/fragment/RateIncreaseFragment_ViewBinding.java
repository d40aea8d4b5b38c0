/*
 * Looks up the fragment's recycler and no_data_lin views in the given source view, assigns them to
 * its fields, and sets them to null again on unbind. findRequiredViewAsType fails, naming the
 * quoted field, when a view is absent or of another type.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class RateIncreaseFragment_ViewBinding implements Unbinder {
  private RateIncreaseFragment target;

  public RateIncreaseFragment_ViewBinding(RateIncreaseFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RateIncreaseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noDataLin = null;
  }
}
