/*
 * Shows a paged, filterable list of activity-rate rows for the subordinates of one partner, whose
 * id and display text arrive as intent extras. Every fetch goes through requestList, which copies
 * paging, period and filter fields into postModel and hands its JSON to the presenter. Results
 * come back through showData, which appends rows and keeps the counts that load-more relies on.
 * Switching between the day, week and month tabs, or returning from the filter screen, rebuilds
 * postModel and restarts from page one. After a tab switch, further tab clicks stay blocked until
 * enableClick runs.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.postmodel.PostActivityRate;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.ActivityRateLowerPresenter;
import com.obvetor.zhongfu.changshua.adapter.ActivityRateSummaryAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivityRateLowerActivity extends XActivity<ActivityRateLowerPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    /**
     * Header/footer wrapper around adapter; the LRecyclerView is given this wrapper, not the inner
     * adapter.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;
    private ActivityRateSummaryAdapter adapter;

    /**
     * Rows requested per page; the same number is passed to refreshComplete in showData.
     */
    private final int pageSize = 10;
    /**
     * Running count of rows received since the last reset, compared with total to decide whether
     * another page exists.
     */
    private int loadedCount = 0;
    private int total;
    /**
     * One-based page index, set back to 1 by resetList and raised only in onLoadMore.
     */
    private int pageNum = 1;
    private PostActivityRate postModel = new PostActivityRate();

    @BindView(R.id.active_day)
    TextView activeDay;
    @BindView(R.id.active_week)
    TextView activeWeek;
    @BindView(R.id.monthly_active)
    TextView monthlyActive;

    /**
     * A value of -1 (or anything not above zero) turns a filter off: requestList sends machine
     * type, live type and live number only when they are positive, and sortRule only when it
     * differs from 1.
     */
    private int activationRate = -1;
    private int machineType = -1;
    private int sortRule = 1;
    private double variableValue = -1;

    private String copartnerId;
    private String copartnerInfo;
    private int copartnerType = 0;
    /**
     * Period type 1, 2 or 3, taken as the selected tab position plus one; it is sent with each
     * request and drives the sort-rule mapping in onActivityResult.
     */
    int type = 1;

    /**
     * Cleared on every tab switch and set again only by enableClick, so tab clicks are ignored in
     * between.
     */
    private boolean clickable = true;

    /**
     * Remembers the highlighted tab so that tapping it again does nothing.
     */
    private int selectedTabId = R.id.active_day;

    /**
     * Positions 0, 1 and 2 map to the day, week and month tabs; the chosen tab gets the active
     * background and white text, the others the normal look.
     */
    private void selectTab(int position) {
        activeDay.setBackgroundResource(position == 0 ? R.drawable.tab_left_active : R.drawable.tab_left_normal);
        activeWeek.setBackgroundResource(position == 1 ? R.drawable.tab_center_active : R.drawable.tab_center_normal);
        monthlyActive.setBackgroundResource(position == 2 ? R.drawable.tab_right_active : R.drawable.tab_right_normal);

        activeDay.setTextColor(getResources().getColor(position == 0 ? R.color.bar_white : R.color.title_black));
        activeWeek.setTextColor(getResources().getColor(position == 1 ? R.color.bar_white : R.color.title_black));
        monthlyActive.setTextColor(getResources().getColor(position == 2 ? R.color.bar_white : R.color.title_black));

        // For example, position 1 (week) gives type 2.
        type = position + 1;

        adapter.setPeriodType(type);
        clickable = false;
        mRecyclerView.setNoMore(false);
        // A fresh request object drops values the old one carried; requestList fills it again from
        // the fields.
        postModel = new PostActivityRate();

        //重新设置筛选值
        sortRule = 1;
        activationRate = -1;
        machineType = -1;
        variableValue = -1;

        // resetList runs first so the request goes out for page 1 into an empty adapter.
        resetList();
        requestList();
    }

    /**
     * Only the filters that are switched on are written. Because postModel is replaced whenever
     * the filters change, a filter that was turned off does not linger from an earlier request,
     * while load-more keeps reusing the same object and its filters.
     */
    private void requestList() {
        postModel.setSubordinateCopartnerId(copartnerId);
        postModel.setPageNum(pageNum);
        postModel.setPageSize(pageSize);
        postModel.setCopartnerType(copartnerType);
        postModel.setType(type);
        if (machineType > 0) {
            postModel.setMachineType(machineType);
        }

        if (sortRule != 1) {
            postModel.setSortRule(sortRule);
        }

        // The live number is sent only together with a positive live type.
        if (activationRate > 0) {
            postModel.setLiveType(activationRate);
            postModel.setLiveNum(variableValue);
        }

        getPresenter().loadLowerActivityRateList(JSON.toJSONString(postModel));
    }


    /**
     * Builds the inner adapter with the current period type and wraps it. Pull-to-refresh is wired
     * to onRefresh and load-more to onLoadMore, and item clicks forward the row id and position to
     * onItemClick.
     */
    private void initRecyclerView() {
        adapter = new ActivityRateSummaryAdapter(currentActivity, type);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        adapter.setClickListener((view, s, position) -> onItemClick(view, s, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(this::onRefresh);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(this::onLoadMore);

        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg_blue_light);

        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);

        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }

    /**
     * Opens the chart screen for one row. It passes the period type as "timerType", the row id,
     * the head icon, and an info text made of name plus code in brackets; for example, name "X"
     * and code "7" give "X(7)". position indexes adapter.getItems(), so it must match the list
     * currently shown.
     */
    private void onItemClick(View view, String id, int position) {
        ActivityLauncher.from(currentActivity)
                .putInt2("timerType", type)
                .putString2("id", id)
                .putString2("headPath", adapter.getItems().get(position).getHeadIcon())
                .putString2("info", adapter.getItems().get(position).getCopartnerName() + "(" + adapter.getItems().get(position).getCopartnerCode() + ")")
                .setTarget(ActivityRateChartActivity.class)
                .start();

    }

    private void onRefresh() {
        resetList();
        requestList();
    }

    /**
     * Example: with a total of 23 and pages of 10, load-more after 10 and after 20 rows asks for
     * pages 2 and 3. Once loadedCount reaches 23, the footer is switched to its no-more state
     * instead of sending another request.
     */
    private void onLoadMore() {
        if (loadedCount < total) {
            pageNum++;
            requestList();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    /**
     * Clears the paging counters and the rows; with total at 0, onLoadMore asks for nothing more
     * until showData sets the real total.
     */
    private void resetList() {
        loadedCount = 0;
        total = 0;
        pageNum = 1;
        adapter.clear();
    }

    /**
     * Reads the extras and sets up the title bar before the list is built, then fetches page 1 for
     * the default day tab.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();

        initRecyclerView();

        //获取达标信息
        requestList();
    }

    private void initViews() {
        Intent intent = getIntent();
        // Without an intent, copartnerId stays null and the title keeps its layout text.
        if (intent != null) {
            copartnerId = intent.getStringExtra("id");
            copartnerInfo = intent.getStringExtra("info");
            titlebarView.setTitle(copartnerInfo);
        }

        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);

        titlebarView.setTitleColor(getResources().getColor(R.color.title_black));

        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the filter screen with the current filter state under request code 111,
                // which onActivityResult matches. The sortRule sent is the stored value, which may
                // already be mapped for week or month (for example 4).
                Intent intent = new Intent();
                intent.putExtra("isLive", true);
                intent.putExtra("type", 1);
                intent.putExtra("lower", true);
                intent.putExtra("activationRate", activationRate);
                intent.putExtra("machineType", machineType);
                intent.putExtra("sortRule", sortRule);
                intent.putExtra("variableValue", variableValue);
                intent.setClass(currentActivity, ActivationRateScreenActivity.class);
                startActivityForResult(intent, 111);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_rate_lower;
    }

    /**
     * Each response replaces total, while loadedCount adds up rows across pages; the empty-state
     * layout shows only when the reported total is zero.
     */
    public void showData(GActivityRateListModel.DataDTO data) {
        total = data.getTotal();
        adapter.addItems(data.getRows());
        loadedCount += data.getRows().size();
        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);

        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public ActivityRateLowerPresenter createPresenter() {
        return new ActivityRateLowerPresenter();
    }

    /**
     * The only place that turns tab clicks back on.
     */
    public void enableClick() {
        clickable = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the filters and the list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == 111) {
            // Missing extras fall back to -1, and sortRule falls back to 0; a 0 is neither 2 nor
            // 3, so it passes through the mapping unchanged.
            activationRate = data.getIntExtra("activationRate", -1);
            machineType = data.getIntExtra("machineType", -1);
            sortRule = data.getIntExtra("sortRule", 0);
            variableValue = data.getDoubleExtra("variableValue", -1);

            postModel = new PostActivityRate();

            //排序规则按时间类型换算
            if (sortRule == 2) {
                // With type 2 (week), a returned rule of 2 becomes 4 and 3 becomes 5; with type 3
                // (month) they become 6 and 7; with type 1 (day) they stay the same.
                if (type == 1) {
                    sortRule = 2;
                } else if (type == 2) {
                    sortRule = 4;
                } else if (type == 3) {
                    sortRule = 6;
                }
            } else if (sortRule == 3) {
                if (type == 1) {
                    sortRule = 3;
                } else if (type == 2) {
                    sortRule = 5;
                } else if (type == 3) {
                    sortRule = 7;
                }
            }
            postModel.setSortRule(sortRule);

            if (machineType > 0) {
                postModel.setMachineType(machineType);
            }

            if (activationRate > 0) {
                postModel.setLiveType(activationRate);
            }

            if (activationRate > 0 && variableValue >= 0) {
                postModel.setLiveNum(variableValue);
            }

            // Starts the recycler's refresh, wired to onRefresh in initRecyclerView, so the list
            // restarts at page 1 and requestList applies the new filters.
            mRecyclerView.refresh();
        }
    }

    @OnClick({R.id.active_day, R.id.active_week, R.id.monthly_active})
    public void onClick(View v) {
        // While a tab switch waits for enableClick, every tab tap is dropped.
        if (!clickable) return;
        switch (v.getId()) {
            case R.id.active_day:
                if (selectedTabId == R.id.active_day) return;
                selectTab(0);
                selectedTabId = R.id.active_day;
                break;
            case R.id.active_week:
                if (selectedTabId == R.id.active_week) return;
                selectTab(1);
                selectedTabId = R.id.active_week;
                break;
            case R.id.monthly_active:
                if (selectedTabId == R.id.monthly_active) return;
                selectTab(2);
                selectedTabId = R.id.monthly_active;
                break;
            default:
                break;
        }
    }

}
