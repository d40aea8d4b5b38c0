/*
 * Lets the user pick an income template from a list fetched once from the server and returns the
 * choice to the caller. init turns the incoming "type" extra into the server query type and sets
 * up a plain list with pull refresh and load-more switched off; afterInit sends the GET. On
 * success the templates are appended to the adapter and a select listener is attached, and tapping
 * a template sets result 101 with the template id and name, then finishes.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ProceedsTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ReveDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class RevenuescreeningActivity extends BaseActivity {


    private LRecyclerView recyclerView = null;
    private ProceedsTemplateAdapter adapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;

    /**
     * screeningType is the incoming "type" extra; queryType is what the server receives, left at 0
     * unless screeningType is 0 or 1.
     */
    int screeningType,queryType ;
    
    /**
     * Appends rather than replaces, and sets the select listener each time it runs; loadTemplates
     * runs only once, so the list is filled a single time.
     */
    private void showTemplates(List<ReveDTO.DataDTO> templates) {
        adapter.addItems(templates);
        adapter.setOnTemplateSelectListener(new ProceedsTemplateAdapter.OnTemplateSelectListener() {
            @Override
            public void onTemplateSelected(String templateId, String templateName) {
                Intent intent = new Intent();
                intent.putExtra("proceedsTemplateId",templateId);
                intent.putExtra("proceedsTemplateIdName",templateName);
                // Result code 101 with the extras "proceedsTemplateId" and
                // "proceedsTemplateIdName" is what the caller must read to get the choice.
                setResult(101, intent);
                finish();
            }
        });
    }


    private void loadTemplates() {
         // Sends queryType as the "type" parameter, with the saved cookie in the header; work runs
         // on the IO scheduler and results arrive on the main thread.
         OkGo.<String>get(ApiUrls.PROCEEDS_TEMPLATE_LIST)
                 .params("type",queryType)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> the) {
                        logResponse(the);
                        ReveDTO data = new Gson().fromJson(the.body(), ReveDTO.class);
                        // A code of 1 marks success; any other code shows the server message and
                        // leaves the list empty.
                        if (data.getCode() == 1) {
                            List<ReveDTO.DataDTO> templates = data .getData();
                            showTemplates(templates);
                        }else {
                            showToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the loading indicator is dismissed and a
                        // generic network toast is shown; nothing retries the request.
                        e.printStackTrace();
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


    @Override
    protected void init() {
        screeningType = getIntent().getIntExtra("type",0);
        // Type 0 queries the server with 4 and type 1 with 2; the same two numbers select the
        // titles on the machine replacement screen.
        if(screeningType==0){
            queryType = 4;
        }
        if(screeningType==1){
            queryType = 2;
        }
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightTextColor(R.color.theme_blue);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("收益模版");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
               finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ProceedsTemplateAdapter(this);
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding).setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);
        // Pull refresh and load-more are both off, so the single request from afterInit is the
        // only way the list gets filled.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {}
            @Override
            public void onScrollStateChanged(int state) {}
            @Override
            public void onScrolled(int dx, int dy) {}
            @Override
            public void onScrollDown() {}
        });
        
        

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the template request if the screen closes before it answers.
        disposeAll();
    }
    
    @Override
    protected void afterInit() {
        // The fetch starts only after init has set queryType and created the adapter that
        // showTemplates fills.
        loadTemplates();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_screening;
    }
}
