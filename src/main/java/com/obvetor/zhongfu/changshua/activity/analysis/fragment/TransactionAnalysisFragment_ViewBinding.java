/*
 * Binds the fragment's two view fields, the list and the statistics time label, from the given
 * root view, and fails if either is missing. unbind clears them again.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;

public class TransactionAnalysisFragment_ViewBinding implements Unbinder {
    private TransactionAnalysisFragment target;

    public TransactionAnalysisFragment_ViewBinding(TransactionAnalysisFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        target.statisticsTime = Utils.findRequiredViewAsType(source, R.id.statisticsTime, "field 'statisticsTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionAnalysisFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
            target.statisticsTime = null;
        }
    }
}
