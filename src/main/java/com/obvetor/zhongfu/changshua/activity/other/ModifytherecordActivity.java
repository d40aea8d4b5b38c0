package com.obvetor.zhongfu.changshua.activity.other;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.b_2;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ModifyMerchantAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ModifymerchantsDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import d.a.c0.g_2;
import d.a.n;
import d.a.u;

import java.util.List;

/**
 * Paged list of modification records for one machine type, 20 rows per page. It supports
 * pull-to-refresh and load-more.
 */
public class ModifytherecordActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;

    private ModifyMerchantAdapter adapter = null;

    private b_2 wrapperAdapter = null;

    /**
     * The total row count from the latest successful page. It stays 0 until the first reply
     * arrives.
     */
    private int total;

    private final int pageSize = 20;
    /**
     * Rows appended so far across all pages. For example, with total 45 the pages bring 20, 20 and
     * 5. After the third page this is 45, so the next load-more marks the list as finished.
     */
    private int loadedCount = 0;
    /**
     * Pages are numbered from 1.
     */
    private int currentPage = 1;

    int machineType;

    @Override
    protected int getLayoutId() {
        return 2131427432;
    }

    @Override
    protected void init() {

        // Defaults to 0 when the extra is missing. It goes to the adapter and into every request.
        machineType = getIntent().getIntExtra("machineType", 0);

        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，右边字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558435);
        titlebarView.setBackgroundResource(2131034561);
        titlebarView.setTitle("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        recyclerView = (LRecyclerView) findViewById(R.id.recycleview);
        adapter = new ModifyMerchantAdapter(ModifytherecordActivity.this,machineType);

        wrapperAdapter = new b_2(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //分割线
        com.github.jdsjlzx.a.a_2 divider = new com.github.jdsjlzx.a.a_2.b_2(this)
                .d(2131099890)
                .f(2131099892)
                .c(2131034506)
                .a();

        recyclerView.addItemDecoration(divider);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);    //方向
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(2131165376);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new com.github.jdsjlzx.b.g_2() {
            @Override
            public void a() {
                // Rows and counters are reset before page 1 is requested again. Otherwise
                // load-more would compare against the counts from before the refresh.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                requestPage(currentPage);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        //设置上拉加载更多监听
        recyclerView.setOnLoadMoreListener(new com.github.jdsjlzx.b.e_2() {
            @Override
            public void a() {

                // While total is still 0, a load-more marks the list finished instead of sending a
                // request.
                if (loadedCount < total) {
                    currentPage++;
                    requestPage(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.e_2() {
            @Override
            public void c(int into, int out) {

            }

            @Override
            public void a() {

            }

            @Override
            public void b(int into) {

            }

            @Override
            public void d() {

            }
        });

        recyclerView.q(2131034196, 2131034207, 2131034150);
        recyclerView.o(2131034196, 2131034207, android.R.color.white);
        recyclerView.p("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void afterInit() {

        requestPage(currentPage);

    }

    /**
     * The page number and page size go both in the URL path and in the JSON body as "page" and
     * "rows".
     */
    private void requestPage(int page) {
        c.a.a.e_2 json = new c.a.a.e_2();
        json.put("machineType", machineType);
        json.put("page", page);
        json.put("rows", pageSize);

        ((n) ((c.e.a.j.c_2) ((c.e.a.j.c_2) ((c.e.a.j.c_2) c.e.a.a_2.q(ApiUrls.MODIFY_RECORD_URL + "/" + page + "/" + pageSize)
                .upJson_2(json.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new c.e.a.e.b_2()))
                .adapt(new c.e.b.a.b_2()))
                .subscribeOn(d.a.i0.a_2.b())
                .doOnSubscribe(new g_2<d.a.a0.b_2>() {
                    @Override
                    public void accept(d.a.a0.b_2 disposable) throws Exception {

                        showLoading();

                    }
                })
                .observeOn(d.a.z.b.a_2.a())
                .subscribe(new u<Response<String>>() {
                    @Override
                    public void onSubscribe(d.a.a0.b_2 d) {

                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> response) {

                        logResponse(response);

                        ModifymerchantsDTO dto = new Gson().fromJson(response.body(), ModifymerchantsDTO.class);

                        if (dto.getCode() == 1) {
                            // Every page overwrites total, so the newest server count decides when
                            // load-more stops.
                            total = dto.getData().getTotal();

                            List<ModifymerchantsDTO.DataDTO.RowsDTO> list = dto.getData().getRows();
                            appendRows(list);

                            recyclerView.m(pageSize);

                        } else {

                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Pull-to-refresh is switched back on after a failure so the user can pull
                        // to retry.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {

                        dismissLoading();
                        recyclerView.m(pageSize);
                    }
                });

    }

    private void appendRows(List<ModifymerchantsDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        // rows must not be null. An empty page adds 0, and load-more keeps requesting while
        // loadedCount is still below total.
        loadedCount += rows.size();
    }

}
