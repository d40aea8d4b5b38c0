/*
 * Shows a paged list fetched from PSEUDO_ACTIVATION_LIST with checkSnType 1 and a rankType that
 * EventBus messages switch between 1 and 2. lazyLoad sends the first request. Pull-to-refresh
 * restarts at page 1, and load-more advances pageNum until loadedCount reaches the server total.
 * An incoming event sets rankType, marks needRefresh and calls refresh(); the next successful
 * response then installs a slide-in layout animation on the list. initViews registers with
 * EventBus and onDestroy unregisters, so the two calls must stay paired.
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
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.PseudoActivationAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.PseudoActivationVO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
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

public class PseudoActivationFragment extends BaseFragment {

    private LRecyclerView recyclerView = null;

    private PseudoActivationAdapter adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;

    private final int pageSize=20;

    private int total;
    private int pageNum;
    /**
     * Every EventBus message sets this flag; the next successful response plays the layout
     * animation and clears it, so only the first response after a message animates.
     */
    private boolean needRefresh;

    /**
     * rankType and checkSnType go into every request body; the constructor starts both at 1, and
     * EventMessage switches rankType.
     */
    int rankType;
    int checkSnType;

    private int loadedCount=0;

    LinearLayout emptyLayout;



    /**
     * pageNum starts at 1 because lazyLoad requests pageNum directly, without going through the
     * refresh listener.
     */
    public PseudoActivationFragment() {
        this.pageNum = 1;
        this.rankType=1;
        this.checkSnType=1;
    }

    /**
     * Keeps loadedCount equal to the number of rows added, which the load-more check relies on.
     */
    private void appendRows(final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList) {
        adapter.addItems(rowsDTOList);
        loadedCount += rowsDTOList.size();
    }

    /**
     * Undoes a load-more step for a failed page, but only when pageNum still equals that page, so
     * a refresh or newer page that moved it is not overwritten; page 1 is never stepped back.
     * Example: page 4 fails while pageNum is 4, pageNum drops to 3, and the next load-more asks
     * for page 4 again.
     */
    private void rollBackPage(final int requestedPage) {
        if (requestedPage > 1 && pageNum == requestedPage) {
            pageNum = requestedPage - 1;
        }
    }

    /**
     * Runs on the main thread. needRefresh is set for any message type, but rankType changes and
     * the reload happen only for the two types tested below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage) {
        needRefresh=true;
        if (eventMessage.getType().equals("updateIsactivation")) {
            rankType=1;
            // refresh() goes through the OnRefreshListener, which clears the list and requests
            // page 1 with the new rankType.
            recyclerView.refresh();

        }else if (eventMessage.getType().equals("updateloseactivation")){
            rankType=2;
            recyclerView.refresh();

        }
    }

    /**
     * The pageNum parameter is the requested page and shadows the field; rollBackPage compares
     * this value with the field.
     */
    private void requestPage(final int pageNum) {

        JSONObject jsonObject=new JSONObject();

        jsonObject.put("checkSnType",checkSnType);
        jsonObject.put("rankType",rankType);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);

        // Builds a POST with the JSON body, the cookie header and a string converter, adapted into
        // an Observable of Response<String>.
        Observable observable_1 = (Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.PSEUDO_ACTIVATION_LIST).upJson(jsonObject.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse());

        observable_1.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs as the subscription starts, before the io-thread request is sent.
                showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> value) {
                logResponse(value);
                Gson gson = new Gson();
                Logger.debug("伪激活库存机具" + value.body());
                PseudoActivationVO alibabaProductVO = gson.fromJson(value.body(), PseudoActivationVO.class);

                // Any code other than 1 rolls pageNum back and shows the server message, leaving
                // the rows and total untouched.
                if (alibabaProductVO.getCode() == 1) {

                    // Page 1 replaces the list, so its rows are never appended after stale ones.
                    if (pageNum == 1) {
                        adapter.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        loadedCount = 0;
                    }
                    total = alibabaProductVO.getData().getTotal();
                    final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList=alibabaProductVO.getData().getRows();
                    appendRows(rowsDTOList);

                    if (needRefresh) {
                        needRefresh=false;
                        // The animation is installed after the new rows are added, so it applies
                        // when the list next lays out these rows.
                        playLayoutAnimation();

                    }
                    recyclerView.refreshComplete(pageSize);
                    // The empty view depends on the server total, not on how many rows the adapter
                    // holds.
                    emptyLayout.setVisibility(total ==0? View.VISIBLE:View.GONE);

                } else {
                    rollBackPage(pageNum);
                    showToastAsync(alibabaProductVO.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adds the subscription to the base class's set, which onDestroy clears.
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                recyclerView.setPullRefreshEnabled(true);
                // A network failure steps the page back the same way a rejected response does, so
                // the next load-more asks for the same page again.
                rollBackPage(pageNum);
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

    /*设置列表布局动画*/
    private void playLayoutAnimation(){
        // Children animate in normal order; each starts 0.2 of the animation's duration after the
        // previous one.
        final Animation animation = AnimationUtils.loadAnimation(
                context, R.anim.item_slide_in);
        final LayoutAnimationController lac = new
                LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        lac.setDelay(0.2f);
        recyclerView.setLayoutAnimation(lac);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pseudo_activation;
    }

    @Override
    protected void initViews(View view) {
        // Registration must happen before messages can reach EventMessage, which uses recyclerView
        // assigned just below.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recycler_view);

        emptyLayout=view.findViewById(R.id.llEmpty);

        adapter = new PseudoActivationAdapter(getActivity());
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
                // Clears the no-more state so load-more can run again after an earlier end of
                // list.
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
                // Example: with total 45 and pageSize 20, loadedCount goes 20, 40, 45, and the
                // following load-more only marks the list finished.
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
        // First load: requests the current pageNum, which the constructor set to 1, with the
        // current rankType.
        requestPage(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        // Unregistering pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }
}
