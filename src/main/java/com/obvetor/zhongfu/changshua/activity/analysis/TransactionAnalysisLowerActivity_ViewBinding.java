/*
 * Binds the four view fields of TransactionAnalysisLowerActivity from a root view and clears them
 * again on unbind.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransactionAnalysisLowerActivity_ViewBinding implements Unbinder {
    private TransactionAnalysisLowerActivity target;

    /**
     * Each lookup is required: if an id is absent from source or its view has another type, Butter
     * Knife throws instead of leaving the field null.
     */
    public TransactionAnalysisLowerActivity_ViewBinding(TransactionAnalysisLowerActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", LRecyclerView.class);
        target.statisticsTime = Utils.findRequiredViewAsType(source, R.id.statisticsTime, "field 'statisticsTime'", TextView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    }

    @Override
    public void unbind() {
        TransactionAnalysisLowerActivity target = this.target;
        // A second unbind fails here because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the binding no longer holds the activity once the
        // view fields are cleared.
        this.target = null;

        target.mRecyclerView = null;
        target.statisticsTime = null;
        target.noDataLin = null;
        target.titlebarView = null;
    }
}
