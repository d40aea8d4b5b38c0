/*
 * Connects JuniorPartnerActivity's view fields to layout views by id and routes clicks on the add,
 * check-all and remove views to its onClick. unbind reverses the binding: it nulls the fields,
 * detaches the listeners and refuses a second call.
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

public class JuniorPartnerActivity_ViewBinding implements Unbinder {
  private JuniorPartnerActivity target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View addBlackMangerView;

  private View checkView;

  private View addView;

  public JuniorPartnerActivity_ViewBinding(final JuniorPartnerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field type; the quoted description
    // names the field in the error raised when the view is missing.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.checkAllImg = Utils.findRequiredViewAsType(source, R.id.checkAllImg, "field 'checkAllImg'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.checkAllLin = Utils.findRequiredViewAsType(source, R.id.checkAllLin, "field 'checkAllLin'", LinearLayout.class);
    // addBlackManger is both a field and a click target, so it is found once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.addBlackManger, "field 'addBlackManger' and method 'onClick'");
    target.addBlackManger = Utils.castView(view, R.id.addBlackManger, "field 'addBlackManger'", TextView.class);
    addBlackMangerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The check and remove views only get click listeners and are stored in no activity field.
    view = Utils.findRequiredView(source, R.id.check, "method 'onClick'");
    checkView = view;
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
    JuniorPartnerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.checkAllImg = null;
    target.number = null;
    target.checkAllLin = null;
    target.addBlackManger = null;

    // Listeners are detached so the views no longer refer back to the activity.
    addBlackMangerView.setOnClickListener(null);
    addBlackMangerView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
