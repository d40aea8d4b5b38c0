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

/**
 * Binds the views of EarningsFragment's layout to its fields and routes every clickable view to
 * the fragment's single onClick. Each lookup throws if source has no view with that id or the view
 * is of another type, so the layout and the field types must change together.
 */
public class EarningsFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null afterwards marks the binding as
   * released.
   */
  private EarningsFragment target;

  /**
   * Every view given a listener is also kept here, because unbind removes the listeners only after
   * the fragment's own fields are already null.
   */
  private View tradingFenRunView;

  private View withdrawalFeeView;

  private View tradingAllowancesView;

  private View freezeCashbackView;

  private View standardCashbackView;

  private View dataRebateRelView;

  private View rateRebateRelView;

  private View chooseDateView;

  /**
   * These views have no field on the fragment; this reference is the only way unbind can reach
   * them to remove their listeners.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  private View sixthClickView;

  private View seventhClickView;

  /**
   * All lookups run eagerly and in order. If one fails, the exception ends construction and
   * listeners already set on earlier views stay attached, since no unbinder is returned.
   */
  public EarningsFragment_ViewBinding(EarningsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into the matching field before the next
    // lookup overwrites it.
    View view;
    target.sw_refresh = Utils.findRequiredViewAsType(source, 2131232068, "field 'sw_refresh'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.vp_card = Utils.findRequiredViewAsType(source, 2131232483, "field 'vp_card'", ViewPager.class);
    target.trading_fenRun = Utils.findRequiredViewAsType(source, 2131232227, "field 'trading_fenRun'", TextView.class);
    target.tixian_fenrun = Utils.findRequiredViewAsType(source, 2131232179, "field 'tixian_fenrun'", TextView.class);
    target.jiaoyi_jintie = Utils.findRequiredViewAsType(source, 2131231455, "field 'jiaoyi_jintie'", TextView.class);
    target.frozencashback = Utils.findRequiredViewAsType(source, 2131231293, "field 'frozencashback'", TextView.class);
    target.dataRebate = Utils.findRequiredViewAsType(source, 2131231119, "field 'dataRebate'", TextView.class);
    target.reachingstandardcashback = Utils.findRequiredViewAsType(source, 2131231851, "field 'reachingstandardcashback'", TextView.class);
    target.rateRebate = Utils.findRequiredViewAsType(source, 2131231847, "field 'rateRebate'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, 2131231809, "field 'pieChart'", PieChart.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, 2131230759, "field 'TradingFenRun_ly' and method 'onClick'");
    target.TradingFenRun_ly = Utils.castView(view, 2131230759, "field 'TradingFenRun_ly'", RelativeLayout.class);
    tradingFenRunView = view;
    // The debouncing listener drops clicks until the main thread runs its posted re-enable, so a
    // fast double tap calls onClick once. The flag is shared by all such listeners, so a click on
    // another bound view in that window is dropped too. Every listener here forwards to the same
    // onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232502, "field 'withdrawalfee_ly' and method 'onClick'");
    target.withdrawalfee_ly = Utils.castView(view, 2131232502, "field 'withdrawalfee_ly'", RelativeLayout.class);
    withdrawalFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230760, "field 'Tradingallowances_ly' and method 'onClick'");
    target.Tradingallowances_ly = Utils.castView(view, 2131230760, "field 'Tradingallowances_ly'", RelativeLayout.class);
    tradingAllowancesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230736, "field 'Freezecashback_ly' and method 'onClick'");
    target.Freezecashback_ly = Utils.castView(view, 2131230736, "field 'Freezecashback_ly'", RelativeLayout.class);
    freezeCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131230754, "field 'Standardcashback_ly' and method 'onClick'");
    target.Standardcashback_ly = Utils.castView(view, 2131230754, "field 'Standardcashback_ly'", RelativeLayout.class);
    standardCashbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231120, "field 'dataRebateRel' and method 'onClick'");
    target.dataRebateRel = Utils.castView(view, 2131231120, "field 'dataRebateRel'", RelativeLayout.class);
    dataRebateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231848, "field 'rateRebateRel' and method 'onClick'");
    target.rateRebateRel = Utils.castView(view, 2131231848, "field 'rateRebateRel'", RelativeLayout.class);
    rateRebateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining field-only lookups get no listener, so unbind only has to null them.
    target.jiaoyifenrun = Utils.findRequiredViewAsType(source, 2131231458, "field 'jiaoyifenrun'", LinearLayout.class);
    target.tixianfeifenrun = Utils.findRequiredViewAsType(source, 2131232190, "field 'tixianfeifenrun'", LinearLayout.class);
    target.jiaoyijintie = Utils.findRequiredViewAsType(source, 2131231459, "field 'jiaoyijintie'", LinearLayout.class);
    target.donjiefanxian = Utils.findRequiredViewAsType(source, 2131231164, "field 'donjiefanxian'", LinearLayout.class);
    target.dabiaofanxian = Utils.findRequiredViewAsType(source, 2131231113, "field 'dabiaofanxian'", LinearLayout.class);
    target.liuliangfeifanxian = Utils.findRequiredViewAsType(source, 2131231520, "field 'liuliangfeifanxian'", LinearLayout.class);
    target.zengzhifenrun = Utils.findRequiredViewAsType(source, 2131232522, "field 'zengzhifenrun'", LinearLayout.class);
    target.today = Utils.findRequiredViewAsType(source, 2131232194, "field 'today'", TextView.class);
    target.yesterday = Utils.findRequiredViewAsType(source, 2131232520, "field 'yesterday'", TextView.class);
    target.this_week = Utils.findRequiredViewAsType(source, 2131232143, "field 'this_week'", TextView.class);
    target.this_month = Utils.findRequiredViewAsType(source, 2131232142, "field 'this_month'", TextView.class);
    view = Utils.findRequiredView(source, 2131231037, "field 'choose_date' and method 'onClick'");
    target.choose_date = Utils.castView(view, 2131231037, "field 'choose_date'", ImageView.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, 2131231121, "field 'date'", TextView.class);
    target.dpos_money = Utils.findRequiredViewAsType(source, 2131231166, "field 'dpos_money'", TextView.class);
    target.tpos_money = Utils.findRequiredViewAsType(source, 2131232226, "field 'tpos_money'", TextView.class);
    target.ly_bg_accounted = Utils.findRequiredViewAsType(source, 2131231559, "field 'ly_bg_accounted'", LinearLayout.class);
    target.accounted = Utils.findRequiredViewAsType(source, 2131230799, "field 'accounted'", TextView.class);
    // From here on, views are bound for clicks only and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, 2131231452, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231450, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231446, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231447, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231449, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231451, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231448, "method 'onClick'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can run only once per binding: a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    EarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so the view tree can be collected while the
    // fragment instance lives on. Any code reading these fields after this point sees null.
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

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable. Every view stored in the constructor needs a matching pair here, or its
    // listener stays attached.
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
