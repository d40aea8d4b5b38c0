/*
 * Shows a paged list of records for machine type 4, fetched from a JSON POST endpoint, with
 * pull-to-refresh and load-more. initViews wires the list, adapter, divider and both listeners,
 * then calls refresh(), so the first page loads through the refresh listener. A refresh clears the
 * rows, resets the counters and loads page 1. Load-more asks for the next page while fewer rows
 * are shown than the server's total, and otherwise marks the footer as having no more. loadPage
 * sends the request with the stored cookie, parses each reply with Gson and appends its rows; each
 * subscription is registered so onDestroy can dispose of it.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.DposFvAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.DposFvDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class DposFragment extends BaseFragment {


    LinearLayout emptyView;
    /**
     * Total row count reported by the latest successful reply, compared with loadedCount to decide
     * whether load-more may fetch another page; it stays 0 until a reply arrives.
     */
    private int total;

    private LRecyclerView recyclerView = null;
    private DposFvAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    /**
     * Sent as the request page size and passed to refreshComplete, so both sides agree on 20 rows
     * per page.
     */
    private final int  pageSize=20;

    /**
     * Current 1-based page: set to 1 on refresh, incremented before each load-more, and stepped
     * back when a later page fails.
     */
    private int pageNum;
    int machineType=4;

    /**
     * Rows appended since the last reset; e.g. after two full pages it is 40, so a total of 45
     * allows another load, while a total of 40 ends paging.
     */
    private int loadedCount = 0;

    //将页数的商品添加到容器集合中
    private void addRows(List<DposFvDTO.DataDTO.RowsDTO > list) {
        adapter.addItems(list);
        // Counts what the server actually returned, not pageSize, so a short last page still
        // brings loadedCount up to total.
        loadedCount += list.size();
    }

    //获取每页数据并添加到容器列表中
    public void loadPage(int pageNum, int machineType) {

        // The request body holds only the machine type and the paging values.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);

        OkGo.<String>post(ApiUrls.DPOS_FV)
                //传入接口需要参数
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                //异步分发
                .subscribeOn(Schedulers.io())
                //请求网络显示弹框
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the chain is subscribed, so the loading indicator is up before
                        // the request goes out.
                        showLoading();
                    }
                })
                //主线程回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // The pageNum here is the page this request asked for, which shadows the
                        // field; e.g. if page 3 fails the field goes back to 2, so the next
                        // load-more asks for page 3 again, while a failed page 1 is left at 1.
                        if (pageNum > 1) {
                            DposFragment.this.pageNum = pageNum - 1;
                        }
                        // Ends the refresh or load-more progress state even on failure, so the
                        // list can be pulled again.
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        //请求失败返回参数
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription lets clearDisposables in onDestroy cancel a
                        // request still in flight.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        //请求成功返回参数
                        logResponse(response);
                        Logger.debug("DPOS批量修改列表" + response.body());
                        DposFvDTO dposFvDTO = new Gson().fromJson(response.body(), DposFvDTO.class);
                        // Only code 1 is treated as success; any other code shows the server's
                        // message and leaves the list and counters untouched.
                        if (dposFvDTO.getCode() == 1) {
                            // A page-1 reply replaces the list instead of appending, so rows from
                            // before a refresh are never mixed with new ones.
                            if (pageNum == 1) {
                                adapter.clear();
                                lRecyclerAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            total = dposFvDTO.getData().getTotal();

                            List<DposFvDTO.DataDTO.RowsDTO> rows = dposFvDTO.getData().getRows();
                            addRows(rows);

                            recyclerView.refreshComplete(pageSize);

                            // The empty view depends on the server total, not on the rows shown,
                            // and is visible only when total is 0.
                            emptyView.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToastAsync(dposFvDTO.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every request registered through addDisposable, so no callback touches the
        // views after the fragment is gone.
        clearDisposables();
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        adapter = new DposFvAdapter(getActivity());
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        //分割线
        final DividerDecoration dividerDecoration = new DividerDecoration.Builder(getActivity()).setHeight(R.dimen.divider_height).setPadding(R.dimen.divider_padding).setColorResource(R.color.divider).build();
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置下拉刷新Progress的样式
        recyclerView.setRefreshProgressStyle(23);
        //设置上拉加载更多Progress的样式
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置加载
                recyclerView.setNoMore(false);
                // The list and counters are reset before the request, so the list is empty while
                // page 1 loads.
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum,machineType);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Compares rows already shown with the last known total; once they match, no
                // further request is made and the footer shows its end state.
                if (loadedCount < total) {
                    pageNum++;
                    loadPage(pageNum,machineType);
                } else {
                    //设置底线
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setHeaderViewColor(R.color.text_black, R.color.text_gray, R.color.common_top_bg);
        recyclerView.setFooterViewColor(R.color.text_black, R.color.text_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts a refresh when the views are ready, which runs the refresh listener and loads
        // page 1.
        recyclerView.refresh();



    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

}
