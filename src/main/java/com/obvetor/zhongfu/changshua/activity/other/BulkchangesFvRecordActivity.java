/*
 * Shows a paged list of batch rate-change records, filtered by values chosen on a separate
 * screening screen. Filters live in fields; opening the screen sends them out, and its result
 * writes them back and triggers a refresh. Each page request sends the filters with pageNum and
 * pageSize as JSON and appends the returned rows. loadedCount and total decide whether load-more
 * asks for another page. A refresh resets these counters and pageNum before asking for page 1
 * again.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.FvRecordAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.FvRecordDTO;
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

public class BulkchangesFvRecordActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private FvRecordAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private final int pageSize = 20;
    /**
     * Total record count reported by the last successful response; compared with loadedCount to
     * stop paging.
     */
    private int total;
    /**
     * Rows appended since the last reset; raised only in appendRows.
     */
    private int loadedCount = 0;
    private int pageNum = 1;

    /**
     * The value -1 marks machineType as unset, so requestRecords leaves it out of the request;
     * applyStatus below uses the same rule.
     */
    int machineType = -1;
    String proceedsTemplateId;
    String proceedsTemplateName;
    String dmCode;
    int applyStatus = -1;
    String applyStartTime;
    String applyEndTime;
    String snCode;
    LinearLayout emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulkchanges_fv_record;
    }

    @Override
    protected void init() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(BulkchangesFvRecordActivity.this, BulkchangesFvRecordscreeningActivity.class);
                intent.putExtra("machineType", machineType);
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("proceedsTemplateName", proceedsTemplateName);
                intent.putExtra("dmCode", dmCode);
                intent.putExtra("applyStatus", applyStatus);
                intent.putExtra("applyStartTime", applyStartTime);
                intent.putExtra("applyEndTime", applyEndTime);
                intent.putExtra("snCode", snCode);
                // Request code 112 is the code onActivityResult checks to take the returned
                // filters.
                startActivityForResult(intent, 112);
            }
        });
        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new FvRecordAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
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
        // A refresh empties the adapter and resets loadedCount and pageNum before asking for page
        // 1, so new rows do not pile onto old ones and load-more counts from zero.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestRecords(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With total 45 and 20 rows per page, pages 1 to 3 load 20, 40 and 45 rows; the
                // next call finds 45 not below 45 and marks the list as finished.
                if (loadedCount < total) {
                    pageNum++;
                    requestRecords(pageNum);
                } else {
                    //the end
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
            public void onScrolled(int firstVisibleItemPosition, int lastVisibleItemPosition) {
            }

            @Override
            public void onScrollDown() {
            }
        });
        //设置加载颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        //设置加载颜色
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        //设置加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent leaves every filter as it was.
        if (data == null) return;
        // All eight filters are overwritten from the result, so an extra it leaves out becomes -1
        // or null and that filter is cleared.
        if (requestCode == 112) {///筛选
            applyStatus = data.getIntExtra("applyStatus", -1);
            snCode = data.getStringExtra("snCode");
            machineType = data.getIntExtra("machineType", -1);
            applyStartTime = data.getStringExtra("applyStartTime");
            applyEndTime = data.getStringExtra("applyEndTime");
            dmCode = data.getStringExtra("dmCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateName");
            // Starts a refresh, which clears the list and loads page 1 with the new filters.
            recyclerView.refresh();
        }
    }

    /**
     * Keeps loadedCount in step with the rows shown, since onLoadMore uses it to decide whether
     * more pages remain.
     */
    private void appendRows(List<FvRecordDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void afterInit() {
        requestRecords(pageNum);
    }


    /**
     * The parameter pageNum hides the field of the same name; the field is read only in onError,
     * to roll back a failed page.
     */
    private void requestRecords(int pageNum) {
        JSONObject requestSub = new JSONObject();
        if (machineType != -1) {
            requestSub.put("machineType", machineType);
        }
        if (applyStatus != -1) {
            requestSub.put("applyStatus", applyStatus);
        }
        requestSub.put("proceedsTemplateId", proceedsTemplateId);//分润模板id
        requestSub.put("merInfo", dmCode);//商户号或商户名称

        // Dates are sent with start-of-day and end-of-day times so the range covers both end dates
        // in full; an empty date sends no bound.
        if (!TextUtils.isEmpty(applyStartTime)) {//申请时间开始
            requestSub.put("applyStartTime", applyStartTime + " 00:00:00");
        }
        if (!TextUtils.isEmpty(applyEndTime)) {//申请时间结束
            requestSub.put("applyEndTime", applyEndTime + " 23:59:59");
        }
        requestSub.put("snCode", snCode);

        requestSub.put("pageNum", pageNum);//当前页码
        requestSub.put("pageSize", pageSize);//每页显示多少
        // The request carries the stored cookie, runs on the io scheduler and delivers on the main
        // thread; the loading indicator appears when the subscription starts.
        PostRequest request = (PostRequest) OkGo.post(ApiUrls.FV_RECORD_LIST).upJson(requestSub.toJSONString());
        ((Observable) ((PostRequest) ((PostRequest) request.headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered so disposeAll in onDestroy can cancel it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        FvRecordDTO bean = new Gson().fromJson(response.body(), FvRecordDTO.class);
                        // Only code 1 counts as success; otherwise the server message is shown and
                        // no rows are added.
                        if (bean.getCode() == 1) {//成功
                            // total is replaced on every successful page, so paging follows the
                            // latest count from the server.
                            total = bean.getData().getTotal();//总条数
                            List<FvRecordDTO.DataDTO.RowsDTO> rows = bean.getData().getRows();
                            appendRows(rows);
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server total, not on the rows loaded
                            // so far.
                            emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // If page 3 fails while the field still holds 3, it falls back to 2 so the
                        // next load-more asks for page 3 again; page 1 is never rolled back.
                        if (pageNum > 1 && BulkchangesFvRecordActivity.this.pageNum == pageNum) {
                            BulkchangesFvRecordActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // The loading indicator is dismissed here on success and in onError on
                        // failure, so a non-success code still ends it.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);//加载完毕后执行
                    }
                });
    }
}
