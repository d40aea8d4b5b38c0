/*
 * Shows a paged, pull-to-refresh list of subordinate partners' transaction analysis for the
 * partner whose id arrives in the launching intent. loadData copies the partner id and paging into
 * postModel, serializes it with fastjson and hands it to the presenter. showData appends each
 * returned page and tracks how many rows are loaded against the server total. The title bar's
 * right button opens a filter screen whose result rebuilds postModel and restarts paging from page
 * one, and tapping a row opens that partner's chart screen.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.postmodel.PostTranAnalysis;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.TransactionLowerPresenter;
import com.obvetor.zhongfu.changshua.adapter.CopartnerSimpleAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

/**
 * 交易分析 下级列表
 */
public class TransactionAnalysisLowerActivity extends XActivity<TransactionLowerPresenter> {
    /**
     * The four view fields are assigned by TransactionAnalysisLowerActivity_ViewBinding, so they
     * are null until binding runs and again after unbind.
     */
    @BindView(R.id.recyclerView2)
    LRecyclerView mRecyclerView;

    @BindView(R.id.statisticsTime)
    TextView statisticsTime;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.title)
    TitlebarView titlebarView;

    private CopartnerSimpleAdapter adapter;
    private LRecyclerViewAdapter recyclerAdapter = null;

    /**
     * total is the server row count from the last page and loadedCount the rows appended since the
     * last reset; onLoadMore compares them to decide whether another page exists.
     */
    private int total;
    private final int pageSize = 10;
    private int loadedCount = 0;
    private String copartnerId;
    private int pageNum = 1;
    private int sortRule = 1;
    /**
     * -1 marks a filter as unset; onActivityResult only copies values above zero into the request.
     */
    private int averageType = -1;
    private int machineType = -1;
    private int tranType = -1;
    private int swipeType = -1;

    /**
     * Request body reused for every page; loadData overwrites its id and paging fields before each
     * send, so a model rebuilt by onActivityResult still carries them.
     */
    private PostTranAnalysis postModel = new PostTranAnalysis();

    private String tranVariableValue = "";
    private String swipeVariableValue = "";
    private String averageVariableValue = "";
    private String info;
    private int isSubordinate = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_analysis_lower;
    }

    @Override
    public TransactionLowerPresenter createPresenter() {
        return new TransactionLowerPresenter();
    }

    /**
     * Appends rows rather than replacing them, so a refresh relies on resetPaging having cleared
     * the adapter first.
     */
    public void showData(GTransactionAnalysisListModel.DataDTO data) {
        total = data.getTotal();

        adapter.addItems(data.getRows());
        loadedCount += data.getRows().size();

        adapter.notifyDataSetChanged();
        // Ends the header or footer loading state, passing pageSize to the list as its page size.
        mRecyclerView.refreshComplete(pageSize);

        // The empty view depends on the server total, not on how many rows are currently shown.
        if (total == 0) {
            noDataLin.setVisibility(View.VISIBLE);
        } else {
            noDataLin.setVisibility(View.GONE);
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        initRecyclerView();
        loadData();
    }

    private void loadData() {
        postModel.setSubordinateCopartnerId(copartnerId);
        postModel.setPageNum(pageNum);
        postModel.setPageSize(pageSize);
        postModel.setIsSubordinate(isSubordinate);
        getPresenter().loadLowerList(JSON.toJSONString(postModel));
    }
    private void initRecyclerView() {
        adapter = new CopartnerSimpleAdapter(currentActivity);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        // Row taps carry the row's id and adapter position, both forwarded to onItemClick.
        adapter.setListener((view, id, position) -> {
            onItemClick(view, id, position);
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(() -> {
            onRefresh();
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> {
            onLoadMore();
        });
        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg_blue_light);
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    /**
     * Opens the chart screen for the tapped partner, passing its id, head icon and a title built
     * as name(code), so a name A with code 01 gives A(01); position must index adapter.getItems().
     */
    private void onItemClick(View view, String id, int position) {
        ActivityLauncher.from(currentActivity)
                .putString2("id", id)
                .putString2("headPath", adapter.getItems().get(position).getHeadIcon())
                .putString2("info", adapter.getItems().get(position).getCopartnerName()+"("+adapter.getItems().get(position).getCopartnerCode()+")")
                .setTarget(TransactionAnalysisChartActivity.class)
                .start();

    }

    /**
     * Pull-to-refresh and filter changes both land here: paging and the adapter are cleared before
     * page one is requested.
     */
    private void onRefresh() {

        resetPaging();
        loadData();
    }

    /**
     * With total 25 and pageSize 10, pages 2 and 3 are fetched as loadedCount reaches 10 and 20;
     * at 25 the footer switches to its no-more state instead of loading.
     */
    private void onLoadMore() {
        if (loadedCount < total) {
            pageNum += 1;
            loadData();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void resetPaging() {
        loadedCount = 0;
        total = 0;
        pageNum = 1;
        adapter.clear();
    }


    /**
     * Reads the partner id, title text and statistics time from the launch intent; a missing id
     * extra leaves copartnerId null, which loadData still sends.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            copartnerId = intent.getStringExtra("id");
            info =  intent.getStringExtra("info");
            titlebarView.setTitle(info);

            statisticsTime.setText(intent.getStringExtra("time"));
        }



        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setTitleColor(getResources().getColor(R.color.title_black));


        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {

                finish();
            }

            @Override
            public void onRightClick() {

                // Sends the current filter state to the filter screen with lower set to true;
                // request code 111 is matched in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("sortRule", sortRule);
                intent.putExtra("lower", true);
                intent.putExtra("machineType", machineType);
                intent.putExtra("tranType", tranType);
                intent.putExtra("swipeType", swipeType);
                intent.putExtra("averageType", averageType);
                intent.putExtra("averageVariableValue", averageVariableValue);
                intent.putExtra("tranVariableValue", tranVariableValue);
                intent.putExtra("swipeVariableValue", swipeVariableValue);
                intent.setClass(currentActivity, TransactionAnalysisScreenActivity.class);
                startActivityForResult(intent, 111);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data the filters and list are left as they are.
        if (data == null) {
            return;
        }
        if (requestCode == 111) {
            // A missing sortRule extra gives 0 here, unlike the initial value 1; the other types
            // fall back to -1, meaning unset.
            sortRule = data.getIntExtra("sortRule", 0);
            machineType = data.getIntExtra("machineType", -1);
            tranType = data.getIntExtra("tranType", -1);
            swipeType = data.getIntExtra("swipeType", -1);
            averageType = data.getIntExtra("averageType", -1);
            tranVariableValue = data.getStringExtra("tranVariableValue");
            swipeVariableValue = data.getStringExtra("swipeVariableValue");
            averageVariableValue = data.getStringExtra("averageVariableValue");
            // A fresh model drops every filter from the previous request, so only the values
            // chosen now apply.
            postModel = new PostTranAnalysis();
            postModel.setSortRule(sortRule);
            if (machineType > 0) postModel.setMachineType(machineType);
            if (tranType > 0) postModel.setAvgTransAmountVariable(tranType);
            if (swipeType > 0) postModel.setAvgCardTransNumVariable(swipeType);
            if (averageType > 0) postModel.setAvgTransCountAmountVariable(averageType);
            // TextUtils.isEmpty treats null and "" alike, so a missing string extra adds no value
            // to the request.
            if (!TextUtils.isEmpty(tranVariableValue)) {
                postModel.setAvgTransAmountVariableValue(tranVariableValue);
            }
            if (!TextUtils.isEmpty(swipeVariableValue)) {
                postModel.setAvgCardTransNumVariableValue(swipeVariableValue);
            }

            if (!TextUtils.isEmpty(averageVariableValue)) {
                postModel.setAvgTransCountAmountVariableValue(averageVariableValue);
            }


            // Starts the list's refresh, which the listener from initRecyclerView turns into
            // onRefresh, so results reload from page one with the new model.
            mRecyclerView.refresh();

        }
    }
}
