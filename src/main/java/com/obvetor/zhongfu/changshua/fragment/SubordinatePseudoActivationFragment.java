package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.a.a.e_2;
import c.e.a.j.c_2;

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

import d.a.c0.g_2;
import d.a.n;

import java.util.List;

/**
 * 下级伪激活机具
 *
 */
public class SubordinatePseudoActivationFragment extends BaseFragment {

    /**
     * Lists subordinates' pseudo-activated devices. The request is the same as
     * PseudoActivationFragment's, but checkSnType is 2 and there is no event handling or layout
     * animation.
     */
    private LRecyclerView recyclerView = null;

    private PseudoActivationAdapter2 adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;

    private final int pageSize=20;

    /**
     * total is the server's row count from the last successful page. Load-more compares
     * loadedCount against it.
     */
    private int total;
    private int pageNum;

    /**
     * Sent in every request body. Nothing here changes rankType, so it stays 1.
     */
    int rankType;
    int checkSnType;

    /**
     * Rows added since the last reset to page 1.
     */
    private int loadedCount=0;

    LinearLayout emptyLayout;

    public SubordinatePseudoActivationFragment() {
        this.pageNum = 1;
        this.rankType=1;
        this.checkSnType=2;
    }

    private void appendRows(final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList) {
        adapter.addAll(rowsDTOList);
        loadedCount += rowsDTOList.size();
    }

    /**
     * pageNum shadows the field, so onNext tests the page this request asked for.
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
                Logger.debug("伪激活下级机具" + value.body());
                PseudoActivationVO alibabaProductVO = gson.fromJson(value.body(), PseudoActivationVO.class);

                // Only code 1 counts as success. Otherwise the server message is shown and the
                // list is left unchanged.
                if (alibabaProductVO.getCode() == 1) {

                    // Page 1 replaces the list and restarts the count at 0.
                    if (pageNum == 1) {
                        adapter.clear();
                        wrapperAdapter.notifyDataSetChanged();
                        loadedCount = 0;
                    }
                    // Taken from every page. With total 30, pages bring 20 then 10 rows, and the
                    // following load-more marks no more.
                    total = alibabaProductVO.getData().getTotal();
                    final List<PseudoActivationVO.DataDTO.RowsDTO> rowsDTOList=alibabaProductVO.getData().getRows();
                    appendRows(rowsDTOList);

                    recyclerView.m(pageSize);
                    // Based on the server total, not on the rows held.
                    emptyLayout.setVisibility(total ==0? View.VISIBLE:View.GONE);

                } else {
                    showToastAsync(alibabaProductVO.getMessage());
                }
            }

            @Override
            public void onSubscribe(d.a.a0.b_2 d) {
                addDisposable(d);
            }

            // Rows are kept. Pull-to-refresh is re-enabled for a retry from page 1.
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



    @Override
    protected int getLayoutId() {
        return 2131427595;
    }

    @Override
    protected void initViews(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);

        emptyLayout=view.findViewById(R.id.llEmpty);

        adapter = new PseudoActivationAdapter2(getActivity());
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
                // Reset the no-more state, rows and count before requesting page 1.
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
                // Stops paging once every reported row is held.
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
     * First load uses the current page, 1 unless paging has already advanced it.
     */
    @Override
    protected void lazyLoad() {
        requestPage(pageNum);
    }
}
