package com.obvetor.zhongfu.changshua.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.manager.AppManager;
import com.obvetor.zhongfu.changshua.util.ImageEngineProvider;
import com.obvetor.zhongfu.changshua.util.LoadingDialog2;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Base activity of the screens without a presenter. onCreate sets the layout from getLayoutId()
 * and then calls init(), initData() and afterInit(). It offers the same helpers as
 * common.mvp.XActivity: toast, loading dialog, tip dialog and Rx disposables, plus response
 * logging.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * 权限回调
     */
    public interface PermissionResultCallback {
        void onPermissionsGranted();

        void onPermissionsDenied();
    }

    protected Activity currentActivity;
    protected Context context;
    protected Activity activity;

    /**
     * 进度条
     */
    private LoadingDialog2 loadingDialog;
    /**
     * disposable
     */
    private CompositeDisposable compositeDisposable;

    private TipDialog2 tipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置状态栏样式
        StatusBarUtil2.setStatusBarColor(this, true, R.color.colorAccent);
        super.onCreate(savedInstanceState);
        currentActivity = this;
        context = this;
        activity = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(getLayoutId());
        // Registered with AppManager here and removed again in onDestroy, as in XActivity.
        AppManager.getInstance().addActivity(this);
        loadingDialog = new LoadingDialog2(this);
        init();
        initData();
        afterInit();
    }

    /**
     * 布局资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件; subclasses override it (one calls super.init()).
     */
    protected void init() {
    }

    /**
     * Runs after init(); screens that load data here override it.
     */
    protected void initData() {
    }

    /**
     * Runs last in onCreate.
     */
    protected void afterInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        OkGo.getInstance().cancelTag(getLocalClassName());
        AppManager.getInstance().removeActivity(this);//移除当前
    }

    /**
     * 吐司
     */
    public void showToast(String content) {
        // Any exception from showing the toast is printed and swallowed.
        try {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.prepare();
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 显示通知弹窗; cancel opens the app settings, confirm only closes it.
     *
     * @param message 显示的信息
     */
    public void showTipDialog(String message) {
        // One tip dialog is reused: the old one is dismissed and given the new message.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        if (tipDialog != null) {
            tipDialog.setMessage(message);
        } else {
            tipDialog = new TipDialog2(this, message);
        }
        tipDialog.setOnBtnOnClickListener(new TipDialog2.ButtonClickListener() {
            @Override
            public void onConfirm(View view) {
            }

            @Override
            public void onCancel(View view) {
                //打开设置界面
                SystemUtil.openAppSettings(BaseActivity.this);
            }
        });
        tipDialog.showDialog();
    }

    /**
     * 将任务加入到统一管理的容器中
     */
    public void addDisposable(Disposable disposable) {
        // The container is created on first add.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * 取消所有已加入的任务; the container stays disposed, so later adds are disposed at once.
     */
    public void disposeAll() {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    /**
     * 取消所有已加入的任务; the container can be used again afterwards.
     */
    public void clearDisposables() {
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    /**
     * Logs the body of a server answer.
     */
    public void logResponse(Response<?> response) {
        Logger.debug(getLocalClassName() + " response: " + response.body());
    }

    /**
     * Logs a failed request; callers pass null when they only have the Throwable.
     */
    public void logResponseError(Response<?> response) {
        Logger.error(getLocalClassName() + " request failed"
                + (response == null ? "" : ": " + response.getException()));
    }

    /**
     * Opens the album for one image; the result arrives in onActivityResult with
     * PictureConfig.CHOOSE_REQUEST (188) and carries a compressed path.
     */
    public void openPictureSelector(boolean enableCrop) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(enableCrop)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // Names some screens use for the helpers above.

    /** Same as logResponseError. */
    public void logErrorResponse(Response<?> response) {
        logResponseError(response);
    }

    /** Same as logResponse. */
    public void handleResponse(Response<?> response) {
        logResponse(response);
    }

    /** Same as logResponse. */
    public void checkResponse(Response<?> response) {
        logResponse(response);
    }

    /** Same as logResponseError. */
    public void onRequestFailed(Response<?> response) {
        logResponseError(response);
    }

    /** Same as logResponseError. */
    public void handleError(Response<?> response) {
        logResponseError(response);
    }

    /** Same as dismissLoading. */
    public void hideLoading() {
        dismissLoading();
    }

    /** Same as showTipDialog. */
    public void showMessage(String message) {
        showTipDialog(message);
    }

    /** Same as disposeAll. */
    public void releaseResources() {
        disposeAll();
    }
}
