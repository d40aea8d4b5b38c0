/*
 * Connects RateUpdataLogsActivity's four view fields to their views in the layout, in the way
 * Butter Knife does. unbind clears them, and it may be called only once.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class RateUpdataLogsActivity_ViewBinding implements Unbinder {
    private RateUpdataLogsActivity target;

    public RateUpdataLogsActivity_ViewBinding(RateUpdataLogsActivity rateUpdataLogsActivity, View view) {
        this.target = rateUpdataLogsActivity;
        // Each lookup is required, so a layout without the id fails at binding time with a message
        // naming the field.
        rateUpdataLogsActivity.titlebarView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titlebarView'", TitlebarView.class);
        rateUpdataLogsActivity.recycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        rateUpdataLogsActivity.noDataLin = Utils.findRequiredViewAsType(view, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
        rateUpdataLogsActivity.search = Utils.findRequiredViewAsType(view, R.id.search2, "field 'search'", EditText.class);
    }

    @Override
    public void unbind() {
        RateUpdataLogsActivity rateUpdataLogsActivity = this.target;
        // The target is cleared first, so a second call reaches the throw.
        if (rateUpdataLogsActivity != null) {
            this.target = null;
            rateUpdataLogsActivity.titlebarView = null;
            rateUpdataLogsActivity.recycler = null;
            rateUpdataLogsActivity.noDataLin = null;
            rateUpdataLogsActivity.search = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
