/*
 * Collects a machine model, an earnings template and an SN code, then posts them as an
 * application. Model and template are picked on separate screens opened for result with request
 * codes 102 and 101, and their results are told apart by resultCode. The submit button checks the
 * three inputs in order, showing a toast for the first one that is missing. On a success code it
 * closes the screen; otherwise it shows the server message. The title's right button opens the
 * application record list.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;

public class OwnmachineActivity extends BaseActivity {
    RelativeLayout modelLayout;
    RelativeLayout revenueLayout;
    TextView modelNameView;
    TextView templateNameView;
    EditText snInput;
    LinearLayout submitButton;

    /**
     * Both ids start empty, and the submit check relies on that to detect that nothing has been
     * picked yet.
     */
    String modelId="";
    String templateId="";
    /**
     * Taken from the "type" extra, 0 if absent, and only forwarded to the template screen; it is
     * not the "machineType" value sent in the request.
     */
    int machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ownmachine;
    }

    @Override
    protected void init() {
        machineType = getIntent().getIntExtra("type",0);
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightText("申请记录");
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("自备机申请");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(OwnmachineActivity.this, ZApplyrecordActivity.class);
                startActivity(intent);
            }
        });

        modelLayout = findViewById(R.id.modelLayout);
        revenueLayout = findViewById(R.id.revenueLayout);
        modelNameView = findViewById(R.id.modelName);
        templateNameView = findViewById(R.id.templateName);
        snInput = findViewById(R.id.name);
        submitButton = findViewById(R.id.submitBtn);

        // All three click handlers use the debounced listener from BaseFragment, so repeated taps
        // do not open screens or submit more than once.
        modelLayout.setOnClickListener(new com.obvetor.zhongfu.changshua.base.BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(OwnmachineActivity.this, ToolsmodelActivity.class);
                startActivityForResult(intent,102);
            }
        });

        revenueLayout.setOnClickListener(new com.obvetor.zhongfu.changshua.base.BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(OwnmachineActivity.this, RevenuescreeningActivity.class);
                intent.putExtra("type",machineType);
                // The template list is opened with the machine type, so it can depend on which
                // kind of machine this screen was started for.
                startActivityForResult(intent,101);
            }
        });

        submitButton.setOnClickListener(new com.obvetor.zhongfu.changshua.base.BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The checks run in a fixed order (model, template, SN), so only the first missing
                // input is reported.
                if(modelId.equals("")){
                    showToast("请选择机具型号");
                    return;
                }
                if(templateId.equals("")){
                    showToast("请选择收益模版");
                    return;
                }
                if(getSnCode().equals("")){
                    showToast("请输入机具SN号");
                    return;
                }

                // The SN is read again here, so the trimmed value that passed the check is the one
                // submitted.
                submitApply(modelId,templateId,getSnCode());

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

       // Results are matched by resultCode, so the picker screens must set 101 or 102 as their
       // result code for the choice to be applied.
       if(resultCode==101){

           templateId = data.getStringExtra("proceedsTemplateId");
           String proceedsTemplateIdName = data.getStringExtra("proceedsTemplateIdName");
           templateNameView.setText(proceedsTemplateIdName);
       }

        if(resultCode==102){

             // The "realName" string returned by the model picker serves as both the stored model
             // id and the label shown.
             modelId = data.getStringExtra("realName");
            String typeName = modelId;
            modelNameView.setText(typeName);
        }

    }


    public String getSnCode(){
        // Leading and trailing spaces are removed, so an SN made only of spaces counts as empty in
        // the submit check.
        return snInput.getText().toString().trim();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a submit request that is still running when the screen closes.
        disposeAll();
    }

    @Override
    protected void afterInit() {

    }

    private void submitApply(String modelId, String templateId, String snCode) {

        JSONObject params = new JSONObject();
        // The picked model value is sent under the "machineType" key.
        params.put("machineType",modelId);
        params.put("proceedsTemplateId",templateId);
        params.put("snCode", snCode);


        // The session cookie from preferences goes in a header, and the three fields go in a JSON
        // body.
        PostRequest<String> request = OkGo.<String>post(ApiUrls.OWN_MACHINE_APPLY).upJson(params.toJSONString()).headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> observable = request.adapt(new ObservableResponse<String>());
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onNext(Response<String> response) {
                logResponse(response);
                loginDTO dto = new Gson().fromJson(response.body(), loginDTO.class);
                // Code 1 means accepted; the screen then closes, and any other code keeps the form
                // so the user can correct it.
                if(dto.getCode()==1){

                    showToast("提交成功");
                    finish();

                }else{
                    showToast(dto.getMessage());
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
                // Every failure, network or parse, shows the same generic message after hiding the
                // loading indicator.
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                logResponseError(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
