/*
 * Shows the outcome of one machine withdrawal request. init reads the record id and machine type
 * from the intent, registers this screen in ActivityStack and wires up navigation. afterInit then
 * calls queryWithdrawalResult, which fetches the record over HTTP and fills the status, serial
 * number, bank and amount labels on the main thread. The title back arrow, the back button and the
 * system back key all call ActivityStack.finishAllActivity, so the whole withdrawal flow closes at
 * once. Each request subscription is tracked so onDestroy can dispose of it.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.GWithdrawaldetailsStatusModel;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;

public class WithdrawalresultActivity extends BaseActivity {
    ImageView statusIcon;
    TextView statusText;
    TextView serialNoText;
    TextView bankText;
    TextView amountText;
    TextView feeText;
    Button backButton;
    Button recordButton;
    /**
     * Both fields start as empty strings but are overwritten from the intent in init, where a
     * missing extra yields null.
     */
    String recordId = "";
    String machineType = "";
    @Override
    protected void init() {
        // Registering here lets finishAllActivity close this screen together with the earlier
        // steps of the flow.
        ActivityStack.addActivity(this);
        recordId = getIntent().getStringExtra("id");
        machineType = getIntent().getStringExtra("machineType");
        TitlebarView titlebarView=findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("提现结果");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                ActivityStack.finishAllActivity();
            }

            @Override
            public void onRightClick() {
            }
        });
        backButton = findViewById(R.id.id_back_btn);
        backButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActivityStack.finishAllActivity();
            }
        });
        recordButton = findViewById(R.id.id_record_btn);
        // The record button keeps this screen open and passes machineType on, so the history list
        // uses the same machine type.
        recordButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //用户进入机器提现记录页面
                Intent intent = new Intent(WithdrawalresultActivity.this,WithdrawalRecordActivity.class);
                intent.putExtra("machineType",machineType);
                startActivity(intent);
            }
        });
        statusIcon = findViewById(R.id.id_status_icon);
        statusText = findViewById(R.id.id_status_text);
        serialNoText = findViewById(R.id.id_serial_no_text);
        bankText = findViewById(R.id.id_bank_text);
        amountText = findViewById(R.id.id_amount_text);
        feeText = findViewById(R.id.id_fee_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawalresult;
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen first, and the following call then clears the rest of the
        // registered stack.
        super.onBackPressed();
        ActivityStack.finishAllActivity();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the tracked subscriptions stops a late response from writing to the views of a
        // destroyed screen.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // This runs after init because the response handler writes to the views that init looks
        // up.
        queryWithdrawalResult();
    }

    //查询机器提现结果
    private void queryWithdrawalResult() {
        // A GET request with the machine type and record id as query parameters, carrying the
        // cookie stored in PrefsHelper.
        GetRequest<String> request = OkGo.<String>get(ApiUrls.WITHDRAWAL_RESULT)
                .params("machineType", machineType)
                .params("id",recordId)
                .headers("cookie", PrefsHelper.getString("cookie"));
        request.converter(new StringConvert())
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        GWithdrawaldetailsStatusModel dto = new Gson().fromJson(response.body(), GWithdrawaldetailsStatusModel.class);
                        String msg = dto.getMessage();
                        // Code 1 marks success; any other code only shows the server's message and
                        // leaves the labels unchanged.
                        if(dto.getCode() == 1){
                            // Status 1 is passed, -1 is failed and 2 is under review; any other
                            // value leaves the status text as laid out.
                            if(dto.getData().getStatus() == 1){
                                statusText.setText("已通过");
                            }else if(dto.getData().getStatus() == -1){
                                statusText.setText("已失败");
                            }else if(dto.getData().getStatus() == 2){
                                statusText.setText("审核中...");
                            }
                            serialNoText.setText(dto.getData().getSerialNo());
                            // The bank is shown as its name followed by its code in parentheses,
                            // so a code of 1234 appears as name(1234).
                            bankText.setText(dto.getData().getBankName()+"("+dto.getData().getBankCode()+")");
                            amountText.setText(MoneyUtils.formatMoney(dto.getData().getExtractCashApplyAmount())+"元");
                            feeText.setText(MoneyUtils.formatMoney(dto.getData().getExtractCashFee())+"元");
                        }else{
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // No response object exists on this path, so null is passed to the error
                        // log.
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
