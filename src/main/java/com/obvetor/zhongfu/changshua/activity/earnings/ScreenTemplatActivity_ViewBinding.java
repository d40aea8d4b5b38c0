/*
 * Sets the template list screen's title bar and RecyclerView fields from the root view and clears
 * both fields again on unbind.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ScreenTemplatActivity_ViewBinding implements Unbinder {
    private ScreenTemplatActivity target;

    /**
     * Both lookups fail if their id is missing from source.
     */
    public ScreenTemplatActivity_ViewBinding(ScreenTemplatActivity target, View source) {
        this.target = target;

        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScreenTemplatActivity target = this.target;
        // target is cleared first, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.recycler = null;
    }
}
