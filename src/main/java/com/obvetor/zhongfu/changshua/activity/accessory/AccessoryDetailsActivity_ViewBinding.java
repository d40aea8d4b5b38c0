/*
 * Binds AccessoryDetailsActivity's annotated fields to views found by id under source, and wires
 * the copy and template views to its onClick through debouncing listeners. The constructor must
 * run before the activity touches those fields. unbind nulls the fields and removes the listeners,
 * and may be called only once per binding.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryDetailsActivity_ViewBinding implements Unbinder {
  private AccessoryDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener it set; the copy view is held for the same
   * reason.
   */
  private View revenueTemplateView;

  private View copyView;

  public AccessoryDetailsActivity_ViewBinding(final AccessoryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, so a
    // layout change breaks binding at once.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.nameNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_nameNumber, "field 'nameNumberTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.idCardTV = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'idCardTV'", TextView.class);
    target.contactNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_contactNumber, "field 'contactNumberTV'", TextView.class);
    target.accountStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_accountStatus, "field 'accountStatusTV'", TextView.class);
    target.certificationStatusTV = Utils.findRequiredViewAsType(source, R.id.tv_certificationStatus, "field 'certificationStatusTV'", TextView.class);
    target.numberOfLowerLevelsTV = Utils.findRequiredViewAsType(source, R.id.tv_numberOfLowerLevels, "field 'numberOfLowerLevelsTV'", TextView.class);
    // Fetched as a plain View first because it serves both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.remove_template, "field 'revenueTemplate' and method 'onClick'");
    target.revenueTemplate = Utils.castView(view, R.id.remove_template, "field 'revenueTemplate'", TextView.class);
    revenueTemplateView = view;
    // The debouncing listener filters repeated clicks before onClick, which then applies its own
    // ClickThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.directSubordinateTv = Utils.findRequiredViewAsType(source, R.id.directSubordinate, "field 'directSubordinateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessoryDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance counts as unbound even before the fields are reset.
    this.target = null;

    target.titlebarView = null;
    target.nameNumberTV = null;
    target.nameTV = null;
    target.idCardTV = null;
    target.contactNumberTV = null;
    target.accountStatusTV = null;
    target.certificationStatusTV = null;
    target.numberOfLowerLevelsTV = null;
    target.revenueTemplate = null;
    target.copy = null;
    target.directSubordinateTv = null;

    revenueTemplateView.setOnClickListener(null);
    revenueTemplateView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
