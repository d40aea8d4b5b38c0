/*
 * Shows a paged list of overdue pending business items that the user can filter by type and
 * creation date range. A summary PUT request and the page POST request are fired together on start
 * and on every pull-to-refresh. Results are appended to the adapter while pageNum, loadedCount and
 * total decide whether load-more fetches another page. The filter screen is opened for result with
 * request code 102, and its answer rewrites the filter fields and triggers a refresh. Every
 * subscription is registered through addDisposable so that disposeAll in onDestroy cancels
 * whatever is still running.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.OverdueBusinessAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.OverGqDTO;
import com.obvetor.zhongfu.changshua.dto.SubmitCardDTO;
import com.obvetor.zhongfu.changshua.push.AppTaskUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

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
import com.lzy.okgo.request.PutRequest;

public class OverdueBusinessActivity extends BaseActivity {

    LinearLayout emptyView;
    /**
     * Business type filter, 0 until the filter screen returns one; it is both sent to that screen
     * and put into every page request.
     */
    int typeId=0;

    private LRecyclerView recyclerView = null;
    private OverdueBusinessAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows per page, sent as pageSize and also handed to the list when each load completes.
     */
    private  final int pageSize = 20;
    /**
     * Running count of rows appended since the last refresh, compared with total to decide whether
     * more pages exist.
     */
    private int loadedCount=0;
    private  int pageNum = 1;
    private String typeName;
    private String startDate;
    private String endDate;
    /**
     * startTime/endTime are only handed back to the filter screen, while startDate/endDate feed
     * the request body.
     */
    private String endTime;
    private String startTime;
    /**
     * Total row count reported by the server in the latest page response.
     */
    private int total;
    /**
     * 1 when the screen was opened with a "NOTICE" extra of "1", which changes what onDestroy
     * does.
     */
    private int noticeType=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_overdue_business;
    }

    @Override
    protected void init() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightTextColor(getResources().getColor(R.color.title_black));
        title.setRightText("筛选");
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("过期待办业务");
        title.setTitleColor(getResources().getColor(R.color.title_black));
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(OverdueBusinessActivity.this, ToDoBusinessScreeningActivity.class);
                intent.putExtra("title","过期待办业务筛选");
                intent.putExtra("typeId",typeId);
                intent.putExtra("typeName",typeName);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                // The current filters are passed in so the screen can show them, and request code
                // 102 is what onActivityResult waits for.
                startActivityForResult(intent,102);
            }
        });


        emptyView = findViewById(R.id.emptyView);
        recyclerView = findViewById(R.id.list);

        adapter = new OverdueBusinessAdapter(this);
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
            //设置是否有更多数据
            recyclerView.setNoMore(false);

            //Clear the data set
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();

            //加载数据
            loadedCount = 0;
            pageNum = 1;
            // Both requests are repeated on refresh, so the summary call runs again with each
            // pull.
            requestSummary();
            loadPage(pageNum);
        }
    });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // With total 45, page 1 leaves loadedCount at 20 and page 2 at 40, so a third page is
            // loaded; at 45 the list is marked as having no more.
            if (loadedCount < total) {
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
        public void onScrollStateChanged(int position) {

        }

        @Override
        public void onScrolled(int dx, int dy) {

        }

        @Override
        public void onScrollDown() {
        }
    });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray,
            R.color.refresh_bg
    );
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中",
            "已全部加载完毕",
            "网络不给力啊，点击再试一次吧");
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent means the filter screen closed without sending anything back, so the
        // current filters and rows are kept.
        if(data==null){
            return;
        }


        if(requestCode==102){
            typeId = data.getIntExtra("typeId",0);
            typeName = data.getStringExtra("typeName");
            startDate = data.getStringExtra("startTime");
            endDate = data.getStringExtra("endTime");
            endTime = endDate;
            startTime = startDate;
            // With no start date, the values handed back to the filter screen are both cleared,
            // but endDate keeps whatever was received and is still used in requests.
            if(TextUtils.isEmpty(startDate)){
                startTime = "";
                endTime = "";
            }
            // Refreshing runs the refresh listener, which resets paging and reloads page 1 with
            // the new filters.
            recyclerView.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // A missing "NOTICE" extra makes Integer.valueOf throw NumberFormatException, so
                // it falls back to 0 like any other non-numeric value.
                noticeType = Integer.valueOf(bundle.getString("NOTICE"));
            } catch (NumberFormatException e) {
            noticeType = 0;
            e.printStackTrace();
        }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
        //判断应用处于前中后台
        if(noticeType==1){
            // If the process or MainActivity is not running, the app's launch intent is started
            // with CLEAR_TOP, so closing this screen still leaves the user inside the app.
            if (!AppTaskUtils.isProcessRunning(getApplicationContext(),getPackageName())||  !AppTaskUtils.isActivityRunning(this, MainActivity.class)){
                Intent intent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void afterInit() {
        // First load with pageNum still 1 and no filters set.
        requestSummary();
        loadPage(pageNum);

    }

    private void loadPage(final int p) {

        JSONObject params = new JSONObject();
        // Day-only dates are widened to full-day bounds, 00:00:00 for the start and 23:59:59 for
        // the end; an empty date is sent as an empty string.
        params.put("createStartTime",TextUtils.isEmpty(startDate)?"":startDate+" 00:00:00");
        params.put("createEndTime", TextUtils.isEmpty(endDate)?"":endDate+" 23:59:59");
        params.put("typeId",typeId);
        // Status is fixed at 1 for every request from this screen.
        params.put("status",1);
        params.put("pageNum", p);
        params.put("pageSize", pageSize);

        // The session cookie saved in preferences is sent as a header, and the body is the JSON
        // built above.
        PostRequest<String> request = OkGo.<String>post(ApiUrls.OVERDUE_BUSINESS_LIST).upJson(params.toJSONString()).headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler, and showLoading is called in doOnSubscribe before
        // the call starts.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
    @Override
    public void accept(Disposable disposable) throws Exception {
        showLoading();
    }
}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
    @Override
    public void onNext(Response<String> response) {
logResponse(response);
        OverGqDTO overGqDTO = new Gson().fromJson(response.body(), OverGqDTO.class);
        // Only code 1 counts as success; any other code shows the server message and leaves the
        // list unchanged.
        if(overGqDTO.getCode()==1){
            total = overGqDTO.getData().getTotal();
            List <OverGqDTO.DataDTO.RowsDTO> list = overGqDTO.getData().getRows();
            appendRows(list);

            // When total is below one page, true is passed to refreshComplete so the list is
            // treated as ending.
            if (total < pageSize) {
                //the end
                recyclerView.refreshComplete(pageSize, total, true);
            } else {
                recyclerView.refreshComplete(pageSize, total,false);
            }
            // The empty view depends on the server total rather than on the adapter size.
            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);

        }else{
            showToast(overGqDTO.getMessage());
        }
    }

@Override
public void onComplete() {
    dismissLoading();
    // Completion also ends the refresh or load-more state in case onNext did not, for example on a
    // non-1 code.
    recyclerView.refreshComplete(pageSize);
}

@Override
public void onError(Throwable throwable) {
    throwable.printStackTrace();
    dismissLoading();
    // A failed load-more rolls pageNum back, so retrying page 3 after a failure asks for page 3
    // again; a failure on page 1 leaves it at 1.
    if (pageNum == p && p > 1) {
        pageNum = p - 1;
    }
    recyclerView.refreshComplete(pageSize);
    recyclerView.setPullRefreshEnabled(true);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
    logResponseError(null);
}

@Override
public void onSubscribe(Disposable d) {
        // Registered so that disposeAll in onDestroy cancels the request.
        addDisposable(d);
}
        });
        }

    private void requestSummary() {

        // A PUT with no body; its response is only checked for an error code, and nothing from it
        // is shown on success.
        PutRequest<String> params = OkGo.<String>put(ApiUrls.OVERDUE_BUSINESS_SUMMARY).headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> observable = params.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
    @Override
    public void accept(Disposable disposable) throws Exception {
        showLoading();
    }
}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
    @Override
    public void onNext(Response<String> response) {
        logResponse(response);
        SubmitCardDTO submitCardDTO = new Gson().fromJson(response.body(), SubmitCardDTO.class);
        if(submitCardDTO.getCode()!=1){
            showToast(submitCardDTO.getMessage());
        }
    }

@Override
public void onComplete() {
    dismissLoading();
}

@Override
public void onError(Throwable throwable) {
    throwable.printStackTrace();
    dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
    logResponseError(null);
}

@Override
public void onSubscribe(Disposable d) {
        addDisposable(d);
}
        });
        }


    private void appendRows(List<OverGqDTO.DataDTO.RowsDTO> list) {
        adapter.addItems(list);
        // loadedCount grows by the size of each appended page, which is what the load-more check
        // reads.
        loadedCount += list.size();
        }
}
