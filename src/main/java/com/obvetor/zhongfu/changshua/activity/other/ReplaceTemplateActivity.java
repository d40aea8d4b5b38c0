/*
 * Loads a single list of replacement templates for the machine type given in the intent and shows
 * it in ReplaceTemplateAdapter. init maps the intent type to a count (0 to 4, 1 to 2) and builds
 * the title bar and a list with refresh and load more turned off. afterInit then sends that count
 * as the "type" query parameter of a GET to REPLACE_TEMPLATE_LIST. A code-1 response fills the
 * list and shows emptyView only when it returns no items.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ReplaceTemplateAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.ReplacetemplateDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 更换机具活动模板
 */
public class ReplaceTemplateActivity extends BaseActivity {

    /**
     * Shown by onNext only when a successful response holds no templates, and hidden otherwise.
     */
    LinearLayout emptyView;

    private LRecyclerView recyclerView = null;
    private ReplaceTemplateAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Overwritten in init by the "title" extra and used as the prefix of the title bar text.
     */
    String title = "";
    int type;
    /**
     * Stays 0 when the type extra is neither 0 nor 1, and 0 is then what the request sends.
     */
    int spanCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_template;
    }

    @Override
    protected void init() {

        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        // Type 0 maps to 4 and type 1 maps to 2; the two checks are separate and cannot both
        // match.
        if (type == 0) {
            spanCount = 4;
        }
        if (type == 1) {
            spanCount = 2;
        }
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.icon_return);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle(title + "更换机具活动");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);

        // 使用ReplaceTemplateAdapter
        adapter = new ReplaceTemplateAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is fetched once, so pull refresh and load more are off and nothing triggers a
        // reload.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //不要显示到底的效果
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {

            }
        });//recyclerview滚动监听

    }

    @Override
    protected void afterInit() {
        // Passes spanCount, not the raw type, so an intent type of 0 sends type=4 and a type of 1
        // sends type=2.
        requestTemplates(spanCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    /**
     * A GET with the value in the type query parameter and the saved cookie. The loading view is
     * shown on subscribe and hidden on completion or error.
     */
    private void requestTemplates(int type) {
        GetRequest<String> stringGetRequest = OkGo.<String>get(ApiUrls.REPLACE_TEMPLATE_LIST)
                .params("type", type)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = stringGetRequest.adapt(new ObservableResponse<String>());
        adapt.subscribeOn(Schedulers.io())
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
                        // Lets disposeAll in onDestroy cancel the request if the screen closes
                        // before the response arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Gson gson = new Gson();
                        //更换机具模板列表
                        Logger.debug("更换机具模板列表" + stringResponse.body());
                        ReplacetemplateDTO replaceTemplateDTO = gson.fromJson(stringResponse.body(), ReplacetemplateDTO.class);
                        if (replaceTemplateDTO.getCode() == 1) {
                            List<ReplacetemplateDTO.DataDTO> dataList = replaceTemplateDTO.getData();
                            appendTemplates(dataList);
                            // Decides emptiness from this response alone; a null data list fails
                            // in appendTemplates before this line is reached.
                            emptyView.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // A code other than 1 leaves the list and emptyView as they were and
                            // only shows the server message.
                            showToast(replaceTemplateDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete does not run after onError, so the loading view has to be
                        // closed here as well.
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
     * Appends without clearing first. That is enough here because requestTemplates runs once per
     * screen.
     */
    private void appendTemplates(List<ReplacetemplateDTO.DataDTO> dataList) {
        adapter.addItems(dataList);

    }
}
