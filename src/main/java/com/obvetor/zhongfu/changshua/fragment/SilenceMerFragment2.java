/*
 * Shows a paged list of silent merchants, fetched with fixed merType 2 and rankType 1. The first
 * page is requested from lazyLoad. A pull-down clears the list and asks for page 1, and load-more
 * asks for pageNum + 1 while fewer rows are loaded than the server's total. pageNum only moves
 * forward when a page arrives successfully, so a failed load-more asks for the same page again
 * next time. A loading indicator is shown while each request runs.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.SilentMerchantAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.SilenceMerVO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;

import java.util.List;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class SilenceMerFragment2 extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private SilentMerchantAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Sent unchanged with every request; nothing in this class changes these values.
     */
    int rankType=1;
    int merType=2;
    LinearLayout emptyLayout;
    /**
     * Server's row count from the last successful page. It starts at 0 and drives both load-more
     * and the empty view.
     */
    private int total;
    private final int pageSize=20;
    private int loadedCount=0;
    /**
     * Last page received successfully, not the last one asked for. It is set from the reply in
     * onNext.
     */
    private int pageNum=1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_silencemer2;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout=view.findViewById(R.id.empty_layout);

        adapter = new SilentMerchantAdapter(getActivity());
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_line)
                .build();

        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.icon_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and clears the rows before asking for page 1. The reply clears
                // again when p == 1, so the list starts empty either way.
                recyclerView.setNoMore(false);

                adapter.clear();
                wrapAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with total 45, loadedCount 40 and pageNum 2, page 3 is requested. After
                // its 5 rows loadedCount is 45, and the next call sets no more.
                if (loadedCount < total) {
                    requestPage(pageNum + 1);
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
            public void onScrollStateChanged(int position) {

            }

            @Override
            public void onScrolled(int vx, int vy) {

            }

            @Override
            public void onScrollDown() {

            }


        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary ,R.color.white) ;
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary ,android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }
    @Override
    protected void lazyLoad() {
        // The first page is requested here rather than in initViews.
        requestPage(pageNum);
    }

    /**
     * Requests page p and, on success, records it in pageNum. Page 1 replaces the list and later
     * pages are appended.
     */
    private void requestPage( int p) {
        JSONObject param = new JSONObject();
        param.put("merType", merType);
        param.put("rankType",rankType);
        param.put("pageNum", p);
        param.put("pageSize", pageSize);
        PostRequest<String> request = OkGo.<String>post(ApiUrls.SILENCE_MER_LIST)
                .upJson(param.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable b) throws Exception {
                        // Shows the loading indicator when the subscription starts. onError and
                        // onComplete dismiss it.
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
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Gson gson=new Gson();
                        Logger.debug("沉默商户下级商户"+ stringResponse.body());
                        SilenceMerVO dto=gson.fromJson(stringResponse.body(), SilenceMerVO.class);
                        if(dto.getCode()==1) {
                            // A successful page 1 clears the rows first, so a first load or a
                            // refresh never appends to old rows.
                            if (p== 1) {
                                adapter.clear();
                                wrapAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            pageNum = p;
                            total = dto.getData().getTotal();
                            List<SilenceMerVO.DataDTO.RowsDTO> l=dto.getData().getRows();
                            appendRows(l);
                            recyclerView.refreshComplete(pageSize);
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                        }else{
                            // A failure code leaves pageNum, the rows and total unchanged, so the
                            // next load-more asks for the same page again.
                            showToastAsync(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        // Ends the header or footer indicator so pulling or tapping can retry.
                        recyclerView.refreshComplete(pageSize);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }
    /**
     * loadedCount counts the rows actually returned, so paging stops when it reaches total even if
     * the last page is short.
     */
    private void appendRows(List<SilenceMerVO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }
}
