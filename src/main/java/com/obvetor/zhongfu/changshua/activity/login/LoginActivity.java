/*
 * Signs a user in with phone and password through two chained HTTP calls, then opens MainActivity.
 * init wires the views and refills the phone saved after the last successful login. The login
 * button checks the trimmed fields and posts JSON to LOGIN_URL. On code 1 it saves the phone and
 * calls fetchUserInfo, which sends a GET with the stored cookie, copies the user fields into prefs
 * and the UserInfo singleton, and moves on. Both requests run on the io scheduler, deliver on the
 * main thread, and register their disposables so onDestroy can cancel them. Other taps open
 * registration or password reset, or switch whether the password shows.
 */
package com.obvetor.zhongfu.changshua.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.request.GetRequest;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText phoneInput;
    EditText passwordInput;
    ImageView eyeIcon;
    TextView registerText;
    TextView forgetText;
    Button loginButton;

    //定义【密码】是否可见
    private boolean isEyeOpen = false;

    // 从其他Activity传递过来的消息
    private String message = null;

    @Override
    protected void init() {

        // 获取从其他Activity传递过来的消息
        message = getIntent().getStringExtra("msg");
        // The "noticeShow" pref is set to true on every init of this screen.
        PrefsHelper.putBoolean("noticeShow", true);
        // 获取滑动返回布局，并禁用手势事件
        getSwipeBackLayout().setEnableGesture(false);
        // 查找输入手机号、密码、切换密码可不可见、注册、忘记密码、登陆的控件
        phoneInput = this.findViewById(R.id.phoneInput);
        passwordInput = this.findViewById(R.id.passwordInput);
        eyeIcon = this.findViewById(R.id.eyeIcon);
        eyeIcon.setOnClickListener(this);
        registerText = this.findViewById(R.id.registerText);
        registerText.setOnClickListener(this);
        forgetText = this.findViewById(R.id.forgetText);
        forgetText.setOnClickListener(this);
        loginButton = this.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);

        //填充上次登录的手机号
        String phone = PrefsHelper.getString("loginPhone");
        // TextUtils.isEmpty also covers a null pref value, so the field gets "" when no phone has
        // been saved yet.
        phoneInput.setText(TextUtils.isEmpty(phone) ? "" : phone);
    }

    //获取手机号
    public String getAccount() {
        // Trimmed, so the same whitespace-free value is used both in the empty check and in the
        // login request.
        return phoneInput.getText().toString().trim();

    }

    //获取密码
    public String getPassword() {
        return passwordInput.getText().toString().trim();
    }

    // 返回布局文件的资源ID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerText: {
                // 点击注册，跳转到注册Activity
                ActivityLauncher.from(this)
                        .setTarget(RegisterActivity.class)
                        .start();
            }
            break;
            // Sends the raw, untrimmed phone text; ForgetPassActivity prefills its phone field
            // with it.
            case R.id.forgetText: {
                // 点击忘记密码，跳转到忘记密码Activity,携带了手机号
                ActivityLauncher.from(this)
                        .setTarget(ForgetPassActivity.class)
                        .putString("account", phoneInput.getText().toString())
                        .start();
            }
            break;
            // Phone is checked before password, so only the first empty field gets a toast and no
            // request is made.
            case R.id.loginButton: {
                //验证号码和密码
                if (TypeLabelUtil.isEmpty(getAccount())) {
                    showToast("手机号不能为空");
                } else if (TypeLabelUtil.isEmpty(getPassword())) {
                    showToast("密码不能为空");
                } else {
                    //请求登录接口
                    login(getAccount(), getPassword());
                }


            }
            break;
            case R.id.eyeIcon: {
                // 切换【密码】是否可见
                isEyeOpen = !isEyeOpen;
                if (isEyeOpen) {
                    //【InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD】：允许在输入框中显示密码
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    eyeIcon.setBackground(getResources().getDrawable(R.drawable.open_icon));
                } else {
                    //【InputType.TYPE_TEXT_VARIATION_PASSWORD】：在输入框中隐藏密码
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeIcon.setBackground(getResources().getDrawable(R.drawable.close_icon));
                }
                // 将光标移到文本末尾
                Editable editable = passwordInput.getText();
                Selection.setSelection(editable, editable.length());
            }
            break;

        }

    }

    // Call API to log in
    //请求登录接口
    private void login(String account, String password) {
        // Request body is {"username": account, "password": password}, sent as JSON.
        JSONObject params = new JSONObject();
        params.put("username", account);
        params.put("password", password);
        PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(ApiUrls.LOGIN_URL)
                .upJson(params.toJSONString()))
                .converter(new StringConvert());
        // The adapter turns the request into an Observable that emits one Response<String> whose
        // body is the raw text.
        Observable observable = (Observable) postRequest.adapt(new ObservableResponse());

        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // showLoading here is matched by dismissLoading in both onError and
                        // onComplete, so the spinner ends on either outcome.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so disposeAll in onDestroy can cancel the request if the
                        // screen closes first.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        // The body is parsed with Gson into loginDTO; code 1 counts as success,
                        // and any other code shows the server's message.
                        loginDTO loginDTO = new Gson().fromJson(response.body(), loginDTO.class);
                        if (loginDTO.getCode()==1){
                            //请求接口成功
                            PrefsHelper.putString("loginPhone", account);
                        // Starts the second request from inside onNext; this login call's
                        // onComplete still runs afterwards and calls dismissLoading.
                        fetchUserInfo();

                        }else {
                            showToast(loginDTO.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading view is closed and a generic network toast is
                        // shown; logResponseError gets null because no response exists here.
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

    /**
     * fetch information about the current user
     */
    private void fetchUserInfo() {

        // Sends the value stored under the "cookie" pref as a cookie header on the user-info GET.
        GetRequest getRequest = (GetRequest) ((GetRequest) OkGo.get(ApiUrls.USER_INFO_URL)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());
        Observable observable = (Observable) getRequest.adapt(new ObservableResponse());
        observable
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

                        UserInfoDTO userInfoDTO = new Gson().fromJson(response.body(), UserInfoDTO.class);

                        String message = userInfoDTO.getMessage();

                        // On code 1 every user field is written twice, to prefs and to the
                        // UserInfo singleton. getData() is read without a null check.
                        if (userInfoDTO.getCode() == 1) {
                            // 登录成功，保存用户信息
                            PrefsHelper.putString("copartnerId", userInfoDTO.getData().getId());
                            // When the server gives no lastLoginTime, the current date-time from
                            // DateUtils is stored instead; the singleton below uses the same
                            // fallback.
                            PrefsHelper.putString("lastLoginTime", userInfoDTO.getData().getLastLoginTime() == null ? DateUtils.getCurrentDateTime() : userInfoDTO.getData().getLastLoginTime());
                            // "other" gets the same id value that is stored under "copartnerId".
                            PrefsHelper.putString("other",  userInfoDTO.getData().getId());
                            PrefsHelper.putString("recommendCode",userInfoDTO.getData().getRecommendCode());
                            PrefsHelper.putString("realName", userInfoDTO.getData().getRealName());
                            // certifyStatus from the server is stored under the key "isCertify",
                            // both in prefs and on the singleton.
                            PrefsHelper.putInt("isCertify", userInfoDTO.getData().getCertifyStatus());
                            PrefsHelper.putString("account",  userInfoDTO.getData().getAccount());
                            PrefsHelper.putInt("platformLevel",  userInfoDTO.getData().getPlatformLevel());
                            PrefsHelper.putString("headIcon",  userInfoDTO.getData().getHeadIcon());
                            UserInfo.getInstance().setId(userInfoDTO.getData().getId());
                            UserInfo.getInstance().setAccount( userInfoDTO.getData().getAccount());
                            UserInfo.getInstance().setIsCertify( userInfoDTO.getData().getCertifyStatus());
                            UserInfo.getInstance().setLastLoginTime( userInfoDTO.getData().getLastLoginTime() == null ? DateUtils.getCurrentDateTime() : userInfoDTO.getData().getLastLoginTime());
                            UserInfo.getInstance().setRealName( userInfoDTO.getData().getRealName());
                            UserInfo.getInstance().setRecommendCode(userInfoDTO.getData().getRecommendCode());
                            UserInfo.getInstance().setPlatformLevel(userInfoDTO.getData().getPlatformLevel());
                            UserInfo.getInstance().setHeadIcon(userInfoDTO.getData().getHeadIcon());



                            //进入
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the login screen, so Back from MainActivity
                            // doesn't return here.
                            finish();
                        } else {
                            // A non-1 code leaves the user on this screen with the server's
                            // message; the login phone was already saved by the first call.
                            showToast(message);
                        }


                    }


                    @Override
                    public void onError(Throwable e) {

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
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any login or user-info request still running, as registered in their onSubscribe
        // callbacks.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        //如果消息不为空，显示它
        if (!TextUtils.isEmpty(message)) {
            // message was read from the "msg" extra in init, so a screen that opens login can show
            // a notice on arrival.
            showToast(message);
        }

    }
}
