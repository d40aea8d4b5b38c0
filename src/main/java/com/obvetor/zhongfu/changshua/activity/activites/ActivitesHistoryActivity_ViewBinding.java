/*
 * Fills the four @BindView fields of ActivitesHistoryActivity from its layout and clears them
 * again. The constructor looks up each id under source; findRequiredViewAsType throws, naming the
 * field, if a view is missing or has another type. unbind sets the fields and the stored target to
 * null, so a second unbind throws IllegalStateException.
 */
package com.obvetor.zhongfu.changshua.activity.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivitesHistoryActivity_ViewBinding implements Unbinder {
  private ActivitesHistoryActivity target;

  public ActivitesHistoryActivity_ViewBinding(ActivitesHistoryActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recycler'", LRecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search2, "field 'search'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitlebarView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivitesHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.search = null;
    target.title = null;
    target.noDataLin = null;
  }
}
