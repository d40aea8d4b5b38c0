package com.obvetor.zhongfu.changshua.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.a.a.e_2;
import c.e.a.j.c_2;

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

import d.a.c0.g_2;

import java.util.List;

/**
 * Pages through silent merchants using a fixed merType of 2 and rankType of 1, neither of which
 * changes within this class. The first page is fetched from lazyLoad.
 */
public class SilenceMerFragment2 extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private SilentMerchantAdapter adapter = null;
    private com.github.jdsjlzx.recyclerview.b_2 wrapAdapter = null;
    int rankType=1;
    int merType=2;
    LinearLayout emptyLayout;
    private int total;
    private final int pageSize=20;
    private int loadedCount=0;
    /**
     * Starts at 1 so the lazyLoad request asks for the first page.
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
        wrapAdapter = new com.github.jdsjlzx.recyclerview.b_2(adapter);
        recyclerView.setAdapter(wrapAdapter);

        com.github.jdsjlzx.a.a_2 divider = new com.github.jdsjlzx.a.a_2.b_2(getActivity())
                .d(R.dimen.default_divider_height)
                .f(R.dimen.default_divider_padding)
                .c(R.color.divider_line)
                .a();

        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.icon_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.b.g_2() {
            @Override
            public void a() {
                // A pull refresh resets the count and the page before requesting page 1 again.
                recyclerView.setNoMore(false);

                adapter.clear();
                wrapAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.b.e_2() {
            @Override
            public void a() {
                // Stops on loadedCount against the server total. With total 30 and pageSize 20,
                // page 2 brings loadedCount to 30, and the next call only sets no-more.
                if (loadedCount < total) {
                    pageNum++;
                    requestPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.e_2() {
            @Override
            public void a() {

            }

            @Override
            public void b(int position) {

            }

            @Override
            public void c(int vx, int vy) {

            }

            @Override
            public void d() {

            }


        });
        recyclerView.q(R.color.colorAccent, R.color.colorPrimary ,R.color.white) ;
        recyclerView.o(R.color.colorAccent, R.color.colorPrimary ,android.R.color.white);
        recyclerView.p("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }
    @Override
    protected void lazyLoad() {
        requestPage(pageNum);
    }

    private void requestPage( int p) {
        e_2 param = new e_2();
        param.put("merType", merType);
        param.put("rankType",rankType);
        param.put("pageNum", p);
        param.put("pageSize", pageSize);
        c_2<String> request = c.e.a.a_2.<String>q(ApiUrls.SILENCE_MER_LIST)
                .upJson_2(param.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new c.e.a.e.b_2());
        request.adapt(new c.e.b.a.b_2<String>())
                .subscribeOn(d.a.i0.a_2.b())
                .doOnSubscribe(new g_2<d.a.a0.b_2>() {
                    @Override
                    public void accept(d.a.a0.b_2 b) throws Exception {
                        // showLoading here pairs with dismissLoading in both onError and
                        // onComplete, so the indicator closes on either path.
                        showLoading();

                    }
                })
                .observeOn(d.a.z.b.a_2.a())
                .subscribe(new d.a.u<Response<String>>() {
                    @Override
                    public void onSubscribe(d.a.a0.b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Gson gson=new Gson();
                        Logger.debug("沉默商户下级商户"+ stringResponse.body());
                        SilenceMerVO dto=gson.fromJson(stringResponse.body(), SilenceMerVO.class);
                        if(dto.getCode()==1) {
                            // A page-1 response replaces the existing rows. This keeps a repeated
                            // first-page request from duplicating them, even when the refresh
                            // listener did not clear first.
                            if (p== 1) {
                                adapter.clear();
                                wrapAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            total = dto.getData().getTotal();
                            List<SilenceMerVO.DataDTO.RowsDTO> l=dto.getData().getRows();
                            appendRows(l);
                            recyclerView.m(pageSize);
                            // The empty view follows the server total, not the adapter size.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                        }else{
                            // Any code other than 1 leaves the rows, count and total as they were.
                            showToastAsync(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Re-enables pull refresh so a failed request can be retried.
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
    private void appendRows(List<SilenceMerVO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        // loadedCount is the value the load-more listener compares against total.
        loadedCount += rows.size();
    }
}
