/*
 * Connects DataRebateTempFragment's five annotated fields to views found by id in source, and
 * unbind releases them.
 */
package com.obvetor.zhongfu.changshua.fragment;

import com.obvetor.zhongfu.changshua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DataRebateTempFragment_ViewBinding implements Unbinder {
  private DataRebateTempFragment target;

  public DataRebateTempFragment_ViewBinding(DataRebateTempFragment target, View source) {
    this.target = target;

    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.valueLin = Utils.findRequiredViewAsType(source, R.id.valueLin, "field 'valueLin'", LinearLayout.class);
    // bottomView and lin3 are declared as plain View, so findRequiredView is used without a type
    // check, unlike the typed lookups around them.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.lin3 = Utils.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws IllegalStateException, because the first call sets target to
    // null before clearing the fields.
    DataRebateTempFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLin = null;
    target.valueLin = null;
    target.bottomView = null;
    target.lin3 = null;
    target.value = null;
  }
}
