/*
 * Connects RegisterActivity's layout to its fields and click handler, and undoes that on unbind.
 * The constructor looks up each required view in source, casts nine of them into the activity's
 * fields, and gives seven clickable views a DebouncingOnClickListener that forwards to
 * target.onClick. Those seven views are kept in fields so unbind can remove their listeners.
 * unbind also nulls the activity's view fields and refuses a second call.
 */
package com.obvetor.zhongfu.changshua.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated call is detected.
   */
  private RegisterActivity target;

  /**
   * Each view field keeps one clicked view so its listener can be cleared later; together they
   * match the seven ids in the activity's OnClick list.
   */
  private View view2131231297;

  private View view2131230857;

  private View view2131231815;

  private View view2131231088;

  private View view2131231823;

  private View view2131231993;

  private View view2131231346;

  /**
   * Views are looked up once here, so source must already hold the inflated layout; the string
   * passed with each lookup names the field or method that view serves.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referralCode, "field 'referralCode'", EditText.class);
    // getSmsCode is both a bound field and a click source, so a single lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.getSmsCode, "field 'getSmsCode' and method 'onClick'");
    target.getSmsCode = Utils.castView(view, R.id.getSmsCode, "field 'getSmsCode'", TextView.class);
    view2131231297 = view;
    // Each listener only forwards the clicked view; the id switch in onClick decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_img2, "field 'agreementImg2' and method 'onClick'");
    target.agreementImg2 = Utils.castView(view, R.id.agreement_img2, "field 'agreementImg2'", ImageView.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policyTv, "field 'policyTv' and method 'onClick'");
    target.policyTv = Utils.castView(view, R.id.policyTv, "field 'policyTv'", TextView.class);
    view2131231815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperative_risk_management_norms, "field 'cooperativeRiskManagementNorms' and method 'onClick'");
    target.cooperativeRiskManagementNorms = Utils.castView(view, R.id.cooperative_risk_management_norms, "field 'cooperativeRiskManagementNorms'", TextView.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyAgreement, "field 'privacyPolicyAgreement' and method 'onClick'");
    target.privacyPolicyAgreement = Utils.castView(view, R.id.privacyPolicyAgreement, "field 'privacyPolicyAgreement'", TextView.class);
    view2131231823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submit and back have no activity fields, only listeners, so they are looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131231993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.phone = null;
    target.passWord = null;
    target.code = null;
    target.referralCode = null;
    target.getSmsCode = null;
    target.agreementImg2 = null;
    target.policyTv = null;
    target.cooperativeRiskManagementNorms = null;
    target.privacyPolicyAgreement = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
    view2131231993.setOnClickListener(null);
    view2131231993 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
  }
}
