/*
 * Runs a phone registration screen whose SMS-code request is gated by a referral-code check and,
 * when the server returns captcha data, by an image captcha. Tapping the SMS button clears
 * captchaKey and captchaImage, validates phone and referral code, and asks the presenter to query
 * the code. onReferralCodeChecked then calls sendSmsCode, and onSmsCodeResult either shows a
 * captcha dialog, whose confirm button resends with the typed answer, or reports that the code was
 * sent. Submit validates the form and the agreement tick separately and hands a PRegisterModel to
 * the presenter; onRegisterSuccess then closes the screen. The captcha fields, the reused request
 * object and the timer are state shared across these steps.
 */
package com.obvetor.zhongfu.changshua.activity.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.login.presenter.RegisterPresenter;
import com.obvetor.zhongfu.changshua.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.model.ReferralCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.postmodel.PRegisterModel;
import com.obvetor.zhongfu.changshua.activity.other.HomeH5Activity;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.VerifyCodeTimer;

/**
 * Overrides getLayoutId, initData and createPresenter from MyActivity, and binds its views and
 * click handler through the matching binding class.
 */
public class RegisterActivity extends MyActivity <RegisterPresenter>{
    //手机号
    @BindView(R.id.phone)
    EditText phone;
    //密码
    @BindView(R.id.passWord)
    EditText passWord;
    //验证码
    @BindView(R.id.code)
    EditText code;
    //邀请码
    @BindView(R.id.referralCode)
    EditText referralCode;
    // 获取验证码
    @BindView(R.id.getSmsCode)
    TextView getSmsCode;
    //验证码时间类
    public VerifyCodeTimer smsTimer;
    //用户请求验证码参数
    private PGetSmsCodeModel smsCodeRequest = null;
    /**
     * Holds the most recent captcha dialog; showCaptchaDialog replaces it, and onSmsCodeResult
     * dismisses it once a send succeeds without captcha data.
     */
    private Dialog captchaDialog;       //验证码
    /**
     * captchaKey and captchaImage are both reset to empty on every SMS button tap. captchaImage
     * first holds the server's image data URI, then the text the user typed in the dialog, which
     * sendSmsCode sends as the captcha value.
     */
    private String captchaKey;
    //验证码图片
    private String captchaImage;
    //是否勾选协议
    private boolean agreementChecked = false;
    /**
     * Tick image toggled in onClick; its state lives in agreementChecked, which submitRegister
     * requires to be true.
     */
    @BindView(R.id.agreement_img2)
    ImageView agreementImg2;
    @BindView(R.id.policyTv)
    TextView policyTv;
    @BindView(R.id.cooperative_risk_management_norms)
    TextView cooperativeRiskManagementNorms;
    @BindView(R.id.privacyPolicyAgreement)
    TextView privacyPolicyAgreement;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {

    }


