/*
 * Connects TransactionAnalysisChartActivity to its layout. The constructor looks up each bound id
 * in source and assigns it to the matching field of target. The four tab containers are also wired
 * to target.onClick through ButterKnife's DebouncingOnClickListener. Those four views are kept in
 * fields so that unbind can remove their listeners after nulling every bound field. A single
 * instance can be unbound only once.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransactionAnalysisChartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  private TransactionAnalysisChartActivity target;

  /**
   * The four clickable tab views are kept only so that unbind can detach their listeners.
   */
  private View transactionView;

  private View penCountView;

  private View perTransactionView;

  private View totalTransactionView;

  public TransactionAnalysisChartActivity_ViewBinding(final TransactionAnalysisChartActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when source has no view with that
    // id or the view is of another type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    // Looked up once as a plain View, so the same instance serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.transaction, "field 'transaction' and method 'onClick'");
    target.transaction = Utils.castView(view, R.id.transaction, "field 'transaction'", LinearLayout.class);
    transactionView = view;
    // The debouncing listener ignores rapid repeat clicks, then forwards the view to onClick,
    // which picks the tab from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pen_count, "field 'penCount' and method 'onClick'");
    target.penCount = Utils.castView(view, R.id.pen_count, "field 'penCount'", LinearLayout.class);
    penCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_transaction, "field 'perTransaction' and method 'onClick'");
    target.perTransaction = Utils.castView(view, R.id.per_transaction, "field 'perTransaction'", LinearLayout.class);
    perTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_transaction, "field 'totalTransaction' and method 'onClick'");
    target.totalTransaction = Utils.castView(view, R.id.total_transaction, "field 'totalTransaction'", LinearLayout.class);
    totalTransactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no click handling and are only assigned to their fields.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
    target.image_4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image_4'", ImageView.class);
    target.partnerName = Utils.findRequiredViewAsType(source, R.id.partner_name, "field 'partnerName'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.taiwanAverageTransactionTv1 = Utils.findRequiredViewAsType(source, R.id.taiwan_average_transaction_tv1, "field 'taiwanAverageTransactionTv1'", TextView.class);
    target.taiwanAverageTransactionTv2 = Utils.findRequiredViewAsType(source, R.id.taiwan_average_transaction_tv2, "field 'taiwanAverageTransactionTv2'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AAChartView.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", AAChartView.class);
  }

  @Override
  public void unbind() {
    TransactionAnalysisChartActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field of the activity is set to null, releasing the views it referenced.
    target.titlebarView = null;
    target.transaction = null;
    target.penCount = null;
    target.perTransaction = null;
    target.totalTransaction = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.image_4 = null;
    target.partnerName = null;
    target.headImg = null;
    target.title1 = null;
    target.title2 = null;
    target.taiwanAverageTransactionTv1 = null;
    target.taiwanAverageTransactionTv2 = null;
    target.chart = null;
    target.chart2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // references target.
    transactionView.setOnClickListener(null);
    transactionView = null;
    penCountView.setOnClickListener(null);
    penCountView = null;
    perTransactionView.setOnClickListener(null);
    perTransactionView = null;
    totalTransactionView.setOnClickListener(null);
    totalTransactionView = null;
  }
}
