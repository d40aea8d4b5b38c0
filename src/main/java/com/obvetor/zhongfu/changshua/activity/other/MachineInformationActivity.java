/*
 * Lets a user identify a payment terminal by serial number, typed or scanned, then enter and
 * submit its card rates and withdrawal fee for a merchant identified by dmCode. The flow runs in
 * steps. querySnInfo checks the serial, stores willingType and chains into submitRates, which
 * loads the allowed rate ranges and the synRate flag and swaps the serial panel for the rate
 * panel; the submit button then validates the fields and calls submitBinding. The "type" extra
 * switches between an add-merchant mode ("1"), which ends on a tip panel after binding, and a
 * binding mode ("2"), which closes the activity stack after binding. All three requests send the
 * stored cookie header, parse the body with Gson, treat code 1 as success and register their
 * disposables through addDisposable.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.GMachinesToolsModel;
import com.obvetor.zhongfu.changshua.dto.MerTerminalDTO;
import com.obvetor.zhongfu.changshua.dto.TerminalDTO;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.request.GetRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * Screen state lives in fields shared by the click handlers and the three request callbacks;
 * bound, willingType and synRate are written by responses and read later by confirmExit, the bind
 * callback and the submit handler.
 */
public class MachineInformationActivity extends BaseActivity {

    private EditText vipAccountFeeEdit;
    private ImageView scanImage,addMerchantImage;
    private TextView tipText,snText,snQueryText;
    private String dmCode;
    /**
     * Holds "1" or "2", read from the "type" extra in init(); it picks the title, whether the
     * add-merchant image shows, the exit behaviour and what follows a successful bind. Any other
     * value leaves the title unset and makes confirmExit do nothing until bound is true.
     */
    String bindType;
    /**
     * Becomes true only when submitBinding gets code 1; from then on confirmExit finishes the
     * whole activity stack without asking.
     */
    private boolean bound;
    /**
     * Copied from the serial query response; in add-merchant mode a value of 1 selects the tip
     * asking for live double-recording verification, and any other value selects the plain live
     * verification tip.
     */
    private int willingType;

    private LinearLayout generalRateLayout,topLayout,vipRateLayout,bindTipLayout;
    private RelativeLayout snLayout,bindLayout;

