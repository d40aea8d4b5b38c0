/*
 * Connects all seventeen @BindView fields of StandardCashBackDetailsActivity to views in its
 * layout by id, and sets each of them back to null on unbind. The constructor must run before
 * initViews writes to any of these views, since until then every field is null. Each field is set
 * once here and cleared once in unbind.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * 达标返现详情
 */

public class StandardCashBackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as released.
   */
  private StandardCashBackDetailsActivity target;

  /**
   * Each lookup throws if the id is missing from the layout or the view is not of the expected
   * class, and the quoted field name appears in the message. A layout mismatch therefore fails as
   * soon as the activity binds, not later when initViews sets text.
   */
  public StandardCashBackDetailsActivity_ViewBinding(StandardCashBackDetailsActivity target, View source) {
    this.target = target;

    target.freezeOrderNumber = Utils.findRequiredViewAsType(source, R.id.freeze_order_number, "field 'freezeOrderNumber'", TextView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
    target.machineSN = Utils.findRequiredViewAsType(source, R.id.machine_sn, "field 'machineSN'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
    target.revenueTemplate = Utils.findRequiredViewAsType(source, R.id.revenue_template, "field 'revenueTemplate'", TextView.class);
    target.assessmentCycle = Utils.findRequiredViewAsType(source, R.id.assessment_cycle, "field 'assessmentCycle'", TextView.class);
    target.assessmentAmount = Utils.findRequiredViewAsType(source, R.id.assessment_amount, "field 'assessmentAmount'", TextView.class);
    target.assessmentDate = Utils.findRequiredViewAsType(source, R.id.assessment_date, "field 'assessmentDate'", TextView.class);
    target.complianceTime = Utils.findRequiredViewAsType(source, R.id.compliance_time, "field 'complianceTime'", TextView.class);
    target.claimStatus = Utils.findRequiredViewAsType(source, R.id.claim_status, "field 'claimStatus'", TextView.class);
    target.collectionTime = Utils.findRequiredViewAsType(source, R.id.collection_time, "field 'collectionTime'", TextView.class);
    target.receivingPartner = Utils.findRequiredViewAsType(source, R.id.receiving_partner, "field 'receivingPartner'", TextView.class);
    target.entryStatus = Utils.findRequiredViewAsType(source, R.id.entry_status, "field 'entryStatus'", TextView.class);
    target.recordedTime = Utils.findRequiredViewAsType(source, R.id.recorded_time, "field 'recordedTime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.entryStatusHome = Utils.findRequiredViewAsType(source, R.id.entry_status_home, "field 'entryStatusHome'", TextView.class);
    // The title bar is bound last, but each lookup is independent of the others, so their order
    // has no effect.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
  }

  @Override
  public void unbind() {
    StandardCashBackDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freezeOrderNumber = null;
    target.businessName = null;
    target.machineSN = null;
    target.productType = null;
    target.revenueTemplate = null;
    target.assessmentCycle = null;
    target.assessmentAmount = null;
    target.assessmentDate = null;
    target.complianceTime = null;
    target.claimStatus = null;
    target.collectionTime = null;
    target.receivingPartner = null;
    target.entryStatus = null;
    target.recordedTime = null;
    target.money = null;
    target.entryStatusHome = null;
    target.titlebarView = null;
  }
}
