/*
 * Loads one withdrawal record by the id and machineType from the launching intent and fills the
 * detail views. init reads the extras and binds the views, and afterInit then calls requestDetail.
 * requestDetail shows a loading indicator on subscribe, parses the JSON reply on the main thread
 * and sets the status icon, the status text, the amounts and the bank line. The indicator is
 * dismissed on completion or on error, and onDestroy disposes the registered subscription.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.GWithdrawaldetailsStatusModel;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 提现详情
 */
public class WithdrawaldetailsActivity extends BaseActivity {
    ImageView statusIcon;
    TextView cashView;
    TextView feeView;
    TextView bankView;
    TextView totalAmountView;
    TextView serialNoView;
    TextView applyAmountView;
    TextView statusTextView;

    /**
     * Both values are read once in init and sent as request parameters.
     */
    String orderId;
    String machineType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawaldetails;
    }

    @Override
    protected void init() {
        orderId = getIntent().getStringExtra("id");
        machineType = getIntent().getStringExtra("machineType");
        TitlebarView tv_title = findViewById(R.id.title);
        tv_title.setTitleSize(18);
        tv_title.setRightTextSize(16);
        tv_title.setLeftDrawable(R.mipmap.ic_title_back);
        tv_title.setBackgroundResource(R.color.bar_white);
        tv_title.setTitle("提现详情");
        tv_title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        statusIcon = findViewById(R.id.status_imageView);
        cashView = findViewById(R.id.cash_withdrawal);
        feeView = findViewById(R.id.service_charge);
        bankView = findViewById(R.id.bank_card);
        totalAmountView = findViewById(R.id.total_amount);
        serialNoView = findViewById(R.id.serial_number);
        applyAmountView = findViewById(R.id.application_amount);
        statusTextView = findViewById(R.id.tv_status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // requestDetail writes to the views that init looks up, so those lookups must already have
        // run.
        requestDetail();
    }

    private void requestDetail() {
        Observable<Response<String>> request = OkGo.<String>get(ApiUrls.WITHDRAWAL_DETAILS)
                .params("machineType", machineType)
                .params("id", orderId)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // The loading indicator is shown in doOnSubscribe; onError and onComplete each dismiss it,
        // because only one of them ends the stream.
        request.subscribeOn(Schedulers.io())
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
                        // Registered so that disposeAll in onDestroy can cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        GWithdrawaldetailsStatusModel withdrawalResultDTO = gson.fromJson(response.body(), GWithdrawaldetailsStatusModel.class);
                        String msg = withdrawalResultDTO.getMessage();
                        // Code 1 carries data; any other code shows the server message and leaves
                        // the views as laid out.
                        if (withdrawalResultDTO.getCode() == 1) {
                            // Status 1, -1 and 2 select the success, failed and pending icon and
                            // text; any other value leaves both untouched.
                            if (withdrawalResultDTO.getData().getStatus() == 1) {
                                statusIcon.setBackgroundResource(R.mipmap.status_icon_success);
                                statusTextView.setText("提现成功");
                            } else if (withdrawalResultDTO.getData().getStatus() == -1) {
                                statusIcon.setBackgroundResource(R.mipmap.status_icon_failed);
                                statusTextView.setText("提现失败");
                            } else if (withdrawalResultDTO.getData().getStatus() == 2) {
                                statusIcon.setBackgroundResource(R.mipmap.status_icon_pending);
                                statusTextView.setText("提现审核中");
                            }
                            // The applied amount fills two views through MoneyUtils.formatAmount:
                            // the headline with a ¥ prefix and the total line with a 元 suffix.
                            applyAmountView.setText("¥ " + MoneyUtils.formatAmount(withdrawalResultDTO.getData().getExtractCashApplyAmount()));
                            serialNoView.setText(withdrawalResultDTO.getData().getSerialNo());
                            totalAmountView.setText(MoneyUtils.formatAmount(withdrawalResultDTO.getData().getExtractCashApplyAmount()) + "元");
                            // Bank shown as its name followed by the code in brackets.
                            bankView.setText(withdrawalResultDTO.getData().getBankName() + "(" + withdrawalResultDTO.getData().getBankCode() + ")");
                            feeView.setText(MoneyUtils.formatAmount(withdrawalResultDTO.getData().getExtractCashFee()) + "元");
                            // Set straight from getExtractCash, without MoneyUtils formatting.
                            cashView.setText(withdrawalResultDTO.getData().getExtractCash());
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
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
}
