/*
 * Shows a paged list of settlement card change records. Pull refresh clears the adapter and the
 * counters and loads page 1. Load more asks for the next page only while the number of rows loaded
 * is below the total the server last reported. Each page is a POST to REPLACE_RECORD_LIST with the
 * page number and page size in the path, and the rows are appended to ReplaceCardAdapter. A failed
 * request steps the page number back so the same page is asked for again.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ReplaceCardAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.BankinfoDTO;
import com.obvetor.zhongfu.changshua.dto.ReplaceDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 更换结算卡记录
 */

public class ReplaceRecordActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private ReplaceCardAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Total record count from the latest successful response; it starts at 0 and decides when load
     * more stops.
     */
    private int total;
    private final int pageSize = 20;
    /**
     * Page number of the last request, 1-based; the load-more listener moves it forward and
     * onError moves it back.
     */
    private  int currentPage = 1;
    /**
     * Rows appended since the last refresh, compared with total. With total 45 and pageSize 20,
     * pages 1 to 3 bring it to 20, 40 and 45; the next load more finds 45 not below 45 and marks
     * the list as finished.
     */
    private int loadedCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_record;
    }

    @Override
    protected void init() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.icon_return);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("更换记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ReplaceCardAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        final DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.recyclerview_divider_height)
                .setPadding(R.dimen.recyclerview_divider_padding)
                .setColorResource(R.color.recyclerview_divider)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //下拉刷新的加载样式
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //设置底部的加载方式
        recyclerView.setLoadingMoreProgressStyle(22);
        //刷新监听
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state before reloading, so load more works again after the
                // list was marked finished.
                recyclerView.setNoMore(false);//刷新重置一下状态
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                // The counters must be reset together with the adapter, or loadedCount would keep
                // rows that are no longer shown and stop paging too early.
                loadedCount = 0;
                currentPage = 1;
                requestPage(currentPage);

            }
        });
        //设置是否可以加载下一页
        recyclerView.setLoadMoreEnabled(true);//是否加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Until the first response sets total it is 0, so a load more fired before that
                // marks the list finished.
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
        });//recyclerview滚动监听
        recyclerView.setHeaderViewColor(R.color.toolBar_background, R.color.toolBar_text, R.color.divider_color);
        //底部加载完全颜色
        recyclerView.setFooterViewColor(R.color.toolBar_background, R.color.toolBar_text, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
        // Starts the first load. Nothing else in init calls requestPage, so page 1 arrives only
        // through the refresh listener.
        recyclerView.refresh();

    }

    @Override
    protected void afterInit() {

    }

    /**
     * Requests one page with an empty JSON body; page 2 goes to REPLACE_RECORD_LIST + "/2/20".
     * Rows from a code-1 response are appended and total is updated. Any other code only shows the
     * server message, with no rows added.
     */
    private void requestPage(int page) {
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiUrls.REPLACE_RECORD_LIST + "/" + page + "/" + pageSize)
                .upJson("")
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = stringPostRequest.adapt(new ObservableResponse<String>());

        adapt.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets disposeAll in onDestroy cancel a page request that is still
                        // running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Gson gson = new Gson();
                        ReplaceDTO replaceDTO = gson.fromJson(stringResponse.body(), ReplaceDTO.class);
                        if (replaceDTO.getCode() == 1) {
                            total = replaceDTO.getData().getTotal();
                            List<BankinfoDTO.DataDTO> rows = replaceDTO.getData().getRows();
                            appendRows(rows);
                            // Ends the refresh or load-more indicator. onComplete calls it again
                            // after a normal response.
                            recyclerView.refreshComplete(pageSize);
                        } else {
                            showToast(replaceDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        recyclerView.setPullRefreshEnabled(true);
                        // Steps back only past page 1, so the next load more asks again for the
                        // page that failed.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // Called here as well because onComplete is not reached after an error,
                        // and the indicator would otherwise keep spinning.
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }


    /**
     * Adds the rows to the adapter and counts them toward loadedCount. A null list fails on size.
     */
    private void appendRows(List<BankinfoDTO.DataDTO> dataList) {
        adapter.addItems(dataList);
        loadedCount += dataList.size();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }
}
