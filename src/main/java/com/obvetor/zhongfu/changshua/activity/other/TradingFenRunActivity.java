/*
 * Shows a paged list of trading profit-share records, with a header row of profit totals, and lets
 * the user filter both. init builds the title bar, the list and its header, then starts a refresh.
 * Each refresh resets paging and sends two POST requests: one for the first page of rows and one
 * for the totals. Each load-more asks for the next page until the number of loaded rows reaches
 * the server's total. Both requests share the filter fields; the filter screen edits them and
 * sends them back through onActivityResult, which starts a new refresh.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.TradingListAdapter2;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.FenRunstatisticalDTO;
import com.obvetor.zhongfu.changshua.dto.TradingListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TradingFenRunActivity extends BaseActivity {
    TextView totalProfitText;
    TextView titleText;
    TextView creditedProfitText;
    TextView pendingProfitText;
    LinearLayout emptyView;

    private LRecyclerView recyclerView = null;
    private TradingListAdapter2 tradingAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Used as the page size sent to the server and as the count passed to refreshComplete after
     * each response.
     */
    private final int defaultPageSize = 20;
    /**
     * Counts rows appended since the last refresh; loadNextPage compares it with totalCount to
     * decide whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * Taken from each successful list response. Before the first response it is 0, so a load-more
     * then finds nothing to load and marks the list as complete.
     */
    private int totalCount;
    /**
     * One-based page number. refreshData sets it to 1, loadNextPage increments it, and a failed
     * page load rolls it back.
     */
    private int pageNum = 1;

    int pageSize = defaultPageSize;
    /**
     * A value of -1 means no filter for creditStatus and monthSettleStatus; the request builders
     * send 99 in that case.
     */
    int creditStatus = -1;
    int machineType = 0;
    int monthSettleStatus = -1;
    int payType = 99;
    /**
     * No code here changes profitType, and the filter screen neither receives nor returns it, so
     * every request sends 1.
     */
    int profitType = 1;
    String snCode = "";
    String startTransDate = "";
    String endTransDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawalfee;
    }

    @Override
    protected void init() {
        // Runs before the refresh at the end of init, so the first requests already use the
        // machineType passed in by the caller.
        readMachineTypeFromIntent();
        emptyView = findViewById(R.id.empty_view);
        TitlebarView titlebar = findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(R.mipmap.ic_title_back);
        titlebar.setBackgroundResource(R.color.bar_white);
        titlebar.setTitle("交易分润");
        titlebar.setRightText("筛选");
        titlebar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
                // Passes the current filters so the filter screen can start from them. Request
                // code 101 is the one onActivityResult checks.
                Intent screenIntent = new Intent(TradingFenRunActivity.this, ScreeningNewActivity.class);
                screenIntent.putExtra("title", "交易分润筛选");
                screenIntent.putExtra("startTransDate", TradingFenRunActivity.this.startTransDate);
                screenIntent.putExtra("endTransDate", TradingFenRunActivity.this.endTransDate);
                screenIntent.putExtra("snCode", TradingFenRunActivity.this.snCode);
                screenIntent.putExtra("monthSettleStatus", TradingFenRunActivity.this.monthSettleStatus);
                screenIntent.putExtra("creditStatus", TradingFenRunActivity.this.creditStatus);
                screenIntent.putExtra("machineType", TradingFenRunActivity.this.machineType);
                screenIntent.putExtra("payType", TradingFenRunActivity.this.payType);
                TradingFenRunActivity.this.startActivityForResult(screenIntent, 101);
            }

            @Override
            public void onLeftClick() {
                TradingFenRunActivity.this.finish();
            }
        });


        recyclerView = findViewById(R.id.list);
        tradingAdapter = new TradingListAdapter2(this);
        // The wrapper adapter adds header and footer support around the row adapter. The header is
        // attached to the wrapper, and the rows go to tradingAdapter.
        wrapperAdapter = new LRecyclerViewAdapter(tradingAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        final DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);


        // Inflated against the content view only to get layout params (attach is false); the
        // wrapper then shows it above the rows, so it scrolls with the list.
        View header = LayoutInflater.from(this).inflate(R.layout.header_profit_total, (ViewGroup) findViewById(android.R.id.content), false);
        totalProfitText = header.findViewById(R.id.money);
        titleText = header.findViewById(R.id.time);
        creditedProfitText = header.findViewById(R.id.profit);
        pendingProfitText = header.findViewById(R.id.install_fee);
        wrapperAdapter.addHeaderView(header);
        //查询
        recyclerView.setOnRefreshListener(() -> {
            refreshData();
        });
        recyclerView.setLoadMoreEnabled(true);
        // Reaching the end of the list asks for the next page, if one remains.
        recyclerView.setOnLoadMoreListener(() -> {
            loadNextPage();
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
        // Starts the refresh state, which runs the refresh listener and so loads the screen's
        // first data.
        recyclerView.refresh();

    }

    @Override
    protected void afterInit() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves all filters unchanged.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                startTransDate = data.getStringExtra("startTransDate");
                endTransDate = data.getStringExtra("endTransDate");
                snCode = data.getStringExtra("snCode");
                // A missing int extra falls back to the same value the field starts with.
                monthSettleStatus = data.getIntExtra("monthSettleStatus", -1);
                creditStatus = data.getIntExtra("creditStatus", -1);
                machineType = data.getIntExtra("machineType", 0);
                payType = data.getIntExtra("payType", 99);
                // Reloads from page 1 with the new filters.
                recyclerView.refresh();
            }
        }
    }

    /**
     * Keeps loadedCount in step with the adapter so the paging check in loadNextPage stays
     * correct.
     */
    private void appendRows(List<TradingListDTO.DataDTO.RowsDTO> rows) {
        tradingAdapter.addItems(rows);
        loadedCount += rows.size();
    }

    private void readMachineTypeFromIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        machineType = intent.getIntExtra("machineType", 0);
    }

    /**
     * The pageNum parameter shadows the field. It is final so the observer can compare it with the
     * field if the request fails. The request is sent on the io scheduler and its result is
     * handled on the main thread.
     */
    private void loadTradingList(final int pageNum) {
        JSONObject param = new JSONObject();
        // Maps the "no filter" value, for example creditStatus -1 is sent as 99, while 2 is sent
        // as 2.
        param.put("creditStatus", creditStatus == -1 ? 99 : creditStatus);
        param.put("monthSettleStatus", monthSettleStatus == -1 ? 99 : monthSettleStatus);
        param.put("machineType", machineType);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("payType", payType);
        param.put("profitType", profitType);
        param.put("snCode", snCode);
        param.put("startTransDate", startTransDate);
        param.put("endTransDate", endTransDate);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TRADING_PROFIT_LIST)
                .upJson(param.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription; disposeAll in onDestroy handles what is
                        // registered here.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        logResponse(stringResponse);
                        TradingListDTO dto = new Gson().fromJson(stringResponse.body(), TradingListDTO.class);
                        // Only code 1 counts as success. Any other code shows the server message
                        // and leaves the rows as they are.
                        if(dto.getCode()==1){
                            // Refreshed on every page, so a change in the server total between
                            // pages is picked up.
                            totalCount = dto.getData().getTotal();
                            List<TradingListDTO.DataDTO.RowsDTO> list = dto.getData().getRows();
                            appendRows(list);
                            // Ends the refresh or load-more indicator. onComplete calls it again,
                            // so it is also cleared when the code is not 1.
                            recyclerView.refreshComplete(defaultPageSize);
                            // Checks the adapter's total item count, not this page's size, so the
                            // empty view appears only when page 1 itself returns no rows.
                            emptyView.setVisibility(tradingAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                        }else{
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Turns pull-to-refresh back on so the user can retry after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls back only a load-more (page above 1), and only if no later refresh
                        // or load-more has changed the field since. For example, if page 3 fails
                        // while pageNum is still 3, pageNum returns to 2. loadedCount is
                        // unchanged, so the next load-more asks for page 3 again.
                        if (pageNum > 1 && TradingFenRunActivity.this.pageNum == pageNum) {
                            TradingFenRunActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(defaultPageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(defaultPageSize);
                    }
                });
    }

    /**
     * Sends the same filter body as the list request, including the current page fields. It fills
     * the header totals and leaves the rows alone.
     */
    private void loadProfitStatistics() {
        JSONObject param = new JSONObject();
        param.put("creditStatus", creditStatus == -1 ? 99 : creditStatus);
        param.put("monthSettleStatus", monthSettleStatus == -1 ? 99 : monthSettleStatus);
        param.put("machineType", machineType);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        param.put("payType", payType);
        param.put("profitType", profitType);
        param.put("snCode", snCode);
        param.put("startTransDate", startTransDate);
        param.put("endTransDate", endTransDate);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo
                .post(ApiUrls.TRADING_PROFIT_STATISTICS)
                .upJson(param.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> stringResponse) {
                        logResponse(stringResponse);
                        FenRunstatisticalDTO dto = new Gson().fromJson(stringResponse.body(), FenRunstatisticalDTO.class);
                        if (dto.getCode() == 1) {
                            // The header shows the overall total, plus the credited and pending
                            // amounts as yuan strings with the ¥ prefix.
                            totalProfitText.setText(MoneyUtils.formatMoney(dto.getData().getTotalRealProfit()));
                            titleText.setText("交易分润汇总(元)");
                            creditedProfitText.setText("已入账：¥"+MoneyUtils.formatMoney(dto.getData().getCreditTotalRealProfit()));
                            pendingProfitText.setText("待入账：¥"+MoneyUtils.formatMoney(dto.getData().getToBeCreditTotalRealProfit()));
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the header keeps whatever totals it showed before.
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Resets state before either request is sent. setNoMore(false) re-enables load-more after an
     * earlier end of list, and clearing the adapter lets page 1 start from an empty list.
     */
    private void refreshData() {
        recyclerView.setNoMore(false);
        tradingAdapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNum = 1;
        loadTradingList(pageNum);
        // Runs beside the list request; neither waits for the other.
        loadProfitStatistics();
    }

    private void loadNextPage() {
        // For example, with a total of 45 and 40 rows loaded after pages 1 and 2, page 3 is
        // requested. Once all 45 are loaded, the footer shows the all-loaded state instead of
        // sending a request.
        if (loadedCount < totalCount) {
            pageNum = pageNum + 1;
            loadTradingList(pageNum);
        } else {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions collected through addDisposable, so callbacks no longer reach
        // this screen's views after it is destroyed.
        disposeAll();
    }
}