    /**
     * Single handler for all seven bound views. ClickThrottle.isFastClick drops rapid repeats on
     * every button, on top of the debouncing listeners the binding class installs.
     */
    @OnClick({R.id.getSmsCode, R.id.submit, R.id.back,R.id.agreement_img2,R.id.policyTv,R.id.cooperative_risk_management_norms,R.id.privacyPolicyAgreement})
    void onClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                submitRegister();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.getSmsCode:
                // The SMS button gets a second fast-click check from DoubleUtils before any
                // request is made.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                // Clearing both captcha fields makes the next sendSmsCode go out without captcha
                // values, so a fresh tap starts over rather than reusing an earlier answer.
                captchaKey = "";
                captchaImage = "";
                checkAndGetCaptcha();
                break;
            case R.id.agreement_img2:
                // Flips the flag and swaps the image in the same step, so the tick shown always
                // matches agreementChecked.
                agreementChecked = !agreementChecked;
                agreementImg2.setImageResource(agreementChecked ? R.mipmap.gouxuan : R.mipmap.weixuanzhong);
                break;
            case R.id.policyTv:
                // Each of the three agreement links opens HomeH5Activity with a title and a page
                // address passed as string extras.
                ActivityLauncher.from(currentActivity)
                        .setTarget(HomeH5Activity.class)
                        .putString2("title", "合伙人合作协议")
                        .putString2("url", "http://www.merchant-service.example/protocol/cooperation.html")
                        .start();
                break;
            case R.id.cooperative_risk_management_norms:
                ActivityLauncher.from(currentActivity)
                        .setTarget(HomeH5Activity.class)
                        .putString2("title", "合作风险管理规范")
                        .putString2("url", "http://www.merchant-service.example/protocol/riskmanagement.html")
                        .start();
                break;
            case R.id.privacyPolicyAgreement:
                ActivityLauncher.from(currentActivity)
                        .setTarget(HomeH5Activity.class)
                        .putString2("title", "隐私政策")
                        .putString2("url", "http://www.merchant-service.example/protocol/privacy.html")
                        .start();
                break;
            default:
                ToastUtil.showLongToast(currentActivity, "正在开发中，敬请期待！");
                break;
        }
    }

    /**
     * 获取验证码的时候调用
     */
    private void checkAndGetCaptcha() {
        // sendSmsCode repeats these two checks because the captcha dialog's confirm button calls
        // it directly, bypassing this method.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(referralCode.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入推荐码！");
            return;
        }
        // Only the referral check is sent here; the SMS request waits until onReferralCodeChecked
        // gets a positive answer.
        getPresenter().queryReferralCode(phone.getText().toString(),referralCode.getText().toString());
    }

    /**
     * 发送短信验证码
     *
     * @param check
     */
    private void sendSmsCode(boolean check) {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(referralCode.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入推荐码！");
            return;
        }
        // The request object is created once and reused. Captcha fields are set for non-empty
        // values and cleared otherwise.
        if (smsCodeRequest == null) {
            smsCodeRequest = new PGetSmsCodeModel();
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            smsCodeRequest.setCaptchaKey(captchaKey);
        } else {
            smsCodeRequest.setCaptchaKey(null);
        }
        if (!TextUtils.isEmpty(captchaImage)) {
            smsCodeRequest.setCaptcha(captchaImage);
        } else {
            smsCodeRequest.setCaptcha(null);
        }
        smsCodeRequest.setPhone(phone.getText().toString());
        smsCodeRequest.setType(0);
        // check is true when the call comes from onReferralCodeChecked and false when it comes
        // from the captcha dialog's confirm button.
        getPresenter().sendSmsCode(smsCodeRequest, check);
    }

    //======================点击验证码相关===========================
    public void startSmsTimer(TextView textView) {
        // Builds a new timer on every call with 60000 and 1000 millisecond arguments; the field
        // keeps only the latest one, which is the one onDestroy cancels.
        smsTimer = new VerifyCodeTimer(textView, 60000L, 1000L);
        smsTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from running on after the screen and its TextView are
        // gone.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * =============================查询渠道==============================
     *
     * @param referralCodeModel
     */
    public void onReferralCodeChecked(ReferralCodeModel referralCodeModel) {
        // When isB() on the data is true, the SMS request goes out with check set to true;
        // otherwise the server's message from getMsg is shown and nothing is sent.
        if (referralCodeModel.getData().isB()) {
            //真就走发送验证码
            sendSmsCode(true);
        } else {
            showToast(referralCodeModel.getData().getMsg());
        }
    }

    /**
     * ==============================注册成功===============================
     */
    public void onRegisterSuccess() {
        ToastUtil.showLongToast(currentActivity, "注册成功！");
        finish();
    }
    private void submitRegister() {
        // Fields are checked in this order: phone, SMS code, referral code, password, then
        // agreement. The first failure shows one toast and stops before any request is built.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(referralCode.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入推荐码！");
            return;
        }
        if (TextUtils.isEmpty(passWord.getText().toString())) {
            ToastUtil.showLongToast(currentActivity,"请输入登录密码！");
            return;
        }
        if (!agreementChecked) {
            ToastUtil.showLongToast(currentActivity,"请先阅读并勾选相关协议！");
            return;
        }
        // A fresh model is built for each submission, and the phone number is used as the account.
        PRegisterModel pRegisterModel =new PRegisterModel();
        pRegisterModel.setAccount(phone.getText().toString());
        pRegisterModel.setPassword(passWord.getText().toString());
        pRegisterModel.setRecommendCode(referralCode.getText().toString());
        pRegisterModel.setSmsCode(code.getText().toString());
        getPresenter().register(pRegisterModel);
    }

    /**
     * 显示验证码准备展示验证码
     */
    private void showCaptchaDialog() {
        // A new dialog is built on each call and replaces the stored reference; any shown one is
        // dismissed first.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        captchaDialog = new Dialog(RegisterActivity.this, R.style.MyDialogStyle);
        View view = View.inflate(RegisterActivity.this, R.layout.dialog_alert_layout, null);
        captchaDialog.setContentView(view);
        // Not cancelable, so back presses and outside taps leave it open; only the cancel button
        // or a captcha-free result in onSmsCodeResult dismisses it.
        captchaDialog.setCancelable(false);
        Window dialogWindow = captchaDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        captchaDialog.show();
        // Hiding the shared alert layout's text area and showing its captcha row turns the dialog
        // into a captcha prompt.
        view.findViewById(R.id.content).setVisibility(View.GONE);
        TextView submitBuy_cancel2 = view.findViewById(R.id.cancel);
        submitBuy_cancel2.setText("取消");
        TextView submitBuy_quit = view.findViewById(R.id.quit);
        LinearLayout verifyCodeLayout = view.findViewById(R.id.verifyCodeLayout);
        EditText verifyCodeEt = view.findViewById(R.id.verifyCodeEt);
        ImageView verifyCodeIv = view.findViewById(R.id.verifyCodeIv);
        verifyCodeLayout.setVisibility(View.VISIBLE);
        // With no image data the dialog still appears, just without a picture.
        if (!TextUtils.isEmpty(captchaImage)) {
            // captchaImage is a data URI; the Base64 payload follows the comma
            Glide.with(currentActivity).load(Base64.decode(captchaImage.split(",")[1], Base64.DEFAULT)).into(verifyCodeIv);
        }
        submitBuy_quit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The typed answer overwrites captchaImage, so sendSmsCode sends it as the captcha
                // next to the stored captchaKey. The dialog stays open until a result arrives.
                captchaImage = verifyCodeEt.getText().toString();
                sendSmsCode(false);
            }
        });


        submitBuy_cancel2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                captchaDialog.dismiss();
            }
        });
    }

    /**
     * =================================================验证码
     * @param gSmsCodeModel
     * @param needSms
     */
    public void onSmsCodeResult(GSmsCodeModel gSmsCodeModel, boolean needSms) {
        // With needSms true the countdown starts before the data check, so it runs even when a
        // captcha comes back.
        if (needSms) {
            startSmsTimer(getSmsCode);
        } else {
            // With needSms false the old captcha is cleared first; if no new captcha comes back,
            // both fields stay empty for the next send.
            captchaKey = "";
            captchaImage = "";
        }
        // Non-null data means a captcha is required: its key and image replace the stored ones,
        // and a new dialog takes the place of any open one. Null data means the code was sent.
        if (gSmsCodeModel.getData() != null) {
            captchaKey = gSmsCodeModel.getData().getCaptchaKey();
            captchaImage = gSmsCodeModel.getData().getCaptcha();
            showCaptchaDialog();
        } else {
            ToastUtil.showLongToast(MyApplication.getContext(), "验证码发送成功，请注意查收！");
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
        }


    }


    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

}
