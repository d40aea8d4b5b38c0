/*
 * Puts AccessoryListActivity's list, title bar and empty-state layout into its fields from the
 * inflated view tree, and clears them again in unbind, which may run only once for each binding.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryListActivity_ViewBinding implements Unbinder {
    private AccessoryListActivity target;

    public AccessoryListActivity_ViewBinding(AccessoryListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected class, and
        // the message names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_survey_discern, "field 'mRecyclerView'", LRecyclerView.class);
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);

        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AccessoryListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of clearing twice.
        this.target = null;

        target.mRecyclerView = null;
        target.titlebarView = null;
        target.noDataLin = null;
    }
}
