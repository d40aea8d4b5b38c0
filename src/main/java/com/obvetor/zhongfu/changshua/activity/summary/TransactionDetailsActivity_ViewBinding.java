/*
 * Binds TransactionDetailsActivity's views from a root view and sends clicks on the day, month and
 * type-row views to the activity's single onClick, which must tell them apart by view id. The
 * constructor fills the activity's fields and keeps the three clickable views. unbind clears both
 * the fields and the listeners, and it may run only once.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  private TransactionDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same TextView is also stored in the
   * activity's day field.
   */
  private View dayView;

  private View monthView;

  /**
   * Holds the typeLin row, which is bound for clicks only and has no field on the activity.
   */
  private View timerView;

  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", LRecyclerView.class);
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onClick'");
    target.day = Utils.castView(view, R.id.day, "field 'day'", TextView.class);
    dayView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'timerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.typeLin, "method 'onClick'");
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.mRecyclerView = null;
    target.day = null;
    target.month = null;
    target.timerTv = null;

    dayView.setOnClickListener(null);
    dayView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    timerView.setOnClickListener(null);
    timerView = null;
  }
}
