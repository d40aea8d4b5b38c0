/*
 * ButterKnife binding for the activity. The constructor finds the title bar, the empty-state
 * layout and the list by ID in the source view and assigns them to the activity's fields, and
 * unbind sets those fields back to null.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransationDetailsActivity_ViewBinding implements Unbinder {
    private TransationDetailsActivity target;

    public TransationDetailsActivity_ViewBinding(TransationDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        TransationDetailsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.noDataLin = null;
        target.mRecyclerView = null;
    }
}
