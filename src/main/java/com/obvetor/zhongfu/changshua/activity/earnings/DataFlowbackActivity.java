/*
 * Lists data-flow cashback records page by page under a header with total, credited and pending
 * amounts, and lets the user filter them and open one record's detail. requestRecords builds one
 * JSON body from the current filter fields and page counters and hands it to the presenter as
 * either a list request or an amount-summary request. Results arrive through the public methods
 * showRecords, showAmountSummary and onRequestFailed. Pull-to-refresh and a returning filter
 * screen both lead to reloadFirstPage, while scrolling to the end leads to loadNextPage; rowList,
 * loadedCount, totalCount, pageNum and loadingMore are shared by these paths and must change
 * together.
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
import com.obvetor.zhongfu.changshua.activity.earnings.model.GDataFlowbackModel;
import com.obvetor.zhongfu.changshua.activity.earnings.presenter.DataFlowbackPresenter;
import com.obvetor.zhongfu.changshua.activity.other.ScreeningDataFlowbackActivity;
import com.obvetor.zhongfu.changshua.adapter.DataFlowbackAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dto.GFlowbackAmountModel;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class DataFlowbackActivity extends MyActivity<DataFlowbackPresenter> {


    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    /**
     * Mirrors the rows loaded so far; its size becomes loadedCount, which loadNextPage compares
     * with the server's total.
     */
    private List<GDataFlowbackModel.DataDTO.RowsDTO> rowList;
    private final int pageSize = 20;
    /**
     * loadedCount and totalCount decide whether another page exists; loadingMore tells showRecords
     * whether to append to rowList or start it over.
     */
    private int loadedCount = 0;
    private boolean loadingMore;
    private int totalCount;

    private int pageNum = 1;
    private DataFlowbackAdapter recordAdapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;

    private TextView totalText;
    private TextView headerTimeText;
    private TextView creditedText;
    private TextView pendingText;

    /**
     * -1 and empty strings mean no filter: requestRecords leaves those keys out, except
     * creditStatus, which is sent as 99 when it is -1.
     */
    private String snCode = "";
    private int creditStatus = -1;
    private int machineType = -1;
    private String creditStartTime = "";
    private String creditEndTime = "";
    //    交易开始时间
    private String transStartTime;
    //    交易结束时间
    private String transEndTime;
    //    商户名称
    private String merchantName;
    //    收益模板ID
    private String templateId;
    //    收益模板名称
    private String templateName;

