package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.b_2;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.MyTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.MyTemplateDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import d.a.c0.g_2;
import d.a.n;
import d.a.u;

import java.util.List;

/**
 * Paged list of the user's templates, 20 per page, with pull-to-refresh and load-more. An empty
 * view appears when the server reports no templates.
 */
public class MyTemplateActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;

    private MyTemplateAdapter adapter = null;

    private b_2 wrapperAdapter = null;
    /**
     * Visible only while the latest reply reports a total of 0.
     */
    LinearLayout emptyView;

    private int total;

    private final int pageSize = 20;
    /**
     * Rows appended so far. It is reset to 0 on refresh and compared against total before each
     * load-more.
     */
    private int loadedCount = 0;
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return 2131427435;
    }

    @Override
    protected void init() {

        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，右边字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558435);
        titlebarView.setBackgroundResource(2131034561);
        titlebarView.setTitle("我的模板");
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
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_data);
        adapter = new MyTemplateAdapter(this);

        wrapperAdapter = new b_2(adapter);
        recyclerView.setAdapter(wrapperAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);    //方向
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

        // The loading indicator is shown only for this first load because doOnSubscribe below is
        // empty. Refresh and load-more requests run without it.
        showLoading();
        requestPage(currentPage);

    }

    private void requestPage(int page){

        c.a.a.e_2 json = new c.a.a.e_2();
        // The filters isUse 0 and machineType 0 are fixed. copartnerId comes from the UserInfo
        // instance.
        json.put("copartnerId", UserInfo.getInstance().getId());
        json.put("isUse", 0);
        json.put("machineType", 0);
        // Paging goes only in the JSON body as "pageNo" and "pageSize". The URL has no page part.
        json.put("pageNo", page);
        json.put("pageSize", pageSize);


        ((n) ((c.e.a.j.c_2) ((c.e.a.j.c_2) ((c.e.a.j.c_2) c.e.a.a_2.q(ApiUrls.MY_TEMPLATE_URL)
                .upJson_2(c.a.a.a_2.toJSONString(json)))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new c.e.a.e.b_2()))
                .adapt(new c.e.b.a.b_2()))
                .subscribeOn(d.a.i0.a_2.b())
                .doOnSubscribe(new g_2<d.a.a0.b_2>() {
                    @Override
                    public void accept(d.a.a0.b_2 disposable) throws Exception {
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

                        MyTemplateDTO dto = new Gson().fromJson(response.body(), MyTemplateDTO.class);

                        if (dto.getCode() == 1) {

                            // Every page overwrites total, so the newest server count decides when
                            // load-more stops.
                            total = dto.getData().getTotal();

                            List<MyTemplateDTO.DataDTO.RowsDTO> list = dto.getData().getRows();

                            appendRows(list);

                            recyclerView.m(pageSize);

                            // The empty view follows the server total, not the number of rows in
                            // the adapter.
                            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);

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

                        recyclerView.m(pageSize);
                        // Pull-to-refresh is also switched back on after every successful request.
                        recyclerView.setPullRefreshEnabled(true);
                        dismissLoading();
                    }
                });

    }

    private void appendRows(List<MyTemplateDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        // rows must not be null. An empty page adds 0, and load-more keeps requesting while
        // loadedCount is still below total.
        loadedCount += rows.size();
    }
}
