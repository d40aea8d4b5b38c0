/*
 * Shows the same kind of paged list as PseudoActivationFragment. It posts checkSnType 2 with
 * rankType 1 to PSEUDO_ACTIVATION_LIST and renders the rows with PseudoActivationAdapter2.
 * lazyLoad loads page 1, pull-to-refresh clears the list and restarts at page 1, and load-more
 * advances pageNum until loadedCount reaches the server total. The listeners and the response
 * callbacks share pageNum, total and loadedCount. A rejected or failed page steps pageNum back, so
 * the same page is asked for again.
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
import com.obvetor.zhongfu.changshua.adapter.PseudoActivationAdapter2;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.PseudoActivationVO;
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
 * 下级伪激活机具
 *
 */
public class SubordinatePseudoActivationFragment extends BaseFragment {

    private LRecyclerView recyclerView = null;

    private PseudoActivationAdapter2 adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;

    private final int pageSize=20;

    private int total;
    private int pageNum;

    /**
     * Both go into every request body; the constructor sets rankType to 1 and checkSnType to 2.
     */
    int rankType;
    int checkSnType;

    private int loadedCount=0;

    LinearLayout emptyLayout;

    /**
     * pageNum starts at 1 because lazyLoad sends pageNum without the refresh listener resetting
     * it.
     */
    public SubordinatePseudoActivationFragment() {
        this.pageNum = 1;
        this.rankType=1;
        this.checkSnType=2;
    }

    /**
     * Keeps loadedCount equal to the rows added, for the load-more comparison against total.
     */
    private void appendRows(final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList) {
        adapter.addItems(rowsDTOList);
        loadedCount += rowsDTOList.size();
    }

    /**
     * The parameter is the page being requested; the callbacks compare it with the field of the
     * same name to decide on a rollback.
     */
    private void requestPage(final int pageNum) {

        JSONObject jsonObject=new JSONObject();

        jsonObject.put("checkSnType",checkSnType);
        jsonObject.put("rankType",rankType);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);

        Observable observable_1 = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.PSEUDO_ACTIVATION_LIST).upJson(jsonObject.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse());

        observable_1.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // doOnSubscribe shows the loading indicator as the io-thread request starts.
                showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> value) {
                logResponse(value);
                Gson gson = new Gson();
                Logger.debug("伪激活下级机具" + value.body());
                PseudoActivationVO alibabaProductVO = gson.fromJson(value.body(), PseudoActivationVO.class);

                // Only code 1 is treated as success; on any other code the rows and total stay
                // unchanged.
                if (alibabaProductVO.getCode() == 1) {

                    // Page 1 replaces the list instead of extending it.
                    if (pageNum == 1) {
                        adapter.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        loadedCount = 0;
                    }
                    total = alibabaProductVO.getData().getTotal();
                    final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList=alibabaProductVO.getData().getRows();
                    appendRows(rowsDTOList);

                    recyclerView.refreshComplete(pageSize);
                    // The empty view depends on the server total rather than the adapter size.
                    emptyLayout.setVisibility(total ==0? View.VISIBLE:View.GONE);

                } else {
                    // Steps back only while the field still equals the failed page. For example, a
                    // rejected page 3 with pageNum 3 leaves pageNum at 2, so the next load-more
                    // retries page 3; page 1 is never stepped back.
                    if (pageNum > 1 && SubordinatePseudoActivationFragment.this.pageNum == pageNum) {
                        SubordinatePseudoActivationFragment.this.pageNum = pageNum - 1;
                    }
                    showToastAsync(alibabaProductVO.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the base class's disposable set.
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.refreshComplete(pageSize);
                // Same rollback rule as for a rejected response, applied on a network error.
                if (pageNum > 1 && SubordinatePseudoActivationFragment.this.pageNum == pageNum) {
                    SubordinatePseudoActivationFragment.this.pageNum = pageNum - 1;
                }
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
        // The layout resource is shared with PseudoActivationFragment, so it must provide
        // recycler_view and llEmpty for initViews.
        return R.layout.fragment_pseudo_activation;
    }

    @Override
    protected void initViews(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);

        emptyLayout=view.findViewById(R.id.llEmpty);

        adapter = new PseudoActivationAdapter2(getActivity());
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
                // Clears the no-more state so load-more works again after the list previously
                // ended.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: total 45 with pageSize 20 gives loadedCount 20, 40, then 45, after
                // which load-more only marks the list finished.
                if (loadedCount >= total) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestPage(pageNum);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int bottom) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollUp() {

            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


    }

    @Override
    protected void lazyLoad() {
        // First load: requests the current pageNum, which the constructor set to 1.
        requestPage(pageNum);
    }
}
