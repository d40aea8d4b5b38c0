/*
 * Finds the activity's views by id, writes them into its fields, and sends clicks on the day,
 * month and query views to its onClick through debouncing listeners. The three clickable views are
 * kept in fields so that unbind can remove their listeners. unbind also nulls the activity's
 * fields and may run only once.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class MachinesActivateDetailsActivity_ViewBinding implements Unbinder {
    private MachinesActivateDetailsActivity target;

    /**
     * Clicked views, held so that unbind can detach their listeners.
     */
    private View view2131231127;
    private View view2131231651;
    private View view2131232417;

    public MachinesActivateDetailsActivity_ViewBinding(final MachinesActivateDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        // day is both a bound field and a click source, so the view is found once and then cast.
        view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onClick'");
        target.day = Utils.castView(view, R.id.day, "field 'day'", TextView.class);
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
        view2131231651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.timerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'timerTv'", TextView.class);
        // query is only a click source and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.query, "method 'onClick'");
        view2131232417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MachinesActivateDetailsActivity target = this.target;
        // target is nulled on the first call, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.mRecyclerView = null;
        target.day = null;
        target.month = null;
        target.timerTv = null;

        // Removing the listeners stops clicks from reaching the released activity.
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
        view2131231651.setOnClickListener(null);
        view2131231651 = null;
        view2131232417.setOnClickListener(null);
        view2131232417 = null;
    }
}
