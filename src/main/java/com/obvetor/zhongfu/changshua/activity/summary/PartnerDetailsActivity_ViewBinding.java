/*
 * Binds PartnerDetailsActivity's four annotated views to their layout ids when the activity is
 * bound, and clears them again on unbind.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class PartnerDetailsActivity_ViewBinding implements Unbinder {
  private PartnerDetailsActivity target;

  public PartnerDetailsActivity_ViewBinding(PartnerDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or the view has another
    // type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler, "field 'mRecyclerView'", LRecyclerView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.m_time_text, "field 'timerTv'", TextView.class);
    target.typeLin = Utils.findRequiredViewAsType(source, R.id.m_type_lin, "field 'typeLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PartnerDetailsActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.mRecyclerView = null;
    target.timerTv = null;
    target.typeLin = null;
  }
}
