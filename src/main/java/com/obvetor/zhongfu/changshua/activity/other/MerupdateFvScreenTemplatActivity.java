/*
 * Shows a list of screening templates fetched for the templateId passed in, and returns the one
 * the user taps to the calling screen. init sets up the title bar and a single-page list, with
 * pull-to-refresh and load-more turned off. afterInit then starts one GET request, carrying the
 * stored cookie. On the main thread the JSON reply is parsed with Gson. A code of 1 fills the
 * adapter through bindTemplates; any other code shows the server message. Tapping a row sets
 * result 101 with the id and name and closes the activity.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ScreenTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ScreenTemplatDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MerupdateFvScreenTemplatActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;

    private ScreenTemplateAdapter adapter = null;

    /**
     * The recycler is given this wrapper rather than the adapter itself, while the data lives in
     * adapter; changes to the data go through adapter.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Read once in init from the "templateId" extra, which is null if the caller did not supply
     * it, and sent as a query parameter by requestTemplates.
     */
    String templateId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_screening;
    }

    @Override
    protected void init() {
        templateId =  getIntent().getStringExtra("templateId");
        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，右边字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightTextColor(R.color.theme_blue);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("收益模版");
        // The back arrow finishes without calling setResult, so the caller receives the platform
        // default of RESULT_CANCELED and no extras.
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        recyclerView = findViewById(R.id.recycleview);
        adapter = new ScreenTemplateAdapter(this);

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();

        recyclerView.addItemDecoration(divider);
        // Pull-to-refresh and load-more are both off, because the list is loaded once in afterInit
        // and the request has no paging parameters.
        recyclerView.setPullRefreshEnabled(false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int into, int out) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int into) {

            }

            @Override
            public void onScrollDown() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // The request reads templateId and fills adapter, so it depends on init having already set
        // both.
        requestTemplates();
    }

    /**
     * Builds the request in a single chain: URL plus templateId query, the cookie saved in
     * PrefsHelper as a header, a string body converter, and then an Observable adapter.
     * subscribeOn runs the network call on the IO scheduler, and observeOn sends every callback
     * back to the main thread so they can touch views.
     */
    private void requestTemplates() {
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.SCREEN_TEMPLATE_URL)
                .params("templateId", templateId))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        // This sits below subscribeOn, so it runs on the thread that calls
                        // subscribe, before the request starts on the IO thread.
                        showLoading();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // The subscription is registered here so that disposeAll in onDestroy can
                        // reach it if the screen closes mid-request.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> response) {

                        logResponse(response);

                        // The body is expected to be JSON; a code of 1 is treated as success and
                        // anything else as a server-side failure.
                        ScreenTemplatDTO dto = new Gson().fromJson(response.body(), ScreenTemplatDTO.class);

                        if (dto.getCode() == 1) {

                            List<ScreenTemplatDTO.DataDTO> list = dto.getData();
                            bindTemplates(list);

                        } else {

                            // The loading indicator is not dismissed here, because onComplete
                            // still follows onNext and dismisses it.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // In RxJava onError and onComplete are mutually exclusive, so the
                        // indicator has to be dismissed here as well.
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {

                        dismissLoading();
                    }
                });
    }


    /**
     * Appends the received templates to whatever the adapter already holds, then registers the
     * selection callback; calling it again would add the rows a second time and replace the
     * listener.
     */
    private void bindTemplates(List<ScreenTemplatDTO.DataDTO> list){
        adapter.addItems(list);
        adapter.setOnTemplateSelectedListener(new ScreenTemplateAdapter.OnTemplateSelectedListener() {
            @Override
            public void onTemplateSelected(String id, String name) {

                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                // Result code 101 carries the tapped template's "id" and "name" extras back to the
                // caller, and finish closes the screen immediately after.
                setResult(101, intent);
                finish();

            }
        });
    }

}
