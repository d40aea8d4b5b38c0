/*
 * Shows a paged, pull-to-refresh list of frozen cashback records, with a summary header above the
 * rows. Every server call goes through requestList, which builds one JSON body from the current
 * filter fields and page, and then calls either the list or the summary request on the presenter.
 * Results come back through the public showList, showAmount and onLoadFailed methods. refresh and
 * loadMore move pageNum and loadedCount, and isLoadMore tells showList whether to replace or
 * append rows. The filter button opens a screening screen with request code 112, and its result
 * rewrites the filter fields before the list is refreshed.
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
import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GFreebackAmountModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GFreecashBackModel;
import com.obvetor.zhongfu.changshua.activity.earnings.presenter.FreezecashbackPresenter;
import com.obvetor.zhongfu.changshua.adapter.FreecashBackAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class FreezecashbackActivity extends MyActivity<FreezecashbackPresenter> {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.nodata_lin)
    LinearLayout noDataLin;
    private FreecashBackAdapter adapter;
    /**
     * Mirrors what the adapter holds, so that loadedCount can be taken from its size. It is
     * cleared together with the adapter on refresh.
     */
    private List<GFreecashBackModel.DataDTO.RowsDTO> rows;
    /**
     * Set by loadMore and cleared by refresh. While it is false, showList drops the old rows
     * before adding the new page.
     */
    private boolean isLoadMore;
    /**
     * Total record count reported by the last list response. Paging stops once loadedCount reaches
     * it.
     */
    private int total;
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int pageNum = 1;

    private LRecyclerViewAdapter lRecyclerAdapter = null;
    private TextView totalTv;
    private TextView timeTv;
    private TextView creditedTv;
    private TextView pendingTv;

    /**
     * -1 stands for all statuses. It is sent to the server as 99, and the screening screen also
     * gets -1 as its default.
     */
    private int creditStatus = -1;
    private String snCode = "";
    /**
     * -1 means no machine type filter, so the key is left out of the request.
     */
    private int machineType = -1;
    private String creditStartTime = "";
    private String creditEndTime = "";
    private String transStartTime;
    private String transEndTime;
    private String merName;
    private String proceedsTemplateId;
    private String proceedsTemplateName;

    /**
     * 请求入口：isRefresh=true 请求列表；false 请求汇总接口
     */
    private void requestList(boolean isRefresh) {
        // The list and the summary both get the same body, page fields included, so the header
        // totals always follow the active filters. proceedsTemplateName is never sent; it only
        // travels to and from the screening screen.
        JSONObject params = new JSONObject();

        // 1. 状态：如果当前是全部（-1），请求接口时传 99
        int apiStatus = (creditStatus == -1) ? 99 : creditStatus;
        // For example, creditStatus -1 is sent as 99, while 0 or 1 is sent unchanged.
        params.put("creditStatus", apiStatus);

        // 2. 透传非空参数
        if (!TextUtils.isEmpty(snCode)) {
            params.put("snCode", snCode);
        }

        if (machineType != -1) {
            params.put("machineType", machineType);
        }

        if (!TextUtils.isEmpty(creditStartTime)) {
            params.put("creditStartTime", creditStartTime);
        }

        if (!TextUtils.isEmpty(creditEndTime)) {
            params.put("creditEndTime", creditEndTime);
        }

        if (!TextUtils.isEmpty(transStartTime)) {
            params.put("transStartTime", transStartTime);
        }

        if (!TextUtils.isEmpty(transEndTime)) {
            params.put("transEndTime", transEndTime);
        }

        if (!TextUtils.isEmpty(merName)) {
            params.put("merName", merName);
        }

        if (!TextUtils.isEmpty(proceedsTemplateId)) {
            params.put("proceedsTemplateId", proceedsTemplateId);
        }

        // 3. 分页参数
        params.put("pageNum", pageNum);
        // With pageSize fixed at 20, page 3 asks for records 41 to 60.
        params.put("pageSize", pageSize);

        // 4. 调用逻辑
        if (isRefresh) {
            // 请求列表
            getPresenter().fetchFreezeCashBack(JSON.toJSONString(params));
        } else {
            // 只是刷新汇总面板
            getPresenter().fetchFreezeAmount(JSON.toJSONString(params));
        }
    }



    @Override
    public FreezecashbackPresenter createPresenter() {
        return new FreezecashbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freezecahback;
    }

    @Override
    protected void init() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.home_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("冻结返现");
        titlebarView.setRightTextSize(16);
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Hands every current filter to the screening screen so that it opens with them
                // preset. Request code 112 is the value that onActivityResult checks.
                ActivityLauncher.from(currentActivity).putString("title", "冻结返现筛选")
                        .putInt("creditStatus", creditStatus)
                        .putString("snCode", snCode)
                        .putInt("machineType", machineType)
                        .putString("creditStartTime", creditStartTime)
                        .putString("creditEndTime", creditEndTime)
                        .putString("transStartTime", transStartTime)
                        .putString("transEndTime", transEndTime)
                        .putString("merName", merName)
                        .putString("proceedsTemplateId", proceedsTemplateId)
                        .putString("proceedsTemplateName", proceedsTemplateName)
                        .setTarget(ScreeningFreeCashBackActivity.class)
                        .withRequestCode(112).start();
            }
        });

    }

    @Override
    public void initData(Bundle bundle) {
        // rows must exist before initRecycler, which hands it to the adapter, and before the first
        // requests return into showList.
        rows = new ArrayList<>();
        initRecycler();
        showLoading();
        // The list is requested first and the summary second. The two responses arrive
        // independently and fill different views.
        requestList(true);
        requestList(false);

    }

    private void initRecycler() {
        adapter = new FreecashBackAdapter(this);
        // The item adapter is wrapped so that a header view can sit above the rows. Positions
        // given to onItemClick come from the inner adapter.
        lRecyclerAdapter=new LRecyclerViewAdapter(adapter);
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.dp_0point5).setColorResource(R.color.refresh_bg).build();
        recycler.addItemDecoration(divider);
        recycler.setAdapter(lRecyclerAdapter);
        adapter.addItems(rows);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(()-> onRefresh());
        recycler.setOnLoadMoreListener(()-> onLoadMore());
        adapter.setRecyclerViewOnItemClickListener((view, position) -> onItemClick(view, position));

        // 添加顶部汇总头（header）视图
        View header = LayoutInflater.from(this).inflate(R.layout.free_business_header_layout, (ViewGroup) findViewById(android.R.id.content), false);

        // 1.外层总金额
        totalTv = header.findViewById(R.id.money);
        // 2.汇总描述
        timeTv = header.findViewById(R.id.time);
        // 3.两个小卡片
        creditedTv = header.findViewById(R.id.creditedTv);
        pendingTv = header.findViewById(R.id.pendingTv);

        // 将 header 添加到 LRecycler（作为 header）
        lRecyclerAdapter.addHeaderView(header);

        // 设置刷新/加载样式和文字
        recycler.setHeaderViewColor(R.color.colorPrimary, R.color.dn_color242424, R.color.page_gray);
        recycler.setFooterViewColor(R.color.colorPrimary, R.color.dn_color242424, android.R.color.transparent);
        // The three footer hints are shown while loading, when there are no more rows, and when a
        // load fails.
        recycler.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");


    }

    private void onRefresh() {
        refresh();
    }

    private void onLoadMore() {
        loadMore();
    }

    /**
     * position indexes the adapter's own item list, so it is not shifted by the header. The row is
     * passed as a Serializable under the key data, so the cast needs the row type to be
     * Serializable at runtime.
     */
    private void onItemClick(View view, int position) {
        List<GFreecashBackModel.DataDTO.RowsDTO> items = adapter.getItems();
        ActivityLauncher.from(currentActivity).setTarget(FreezeCashbackDetailsActivity.class).putSerializable2("data",(Serializable) items.get(position)).start();
    }

    /**
     * Example with total 45: after page 1, loadedCount is 20, so page 2 is requested, then page 3
     * brings it to 45. The next call only marks the list as having no more rows.
     */
    private void loadMore() {
        isLoadMore = true;
        if (loadedCount < total) {
            pageNum++;
            requestList(true);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Clears the no-more flag and empties both the mirror list and the adapter before any response
     * arrives. Then it starts again from page 1 and requests the summary and the list.
     */
    private void refresh() {
        recycler.setNoMore(false);
        isLoadMore = false;
        rows.clear();
        adapter.clear();

        // 刷新 header 汇总 + 列表
        lRecyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;
        requestList(false);
        requestList(true);
    }

    /**
     * Ends the loading dialog and the pull or load indicator. recycler is null once the view
     * binding has been unbound, hence the check.
     */
    public void onLoadFailed() {
        dismissLoading();
        if (recycler != null) {
            recycler.refreshComplete(20);
        }
    }
    /**
     * Fills the summary header with the formatted total and the credited and pending amounts. The
     * pending amount is prefixed with ¥.
     */
    public  void  showAmount(GFreebackAmountModel.DataDTO amountModel){
        totalTv.setText(MoneyUtils.format(amountModel.getTotalActivationRealProfit()));
        creditedTv.setText("已入账："+"¥"+MoneyUtils.format(amountModel.getCreditTotalActivationRealProfit()));
        pendingTv.setText("待入账："+"¥"+MoneyUtils.format(amountModel.getToBeCreditTotalActivationRealProfit()));
        timeTv.setText("冻结返现汇总(元)");
    }
    /**
     * When appending, earlier rows stay and the new page is added to both rows and the adapter.
     * loadedCount is then the combined size, which loadMore compares with total.
     */
    public void showList(GFreecashBackModel.DataDTO featoBackList) {
        if(!isLoadMore){
            rows.clear();
        }
        total = featoBackList.getTotal();
        for(GFreecashBackModel.DataDTO.RowsDTO row : featoBackList.getRows()){
            rows.add(row);
        }
        adapter.addItems(featoBackList.getRows());
        loadedCount =rows.size();
        adapter.notifyDataSetChanged();
        // The empty-state layout follows the server's total, not the number of rows on screen.
        noDataLin.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode=" + requestCode + " data " + data);
        // A missing Intent, for example when the screening screen is closed without submitting,
        // leaves the filters unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 112) {
            // 1. 从 Intent 提取筛选条件并更新本地成员变量
            // 这些变量将在下次调用 requestList 时发给后端
            creditStatus = data.getIntExtra("creditStatus", -1);
            snCode = data.getStringExtra("snCode");
            machineType = data.getIntExtra("machineType", -1);

            creditStartTime = data.getStringExtra("creditStartTime");
            creditEndTime = data.getStringExtra("creditEndTime");

            transStartTime = data.getStringExtra("transStartTime");
            transEndTime = data.getStringExtra("transEndTime");

            merName = data.getStringExtra("merName");

            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateName");
            // Restarts the list through LRecyclerView's refresh, which calls the refresh listener
            // set in initRecycler and so reaches refresh() with the new filters.
            recycler.refresh();
        }
    }
}
