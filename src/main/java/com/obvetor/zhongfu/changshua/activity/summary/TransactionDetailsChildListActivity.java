/*
 * Shows a paged list of transactions for one day or one month, and reloads it on pull-to-refresh,
 * on scrolling to the end, or on returning from the filter screen. initData reads the date and
 * range type from the intent, sets up the title bar and list, then asks for page 1. Every request
 * is rebuilt by requestTransactions from the current filter fields and pageNo. onDataLoaded
 * appends each page and records the server's total, which loadMore compares with loadedCount to
 * decide whether another page exists.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTranscationChildModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostTransactionchildModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.TransactionChildRequest;
import com.obvetor.zhongfu.changshua.adapter.TransactionChildAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class TransactionDetailsChildListActivity extends MyActivity<TransactionChildRequest> {

    @BindView(R.id.recyclerView2)
    LRecyclerView mRecyclerView;

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    /**
     * Holds the "time" extra up to its first space; requestTransactions either appends clock times
     * to it or hands it to DateUtils for the month bounds.
     */
    private String date;

    /**
     * Total row count from the latest response; loadedCount sums the rows appended since the last
     * reset, and paging stops once it reaches this.
     */
    private int totalCount;
    private int loadedCount;

    private PostTransactionchildModel requestModel;

    /**
     * From the intent, defaulting to 1 (single day) and 2; machineType is sent unchanged with
     * every request.
     */
    private int type;
    private int machineType;

    /**
     * Filters returned by the filter screen; 0, null and empty strings mean no filter and are left
     * off the request.
     */
    private int creditStatus = 0;
    private String orderId;
    private String merchantId;
    private String snCode = "";


    @SuppressLint("NewApi")
    private void requestTransactions() {
        // A fresh request object on each call, because setters run only for set filters; reusing
        // one would keep a filter the user has since cleared.
        requestModel = new PostTransactionchildModel();
        if (creditStatus != 0) {
            requestModel.setPayType(creditStatus);
        }
        if (!TextUtils.isEmpty(orderId)) {
            requestModel.setOrderId(orderId);
        }

        if (!TextUtils.isEmpty(merchantId)) {
            requestModel.setMerId(merchantId);
        }

        if (!TextUtils.isEmpty(snCode)) {
            requestModel.setSnCode(snCode);
        }

        // pageNo is 1-based: onRefresh and a filter change reset it to 1, and loadMore increments
        // it before calling here.
        requestModel.setPageNo(pageNo);
        requestModel.setPageSize(PAGE_SIZE);
        requestModel.setMachineType(machineType);

        // Type 1 covers the single day from 00:00:00 to 23:59:59. Any other type runs over the
        // given day's month, from the month start to the month end that DateUtils returns.
        if (type == 1) {
            requestModel.setTransStartTime(date + " 00:00:00");
            requestModel.setTransEndTime(date + " 23:59:59");
        } else {
            requestModel.setTransStartTime(DateUtils.getFirstDayOfMonth(date));
            requestModel.setTransEndTime(DateUtils.getLastDayOfMonth(date));
        }

        getPresenter().loadTransactionChild(requestModel);
    }

    public int pageNo = 1;
    private final int PAGE_SIZE = 20;
    private TransactionChildAdapter adapter = null;
    private LRecyclerViewAdapter adapterWrapper = null;

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        machineType = intent.getIntExtra("machineType", 2);

        type = intent.getIntExtra("type", 1);
        // The caller must supply a "time" extra; only the text before the first space is kept, so
        // any time-of-day part is dropped.
        date = intent.getStringExtra("time");
        String[] split = date.split(" ");
        date = split[0];
    }

    private void initRecyclerView() {

        adapter = new TransactionChildAdapter(currentActivity);
        adapterWrapper = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(adapterWrapper);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(() -> onRefresh());

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> loadMore());
        mRecyclerView.setHeaderViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                R.color.refresh_bg);
        mRecyclerView.setFooterViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中",
                "已全部加载完毕",
                "网络不给力啊，点击再试一次吧");
    }

    private void initTitleBar() {
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("交易汇总详情");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes the current filters so the filter screen opens with them; 102 is the
                // request code that onActivityResult checks.
                ActivityLauncher.from(currentActivity)
                        .putInt("creditStatus", creditStatus)
                        .putString("orderid", orderId)
                        .putString("merchantid", merchantId)
                        .putString("snCode", snCode)
                        .setTarget(ScreenTranscationActivity.class)
                        .withRequestCode(102)
                        .start();
            }
        });
    }

    //刷屏
    private void onRefresh() {
        // setNoMore(false) re-enables the load-more footer that loadMore may have switched off.
        adapter.clear();
        mRecyclerView.setNoMore(false);
        loadedCount = 0;
        pageNo = 1;
        requestTransactions();
    }

    //加载更多
    private void loadMore() {
        // Example: with totalCount 45 and PAGE_SIZE 20, pages 1 and 2 bring loadedCount to 40, so
        // page 3 is requested; afterwards loadedCount is 45 and the next call marks the list
        // complete.
        if (loadedCount < totalCount) {
            pageNo++;
            requestTransactions();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    public void onDataLoaded(GTranscationChildModel.DataBean dataBean) {
        // The total is taken from every response, so the empty-state layout shows only when the
        // server reports zero rows, not when a later page comes back empty.
        totalCount = dataBean.getTotal();
        noDataLin.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
        adapter.addItems(dataBean.getRows());
        loadedCount += dataBean.getRows().size();
        mRecyclerView.refreshComplete(PAGE_SIZE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details_child_list;
    }

    @Override
    public TransactionChildRequest createPresenter() {
        return new TransactionChildRequest();
    }

    /**
     * Ends the loading state without adding rows and redraws what the adapter already holds.
     */
    public void reloadList() {
        dismissLoading();
        mRecyclerView.refreshComplete(PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // readIntent must fill type and date before requestTransactions uses them, and the adapter
        // must exist before any response reaches onDataLoaded.
        readIntent();
        initTitleBar();
        initRecyclerView();
        showLoading();
        requestTransactions();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data the filters and list stay as they were; otherwise all four filters
        // are replaced, and a missing string extra becomes null, which requestTransactions treats
        // as no filter.
        if (requestCode == 102) {
            if (data == null) {
                return;
            } else {
                creditStatus = data.getIntExtra("creditStatus", 0);
                orderId = data.getStringExtra("orderid");
                merchantId = data.getStringExtra("merchantid");
                snCode = data.getStringExtra("snCode");
                Logger.debug("creditStatus=" +creditStatus);
                pageNo = 1;
                loadedCount = 0;
                adapter.clear();
                showLoading();
                // The list is cleared and paging is reset here, but requestTransactions is not
                // called directly; the reload is left to refresh().
                mRecyclerView.refresh();
            }
        }
    }

}
