/*
 * Lets a signed-in user change their password, then sends them back to login. The click handler on
 * the submit row reads the three trimmed fields and checks them in order. Only when every check
 * passes does it call submitChangePassword. That method sends a PUT with both passwords as
 * parameters and the stored cookie as a header, and shows a loading view while it waits. A
 * response code of 1 clears all saved preferences and restarts the login screen in a fresh task;
 * any other code shows the server's message.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.OutLoginDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity{
    /**
     * Bound in init by findViewById, so these are null until init has run.
     */
    EditText oldPassword;
    EditText newPassword;
    EditText confirmPassword;
    LinearLayout submitButton;

    /**
     * 确认密码
     */
    private String getConfirmPassword() {
        // Each getter trims the text, so surrounding spaces are dropped before both validation and
        // submission, and an all-space field counts as empty.
        return confirmPassword.getText().toString().trim();
    }

    /**
     * 旧密码
     */
    private String getOldPassword() {
        return oldPassword.getText().toString().trim();
    }
    /**
     * 新密码
     */
    private String getNewPassword() {
        return newPassword.getText().toString().trim();
    }
    /**
     * 发起修改密码请求
     */
    private void submitChangePassword(String oldPwd,String newPwd) {
        ((Observable) ((PutRequest) ((PutRequest) ((PutRequest) ((PutRequest) OkGo.put(ApiUrls.CHANGE_PASSWORD)
                .params("oldPwd", oldPwd, new boolean[0]))
                .params("newPwd", newPwd, new boolean[0]))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This doOnSubscribe sits after subscribeOn, so it runs on the thread that
                        // calls subscribe (the main thread, from the click handler), which lets it
                        // touch the UI.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that disposeAll in onDestroy cancels a request still in
                        // flight when the screen closes.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> nweatherResponseResponse) {
                        logResponse(nweatherResponseResponse);
                        // Code 1 is the only success value; the DTO's message is shown for any
                        // other code.
                        OutLoginDTO dto = new Gson().fromJson(nweatherResponseResponse.body(), OutLoginDTO.class);
                        if (dto.getCode() == 1) {
                            showToast("提交成功,请重新登录");
                            // Clearing preferences also removes the cookie that requests read, so
                            // the old session is not reused after the change.
                            PrefsHelper.clear();
                            Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so Back from the login screen cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // After an error onComplete is not called, so the loading view has to be
                        // dismissed here.
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // On the success path onNext runs first, then this closes the loading
                        // view.
                        dismissLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle("修改密码");
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();

            }

            @Override
            public void onRightClick() {

            }
        });
        oldPassword = findViewById(R.id.oldPassword);

        newPassword = findViewById(R.id.newPassword);

        confirmPassword = findViewById(R.id.confirmPassword);

        submitButton = findViewById(R.id.submitButton);
        // The checks run in a fixed order and return at the first failure, so only one toast
        // appears: empty old, empty new, empty confirmation, then mismatch.
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 检查输入
                if (getOldPassword().equals("")) {
                    showToast("请输入旧密码");
                    return;
                }
                if (getNewPassword().equals("")) {
                    showToast("请输入新密码");
                    return;
                }
                if (getConfirmPassword().equals("")) {
                    showToast("请输入确认新密码");
                    return;
                }
                // 检查新密码和确认密码是否一致
                if (!getNewPassword().equals(getConfirmPassword())) {
                    showToast("密码输入不一致");
                    return;
                }

                // 提交修改密码请求
                submitChangePassword(getOldPassword(), getNewPassword());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every subscription registered through addDisposable.
        disposeAll();
    }
}
