/*
 * Screen for unbinding tools. It reads a title and a page type from the launching intent and maps
 * the type to the request type the server expects. The title bar's right button opens
 * ScreeningmachineActivity. After init, loadUnbindRecords posts a JSON page query (type, snCode,
 * pageNum, pageSize) with the stored cookie and logs the response body. Subscriptions are tracked
 * with addDisposable and disposed in onDestroy.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.TransferAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.lzy.okgo.request.PostRequest;

/**
 * 解绑机具
 */


public class ToolunbundlingActivity extends BaseActivity {

    /**
     * Overwritten from the "title" extra. If that extra is absent it becomes null, and the title
     * reads "解绑机具(null)".
     */
    String title = "";
    private LRecyclerView recyclerView = null;
    private TransferAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * Sent as pageSize in every request and passed to refreshComplete when the stream completes.
     */
    private final int pageSize = 20;
    private int pageOffset = 0;
    /**
     * afterInit requests this page, which is 1 unless changed first.
     */
    private int pageNum = 1;
    /**
     * Page type from the intent; it defaults to 0 when the extra is missing.
     */
    int type;
    /**
     * Value sent as "type". It stays at the int default 0 when the page type is neither 0 nor 1.
     */
    int requestType;
    /**
     * Filter sent as "snCode"; it is an empty string unless set before a request.
     */
    String snCode="";

    @Override
    protected int getLayoutId() { return R.layout.activity_toolunbundling; }
    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        // 将页面类型转换为接口请求的类型
        if (type == 0){
            // Example: launched with type 0, the request body carries "type":4; with type 1 it
            // carries "type":2.
            requestType = 4;
        }
        if (type == 1){
            requestType = 2;
        }

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("解绑记录");
        titlebarView.setRightTextColor(getResources().getColor(R.color.theme_blue));
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("解绑机具"+"("+title+")");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                Intent intent = new Intent(ToolunbundlingActivity.this, ScreeningmachineActivity.class);
                // Starts the record screen with no extras; this activity stays on the back stack.
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending list request after super.onDestroy has run.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        loadUnbindRecords(pageNum);
    }

    /**
     * Builds the body with fastjson. With the defaults the body holds type, snCode "", pageNum 1
     * and pageSize 20. It is posted as JSON to TOOL_LIST.
     */
    private void loadUnbindRecords(int pageNumber) {
        JSONObject reqData = new JSONObject();
        reqData.put("type", requestType);
        reqData.put("snCode", snCode);
        reqData.put("pageNum", pageNumber);
        reqData.put("pageSize", pageSize);
        // The cookie header comes from PrefsHelper, and StringConvert keeps the body as a raw
        // String.
        PostRequest request = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TOOL_LIST)
                .upJson(reqData.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());
        ((Observable<Response<String>>) request.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the subscribing thread, so the loading indicator appears before
                        // the io thread sends the request.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so disposeAll can cancel it in onDestroy.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // The body is written to the log twice, once through logResponse and once
                        // through Logger.debug.
                        logResponse(stringResponse);
                        String body = stringResponse.body();
                        Logger.debug("机具列表"+body);
                        Gson gson = new Gson();


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // The null check lets this path run when no list view is assigned. When
                        // one is, pull refresh is turned back on so the user can retry by pulling.
                        if (recyclerView != null) {
                            recyclerView.setPullRefreshEnabled(true);
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        if (recyclerView != null) {
                            // Tells LRecyclerView that loading has ended, passing pageSize as the
                            // item count; it is skipped while the list view is null.
                            recyclerView.refreshComplete(pageSize);
                        }
                    }
                });
    }
}
