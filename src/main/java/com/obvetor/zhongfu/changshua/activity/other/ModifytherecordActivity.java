/*
 * Shows a paged list of modification records for the machine type passed in, with pull-to-refresh
 * and load-more. Each page is fetched by POST, with the page number and size both in the URL path
 * and in a JSON body. A successful reply updates total and appends rows through appendRows, which
 * also advances loadedCount. Load-more compares loadedCount with total to decide whether to
 * request the next page or mark the list finished. Refresh clears everything and starts again at
 * page 1. A failed page rolls currentPage back so the same page is requested again.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ModifyMerchantAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ModifymerchantsDTO;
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

public class ModifytherecordActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;

    private ModifyMerchantAdapter adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Overwritten by every successful reply. It stays 0 until the first one arrives, so a
     * load-more fired earlier sees 0 < 0 as false and marks the list as having no more rows.
     */
    private int total;

    /**
     * Sent as the "rows" body field and in the URL path, and also passed to refreshComplete when a
     * load ends.
     */
    private final int pageSize = 20;
    /**
     * Running count of rows appended since the last refresh. It is reset to 0 on refresh and
     * compared against total in onLoadMore.
     */
    private int loadedCount = 0;
    /**
     * 1-based page index. Load-more increments it before the request, and a failed request rolls
     * it back.
     */
    private int currentPage = 1;

    /**
     * Taken from the "machineType" extra, defaulting to 0. It is given to the adapter and sent in
     * every request body.
     */
    int machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifytherecord;
    }

    @Override
    protected void init() {

        machineType = getIntent().getIntExtra("machineType", 0);

        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，右边字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        recyclerView = findViewById(R.id.recycleview);
        adapter = new ModifyMerchantAdapter(ModifytherecordActivity.this,machineType);

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();

        recyclerView.addItemDecoration(divider);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);    //方向
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the no-more flag, empties the adapter and notifies the wrapper so the
                // cleared rows disappear, zeroes both counters, then refetches page 1. Resetting
                // loadedCount is what lets load-more run again afterwards.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                requestPage(currentPage);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        //设置上拉加载更多监听
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example with total 45 and a page size of 20: pages 1, 2 and 3 bring loadedCount
                // to 20, 40 and 45. The next load-more sees 45 < 45 as false and calls setNoMore
                // instead of requesting page 4.
                if (loadedCount < total) {
                    currentPage++;
                    requestPage(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int into, int out) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int into) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        // Colours for the refresh header and load-more footer. The three footer hints cover
        // loading, all rows loaded, and a network failure where the user can tap to retry.
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void afterInit() {

        // The first page is loaded only once init has built the adapter and the listeners.
        requestPage(currentPage);

    }

    private void requestPage(int page) {
        // The body carries machineType, page and rows (the page size). The same page and size are
        // also appended to MODIFY_RECORD_URL as path segments.
        JSONObject json = new JSONObject();
        json.put("machineType", machineType);
        json.put("page", page);
        json.put("rows", pageSize);

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.MODIFY_RECORD_URL + "/" + page + "/" + pageSize)
                .upJson(json.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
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

                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> response) {

                        logResponse(response);

                        ModifymerchantsDTO dto = new Gson().fromJson(response.body(), ModifymerchantsDTO.class);

                        if (dto.getCode() == 1) {
                            // total comes from each page's reply, so a change on the server
                            // between pages shifts the point where load-more stops.
                            total = dto.getData().getTotal();

                            List<ModifymerchantsDTO.DataDTO.RowsDTO> list = dto.getData().getRows();
                            appendRows(list);

                            // Ends the header or footer loading state once the rows have been
                            // appended, with pageSize as the count argument.
                            recyclerView.refreshComplete(pageSize);

                        } else {

                            // No rows are appended and currentPage is not rolled back for a
                            // non-success code; onComplete still clears the loading state.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Pull-to-refresh is re-enabled so the user can recover by pulling down
                        // after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls the page back so the next load-more retries it. For example, if
                        // page 3 fails, currentPage becomes 2, and the next load-more increments
                        // it back to 3. Page 1 is left as is.
                        if (page > 1) {
                            currentPage = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {

                        dismissLoading();
                        // Runs after a successful onNext as well, so refreshComplete is called a
                        // second time then. On a non-success code this is the only place it is
                        // called.
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }

    /**
     * Appends one page and adds its size to loadedCount; the load-more check depends on this
     * count.
     */
    private void appendRows(List<ModifymerchantsDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }

}
