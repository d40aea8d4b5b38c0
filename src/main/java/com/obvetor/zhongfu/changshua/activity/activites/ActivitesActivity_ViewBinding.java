/*
 * Binds ActivitesActivity's annotated fields to the views in source, and sends clicks on qrcode,
 * history and back to target.onClick through debouncing listeners. The constructor finds each view
 * by id, checks that it exists and casts it, and keeps the three clickable views so unbind can
 * remove their listeners. unbind clears every field and listener and may run only once; a second
 * call throws IllegalStateException.
 */
package com.obvetor.zhongfu.changshua.activity.activites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;

public class ActivitesActivity_ViewBinding implements Unbinder {
  private ActivitesActivity target;

  /**
   * Held only so unbind can detach the click listener. history and back are bound for clicks alone
   * and have no field in the activity.
   */
  private View qrcodeView;

  private View historyView;

  private View backView;

  public ActivitesActivity_ViewBinding(final ActivitesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType reports the quoted field name if the id is missing or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", ImageView.class);
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    // qrcode is both a field and a click target, so it is found once, cast, and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.qrcode, "field 'qrcode' and method 'onClick'");
    target.qrcode = Utils.castView(view, R.id.qrcode, "field 'qrcode'", ImageView.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.searchRel = Utils.findRequiredViewAsType(source, R.id.search_rel, "field 'searchRel'", RelativeLayout.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitesActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBg = null;
    target.titleRel = null;
    target.search = null;
    target.searchImg = null;
    target.qrcode = null;
    target.line = null;
    target.searchRel = null;
    target.noDataLin = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
