/*
 * Shows the list of income templates from the server and returns the one the user taps. init sets
 * up the title bar and a divided, non-refreshing list; afterInit then starts requestTemplates,
 * whose response fills the adapter through showTemplates. Tapping a template puts its id and name
 * into a result intent with code 101 and finishes. The request's subscription is collected with
 * addDisposable and released by disposeAll in onDestroy.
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

public class ScreeningTemplatActivity extends BaseActivity{
    private LRecyclerView recyclerView=null;
    private LRecyclerViewAdapter lRecyclerAdapter=null;
    private ScreenTemplateAdapter templateAdapter=null;

    @Override
    protected void init() {
        TitlebarView view = findViewById(R.id.title);
        view.setTitleSize(18);
        view.setRightTextSize(16);
        view.setLeftDrawable(R.mipmap.ic_title_back);
        view.setRightTextColor(R.color.theme_blue);
        view.setBackgroundResource(R.color.bar_white);
        view.setTitle("收益模版");
        view.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        recyclerView=findViewById(R.id.recyclerView);
        //设置适配器
        templateAdapter=new ScreenTemplateAdapter(this);
        lRecyclerAdapter=new LRecyclerViewAdapter(templateAdapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        //添加分隔线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        // Pull refresh and load more are both off because the list is filled by a single request
        // in afterInit; the scroll listener's callbacks do nothing.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnabled(false);//禁止上滑自动加载
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int i) {

            }

            @Override
            public void onScrolled(int i, int i1) {

            }

            @Override
            public void onScrollDown() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_screening;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a request still running when the screen closes, so its callbacks
        // no longer reach the destroyed activity.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        requestTemplates();
    }
    /**
     * Appends the received templates and sets the tap listener; the caller must check for result
     * code 101, not RESULT_OK, to read proceedsTemplateId and proceedsTemplateIdName.
     */
    private void showTemplates(List<ScreenTemplatDTO.DataDTO> dataDTOs){
        templateAdapter.addItems(dataDTOs);
        templateAdapter.setOnTemplateSelectedListener(new ScreenTemplateAdapter.OnTemplateSelectedListener() {
            @Override
            public void onTemplateSelected(String id, String name) {
                Intent intent = new Intent();
                intent.putExtra("proceedsTemplateId",id);
                intent.putExtra("proceedsTemplateIdName",name);
                setResult(101,intent);
                finish();
            }
        });
    }
    /**
     * Sends a GET for the template list with the stored cookie header, converts the body to a
     * string and adapts the call into an Observable that runs on the io scheduler and reports on
     * the main thread. Loading is shown on subscribe and hidden on completion or error.
     */
    private void requestTemplates() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.PROCEEDS_TEMPLATE_LIST)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).
                subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable b) throws Exception {
                        showLoading();                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onNext(Response<String> value) {
                        logResponse(value);
                        // Only code 1 counts as success and passes the data to showTemplates; any
                        // other code shows the server's message in a tip dialog.
                        ScreenTemplatDTO screenTemplatDTO = new Gson().fromJson(value.body(), ScreenTemplatDTO.class);
                        if(screenTemplatDTO.getCode()==1){
                            List<ScreenTemplatDTO.DataDTO> dataDTOs = screenTemplatDTO.getData();
                            showTemplates(dataDTOs);
                        }else{
                            showTipDialog(screenTemplatDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the loading indicator and shows a fixed network
                        // hint instead of the error's own text.
                        e.printStackTrace();
                        dismissLoading();
                        showTipDialog("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription is what lets disposeAll in onDestroy cancel
                        // it.
                        addDisposable(d);
                    }
                });
    }
}
