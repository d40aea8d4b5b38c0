/*
 * Connects the filter screen's four view fields and five clickable rows or buttons to views found
 * in the root by id. Every click goes through a debounced listener into the activity's single
 * onClick, which switches on view id. unbind clears the target first, then nulls the activity's
 * fields and removes each stored listener.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenTranationDetailsActivity_ViewBinding implements Unbinder {
    private ScreenTranationDetailsActivity target;

    /**
     * Each view that gets a listener is kept here only so unbind can detach it.
     */
    private View viewTypesOfDepositsAndWithdrawalsRl;
    private View viewTypeOfChangeRl;
    private View viewDateOfDetailChangeRl;
    private View viewSubmissionTv;
    private View viewResetTv;

    /**
     * Every lookup fails if its id is missing from source, so a layout missing any id fails at
     * bind time.
     */
    public ScreenTranationDetailsActivity_ViewBinding(final ScreenTranationDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.typesOfDepositsAndWithdrawals = Utils.findRequiredViewAsType(source, R.id.types_of_deposits_and_withdrawals, "field 'typesOfDepositsAndWithdrawals'", TextView.class);
        target.typeOfChange = Utils.findRequiredViewAsType(source, R.id.type_of_change, "field 'typeOfChange'", TextView.class);
        target.dateOfDetailChange = Utils.findRequiredViewAsType(source, R.id.date_of_detail_change, "field 'dateOfDetailChange'", TextView.class);
        // These five ids must match the ids listed in the activity's @OnClick annotation and its
        // switch; an id with no case is ignored there.
        view = Utils.findRequiredView(source, R.id.types_of_deposits_and_withdrawals_rl, "method 'onClick'");
        viewTypesOfDepositsAndWithdrawalsRl = view;
        // The debouncing listener filters rapid repeat taps, and the activity's ClickThrottle
        // check then runs on top of it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_of_change_rl, "method 'onClick'");
        viewTypeOfChangeRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_of_detail_change_rl, "method 'onClick'");
        viewDateOfDetailChangeRl = view;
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
        view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onClick'");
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
        ScreenTranationDetailsActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the activity with no references to the bound views.
        target.titlebarView = null;
        target.typesOfDepositsAndWithdrawals = null;
        target.typeOfChange = null;
        target.dateOfDetailChange = null;

        // The listeners capture target, so detaching them removes the views' path back to the
        // activity.
        viewTypesOfDepositsAndWithdrawalsRl.setOnClickListener(null);
        viewTypesOfDepositsAndWithdrawalsRl = null;
        viewTypeOfChangeRl.setOnClickListener(null);
        viewTypeOfChangeRl = null;
        viewDateOfDetailChangeRl.setOnClickListener(null);
        viewDateOfDetailChangeRl = null;
        viewSubmissionTv.setOnClickListener(null);
        viewSubmissionTv = null;
        viewResetTv.setOnClickListener(null);
        viewResetTv = null;
    }
}
