/*
 * Connects the reset and confirm views found in source to ScreeningActivity.onClick through
 * DebouncingOnClickListener, and keeps both views so unbind can detach them. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import com.obvetor.zhongfu.changshua.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScreeningActivity_ViewBinding implements Unbinder {
    private ScreeningActivity target;

    private View view2131231583;
    private View view2131231587;

    public ScreeningActivity_ViewBinding(final ScreeningActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the onClick
        // method in the error message.
        view = Utils.findRequiredView(source, R.id.resetLayout, "method 'onClick'");
        view2131231583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmLayout, "method 'onClick'");
        view2131231587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops their references to target.
        view2131231583.setOnClickListener(null);
        view2131231583 = null;
        view2131231587.setOnClickListener(null);
        view2131231587 = null;
    }
}
