/*
 * Connects the transaction analysis screen's fields to the views in its layout and sends clicks
 * from fourteen views to the screen's single onClick handler. The constructor looks up each view
 * by resource ID and stores it in the screen's field where one exists. For clickable views it also
 * keeps its own reference so the listener can be removed later. unbind reverses both steps and can
 * run only once per binding, and the screen's fields are null afterwards, so they must not be used
 * after unbinding.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransactionAnalysisScreenActivity_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private TransactionAnalysisScreenActivity target;

  /**
   * Each View field below holds a clickable view only so unbind can clear its listener; these are
   * separate from the screen's own fields of the same name.
   */
  private View btn1;

  private View btn2;

  private View sortImage1;

  private View sortImage2;

  private View sortImage3;

  private View tranTv;

  private View tranVariable;

  private View averageTv;

  private View averageVariable;

  private View swipeTv;

  private View swipeVariable;

  private View partnerInformation;

  /**
   * The reset and submit views have no field on the screen, so these two are the only references
   * to them kept for unbinding.
   */
  private View clickTargetOne;

  private View clickTargetTwo;

  /**
   * source is the root to search; every lookup is required, so a layout missing any of these IDs
   * makes construction fail with an exception instead of leaving a null field.
   */
  public TransactionAnalysisScreenActivity_ViewBinding(
      final TransactionAnalysisScreenActivity target, View source) {
    this.target = target;

    View view;
    // Views bound without a listener, such as the title bar, the three arrows and settlement, are
    // not kept here because unbind has nothing to detach from them.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    // castView checks the found view against the field's type; a mismatched layout element fails
    // here, with the description string naming the field.
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1 = view;
    // The debouncing listener suppresses rapid repeat clicks, and every listener forwards the
    // clicked view, so onClick must tell the sources apart by the ID of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sort_1, "field 'image_sort_1' and method 'onClick'");
    target.image_sort_1 = Utils.castView(view, R.id.image_sort_1, "field 'image_sort_1'", ImageView.class);
    sortImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sort_2, "field 'image_sort_2' and method 'onClick'");
    target.image_sort_2 = Utils.castView(view, R.id.image_sort_2, "field 'image_sort_2'", ImageView.class);
    sortImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sort_3, "field 'image_sort_3' and method 'onClick'");
    target.image_sort_3 = Utils.castView(view, R.id.image_sort_3, "field 'image_sort_3'", ImageView.class);
    sortImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tran_tv, "field 'tranTv' and method 'onClick'");
    target.tranTv = Utils.castView(view, R.id.tran_tv, "field 'tranTv'", TextView.class);
    tranTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tranArrow = Utils.findRequiredViewAsType(source, R.id.tran_arrow, "field 'tranArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tran_variable, "field 'tranVariable' and method 'onClick'");
    // The three EditText inputs are also click-bound, so tapping them reaches the same onClick as
    // the buttons.
    target.tranVariable = Utils.castView(view, R.id.tran_variable, "field 'tranVariable'", EditText.class);
    tranVariable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.average_tv, "field 'averageTv' and method 'onClick'");
    target.averageTv = Utils.castView(view, R.id.average_tv, "field 'averageTv'", TextView.class);
    averageTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.averageArrow = Utils.findRequiredViewAsType(source, R.id.average_arrow, "field 'averageArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.average_variable, "field 'averageVariable' and method 'onClick'");
    target.averageVariable = Utils.castView(view, R.id.average_variable, "field 'averageVariable'", EditText.class);
    averageVariable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipe_tv, "field 'swipeTv' and method 'onClick'");
    target.swipeTv = Utils.castView(view, R.id.swipe_tv, "field 'swipeTv'", TextView.class);
    swipeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeArrow = Utils.findRequiredViewAsType(source, R.id.swipe_arrow, "field 'swipeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.swipe_variable, "field 'swipeVariable' and method 'onClick'");
    target.swipeVariable = Utils.castView(view, R.id.swipe_variable, "field 'swipeVariable'", EditText.class);
    swipeVariable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settlement = Utils.findRequiredViewAsType(source, R.id.settlement, "field 'settlement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.partnerInformation, "field 'partnerInformation' and method 'onClick'");
    target.partnerInformation = Utils.castView(view, R.id.partnerInformation, "field 'partnerInformation'", LinearLayout.class);
    partnerInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound for reset and submit; the screen gets no reference to either view.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    clickTargetOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    clickTargetTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionAnalysisScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the cleanup means any later unbind call throws, so the
    // cleanup runs at most once.
    this.target = null;

    target.titlebarView = null;
    target.btn1 = null;
    target.btn2 = null;
    target.image_sort_1 = null;
    target.image_sort_2 = null;
    target.image_sort_3 = null;
    target.tranTv = null;
    target.tranArrow = null;
    target.tranVariable = null;
    target.averageTv = null;
    target.averageArrow = null;
    target.averageVariable = null;
    target.swipeTv = null;
    target.swipeArrow = null;
    target.swipeVariable = null;
    target.settlement = null;
    target.partnerInformation = null;

    // Removing each listener drops the anonymous listener's reference to the screen, so views that
    // outlive it no longer hold on to it.
    btn1.setOnClickListener(null);
    btn1 = null;
    btn2.setOnClickListener(null);
    btn2 = null;
    sortImage1.setOnClickListener(null);
    sortImage1 = null;
    sortImage2.setOnClickListener(null);
    sortImage2 = null;
    sortImage3.setOnClickListener(null);
    sortImage3 = null;
    tranTv.setOnClickListener(null);
    tranTv = null;
    tranVariable.setOnClickListener(null);
    tranVariable = null;
    averageTv.setOnClickListener(null);
    averageTv = null;
    averageVariable.setOnClickListener(null);
    averageVariable = null;
    swipeTv.setOnClickListener(null);
    swipeTv = null;
    swipeVariable.setOnClickListener(null);
    swipeVariable = null;
    partnerInformation.setOnClickListener(null);
    partnerInformation = null;
    clickTargetOne.setOnClickListener(null);
    clickTargetOne = null;
    clickTargetTwo.setOnClickListener(null);
    clickTargetTwo = null;
  }
}
