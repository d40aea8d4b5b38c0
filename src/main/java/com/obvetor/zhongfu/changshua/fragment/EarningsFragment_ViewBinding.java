/*
 * Wires an EarningsFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each view by resource id under the given root and stores it in a field of
 * the fragment. For each clickable view it attaches a debouncing listener that forwards to the
 * fragment's single onClick(View) handler, and keeps its own reference to that view. unbind()
 * reverses this: it nulls the fragment's view fields, detaches every listener it attached, and can
 * run only once per instance. The fragment's onClick therefore has to tell its fifteen click
 * sources apart by the view it receives, such as by its id.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.changshua.weight.piecharta.PieChart;
import com.obvetor.zhongfu.changshua.R;

public class EarningsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind(); a null value marks this binder as
   * already released.
   */
  private EarningsFragment target;

  /**
   * Each of the fifteen View fields below keeps a clickable view whose listener was set in the
   * constructor, so unbind() can remove that listener. The first eight also land in fragment
   * fields, while firstClickView through seventhClickView exist only here.
   */
  private View tradingFenRunView;

  private View withdrawalFeeView;

  private View tradingAllowancesView;

  private View freezeCashbackView;

  private View standardCashbackView;

  private View dataRebateRelView;

  private View rateRebateRelView;

  private View chooseDateView;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  private View sixthClickView;

  private View seventhClickView;

  /**
   * Binds in the order written and throws IllegalStateException at the first required id that is
   * absent from source or has an unexpected type. Views bound before that point stay assigned and
   * their listeners stay attached, and no binder is returned that could unbind them. The quoted
   * strings name the field or method being bound and only feed that error message.
   */
  public EarningsFragment_ViewBinding(EarningsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does lookup and cast in one call; it is used for views the fragment
    // reads but that get no click listener.
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.vp_card = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'vp_card'", ViewPager.class);
    target.trading_fenRun = Utils.findRequiredViewAsType(source, R.id.trading_fenRun, "field 'trading_fenRun'", TextView.class);
    target.tixian_fenrun = Utils.findRequiredViewAsType(source, R.id.tixian_fenrun, "field 'tixian_fenrun'", TextView.class);
    target.jiaoyi_jintie = Utils.findRequiredViewAsType(source, R.id.jiaoyi_jintie, "field 'jiaoyi_jintie'", TextView.class);
    target.frozencashback = Utils.findRequiredViewAsType(source, R.id.frozencashback, "field 'frozencashback'", TextView.class);
    target.dataRebate = Utils.findRequiredViewAsType(source, R.id.dataRebate, "field 'dataRebate'", TextView.class);
    target.reachingstandardcashback = Utils.findRequiredViewAsType(source, R.id.reachingstandardcashback, "field 'reachingstandardcashback'", TextView.class);
    target.rateRebate = Utils.findRequiredViewAsType(source, R.id.rateRebate, "field 'rateRebate'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    // Views that are both a field and a click source are found once as a plain View and then cast
    // separately with castView. The uncast reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.TradingFenRun_ly, "field 'TradingFenRun_ly' and method 'onClick'");
    target.TradingFenRun_ly = Utils.castView(view, R.id.TradingFenRun_ly, "field 'TradingFenRun_ly'", RelativeLayout.class);
    tradingFenRunView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, and that guard is shared by all such listeners.
    // The anonymous class captures the constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same handler, so the view v is the only thing
        // that tells the sources apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawalfee_ly, "field 'withdrawalfee_ly' and method 'onClick'");
    target.withdrawalfee_ly = Utils.castView(view, R.id.withdrawalfee_ly, "field 'withdrawalfee_ly'", RelativeLayout.class);
    withdrawalFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Tradingallowances_ly, "field 'Tradingallowances_ly' and method 'onClick'");
    target.Tradingallowances_ly = Utils.castView(view, R.id.Tradingallowances_ly, "field 'Tradingallowances_ly'", RelativeLayout.class);
    tradingAllowancesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Freezecashback_ly, "field 'Freezecashback_ly' and method 'onClick'");
    target.Freezecashback_ly = Utils.castView(view, R.id.Freezecashback_ly, "field 'Freezecashback_ly'", RelativeLayout.class);
    freezeCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Standardcashback_ly, "field 'Standardcashback_ly' and method 'onClick'");
    target.Standardcashback_ly = Utils.castView(view, R.id.Standardcashback_ly, "field 'Standardcashback_ly'", RelativeLayout.class);
    standardCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dataRebateRel, "field 'dataRebateRel' and method 'onClick'");
    target.dataRebateRel = Utils.castView(view, R.id.dataRebateRel, "field 'dataRebateRel'", RelativeLayout.class);
    dataRebateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rateRebateRel, "field 'rateRebateRel' and method 'onClick'");
    target.rateRebateRel = Utils.castView(view, R.id.rateRebateRel, "field 'rateRebateRel'", RelativeLayout.class);
    rateRebateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.jiaoyifenrun = Utils.findRequiredViewAsType(source, R.id.jiaoyifenrun, "field 'jiaoyifenrun'", LinearLayout.class);
    target.tixianfeifenrun = Utils.findRequiredViewAsType(source, R.id.tixianfeifenrun, "field 'tixianfeifenrun'", LinearLayout.class);
    target.jiaoyijintie = Utils.findRequiredViewAsType(source, R.id.jiaoyijintie, "field 'jiaoyijintie'", LinearLayout.class);
    target.donjiefanxian = Utils.findRequiredViewAsType(source, R.id.donjiefanxian, "field 'donjiefanxian'", LinearLayout.class);
    target.dabiaofanxian = Utils.findRequiredViewAsType(source, R.id.dabiaofanxian, "field 'dabiaofanxian'", LinearLayout.class);
    target.liuliangfeifanxian = Utils.findRequiredViewAsType(source, R.id.liuliangfeifanxian, "field 'liuliangfeifanxian'", LinearLayout.class);
    target.zengzhifenrun = Utils.findRequiredViewAsType(source, R.id.zengzhifenrun, "field 'zengzhifenrun'", LinearLayout.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", TextView.class);
    target.this_week = Utils.findRequiredViewAsType(source, R.id.this_week, "field 'this_week'", TextView.class);
    target.this_month = Utils.findRequiredViewAsType(source, R.id.this_month, "field 'this_month'", TextView.class);
    // choose_date is an ImageView rather than a layout, but it is wired the same way as the
    // layouts above: field, cast, listener and retained reference.
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'choose_date' and method 'onClick'");
    target.choose_date = Utils.castView(view, R.id.choose_date, "field 'choose_date'", ImageView.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.dpos_money = Utils.findRequiredViewAsType(source, R.id.dpos_money, "field 'dpos_money'", TextView.class);
    target.tpos_money = Utils.findRequiredViewAsType(source, R.id.tpos_money, "field 'tpos_money'", TextView.class);
    target.ly_bg_accounted = Utils.findRequiredViewAsType(source, R.id.ly_bg_accounted, "field 'ly_bg_accounted'", LinearLayout.class);
    target.accounted = Utils.findRequiredViewAsType(source, R.id.accounted, "field 'accounted'", TextView.class);
    // These seven detail views are click-only. The fragment gets no field for them, so this
    // binder's reference is the only one that lets the listener be cleared later.
    view = Utils.findRequiredView(source, R.id.detail_rate_fenrun, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_data_flowback, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_standard_cashback, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_freeze_cashback, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_trading_allowance, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_withdrawal_fee, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_trading_fenrun, "method 'onClick'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this returns, the fragment's bound view fields are null, so fragment code that touches
   * them afterwards gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared first; a second call then fails at
    // the null check.
    EarningsFragment target = this.target;
    // A repeated unbind() on the same binder ends here, because the first call cleared
    // this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty-five view fields set in the constructor, so the fragment stops referring
    // to the old view hierarchy.
    target.sw_refresh = null;
    target.scrollView = null;
    target.vp_card = null;
    target.trading_fenRun = null;
    target.tixian_fenrun = null;
    target.jiaoyi_jintie = null;
    target.frozencashback = null;
    target.dataRebate = null;
    target.reachingstandardcashback = null;
    target.rateRebate = null;
    target.pieChart = null;
    target.TradingFenRun_ly = null;
    target.withdrawalfee_ly = null;
    target.Tradingallowances_ly = null;
    target.Freezecashback_ly = null;
    target.Standardcashback_ly = null;
    target.dataRebateRel = null;
    target.rateRebateRel = null;
    target.jiaoyifenrun = null;
    target.tixianfeifenrun = null;
    target.jiaoyijintie = null;
    target.donjiefanxian = null;
    target.dabiaofanxian = null;
    target.liuliangfeifanxian = null;
    target.zengzhifenrun = null;
    target.today = null;
    target.yesterday = null;
    target.this_week = null;
    target.this_month = null;
    target.choose_date = null;
    target.date = null;
    target.dpos_money = null;
    target.tpos_money = null;
    target.ly_bg_accounted = null;
    target.accounted = null;

    // Each listener captured the fragment through the constructor parameter, so a view that still
    // held one would keep the fragment reachable even with this.target cleared. For that reason
    // every listener is removed before the binder drops its own reference.
    tradingFenRunView.setOnClickListener(null);
    tradingFenRunView = null;
    withdrawalFeeView.setOnClickListener(null);
    withdrawalFeeView = null;
    tradingAllowancesView.setOnClickListener(null);
    tradingAllowancesView = null;
    freezeCashbackView.setOnClickListener(null);
    freezeCashbackView = null;
    standardCashbackView.setOnClickListener(null);
    standardCashbackView = null;
    dataRebateRelView.setOnClickListener(null);
    dataRebateRelView = null;
    rateRebateRelView.setOnClickListener(null);
    rateRebateRelView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
    seventhClickView.setOnClickListener(null);
    seventhClickView = null;
  }
}
