/*
 * Connects the activity's bound fields to views in the source layout by id, and sends clicks from
 * eight views to the activity's single onClick, whose switch then decides what to do by view id.
 * Each lookup is required, so a layout missing one of these ids fails as soon as the binding is
 * built. References to the clickable views are kept only so that unbind can detach their listeners
 * and clear the activity's fields; unbind is valid once, and a second call throws.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivationRateScreenActivity_ViewBinding implements Unbinder {
    private ActivationRateScreenActivity target;

    /**
     * Kept after construction only so that unbind can remove each click listener.
     */
    private View btn1View;
    private View btn2View;
    private View activationRateTvView;
    private View variableView;
    private View partnerInformationView;
    private View imageSortView;
    private View resetView;
    private View confirmView;

    public ActivationRateScreenActivity_ViewBinding(final ActivationRateScreenActivity target,View source) {
        this.target = target;

        View view;
        // Views that are not clickable are looked up and cast in one step; the clickable ones are
        // found first, so the same view can be both stored and given a listener.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
        target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
        btn1View = view;
        // DebouncingOnClickListener drops a click that arrives right after another accepted click,
        // which keeps a double tap from toggling a machine type twice or confirming twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activationRate_tv, "field 'activationRateTv' and method 'onClick'");
        target.activationRateTv = Utils.castView(view, R.id.activationRate_tv, "field 'activationRateTv'", TextView.class);
        activationRateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.variable, "field 'variable' and method 'onClick'");
        target.variable = Utils.castView(view, R.id.variable, "field 'variable'", EditText.class);
        variableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", TextView.class);
        target.activationRateTitle = Utils.findRequiredViewAsType(source, R.id.activationRate_title, "field 'activationRateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.partner_information, "field 'partnerInformation' and method 'onClick'");
        target.partnerInformation = Utils.castView(view, R.id.partner_information, "field 'partnerInformation'", LinearLayout.class);
        partnerInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_sort, "field 'image_sort' and method 'onClick'");
        target.image_sort = Utils.castView(view, R.id.image_sort, "field 'image_sort'", ImageView.class);
        imageSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Reset and confirm have no field in the activity; they only need a listener, so only the
        // view reference is kept.
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivationRateScreenActivity target = this.target;
        // The cleared target marks the binding as spent, so a repeated unbind fails here instead
        // of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the layout's views.
        target.titlebarView = null;
        target.btn1 = null;
        target.btn2 = null;
        target.activationRateTv = null;
        target.arrow = null;
        target.variable = null;
        target.settlement = null;
        target.activationRateTitle = null;
        target.partnerInformation = null;
        target.image_sort = null;

        // Removing each listener drops the anonymous listener that holds the activity, and then
        // the stored view reference is cleared.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        activationRateTvView.setOnClickListener(null);
        activationRateTvView = null;
        variableView.setOnClickListener(null);
        variableView = null;
        partnerInformationView.setOnClickListener(null);
        partnerInformationView = null;
        imageSortView.setOnClickListener(null);
        imageSortView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
