/*
 * Shows a paged list of standard cash-back records under a header of three profit totals, and lets
 * the user filter them. Every request goes through requestData, which packs the current filter
 * fields and page number into one PostStandardCashBack and asks the presenter for either a list
 * page or the totals. The presenter answers by calling showRows, showTotal and finishLoad.
 * Pull-to-refresh resets paging and reloads both; load-more steps pageNum while loadedCount is
 * below total; filter changes come back through onActivityResult and trigger a refresh. Tapping a
 * row opens its details screen with that row passed as a serializable extra.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackTotalModel;
import com.obvetor.zhongfu.changshua.activity.earnings.postmodel.PostStandardCashBack;
import com.obvetor.zhongfu.changshua.activity.earnings.presenter.StandardCashBackPresenter;
import com.obvetor.zhongfu.changshua.adapter.StandardCashBackAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 达标返现
 */

public class StandardCashBackActivity extends MyActivity<StandardCashBackPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.recycler)
    LRecyclerView recycler;

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    private StandardCashBackAdapter adapter;
    /**
     * Holds only the rows of the latest page received, not the whole list; showRows hands it to
     * the adapter, which keeps the accumulated items.
     */
    private List<GStandardCashBackModel.DataBean.RowsBean> rows; //列表数据
    /**
     * Total row count reported by the server in the last list response; loadNextPage compares
     * loadedCount against it to decide whether another page exists.
     */
    private int total; //总条数

    private LRecyclerViewAdapter wrapperAdapter;

    /**
     * Rows requested per page; the same value is passed to recycler.refreshComplete in finishLoad.
     */
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int pageNum = 1;
    /**
     * Set by loadNextPage and cleared by refreshList; when it is set, showRows empties rows before
     * adding the new page, so only that page is handed to the adapter.
     */
    private boolean refreshing;

    //入账状态 0待入账 1已入账
    private int creditStatus = -1;
    //机器类型
    private int machineType = 0;
    // 分润模板名称
    private String proceedsTemplateName;
    //分润模板id
    private String proceedsTemplateId;
    //sn号
    private String snCode = "";
    //领取状态 1未领取 2已领取
    private int stageStatus = 0;

    private int filterFlag = 0;

    private ArrayList<String> selectedKeys = new ArrayList<>();

    /**
     * The flag picks which request is sent, not whether paging resets: true asks for the list page
     * at pageNum, false asks for the header totals. Both requests carry the same filter values, so
     * the totals follow the same filters as the list.
     */
    private void requestData(boolean refresh){
        PostStandardCashBack post = new PostStandardCashBack();
        post.setCreditStatus(creditStatus);
        post.setMachineType(machineType);
        post.setProceedsTemplateId(proceedsTemplateId);
        post.setStageStatus(stageStatus);
        post.setPageNum(pageNum);
        post.setPageSize(pageSize);
        post.setSnCode(snCode);

        if (refresh){

            getPresenter().fetchStandardCashBack(post);
            return;
        }

        getPresenter().fetchStandardCashBackTotal(post);
    }

    private TextView totalProfitView;
    private TextView enteredProfitView;
    private TextView pendingProfitView;

    /**
     * Must run after initData has created rows, because rows is handed to the adapter here. The
     * header is inflated against the content view only for its layout parameters (attach is false)
     * and is added through the wrapping LRecyclerViewAdapter, so the three total views are kept as
     * fields for showTotal.
     */
    private void initList() {
        adapter = new StandardCashBackAdapter(this);

        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        View view = LayoutInflater.from(context).inflate(R.layout.header_standard_cash_back, (ViewGroup) findViewById(android.R.id.content), false);

        totalProfitView = view.findViewById(R.id.totalProfit);
        enteredProfitView = view.findViewById(R.id.enteredProfit);
        pendingProfitView = view.findViewById(R.id.pendingProfit);

        wrapperAdapter.addHeaderView(view);

        recycler.setAdapter(wrapperAdapter);
        //初始化数据
        adapter.replaceItems(rows);
        //设置LinearLayoutManager
        recycler.setLayoutManager(new LinearLayoutManager((this)));
        //下拉刷新
        recycler.setOnRefreshListener(this::onRefresh);
        //上拉加载
        recycler.setOnLoadMoreListener(this::onLoadMore);

        adapter.setRecyclerViewOnItemClickListener(this::onItemClick);

        recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);

        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void onRefresh() {
        refreshList();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * The position i indexes adapter.getItems() directly, and the row is sent under the key
     * "data", which StandardCashBackDetailsActivity reads back.
     */
    private void onItemClick(View view, int i) {

        ActivityLauncher.with(context)
                .putSerializable("data", (Serializable) adapter.getItems().get(i))
                .setTarget(StandardCashBackDetailsActivity.class)
                .launch();

    }

    /**
     * Example with total 45: after the first page loadedCount is 20, so pageNum becomes 2 and then
     * 3, with loadedCount reaching 40 and then 45. The next call finds 45 not below 45 and marks
     * the list as having no more rows.
     */
    private void loadNextPage() {
        refreshing = true;
        if (loadedCount < total) {
            pageNum++;
            requestData(true);
        } else {
            // 没有数据时，显示"没有更多数据"
            recycler.setNoMore(true);
        }

    }

    /**
     * Empties the local rows and the adapter before any request goes out, so rows from an earlier
     * filter or page are not shown. It then resets paging to page 1 and asks for the totals and
     * the first page.
     */
    private void refreshList() {
        recycler.setNoMore(false);
        refreshing = false;
        rows.clear();
        adapter.clear();

        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;

        requestData(false);
        requestData(true);
    }


    /**
     * Called by the presenter with the totals response. The overall total is shown as a bare
     * formatted amount, while the entered and pending amounts carry a label and a currency sign.
     */
    public void showTotal(GStandardCashBackTotalModel.DataBean data) {
        totalProfitView.setText("" + MoneyUtils.formatMoney(data.getTotalStageRealProfit()));
        enteredProfitView.setText("已入账：¥" + MoneyUtils.formatMoney(data.getCreditStageRealProfit()));
        pendingProfitView.setText("待入账：¥" + MoneyUtils.formatMoney(data.getToBeCreditStageRealProfit()));
    }

    /**
     * Called by the presenter for each list page. loadedCount grows by the size of rows after this
     * page has been added, and the empty-state layout shows only when the server reports a total
     * of zero.
     */
    public void showRows(GStandardCashBackModel.DataBean data) {
        //清空
        if (refreshing) {
            rows.clear();
        }

        total = data.getTotal();
        rows.addAll(data.getRows());
        loadedCount += rows.size();

        if (adapter != null) {
            adapter.addItems(rows);
            adapter.notifyDataSetChanged();
        }

        noDataLin.setVisibility(total==0? View.VISIBLE : View.GONE);
    }

    /**
     * Dismisses the loading dialog shown in initData and ends the list's refresh or load-more
     * state; the presenter calls it after a response.
     */
    public void finishLoad() {
        dismissLoading();
        recycler.refreshComplete(pageSize);
    }

    @Override
    public StandardCashBackPresenter createPresenter() {
        return new StandardCashBackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_standard_cash_back;
    }

    /**
     * The filter screen receives every current filter value so it can show them. It returns the
     * user's choice to onActivityResult under request code 102.
     */
    @Override
    protected void init() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightText("筛选");
        titlebarView.setRightTextColor(getResources().getColor(R.color.title_black));
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("达标返现");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {

                finish();
            }

            @Override
            public void onFilterClick() {
                ActivityLauncher.with(context)
                        .putInt("creditStatus", creditStatus)
                        .putInt("machineType", machineType)
                        .putString("proceedsTemplateName", proceedsTemplateName)
                        .putString("proceedsTemplateId", proceedsTemplateId)
                        .putString("snCode", snCode)
                        .putInt("stageStatus", stageStatus)
                        .setTarget(ScreenStandardCashBackActivity.class)
                        .setRequestCode(102)
                        .launch();
            }
        });
    }

    /**
     * Creates rows before initList uses it and shows the loading indicator that finishLoad later
     * dismisses. It then requests the first list page and the header totals, one call each.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rows = new ArrayList<>();

        showLoading();

        initList();

        requestData(true);

        requestData(false);

    }

    /**
     * Only request code 102 from the filter screen is handled, and a null result intent leaves the
     * filters unchanged. Absent int extras fall back to the same defaults the fields start with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==102){

            if (data==null){
                return;
            }

            creditStatus = data.getIntExtra("creditStatus", -1);
            machineType = data.getIntExtra("machineType", 0);
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateName");
            snCode = data.getStringExtra("snCode");
            stageStatus = data.getIntExtra("stageStatus", 0);
            // The refresh goes through the list's refresh listener to refreshList, so both the
            // totals and page 1 are fetched with the new filters.
            recycler.refresh(); //刷新列表
        }
    }
}
