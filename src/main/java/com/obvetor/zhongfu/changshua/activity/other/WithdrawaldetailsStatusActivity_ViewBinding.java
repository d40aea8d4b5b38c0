/*
 * Connects the withdrawal status screen's view fields to views in its layout and clears them
 * again. The constructor looks up each view by id in the source view and stores it on the target
 * activity. unbind sets every one of those fields to null and drops the target reference.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class WithdrawaldetailsStatusActivity_ViewBinding implements Unbinder {
  private WithdrawaldetailsStatusActivity target;

  public WithdrawaldetailsStatusActivity_ViewBinding(WithdrawaldetailsStatusActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that failure message.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.withdrawOrderNumber = Utils.findRequiredViewAsType(source, R.id.withdrawOrderNumber, "field 'withdrawOrderNumber'", TextView.class);
    target.withdrawalAmount = Utils.findRequiredViewAsType(source, R.id.withdrawalAmount, "field 'withdrawalAmount'", TextView.class);
    target.withdrawalAccount = Utils.findRequiredViewAsType(source, R.id.withdrawalAccount, "field 'withdrawalAccount'", TextView.class);
    target.withdrawalFee = Utils.findRequiredViewAsType(source, R.id.withdrawalFee, "field 'withdrawalFee'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // The two connector lines are plain View fields, so they are looked up without a type cast.
    target.img1Line = Utils.findRequiredView(source, R.id.img1Line, "field 'img1Line'");
    target.statusTv1 = Utils.findRequiredViewAsType(source, R.id.statusTv1, "field 'statusTv1'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img2Line = Utils.findRequiredView(source, R.id.img2Line, "field 'img2Line'");
    target.statusTv2 = Utils.findRequiredViewAsType(source, R.id.statusTv2, "field 'statusTv2'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.statusTv3 = Utils.findRequiredViewAsType(source, R.id.statusTv3, "field 'statusTv3'", TextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawaldetailsStatusActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields lets the activity be collected even though
    // this binder outlives it.
    this.target = null;

    target.titlebarView = null;
    target.withdrawOrderNumber = null;
    target.withdrawalAmount = null;
    target.withdrawalAccount = null;
    target.withdrawalFee = null;
    target.img1 = null;
    target.img1Line = null;
    target.statusTv1 = null;
    target.time1 = null;
    target.img2 = null;
    target.img2Line = null;
    target.statusTv2 = null;
    target.time2 = null;
    target.img3 = null;
    target.statusTv3 = null;
    target.time3 = null;
  }
}
