/*
 * Binds the frozen-cashback detail screen's text views and title bar to views looked up by id
 * under the given root view, and clears them again on unbind. The constructor fills every field
 * through ButterKnife's required-view lookup, so a layout that lacks one of these ids, or holds a
 * view of another type there, fails as soon as the binding is built. unbind nulls the same fields
 * and the stored target, so the activity no longer holds those views.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class FreezeCashbackDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It is kept only so that unbind can reach them, and it
     * is null once bindings have been cleared.
     */
    private FreezeCashbackDetailsActivity target;

    /**
     * Must be given the view that contains the activity's layout. The quoted field names are used
     * only in the error message when a lookup fails.
     */
    public FreezeCashbackDetailsActivity_ViewBinding(FreezeCashbackDetailsActivity freezeCashbackDetailsActivity, View view) {
        this.target = freezeCashbackDetailsActivity;
        freezeCashbackDetailsActivity.freezeOrderNumber = (TextView) Utils.findRequiredViewAsType(view, R.id.freeze_order_number, "field 'freezeOrderNumber'", TextView.class);
        freezeCashbackDetailsActivity.businessName = (TextView) Utils.findRequiredViewAsType(view, R.id.business_name, "field 'businessName'", TextView.class);
        freezeCashbackDetailsActivity.machineSN = (TextView) Utils.findRequiredViewAsType(view, R.id.machine_SN, "field 'machineSN'", TextView.class);
        freezeCashbackDetailsActivity.productType = (TextView) Utils.findRequiredViewAsType(view, R.id.product_type, "field 'productType'", TextView.class);
        freezeCashbackDetailsActivity.revenueTemplate = (TextView) Utils.findRequiredViewAsType(view, R.id.revenue_template, "field 'revenueTemplate'", TextView.class);
        freezeCashbackDetailsActivity.freezeType = (TextView) Utils.findRequiredViewAsType(view, R.id.freezeType, "field 'freezeType'", TextView.class);
        freezeCashbackDetailsActivity.freezingTime = (TextView) Utils.findRequiredViewAsType(view, R.id.freezing_time, "field 'freezingTime'", TextView.class);
        freezeCashbackDetailsActivity.expireDate = (TextView) Utils.findRequiredViewAsType(view, R.id.expire_date, "field 'expireDate'", TextView.class);
        // The field cashBackTime is bound to the layout id caskBack_time. Renaming either one
        // means changing this line as well.
        freezeCashbackDetailsActivity.cashBackTime = (TextView) Utils.findRequiredViewAsType(view, R.id.caskBack_time, "field 'cashBackTime'", TextView.class);
        freezeCashbackDetailsActivity.money = (TextView) Utils.findRequiredViewAsType(view, R.id.money, "field 'money'", TextView.class);
        // The title bar uses the shared id title, as the list screen's binding does.
        freezeCashbackDetailsActivity.titlebarView = (TitlebarView) Utils.findRequiredViewAsType(view, R.id.title, "field 'titlebarView'", TitlebarView.class);
        freezeCashbackDetailsActivity.chuzhang_type = (TextView) Utils.findRequiredViewAsType(view, R.id.chuzhang_type, "field 'chuzhang_type'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable and the field is cleared before the views are
        // nulled. A second call then finds null and reaches the throw below.
        FreezeCashbackDetailsActivity freezeCashbackDetailsActivity = this.target;
        if (freezeCashbackDetailsActivity != null) {
            this.target = null;
            freezeCashbackDetailsActivity.freezeOrderNumber = null;
            freezeCashbackDetailsActivity.businessName = null;
            freezeCashbackDetailsActivity.machineSN = null;
            freezeCashbackDetailsActivity.productType = null;
            freezeCashbackDetailsActivity.revenueTemplate = null;
            freezeCashbackDetailsActivity.freezeType = null;
            freezeCashbackDetailsActivity.freezingTime = null;
            freezeCashbackDetailsActivity.expireDate = null;
            freezeCashbackDetailsActivity.cashBackTime = null;
            freezeCashbackDetailsActivity.money = null;
            freezeCashbackDetailsActivity.titlebarView = null;
            freezeCashbackDetailsActivity.chuzhang_type = null;
            return;
        }
        // Reached only when unbind runs again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
