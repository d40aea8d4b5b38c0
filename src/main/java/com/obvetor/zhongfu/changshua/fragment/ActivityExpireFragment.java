/*
 * Shows a paged list of expiring-activity rows, posted from ACTIVITY_EXPIRE_LIST twenty at a time,
 * with pull-to-refresh and load-more. initViews wires the list and its listeners and registers for
 * EventBus, lazyLoad asks for the current page, and every successful response appends its rows
 * through appendRows. loadedCount and total together decide whether load-more may ask for another
 * page. An EventMessage of type "updateIsactivity" or "updateloseactivity" switches rankType to 1
 * or 2 and refreshes the list from page 1, with a layout animation on the next successful load.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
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
import com.obvetor.zhongfu.changshua.adapter.MachineExpireAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ActivityExpireVO;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//活动到期
public class ActivityExpireFragment extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private MachineExpireAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * Sent as pageSize in every request and also passed to refreshComplete after each response.
     */
    private final int pageSize = 20;
    LinearLayout emptyView;
    //加载的行数
    private int loadedCount = 0;
    //查询总数
    private int total;
    //页码
    private int pageNum=1;
    //表示在活动还有到期
    int rankType=1;
    //查询所有
    int queryType=1;
    //判断当前是否需要进行动画
    private boolean needAnimate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activi_expire;
    }

    @Override
    protected void initViews(View rootView) {
        //注册eventbusk
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        //空白布局
        emptyView = rootView.findViewById(R.id.emptyView);
        adapter = new MachineExpireAdapter(getActivity());
        // MachineExpireAdapter holds the rows and LRecyclerViewAdapter wraps it, so adapter
        // changes are announced through the wrapper with notifyDataSetChanged.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        final DividerDecoration divider =
                new DividerDecoration.Builder(getActivity())
                        .setHeight(R.dimen.list_divider_height) // 可以自定义 不需要时删掉该行即可
                        .setPadding(R.dimen.list_divider_padding)// 可以自定义 不需要时删掉该行即可
                        .setColorResource(R.color.transparent) // 可以自定义 不需要时删掉该行即可
                        .build();
        recyclerView.addItemDecoration(divider);
        //初始化recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //和刷新相关的代码
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //和加载相关的代码
        recyclerView.setLoadingMoreProgressStyle(22);
        //允许下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候重置
                recyclerView.setNoMore(false);
                // The list is emptied before page 1 is requested, and loadedCount and pageNum are
                // reset with it so the load-more check matches the empty list.
                adapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum=1;
                requestList(pageNum);
            }
        });
        //允许进行加载
        recyclerView.setLoadMoreEnabled(true);
        //进行加载更多监听
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Example with total 45: pages 1 and 2 bring loadedCount to 40, which is below 45, so
            // page 3 is requested; after it loadedCount is 45 and the next call marks the list as
            // having no more.
            @Override
            public void onLoadMore() {
                //重服务器获取数据
                if (loadedCount < total) {
                    // The field is advanced before the request so onError can roll it back if this
                    // page fails.
                    pageNum++;
                    requestList(pageNum);
                } else {
                    //没有更多了
                    recyclerView.setNoMore(true);
                }
            }
        });
        // All four scroll callbacks are empty.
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
        //设置刷新 进度条的颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                R.color.btn_login);
        //设置头部加载颜色
        recyclerView.setFooterViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                android.R.color.white);
        //设置底部加载文字
        recyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
    }

    /**
     * The first load uses whatever pageNum holds, which is 1 until paging has advanced.
     */
    @Override
    protected void lazyLoad() {
        //请求网络数据
        requestList(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the disposables that each request registers in onSubscribe, then undoes the
        // EventBus registration made in initViews, so no event reaches this fragment after it is
        // destroyed.
        clearDisposables();
        //解绑eventbus
        EventBus.getDefault().unregister(this);
    }
    //更新界面
    private void appendRows(List<ActivityExpireVO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        // loadedCount counts rows actually received and is compared with total in onLoadMore.
        loadedCount += rows.size();
    }
    //零时刷新用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage EventMessage) {
        // The flag is set for any message type, so the next successful load animates even when
        // neither type below matched.
        needAnimate=true;
        if (EventMessage.getType().equals("updateIsactivity")){
            // The new rankType goes into the body of the next request; refresh() starts the
            // refresh path above, which clears the list and asks for page 1.
            rankType=1;
            //刷新列表
            recyclerView.refresh();
        }else if (EventMessage.getType().equals("updateloseactivity")){
            rankType=2;
            //刷新列表
            recyclerView.refresh();
        }
    }

    //请求首页信息
    private void requestList(int pageNum) {
        //请求参数
        JSONObject map = new JSONObject();
        // The body combines queryType and rankType with the requested page, and the saved cookie
        // preference is sent as the cookie header.
        map.put("queryType",queryType);
        map.put("rankType",rankType);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        Observable<Response<String>> jsonRequest = OkGo.<String>post(ApiUrls.ACTIVITY_EXPIRE_LIST)
                .upJson(map.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The HTTP call runs on the io scheduler, showLoading runs when it is subscribed, and
        // results come back on the Android main thread so the callbacks can change views.
        Observable<Response<String>> apply = jsonRequest.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()); //http请求线程切换
        apply.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so clearDisposables in onDestroy can cancel the call.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> s) {
                logResponse(s);
                Gson gson = new Gson();
                Logger.debug("活动到期库存机具"+s.body());
                // Code 1 means success; any other code shows the server message and leaves the
                // list as it is.
                ActivityExpireVO walletlistDTO = gson.fromJson(s.body(), ActivityExpireVO.class);
                if (walletlistDTO.getCode() == 1) {
                    //第一页时清空列表
                    if (pageNum == 1) {
                        // Inside this observer pageNum is the method parameter, not the field, so
                        // only a page-1 response clears the list before appending, which stops
                        // page 1 from being added after rows already shown.
                        adapter.clear();
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        loadedCount = 0;
                    }
                    //查询数目
                    total = walletlistDTO.getData().getTotal();
                    //查询结果
                    List<ActivityExpireVO.DataDTO.RowsDTO> rows = walletlistDTO.getData().getRows();
                    //更新界面
                    appendRows(rows);
                    // The flag is cleared on the first successful load after an EventMessage, so
                    // the animation is applied once per message.
                    if (needAnimate){
                        needAnimate=false;
                        runLayoutAnimation();
                    }
                    recyclerView.refreshComplete(pageSize);
                    //设置查询为空
                    emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                }else {
                    showToastAsync(walletlistDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                dismissLoading();
                recyclerView.refreshComplete(pageSize);
                // The parameter is the failed page and the field is the current one; the field is
                // rolled back only when both still match and the page is above 1. Example: page 3
                // fails while the field is 3, so it becomes 2 and the next load-more asks for page
                // 3 again; if a refresh has already reset the field to 1, it is left alone.
                if (pageNum > 1 && ActivityExpireFragment.this.pageNum == pageNum) {
                    ActivityExpireFragment.this.pageNum--;
                }
                recyclerView.setPullRefreshEnabled(true);
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }

            @Override
            public void onComplete() {
                // Dismissed here on success and in onError on failure, pairing with showLoading at
                // subscribe time.
                dismissLoading();
                recyclerView.refreshComplete(pageSize);
            }
        });
    }

    /**
     * Builds a layout animation from animlistviewdown that plays on the rows in order, each child
     * starting 0.2 of the animation duration after the one before, and sets it on the list.
     */
    private void runLayoutAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.animlistviewdown);
        final LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }

}
