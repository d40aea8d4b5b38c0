/*
 * Attaches a GrantsFragment to its layout: the constructor finds thirteen required views by id,
 * casting each to its declared type, and stores them in the fragment's fields, among them four
 * RecyclerViews and the noDataLin, content and value views. Only value gets a click listener,
 * which forwards to the fragment's onClick. unbind may run once; it nulls every field and detaches
 * that listener.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class GrantsFragment_ViewBinding implements Unbinder {
  private GrantsFragment target;

  private View valueView;

  public GrantsFragment_ViewBinding(GrantsFragment target, View source) {
    this.target = target;

    target.nameNumberTv = Utils.findRequiredViewAsType(source, R.id.nameNumberTv, "field 'nameNumberTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_jihuo = Utils.findRequiredViewAsType(source, R.id.recycler_jihuo, "field 'recycler_jihuo'", RecyclerView.class);
    target.recycler_dabiao = Utils.findRequiredViewAsType(source, R.id.recycler_dabiao, "field 'recycler_dabiao'", RecyclerView.class);
    target.recycler_zenzhi = Utils.findRequiredViewAsType(source, R.id.recycler_zenzhi, "field 'recycler_zenzhi'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    // value is looked up as a plain View first so the same instance can be cast into the field and
    // kept in valueView for unbind.
    view = Utils.findRequiredView(source, R.id.value, "field 'value' and method 'onClick'");
    target.value = Utils.castView(view, R.id.value, "field 'value'", TextView.class);
    valueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_liuliang = Utils.findRequiredViewAsType(source, R.id.ly_liuliang, "field 'ly_liuliang'", LinearLayout.class);
    // The field inputType is filled from the id input_type; the names differ, so a rename on
    // either side must keep this pairing.
    target.inputType = Utils.findRequiredViewAsType(source, R.id.input_type, "field 'inputType'", ImageView.class);
    target.ly_all = Utils.findRequiredViewAsType(source, R.id.ly_all, "field 'ly_all'", LinearLayout.class);
    target.ly_btn = Utils.findRequiredViewAsType(source, R.id.ly_btn, "field 'ly_btn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GrantsFragment target = this.target;
    // A second call fails here because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameNumberTv = null;
    target.typeTv = null;
    target.recycler = null;
    target.recycler_jihuo = null;
    target.recycler_dabiao = null;
    target.recycler_zenzhi = null;
    target.noDataLin = null;
    target.content = null;
    target.value = null;
    target.ly_liuliang = null;
    target.inputType = null;
    target.ly_all = null;
    target.ly_btn = null;

    // Detaching the listener drops its reference to the fragment, then the view field itself is
    // released.
    valueView.setOnClickListener(null);
    valueView = null;
  }
}
