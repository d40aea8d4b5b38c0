/*
 * Connects the filter screen's views and click handling. The constructor looks up each required
 * view in source, stores it in the activity's fields, and routes clicks on the type label, scan,
 * confirm and clear views to the activity's onClick. Those four clickable views are also kept
 * here, so that unbind can detach their listeners and drop every reference. unbind may run only
 * once.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenTranscationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the marker for bindings already cleared.
     */
    private ScreenTranscationActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View viewTransactionType;
    private View viewScan;
    private View viewSure;
    private View viewClear;

    public ScreenTranscationActivity_ViewBinding(final ScreenTranscationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the described field, when the id is absent or the
        // view has the wrong type.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.edit_sn = Utils.findRequiredViewAsType(source, R.id.et_sn_name, "field 'edit_sn'", EditText.class);
        target.orderID = Utils.findRequiredViewAsType(source, R.id.et_ordernumber, "field 'orderID'", EditText.class);
        target.merchant = Utils.findRequiredViewAsType(source, R.id.et_merName, "field 'merchant'", EditText.class);
        // tv_typeType is both a bound field and a click source, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_typeType, "field 'transactionType' and method 'onClick'");
        target.transactionType = Utils.castView(view, R.id.tv_typeType, "field 'transactionType'", TextView.class);
        viewTransactionType = view;
        // DebouncingOnClickListener filters repeated clicks before onClick, which then applies its
        // own ClickThrottle check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onClick'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_sure, "method 'onClick'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_clear, "method 'onClick'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenTranscationActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.edit_sn = null;
        target.orderID = null;
        target.merchant = null;
        target.transactionType = null;

        // Each listener captures the activity, so removing it stops the views from holding a
        // reference to the activity.
        viewTransactionType.setOnClickListener(null);
        viewTransactionType = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
    }
}