//    按筛选条件请求列表(true)或汇总金额(false)
    private void requestRecords(boolean records) {
        // Example: with the default filters and pageNum 2 the body is
        // {"creditStatus":99,"pageNum":2,"pageSize":20}; null filter strings are also left out,
        // because TextUtils.isEmpty treats null as empty.
        JSONObject params = new JSONObject();
        params.put("creditStatus", creditStatus == -1 ? 99 : creditStatus);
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
        if (!TextUtils.isEmpty(transStartTime)){
            params.put("transStartTime", transStartTime);
        }
        if (!TextUtils.isEmpty(transEndTime)){
            params.put("transEndTime",transEndTime);
        }
        if (!TextUtils.isEmpty(merchantName)){
            params.put("merName",merchantName);
        }
        if (!TextUtils.isEmpty(templateId)){
            params.put("proceedsTemplateId",templateId);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (records) {
            getPresenter().fetchDataFlowback(JSON.toJSONString(params));
        } else {
            getPresenter().fetchFlowbackAmount(JSON.toJSONString(params));
        }

    }

    @Override
    public DataFlowbackPresenter createPresenter() {
        return new DataFlowbackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_flowback;
    }


//    初始化列表、点击事件和汇总头部
    private void initRecyclerView() {
        // rowList must already exist here because its contents seed the adapter; initData creates
        // it just before calling this.
        recordAdapter = new DataFlowbackAdapter(this);
        recyclerAdapter = new LRecyclerViewAdapter(recordAdapter);
        DividerDecoration decoration = new DividerDecoration.Builder(this).setHeight(R.dimen.thin_divider_height).setColorResource(R.color.refresh_bg).build();
        recycler.addItemDecoration(decoration);
        recycler.setAdapter(recyclerAdapter);
        recordAdapter.addItems(rowList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(() -> refreshList());
        recycler.setOnLoadMoreListener(() -> loadMoreList());
        // The click index i selects the row from the adapter's own item list, not from rowList.
        recordAdapter.setRecyclerViewOnItemClickListener((view, i) -> {
            openDetail(view, i);
        });
        // The header is inflated against the content view only for layout params and is not
        // attached there. Its three text views are kept in fields for showAmountSummary, so this
        // must run before any summary arrives.
        View controlView = LayoutInflater.from(this).inflate(R.layout.header_profit_total, (ViewGroup) findViewById(android.R.id.content), false);
        totalText = controlView.findViewById(R.id.money);
        headerTimeText = controlView.findViewById(R.id.time);
        headerTimeText.setText("流量费返现汇总(元)");
        creditedText = controlView.findViewById(R.id.credited_amount);
        pendingText = controlView.findViewById(R.id.pending_amount);
        recyclerAdapter.addHeaderView(controlView);
        recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void refreshList() {

        reloadFirstPage();

    }

    private void loadMoreList() {
        loadNextPage();
    }

    /**
     * Passes the whole row, cast to Serializable, under "data", the key
     * DataFlowDetailsActivity.loadIntentData reads back.
     */
    private void openDetail(View view, int i) {
        ActivityLauncher.from(currentActivity)
                .setTarget(DataFlowDetailsActivity.class)
                .putSerializable("data", (Serializable) recordAdapter.getItems().get(i))
                .start();
    }

    private void loadNextPage() {
        loadingMore = true;
        // Example with pageSize 20 and a total of 45: after page 1 loadedCount is 20, so page 2 is
        // requested; after page 2 it is 40, so page 3; at 45 no request is sent and the footer
        // shows that there is no more data.
        if (loadedCount < totalCount) {
            pageNum++;
            requestRecords(true);
        } else {
            recycler.setNoMore(true);
        }
    }

    private void reloadFirstPage() {
        // Resets paging and empties both rowList and the adapter before asking for the summary and
        // page 1 again, so page 1 is not appended to the old rows.
        recycler.setNoMore(false);
        loadingMore = false;
        rowList.clear();
        recordAdapter.clear();
        recyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;
        requestRecords(false);
        requestRecords(true);
    }

    public void onRequestFailed() {
        dismissLoading();
        if (recycler != null) {
            // refreshComplete is given pageSize so the list can end its refresh or load-more
            // indicator after a failed call.
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * Fills the three header views created in initRecyclerView, formatting each amount with
     * MoneyUtils.formatAmount.
     */
    public void showAmountSummary(GFlowbackAmountModel.DataDTO flowbackAmount) {
        totalText.setText(MoneyUtils.formatAmount(flowbackAmount.getTotalFlowRealProfit()));
        creditedText.setText("已入账：¥" + MoneyUtils.formatAmount(flowbackAmount.getCreditTotalFlowRealProfit()));
        pendingText.setText("待入账：¥" + MoneyUtils.formatAmount(flowbackAmount.getToBeCreditTotalFlowRealProfit()));
    }


    public void showRecords(GDataFlowbackModel.DataDTO dto) {
        // A first-page load starts rowList over, while load-more appends to it; the adapter itself
        // is not cleared here, since reloadFirstPage empties it before page 1.
        if (!loadingMore) {
            rowList.clear();
        }
        totalCount = dto.getTotal();
        for (GDataFlowbackModel.DataDTO.RowsDTO item : dto.getRows()) {
            rowList.add(item);
        }
        recordAdapter.addItems(dto.getRows());
        // loadedCount follows rowList and totalCount comes from the latest response, so
        // loadNextPage sees current figures; the empty view shows only when the server reports
        // zero records.
        loadedCount = rowList.size();
        recordAdapter.notifyDataSetChanged();
        noDataLin.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
    }


//    自定义顶部标题栏
    @Override
    protected void init() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightText("筛选");
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("流量费返现");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes every current filter, including templateName, which requestRecords never
                // sends; request code 112 is the one onActivityResult checks.
                ActivityLauncher.from(currentActivity)
                        .putString("title", "流量费返现筛选")
                        .putInt("creditStatus", creditStatus)
                        .putString("snCode", snCode)
                        .putInt("machineType", machineType)
                        .putString("creditStartTime", creditStartTime)
                        .putString("creditEndTime", creditEndTime)
                        .putString("transStartTime", transStartTime)
                        .putString("transEndTime", transEndTime)
                        .putString("merName",merchantName)
                        .putString("proceedsTemplateId",templateId)
                        .putString("proceedsTemplateName",templateName)
                        .setTarget(ScreeningDataFlowbackActivity.class)
                        .withRequestCode(112)
                        .start();
            }
        });
    }

//    初始化列表并加载数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // rowList has to exist before initRecyclerView runs; the list and summary requests both go
        // out right after the loading indicator is shown.
        rowList = new ArrayList<>();
        initRecyclerView();
        showLoading();
        requestRecords(true);
        requestRecords(false);

    }

//    筛选页返回后按新条件刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, as when the filter screen closes without setting one, changes
        // nothing; resultCode itself is not checked.
        if (data == null) {
            return;
        }
        if (requestCode == 112) {
            // Missing extras come back as -1 or null, which requestRecords treats as no filter.
            creditStatus = data.getIntExtra("creditStatus", -1);
            snCode = data.getStringExtra("snCode");
            machineType = data.getIntExtra("machineType", -1);
            creditStartTime = data.getStringExtra("creditStartTime");
            creditEndTime = data.getStringExtra("creditEndTime");
            transStartTime = data.getStringExtra("transStartTime");
            transEndTime = data.getStringExtra("transEndTime");
            merchantName = data.getStringExtra("merName");
            templateId = data.getStringExtra("proceedsTemplateId");
            templateName = data.getStringExtra("proceedsTemplateName");
            // Instead of calling reloadFirstPage directly, this triggers the list's refresh, so
            // the refresh listener set in initRecyclerView reloads from page 1 with the new
            // filters.
            recycler.refresh();
        }
    }
}
