/*
 * Connects the cash-back screen's view fields to views found in the given root by resource id, and
 * gives six clickable views debounced listeners that all call the activity's one onClick method.
 * The constructor does all lookups and wiring, so the fields can be used only after it has run.
 * unbind reverses the work: it clears the target first, then nulls the fields and removes each
 * listener. Each view with a listener is kept in its own private field so unbind can reach it
 * again.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenStandardCashBackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value marks the binding as already
     * cleared.
     */
    private ScreenStandardCashBackActivity target;

    /**
     * Each of these six fields keeps a view that was given a listener, only so unbind can detach
     * it; viewBackRl holds the btn_scan view.
     */
    private View viewBackRl;
    private View viewRevenueTemplateRl;
    private View viewClaimStatusRl;
    private View viewEntryStatusRl;
    private View viewSubmissionTv;
    private View viewResetTv;

    /**
     * Utils.findRequiredView and findRequiredViewAsType fail when the id is absent from source, so
     * a layout missing any of these ids fails here, at bind time, not at first use.
     */
    public ScreenStandardCashBackActivity_ViewBinding(final ScreenStandardCashBackActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.edit_sn = Utils.findRequiredViewAsType(source, R.id.edit_sn, "field 'edit_sn'", EditText.class);
        target.revenueTemplateTv = Utils.findRequiredViewAsType(source, R.id.revenue_template, "field 'revenueTemplateTv'", TextView.class);
        target.claimStatusTv = Utils.findRequiredViewAsType(source, R.id.claim_status_tv, "field 'claimStatusTv'", TextView.class);
        target.entryStatusTv = Utils.findRequiredViewAsType(source, R.id.entry_status_tv, "field 'entryStatusTv'", TextView.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
        target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", TextView.class);
        // All six click targets call the same target.onClick, so that method must tell them apart
        // by view id.
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClick'");
        viewBackRl = view;
        // The debouncing listener filters rapid repeat taps before doClick reaches the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.revenue_template_ll, "method 'onClick'");
        viewRevenueTemplateRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.claim_status_rl, "method 'onClick'");
        viewClaimStatusRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.entry_status_rl, "method 'onClick'");
        viewEntryStatusRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submission_tv, "method 'onClick'");
        viewSubmissionTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        viewResetTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenStandardCashBackActivity target = this.target;
        // Reading and clearing target before any other step makes a second unbind call throw
        // instead of working on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields means it keeps no references to these views after
        // unbind.
        target.titlebarView = null;
        target.edit_sn = null;
        target.revenueTemplateTv = null;
        target.claimStatusTv = null;
        target.entryStatusTv = null;
        target.btn1 = null;
        target.btn3 = null;
        target.btn4 = null;

        // The anonymous listeners capture target, so removing them cuts the link from the views
        // back to the activity.
        viewBackRl.setOnClickListener(null);
        viewBackRl = null;
        viewRevenueTemplateRl.setOnClickListener(null);
        viewRevenueTemplateRl = null;
        viewClaimStatusRl.setOnClickListener(null);
        viewClaimStatusRl = null;
        viewEntryStatusRl.setOnClickListener(null);
        viewEntryStatusRl = null;
        viewSubmissionTv.setOnClickListener(null);
        viewSubmissionTv = null;
        viewResetTv.setOnClickListener(null);
        viewResetTv = null;
    }
}
