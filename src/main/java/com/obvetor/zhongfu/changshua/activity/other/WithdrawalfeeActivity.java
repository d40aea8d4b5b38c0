/*
 * Shows a paged list of withdrawal-fee profit-share records under a header with the summed totals,
 * with filters chosen on a separate screen. init reads machineType, builds the title bar, list and
 * header, then calls recyclerView.refresh(). refresh() clears the list and fires requestList(1)
 * and loadStatistics() side by side. Both requests read the same filter fields; onActivityResult
 * replaces those fields and refreshes again. loadMore asks for the next page while loadedCount is
 * below the server's total. Every subscription is registered with addDisposable and disposed in
 * onDestroy.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.WithdrawalFeeAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.FenRunstatisticalDTO;
import com.obvetor.zhongfu.changshua.dto.WithdrawalfeeDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 提现费分润
 */
public class WithdrawalfeeActivity extends BaseActivity {

    /**
     * The header's text views are found in init from the inflated header and written only by
     * loadStatistics.
     */
    TextView totalProfitTv;
    TextView timeTv;
    TextView creditedTv;
    TextView toBeCreditedTv;
    /**
     * Made visible when the adapter holds no records after a successful page.
     */
    LinearLayout emptyView;
    private LRecyclerView recyclerView = null;


    private WithdrawalFeeAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * defaultPageSize is what refreshComplete receives, while pageSize is what the server is asked
     * for; both are 20.
     */
    private final int defaultPageSize = 20;
    /**
     * Number of records added since the last refresh; loadMore compares it with total.
     */
    private int loadedCount = 0;
    /**
     * Record count reported by the last successful list response.
     */
    private int total;
    /**
     * Last page that loaded successfully; refresh resets it to 1 and only a successful response
     * advances it.
     */
    private int pageNum = 1; //默认页码
    int pageSize = 20; //每页条数
    /**
     * -1 means no filter; both requests send 99 in its place, so -1 gives 99 and 0 gives 0.
     */
    int monthSettleStatus = -1; //结算状态 默认全部
    int creditStatus = -1; //入账状态 默认全部
    /**
     * Comes from the intent, or from the filter screen, and is sent unchanged.
     */
    int machineType = 0; //机具类型
    String startDate = "";  //开始时间 默认为空
    String endDate = "";  //结束时间 默认为空
    String snCode = "";  //商户sn号 默认为空
    /**
     * Fixed at 3 for both the list and the statistics request.
     */
    int profitType = 3; //分润类型 提现分润为3

