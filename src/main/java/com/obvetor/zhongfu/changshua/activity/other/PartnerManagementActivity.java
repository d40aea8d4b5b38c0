/*
 * Shows a paged partner list with pull-to-refresh and load-more, and opens the filter screen from
 * the title bar's right text. loadPage posts the page and row count both in the URL path and in a
 * JSON body with empty filter fields. Its callbacks end the list's loading indicators and, on
 * failure, step pageNum back. pageNum, loadedCount and total are shared by the refresh and
 * load-more listeners, and afterInit requests the first page directly.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.MyTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.lzy.okgo.OkGo;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class PartnerManagementActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private MyTemplateAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Read only in onLoadMore; nothing in this class assigns it, so it keeps its initial 0.
     */
    private int total;
   private  final  int pageSize=20;
   private int loadedCount=0;
    /**
     * 1-based page; it starts at 1, so the first request from afterInit is for page 1.
     */
    private int pageNum=1;

    /**
     * Requests one page with empty realName, account, startTime and endTime, so the list is not
     * filtered.
     */
    private void loadPage(int page) {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("realName", "");
        jsonParams.put("account", "");
        jsonParams.put("startTime", "");
        jsonParams.put("endTime", "");
        jsonParams.put("page", page);
        jsonParams.put("rows", pageSize);
        String jsonString = jsonParams.toJSONString();
        // Page and size are also appended to the path. For example, page 2 posts to PARTNER_LIST +
        // "/2/20".
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.PARTNER_LIST + "/" + page + "/" + pageSize).upJson(jsonString)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on io, and results return on the main thread. showLoading runs on the
        // subscribing thread because doOnSubscribe sits below subscribeOn.
        observable.subscribeOn(Schedulers.io())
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
                        // The subscription goes to addDisposable; onDestroy later calls
                        // disposeAll.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The response is logged; this handler leaves the adapter, total and
                        // loadedCount unchanged.
                        logResponse(stringResponse);
                        Gson gson = new Gson();


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Steps back after a failed later page, so the next load-more asks for
                        // that page again. Example: if page 2 fails, pageNum drops to 1, and the
                        // next load-more raises it back to 2. The step depends only on pageNum,
                        // not on which page the failed request was for.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        recyclerView.refreshComplete(pageSize);
                        // Pull-to-refresh is turned back on so the user can retry.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, clearing the loading dialog and the list
                        // indicator.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_management;
    }

    /**
     * Sets up the title bar, with a right-hand entry that opens the filter screen, and the list
     * with its refresh and load-more listeners. It does not load anything itself.
     */
    @Override
    protected void init() {
        final TitlebarView titlebarView = findViewById(R.id.title);
        //初始化titlebarView
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("合伙人列表");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                    // Request code 101 identifies the result coming back from the filter screen.
                    Intent intent = new Intent(PartnerManagementActivity.this,PartnerSelectionActivity.class);
                    startActivityForResult(intent, 101);

            }

        });
        recyclerView = findViewById(R.id.list_div_view);
        adapter = new MyTemplateAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // The LRecyclerViewAdapter wraps MyTemplateAdapter to add the refresh header and load-more
        // footer; notifyDataSetChanged is sent to the wrapper.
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
               // Refresh empties the list, resets the counters and requests page 1 again.
               recyclerView.setNoMore(false);
               adapter.clear();
               wrapperAdapter.notifyDataSetChanged();
               loadedCount=0;
               pageNum=1;
               loadPage(pageNum);

            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With total and loadedCount both at 0, 0 < 0 is false and the footer switches to
                // no-more. A positive total would allow further pages while loadedCount stays
                // below it.
                if (loadedCount<total) {
                    pageNum++;
                    loadPage(pageNum);
                } else {
                    recyclerView.setNoMore(true);
                }
            }

        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");

    }

    @Override
    protected void afterInit() {
        loadPage(pageNum);
    }

    @Override
    protected void onDestroy() {
        // Disposes the subscriptions registered through addDisposable.
        super.onDestroy();
        disposeAll();
    }

}
