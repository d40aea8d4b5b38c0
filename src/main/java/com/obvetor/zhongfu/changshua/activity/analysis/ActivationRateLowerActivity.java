/*
 * Shows a paged, pull-to-refresh list of activation-rate rows. initData reads an id and a title
 * from the launching intent, wires the list's refresh and load-more callbacks, then asks the
 * presenter for page one with the query serialized to JSON. onDataLoaded appends each returned
 * page and updates the paging counters pageNum, loadedCount and total, which the refresh and
 * load-more paths share and must reset together. The title bar's right button opens a filter
 * screen, and its result replaces the query and reloads from page one.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.postmodel.PostActivationRate;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.ActivationRateLowerPresenter;
import com.obvetor.zhongfu.changshua.adapter.ActivationRateAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class ActivationRateLowerActivity extends XActivity<ActivationRateLowerPresenter> {
    @BindView(R.id.recyclerView2)
    LRecyclerView mRecyclerView;
    private ActivationRateAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Sent as the page size and also passed to refreshComplete, so both use the same 20.
     */
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int pageNum = 1;
    private int total;
    /**
     * Replaced by a fresh object whenever filters come back, so anything set on it outside
     * requestData and onActivityResult is lost then.
     */
    private PostActivationRate postModel = new PostActivationRate();
    private String subordinateCopartnerId;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.title)
    TitlebarView titlebarView;
    private String title;
    /**
     * A value of -1 for these filters means none chosen; onActivityResult adds them to the query
     * only when above 0, or at least 0 for variableValue.
     */
    private int activationRate = -1;
    private int machineType = -1;
    private int sortRule = 1;
    private double variableValue = -1;

    @Override
    public ActivationRateLowerPresenter createPresenter() {
        return new ActivationRateLowerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        initRecyclerView();
        requestData();

    }

    private void requestData() {
        // Re-applied on every request because onActivityResult swaps in a new postModel without
        // the id; an empty or missing id is left off.
        if (!TextUtils.isEmpty(subordinateCopartnerId))
            postModel.setSubordinateCopartnerId(subordinateCopartnerId);
        postModel.setPageNum(pageNum);
        postModel.setPageSize(pageSize);

        postModel.setCopartnerType(0);
        getPresenter().loadLowerActivationRate(JSON.toJSONString(postModel));
    }


    private void initRecyclerView() {

        adapter = new ActivationRateAdapter(currentActivity);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg_blue_light);
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void onRefresh() {
        resetList();
        requestData();
    }


    private void onLoadMore() {
        // With total 45 and pages of 20, pages 1 and 2 give loadedCount 40 < 45, so page 3 is
        // requested; after its 5 rows loadedCount is 45, and the next call marks the list as
        // having no more.
        if (loadedCount < total) {
            pageNum = pageNum + 1;
            requestData();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void resetList() {
        // Counters and items are cleared before page one is requested, so a refresh neither
        // duplicates rows nor keeps an old total that would allow extra load-more requests.
        loadedCount = 0;
        total = 0;
        pageNum = 1;
        adapter.clear();
    }


    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            subordinateCopartnerId = intent.getStringExtra("id");
            title = intent.getStringExtra("info");
            titlebarView.setTitle(title);
        }
        titlebarView.setTitleSize(18);
        titlebarView.setTitleColor(getResources().getColor(R.color.title_black));
        titlebarView.setRightTextSize(16);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                // Passes the current filters so the screen can show them; its reply comes back in
                // onActivityResult under request code 111.
                Intent intent = new Intent();
                intent.putExtra("type", 0);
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

    public void onDataLoaded(GActivationRateListModel.DataDTO data) {
        total = data.getTotal();
        adapter.addItems(data.getRows());
        // Counts the rows actually received, which onLoadMore compares with the reported total to
        // decide whether another page exists.
        loadedCount += data.getRows().size();
        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);
        // The empty view follows the reported total, not the adapter's item count.
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_rate_lower;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult");
        if (data == null) return;
        if (requestCode == 111) {

            // rebuild the query from the chosen filters, then reload the list
            activationRate = data.getIntExtra("activationRate", -1);
            machineType = data.getIntExtra("machineType", -1);
            variableValue = data.getDoubleExtra("variableValue", -1);
            // Defaults to 0 if the extra is missing, though the field starts at 1.
            sortRule = data.getIntExtra("sortRule", 0);
            postModel = new PostActivationRate();
            postModel.setSortRule(sortRule);
            if (machineType > 0)
                postModel.setMachineType(machineType);
            if (activationRate > 0)
                postModel.setActivityType(activationRate);
            // Unlike the other filters, 0 is sent here: a value of 0 passes this check, while a
            // machine type of 0 is dropped.
            if (variableValue >= 0) {
                postModel.setActivityNum(variableValue);
            }

            // Runs the list's refresh, whose listener from initRecyclerView calls onRefresh,
            // resetting paging and requesting page one with the new query.
            mRecyclerView.refresh();
        }
    }
}
