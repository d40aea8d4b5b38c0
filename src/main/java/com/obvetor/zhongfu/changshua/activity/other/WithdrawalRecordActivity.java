/*
 * Shows a paged list of withdrawal records from the server, with pull-to-refresh, load-more and a
 * filter screen. A refresh empties the adapter, resets the counters and asks for page 1. Load-more
 * asks for the next page only while fewer rows have arrived than the server's total. requestPage
 * parses each reply, appends its rows, shows or hides the empty view and wires item clicks to a
 * status detail screen. Filters come back from WithdrawalScreeningActivity through
 * onActivityResult under request code 101, and a new refresh then starts.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.WithdrawalListAdapter;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.WithdrawallistDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 提现记录
 */
public class WithdrawalRecordActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    LinearLayout emptyView;

    private WithdrawalListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Sent as the pageSize parameter and also handed to refreshComplete after each request.
     */
    private final int pageSize = 20;
    /**
     * Row count the server reports for the current filters, overwritten by each successful reply;
     * onLoadMore stops once loadedCount reaches it.
     */
    private int total;
    /**
     * Rows appended since the last refresh. Example: total 45 after pages 1 and 2 gives 40, so
     * load-more asks for page 3; that page brings it to 45, and the next load-more sets no-more.
     */
    private int loadedCount = 0;
    /**
     * Page most recently requested, counted from 1; load-more raises it and a failed request for
     * that page lowers it again.
     */
    private int pageNo = 1;
    /**
     * Null until the filter screen returns dates; sent with every request and passed back to the
     * filter screen so it can prefill its fields.
     */
    String startTime;
    String endTime;
    /**
     * Sent as the status URL parameter; starts with all three codes the filter screen offers and
     * is replaced by the list it returns.
     */
    ArrayList<String> tradingTypes = new ArrayList<>();
    String machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void init() {
        // Pushed onto ActivityStack, which the back arrow and the back key later clear with
        // finishAll.
        ActivityStack.push(WithdrawalRecordActivity.this);
        tradingTypes.clear();
        tradingTypes.add("1");
        tradingTypes.add("-1");
        tradingTypes.add("2");

        machineType = getIntent().getStringExtra("machineType");
        emptyView = findViewById(R.id.emptyView);

        TitlebarView tv_title = findViewById(R.id.title);
        tv_title.setTitleSize(18);
        tv_title.setRightTextSize(16);
        tv_title.setLeftDrawable(R.mipmap.ic_title_back);
        tv_title.setBackgroundResource(R.color.bar_white);
        tv_title.setTitle("提现记录");
        tv_title.setRightText("筛选");
        tv_title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                ActivityStack.finishAll();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(WithdrawalRecordActivity.this, WithdrawalScreeningActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putStringArrayListExtra("tradingtype", tradingTypes);
                // Request code 101 is the one onActivityResult checks before it applies the
                // returned filters.
                startActivityForResult(intent, 101);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        //为recyclerview配置适配器
        adapter = new WithdrawalListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.list_divider_height).setPadding(R.dimen.list_divider_padding).setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(23);
        //设置刷新头图片
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        //设置上拉加载更多样式
        recyclerView.setLoadingMoreProgressStyle(22);
        //设置刷新监听器
        recyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clears the no-more footer left by earlier paging, then empties the adapter and
                // resets the counters so page 1 replaces the whole list.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNo = 1;
                requestPage(pageNo);
            }
        });
        //设置加载更多监听器
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // total is 0 before the first reply, so a load-more that arrives that early ends
                // in no-more instead of a request.
                if (loadedCount < total) {
                    pageNo += 1;
                    requestPage(pageNo);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener; it comes last so both listeners are
        // already set.
        recyclerView.refresh();
    }

    /**
     * Counts the rows actually received, which can be fewer than pageSize on the last page.
     */
    private void appendRows(List<WithdrawallistDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }

    /**
     * The parameter shadows the field; the failure paths compare the two so they only roll back
     * the page this call raised.
     */
    private void requestPage(int pageNo) {
        // GET with the paging, date and machine filters, the status codes as the URL parameter
        // status, and the stored cookie as a header, read as a String and wrapped as an
        // Observable.
        Observable<Response<String>> request = OkGo.<String>get(ApiUrls.WITHDRAWAL_RECORD_LIST)
                .params("machineType", machineType)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .addUrlParams("status", tradingTypes)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and its results come back on the main thread, where
        // the callbacks change views.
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
                        // Registered so that disposeAll in onDestroy can cancel a request still in
                        // flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        WithdrawallistDTO withdrawallistDTO = gson.fromJson(response.body(), WithdrawallistDTO.class);
                        String msg = withdrawallistDTO.getMessage();
                        if (withdrawallistDTO.getCode() == 1) {
                            total= withdrawallistDTO.getData().getTotal();
                            List<WithdrawallistDTO.DataDTO.RowsDTO> rows= withdrawallistDTO.getData().getRows();
                            appendRows(rows);
                            recyclerView.refreshComplete(pageSize);
                            // Checks the adapter's whole item list, not this page, so an empty
                            // later page does not bring the empty view back.
                            if (adapter.getItems().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            // Set again after every successful page; a click opens the status
                            // detail screen with the row's id and the current machineType.
                            adapter.setOnWithdrawalClickListener(new WithdrawalListAdapter.OnWithdrawalClickListener() {
                                @Override
                                public void onWithdrawalClick(String str) {
                                    Intent intent = new Intent(WithdrawalRecordActivity.this, WithdrawaldetailsStatusActivity.class);
                                    intent.putExtra("id", str);
                                    intent.putExtra("machineType", machineType);
                                    startActivity(intent);

                                }
                            });
                        } else {
                            // Undoes the page increment for a failed load-more, so the next
                            // load-more asks for the same page again; for example, if page 3
                            // fails, pageNo goes back to 2.
                            if (pageNo > 1 && WithdrawalRecordActivity.this.pageNo == pageNo) {
                                WithdrawalRecordActivity.this.pageNo = pageNo - 1;
                            }
                            showToast(msg);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (pageNo > 1 && WithdrawalRecordActivity.this.pageNo == pageNo) {
                            WithdrawalRecordActivity.this.pageNo = pageNo - 1;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                        // onComplete does not follow an error, so the header or footer spinner has
                        // to be ended here.
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen changes nothing; on OK the returned dates and status list
        // replace the current ones, and refresh reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == 101) {
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            // Can be an empty list when the filter screen's all box is checked.
            tradingTypes = data.getStringArrayListExtra("tradingtype");
            recyclerView.refresh();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityStack.finishAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the request subscriptions collected through addDisposable.
        disposeAll();
    }

}
