/*
 * Shows a paged list of wallet transactions for one machine type, under a header that holds the
 * date range and two amounts. initData reads the machine type and builds the title bar, the list
 * and its header. It then sets the default range and sends two requests built from the same filter
 * fields: one through loadTransactions, and one paged request through loadTransactionDetails.
 * Results come back through the public showCashSummary, showDetails and onRequestFinished. The
 * filter fields are changeType, fundsType, the dates and isAll, so a change to any of them reaches
 * both requests on the next refresh. Paging state is kept in pageNo, loadedCount and total.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTransationDetailsModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTransationModel;
import com.obvetor.zhongfu.changshua.activity.earnings.presenter.TransactionDetailsPresenter;
import com.obvetor.zhongfu.changshua.adapter.TransactionDetailsAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class TransationDetailsActivity extends MyActivity<TransactionDetailsPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;


    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;

    /**
     * Row count reported by the latest details response; loadNextPage compares loadedCount with it
     * to decide whether another page exists.
     */
    private int total;
    private TransactionDetailsAdapter adapter = null;                     //普通适配器
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Rows asked for per request; also passed to refreshComplete when a request ends.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Rows appended since the last refresh, grown by appendRows.
     */
    private int loadedCount = 0;
    private int pageNo = 1;
    private String startDate;
    private String endDate;
    /**
     * -2 means no filter: the requests add changeType and fundsType only when the value is above
     * 0, so -2 or 0 leaves the key out of the body.
     */
    private int changeType = -2;
    private int fundsType = -2;
    /**
     * Dates last chosen on the filter screen, sent back to it so it reopens with the same choice;
     * set to "" when the result has no start date.
     */
    private String filterStartTime;
    private String filterEndTime;


    private TextView dateRangeView;

    private TextView creditAmountView;
    private TextView payOutAmountView;

    private int isAll = 1;  //是否全部时间：1 未筛选日期，0 已筛选日期


    @Override
    public int getLayoutId() {
        return R.layout.activity_transationdetails;
    }

    /**
     * 机具类型：1蓝牙机，2 传统机 3自备机 4电签机
     */
    private String machineType = "99";

    private void readIntentExtras() {
        Intent i = getIntent();
        if (i == null) {
            return;
        }
        // Replaces the "99" default with the string the starting intent carries; initTitleBar
        // later parses this value as an int.
        machineType = i.getStringExtra("machinetype");
    }

    private void initRecyclerView() {
        adapter = new TransactionDetailsAdapter(this);

        //包裹上普通的adapter
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);

       mRecyclerView.setAdapter(lRecyclerAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(currentActivity)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.divide_line)
                .setColorResource(R.color.divider_gray).build();
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        //添加头部view
        View earnings_headerview = LayoutInflater.from(currentActivity).inflate(R.layout.earnings_header_view, (ViewGroup) findViewById(android.R.id.content), false);

        // The header's text views are kept in fields because initDateRange, showCashSummary and
        // onActivityResult update them later; the header is inflated against the content view but
        // not attached, then added to the wrapper adapter.
        dateRangeView = earnings_headerview.findViewById(R.id.time);
        creditAmountView = earnings_headerview.findViewById(R.id.add_t);
        payOutAmountView= earnings_headerview.findViewById(R.id.shangjiao_t);
        lRecyclerAdapter.addHeaderView(earnings_headerview);

        // Pull-to-refresh and load-more go through small wrappers to refreshData and loadNextPage.
        mRecyclerView.setOnRefreshListener(() -> {
            onRefresh();
        });

        //上拉加载更多
        mRecyclerView.setOnLoadMoreListener(() -> {
            onLoadMore();
        });


        mRecyclerView.setHeaderViewColor(R.color.text_hint_gray, R.color.text_black, R.color.divide_line);
        mRecyclerView.setFooterViewColor(R.color.text_hint_gray, R.color.text_black, android.R.color.transparent);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void initDateRange() {
        startDate = "2020-10-01";
        endDate = DateUtils.getCurrentDate();
        // Assumes both dates are in yyyy-MM-dd form: the fixed substrings pick year, month and
        // day, so "2020-10-01" shows as "2020年10月01日".
        dateRangeView.setText(startDate.substring(0, 4) + "年" + startDate.substring(5, 7) + "月" + startDate.substring(8, 10) + "日" + " - " + endDate.substring(0, 4) + "年" + endDate.substring(5, 7) + "月" + endDate.substring(8, 10) + "日");

    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        // Integer.parseInt needs machineType to be a number string; getMachineTypeName turns the
        // number into the label shown in brackets.
        titlebarView.setTitle("钱包明细("+getMachineTypeName(Integer.parseInt(machineType))+")");
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(R.color.white);

        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Opens the filter screen with the current selection and request code 102, which
                // onActivityResult matches when reading the result.
                ActivityLauncher.from(currentActivity)
                        .putString2("machinetype",machineType)
                        .putInt2("changeType", changeType)
                        .putInt2("fundsType", fundsType)
                        .putString2("startTime", filterStartTime)
                        .putString2("endTime", filterEndTime)
                        .setTarget(ScreenTranationDetailsActivity.class)
                        .withRequestCode(102)
                        .start();
            }

        });


    }


    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void loadNextPage() {
        // Asks for another page only while fewer rows are loaded than the server total. With total
        // 45 and 20 per page, pages 2 and 3 load (20, 40, then 45 rows), and the next pull marks
        // the list as having no more.
        if (loadedCount < total) {
            pageNo += 1;
            requestPage(pageNo);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }


    private void refreshData() {
        // Clears the no-more state that an earlier load may have set, so load-more works again
        // after the reset.
        mRecyclerView.setNoMore(false);
        adapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();

        // Paging restarts at page 1 with no rows counted; both requests below read pageNo.
        loadedCount = 0;
        pageNo = 1;
        requestFirstPage();
        requestPage(pageNo);
    }

    /**
     * Ends the loading dialog and the list's refresh or load-more state; mRecyclerView is null
     * after the bindings are unbound, hence the check.
     */
    public void onRequestFinished() {
        dismissLoading();
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(PAGE_SIZE);
        }
    }


    @Override
    public TransactionDetailsPresenter createPresenter() {
        return new TransactionDetailsPresenter();
    }


    /**
     * Builds the same body as requestPage and sends it through loadTransactions instead; both
     * callers run it while pageNo is 1.
     */
    private void requestFirstPage() {
        JSONObject params = new JSONObject();
        if (changeType > 0) {
            params.put("changeType", changeType);
        }
        if (fundsType > 0) {
            params.put("fundsType", fundsType);
        }
        params.put("isAll", isAll);
        params.put("machineType", machineType);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        // Dates become timestamps covering whole days: a start of "2020-10-01" is sent as
        // "2020-10-01 00:00:00", and an end date gets " 23:59:59"; an empty or null date is sent
        // as "".
        params.put("endTime", TextUtils.isEmpty(endDate) ? "" : endDate + " 23:59:59");
        params.put("startTime", TextUtils.isEmpty(startDate) ? "" : startDate + " 00:00:00");


        getPresenter().loadTransactions(JSON.toJSONString(params));
    }

    private void appendRows(List<GTransationDetailsModel.DataDTO.RowsDTO> rows) {
        // loadedCount grows by each page's row count, which loadNextPage weighs against total.
        adapter.addItems(rows);
        loadedCount += rows.size();
    }

    public void showCashSummary(GTransationModel.DataDTO data) {
        // Both amounts are formatted by MoneyUtils and prefixed with ¥.
        creditAmountView.setText("¥" + MoneyUtils.format(data.getCreditAmount()));
        payOutAmountView.setText("¥" + MoneyUtils.format(data.getPayOutAmount()));
    }

    public void showDetails(GTransationDetailsModel.DataDTO data) {
        // total is replaced on every response; the empty-state layout shows only when the server
        // reports 0 rows, not when a later page comes back empty.
        total = data.getTotal();
        appendRows(data.getRows());
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // readIntentExtras must run before initTitleBar, which shows the machine type, and
        // initRecyclerView before initDateRange, which writes to the header view created there.
        readIntentExtras();
        initTitleBar();
        initRecyclerView();
        initDateRange();

        showLoading();

        // The first load calls both requests directly instead of through refreshData, so the
        // adapter is not cleared and setNoMore is not touched.
        requestFirstPage();
        requestPage(pageNo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, the current filters stay as they are.
        if (data == null) {
            return;
        }

        if (requestCode == 102) {
            // Missing extras fall back to -2, the no-filter value.
            changeType = data.getIntExtra("changeType", -2);
            fundsType = data.getIntExtra("fundsType", -2);
            startDate = data.getStringExtra("startTime");
            endDate = data.getStringExtra("endTime");
            filterEndTime = endDate;
            filterStartTime = startDate;
            // A start date means a custom range: isAll becomes 0 and the header shows the chosen
            // dates. Without one, the default range and isAll 1 return and the saved filter dates
            // are cleared, so the filter screen next opens empty.
            if (!TextUtils.isEmpty(filterStartTime)) {
                isAll = 0;
                dateRangeView.setText(startDate.substring(0, 4) + "年" + startDate.substring(5, 7) + "月" + startDate.substring(8, 10) + "日" + " - " + endDate.substring(0, 4) + "年" + endDate.substring(5, 7) + "月" + endDate.substring(8, 10) + "日");
            } else {
                isAll = 1;
                initDateRange();
                filterStartTime = "";
                filterEndTime = "";
            }
            // Reloads through the list's refresh, which reaches refreshData through the listener
            // set in initRecyclerView, so both requests carry the new filters.
            mRecyclerView.refresh();
        }
    }


    /**
     * The pageNo parameter shadows the field; loadNextPage passes the field after incrementing it.
     */
    private void requestPage(int pageNo) {
        JSONObject params = new JSONObject();
        if (changeType > 0) {
            params.put("changeType", changeType);
        }
        if (fundsType > 0) {
            params.put("fundsType", fundsType);
        }
        params.put("isAll", isAll);
        params.put("machineType", machineType);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("endTime", TextUtils.isEmpty(endDate) ? "" : endDate + " 23:59:59");
        params.put("startTime", TextUtils.isEmpty(startDate) ? "" : startDate + " 00:00:00");
        getPresenter().loadTransactionDetails(JSON.toJSONString(params));

    }

    public String getMachineTypeName(int machineType) {
        // Codes 1 to 4 map to machine names; any other value gives 全部.
        String typeName = "全部";
        switch (machineType) {
            case 1:
                typeName = "蓝牙机";
                break;
            case 2:
                typeName = "传统机";
                break;
            case 3:
                typeName = "自备机";
                break;
            case 4:
                typeName = "电签机";
                break;
        }
        return typeName;
    }

}
