/*
 * Connects a BlackMangerActivity to its inflated layout. Seven views are looked up by resource id
 * into the activity's fields, and three of them get debounced click listeners. All three listeners
 * call the activity's onClick, which branches on the view id. The clickable views are kept here so
 * that unbind can detach their listeners. unbind clears the activity's fields and listeners and
 * may run only once; a second call throws IllegalStateException.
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

public class BlackMangerActivity_ViewBinding implements Unbinder {
  private BlackMangerActivity target;

  private View viewAddBlackManger;

  private View viewCheckAll;

  private View viewAdd;

  public BlackMangerActivity_ViewBinding(final BlackMangerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing from source or the view
    // has another type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.check_all_img, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.check_all_lin, "field 'checkAllLin'", LinearLayout.class);
    // add_black_manger is both a field and a click target, so it is found once, cast for the
    // field, and reused for the listener; the message names both uses in the error raised if it is
    // missing.
    view = Utils.findRequiredView(source, R.id.add_black_manger, "field 'addBlackManger' and method 'onClick'");
    target.addBlackManger = Utils.castView(view, R.id.add_black_manger, "field 'addBlackManger'", TextView.class);
    viewAddBlackManger = view;
    // The debouncing base class filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all, "method 'onClick'");
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BlackMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the guard above.
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.checkAllLin = null;
    target.addBlackManger = null;

    // Listeners are removed as well as fields, because each anonymous listener holds the activity.
    viewAddBlackManger.setOnClickListener(null);
    viewAddBlackManger = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
