package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.b_2;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ScreenTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ScreenTemplatDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import d.a.c0.g_2;
import d.a.n;
import d.a.u;

import java.util.List;

/**
 * Shows the income templates for the "templateId" passed in. Picking one returns it to the caller
 * with result code 101 and extras "id" and "name", then closes this screen.
 */
public class MerupdateFvScreenTemplatActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;

    private ScreenTemplateAdapter adapter = null;

    private b_2 wrapperAdapter = null;

    String templateId;

    @Override
    protected int getLayoutId() {
        return 2131427453;
    }

    @Override
    protected void init() {
        // This is null if the caller passed no "templateId". It is sent as the request parameter
        // unchanged.
        templateId =  getIntent().getStringExtra("templateId");
        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，右边字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558435);
        titlebarView.setRightTextColor(2131034196);
        titlebarView.setBackgroundResource(2131034561);
        titlebarView.setTitle("收益模版");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        recyclerView = (LRecyclerView) findViewById(R.id.recycleview);
        adapter = new ScreenTemplateAdapter(this);

        // The list view is given the wrapper, not the adapter itself. Rows are added through the
        // inner adapter.
        wrapperAdapter = new b_2(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //分割线
        com.github.jdsjlzx.a.a_2 divider = new com.github.jdsjlzx.a.a_2.b_2(this)
                .d(2131099890)
                .f(2131099892)
                .c(2131034506)
                .a();

        recyclerView.addItemDecoration(divider);
        // Pull-to-refresh and load-more are both off because the whole list comes from one
        // request. This screen keeps no paging state.
        recyclerView.setPullRefreshEnabled(false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.e_2() {
            @Override
            public void c(int into, int out) {

            }

            @Override
            public void a() {

            }

            @Override
            public void b(int into) {

            }

            @Override
            public void d() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the request subscriptions that were collected in onSubscribe.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // Runs after init, so templateId and the adapter already exist when the request starts.
        requestTemplates();
    }

    private void requestTemplates() {
        ((n) ((c.e.a.j.b_2) ((c.e.a.j.b_2) ((c.e.a.j.b_2) c.e.a.a_2.f(ApiUrls.SCREEN_TEMPLATE_URL)
                .params("templateId", templateId))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new c.e.a.e.b_2()))
                .adapt(new c.e.b.a.b_2()))
                .subscribeOn(d.a.i0.a_2.b())
                .doOnSubscribe(new g_2<d.a.a0.b_2>() {
                    @Override
                    public void accept(d.a.a0.b_2 disposable) throws Exception {

                        // The loading indicator is dismissed in onComplete or onError. A reply
                        // with a code other than 1 still ends in onComplete.
                        showLoading();

                    }
                })
                .observeOn(d.a.z.b.a_2.a())
                .subscribe(new u<Response<String>>() {
                    @Override
                    public void onSubscribe(d.a.a0.b_2 d) {

                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> response) {

                        logResponse(response);

                        ScreenTemplatDTO dto = new Gson().fromJson(response.body(), ScreenTemplatDTO.class);

                        // Only code 1 counts as success. Any other code shows the server message
                        // and leaves the list empty.
                        if (dto.getCode() == 1) {

                            List<ScreenTemplatDTO.DataDTO> list = dto.getData();
                            bindTemplates(list);

                        } else {

                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // A network failure has no response to log, so null is passed.
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {

                        dismissLoading();
                    }
                });
    }


    private void bindTemplates(List<ScreenTemplatDTO.DataDTO> list){
        adapter.addItems(list);
        adapter.setOnTemplateSelectedListener(new ScreenTemplateAdapter.OnTemplateSelectedListener() {
            @Override
            public void onTemplateSelected(String id, String name) {

                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                // The caller reads the choice from result code 101 with extras "id" and "name".
                setResult(101, intent);
                finish();

            }
        });
    }

}
