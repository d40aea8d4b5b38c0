package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.a.a.e_2;
import c.e.a.j.c_2;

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

import d.a.c0.g_2;
import d.a.n;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the current user's pseudo-activated stock devices (checkSnType 1), 20 rows per page.
 * rankType is switched between 1 and 2 by events, and each switch reloads the list.
 */
public class PseudoActivationFragment extends BaseFragment {

    private LRecyclerView recyclerView = null;

    private PseudoActivationAdapter adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;

    private final int pageSize=20;

    /**
     * total is the row count the server reported with the last successful page. Load-more stops
     * once loadedCount reaches it.
     */
    private int total;
    private int pageNum;
    /**
     * Set by any incoming event, so the next successful page replays the layout animation once.
     */
    private boolean needRefresh;

    /**
     * Both values go into every request body unchanged. Changing them affects only the next
     * request.
     */
    int rankType;
    int checkSnType;

    /**
     * Rows added since the last reset to page 1. Compared with total to decide whether another
     * page exists.
     */
    private int loadedCount=0;

    LinearLayout emptyLayout;



    /**
     * Starts on page 1 with rankType 1 and checkSnType 1. The subordinate list differs only in
     * checkSnType 2.
     */
    public PseudoActivationFragment() {
        this.pageNum = 1;
        this.rankType=1;
        this.checkSnType=1;
    }

    private void appendRows(final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList) {
        adapter.addAll(rowsDTOList);
        loadedCount += rowsDTOList.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage) {
        // Every event type sets the flag, including types other than the two below. Only those two
        // change rankType. A null getType() throws here.
        needRefresh=true;
        if (eventMessage.getType().equals("updateIsactivation")) {
            rankType=1;
            recyclerView.l();

        }else if (eventMessage.getType().equals("updateloseactivation")){
            rankType=2;
            recyclerView.l();

        }
    }

    /**
     * The pageNum parameter shadows the field, so the page-1 check in onNext uses the page this
     * request asked for.
     */
    private void requestPage(final int pageNum) {

        e_2 jsonObject=new e_2();

        jsonObject.put("checkSnType",checkSnType);
        jsonObject.put("rankType",rankType);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);

        n observable_1 = (n) ((c_2) ((c_2) ((c_2) c.e.a.a_2.q(ApiUrls.PSEUDO_ACTIVATION_LIST).upJson_2(jsonObject.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new c.e.a.e.b_2())).adapt(new c.e.b.a.b_2());

        observable_1.subscribeOn(d.a.i0.a_2.b()).doOnSubscribe(new g_2<d.a.a0.b_2>() {
            @Override
            public void accept(d.a.a0.b_2 disposable) throws Exception {
                showLoading();
            }
        }).observeOn(d.a.z.b.a_2.a()).subscribe(new d.a.u<Response<String>>() {
            @Override
            public void onNext(Response<String> value) {
                logResponse(value);
                Gson gson = new Gson();
                Logger.debug("伪激活库存机具" + value.body());
                PseudoActivationVO alibabaProductVO = gson.fromJson(value.body(), PseudoActivationVO.class);

                // 1 is the only code treated as success. Any other code shows the server message
                // and leaves rows, loadedCount and total unchanged.
                if (alibabaProductVO.getCode() == 1) {

                    // A page-1 response replaces the list, so rows from an earlier rankType or
                    // refresh are dropped and the count restarts at 0.
                    if (pageNum == 1) {
                        adapter.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        loadedCount = 0;
                    }
                    // Refreshed on every page. With total 45 and pageSize 20, pages bring 20, 20
                    // and 5 rows; loadedCount then equals 45 and the next load-more marks the list
                    // as complete.
                    total = alibabaProductVO.getData().getTotal();
                    final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList=alibabaProductVO.getData().getRows();
                    appendRows(rowsDTOList);

                    if (needRefresh) {
                        needRefresh=false;
                        playLayoutAnimation();

                    }
                    recyclerView.m(pageSize);
                    // Driven by the server total, not by the rows held.
                    emptyLayout.setVisibility(total ==0? View.VISIBLE:View.GONE);

                } else {
                    showToastAsync(alibabaProductVO.getMessage());
                }
            }

            @Override
            public void onSubscribe(d.a.a0.b_2 d) {
                addDisposable(d);
            }

            // The list keeps its rows. Pull-to-refresh is re-enabled so the user can retry from
            // page 1.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                recyclerView.setPullRefreshEnabled(true);
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }

            @Override
            public void onComplete() {
                dismissLoading();
                recyclerView.m(pageSize);
            }
        });

    }

    /*设置列表布局动画*/
    private void playLayoutAnimation(){
        final Animation animation = AnimationUtils.loadAnimation(
                context, 2130772007);
        final LayoutAnimationController lac = new
                LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Rows animate in list order. Each starts 0.2 of the animation's duration after the
        // previous one.
        lac.setDelay(0.2f);
        recyclerView.setLayoutAnimation(lac);
    }

    @Override
    protected int getLayoutId() {
        return 2131427595;
    }

    @Override
    protected void initViews(View view) {
        EventBus.c().m(this);
        recyclerView = view.findViewById(R.id.recycler_view);

        emptyLayout=view.findViewById(R.id.llEmpty);

        adapter = new PseudoActivationAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        com.github.jdsjlzx.a.a_2 divider = new com.github.jdsjlzx.a.a_2.b_2(getActivity())
                .d(2131099890)
                .f(2131099892)
                .c(2131034506)
                .a();
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165376);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.b.g_2() {
            @Override
            public void a() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;

                pageNum = 1;
                requestPage(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.b.e_2() {
            @Override
            public void a() {
                // The next page is requested only while fewer rows are held than the server
                // reported.
                if (loadedCount >= total) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    requestPage(pageNum);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.e_2() {
            @Override
            public void d() {

            }

            @Override
            public void b(int bottom) {

            }

            @Override
            public void c(int dx, int dy) {

            }

            @Override
            public void a() {

            }
        });
        recyclerView.q(2131034196, 2131034207, 2131034150);
        recyclerView.o(2131034196, 2131034207, android.R.color.white);
        recyclerView.p("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


    }

    /**
     * Requests the current page, which is 1 unless paging has already moved it.
     */
    @Override
    protected void lazyLoad() {
        requestPage(pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        EventBus.c().o(this);
    }
}
