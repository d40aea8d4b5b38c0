/*
 * Lists application records page by page, with pull-to-refresh and load-more, filtered by criteria
 * chosen on ZApplyrecordSelectionActivity. afterInit loads page 1, and the refresh listener clears
 * the list and reloads page 1. The load-more listener asks for the next page while fewer rows are
 * loaded than the server's total. loadPage posts the filters and page number as JSON, and
 * appendRows adds the rows and advances loadedCount. A failed request steps currentPage back so
 * the same page is asked for again, and filters returned by the selection screen are stored in
 * fields and applied through a refresh.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ApplyListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ZapplyDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;

public class ZApplyrecordActivity extends BaseActivity {
    /**
     * Filter fields sent with every page request; status 0 and empty strings are the values used
     * before any filter is chosen.
     */
    String realName = "";
    int status = 0;
    String createStartDate = "";
    String createEndDate = "";
    String auditStartDate ="";
    String auditEndDate = "";
    private LRecyclerView recyclerView = null;
    private ApplyListAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Rows asked for per request; the same number is also passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Total row count from the last successful response; load-more compares loadedCount against
     * it.
     */
    private int total;
    /**
     * loadedCount and currentPage must be reset together on refresh, or load-more would carry on
     * from stale positions.
     */
    private int loadedCount = 0;
    private int currentPage = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_z_applyrecord;
    }

    @Override
    protected void init() {
        TitlebarView titlebarView=findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("申请记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                //跳转页面
                Intent intent = new Intent(ZApplyrecordActivity.this,ZApplyrecordSelectionActivity.class);
                // The selection screen is opened with request code 101; onActivityResult acts on
                // the returned result code.
                startActivityForResult(intent, 101);

            }
        });

        recyclerView = findViewById(R.id.id_recyclerview);
        adapter = new ApplyListAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is re-enabled here in case an earlier pass reached the end of the
                // list.
                recyclerView.setNoMore(false);
                //下拉刷新清空一下已经加载的数据
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                //重新加载第一页数据
                loadPage(currentPage);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With 45 total rows, pages 1, 2 and 3 bring loadedCount to 20, 40 and 45, so the
                // fourth load-more call marks the list as having no more rows.
                if (loadedCount < total) {
                    //继续加载下一页
                    currentPage++;
                    loadPage(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int newState) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    /**
     * Builds the request body from the current filter fields plus pageNum and pageSize, posts it
     * with the stored cookie, and handles the reply on the main thread.
     */
    private void loadPage(int page) {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("machineType", realName);
        jsonParams.put("status", status);
        jsonParams.put("createStartDate", createStartDate);
        jsonParams.put("createEndDate", createEndDate);
        jsonParams.put("auditStartDate", auditStartDate);
        jsonParams.put("auditEndDate", auditEndDate);
        jsonParams.put("pageNum", page);
        jsonParams.put("pageSize", pageSize);
        PostRequest<String> request = OkGo.<String>post(ApiUrls.APPLY_RECORD_LIST)
                .upJson(jsonParams.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"));
        request.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        ZapplyDTO dto = new Gson().fromJson(response.body(), ZapplyDTO.class);
                        if (dto.getCode() == 1) {
                            // total is updated on each success, so if the server's count changes
                            // between pages, the end-of-list point moves with it.
                            total = dto.getData().getTotal();
                            List<ZapplyDTO.DataDTO.RowsDTO> rowsDtos = dto.getData().getRows();
                            appendRows(rowsDtos);
                            // This ends the refresh or load-more indicator for the page just
                            // received.
                            recyclerView.refreshComplete(pageSize);
                        } else {
                            // On a failure code the page counter steps back: from page 3 it
                            // returns to 2, so the next load-more asks for page 3 again. Page 1 is
                            // left alone because refresh resets it anyway.
                            if (page > 1) currentPage = page - 1;
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (page > 1) currentPage = page - 1;
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                        //提示错误刷新
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * 分页刷新是，追加列表数据
     *
     * @param rowsDtos
     */
    private void appendRows(List<ZapplyDTO.DataDTO.RowsDTO> rowsDtos) {
        // loadedCount grows by the rows actually returned, not by pageSize, so a short last page
        // ends load-more at the right point.
        adapter.addItems(rowsDtos);
        loadedCount += rowsDtos.size();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 101 is handled. The filters are copied from the returned intent, then
        // the list is refreshed so the following page requests carry them.
        if (resultCode == 101) {
            realName =  intent.getStringExtra("realName");
            status =  intent.getIntExtra("status",0);
            createStartDate = intent.getStringExtra("createStartDate");
            createEndDate = intent.getStringExtra("createEndDate");
            auditStartDate =  intent.getStringExtra("auditStartDate");
            auditEndDate =  intent.getStringExtra("auditEndDate");
            //进行刷新请求
            recyclerView.refresh();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing of pending requests keeps a late page from being appended to the list of a
        // destroyed screen.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        //加载第一页
        loadPage(currentPage);
    }

}
