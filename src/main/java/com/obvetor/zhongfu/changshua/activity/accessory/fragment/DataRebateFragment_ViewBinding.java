/*
 * Connects a DataRebateFragment to its layout: the constructor looks up four required views by id,
 * assigns them to the fragment's fields, and routes clicks on isOpen and value to the fragment's
 * onClick. unbind, allowed once, nulls those fields and detaches both listeners.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class DataRebateFragment_ViewBinding implements Unbinder {
  private DataRebateFragment target;

  private View isOpenView;

  private View valueView;

  public DataRebateFragment_ViewBinding(DataRebateFragment target, View source) {
    this.target = target;

    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.isOpen, "field 'isOpen' and method 'onClick'");
    target.isOpen = Utils.castView(view, R.id.isOpen, "field 'isOpen'", ImageView.class);
    isOpenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to doClick; the
    // views are kept in fields so unbind can detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.value, "field 'value' and method 'onClick'");
    target.value = Utils.castView(view, R.id.value, "field 'value'", TextView.class);
    valueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DataRebateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLin = null;
    target.isOpen = null;
    target.content = null;
    target.value = null;

    // The listeners hold the fragment, so removing them stops the views from keeping it reachable.
    isOpenView.setOnClickListener(null);
    isOpenView = null;
    valueView.setOnClickListener(null);
    valueView = null;
  }
}
