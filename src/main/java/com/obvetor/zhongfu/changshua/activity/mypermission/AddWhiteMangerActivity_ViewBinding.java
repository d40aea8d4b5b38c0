/*
 * Connects an AddWhiteMangerActivity to its inflated layout. The constructor looks up six views by
 * resource id and stores them in the activity's fields. It then attaches click listeners to the
 * check_all and add views, and both listeners forward to the activity's single onClick, which
 * tells them apart by view id. The two clickable views are also kept here so that unbind can
 * detach them. unbind may run only once: it clears the activity's fields and listeners, and a
 * second call throws IllegalStateException.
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

public class AddWhiteMangerActivity_ViewBinding implements Unbinder {
  private AddWhiteMangerActivity target;

  private View viewCheckAll;

  private View viewAdd;

  public AddWhiteMangerActivity_ViewBinding(final AddWhiteMangerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing from source or the view
    // has another type, so the layout and the field types must agree.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.check_all_img, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.check_all_lin, "field 'checkAllLin'", LinearLayout.class);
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
    AddWhiteMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes any repeat call stop at the guard above.
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.checkAllLin = null;

    // Listeners are detached because each anonymous listener captured the activity, and the views
    // would otherwise still reach it.
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
