/*
 * Shows a paged list fetched by POSTing machineType, pageNum and pageSize as JSON, with the stored
 * cookie, to DPOS_FV_LIST, and appends each successful page to a DposFvAdapter inside an
 * LRecyclerView wrapper. Pull-to-refresh clears the list and restarts at page 1. Load-more
 * increments pageNum until loadedCount reaches the total the server reported. The listeners and
 * the response callbacks share pageNum, total and loadedCount. The first load comes from the
 * refresh() call at the end of initViews, so the views must be bound before any request runs.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.DposFvAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.DposFvDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * TPOS批量修改列表
 */

public class DposFvBatchFragment extends BaseFragment {

    private LRecyclerView recyclerView = null;

    private DposFvAdapter adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Sent as the page size in every request and also passed to refreshComplete.
     */
    private final int pageSize=20;

    /**
     * Row count the server reported on the last successful page; the load-more listener compares
     * loadedCount against it to decide whether more pages exist.
     */
    private int total;
    private int pageNum;

    /**
     * Sent as machineType in every request; the constructor sets it to 2.
     */
    int machineType;

    /**
     * Rows appended since the last clear; it is reset to 0 whenever a refresh starts or page 1
     * arrives.
     */
    private int loadedCount=0;

    LinearLayout emptyLayout;

    public DposFvBatchFragment() {
        machineType=2;
    }

    /**
     * Adds a page to the adapter and advances loadedCount by the same size, so the count matches
     * what the list holds for the load-more check.
     */
    private void appendRows(final List<DposFvDTO.DataDTO.RowsDTO> rowsDTOList) {
        adapter.addItems(rowsDTOList);
        loadedCount += rowsDTOList.size();
    }

    /**
     * The pageNum parameter is the page being asked for, while DposFvBatchFragment.this.pageNum is
     * the field the listeners advance; the callbacks compare the two.
     */
    public void requestPage(final int pageNum,int machineType) {

        JSONObject jsonObject=new JSONObject();

        jsonObject.put("machineType",machineType);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);

        // The chain sets the JSON body, the cookie header and a string converter, then adapts the
        // call into an Observable of Response<String>.
        Observable request = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.DPOS_FV_LIST).upJson(jsonObject.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse());

        request.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // doOnSubscribe runs as the subscription starts, so the loading indicator is up
                // before the request goes out on the io scheduler.
                showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> value) {
                logResponse(value);
                Gson gson = new Gson();
                Logger.debug("TPOS批量修改列表" + value.body());
                DposFvDTO dposFvDTO = gson.fromJson(value.body(), DposFvDTO.class);

                // Only code 1 counts as success; any other code just shows the server message and
                // leaves the rows, total and pageNum as they were.
                if (dposFvDTO.getCode() == 1) {

                    // Page 1 replaces the list instead of extending it, so its rows never land
                    // after rows left from an earlier load.
                    if (pageNum == 1) {
                        adapter.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        loadedCount = 0;
                    }
                    total = dposFvDTO.getData().getTotal();
                    final List<DposFvDTO.DataDTO.RowsDTO> rowsDTOList=dposFvDTO.getData().getRows();
                    appendRows(rowsDTOList);

                    recyclerView.refreshComplete(pageSize);
                    // The empty view follows the server total, not the adapter size.
                    emptyLayout.setVisibility(total ==0? View.VISIBLE:View.GONE);

                } else {
                    showToastAsync(dposFvDTO.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the base class's disposable set, which onDestroy
                // clears through clearDisposables.
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                recyclerView.setPullRefreshEnabled(true);
                // Steps the page counter back only while it still points at the failed page. For
                // example, if page 3 fails while pageNum is 3, pageNum becomes 2 and the next
                // load-more asks for page 3 again; page 1 is never stepped back.
                if (pageNum > 1 && DposFvBatchFragment.this.pageNum == pageNum) {
                    DposFvBatchFragment.this.pageNum = pageNum - 1;
                }
                recyclerView.refreshComplete(pageSize);
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }

            @Override
            public void onComplete() {
                // On success the loading indicator is dismissed here; on failure onError dismisses
                // it.
                dismissLoading();
                recyclerView.refreshComplete(pageSize);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dpos_fv_batch;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void initViews(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout=view.findViewById(R.id.llEmpty);

        adapter = new DposFvAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so load-more works again after an earlier end of list.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;

                pageNum = 1;

                requestPage(pageNum, machineType);

            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total 45 and pageSize 20, pages 1 and 2 bring loadedCount to 40
                // and page 3 brings it to 45, so the next load-more only marks the list finished.
                if (loadedCount >= total) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNum++;

                    requestPage(pageNum, machineType);

                }
            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Fires the refresh listener, which resets the state and requests page 1; this is the
        // first load.
        recyclerView.refresh();

    }
}
