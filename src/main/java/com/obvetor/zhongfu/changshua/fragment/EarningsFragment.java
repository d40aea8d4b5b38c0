/*
 * Shows an earnings screen: a pager of wallet cards, seven earning categories with a pie chart of
 * their shares, and a date filter. lazyLoad registers with EventBus, starts both presenter
 * requests and attaches the listeners. The public methods showTodayProfit, showWallets and
 * onWithdrawResult take loaded results and fill the views. Date tabs, the calendar dialog,
 * pull-to-refresh and the "reflashIncome" event all call requestWalletDetails with the current
 * dateType and range. requestTodayProfit runs only on first load and on refresh. The chosen
 * category is kept in step across the row backgrounds, the pie slice, the Epos/Tpos amounts and
 * the ratio label, all indexed 0 to 6 in one fixed order.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.activity.earnings.DataFlowbackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.FreezecashbackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.StandardCashBackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.TransationDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.FreezeDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.RateFenRunActivity;
import com.obvetor.zhongfu.changshua.activity.other.TradingFenRunActivity;
import com.obvetor.zhongfu.changshua.activity.other.TradingallowancesActivity;
import com.obvetor.zhongfu.changshua.activity.other.WithdrawalActivity;
import com.obvetor.zhongfu.changshua.activity.other.WithdrawalfeeActivity;
import com.obvetor.zhongfu.changshua.adapter.pager.BasePagerAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog;
import com.obvetor.zhongfu.changshua.dto.TodayFenRunDTO;
import com.obvetor.zhongfu.changshua.dto.WalletDTO;
import com.obvetor.zhongfu.changshua.dto.WalletDetailsDTO;
import com.obvetor.zhongfu.changshua.fragment.presenter.EarningsPresenter;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.weight.piecharta.PieChart;
import com.obvetor.zhongfu.changshua.weight.piecharta.PieSlice;
import com.obvetor.zhongfu.changshua.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The date filter (dateType, startDate, endDate) and the last category data are kept in fields, so
 * every reload path and click handler reads the same state instead of receiving it as arguments.
 */
public class EarningsFragment extends BaseFragment<EarningsPresenter> {
    String dataType = "1";
    String keyword = "";
    String remark = "";
    /**
     * Machine type passed to the transaction and freeze detail screens. It starts at "2", changes
     * when a card page is selected and goes back to "2" on each pull-to-refresh.
     */
    String machineType = "2";
    /**
     * Machine type of the card whose withdraw button was tapped last. It is set before the wallet
     * info request so onWithdrawResult can pass it on. If two cards are tapped before a result
     * comes back, the later tap wins.
     */
    private int withdrawMachineType;

    //刷新
    private boolean isAutoRefresh = true;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;//解决内嵌滑动冲突

    //刷新
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;

    //钱包明细
    List<WalletDetailsDTO.DataDTO> walletList;
    /**
     * Shows one card page per entry of walletList; showWallets builds a new adapter on each call
     * that has a non-empty list.
     */
    @BindView(R.id.vp_card)
    ViewPager vp_card;

    //收益项的Epos/Tpos金额
    @BindView(R.id.dpos_money)
    TextView dpos_money;
    @BindView(R.id.tpos_money)
    TextView tpos_money;

    //交易分润
    @BindView(R.id.TradingFenRun_ly)
    RelativeLayout TradingFenRun_ly;
    @BindView(R.id.trading_fenRun)
    TextView trading_fenRun;
    //提现费分润
    @BindView(R.id.withdrawalfee_ly)
    RelativeLayout withdrawalfee_ly;
    @BindView(R.id.tixian_fenrun)
    TextView tixian_fenrun;
    //交易津贴
    @BindView(R.id.Tradingallowances_ly)
    RelativeLayout Tradingallowances_ly;
    @BindView(R.id.jiaoyi_jintie)
    TextView jiaoyi_jintie;
    //冻结返现
    @BindView(R.id.Freezecashback_ly)
    RelativeLayout Freezecashback_ly;
    @BindView(R.id.frozencashback)
    TextView frozencashback;
    //达标返现
    @BindView(R.id.Standardcashback_ly)
    RelativeLayout Standardcashback_ly;
    @BindView(R.id.reachingstandardcashback)
    TextView reachingstandardcashback;
    //流量费返现
    @BindView(R.id.dataRebateRel)
    RelativeLayout dataRebateRel;
    @BindView(R.id.dataRebate)
    TextView dataRebate;
    //增值分润
    @BindView(R.id.rateRebateRel)
    RelativeLayout rateRebateRel;
    @BindView(R.id.rateRebate)
    TextView rateRebate;

