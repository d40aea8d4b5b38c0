/*
 * Settings screen with three entries: change password, log out and clear cache. Change password
 * opens another screen. Log out asks for confirmation in a dialog, then posts to the logout
 * endpoint, and on success clears stored user data and restarts at the login screen in a fresh
 * task. Clear cache only shows a tip dialog. Network subscriptions are tracked through
 * addDisposable and released in onDestroy.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import io.reactivex.functions.Consumer;
import io.reactivex.Observer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingActivity extends BaseActivity {

    RelativeLayout logoutItem, changePasswordItem;
    RelativeLayout cacheItem;
    Dialog logoutDialog,cacheTipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Sends an empty JSON body with the stored cookie. Loading is shown on subscribe and hidden in
     * onError or onComplete.
     */
    private void logout() {
        JSON params = new JSONObject();
        PostRequest<String> request = OkGo.<String>post(ApiUrls.LOGOUT_URL)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());

        request.adapt(new ObservableResponse<String>())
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
                        OutLoginDTO authReslt = new Gson().fromJson(response.body(), OutLoginDTO.class);
                        // A code of 1 means the server accepted the logout. Any other code shows
                        // the server message and keeps the user on this screen.
                        if (authReslt.getCode()==1){
                            // 清除token并返回登录页面
                            PrefsHelper.clearUserInfo();
                            // The login screen is opened only if the cookie, last login time and
                            // browse tag all read back empty after clearing. If any of them is
                            // still set, the screen stays as it is.
                            if (PrefsHelper.getString("cookie").equals("") && PrefsHelper.getString("lastLoginTime").equals("") && PrefsHelper.getString("BrowseTag").equals("")){
                                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK removes every existing activity in the
                                // task, so Back from the login screen cannot return to logged-in
                                // screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }else {
                            showToast(authReslt.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The network error is reported with a toast and loading is hidden. Local
                        // user data is not touched, so the user stays logged in.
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
     * A new dialog is built on every call and replaces the field. Since it cannot be cancelled,
     * only its two buttons can close it.
     */
    private void showLogoutDialog() {
        logoutDialog = new Dialog(this, R.style.dialog);
        View layout = View.inflate(this, R.layout.widget_logout_dialog, null);
        logoutDialog.setContentView(layout);
        logoutDialog.setCancelable(false);
        Window window = logoutDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        logoutDialog.show();

        TextView cancelButton = layout.findViewById(R.id.cancel_button);
        TextView confirmButton = layout.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The dialog is closed before the request starts, so it does not sit under the
                // loading indicator.
                logoutDialog.dismiss();
                logout();
            }
        });
        cancelButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                logoutDialog.dismiss();
            }
        });
    }
    /**
     * Built the same way as the logout dialog: centred, wrap-content and not cancellable. Confirm
     * dismisses it and does nothing else.
     */
    private void showTipDialog() {
        cacheTipDialog = new Dialog(this, R.style.dialog);
        View layout = View.inflate(this, R.layout.widget_tip_dialog, null);
        cacheTipDialog.setContentView(layout);
        cacheTipDialog.setCancelable(false);
        Window window = cacheTipDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        cacheTipDialog.show();

        TextView cancelButton = layout.findViewById(R.id.cancel_button);
        TextView confirmButton = layout.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cacheTipDialog.dismiss();
            }
        });
    }
    @Override
    protected void init() {
        TitlebarView mTitlebarView = findViewById(R.id.title);
        mTitlebarView.setTitleSize(18);
        mTitlebarView.setRightTextSize(16);
        mTitlebarView.setLeftDrawable(R.mipmap.left_tab_img);
        mTitlebarView.setBackgroundResource(R.color.bkg_color1);
        mTitlebarView.setTitle("系统设置");
        mTitlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {

            }
        });

        logoutItem = findViewById(R.id.logout_item);
        cacheItem = findViewById(R.id. clear_cache_item);
        changePasswordItem = findViewById(R.id.change_password_item);


        // Debounced listeners are used throughout, so quick repeated taps do not open several
        // screens or dialogs.
        changePasswordItem.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        logoutItem.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showLogoutDialog();
            }
        });
        cacheItem.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showTipDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any logout request still running.
        disposeAll();
    }


}
