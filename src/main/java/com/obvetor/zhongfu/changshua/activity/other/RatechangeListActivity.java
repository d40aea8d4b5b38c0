/*
 * Lists records from the RATE_CHANGE_LIST endpoint for one machine, identified by the machineId
 * and sn extras, with paging and an optional date-range filter. afterInit requests page 1
 * directly. Later loads go through pull-to-refresh, which clears the list and resets paging, or
 * through load-more, which asks for the next page while loadedCount is below the server's total.
 * The calendar icon opens CalendarDialog2. The chosen days become applyStartTime and applyEndTime,
 * which every later request sends until they change. Responses are handled on the main thread,
 * where the adapter, the counters and the empty view are updated.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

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
import com.obvetor.zhongfu.changshua.adapter.RateChangeAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.dto.RatechangeDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RatechangeListActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private RateChangeAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int pageNum = 1;

    /**
     * null means no date filter; otherwise these hold full timestamps built by applyDateFilter.
     */
    String applyStartTime = null; //申请开始时间
    String applyEndTime = null; //申请结束时间
    /**
     * Both come from the launching intent; machineId is sent under the dmCode key.
     */
    String machineId = ""; //设备id
    String snCode = ""; //sn
    LinearLayout emptyLayout;

    private int totalCount;
    /**
     * Kept so a repeat tap can dismiss the previous dialog and so applyDateFilter can close the
     * current one.
     */
    private CalendarDialog2 filterDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ratechange_list;
    }

    @Override
    protected void init() {
        // getStringExtra returns null when an extra is absent, so these values can be null in
        // requests.
        machineId = getIntent().getStringExtra("machineId");
        snCode = getIntent().getStringExtra("sn");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightDrawable(R.mipmap.ic_calendar);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("修改记录");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {


                showFilterDialog();
            }
        });
        recyclerView = findViewById(R.id.lRecyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        adapter = new RateChangeAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more footer, the rows and both counters before asking for page 1
                // again.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadRecords(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 45 and 20 per page, loadedCount goes 20, 40, 45. At 45 no
                // request is sent, and the footer switches to its no-more state.
                if (loadedCount < totalCount) {
                    pageNum++;
                    loadRecords(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    /**
     * 查询数据
     */
    private void loadRecords(int page) {
        // pageSize here is both the count sent to the server and the count passed to
        // refreshComplete.
        JSONObject parms = new JSONObject();
        parms.put("pageNum", page);//当前页
        parms.put("pageSize", pageSize);//每页条数
        parms.put("applyStartTime", applyStartTime); //申请开始时间
        parms.put("applyEndTime", applyEndTime); //申请结束时间
        parms.put("dmCode", machineId); //设备id
        parms.put("snCode", snCode); //sn
        // Posts the JSON body with the stored cookie header on the io scheduler; the callbacks run
        // on the main thread, so the adapter and views are touched directly.
        OkGo.<String>post(ApiUrls.RATE_CHANGE_LIST)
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
                        // Registered so that the disposeAll call in onDestroy covers this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        RatechangeDTO dto = new Gson().fromJson(response.body(), RatechangeDTO.class);
                        if (dto.getCode() == 1) {
                            // totalCount is overwritten on every successful page, so the load-more
                            // check always uses the newest total.
                            totalCount = dto.getData().getTotal();
                            List<RatechangeDTO.DataDTO.RowsDTO> rows = dto.getData().getRows();
                            appendRows(rows);
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server total rather than on the rows
                            // held, so it shows whenever the server reports no matching records.
                            emptyLayout.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // Rolls back the load-more increment so the next load-more retries the
                            // same page. This is skipped when a refresh has already moved pageNum.
                            if (page > 1 && pageNum == page) {
                                pageNum = page - 1;
                            }
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both error and completion dismiss loading, end the refresh indicator and
                        // re-enable pull-to-refresh, so the list is usable again either way.
                        dismissLoading();
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        dismissLoading();
                    }
                });
    }

    private void appendRows(List<RatechangeDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount = loadedCount + rows.size();
    }

    /**
     * Any dialog already open is dismissed first, so only one dialog is on screen. The dialog
     * opens on the current range (its date part).
     */
    private void showFilterDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        // The stored values carry a time part, such as d 00:00:00; splitting on the space gives
        // the dialog only the day d. A null value opens the dialog without that end of the range.
        filterDialog = new CalendarDialog2(currentActivity,applyStartTime == null ? null : applyStartTime.split(" ")[0],
                applyEndTime == null ? null : applyEndTime.split(" ")[0],false,R.style.CustomDialogTheme);
        // The dialog reports the chosen start and end day strings back through applyDateFilter.
        filterDialog.onOnclickListener((start, end) -> applyDateFilter(start, end));
        filterDialog.show();
    }

    private void applyDateFilter(String start, String end) {
        // If both days are empty, the filter is cleared. Otherwise the range is widened to whole
        // days: day d becomes d 00:00:00 to d 23:59:59, so records on the end day are included.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            applyStartTime = null;
            applyEndTime = null;
        } else {
            applyStartTime = start + " 00:00:00";
            applyEndTime = end + " 23:59:59";
        }

        // Closes the dialog, then reloads from page 1 with the new range through the refresh
        // listener.
        filterDialog.dismiss();
        recyclerView.refresh();
    }

    @Override
    protected void afterInit() {
        // The first load happens here directly with pageNum 1, without the refresh animation that
        // later reloads use.
        loadRecords(pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }
}
