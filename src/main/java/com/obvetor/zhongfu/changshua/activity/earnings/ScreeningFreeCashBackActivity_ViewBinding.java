/*
 * Butter Knife binding for ScreeningFreeCashBackActivity: it sends clicks on the reset, submit,
 * template, trade-time and credit-time views to the activity's onClick. Each listener is a
 * DebouncingOnClickListener, and each view is held in a field so unbind can detach its listener.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class ScreeningFreeCashBackActivity_ViewBinding implements Unbinder {
    private ScreeningFreeCashBackActivity target;

    private View view1583;
    private View view1587;
    private View view1883;
    private View view1039;
    private View view1095;

    /**
     * findRequiredView throws if an id is absent from source, so a layout without any of these
     * five views fails at bind time rather than on click.
     */
    public ScreeningFreeCashBackActivity_ViewBinding(ScreeningFreeCashBackActivity target, View source) {
        this.target = target;

        View view = source;
        view1583 = Utils.findRequiredView(view, R.id.btn_filter_reset, "method 'onClick'");
        view1583.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1587 = Utils.findRequiredView(view, R.id.btn_filter_submit, "method 'onClick'");
        view1587.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1883 = Utils.findRequiredView(view, R.id.tv_screening_freeCashBack_template, "method 'onClick'");
        view1883.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1039 = Utils.findRequiredView(view, R.id.tv_filter_trans_time, "method 'onClick'");
        view1039.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1095 = Utils.findRequiredView(view, R.id.tv_filter_credit_time, "method 'onClick'");
        view1095.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first call sets target to null; after that no listener
        // points back to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view1583.setOnClickListener(null);
        view1583 = null;
        view1587.setOnClickListener(null);
        view1587 = null;
        view1883.setOnClickListener(null);
        view1883 = null;
        view1039.setOnClickListener(null);
        view1039 = null;
        view1095.setOnClickListener(null);
        view1095 = null;
    }
}
