/*
 * Binds the title bar, the paging list and the empty-state layout of
 * TransactionDetailsChildListActivity from a root view, with no click handlers; unbind clears the
 * three fields and throws if called a second time.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransactionDetailsChildListActivity_ViewBinding implements Unbinder {
  private TransactionDetailsChildListActivity target;

  public TransactionDetailsChildListActivity_ViewBinding(
      TransactionDetailsChildListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain all three.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionDetailsChildListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.mRecyclerView = null;
    target.noDataLin = null;
  }
}
