/*
 * Lets a user get an SMS code and reset the password for a phone number, with all server work
 * passed to ForgetPassPresenter. Tapping get-code clears the stored captcha and calls
 * requestSmsCode(true). The presenter answers through onSmsCodeResult, which starts the countdown
 * on a first request, and shows a captcha dialog whenever the reply carries captcha data.
 * Confirming that dialog puts the typed answer into captcha and calls requestSmsCode(false), so
 * the reused request carries the captcha key and answer on the retry. Submit checks phone, code
 * and new password for emptiness and hands them to resetPassword.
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
import com.obvetor.zhongfu.changshua.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.presenter.ForgetPassPresenter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.VerifyCodeTimer;

public class ForgetPassActivity extends MyActivity<ForgetPassPresenter> {
    /**
     * Reused for every request. Captcha fields are cleared on it when the stored values are
     * empty.
     */
    private PGetSmsCodeModel smsCodeRequest = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pass)
    EditText passWord;
    @BindView(R.id.code)
    EditText code;

    @BindView(R.id.get_sms_code)
    TextView getSmsCode;

    /**
     * Replaced by each startSmsTimer call and cancelled in onDestroy; it stays null until the
     * first request that passes isResend as true is answered.
     */
    public VerifyCodeTimer smsTimer;
    /**
     * Set from the server reply when a captcha is demanded, kept across the dialog retry, and
     * reset to an empty string by the get-code button.
     */
    private String captchaKey;
    /**
     * Holds two kinds of value in turn: first the base64 image text from the server (set in
     * onSmsCodeResult), then the user's typed answer (set by the dialog's confirm button), which
     * requestSmsCode sends.
     */
    private String captcha;
    private Dialog captchaDialog;

    /**
     * Filled from the "account" extra that LoginActivity puts from its phone field.
     */
    private String account;

    @Override
    public ForgetPassPresenter createPresenter() {
        return new ForgetPassPresenter();
    }

    @OnClick({R.id.get_sms_code, R.id.submit, R.id.back})
    void onClick(View view) {
        // ClickThrottle guards all three buttons; the get-code button also passes the DoubleUtils
        // check below, so it has two debounce layers.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_sms_code:
                if (DoubleUtils.isFastDoubleClick()) {
                    // 快速点击的处理逻辑
                    return;
                }
                // Clearing both here makes a button-started request go out with null captcha
                // fields, so an answer from an earlier dialog is never sent again.
                captchaKey="";
                captcha="";
                requestSmsCode(true);
                break;
            case R.id.submit:
                submitReset();
                break;
        }
    }

    /**
     * isResend is true from the button and false from the captcha dialog; the presenter passes it
     * back unchanged to onSmsCodeResult, which uses it to decide whether to start the countdown.
     */
    private void requestSmsCode(boolean isResend) {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showLongToast(currentActivity, "请输入手机号");
            return;
        }
        if (smsCodeRequest == null) {
            smsCodeRequest = new PGetSmsCodeModel();
        }
        // Empty strings and null both become null on the request, so a cleared captcha is sent as
        // absent rather than as "".
        if (!TextUtils.isEmpty(captchaKey)) {
            smsCodeRequest.setCaptchaKey(captchaKey);
        } else {
            smsCodeRequest.setCaptchaKey(null);
        }
        if (!TextUtils.isEmpty(captcha)) {
            smsCodeRequest.setCaptcha(captcha);
        } else {
            smsCodeRequest.setCaptcha(null);
        }
        smsCodeRequest.setPhone(phone.getText().toString());
        smsCodeRequest.setType(1);
        getPresenter().sendSmsCode(smsCodeRequest, isResend);
    }

    /**
     * Fields are checked in order phone, code, password, and only the first empty one gets a
     * toast; values are not trimmed, so a field holding only spaces passes.
     */
    private void submitReset() {
        if (TextUtils.isEmpty(phone.getText().toString())) {
            ToastUtil.showLongToast(currentActivity, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastUtil.showLongToast(currentActivity, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passWord.getText().toString())) {
            ToastUtil.showLongToast(currentActivity, "请输入新密码");
            return;
        }
        getPresenter().resetPassword(phone.getText().toString(), code.getText().toString(), passWord.getText().toString());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
        }
        // Prefilling only when the extra is non-empty leaves the layout's own text in place
        // otherwise.
        if (!TextUtils.isEmpty(account)) {
            phone.setText(account);
        }
    }

    public void onBackClick() {
        finish();
    }

    public void startSmsTimer(TextView tv) {
        // 60000 ms total with 1000 ms ticks, so the timer runs for 60 one-second steps on the
        // given TextView.
        smsTimer = new VerifyCodeTimer(tv, 60000L, 1000L);
        smsTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested, so the check avoids cancelling a timer that was
        // never made.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Example: a button request that needs a captcha arrives with isResend true, starts the timer,
     * then stores the key and image and opens the dialog. The dialog retry arrives with isResend
     * false, clears the captcha, and then either refills it and reopens the dialog or, when data
     * is null, shows the sent toast and closes the dialog.
     */
    public void onSmsCodeResult(GSmsCodeModel vWrapper, boolean isResend) {
        if (isResend) {
            startSmsTimer(getSmsCode);
        } else {
            captchaKey = "";
            captcha = "";
        }
        if (vWrapper.getData() != null) {
            captchaKey = vWrapper.getData().getCaptchaKey();
            captcha = vWrapper.getData().getCaptcha();
            showCaptchaDialog();
        } else {
            ToastUtil.showLongToast(MyApplication.getContext(), "验证码发送成功，请注意查收!");
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
        }
    }

    private void showCaptchaDialog() {
        // Dismissing any earlier dialog keeps a single captcha dialog on screen when the server
        // asks again after a wrong answer.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        captchaDialog = new Dialog(this, R.style.dialog);
        View addview = View.inflate(this, R.layout.popup_dialog, null);
        captchaDialog.setContentView(addview);
        // Not cancelable, so the dialog closes only through its cancel button or a later
        // successful send.
        captchaDialog.setCancelable(false);
        Window window = captchaDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.animate_dialog);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        captchaDialog.show();
        View showContentView = addview.findViewById(R.id.showContent);
        // The shared popup layout is switched from its text-content mode to its captcha-input
        // mode.
        showContentView.setVisibility(View.GONE);
        TextView cancel = addview.findViewById(R.id.cancel);
        TextView confirm = addview.findViewById(R.id.confirm);
        LinearLayout captchaLayout = addview.findViewById(R.id.captchaLayout);
        EditText captchaInput = addview.findViewById(R.id.captcha);
        ImageView captchaImageView = addview.findViewById(R.id.captchaImageView);

        captchaLayout.setVisibility(View.VISIBLE);

        // 图形验证码为 base64 数据，取逗号后的部分解码显示
        if (!TextUtils.isEmpty(captcha)) {
            byte[] decodedBytes = Base64.decode(captcha.split(",")[1], Base64.DEFAULT);
            Glide.with(currentActivity).load(decodedBytes).into(captchaImageView);
        }


        confirm.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Replaces the image text in captcha with the typed answer; captchaKey stays as
                // the server set it, pairing the answer with its image.
                captcha = captchaInput.getText().toString();
                requestSmsCode(false);
            }
        });
        cancel.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing leaves captchaKey and captcha as they are until the next get-code tap
                // clears them.
                captchaDialog.dismiss();
            }
        });
    }
}
