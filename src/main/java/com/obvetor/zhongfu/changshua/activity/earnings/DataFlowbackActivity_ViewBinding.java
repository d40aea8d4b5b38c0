/*
 * Binds DataFlowbackActivity's title bar, list and empty-state layout by id from the inflated view
 * and clears them again on unbind; a second unbind throws IllegalStateException.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DataFlowbackActivity_ViewBinding implements Unbinder {
    private DataFlowbackActivity target;

    public DataFlowbackActivity_ViewBinding(DataFlowbackActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has another type.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DataFlowbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that a repeated unbind is caught by the null check above.
        this.target = null;

        target.titlebarView = null;
        target.recycler = null;
        target.noDataLin = null;
    }
}
