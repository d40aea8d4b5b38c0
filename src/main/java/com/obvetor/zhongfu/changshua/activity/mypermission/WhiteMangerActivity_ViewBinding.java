/*
 * Binds WhiteMangerActivity's title bar, list, empty panel, select-all row and icon, counter text,
 * search field and add entry to its fields. It also sends clicks on three views to the activity's
 * onClick(View), following ButterKnife's Unbinder contract. The constructor fills eight fields on
 * the target and keeps the three clickable views. unbind nulls those fields and clears the
 * listeners, and may be called only once.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class WhiteMangerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind detectable.
   */
  private WhiteMangerActivity target;

  private View addBlackMangerView;

  private View checkAllView;

  private View addView;

  /**
   * Each required lookup throws if its id is missing from source, so a layout without one of these
   * ids fails at bind time.
   */
  public WhiteMangerActivity_ViewBinding(final WhiteMangerActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.checkAllImg, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search2, "field 'search'", EditText.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.checkAllLin, "field 'checkAllLin'", LinearLayout.class);
    // addBlackManger is both a field and a click source, so its view is looked up once and then
    // cast to TextView. A view of another type under that id raises an exception.
    view = Utils.findRequiredView(source, R.id.addBlackManger, "field 'addBlackManger' and method 'onClick'");
    target.addBlackManger = Utils.castView(view, R.id.addBlackManger, "field 'addBlackManger'", TextView.class);
    addBlackMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // check_all and add have no fields of their own. They only forward clicks, which onClick
    // distinguishes by view id.
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onClick'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteMangerActivity target = this.target;
    // A repeated unbind finds target already null and fails here rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.search = null;
    target.checkAllLin = null;
    target.addBlackManger = null;

    // Clearing each listener releases the anonymous listener that references the activity, before
    // the view reference is dropped.
    addBlackMangerView.setOnClickListener(null);
    addBlackMangerView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
