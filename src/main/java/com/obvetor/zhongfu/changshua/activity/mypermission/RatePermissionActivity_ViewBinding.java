/*
 * Connects RatePermissionActivity's fields and click handler to the views in its layout, in the
 * way Butter Knife does. The constructor finds three required views, and it sends clicks on three
 * more to target.onClick through a DebouncingOnClickListener. unbind reverses this, and it may be
 * called only once.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import com.obvetor.zhongfu.changshua.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class RatePermissionActivity_ViewBinding implements Unbinder {
    private RatePermissionActivity target;

    /**
     * The clickable views are kept so that unbind can take their listeners off.
     */
    private View view2131231332;
    private View view2131231478;
    private View view2131231480;

    public RatePermissionActivity_ViewBinding(final RatePermissionActivity target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recycler'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
        view2131231478 = view;
        // DebouncingOnClickListener drops fast repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rule_tip, "method 'onClick'");
        view2131231332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_update_logs, "method 'onClick'");
        view2131231480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RatePermissionActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.noDataLin = null;
        target.title = null;

        view2131231478.setOnClickListener(null);
        view2131231478 = null;
        view2131231332.setOnClickListener(null);
        view2131231332 = null;
        view2131231480.setOnClickListener(null);
        view2131231480 = null;
    }
}
