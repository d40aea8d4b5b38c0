/*
 * Shows a list of tool models fetched from the server and hands the one the user taps back to the
 * calling screen. init only builds the title bar and a single-page list, with ToolsAdapter wrapped
 * in LRecyclerViewAdapter. afterInit then sends one GET request carrying the stored cookie. On a
 * success code the rows replace the adapter's items, and a click handler puts the tapped realName
 * into the result and finishes. Each subscription goes through addDisposable, so onDestroy's
 * disposeAll can cancel a request still in flight.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.ToolsAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ToolsDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.lzy.okgo.request.GetRequest;

/**
 *选择机具型号
 */


public class ToolsmodelActivity extends BaseActivity {

    /**
     * Assigned in init and used for the activity's whole life; nothing reads it before init runs.
     */
    private LRecyclerView recyclerView = null;
    /**
     * Must exist before afterInit, because the response handler calls replaceItems and
     * setOnItemClickListener on it.
     */
    private ToolsAdapter adapter = null;
    /**
     * LRecyclerView takes this wrapper as its adapter, not ToolsAdapter directly.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;

    @Override
    protected int getLayoutId() { return R.layout.activity_toolsmodel; }

    /**
     * Builds views and the adapter only. Loading is left to afterInit, so everything a response
     * touches already exists.
     */
    @Override
    protected void init() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("机具型号");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                // Closes without calling setResult, so the caller receives the default cancelled
                // result and no realName extra.
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        recyclerView = findViewById(R.id.lRecyclerView);
        adapter = new ToolsAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);//设置RecyclerView的adapter为lRecyclerViewAdapter
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        // Pull refresh and load-more are both off, so the list shows the one full response and
        // there are no paging callbacks to handle.
        recyclerView.setPullRefreshEnabled(false);//禁用下拉刷新功能
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnabled(false); //禁用上拉加载更多功能
        // Every scroll callback is a no-op; scrolling changes no state.
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() { }
            @Override
            public void onScrollStateChanged(int state) { }
            @Override
            public void onScrolled(int first, int end) {}
            @Override
            public void onScrollDown() { }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; disposing stops a pending response from reaching views of a
        // finished activity.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        requestToolModels();
    }


    /**
     * Issues a GET to TOOL_MODELS with the "cookie" header read from PrefsHelper. StringConvert
     * makes the body a raw String, and ObservableResponse adapts the request into an Observable of
     * that Response.
     */
    private void requestToolModels() {
        GetRequest getToolModel = (GetRequest) ((GetRequest) OkGo.get(ApiUrls.TOOL_MODELS)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());
        ((Observable<Response<String>>) getToolModel.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This hook sits below subscribeOn, so it runs on the thread that calls
                    // subscribe (the main thread, via afterInit), which makes calling showLoading
                    // here valid.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                         showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets disposeAll in onDestroy cancel the
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        // The raw body is parsed with Gson into ToolsDTO; its code field decides
                        // the branch below.
                        ToolsDTO dto = gson.fromJson(response.body(), ToolsDTO.class);
                        int code = dto.getCode();
                        // Code 1 is the success case; any other code shows the server's message
                        // and leaves the list as it was.
                        if (code == 1){
                            List<ToolsDTO.DataDTO> data = dto.getData();
                            fillToolList(data);

                            // The listener is attached, or replaced, on each success. Example:
                            // tapping a row whose realName is "A" returns an intent with extra
                            // realName="A" and result code 102. The code argument is not put into
                            // the intent.
                            adapter.setOnItemClickListener(new ToolsAdapter.OnToolItemClickListener() {
                                @Override
                                public void onItemClick(String code, String realName) {
                                    Intent intent = new Intent();
                                    intent.putExtra("realName", realName);
                                    setResult(102, intent);
                                    finish();
                                }
                            });

                        }else {
                            showToast(dto.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loading indicator is hidden here because onComplete does not follow
                        // an error.
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                    @Override
                    public void onComplete() {
                        // On success, loading stays visible until the stream completes after
                        // onNext.
                        dismissLoading();
                    }
                });
    }

    /**
     * Replaces the whole list rather than appending, which fits the disabled load-more.
     */
    private void fillToolList(List<ToolsDTO.DataDTO> data) {
        adapter.replaceItems(data);
    }
}
