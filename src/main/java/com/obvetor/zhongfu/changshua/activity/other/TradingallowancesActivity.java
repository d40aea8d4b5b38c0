/*
 * Shows a paged, pull-to-refresh list of allowance records with a summary header of totals. init
 * builds the title bar, list, divider and header, then calls refresh, which resets paging and runs
 * loadAllowances for page 1 together with loadStatistics for the header. Load-more asks for the
 * next page while loadedCount is below the server's total. The filter fields are sent in both
 * requests; the filter screen returns new values through onActivityResult, which stores them and
 * refreshes again. Every subscription is registered with addDisposable and released by disposeAll
 * in onDestroy.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.AllowanceAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.AllowancesDTO;
import com.obvetor.zhongfu.changshua.dto.AllowancestatisticalDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 交易津贴
 */
public class TradingallowancesActivity extends BaseActivity {
    /**
     * Bound to the header's R.id.time view; its summary title is only set after a successful
     * statistics response.
     */
    TextView titleText;
    TextView totalProfitText;
    TextView creditedProfitText;
    TextView pendingProfitText;
    LinearLayout emptyLayout;

    /**
     * The items live in the inner AllowanceAdapter; LRecyclerViewAdapter wraps it so a header view
     * can be added above them.
     */
    private LRecyclerView recyclerView = null;
    private AllowanceAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Passed to refreshComplete to end the loading state; it is separate from pageSize, which is
     * sent to the server, though both are 20.
     */
    private final int defaultPageSize = 20;
    /**
     * Rows appended since the last refresh; onLoadMore compares it with total to decide whether
     * another page exists.
     */
    private int loadedCount = 0;
    //接口请求入参
    private int total;
    /**
     * Starts at 1, is reset to 1 on refresh, grows by one on each load-more and is rolled back by
     * one when a later page fails.
     */
    private int pageNum = 1;
    //每页显示数量   默认20
    int pageSize = 20;
    //入账状态，-1 时不传
    int creditStatus = -1;
    //机具类型
    int machineType = 0;
    //是否月结，-1 时不传
    int monthSettleStatus = -1;
    //交易渠道
    int payType = 99;
    //分润类型
    int profitType = 2;
    //Sn号码
    String snCode="";
    //开始时间
    String startTransDate="";
    //结束时间
    String endTransDate="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawalfee;
    }

    @Override
    protected void init() {
        // Runs before the list is built because the refresh at the end of init already sends
        // machineType in both requests.
        loadMachineTypeFromIntent();
        emptyLayout = findViewById(R.id.emptyLayout);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("交易津贴");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Sends the current filters so the screen can show them; request code 101 is the
                // one onActivityResult checks.
                Intent intent = new Intent(TradingallowancesActivity.this, ScreeningNewActivity.class);
                intent.putExtra("title", "交易津贴筛选");
                intent.putExtra("startTransDate",startTransDate);
                intent.putExtra("endTransDate",endTransDate);
                intent.putExtra("snCode",snCode);
                intent.putExtra("monthSettleStatus",monthSettleStatus);
                intent.putExtra("creditStatus",creditStatus);
                intent.putExtra("machineType",machineType);
                intent.putExtra("payType",payType);
                startActivityForResult(intent, 101);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AllowanceAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        //设置DividerDecoration分割线
        recyclerView.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        //设置底部上拉加载 动画
        recyclerView.setLoadingMoreProgressStyle(22);
        //添加头部布局
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_profit_total, (ViewGroup) findViewById(android.R.id.content), false);
        totalProfitText = headerView.findViewById(R.id.totalProfitText);
        titleText = headerView.findViewById(R.id.time);
        creditedProfitText = headerView.findViewById(R.id.creditedProfitText);
        pendingProfitText = headerView.findViewById(R.id.pendingProfitText);
        wrapperAdapter.addHeaderView(headerView);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the old rows and resetting loadedCount before the request keeps page 1
                // from being appended after stale data.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;

                //调用请求接口
                pageNum=1;
                // Both requests are sent together with the same filters; the list and the header
                // are filled independently.
                loadAllowances(pageNum);
                loadStatistics();
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With total 45 and 20 per page, pages 2 and 3 are requested at 20 and 40 loaded
                // rows, and at 45 no more is shown. total stays at its last value until a response
                // sets it.
                if (loadedCount < total) {
                    pageNum++;
                    loadAllowances(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        //系统自带显示刷新和加载的字符颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        //设置刷新背景颜色
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        //设置刷新加载字符串
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the pull-refresh, which runs the listener above and so performs the first load.
        recyclerView.refresh();
    }

    @Override
    protected void afterInit() {

    }

    private  void loadMachineTypeFromIntent(){
        Intent data = getIntent();
        // Without an intent, machineType keeps its default of 0.
        if (data ==null){
            return;
        }
        machineType= data.getIntExtra("machineType",0);
    }


    /**
     * The parameter shadows the field; the error handler below works from the parameter, not the
     * field.
     */
    private void loadAllowances(int pageNum) {
        JSONObject params = new JSONObject();

        // -1 means the key is left out of the body; every other filter is always sent, even as an
        // empty string.
        if (creditStatus != -1) {
            params.put("creditStatus", creditStatus);
        }
        if (monthSettleStatus != -1) {
            params.put("monthSettleStatus", monthSettleStatus);
        }
        params.put("machineType", machineType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("payType", payType);
        params.put("profitType", profitType);
        params.put("snCode", snCode);
        params.put("startTransDate", startTransDate);
        params.put("endTransDate", endTransDate);
        // Posts params as a JSON body with the stored cookie header, converts the reply body to a
        // String and adapts the call to an Observable emitting the Response.
        Observable<Response<String>> request = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.ALLOWANCE_LIST)
                .upJson(params.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse());
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks can touch views.
        Observable<Response<String>> observable = request.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that disposeAll in onDestroy cancels a request still in flight.
                addDisposable(d);
            }
            @Override
            public void onNext(Response<String> response) {
                logResponse(response);
                Gson gson = new Gson();
                AllowancesDTO allowancesDTO = gson.fromJson(response.body(), AllowancesDTO.class);
                // Code 1 marks success; otherwise only the server message is toasted, and the
                // loading state is ended by onComplete.
                if (allowancesDTO.getCode() == 1) {
                    //数据总条数
                    total = allowancesDTO.getData().getTotal();
                    List<AllowancesDTO.DataDTO.RowsDTO> rows = allowancesDTO.getData().getRows();
                    appendRows(rows);
                    recyclerView.refreshComplete(defaultPageSize);
                    // The empty layout shows only when the adapter holds no rows after this page
                    // is appended.
                    emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    showToast(allowancesDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                recyclerView.setPullRefreshEnabled(true);
                // Rolls the field back so the failed page is asked for again: if page 3 fails, the
                // field becomes 2 and the next load-more asks for 3.
                if (pageNum > 1) {
                    TradingallowancesActivity.this.pageNum = pageNum - 1;
                }
                recyclerView.refreshComplete(defaultPageSize);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                logResponseError(null);
            }

            @Override
            public void onComplete() {
                // Ends the loading state after a normal finish as well, including replies whose
                // code was not 1.
                recyclerView.refreshComplete(defaultPageSize);
            }
        });
    }
    /**
     * Keeps loadedCount equal to the number of rows added to the adapter since the last refresh.
     */
    private void appendRows(List<AllowancesDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }
    /**
     * Sends the same body as the list request, including the current pageNum and pageSize, and
     * uses the reply only to fill the header texts.
     */
    private void loadStatistics() {
        JSONObject params = new JSONObject();
        if (creditStatus != -1) {
            params.put("creditStatus", creditStatus);
        }
        if (monthSettleStatus != -1) {
            params.put("monthSettleStatus", monthSettleStatus);
        }
        params.put("machineType", machineType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("payType", payType);
        params.put("profitType", profitType);
        params.put("snCode", snCode);
        params.put("startTransDate", startTransDate);
        params.put("endTransDate", endTransDate);
        Observable<Response<String>> request = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.ALLOWANCE_STATISTICS)
                .upJson(params.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse());
        request.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        AllowancestatisticalDTO allowancesDTO = gson.fromJson(response.body(), AllowancestatisticalDTO.class);
                        if (allowancesDTO.getCode() == 1) {
                            // All three amounts go through MoneyUtils.formatMoney; the title text
                            // is set only here, on success.
                            totalProfitText.setText(MoneyUtils.formatMoney(allowancesDTO.getData().getTotalAllowanceRealProfit()));
                            titleText.setText("交易津贴汇总(元)");
                            creditedProfitText.setText("已入账：¥" + MoneyUtils.formatMoney(allowancesDTO.getData().getCreditTotalAllowanceRealProfit()));
                            pendingProfitText.setText("待入账：¥" + MoneyUtils.formatMoney(allowancesDTO.getData().getToBeCreditTotalAllowanceRealProfit()));
                        } else {
                            showToast(allowancesDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter screen closed without RESULT_OK leaves the filters and the list as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                startTransDate = data.getStringExtra("startTransDate");
                endTransDate = data.getStringExtra("endTransDate");
                snCode = data.getStringExtra("snCode");
                // A missing int extra falls back to the same default the field starts with, so -1
                // again drops that key from the requests.
                monthSettleStatus = data.getIntExtra("monthSettleStatus",-1);
                creditStatus = data.getIntExtra("creditStatus",-1);
                machineType = data.getIntExtra("machineType",0);
                payType = data.getIntExtra("payType",99);
                // Reloads page 1 and the statistics with the new filters through the refresh
                // listener.
                recyclerView.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every registered request so no callback runs against the destroyed views.
        disposeAll();
    }


}