    /**
     * 初始化界面
     */
    @Override
    protected void init() {
        // Runs first so that machineType is set before the refresh at the end of init sends it.
        readIntentArgs();
//        初始化状态
        emptyView = findViewById(R.id.noDataLin);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("提现费分润");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Passes the current filters so the filter screen opens with them filled in;
                // request code 101 must match the check in onActivityResult.
                Intent intent = new Intent(WithdrawalfeeActivity.this, ScreeningNewActivity.class);
                intent.putExtra("title", "提现费分润筛选");
                intent.putExtra("classType", 1);
                intent.putExtra("startTransDate", startDate);
                intent.putExtra("endTransDate", endDate);
                intent.putExtra("snCode", snCode);
                intent.putExtra("monthSettleStatus", monthSettleStatus);
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("machineType", machineType);
                startActivityForResult(intent, 101);
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new WithdrawalFeeAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);

        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置刷新样式
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);

        //设置加载更多样式
        recyclerView.setLoadingMoreProgressStyle(22);
        //头部视图
        View header = LayoutInflater.from(this).inflate(R.layout.header_profit_total,
                (ViewGroup) findViewById(android.R.id.content), false);
        // The header is inflated against the content view without being attached, then its text
        // views are kept in fields for loadStatistics.
        totalProfitTv = header.findViewById(R.id.totalProfitTv);
        timeTv = header.findViewById(R.id.time);
        creditedTv = header.findViewById(R.id.creditedTv);
        toBeCreditedTv = header.findViewById(R.id.pendingTv);

        // The header goes into the wrapper adapter, not WithdrawalFeeAdapter, so
        // adapter.getItems() counts only records.
        lRecyclerViewAdapter.addHeaderView(header);

        // Pull-to-refresh and programmatic refreshes both reset the list through refresh().
        recyclerView.setOnRefreshListener(this::refresh);
        recyclerView.setLoadMoreEnabled(true);

        //添加加载更多监听
        recyclerView.setOnLoadMoreListener(this::loadMore);

        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Nothing else in init requests data, so this call is what starts the first load.
        recyclerView.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawalfee;
    }

    /**
     * 读取传递的参数
     */
    private void readIntentArgs() {
        Intent arguments = getIntent();
        if (arguments == null) {
            return;
        }
        // A missing extra leaves machineType at 0, the same as the field's default.
        machineType = arguments.getIntExtra("machineType", 0);
    }

    /**
     * 筛选条件回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled filter screen leaves the current filters and
        // list untouched.
        if (resultCode == -1 && requestCode == 101) {
            startDate = data.getStringExtra("startTransDate");
            endDate = data.getStringExtra("endTransDate");
            snCode = data.getStringExtra("snCode");
            monthSettleStatus = data.getIntExtra("monthSettleStatus", -1);
            creditStatus = data.getIntExtra("creditStatus", -1);
            machineType = data.getIntExtra("machineType", 0);
            // Reloads from page 1 so the list and header both reflect the new filters.
            recyclerView.refresh();

        }
    }

    /**
     * Builds the JSON body from the current filters and posts it with the stored cookie header.
     * The response arrives as a string on the main thread and is parsed with Gson there.
     */
    private void requestList(int pageNum) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("creditStatus", creditStatus == -1 ? 99 : creditStatus);
        jsonObject.put("monthSettleStatus", monthSettleStatus == -1 ? 99 : monthSettleStatus);
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("profitType", profitType);
        jsonObject.put("snCode", snCode);
        jsonObject.put("startTransDate", startDate);
        jsonObject.put("endTransDate", endDate);
        PostRequest<String> postJsonRequest = OkGo.<String>post(ApiUrls.WITHDRAWAL_FEE_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        postJsonRequest
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so disposeAll in onDestroy cancels a request that is still
                        // running.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        WithdrawalfeeDTO result = new Gson().fromJson(response.body(), WithdrawalfeeDTO.class);
                        if (result.getCode() == 1) {
                            // The page number moves only on success, so a failed load-more asks
                            // for the same page again next time.
                            WithdrawalfeeActivity.this.pageNum = pageNum;
                            // total is replaced by each page's value, so loadMore always uses the
                            // latest count from the server.
                            total = result.getData().getTotal();
                            List<WithdrawalfeeDTO.DataDTO.RowsDTO> rows = result.getData().getRows();
                            appendRows(rows);
                            int pageSize = defaultPageSize;
                            recyclerView.refreshComplete(pageSize);
                            // Checks all records loaded so far, so the empty view shows only when
                            // the first page returns nothing.
                            emptyView.setVisibility((adapter.getItems().size() == 0) ? View.VISIBLE : View.GONE);
                        } else {
                            // A non-1 code shows the server message and adds nothing; loadedCount
                            // and pageNum stay as they were.
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure pull-to-refresh is turned back on and the loading indicator
                        // is ended; the paging state is left unchanged.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(defaultPageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        int pageSize = defaultPageSize;
                        // Also ends the indicator after a response with a non-1 code, which onNext
                        // does not do itself.
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }


    /**
     * Sends the same filter body as requestList but uses the pageNum field. Since refresh() resets
     * pageNum before calling it, page 1 is sent. The results fill the header with formatted
     * totals.
     */
    private void loadStatistics() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("creditStatus", creditStatus == -1 ? 99 : creditStatus);
        jsonObject.put("monthSettleStatus", monthSettleStatus == -1 ? 99 : monthSettleStatus);
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("profitType", profitType);
        jsonObject.put("snCode", snCode);
        jsonObject.put("startTransDate", startDate);
        jsonObject.put("endTransDate", endDate);
        PostRequest<String> postJsonRequest = OkGo.<String>post(ApiUrls.WITHDRAWAL_FEE_STATISTICS)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        postJsonRequest
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        FenRunstatisticalDTO result = new Gson().fromJson(response.body(), FenRunstatisticalDTO.class);
                        if (result.getCode() == 1) {
                            totalProfitTv.setText(MoneyUtils.formatMoney(result.getData().getTotalRealProfit()));
                            // The header caption is a fixed label, not a date range.
                            timeTv.setText("提现费分润汇总(元)");
                            creditedTv.setText("已入账：¥" + MoneyUtils.formatMoney(result.getData().getCreditTotalRealProfit()));
                            toBeCreditedTv.setText("待入账：¥" + MoneyUtils.formatMoney(result.getData().getToBeCreditTotalRealProfit()));
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the header keeps the totals from the previous successful
                        // load.
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Re-enables load-more, empties the adapter and redraws the wrapper, then resets the counters
     * before any request goes out. The list and statistics requests then run at the same time and
     * may finish in either order.
     */
    private void refresh() {
        recyclerView.setNoMore(false);
        this.adapter.clear();
        this.lRecyclerViewAdapter.notifyDataSetChanged();
        this.loadedCount = 0;
        this.pageNum = 1;
        requestList(1);
        loadStatistics();
    }

    /**
     * loadedCount grows by the size of each page, so rows must not be null.
     */
    private void appendRows(List<WithdrawalfeeDTO.DataDTO.RowsDTO> rows) {
        this.adapter.addItems(rows);
        this.loadedCount += rows.size();
    }

    private void loadMore() {
        // With a total of 45, two pages give loadedCount 40 < 45, so page 3 is requested; once it
        // adds 5, 45 is not below 45 and the list is marked as having no more.
        if (this.loadedCount < this.total) {
            // Asks for the next page; the page number moves on only once that page arrives.
            requestList(this.pageNum + 1);
        } else {
            recyclerView.setNoMore(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending subscriptions keeps late responses from writing to the views of a
        // destroyed screen.
        disposeAll();
    }
}