    //收益明细标题
    @BindView(R.id.dabiaofanxian)
    LinearLayout dabiaofanxian;
    @BindView(R.id.donjiefanxian)
    LinearLayout donjiefanxian;
    @BindView(R.id.jiaoyifenrun)
    LinearLayout jiaoyifenrun;
    @BindView(R.id.jiaoyijintie)
    LinearLayout jiaoyijintie;
    @BindView(R.id.liuliangfeifanxian)
    LinearLayout liuliangfeifanxian;
    @BindView(R.id.tixianfeifenrun)
    LinearLayout tixianfeifenrun;
    @BindView(R.id.zengzhifenrun)
    LinearLayout zengzhifenrun;

    //时间控件
    @BindView(R.id.date)
    TextView date;
    //日期选择控件
    @BindView(R.id.choose_date)
    ImageView choose_date;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.this_week)
    TextView this_week;
    @BindView(R.id.this_month)
    TextView this_month;
    @BindView(R.id.yesterday)
    TextView yesterday;

    //收益数据
    TodayFenRunDTO.DataDTO todayProfit;

    //入账占比饼图
    @BindView(R.id.accounted)
    TextView accounted;
    @BindView(R.id.ly_bg_accounted)
    LinearLayout ly_bg_accounted;
    //饼图
    @BindView(R.id.pieChart)
    PieChart pieChart;
    /**
     * Seven slices in a fixed order: 0 getTranProfit, 1 getWithdrawalProfit, 2 getAllowanceProfit,
     * 3 getFrozenProfit, 4 getReachProfit, 5 getFluxProfit, 6 getAdditionalProfit.
     * selectProfitItem and showProfitDetail use the same indexes.
     */
    List<PieSlice> pieSlices;


    //卡片Adapter
    BasePagerAdapter<WalletDetailsDTO.DataDTO> cardAdapter;

    private float scale = 1f; // 记录缩放比例
    private int jiaoyiFenRunId = R.id.jiaoyifenrun; // 默认选中“交易分润”
    private int todayId = R.id.today; // 默认选中“当天”

    //时间控件
    String dateType = "1"; // 1-当天，2-昨天，3-本周，4-本月，0-自定义
    /**
     * Last valid custom range from the calendar. Quick date tabs do not clear it, so the dialog
     * reopens with it, and refresh and the EventBus reload still pass it along with whatever
     * dateType is current.
     */
    private String startDate = "";  // 自定义开始日期
    private String endDate = "";    // 自定义结束日期

    //日期控件
    private CalendarDialog dateDialog;

    //防抖日期 Tab 点击（当天/昨天/本周/本月）
    private View.OnClickListener dateTabClickListener = new BaseFragment.DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Sends any of the four quick date tabs to selectDateTab by view id.
            selectDateTab(v.getId());
        }
    };

    //防抖收益类型 Tab 点击
    private View.OnClickListener profitClickListener = new BaseFragment.DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Sends any of the seven category rows to selectProfitItem by view id. The same ids
            // are also listed in @OnClick, but that switch has no case for them.
            selectProfitItem(v.getId());
        }
    };

    @Override
    public EarningsPresenter createPresenter() {
        return new EarningsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earnings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Runs the first loads and attaches the listeners. The EventBus registration here is paired
     * with the unregister in onDestroy. todayProfit is still null at this point, which is why
     * selectProfitItem checks it.
     */
    @Override
    protected void lazyLoad() {
        EventBus.getDefault().register(this);//绑定EventBus

        // First wallet request, with dateType "1" and range fields that are still empty.
        requestWalletDetails(dateType, startDate, startDate);
        requestTodayProfit();

        //刷新数据
        sw_refresh.setColorSchemeResources(R.color.theme_blue, R.color.bar_white);
        // Pull-to-refresh goes to onRefresh, which reloads both data sets.
        sw_refresh.setOnRefreshListener(() -> {
            onRefresh();
        });

        //解决nestedscrollview与refresh滑动冲突
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            //实现滑动到顶部才可下拉刷新，解决滑动冲突
            updateRefreshEnabled();
        });

        //添加交易分润选中监听
        TradingFenRun_ly.setOnClickListener(profitClickListener);

        //添加提现费分润选中监听
        withdrawalfee_ly.setOnClickListener(profitClickListener);

        //交易津贴
        Tradingallowances_ly.setOnClickListener(profitClickListener);

        //冻结返现
        Freezecashback_ly.setOnClickListener(profitClickListener);

        //达标返现
        Standardcashback_ly.setOnClickListener(profitClickListener);

        //流量费返现
        dataRebateRel.setOnClickListener(profitClickListener);

        //增值分润
        rateRebateRel.setOnClickListener(profitClickListener);

        // 添加当天/昨天/本周/本月的点击监听
        today.setOnClickListener(dateTabClickListener);
        yesterday.setOnClickListener(dateTabClickListener);
        this_week.setOnClickListener(dateTabClickListener);
        this_month.setOnClickListener(dateTabClickListener);

        // Marks today as the starting quick tab, matching dateType "1" and the range label set
        // below; the other three tabs start unselected.
        today.setSelected(true);
        //设置初始显示日期
        String tcurrentDate = DateUtils.getCurrentDateChinese();
        // Puts today's date on both sides of the range label, in the same format selectDateTab
        // uses for the today tab.
        date.setText(tcurrentDate + " - " + tcurrentDate);
    }

    //钱包卡片翻页监听
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Reads the machine type of the card at the new position, so walletList must match the
        // adapter in use. showWallets replaces both before it adds this listener.
        @Override
        public void onPageSelected(int position) {
            //记录当前选中钱包的机型
            machineType = String.valueOf(walletList.get(position).getMachineType());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    //收益详情信息
    //根据当前选中的收益项，显示对应的详情信息
    private void showProfitDetail(int index) {
        // 先让所有收益项恢复未选中样式
        TradingFenRun_ly.setBackgroundResource(R.drawable.earnings_item_normal);        // 交易分润
        // Every row is reset first so that at most one ends up highlighted; an index outside 0 to
        // 6 leaves all seven rows normal and the texts unchanged.
        withdrawalfee_ly.setBackgroundResource(R.drawable.earnings_item_normal);        // 提现费分润
        Tradingallowances_ly.setBackgroundResource(R.drawable.earnings_item_normal);    // 交易津贴
        Freezecashback_ly.setBackgroundResource(R.drawable.earnings_item_normal);       // 冻结返现
        Standardcashback_ly.setBackgroundResource(R.drawable.earnings_item_normal);     // 达标返现
        dataRebateRel.setBackgroundResource(R.drawable.earnings_item_normal);           // 流量费返现
        rateRebateRel.setBackgroundResource(R.drawable.earnings_item_normal);           // 增值分润

        // 再根据 index 设置当前选中项的背景和 POS 信息
        switch (index) {
            // Case numbers are slice indexes from the pie chart's click listener, in the order of
            // pieSlices. Each case shows that category's Epos and Tpos amounts with 元, highlights
            // its row and sets the ratio label and its background. Unlike selectProfitItem, this
            // method calls no selectSlice and does not check todayProfit. todayProfit is assigned
            // in showTodayProfit before this listener is attached.
            case 0: // 交易分润
                dpos_money.setText(MoneyUtils.format(todayProfit.getTranProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getTranProfit().getTposAmount()) + "元");

                TradingFenRun_ly.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_5);
                accounted.setText("交易分润占比" + todayProfit.getTranProfit().getRatio() + "%");
                break;

            case 1: // 提现费分润
                dpos_money.setText(MoneyUtils.format(todayProfit.getWithdrawalProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getWithdrawalProfit().getTposAmount()) + "元");

                withdrawalfee_ly.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_3);
                accounted.setText("提现费分润占比" + todayProfit.getWithdrawalProfit().getRatio() + "%");
                break;

            case 2: // 交易津贴
                dpos_money.setText(MoneyUtils.format(todayProfit.getAllowanceProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getAllowanceProfit().getTposAmount()) + "元");

                Tradingallowances_ly.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_7);
                accounted.setText("交易津贴占比" + todayProfit.getAllowanceProfit().getRatio() + "%");
                break;

            case 3: // 冻结返现
                dpos_money.setText(MoneyUtils.format(todayProfit.getFrozenProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getFrozenProfit().getTposAmount()) + "元");

                Freezecashback_ly.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_1);
                accounted.setText("冻结返现占比" + todayProfit.getFrozenProfit().getRatio() + "%");
                break;

            case 4: // 达标返现
                dpos_money.setText(MoneyUtils.format(todayProfit.getReachProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getReachProfit().getTposAmount()) + "元");

                Standardcashback_ly.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_6);
                accounted.setText("达标返现占比" + todayProfit.getReachProfit().getRatio() + "%");
                break;

            case 5: // 流量费返现
                dpos_money.setText(MoneyUtils.format(todayProfit.getFluxProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getFluxProfit().getTposAmount()) + "元");

                dataRebateRel.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_4);
                accounted.setText("流量费返现占比" + todayProfit.getFluxProfit().getRatio() + "%");
                break;

            case 6: // 增值分润
                dpos_money.setText(MoneyUtils.format(todayProfit.getAdditionalProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getAdditionalProfit().getTposAmount()) + "元");

                rateRebateRel.setBackgroundResource(R.drawable.earnings_item_selected);

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_2);
                accounted.setText("增值分润占比" + todayProfit.getAdditionalProfit().getRatio() + "%");
                break;

            default: // 其他序号不处理
                break;
        }
    }

    //日期切换（当天 / 昨天 / 本周 / 本月）
    private void selectDateTab(int id) {
        // Clears all four quick tabs before selecting one, so only the tapped tab stays selected.
        today.setSelected(false);
        yesterday.setSelected(false);
        this_week.setSelected(false);
        this_month.setSelected(false);

        // Each case sets dateType, puts back the idle calendar icon, writes the range label and
        // reloads with empty start and end dates, leaving the period to dateType. The stored
        // custom range is left as it was. Any other id only clears the tab selection.
        switch (id) {
            case R.id.today:
                dateType = "1";
                today.setSelected(true);
                choose_date.setBackgroundResource(R.mipmap.ic_calendar);
                String todayStr = DateUtils.getCurrentDateChinese();
                date.setText(todayStr + " - " + todayStr);
                requestWalletDetails(dateType, "", "");
                break;
            case R.id.yesterday:
                dateType = "2";
                yesterday.setSelected(true);
                choose_date.setBackgroundResource(R.mipmap.ic_calendar);
                // getDateAfterDays(-1) gives the day before today, which is used for both ends of
                // the label.
                String yesterdayStr = DateUtils.getDateAfterDays(-1);
                date.setText(yesterdayStr + " - " + yesterdayStr);
                requestWalletDetails(dateType, "", "");
                break;
            case R.id.this_week:
                dateType = "3";
                this_week.setSelected(true);
                choose_date.setBackgroundResource(R.mipmap.ic_calendar);
                date.setText(DateUtils.getWeekStartDate() + " - " + DateUtils.getCurrentDateChinese());
                requestWalletDetails(dateType, "", "");
                break;
            case R.id.this_month:
                dateType = "4";
                this_month.setSelected(true);
                choose_date.setBackgroundResource(R.mipmap.ic_calendar);
                date.setText(DateUtils.getFirstDayOfMonthChinese() + " - " + DateUtils.getCurrentDateChinese());
                requestWalletDetails(dateType, "", "");
                break;
        }
    }

    //收益项选中（交易分润 / 提现费分润 / 交易津贴 / 冻结返现 / 达标返现 / 流量费返现 / 增值分润）
    private void selectProfitItem(int id) {
        // Without this check, a click before showTodayProfit has run would dereference a null
        // todayProfit. Such clicks are ignored and the row styles stay as they are.
        if (todayProfit == null) {
            return;
        }

        // 先恢复所有收益项的背景
        TradingFenRun_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        withdrawalfee_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        Tradingallowances_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        Freezecashback_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        Standardcashback_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        dataRebateRel.setBackgroundResource(R.drawable.earnings_item_normal);
        rateRebateRel.setBackgroundResource(R.drawable.earnings_item_normal);

        // Maps view ids to slice indexes 0 to 6 in the order of pieSlices. Each case highlights
        // its row, moves the chart selection to the matching slice, and shows the same amounts and
        // ratio label as showProfitDetail shows for that index.
        switch (id) {
            case R.id.TradingFenRun_ly: // 交易分润
                TradingFenRun_ly.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(0);
                dpos_money.setText(MoneyUtils.format(todayProfit.getTranProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getTranProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_5);
                accounted.setText("交易分润占比" + todayProfit.getTranProfit().getRatio() + "%");
                break;

            case R.id.withdrawalfee_ly: // 提现费分润
                withdrawalfee_ly.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(1);
                dpos_money.setText(MoneyUtils.format(todayProfit.getWithdrawalProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getWithdrawalProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_3);
                accounted.setText("提现费分润占比" + todayProfit.getWithdrawalProfit().getRatio() + "%");
                break;

            case R.id.Tradingallowances_ly: // 交易津贴
                Tradingallowances_ly.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(2);
                dpos_money.setText(MoneyUtils.format(todayProfit.getAllowanceProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getAllowanceProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_7);
                accounted.setText("交易津贴占比" + todayProfit.getAllowanceProfit().getRatio() + "%");
                break;

            case R.id.Freezecashback_ly: // 冻结返现
                Freezecashback_ly.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(3);
                dpos_money.setText(MoneyUtils.format(todayProfit.getFrozenProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getFrozenProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_1);
                accounted.setText("冻结返现占比" + todayProfit.getFrozenProfit().getRatio() + "%");
                break;

            case R.id.Standardcashback_ly: // 达标返现
                Standardcashback_ly.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(4);
                dpos_money.setText(MoneyUtils.format(todayProfit.getReachProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getReachProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_6);
                accounted.setText("达标返现占比" + todayProfit.getReachProfit().getRatio() + "%");
                break;

            case R.id.dataRebateRel: // 流量费返现
                dataRebateRel.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(5);
                dpos_money.setText(MoneyUtils.format(todayProfit.getFluxProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getFluxProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_4);
                accounted.setText("流量费返现占比" + todayProfit.getFluxProfit().getRatio() + "%");

                break;

            case R.id.rateRebateRel: // 增值分润
                rateRebateRel.setBackgroundResource(R.drawable.earnings_item_selected);
                pieChart.selectSlice(6);
                dpos_money.setText(MoneyUtils.format(todayProfit.getAdditionalProfit().getEposAmount()) + "元");
                tpos_money.setText(MoneyUtils.format(todayProfit.getAdditionalProfit().getTposAmount()) + "元");

                //入账占比饼图
                ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_2);
                accounted.setText("增值分润占比" + todayProfit.getAdditionalProfit().getRatio() + "%");
                break;
        }
    }

    //获取收益数据
    private void requestTodayProfit() {
        // Calls the presenter's loadWalletDetails with no date arguments, so this request does not
        // depend on dateType or the stored range.
        getPresenter().loadWalletDetails();
    }

    //获取钱包账户金额
    private void requestWalletDetails(String dateType1, String startDate, String endDate) {
        // Hands sw_refresh to the presenter together with dateType and the two range strings; for
        // the quick tabs both strings are empty.
        getPresenter().loadEarningsData(dateType1, sw_refresh, startDate, endDate);
    }

    //发起提现
    private void requestWithdraw(int machineType) {
        // Stored before the request because onWithdrawResult receives only the DTO and still needs
        // to know which card started the withdrawal.
        withdrawMachineType = machineType;
        getPresenter().loadWalletInfo(machineType);
    }

    //点击标题跳转明细，点击日期出现日历弹框
    @OnClick({R.id.TradingFenRun_ly, R.id.withdrawalfee_ly, R.id.Tradingallowances_ly, R.id.Freezecashback_ly,
            R.id.Standardcashback_ly, R.id.dataRebateRel, R.id.rateRebateRel, R.id.choose_date,
            R.id.detail_rate_fenrun, R.id.detail_data_flowback, R.id.detail_standard_cashback, R.id.detail_freeze_cashback, R.id.detail_trading_allowance, R.id.detail_withdrawal_fee, R.id.detail_trading_fenrun})
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    void onClick(View v) {
        // Taps that ClickThrottle reports as too fast are dropped before any screen is opened or
        // any dialog is shown.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Each detail id opens its category's detail activity, and choose_date opens the calendar.
        // The seven row ids in the @OnClick list have no case here, so this method does nothing
        // for them; row selection is done through profitClickListener.
        switch (v.getId()) {
            case R.id.detail_standard_cashback:  //达标返现
                ActivityLauncher.from(getActivity())
                        .setTarget(StandardCashBackActivity.class)
                        .start();
                break;
            case R.id.detail_data_flowback:  //流量费返现
                ActivityLauncher.from(getActivity())
                        .setTarget(DataFlowbackActivity.class)
                        .start();

                break;
            case R.id.detail_freeze_cashback:  //冻结返现
                ActivityLauncher.from(getActivity())
                        .setTarget(FreezecashbackActivity.class)
                        .start();
                break;
            case R.id.detail_trading_fenrun:  //交易分润
                ActivityLauncher.from(getActivity())
                        .setTarget(TradingFenRunActivity.class)
                        .start();
                break;
            case R.id.detail_trading_allowance:  //交易津贴
                ActivityLauncher.from(getActivity())
                        .setTarget(TradingallowancesActivity.class)
                        .start();
                break;
            case R.id.detail_withdrawal_fee:  //提现费分润
                ActivityLauncher.from(getActivity())
                        .setTarget(WithdrawalfeeActivity.class)
                        .start();
                break;
            case R.id.detail_rate_fenrun:  //增值分润
                ActivityLauncher.from(getActivity())
                        .setTarget(RateFenRunActivity.class)
                        .start();
                break;
            case R.id.choose_date:  //日历
                showDateDialog();
                break;
        }
    }

    // 弹出日历选择对话框
    private void showDateDialog() {
        // Dismisses any dialog left open from an earlier tap before the reference is replaced, so
        // at most one calendar is on screen.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // The dialog starts from the last custom range, which stays empty until a valid range has
        // been picked.
        dateDialog = new CalendarDialog(context, startDate, endDate, false, R.style.CustomDialogTheme);
        // The callback gets the start and end strings; checking them and dismissing the dialog
        // happen in onDateRangeSelected.
        dateDialog.onOnclickListener((s, e) -> {
            onDateRangeSelected(s, e);
        });
        dateDialog.show();
    }

    // 自定义日期范围选择完成回调
    private void onDateRangeSelected(String s, String e) {
        // If either end is empty, the stored range is cleared and a toast asks for a range.
        // dateType, the tabs and the label stay unchanged, and the dialog stays open because the
        // method returns before the dismiss.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(e)) {
            // 未选中有效日期范围，重置为默认状态
            startDate = "";
            endDate = "";
            ToastUtil.showLongToast(context, "请选择日期范围！");
            return;
        }
        // 选中有效日期范围
        startDate = s;
        endDate = e;

        // 取消快捷日期（当天/昨天/本周/本月）的选中状态
        today.setSelected(false);
        yesterday.setSelected(false);
        this_week.setSelected(false);
        this_month.setSelected(false);

        // The active calendar icon shows that a custom range is in effect instead of a quick tab;
        // selectDateTab puts the idle icon back.
        choose_date.setBackgroundResource(R.mipmap.ic_calendar_active);
        // Each date is split on "-" and is expected to have three parts: year, month and day.
        // These become year年month月day日 on each side of the label.
        date.setText(startDate.split("-")[0] + "年" + startDate.split("-")[1] + "月" + startDate.split("-")[2] + "日" + " - " +
                endDate.split("-")[0] + "年" + endDate.split("-")[1] + "月" + endDate.split("-")[2] + "日");

        // dateType "0" is set only here, after a valid range. Later reloads from refresh or the
        // EventBus event keep sending this range with "0" until a quick tab is chosen.
        dateType = "0"; // 自定义
        requestWalletDetails(dateType, startDate, endDate);
        // Dismissed only after a valid range, because the empty case returns early.
        dateDialog.dismiss();
    }

    //下拉刷新
    private void onRefresh() {
        // 每次刷新，都默认显示传统机
        machineType = "2";
        // Unlike the date tabs, which reload only through requestWalletDetails, refresh also
        // reloads the category data.
        requestTodayProfit();

        // Uses the current dateType and the stored range fields, so a refresh repeats the filter
        // that is currently shown.
        requestWalletDetails(dateType, startDate, endDate);
    }

    /**
     * Runs on every scroll change of scrollView. At scrollY 0 the swipe gesture is allowed; any
     * positive offset turns it off, so a downward drag inside scrolled content is not taken as a
     * refresh.
     */
    private void updateRefreshEnabled() {
        // scrollView 滚动到顶部时才允许下拉刷新
        sw_refresh.setEnabled(scrollView.getScrollY() == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls BaseFragment's disposeAll, then unregisters from EventBus so EventMessage is no
        // longer delivered to this destroyed fragment.
        disposeAll();
        EventBus.getDefault().unregister(this);
    }

    public void onWithdrawResult(WalletDTO dto){
        // There are three outcomes. Code 1 with data true opens the withdrawal screen. Code 1 with
        // data false shows the withdrawal-disabled toast. Any other code shows dto.getMessage().
        if (dto.getCode() == 1) {
            if (dto.isData()) {
                // Passes the machine type of the card whose withdrawal button was tapped.
                ActivityLauncher.from((Activity) context)
                        .setTarget(WithdrawalActivity.class)
                        .putString2("machinetype", String.valueOf(withdrawMachineType))
                        .start();
            } else {
                ToastUtil.showLongToast(context, "账户已被禁止提现！");
            }
        } else {
            ToastUtil.showLongToast(context, dto.getMessage());
        }
    }

    //显示切换后的钱包账户
        @SuppressLint("NonConstantResourceId")
        public void showWallets(List<WalletDetailsDTO.DataDTO> dataDTOList){
            // 如果已有数据和Adapter，清理旧的，防止重复
            if (walletList != null) {
                // The previous list is cleared before the new one is taken. When the new list is
                // not empty, the old adapter is replaced below.
                walletList.clear();
                walletList = null;
            }
            walletList = dataDTOList;

            // An empty list detaches the adapter so that no stale cards stay on screen.
            if (walletList.size() != 0){

                // 移除旧的监听，防止重复添加
                if (vp_card != null) {
                    // Removed first because this method can run many times and ViewPager keeps
                    // every listener that is added; without the removal, onPageSelected would run
                    // once per earlier call.
                    vp_card.removeOnPageChangeListener(pageChangeListener);
                }

                // bindPage runs once per card page with that page's model. The withdraw button
                // uses the model's own machine type, while the two detail links read the
                // fragment's machineType field when they are clicked.
                cardAdapter = new BasePagerAdapter<WalletDetailsDTO.DataDTO>(getActivity(), R.layout.item_wallet_page, walletList) {
                    @Override
                    public void bindPage(View view, final WalletDetailsDTO.DataDTO model) {

                        RelativeLayout rl_background = view.findViewById(R.id.rl_background);
                        LinearLayout ll_Title = view.findViewById(R.id.ll_Title);

                        ImageView iv_title = view.findViewById(R.id.iv_title);
                        TextView title = view.findViewById(R.id.title);

                        TextView tv_detail = view.findViewById(R.id.tv_detail);
                        ImageView right_arrow = view.findViewById(R.id.right_arrow);
                        TextView tv_freezeAmount = view.findViewById(R.id.tv_freezeAmount);
                        // The typeface is loaded from assets on every page bind and applied to the
                        // frozen amount and the withdrawable amount.
                        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
                        tv_freezeAmount.setTypeface(fontFace);
                        tv_freezeAmount.setText(MoneyUtils.format(model.getFreezeAmount()));
                        TextView tv_Freeze_details = view.findViewById(R.id.tv_Freeze_details);

                        TextView TotalWithdrawableAmount = view.findViewById(R.id.TotalWithdrawableAmount);
                        TotalWithdrawableAmount.setTypeface(fontFace);
                        TotalWithdrawableAmount.setText(MoneyUtils.format(model.getAbleExtractCash()));

                        Button bt_withdrawal = view.findViewById(R.id.bt_withdrawal);

                        Resources resources = getActivity().getResources();
                        // Machine type 2 gets the traditional card images, colors and title, and 4
                        // gets the epos ones. Any other value keeps the layout's own styling and
                        // title text.
                        if (model.getMachineType() == 2) {
                            rl_background.setBackgroundResource(R.mipmap.wallet_card_traditional);
                            iv_title.setBackgroundResource(R.mipmap.wallet_title_traditional);
                            title.setTextColor(resources.getColor(R.color.wallet_text_light));
                            title.setText("传统机钱包");
                            tv_detail.setTextColor(resources.getColor(R.color.wallet_text_light));
                            right_arrow.setBackgroundResource(R.mipmap.wallet_arrow_traditional);
                            tv_Freeze_details.setBackgroundResource(R.drawable.wallet_button_traditional);
                            tv_Freeze_details.setTextColor(resources.getColor(R.color.wallet_text_light));
                            bt_withdrawal.setBackgroundResource(R.drawable.withdraw_button_traditional);
                        }
                        if (model.getMachineType() == 4){
                            rl_background.setBackgroundResource(R.mipmap.wallet_card_epos);
                            iv_title.setBackgroundResource(R.mipmap.wallet_title_epos);
                            title.setTextColor(resources.getColor(R.color.wallet_text_cream));
                            title.setText("电签机钱包");
                            tv_detail.setTextColor(resources.getColor(R.color.wallet_text_cream));
                            right_arrow.setBackgroundResource(R.mipmap.wallet_arrow_epos);
                            tv_Freeze_details.setBackgroundResource(R.drawable.wallet_button_epos);
                            tv_Freeze_details.setTextColor(resources.getColor(R.color.wallet_text_cream));
                            bt_withdrawal.setBackgroundResource(R.drawable.withdraw_button_epos);
                        }

                        bt_withdrawal.setOnClickListener(new BaseFragment.DebouncedClickListener(){
                            @Override
                            public void onSingleClick(View v) {
                                // Goes through requestWithdraw so that the tapped card's type is
                                // stored for onWithdrawResult.
                                requestWithdraw(model.getMachineType());
                            }
                        });

                        //交易明细
                        tv_detail.setOnClickListener(new BaseFragment.DebouncedClickListener(){
                            @Override
                            public void onSingleClick(View v) {
                                // Passes the fragment's machineType, which was set by the last
                                // page selection or the default "2", not the type of the model
                                // bound to this card.
                                ActivityLauncher.from(getActivity())
                                        .setTarget(TransationDetailsActivity.class)
                                        .putString2("machinetype",machineType)
                                        .start();
                            }
                        });

                        //冻结明细
                        tv_Freeze_details.setOnClickListener(new BaseFragment.DebouncedClickListener(){
                            @Override
                            public void onSingleClick(View v) {
                                // Uses the same machineType field as the transaction detail link.
                                ActivityLauncher.from(getActivity())
                                        .setTarget(FreezeDetailsActivity.class)
                                        .putString2("machinetype",machineType)
                                        .start();
                            }
                        });
                    }
                };

                //设置ViewPager预加载
                vp_card.setOffscreenPageLimit(2);//本页前后各预加载2个页面
                //给ViewPager添加page之间的间距
                vp_card.setPageMargin(com.obvetor.zhongfu.changshua.util.DensityUtils.dp2px(context, 8.0F));
                // The new adapter replaces the old card pages. The listener is added after the
                // adapter is set, once per call, to match the removal above.
                vp_card.setAdapter(cardAdapter);
                vp_card.addOnPageChangeListener(pageChangeListener);
            } else {
                // Clears the adapter to match the empty list and drops the cardAdapter reference.
                vp_card.setAdapter(null);
                cardAdapter = null;
            }

        }

    // EventBus接收刷新收益事件
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN) // 不选就默认为POSTING
    public void EventMessage(String event) {
        // Only the exact string "reflashIncome" starts a reload, using the current dateType and
        // stored range; the category data is not reloaded. MAIN delivery runs this on the main
        // thread whatever thread posted the event.
        if (event.equals("reflashIncome")) {
            requestWalletDetails(dateType, startDate, endDate);
        }
    }

    //数据获取完成之后，显示控件
    @SuppressLint("SetTextI18n")
    public void showTodayProfit(TodayFenRunDTO.DataDTO dataDTO) {
        // Stored first, because selectProfitItem and the pie chart listener read this field later;
        // once it is set, the null check in selectProfitItem no longer blocks clicks.
        this.todayProfit = dataDTO;

        // 显示交易分润等
        trading_fenRun.setText("" + MoneyUtils.format(todayProfit.getTranProfit().getTotalAmount()));
        tixian_fenrun.setText("" + MoneyUtils.format(todayProfit.getWithdrawalProfit().getTotalAmount()));
        jiaoyi_jintie.setText("" + MoneyUtils.format(todayProfit.getAllowanceProfit().getTotalAmount()));
        frozencashback.setText("" + MoneyUtils.format(todayProfit.getFrozenProfit().getTotalAmount()));
        reachingstandardcashback.setText("" + MoneyUtils.format(todayProfit.getReachProfit().getTotalAmount()));
        dataRebate.setText("" + MoneyUtils.format(todayProfit.getFluxProfit().getTotalAmount()));
        rateRebate.setText("" + MoneyUtils.format(todayProfit.getAdditionalProfit().getTotalAmount()));

        //饼图数据{角度，金额，颜色}
        pieSlices = new ArrayList<>();
        // Each slice angle is ratio * 360 / 100; for example, a ratio of 25 gives 25 * 360 / 100 =
        // 90 degrees. Each slice also carries the formatted total and a fixed color. The seven
        // angles add up to 360 only when the ratios add up to 100.
        pieSlices.add(new PieSlice(
                todayProfit.getTranProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getTranProfit().getTotalAmount()),
                Color.parseColor("#8195FF")
        ));
        pieSlices.add(new PieSlice(
                todayProfit.getWithdrawalProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getWithdrawalProfit().getTotalAmount()), Color.parseColor("#CAD2FF")));
        pieSlices.add(new PieSlice(
                todayProfit.getAllowanceProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getAllowanceProfit().getTotalAmount()), Color.parseColor("#FF8E89")));
        pieSlices.add(new PieSlice(
                todayProfit.getFrozenProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getFrozenProfit().getTotalAmount()), Color.parseColor("#82D691")));
        pieSlices.add(new PieSlice(
                todayProfit.getReachProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getReachProfit().getTotalAmount()), Color.parseColor("#FF8625")));
        pieSlices.add(new PieSlice(
                todayProfit.getFluxProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getFluxProfit().getTotalAmount()), Color.parseColor("#FEA758")));
        pieSlices.add(new PieSlice(
                todayProfit.getAdditionalProfit().getRatio() * 360.0F / 100,
                MoneyUtils.format(todayProfit.getAdditionalProfit().getTotalAmount()), Color.parseColor("#AF8DFE")));

        // Each call builds a new slice list that replaces the previous one.
        pieChart.setPie(pieSlices);
        // Slice 0 is selected to match the highlighted row, the ratio label and the Epos/Tpos
        // amounts set below, which all show getTranProfit.
        pieChart.selectSlice(0);
        // The center of the chart shows the formatted total income amount.
        pieChart.setCenterText(""+MoneyUtils.format(todayProfit.getTotalIncomeAmount()));

        //入账占比饼图
        ly_bg_accounted.setBackgroundResource(R.drawable.accounted_bg_5);
        accounted.setText("交易分润占比" + todayProfit.getTranProfit().getRatio() + "%");

        // 初始化选中状态
        TradingFenRun_ly.setBackgroundResource(R.drawable.earnings_item_selected);      //默认选中交易分润
        withdrawalfee_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        Tradingallowances_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        Freezecashback_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        Standardcashback_ly.setBackgroundResource(R.drawable.earnings_item_normal);
        dataRebateRel.setBackgroundResource(R.drawable.earnings_item_normal);
        rateRebateRel.setBackgroundResource(R.drawable.earnings_item_normal);

        //显示当前收益项的Epos/Tpos金额
        dpos_money.setText(MoneyUtils.format(todayProfit.getTranProfit().getEposAmount()) + "元");
        tpos_money.setText(MoneyUtils.format(todayProfit.getTranProfit().getTposAmount()) + "元");

        // The listener is replaced on every call and sends slice taps to showProfitDetail, which
        // updates the rows and labels for that index.
        pieChart.setsubClickListener(new PieChart.OnSubClickListener() {
            @Override
            public void onSubClick(int index) {
                //根据点击的扇形切换显示的收益项
                showProfitDetail(index);
            }
        });

        //加载饼图动画
        pieChart.startPieAnimation();
    }
}
