/*
 * Connects StandardCashbackFragment to its layout: the constructor finds the required RecyclerView
 * and placeholder LinearLayout by id in the source view and stores them in the fragment's fields.
 * unbind clears those fields, and a second call throws IllegalStateException because the first one
 * drops the target.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class StandardCashbackFragment_ViewBinding implements Unbinder {
  private StandardCashbackFragment target;

  public StandardCashbackFragment_ViewBinding(StandardCashbackFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StandardCashbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.noDataLin = null;
  }
}
