/*
 * Binds the four annotated views of CommercialDetailsActivity. The constructor looks each one up
 * by ID in the source view and assigns it to the target's field; Butter Knife's
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind nulls those
 * fields and rejects a second call.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class CommercialDetailsActivity_ViewBinding implements Unbinder {
    private CommercialDetailsActivity target;

    public CommercialDetailsActivity_ViewBinding(CommercialDetailsActivity target, View source) {
        this.target = target;

        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", LRecyclerView.class);
        target.timerTv = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'timerTv'", TextView.class);
        target.typeLin = Utils.findRequiredViewAsType(source, R.id.typeLin, "field 'typeLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommercialDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.mRecyclerView = null;
        target.timerTv = null;
        target.typeLin = null;
    }
}
