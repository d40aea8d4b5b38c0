/*
 * Shows transaction totals and a paged, date-ranged transaction list for one POS type: machine
 * type 4 when isEpos is set, else 2. A day mode (dateType 1) and a month mode (2) can be switched.
 * At start it asks the presenter for machine data; setCreateTime then takes the earliest date,
 * builds the default range, and fires requestList for the totals and refreshList for the first
 * list page. Results come back through showTransCount and showTransList. Date filters,
 * pull-to-refresh and load-more each rewrite startDate, endDate and dayOffset and request again,
 * and every computed start date is clamped to createTime.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTransactionCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTransactionListModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.TransactionDetailsRequest;
import com.obvetor.zhongfu.changshua.adapter.TransactionSummaryAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.log.LogUtil;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.zyyoona7.popup.EasyPopup;

import lib.http.core.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransactionDetailsActivity extends MyActivity<TransactionDetailsRequest> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;

    @BindView(R.id.tv_start_end)
    TextView timerTv;

    /**
     * Header views, found in initRecyclerView rather than bound.
     */
    TextView totalTitleTv;
    TextView totalAmountTv;
    TextView transNumTv;
    ImageView warningIcon;
    /**
     * Replaced by both requestList and refreshList; onLoadMore edits whichever was built last.
     */
    private PostMachinesToolModel requestModel;
    /**
     * Set by onLoadMore and cleared by refreshList; it tells showTransList to append rather than
     * fill a cleared list.
     */
    private boolean isLoadMore;
    private TransactionSummaryAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Passed to refreshComplete when loading ends.
     */
    private int pageSize = 10;
    /**
     * 1 for day mode, 2 for month mode; being static it outlives this instance, so initData sets
     * it back to 1.
     */
    public static int dateType = 1;
    /**
     * Reset to -10 and lowered by 10 on each load-more (-10, -20, -30), widening the window
     * computed from today.
     */
    private long dayOffset = -10;
    /**
     * Set by resetQuery so that the next list result plays the fall-down animation once.
     */
    private boolean firstLoad;
    private List<String> yearList = new ArrayList<>();
    private List<List<String>> monthList = new ArrayList<>();
    private OptionPicker dateOptionsPicker;
    /**
     * Year and month picker positions, reused to reopen the picker where it was left; resetQuery
     * sets both to 0.
     */
    private int selectedYearIndex;
    private int selectedMonthIndex;
    /**
     * Date-only string from setCreateTime; it is the lower bound for every start date and the
     * first year and month of the picker.
     */
    private String createTime;
    private String startDate;
    private String endDate;
    /**
     * Static flag read from the intent in initData; it picks the title and machine type 4 or 2.
     */
    public static boolean isEpos;
    public boolean reloadFlag = true;
    private EasyPopup totalPopup;
    /**
     * Both empty means no custom day range; the pair is handed back to the calendar dialog when it
     * reopens.
     */
    private String filterStart;
    private String filterEnd;
    private CalendarDialog2 filterDialog;
    private String lastItemDate;
    /**
     * Raw total from showTransCount; 1000000 and above shows the warning icon and enables the
     * full-amount popup.
     */
    private double totalAmount;


    @SuppressLint("NewApi")
    private void requestList(boolean isTodayRequest) {
        requestModel = new PostMachinesToolModel();
        if (dateType == 1) {
            if (!isTodayRequest) {
                requestModel.setStartDate(startDate);
                requestModel.setEndDate(endDate);
            }
        } else {
            requestModel.setStartDate(isTodayRequest ? createTime : startDate);
            requestModel.setEndDate(endDate);
        }
        requestModel.setType(dateType);
        requestModel.setMachineType(isEpos ? 4 : 2);
        getPresenter().loadTransactionCount(requestModel);

    }

    /**
     * Empties the adapter and its item list and clears the no-more state so paging can resume,
     * then requests startDate to endDate. Every caller here runs it after requestList, so its
     * model is the one onLoadMore later extends.
     */
    private void refreshList() {
        isLoadMore = false;
        if (adapter != null) {
            adapter.clear();
            if (adapter.getItems() != null) {
                adapter.getItems().clear();
            }
        }
        mRecyclerView.setNoMore(false);
        requestModel = new PostMachinesToolModel();
        requestModel.setStartDate(startDate);
        requestModel.setEndDate(endDate);
        requestModel.setType(dateType);
        requestModel.setMachineType(isEpos ? 4 : 2);
        getPresenter().loadTransactionList(requestModel);
    }

    private void requestCount() {
        // Machine type is sent as the string "4" or "2", matching the numbers used in the request
        // models.
        getPresenter().loadMachineData(isEpos ? "4" : "2");
    }

    private void playListAnimation() {
        Animation animation = AnimationUtils.loadAnimation(currentActivity, R.anim.item_fall_down);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // The delay is a fraction of the animation's duration, so each row starts 0.2 of it after
        // the one before.
        controller.setDelay(0.2f);
        mRecyclerView.setLayoutAnimation(controller);
    }

    @SuppressLint("NewApi")
    private void showDateOptions() {
        yearList.clear();
        monthList.clear();
        dateOptionsPicker = new OptionPicker();
        dateOptionsPicker.setListener((index0, index1, index2) -> onDatePicked(index0, index1, index2));
        List<String> months = new ArrayList<>();
        try {
            // createTime must be at least yyyy-MM long; any exception, including a null
            // createTime, is printed and the picker does not open.
            yearList = DateUtils.yearsBetween(createTime.substring(0, 4), DateUtils.getCurrentYear());
            // The "全部" entry at index 0 matches no month, which keeps monthList indexes aligned
            // with yearList.
            yearList.add(0, "全部");
            months = DateUtils.monthsBetween(createTime.substring(0, 7), DateUtils.getCurrentYearMonth());
            for (int i=0;i<yearList.size();i++) {
                List<String> temp = new ArrayList<>();
                for (int j=0;j<months.size();j++) {
                    if (months.get(j).substring(0, 4).equals(yearList.get(i))) {
                        // Keeps only the MM part of each yyyy-MM entry.
                        temp.add(months.get(j).split("-")[1]);
                    }
                }
                monthList.add(temp);
            }

            dateOptionsPicker.showMultiPicker(currentActivity, R.layout.option_custom, selectedYearIndex, selectedMonthIndex, yearList, monthList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFilterDialog() {
        // An open dialog is dismissed before it is replaced.
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        filterDialog = new CalendarDialog2(currentActivity, filterStart, filterEnd, createTime, true, R.style.Custom_Dialog);
        filterDialog.onOnclickListener((start, end) -> onFilterConfirmed(start, end));
        filterDialog.show();
    }

    /**
     * Builds a fresh popup on each call with the full amount from formatTotal; tapping the amount
     * closes it, and the caller positions it.
     */
    private void showTotalPopup() {
        totalPopup = EasyPopup.create().setContentView(this, R.layout.total_transaction_popup).setAnimationStyle(R.style.Custom_Dialog).setFocusAndOutsideEnable(true).apply();

        TextView view = totalPopup.findViewById(R.id.tv_total_amount);
        view.setText(MoneyUtils.formatTotal(totalAmount));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalPopup.dismiss();
            }
        });
    }

    @SuppressLint("NewApi")
    private void initRecyclerView() {
        adapter = new TransactionSummaryAdapter(currentActivity);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // The content view is passed only for layout parameters; the header is attached later
        // through addHeaderView.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_trans_detail_header, (ViewGroup) findViewById(android.R.id.content), false);
        warningIcon = header.findViewById(R.id.icon_alert);
        totalTitleTv = header.findViewById(R.id.tv_total_title);
        totalAmountTv = header.findViewById(R.id.tv_total_amount);
        transNumTv = header.findViewById(R.id.tv_trans_num);
        header.findViewById(R.id.tv_trans_amount_title).setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uses the same 1000000 threshold as the warning icon in showTransCount.
                if (totalAmount < 1000000) {
                    return;
                }
                showTotalPopup();
                totalPopup.showAtAnchorView(totalAmountTv, 1, 0, 0, 0);
            }
        });

        // One font file from assets is shared by the three header numbers.
        Typeface type = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        totalAmountTv.setTypeface(type);
        transNumTv.setTypeface(type);
        totalTitleTv.setTypeface(type);
        lRecyclerAdapter.addHeaderView(header);
        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.colorPrimaryDark, R.color.colorAccent, R.color.page_gray);
        mRecyclerView.setFooterViewColor(R.color.colorPrimaryDark, R.color.colorAccent, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    @SuppressLint("NewApi")
    private void resetDateRange() {
        dayOffset = -10;
        endDate = DateUtils.getCurrentDateTime();
        endDate = endDate.split(" ")[0];
        startDate = DateUtils.formatDate((dateType == 1 ? DateUtils.dateBeforeDays(new Date(), dayOffset) : DateUtils.firstDayOfMonthBeforeMonths(new Date(), dayOffset)));
        LogUtil.debug("postStartTime=" + startDate);
        // the range never starts before the creation date
        startDate = Long.parseLong(startDate.replaceAll("-", "")) < Long.parseLong(createTime.replaceAll("-", "")) ? dateType == 1 ? createTime : createTime : dateType == 1 ? startDate : startDate;
        LogUtil.debug("postStartTime2=" + startDate);
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.drawable.ic_arrow_back);
        titlebarView.setBackgroundResource(R.color.colorWhite);
        // The title depends on isEpos, so initData reads the extra before calling this.
        titlebarView.setTitle(isEpos ? "交易业绩电签POS" : "交易业绩传统POS");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_transactiondetails;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reset here because the field is static and may keep a value from an earlier screen.
        dateType = 1;
        // Defaults to true when the extra is absent.
        isEpos = getIntent().getBooleanExtra("isEpos", true);
        initTitleBar();
        initRecyclerView();
        // Starts the chain; the list and totals are requested later, in setCreateTime.
        requestCount();
    }

    @Override
    public TransactionDetailsRequest createPresenter() {
        return new TransactionDetailsRequest();
    }

    @OnClick({R.id.day, R.id.month, R.id.typeLin})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Day and month buttons switch the mode and reset everything. typeLin opens the calendar
        // range dialog in day mode or the year and month picker in month mode.
        switch (view.getId()) {
            case R.id.day:
                dateType = 1;
                AnalyticsTracker.getInstance().reset();
                resetQuery();
                break;
            case R.id.month:
                dateType = 2;
                AnalyticsTracker.getInstance().reset();
                resetQuery();
                break;
            case R.id.typeLin:
                if (dateType == 1) {
                    showFilterDialog();
                } else {
                    showDateOptions();
                }

                break;
            default:
                break;
        }
    }

    public void finishLoading() {
        mRecyclerView.refreshComplete(pageSize);
    }

    public void setCreateTime(String time) {
        // Keeps the part before the first space, which is the whole string when it has none.
        time = time.split(" ")[0];
        createTime = time;
        LogUtil.debug("createTime=" + createTime);
        // The range must be built before the two requests, since both read startDate and endDate.
        resetDateRange();
        requestList(true);
        refreshList();
    }

    private void onDatePicked(int index0, int index1, int index2) {
        selectedYearIndex = index0;
        selectedMonthIndex = index1;
        String selectedYear;
        String selectedMonth;

        // "全部" takes the first real year and its first month (the creation month). resetDateRange
        // sets endDate to today, and startDate is then replaced by the first of that month.
        // yearList must hold at least one real year.
        if (yearList.get(index0).equals("全部")) {
            selectedYear = yearList.get(1);
            selectedMonth = monthList.get(1).get(0);
            timerTv.setText("全部");
            resetDateRange();
        } else {
            selectedYear = yearList.get(index0);
            selectedMonth = monthList.get(index0).get(index1);
            timerTv.setText(selectedYear + "年" + selectedMonth + "月");

            // The current month ends today; any earlier month ends on its last day.
            if (selectedYear.equals(DateUtils.getCurrentYear()) && selectedMonth.equals(DateUtils.getMonthOfYear())) {
                endDate = selectedYear + "-" + selectedMonth + "-" + DateUtils.getDayOfMonth();
            } else {
                endDate = DateUtils.getLastDayOfMonth(selectedYear + "-" + selectedMonth).split(" ")[0];
            }
        }
        startDate = selectedYear + "-" + selectedMonth + "-01";
        // Paging is off for a single chosen month and on for "全部".
        mRecyclerView.setLoadMoreEnabled(timerTv.getText().toString().equals("全部"));
        // "全部" sends isTodayRequest, so in month mode the totals cover createTime to endDate.
        requestList(timerTv.getText().toString().equals("全部"));
        refreshList();
    }


    private void onFilterConfirmed(String start, String end) {
        // Only both dates empty restores the default range with paging. Otherwise the chosen range
        // is shown with dots and loaded without paging.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            mRecyclerView.setLoadMoreEnabled(true);
            filterStart = "";
            filterEnd = "";
            timerTv.setText("全部");
            resetDateRange();
            requestList(true);
        } else {
            mRecyclerView.setLoadMoreEnabled(false);
            filterStart = start;
            filterEnd = end;
            timerTv.setText(filterStart.replaceAll("-", ".") + " - " + filterEnd.replaceAll("-", "."));
            startDate = filterStart;
            endDate = filterEnd;
            requestList(false);
        }
        refreshList();
        // Dismissed only after both requests have been issued.
        filterDialog.dismiss();
    }

    /**
     * A custom range is reloaded unchanged. Under "全部" the default window is recomputed, which
     * drops any widening done by load-more.
     */
    private void onRefresh() {
        mRecyclerView.setNoMore(false);
        dayOffset = -10;
        if (timerTv.getText().toString().equals("全部")) {
            resetDateRange();
        }
        refreshList();
    }

    private void onLoadMore() {
        // Nothing is loaded when the list is empty, since there is no last item date to page from.
        if (adapter.getItems().size() == 0) {
            return;
        }
        isLoadMore = true;
        // The next page ends on the date of the last shown row and starts dayOffset days or months
        // back, for example -20 after the first load.
        lastItemDate = ((GTransactionListModel.DataBean) adapter.getItems().get(adapter.getItems().size() - 1)).getTime();
        lastItemDate = lastItemDate.split(" ")[0];
        dayOffset -= 10;
        startDate = DateUtils.formatDate((dateType == 1 ? DateUtils.dateBeforeDays(new Date(), dayOffset) : DateUtils.firstDayOfMonthBeforeMonths(new Date(), dayOffset)));
        startDate = startDate.split(" ")[0];
        LogUtil.debug("postStartTime=" + startDate + " createTime=" + createTime);
        startDate = Long.parseLong(startDate.replaceAll("-", "")) < Long.parseLong(createTime.replaceAll("-", "")) ? dateType == 1 ? createTime : createTime : dateType == 1 ? startDate : startDate;
        // Reuses the existing model so that type and machine type carry over.
        requestModel.setStartDate(startDate);
        requestModel.setEndDate(lastItemDate);
        getPresenter().loadTransactionList(requestModel);
    }

    /**
     * Styles the selected day or month tab, clears the custom range and picker positions, arms the
     * first-load animation, rebuilds the default range, reloads the totals and asks the list to
     * refresh.
     */
    private void resetQuery() {
        reloadFlag = true;
        day.setTextColor(dateType == 1 ? getResources().getColor(R.color.colorWhite) : getResources().getColor(R.color.mine_main));
        day.setBackgroundResource(dateType == 1 ? R.drawable.button_mine_main : R.drawable.button_border);
        month.setTextColor(dateType == 1 ? getResources().getColor(R.color.mine_main) : getResources().getColor(R.color.colorWhite));
        month.setBackgroundResource(dateType == 1 ? R.drawable.date_tab_right_selected : R.drawable.date_tab_right_normal);
        dayOffset = -10;
        timerTv.setText("全部");
        mRecyclerView.setLoadMoreEnabled(true);
        filterStart = "";
        filterEnd = "";
        selectedYearIndex = 0;
        selectedMonthIndex = 0;
        firstLoad = true;
        resetDateRange();
        requestList(true);
        mRecyclerView.refresh();
    }

    public void showTransCount(GTransactionCountModel.DataBean data) {
        // A null result leaves the header unchanged.
        if (data == null) {
            return;
        }
        totalAmount = data.getSumTransAmount();
        String amount = MoneyUtils.formatWithUnit(totalAmount);
        if (totalAmount >= 1000000) {
            warningIcon.setVisibility(View.VISIBLE);
        } else {
            warningIcon.setVisibility(View.GONE);
        }
        // formatWithUnit's result contains "-": the part before it is the number and the part
        // after is the unit shown in the title.
        totalTitleTv.setText("累计交易(" + amount.split("-")[1] + ")");
        totalAmountTv.setText(amount.split("-")[0]);
        // Appending "" turns the count into text for setText.
        transNumTv.setText(data.getTransNum() + "");
    }

    public void showTransList(List<GTransactionListModel.DataBean> data) {
        if (isLoadMore) {
            LogUtil.debug("isTime " + lastItemDate);
            // Paging stops when a page is empty or when the last shown date already equals the
            // window start, for example after the start was clamped to createTime.
            if (data.size() == 0 || lastItemDate.equals(startDate)) {
                mRecyclerView.setNoMore(true);
                return;
            }
            // Each extra page ends on the last shown date, so its first row is dropped before
            // appending.
            data.remove(0);
            adapter.addItems(data);
        } else {
            adapter.addItems(data);
        }
        if (firstLoad) {
            firstLoad = false;
            playListAnimation();
        }
        adapter.notifyDataSetChanged();
        // Closes the refresh or load-more indicator.
        mRecyclerView.refreshComplete(pageSize);
    }


}
