/*
 * Binds the frozen-cashback list screen's title bar, record list and empty-state layout to views
 * found by id, and nulls them on unbind. Each lookup uses ButterKnife's required-view check, so a
 * missing or mistyped id fails while the binding is built. A second unbind throws, because the
 * target has already been cleared.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class FreezecashbackActivity_ViewBinding implements Unbinder {
    private FreezecashbackActivity target;

    public FreezecashbackActivity_ViewBinding(FreezecashbackActivity freezecashbackActivity, View view) {
        this.target = freezecashbackActivity;
        freezecashbackActivity.titlebarView = (TitlebarView) Utils.findRequiredViewAsType(view, R.id.title, "field 'titlebarView'", TitlebarView.class);
        freezecashbackActivity.recycler = (LRecyclerView) Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        freezecashbackActivity.noDataLin = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.nodata_lin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FreezecashbackActivity freezecashbackActivity = this.target;
        // The target is cleared before the fields, so a repeated unbind falls through to the
        // exception.
        if (freezecashbackActivity != null) {
            this.target = null;
            freezecashbackActivity.titlebarView = null;
            freezecashbackActivity.recycler = null;
            freezecashbackActivity.noDataLin = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
