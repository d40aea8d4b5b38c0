/*
 * Connects the three @BindView fields of StandardCashBackActivity to their views in the inflated
 * layout and releases them on unbind. The constructor must run before the activity touches those
 * fields.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * 达标返现
 */

public class StandardCashBackActivity_ViewBinding implements Unbinder {
  private StandardCashBackActivity target;

  /**
   * Each lookup throws if the id is missing or the view has a different type, so a layout change
   * shows up at bind time.
   */
  public StandardCashBackActivity_ViewBinding(StandardCashBackActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StandardCashBackActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
