/*
 * Connects AddBlackMangerActivity's annotated fields to views found by id under the source view.
 * The check_all and add views are routed to the activity's onClick through debouncing listeners.
 * unbind clears the fields and listeners and can run only once.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AddBlackMangerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private AddBlackMangerActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View checkAllView;

    private View addView;

    public AddBlackMangerActivity_ViewBinding(final AddBlackMangerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has another type; the description string names the
        // field in that error.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'noDataLin'", LinearLayout.class);
        target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.checkAll_img, "field 'checkAllImg'", ImageView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.checkAll_lin, "field 'checkAllLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.check_all, "method 'onClick'");
        checkAllView = view;
        // Filters out repeat clicks fired in quick succession before passing the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBlackMangerActivity target = this.target;
        // A second call fails rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.recycler = null;
        target.noDataLin = null;
        target.checkAllImg = null;
        target.number = null;
        target.checkAllLin = null;

        // Detaching the listeners stops the views from calling back into the activity after
        // unbinding.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