    private Button submitButton, cancelButton;
    private EditText snInput, creditRateEdit, accountFeeEdit, debitRateEdit, vipCreditRateEdit, vipDebitRateEdit;
    /**
     * Request code for the barcode screen; onActivityResult compares against this field through
     * this.requestCode because its parameter has the same name.
     */
    private final int requestCode = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_information;
    }

    /**
     * Starts as true, so the VIP fields are neither checked nor sent until submitRates reads a
     * false synRate from the server.
     */
    private boolean synRate = true;

    /**
     * Holds the last successfully scanned code; stays empty until a scan returns result_type 1.
     */
    String scannedCode = "";
    @Override
    protected void init() {
        // Registers this screen with ActivityStack, so the later finishAll calls close it together
        // with the screens opened before it.
        ActivityStack.push(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras() and both keys are used without null checks, so callers must pass "dmCode"
        // and "type"; bindType is dereferenced with equals right below.
        dmCode = bundle.getString("dmCode");
        bindType = bundle.getString("type");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        if (bindType.equals("1")){
            titlebarView.setTitle("新增商户");
        }else if (bindType.equals("2")){
            titlebarView.setTitle("机具绑定");
        }

        titlebarView.setTitleColor(getResources().getColor(R.color.search_gray));

        // The title bar back arrow and the system back key both route through confirmExit, so they
        // behave the same way.
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {

            @Override
            public void leftClick() {
                confirmExit();
            }

            @Override
            public void rightClick() {

            }


        });

        addMerchantImage = findViewById(R.id.iv_add_merchant);
        if (bindType.equals("1")){
            addMerchantImage.setVisibility(View.VISIBLE);
        }else if (bindType.equals("2")){
            addMerchantImage.setVisibility(View.GONE);
        }
        tipText = findViewById(R.id.content);

        snInput = findViewById(R.id.et_sn);
        creditRateEdit = findViewById(R.id.et_rate_credit);
        debitRateEdit = findViewById(R.id.et_rate_debit);
        accountFeeEdit = findViewById(R.id.et_rate_account);
        vipCreditRateEdit = findViewById(R.id.et_vip_rate_credit);
        vipDebitRateEdit = findViewById(R.id.et_vip_rate_debit);
        vipAccountFeeEdit = findViewById(R.id.et_vip_rate_account);
        scanImage = findViewById(R.id.iv_scan);
        snText = findViewById(R.id.tv_sn);
        snQueryText = findViewById(R.id.tv_sn_query);
        submitButton = findViewById(R.id.btn_commit);
        cancelButton = findViewById(R.id.btn_exit);

        generalRateLayout = findViewById(R.id.layout_general_rate);
        topLayout = findViewById(R.id.ll_top);
        vipRateLayout = findViewById(R.id.layout_vip_rate);

        bindTipLayout = findViewById(R.id.ll_bind_tip);
        snLayout = findViewById(R.id.layout_sn);
        bindLayout = findViewById(R.id.bind_layout);

        // For the rate fields "0", "0." and "0.125" match the pattern while "1" or "0.1234" do
        // not; the fee fields below accept one digit with at most one decimal, such as "3.5".
        TypeLabelUtil.addRegexTextWatcher(creditRateEdit, "^([0]{1})(\\.(\\d){0,3})?$", "");//0~0.999的浮点数
        TypeLabelUtil.addRegexTextWatcher(debitRateEdit, "^([0]{1})(\\.(\\d){0,3})?$", "");//0~0.999的浮点数
        TypeLabelUtil.addRegexTextWatcher(vipCreditRateEdit, "^([0]{1})(\\.(\\d){0,3})?$", "");//0~0.999的浮点数
        TypeLabelUtil.addRegexTextWatcher(vipDebitRateEdit, "^([0]{1})(\\.(\\d){0,3})?$", "");//0~0.999的浮点数
        TypeLabelUtil.addRegexTextWatcher(accountFeeEdit, "^([0-9]{1})(\\.(\\d){0,1})?$", "");//0~9.9的浮点数
        TypeLabelUtil.addRegexTextWatcher(vipAccountFeeEdit, "^([0-9]{1})(\\.(\\d){0,1})?$", "");//0~9.9的浮点数

        // Shows the serial panel while the input has focus and, once focus is lost, keeps it only
        // if the trimmed text is non-empty.
        snInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    snLayout.setVisibility(View.VISIBLE);
                } else {
                    if (snInput.getText().toString().trim().equals("")){
                        snLayout.setVisibility(View.GONE);
                    }else {
                        snLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        scanImage.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //动态获取相机权限
                requestCameraPermission();
            }
        });

        // Only an exactly empty string is rejected here; text made only of spaces passes, and the
        // raw, untrimmed text is handed to querySnInfo.
        snQueryText.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (snInput.getText().toString().equals("")) {
                    showToast("请输入sn");
                    return;
                }
                querySnInfo(snInput.getText().toString());

            }
        });
        // Cancel ends every activity tracked by ActivityStack, this one included, since init()
        // pushed it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.finishAll();
            }
        });
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The serial is taken as typed and not checked here; the three general fields must
                // be non-empty, and validation stops at the first empty one with its own toast.
                String sn = snInput.getText().toString();
                String creditRate = creditRateEdit.getText().toString();
                String debitRate = debitRateEdit.getText().toString();
                String accountRate = accountFeeEdit.getText().toString();

                if (TypeLabelUtil.isEmpty(creditRate)) {
                    showToast("请输入贷记卡刷卡费率");
                    return;
                }
                if (TypeLabelUtil.isEmpty(debitRate)) {
                    showToast("请输入借记卡刷卡费率");
                    return;
                }
                if (TypeLabelUtil.isEmpty(accountRate)) {
                    showToast("请输入提现手续费");
                    return;
                }

                // The DTO carries the serial, dmCode, the synRate value currently in effect and
                // the general rates; vipRate is attached below only when it is needed.
                MerTerminalDTO.GeneralRateBean generalRate = new MerTerminalDTO.GeneralRateBean();
                generalRate.setCreditRate(creditRate);
                generalRate.setDebitRate(debitRate);
                generalRate.setAccountRate(accountRate);

                MerTerminalDTO merTerminalDTO = new MerTerminalDTO();
                merTerminalDTO.setSn(sn);
                merTerminalDTO.setGeneralRate(generalRate);
                merTerminalDTO.setSynRate(synRate);
                merTerminalDTO.setDmCode(dmCode);

                // A false synRate means the server reported separate VIP rates, so the three VIP
                // fields become required as well; with synRate true the request carries only the
                // general rates plus the flag.
                if (!synRate) {
                    String vipCreditRate = vipCreditRateEdit.getText().toString();
                    String vipDebitRate = vipDebitRateEdit.getText().toString();
                    String vipAccountRate = vipAccountFeeEdit.getText().toString();

                    if (TypeLabelUtil.isEmpty(vipCreditRate)) {
                        showToast("请输入VIP贷记卡刷卡费率");
                        return;
                    }
                    if (TypeLabelUtil.isEmpty(vipDebitRate)) {
                        showToast("请输入VIP借记卡刷卡费率");
                        return;
                    }
                    if (TypeLabelUtil.isEmpty(vipAccountRate)) {
                        showToast("请输入VIP提现手续费");
                        return;
                    }

                    MerTerminalDTO.VipRateBean vipRateBean = new MerTerminalDTO.VipRateBean();
                    vipRateBean.setCreditRate(vipCreditRate);
                    vipRateBean.setDebitRate(vipDebitRate);
                    vipRateBean.setAccountRate(vipAccountRate);

                    merTerminalDTO.setVipRate(vipRateBean);
                }

                submitBinding(merTerminalDTO);

            }
        });

    }

    /**
     * After a successful bind this closes the whole stack. Before that, add-merchant mode asks for
     * confirmation in a two-button dialog whose right button closes the stack and whose left
     * button only dismisses it, while binding mode just finishes this activity.
     */
    private void confirmExit() {
        if (bound) {
            ActivityStack.finishAll();
        }else {
            if (bindType.equals("1")){
                MessageDialog dialog = new MessageDialog(this, "只差最后一步就完成商户新增了，\n确认离开？", false, false, "再想想", "确定");
                dialog.setOnBtnOnClickListener(new DialogButtonListener() {
                    @Override
                    public void onLeftClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(View view) {
                        dialog.dismiss();
                        ActivityStack.finishAll();
                    }
                });
                dialog.show();

            }else if (bindType.equals("2")){
                finish();
            }
        }
    }

    /**
     * Hands the camera permission request to PermissionHelper; one callback shows a dialog
     * pointing to the app settings, and the other starts BarcodeActivity for a result under
     * requestCode so onActivityResult can pick up the scan. onCancel does nothing.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(MachineInformationActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Handles only the barcode screen's result: result_type 1 copies result_string into both the
     * label and the input, result_type 2 shows a failure toast, and any other type, a null intent
     * or null extras are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) { //条码识别成功
                    scannedCode = bundle.getString("result_string");
                    snText.setText(scannedCode);
                    // Setting the input text also fires the TextWatcher from afterInit, which
                    // copies the same text into snText again.
                    snInput.setText(scannedCode);

                    // Focusing the input and placing the cursor after the scanned text lets the
                    // user edit it at once; for example, a 12-character code puts the cursor at
                    // index 12.
                    snInput.requestFocus();//edittext获取焦点
                    String content = String.valueOf(scannedCode);
                    snInput.setSelection(content.length());
                } else if (bundle.getInt("result_type") == 2) {  //条码解析失败
                    showToast("解析条码失败");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Serializes the DTO with fastjson (a null DTO becomes "{}") and posts it as the JSON body to
     * the bind endpoint with the saved cookie. The request runs on the io scheduler with its
     * callbacks on the main thread; a loading indicator is shown on subscribe and removed in
     * onError or onComplete.
     */
    private void submitBinding(MerTerminalDTO merTerminalDTO) {
        String paramStr;
        if (merTerminalDTO != null) {
            paramStr = JSON.toJSONString(merTerminalDTO);
        } else {
            paramStr = "{}";
        }
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.BIND_TERMINAL)
                .upJson(paramStr))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        // Code 1 means the terminal is bound. In add-merchant mode the screen
                        // stays open and switches to the tip panel, hiding the rate and bind
                        // areas; in any other mode the whole stack is closed.
                        TerminalDTO terminalDTO = new Gson().fromJson(response.body(), TerminalDTO.class);
                        if (terminalDTO.getCode() == 1) {
                            bound = true;
                            showToast("绑定成功！");
                            if (bindType.equals("1")) {//新增商户
                                tipText.setText(willingType == 1 ? "请引导商户下载‘示例支付’App完成活体双录认证，否则机具无法正常使用！" :
                                        "请引导商户下载‘示例支付’App完成活体认证，否则机具无法正常使用！");
                                bindTipLayout.setVisibility(View.VISIBLE);
                                generalRateLayout.setVisibility(View.GONE);
                                bindLayout.setVisibility(View.GONE);
                            } else {
                                ActivityStack.finishAll();
                            }
                            //绑定成功，发送通知
                            EventBus.getDefault().post(new EventMessage("binding"));
                        } else {
                            // Shows the server's message as it is; bound stays false, so
                            // confirmExit keeps its behaviour for an unbound terminal.
                            showToast(terminalDTO.getMessage());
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

    /**
     * Looks up the serial on the machine query endpoint, sending it as a GET parameter. On code 1
     * it stores willingType and chains straight into submitRates with the current input text,
     * leaving the loading indicator up; on any other code it shows the message and dismisses the
     * indicator itself.
     */
    private void querySnInfo(String sn) {
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.QUERY_MACHINE)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .params("sn", sn))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                    public void onNext(Response<String> response) {
                        GMachinesToolsModel machinesToolsModel = new Gson().fromJson(response.body(), GMachinesToolsModel.class);
                        if (machinesToolsModel.getCode() == 1) {
                            willingType = machinesToolsModel.getData().getWillingType();
                            submitRates(snInput.getText().toString());
                        } else {
                            showToast(machinesToolsModel.getMessage());
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    // Nothing is dismissed here, so on success the indicator from doOnSubscribe
                    // stays visible through the chained submitRates request, whose onComplete or
                    // onError removes it.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts the serial and dmCode as JSON to fetch this terminal's rate limits. Its doOnSubscribe
     * is empty, so it shows no loading of its own and relies on the indicator left by querySnInfo,
     * which it dismisses in onComplete or onError.
     */
    private void submitRates(String sn) {
        JSONObject paramMap = new JSONObject();
        paramMap.put("sn", sn);
        paramMap.put("dmCode", dmCode);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TERMINAL_RATE_INFO)
                .upJson(paramMap.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        TerminalDTO terminalDTO = new Gson().fromJson(response.body(), TerminalDTO.class);
                        if (terminalDTO.getCode() == 1) {
                            // Kept for the submit handler, which uses it to decide whether the VIP
                            // rates are required.
                            synRate = terminalDTO.getData().isSynRate();

                            // Swaps the serial panel for the general rate panel and hides the VIP
                            // panel until the flag below calls for it.
                            generalRateLayout.setVisibility(View.VISIBLE);
                            snLayout.setVisibility(View.GONE);
                            vipRateLayout.setVisibility(View.GONE);
                            // Each hint shows the allowed range from the response; a minimum of
                            // 0.5 and a maximum of 0.6, for example, give "费率范围(0.5-0.6)". The
                            // fields are then cleared, so values typed for an earlier serial are
                            // not submitted.
                            SpannableString creditStr = new SpannableString("费率范围(" + terminalDTO.getData().getGeneralRate().getCreditMinRate() + "-" + terminalDTO.getData().getGeneralRate().getCreditMaxRate() + ")");
                            creditRateEdit.setHint(creditStr);
                            SpannableString debitStr = new SpannableString("费率范围(" + terminalDTO.getData().getGeneralRate().getDebitMinRate() + "-" + terminalDTO.getData().getGeneralRate().getDebitMaxRate() + ")");
                            debitRateEdit.setHint(debitStr);
                            SpannableString accountStr = new SpannableString("手续费范围(" + terminalDTO.getData().getGeneralRate().getMinAccount() + "-" + terminalDTO.getData().getGeneralRate().getMaxAccount() + ")");
                            accountFeeEdit.setHint(accountStr);
                            creditRateEdit.setText(null);
                            debitRateEdit.setText(null);
                            accountFeeEdit.setText(null);

                            // The VIP panel appears only when rates are not synchronised, with its
                            // hints and cleared fields built the same way from vipRate.
                            if (!terminalDTO.getData().isSynRate()) {
                                vipRateLayout.setVisibility(View.VISIBLE);
                                SpannableString vipCredStr = new SpannableString("费率范围(" + terminalDTO.getData().getVipRate().getCreditMinRate() + "-" + terminalDTO.getData().getVipRate().getCreditMaxRate() + ")");
                                vipCreditRateEdit.setHint(vipCredStr);
                                SpannableString vipDebStr = new SpannableString("费率范围(" + terminalDTO.getData().getVipRate().getDebitMinRate() + "-" + terminalDTO.getData().getVipRate().getDebitMaxRate() + ")");
                                vipDebitRateEdit.setHint(vipDebStr);
                                SpannableString vipAccStr = new SpannableString("手续费范围(" + terminalDTO.getData().getVipRate().getMinAccount() + "-" + terminalDTO.getData().getVipRate().getMaxAccount() + ")");
                                vipAccountFeeEdit.setHint(vipAccStr);
                                vipCreditRateEdit.setText(null);
                                vipDebitRateEdit.setText(null);
                                vipAccountFeeEdit.setText(null);
                            }

                        } else {
                            // On failure the panels are left unchanged, so the user stays on the
                            // serial step.
                            showToast(terminalDTO.getMessage());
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

    /**
     * disposeAll pairs with the addDisposable calls made in each request's onSubscribe.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    /**
     * Wires up the serial input: every text change mirrors the input into snText, a tap reveals
     * the serial panel, and focus changes show the panel when focus is gained and hide it when
     * focus is lost.
     */
    @Override
    protected void afterInit() {
        snInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the input instead of charSequence; both hold the same text at this point.
                snText.setText(snInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        snInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snLayout.setVisibility(View.VISIBLE);
            }
        });

        snInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    snLayout.setVisibility(View.VISIBLE);
                } else {
                    snLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
