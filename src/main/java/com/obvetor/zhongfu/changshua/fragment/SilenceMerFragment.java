/*
 * Shows a paged list of merchants fetched from SILENCE_MER_LIST, filtered by merType and by
 * rankType, which EventBus messages switch between its two values. Pull-to-refresh resets paging
 * to page 1, and load-more advances pageNum while fewer rows are loaded than the server-reported
 * total; both go through loadData, whose reply appends rows to the adapter behind the
 * LRecyclerView wrapper. The fields total, loadedCount and pageNum are shared between the list
 * listeners and the response callbacks. initViews creates the views and registers with EventBus,
 * so every other method relies on it having run.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.SilenceMerAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.SilenceMerVO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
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

public class SilenceMerFragment extends BaseFragment {

    /**
     * Shown only when the server reports a total of zero rows, hidden otherwise.
     */
    LinearLayout emptyLayout;

    //数据总数

    private int total;
    /**
     * Armed by every EventBus message and cleared by the next successful reply, which then
     * installs the list layout animation once.
     */
    private boolean needRefresh;
    private LRecyclerView recyclerView = null;
    private SilenceMerAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows asked for per request; also passed to refreshComplete.
     */
    private final int pageSize = 20;
    //已经请求的数据总数量
    private int loadedCount = 0;
    /**
     * Page last requested: starts at 1 so lazyLoad fetches the first page, is reset to 1 on
     * refresh, is incremented on load-more, and is stepped back by onError when that load fails.
     */
    private int pageNum = 1;
    /**
     * Changed only by EventMessage, and a refresh then resends it.
     */
    int rankType = 1;//1活跃商户  2流失商户
    int merType = 1;//商户类型
    /**
     * Adds the rows after those already shown and counts them, so loadedCount tracks the rows on
     * screen for the load-more check against total.
     */
    private void appendRows(List<SilenceMerVO.DataDTO.RowsDTO> newRows) {
        adapter.addItems(newRows);
        loadedCount += newRows.size();
    }

    /**
     * Posts the filter and paging values as JSON with the saved cookie header on an IO thread, and
     * handles the reply on the main thread. Inside the callbacks pageNum means this parameter, not
     * the field, so each reply knows which page it answered even if the field has moved on.
     */
    private void loadData(int pageNum) {
        JSONObject json = new JSONObject();
        json.put("merType",merType);
        json.put("rankType",rankType);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.SILENCE_MER_LIST)
                .upJson(json.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator shown here is dismissed again in onComplete or
                        // onError.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so that clearDisposables in onDestroy cancels a request that is
                        // still running.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Logger.debug("沉默商户直属商户" + stringResponse.body());
                        SilenceMerVO silentMerDTO = new Gson().fromJson(stringResponse.body(), SilenceMerVO.class);
                        // Code 1 marks success; any other code only shows the server message and
                        // leaves rows and counters unchanged, and onComplete still ends the
                        // refresh state.
                        if (silentMerDTO.getCode() == 1) {
                            // A first-page reply replaces the list; clearing here as well as in
                            // onRefresh means page 1 requested by lazyLoad, which does not clear
                            // first, also starts from an empty list.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }

                            // Example with total 45: pages 1 and 2 bring loadedCount to 40, which
                            // is still below 45, so load-more asks for page 3; after that
                            // loadedCount is 45 and the next load-more sets no-more instead.
                            total = silentMerDTO.getData().getTotal();
                            final List<SilenceMerVO.DataDTO.RowsDTO> rows = silentMerDTO.getData().getRows();
                            appendRows(rows);
                            if (needRefresh==true){
                                needRefresh=false;
                                playLayoutAnimation();
                            }
                            recyclerView.refreshComplete(pageSize);
                            // Visibility follows the server total, not the number of rows in the
                            // adapter.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(silentMerDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Re-enables pull refresh and ends the refresh or load-more state so the
                        // list is not left spinning.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        // Steps the field back only when the failed request was a load-more and
                        // the field still points at it; for example, field 3 and failed page 3
                        // give field 2, so the next load-more asks for page 3 again. A failed page
                        // 1 is left as it is.
                        if (pageNum > 1 && SilenceMerFragment.this.pageNum == pageNum) {
                            SilenceMerFragment.this.pageNum--;
                        }
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        // onNext never dismisses the indicator, so this ends loading for both the
                        // success and the non-1 code paths.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }

    /**
     * Called from onNext only when needRefresh was armed, so the animation is installed only for
     * lists reloaded through an EventBus message.
     */
    private void playLayoutAnimation()
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_anim_layout);
        // 定义list加载animation样式
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
        // 设置显示顺序
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // 设置延迟时间为0.2秒
        layoutAnimationController.setDelay(0.2f);
        // 为recyclerView设置animation
        recyclerView.setLayoutAnimation(layoutAnimationController);
    }

    /**
     * Runs on the main thread. The two known types set rankType to 1 or 2 and start a pull
     * refresh, which resets paging and reloads page 1 with the new rankType. needRefresh is set
     * before the type check, so any message type arms the animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage) {
        needRefresh = true;
        if (eventMessage.getType().equals("updateIsbusiness")) {
            rankType = 1;
            recyclerView.refresh();
        } else if (eventMessage.getType().equals("updatelosebusiness")) {
            rankType = 2;
            recyclerView.refresh();
        }
    }



    @Override
    protected void lazyLoad() {
        // Loads whatever page the field holds, 1 at first, without clearing the adapter; the
        // page-1 branch in onNext does the clearing.
        loadData(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes requests still in flight so their callbacks no longer run.
        clearDisposables();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View view) {
        // This registration is undone in onDestroy; EventMessage uses recyclerView, which is
        // assigned on the next line.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        adapter = new SilenceMerAdapter(getActivity());
        // Change notifications go through this wrapper, as in onNext and onRefresh.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        final DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.arrow_down);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more flag that load-more may have set, then resets the list and
                // counters before requesting page 1.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadData(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //在这里判断当前的数据总量,如果超过的时候,就禁用上拉加载
                if (loadedCount < total) {
                    // The page number advances by one per load-more, and onError steps the field
                    // back if this request fails.
                    pageNum++;
                    loadData(pageNum);
                } else {
                    // Marks the end of the list; onRefresh clears this flag again.
                    recyclerView.setNoMore(true);
                }

            }
        });

        // All four callbacks are empty, so scrolling triggers nothing here.
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int newState) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.style_color_accent, R.color.refresh_hint_gray, R.color.holo_light);
        recyclerView.setFooterViewColor(R.color.style_color_accent, R.color.refresh_hint_gray, android.R.color.white);
        // The three hints are shown while loading, at the end of the list and after a network
        // failure, in the library's order.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的"
                , "网络不给力啊，点击再试一次吧");

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view and empty_layout, which initViews looks up.
        return R.layout.fragment_silent_business;
    }
}
