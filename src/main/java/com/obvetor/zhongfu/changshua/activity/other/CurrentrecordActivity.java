/*
 * Shows a paged, pull-to-refresh list of machine flow records, filtered by conditions chosen on
 * CurrentSelectionActivity. The "type" extra picks the machine type sent with each request.
 * loadPage posts the filters plus a page number as JSON, then appendRows adds the returned rows
 * and counts them. The refresh and load-more listeners share pageNum, loadedCount and totalCount
 * with loadPage. Refresh resets them and reloads page 1. Load-more asks for the next page until
 * the loaded count reaches the server's total. A filter result updates the filter fields and
 * starts a refresh.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.TransferAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.CurrentDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 流动记录
 */
public class CurrentrecordActivity extends BaseActivity{
    /**
     * Maps the launching extra to machineType: 0 gives 4 and 1 gives 2. Any other value leaves
     * machineType at 0.
     */
    int recordType;
    /**
     * Read from the launching intent and placed before the fixed title suffix.
     */
    String title="";
    //过滤条件
    int machineType;
    /**
     * All filters start null and are replaced by the values returned from the filter screen, each
     * time one returns.
     */
    String transferType=null;
    String toId=null;
    String startDate=null;
    String endDate=null;

    LRecyclerView recyclerView;
    /**
     * The plain item adapter holds the rows; wrapperAdapter wraps it for LRecyclerView, and both
     * need notifying after changes.
     */
    private TransferAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
   LinearLayout emptyView;



    // 数据变量
    private int totalCount; // 存储总数量
    private final int pageSize = 20; // 每页加载的数量
    /**
     * Rows appended since the last refresh; load-more compares it to totalCount.
     */
    private int loadedCount = 0; // 当前已加载的数量
    /**
     * Page numbers start at 1. The load-more listener advances this field, and a failed request
     * rolls it back.
     */
    private int pageNum = 1; // 当前页码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currentrecord;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
         recordType=intent.getIntExtra("type",0);
         if (recordType == 0){
            machineType=4 ;
         }
        if (recordType == 1){
            machineType=2;
        }
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setRightText("筛选");
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle(title+"流动记录");
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();

            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(CurrentrecordActivity.this,CurrentSelectionActivity.class);
                intent.putExtra("machineType",machineType);
                // Request code 101; the result is read back in onActivityResult.
                startActivityForResult(intent,101);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.noDataLin);
        // 初始化适配器
        adapter = new TransferAdapter(CurrentrecordActivity.this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        // 设置RecyclerView的LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // 设置RecyclerView的刷新和加载更多监听器
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and counters before loading page 1 keeps refreshed rows from
                // following the old ones and keeps loadedCount from counting them twice.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with totalCount 45 and 20 per page: pages 1, 2 and 3 bring loadedCount
                // to 20, 40 and 45. The next pull finds 45 < 45 false and marks the list as having
                // no more.
                if (loadedCount < totalCount) {
                    // 加载更多

                    pageNum++;
                    loadPage(pageNum);
                } else {

                    recyclerView.setNoMore(true);

                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int state, int moveDistance) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中","已全部加载完毕","网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void afterInit() {
        // The first page loads only after init has set up the adapter and listeners.
        loadPage(pageNum);
    }

    /**
     * The parameter shadows the field of the same name; inside the observer below, pageNum means
     * the page this request asked for.
     */
    private void loadPage(int pageNum) {

        JSONObject map = new JSONObject();
        map.put("machineType", machineType);
        map.put("transferType", transferType);
        map.put("to", toId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("pageNum", pageNum);
        // The literal 20 must stay equal to pageSize, which is the value passed to refreshComplete()
        // after each page.
        map.put("pageSize", 20);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.CURRENT_RECORD_LIST)
                .upJson(map.toJSONString()))
                .headers("cookie",PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                    public void onNext(Response<String> nweatherResponseResponse) {
                        logResponse(nweatherResponseResponse);
                        CurrentDTO dto = new Gson().fromJson(nweatherResponseResponse.body(), CurrentDTO.class);
                        if (dto.getCode() == 1) {
                            // The total is re-read on each page, so a change on the server also
                            // changes when load-more stops.
                            totalCount = dto.getData().getTotal();
                            List<CurrentDTO.DataDTO.RowsDTO> list = dto.getData().getRows();
                            // 加载下一页，并添加新数据
                            appendRows(list);
                            // 通知RecyclerView加载完成
                            recyclerView.refreshComplete(pageSize);
                            // 判空
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);

                        } else {
                            // On a non-1 code no rows are added and the counters stay the same;
                            // onComplete still closes the refresh indicator.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        // Moves the shared page field back to one below the failed page, so the
                        // next load-more asks for the same page again. A failed page 1 needs no
                        // rollback.
                        if (pageNum > 1) {
                            CurrentrecordActivity.this.pageNum = pageNum - 1;
                        }
                        // Stops the spinning header or footer even though no rows arrived.
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a successful onNext, which has already called
                        // refreshComplete, so the indicator is closed here again.
                        dismissLoading();
                        // 通知RecyclerView加载完成
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }
    private void appendRows(List<CurrentDTO.DataDTO.RowsDTO> newRows) {
        adapter.addItems(newRows);
        // Counts the rows actually returned, so a short last page moves loadedCount exactly to the
        // total.
        loadedCount += newRows.size();
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the result code CurrentSelectionActivity sets on confirm. All four filters are
        // replaced, so a cleared filter returns as null and is dropped.
        if(resultCode==101){

        toId=data.getStringExtra("to");

            transferType=data.getStringExtra("transferType");

           startDate=data.getStringExtra("startDate");
           endDate=data.getStringExtra("endDate");
           // Starts the list's refresh, which runs the onRefresh listener above to clear the rows
           // and reload page 1 with the new filters.
           recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every subscription registered through addDisposable, including any page request
        // still pending.
        disposeAll();
    }
}
