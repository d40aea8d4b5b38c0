/*
 * Shows a paged list of transaction rows together with a header of summed profit totals, both
 * fetched from the server with the same filter values. A pull-to-refresh clears the list, resets
 * paging, and calls loadRecords for page 1 and loadStatistics together. That refresh also runs at
 * the end of init and after the filter screen returns. Load-more asks for the next page while
 * fewer rows have arrived than the total the server last reported. The filter fields are shared
 * state: they are sent to ScreeningNewActivity, copied back in onActivityResult, and read by both
 * requests. Responses are handled on the main thread, where the adapter, the counters and the
 * header views are updated.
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
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.TradingListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.FenRunstatisticalDTO;
import com.obvetor.zhongfu.changshua.dto.TradingListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class RateFenRunActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private TradingListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Only tells refreshComplete how many items a page holds; the server is sent pageSizeValue
     * instead, which is also 20.
     */
    private final int pageSize = 20;
    /**
     * Rows received since the last refresh; onLoadMore compares it with totalCount to decide
     * whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * Page last requested; incremented before a load-more request and rolled back by one if that
     * request fails.
     */
    private int pageNum = 1;
    /**
     * Total row count from the latest successful list response; it is overwritten on every page.
     */
    private int totalCount;

    TextView titleView;

    TextView creditedProfitView;

    TextView totalProfitView;

    TextView pendingProfitView;

    LinearLayout emptyLayout;
    /**
     * -1 is both the default and the fallback when the filter screen returns no value; requests
     * send it as 99.
     */
    int creditStatus = -1;//是否入账
    /**
     * Set first from the launching intent in readIntentExtras and later from the filter screen; 0
     * when neither supplies it.
     */
    int machineType = 0;//机器类别;
    /**
     * Uses the same -1 default and the same mapping to 99 as creditStatus.
     */
    int monthSettleStatus = -1; //是否月结
    int pageSizeValue = 20; //每页条数
    int sortType = 4;
    /**
     * These strings stay empty until the filter screen returns values; both requests send them
     * unchanged.
     */
    String snCode = "";//终端sn号
    String transStartDate = ""; //开始时间
    String transEndDate = ""; //结束时间
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawalfee;
    }

    @Override
    protected void init() {
        // Must run before the refresh at the end of init so that the first load already uses the
        // machineType passed in.
        readIntentExtras();
        emptyLayout = findViewById(R.id.emptyLayout);
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("费率增值分润");
        title.setRightText("筛选");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick(){
                // Passes every current filter so the screen opens pre-filled; request code 101 is
                // the code onActivityResult checks for.
                Intent intent = new Intent(RateFenRunActivity.this,ScreeningNewActivity.class);
                intent.putExtra("title","费率增值分润筛选");
                intent.putExtra("classType",1);
                intent.putExtra("startTransDate",transStartDate); //开始时间
                intent.putExtra("endTransDate",transEndDate); //结束时间
                intent.putExtra("snCode",snCode);//终端sn号
                intent.putExtra("monthSettleStatus",monthSettleStatus);//是否月结
                intent.putExtra("creditStatus",creditStatus);//是否入账
                intent.putExtra("machineType",machineType);//机器类别
                startActivityForResult(intent,101);
            }
        });
        recyclerView = findViewById(R.id.lRecyclerView);
        adapter = new TradingListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // The wrapper adds header and footer support around TradingListAdapter; the totals header
        // is attached to it below.
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        // Inflated against the content view only for its layout params, with attach false. The
        // wrapper shows it above the rows, and loadStatistics fills its four text views.
        View headerview = LayoutInflater.from(this).inflate(R.layout.header_profit_total, (ViewGroup) this.findViewById(android.R.id.content), false);
        totalProfitView = headerview.findViewById(R.id.amountView);
        titleView = headerview.findViewById(R.id.time);
        creditedProfitView = headerview.findViewById(R.id.creditedProfitView);
        pendingProfitView = headerview.findViewById(R.id.pendingProfitView);
        wrapperAdapter.addHeaderView(headerview);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts from scratch: it clears the no-more footer, drops the old rows
                // and resets both counters before page 1 is requested. loadStatistics runs
                // alongside, so the header totals match the same filters.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadRecords(pageNum);
                loadStatistics();
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with a total of 45 and pages of 20, loadedCount goes 20, 40, 45. At 45
                // no request is sent, and the footer switches to its no-more state.
                if (loadedCount < totalCount) {
                    pageNum++;
                    loadRecords(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener above; afterInit requests nothing
        // here.
        recyclerView.refresh();
    }


    /**
     * 读取传递参数，赋值要传给接口的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an intent, machineType keeps its default of 0.
        if (intent == null) {
            return;
        }
        machineType = intent.getIntExtra("machineType", 0);
    }

    /**
     * 查询获取列表
     */
    private void loadRecords(int page) {
        JSONObject parms = new JSONObject();
        // An unset filter (-1) is sent as 99; any other value is sent unchanged.
        parms.put("creditStatus", creditStatus==-1? 99:creditStatus);//是否入账
        parms.put("monthSettleStatus", monthSettleStatus==-1?99:monthSettleStatus);//是否月结
        parms.put("machineType", machineType);//机器类别
        parms.put("pageNum", page);//当前页
        parms.put("pageSize", pageSizeValue);//每页条数
        parms.put("snCode", snCode);//终端sn号
        parms.put("transStartDate", transStartDate); //开始时间
        parms.put("transEndDate", transEndDate); //结束时间
        // Posts the JSON body with the stored cookie header. The call runs on the io scheduler and
        // the callbacks run on the main thread, so views can be touched inside them.
        OkGo.<String>post(ApiUrls.RATE_FEN_RUN_LIST)
                .upJson(parms.toJSONString())
             .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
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
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class, which pairs it with the
                        // disposeAll call in onDestroy.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        TradingListDTO dto = new Gson().fromJson(response.body(), TradingListDTO.class);
                        // Only code 1 counts as success; any other code shows the server message
                        // and leaves the rows and totalCount as they were.
                        if (dto.getCode() == 1) {
                            totalCount = dto.getData().getTotal();
                            List<TradingListDTO.DataDTO.RowsDTO> datas = dto.getData().getRows();
                            appendRows(datas);
                            recyclerView.refreshComplete(pageSize);
                            // The empty view follows the rows the adapter holds after appending,
                            // so it shows only when nothing has arrived since the last refresh.
                            emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // Undoes the increment from onLoadMore so the next load-more asks for
                            // the same page again. For example, a failed page 3 sets pageNum back
                            // to 2, and the retry increments it to 3 again. The pageNum == page
                            // test skips this when a refresh has already reset pageNum in the
                            // meantime.
                            if (page > 1 && pageNum == page) {
                                pageNum = page - 1;
                            }
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the refresh indicator and re-enables pull-to-refresh so the user
                        // can pull again after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Also ends the indicator after a response whose code was not 1, because
                        // that branch of onNext does not call refreshComplete.
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * Fetches summed totals for the current filters and writes them into the header views. A
     * failure only shows a toast and leaves the header text as it was.
     */
    private void loadStatistics() {
        JSONObject parms = new JSONObject();
        parms.put("creditStatus", creditStatus==-1? 99:creditStatus);//是否入账
        parms.put("monthSettleStatus", monthSettleStatus==-1?99:monthSettleStatus);//是否月结
        parms.put("machineType", machineType);//机器类别
        // Called from onRefresh right after pageNum is reset, so the value sent there is 1.
        parms.put("pageNum", pageNum);//当前页
        parms.put("pageSize", pageSizeValue);//每页条数
        parms.put("snCode", snCode);//终端sn号
        parms.put("transStartDate", transStartDate); //开始时间
        parms.put("transEndDate", transEndDate); //结束时间

        OkGo
                .<String>post(ApiUrls.RATE_FEN_RUN_STATISTICS)
                .upJson(parms.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        FenRunstatisticalDTO dto = new Gson().fromJson(response.body(), FenRunstatisticalDTO.class);
                        if (dto.getCode() == 1) {
                            // The total, credited and pending amounts are formatted by
                            // MoneyUtils.format. The header title is set here as well, so it
                            // appears only once statistics arrive.
                            totalProfitView.setText(MoneyUtils.format(dto.getData().getTotalRealProfit()));
                            titleView.setText("增值费率分润汇总(元)");
                            creditedProfitView.setText("已入账：¥"+MoneyUtils.format(dto.getData().getCreditTotalRealProfit()));
                            pendingProfitView.setText("待入账：¥"+MoneyUtils.format(dto.getData().getToBeCreditTotalRealProfit()));
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    /**
     * Adds one page to the adapter and keeps loadedCount in step with the number of rows received.
     */
    private void appendRows(List<TradingListDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount = loadedCount + rows.size();
    }

    @Override
    protected void afterInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable calls made in each request's onSubscribe.
        disposeAll();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the screen started with code 101 replaces the filters; a
        // cancelled screen keeps the current ones.
        if (resultCode == RESULT_OK && requestCode == 101) {
            transStartDate = data.getStringExtra("startTransDate");
            transEndDate = data.getStringExtra("endTransDate");
            snCode = data.getStringExtra("snCode");
            // Missing extras fall back to the fields' own defaults: -1 for both status filters and
            // 0 for machineType.
            monthSettleStatus = data.getIntExtra("monthSettleStatus", -1);
            creditStatus = data.getIntExtra("creditStatus", -1);
            machineType = data.getIntExtra("machineType", 0);
            // Reloads both the list and the totals from page 1 with the new filters.
            recyclerView.refresh();

        }
    }
}
