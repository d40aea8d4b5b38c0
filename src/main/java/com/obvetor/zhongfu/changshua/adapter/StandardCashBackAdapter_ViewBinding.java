/*
 * Fills and clears the eight view fields that ButterKnife.bind sets on a StandardCashBackAdapter.
 * The constructor looks each view up by id in the source view and checks its type. unbind nulls
 * the fields and can run only once.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class StandardCashBackAdapter_ViewBinding implements Unbinder {
  private StandardCashBackAdapter target;

  public StandardCashBackAdapter_ViewBinding(StandardCashBackAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // class. The quoted field name goes into that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.machineTool = Utils.findRequiredViewAsType(source, R.id.machine_tool, "field 'machineTool'", TextView.class);
    target.cycle = Utils.findRequiredViewAsType(source, R.id.cycle, "field 'cycle'", TextView.class);
    target.assessmentAmount = Utils.findRequiredViewAsType(source, R.id.assessmentAmount, "field 'assessmentAmount'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.examTime, "field 'examTime'", TextView.class);
    target.complianceTime = Utils.findRequiredViewAsType(source, R.id.complianceTime, "field 'complianceTime'", TextView.class);
    target.collectionTime = Utils.findRequiredViewAsType(source, R.id.collectionTime, "field 'collectionTime'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardCashBackAdapter target = this.target;
    // A second unbind throws IllegalStateException, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails at the check above.
    this.target = null;

    target.rootView = null;
    target.machineTool = null;
    target.cycle = null;
    target.assessmentAmount = null;
    target.examTime = null;
    target.complianceTime = null;
    target.collectionTime = null;
    target.status = null;
  }
}
