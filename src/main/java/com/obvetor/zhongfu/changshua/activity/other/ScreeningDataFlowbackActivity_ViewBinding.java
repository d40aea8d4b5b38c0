/*
 * Connects the activity's onClick method to the reset, confirm, template, transaction-time and
 * credit-time views found under a root view, and detaches them again on unbind. The constructor
 * looks up each view as required and wraps the call in Butter Knife's DebouncingOnClickListener.
 * The five view references are kept only so that unbind can remove their listeners.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;

public class ScreeningDataFlowbackActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: it becomes null in unbind, and unbind checks it to reject a
     * second call.
     */
    private ScreeningDataFlowbackActivity activity;

    private View resetView;
    private View confirmView;
    private View templateView;
    private View transTimeClickView;
    private View creditTimeClickView;

    /**
     * findRequiredView throws if an id is missing under source; the description string names the
     * bound method in that error.
     */
    public ScreeningDataFlowbackActivity_ViewBinding(ScreeningDataFlowbackActivity activity, View source) {
        this.activity = activity;

        // 重置按钮
        View btn_reset = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        resetView = btn_reset;
        btn_reset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // 确认按钮
        View btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = btn_confirm;
        btn_confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // 模板点击
        View tv_proceeds_template = Utils.findRequiredView(source, R.id.tv_proceeds_template, "method 'onClick'");
        templateView = tv_proceeds_template;
        tv_proceeds_template.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // 交易时间
        View tv_trans_time = Utils.findRequiredView(source, R.id.tv_trans_time, "method 'onClick'");
        transTimeClickView = tv_trans_time;
        tv_trans_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // 入账时间
        View tv_credit_time = Utils.findRequiredView(source, R.id.tv_credit_time, "method 'onClick'");
        creditTimeClickView = tv_credit_time;
        tv_credit_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. Clearing each listener drops its reference to
     * the activity, and nulling the view fields releases the views.
     */
    @Override
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // btn_reset
        resetView.setOnClickListener(null);
        resetView = null;

        // btn_confirm
        confirmView.setOnClickListener(null);
        confirmView = null;

        // tv_proceeds_template
        templateView.setOnClickListener(null);
        templateView = null;

        // tv_trans_time
        transTimeClickView.setOnClickListener(null);
        transTimeClickView = null;

        // tv_credit_time
        creditTimeClickView.setOnClickListener(null);
        creditTimeClickView = null;
    }
}
