/*
 * Binds TransactionShareFragment's views: the constructor finds the name/number and type
 * TextViews, the RecyclerView, the placeholder LinearLayout and the input-type ImageView by id in
 * the source view and assigns each to the matching fragment field, throwing if a required view is
 * missing.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class TransactionShareFragment_ViewBinding implements Unbinder {
  private TransactionShareFragment target;

  public TransactionShareFragment_ViewBinding(TransactionShareFragment target, View source) {
    this.target = target;

    target.nameNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_nameNumber, "field 'nameNumberTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.inputType = Utils.findRequiredViewAsType(source, R.id.inputType, "field 'inputType'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransactionShareFragment target = this.target;
    // The first unbind drops the target and nulls all five fields; a later call finds no target
    // and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameNumberTv = null;
    target.typeTv = null;
    target.recycler = null;
    target.noDataLin = null;
    target.inputType = null;
  }
}
