/*
 * Connects the activity's view fields and its two click targets to the inflated layout, and undoes
 * this in unbind. The constructor looks up each required id and assigns it to the matching field,
 * then gives checkAll and add a debouncing listener that forwards to onClick. unbind may run only
 * once; a second call throws IllegalStateException because target is already null.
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

public class AddJuniorPartnerActivity_ViewBinding implements Unbinder {
  private AddJuniorPartnerActivity target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View viewCheckAll;

  private View viewAdd;

  public AddJuniorPartnerActivity_ViewBinding(final AddJuniorPartnerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the quoted field in the message.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.checkAllImg, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.checkAllLin, "field 'checkAllLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkAll, "method 'onClick'");
    viewCheckAll = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // produces one onClick.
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
    AddJuniorPartnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.checkAllLin = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
