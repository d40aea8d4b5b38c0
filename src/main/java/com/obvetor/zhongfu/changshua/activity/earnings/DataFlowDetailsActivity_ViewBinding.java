/*
 * Connects DataFlowDetailsActivity's view fields to the views in its inflated layout and releases
 * them again. The constructor looks each view up by id in source and casts it to the field's type,
 * and unbind sets the same eleven fields back to null. A binding can be unbound only once.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DataFlowDetailsActivity_ViewBinding implements Unbinder {
    private DataFlowDetailsActivity target;

    public DataFlowDetailsActivity_ViewBinding(DataFlowDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view is not of the requested class, so the layout and the fields must
        // match.
        target.freezeOrderNumber = Utils.findRequiredViewAsType(source, R.id.freeze_order_number, "field 'freezeOrderNumber'", TextView.class);
        target.transTime = Utils.findRequiredViewAsType(source, R.id.trans_time, "field 'transTime'", TextView.class);
        target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
        target.machineSN = Utils.findRequiredViewAsType(source, R.id.machine_SN, "field 'machineSN'", TextView.class);
        target.productType = Utils.findRequiredViewAsType(source, R.id.product_type, "field 'productType'", TextView.class);
        target.revenueTemplate = Utils.findRequiredViewAsType(source, R.id.revenue_template, "field 'revenueTemplate'", TextView.class);
        target.cashBackTime = Utils.findRequiredViewAsType(source, R.id.cash_back_time, "field 'cashBackTime'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.merchantID = Utils.findRequiredViewAsType(source, R.id.merchant_ID, "field 'merchantID'", TextView.class);
        target.chuzhang_type = Utils.findRequiredViewAsType(source, R.id.chuzhang_type, "field 'chuzhang_type'", TextView.class);
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    }

    @Override
    public void unbind() {
        DataFlowDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call hits the null check above
        // and throws instead of passing without notice.
        this.target = null;

        // Nulling the fields drops the activity's references to its views so they can be
        // garbage-collected.
        target.freezeOrderNumber = null;
        target.transTime = null;
        target.businessName = null;
        target.machineSN = null;
        target.productType = null;
        target.revenueTemplate = null;
        target.cashBackTime = null;
        target.money = null;
        target.merchantID = null;
        target.chuzhang_type = null;
        target.titlebarView = null;
    }
}
