/*
 * Base activity on the swipe-back activity that runs a fixed start-up order and owns what every
 * screen shares: a lazily built presenter, ButterKnife bindings, a loading dialog, a tip dialog,
 * RxJava disposables and a lifecycle handler that is told about each lifecycle event. onCreate
 * sets the layout when getLayoutId is positive, binds views, registers the screen with AppManager
 * and calls the init, initView, initData and initListener hooks. A runtime-permission flow keeps
 * its callback, finish-on-deny flag and pending list in fields, so the permission result and the
 * return from the settings page can resume it. onDestroy detaches the presenter, unbinds views,
 * cancels requests and disposables and unregisters the screen.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.manager.AppManager;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;
import com.obvetor.zhongfu.changshua.util.LoadingDialog2;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.lzy.okgo.OkGo;

public abstract class XActivity<P extends MvpPresenter> extends SwipeBackActivity implements MvpDelegate<P> {
    /**
     * Built on the first getPresenter call, not in onCreate, and set back to null in onDestroy.
     */
    private P presenter;
    /**
     * 全局权限回调
     */
    private BaseActivity.PermissionResultCallback permissionCallback;
    /**
     * This flag, the callback and pendingPermissions are overwritten by each checkPermissions call
     * and read back when the permission or settings result arrives, so a second check before the
     * first answer replaces the first one's callback.
     */
    private boolean finishOnDeny;// 拒绝权限后finish（）掉当前页面
    private String[] pendingPermissions;//挂起的权限

    /**
     * Set by bindUI; it stays null when getLayoutId is not positive, which is why onDestroy checks
     * it.
     */
    private Unbinder unbinder;

    /**
     * Created on demand by getActivityLifecycle and cleared in onDestroy after release.
     */
    private LifecycleHandler lifecycle;


    /**
     * Both are set to this in onCreate and are null before it runs.
     */
    protected Activity currentActivity;
    protected Activity context;
    /**
     * fragment管理器
     */
    private FragmentManager fragmentManager;
    /**
     * 进度条
     */
    private LoadingDialog2 loadingDialog;
    /**
     * disposable
     */
    private CompositeDisposable compositeDisposable;

    //P图选择图片样式配置参数
    private PictureParameterStyle pictureStyle;
    //P图选择图片裁剪样式配置参数
    private PictureCropParameterStyle cropStyle;
    //P图选择图片动画效果
    private PictureWindowAnimationStyle animationStyle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置状态栏样式
        StatusBarUtil2.setStatusBarColor(this, true, R.color.colorAccent);
        super.onCreate(savedInstanceState);
        currentActivity = this;
        context = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        //软键盘的弹出模式 这里面的参数可以决定我们的布局在软键盘弹出时由如何表现
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A layout id of 0 or less skips setContentView, bindUI and initView, so a screen that
        // builds its views in code gets no ButterKnife binding and no initView call.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(null);
            initView();
        }
        // Registered here, before the init hooks, and removed again at the end of onDestroy.
        AppManager.getInstance().addActivity(this);
        // init runs before initWindowAndStyle, so loadingDialog and the picture styles are still
        // null inside it and showLoading does nothing there.
        init();
        initWindowAndStyle();
        // initData runs after the views, the loading dialog and the picture styles exist, and
        // initListener runs right after it.
        initData(savedInstanceState);
        initListener();
        // 实现生命周期接口
        getActivityLifecycle().create();
    }

    /**
     * Returns true only when the view is an EditText and the touch lies on or beyond its edges;
     * for an EditText at window position (100, 200) sized 300×50 the box is x 100–400, y 200–250,
     * so a touch at (250, 260) gives true and one at (250, 225) gives false. A null view or any
     * other view type gives false.
     */
    public boolean isOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null && view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return motionEvent.getX() <= (float)left || motionEvent.getX() >= (float)right
                    || motionEvent.getY() <= (float)top || motionEvent.getY() >= (float)bottom;
        } else {
            return false;
        }
    }

    /**
     * 是否需要沉浸式状态栏
     *
     * @return
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN checks the focused field; every other action goes to the window first
        // and reaches onTouchEvent only if the window did not consume it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view = this.getCurrentFocus();
            if (this.isOutsideEditText(view, motionEvent)) {
                InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
                if (imm != null) {
                    // Only the keyboard is hidden; the EditText keeps focus.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // The DOWN event is still dispatched, so the touched view gets the tap as well.
            return super.dispatchTouchEvent(motionEvent);
        } else if (this.getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        } else {
            return this.onTouchEvent(motionEvent);
        }
    }

    /**
     * 将任务加入到统一管理的容器中
     */
    public void addDisposable(Disposable disposable) {
        // The composite is created on first use; after disposeAll it stays disposed, and RxJava
        // disposes anything added to it after that right away.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }


    /**
     * 检查权限
     *
     * @param finishOnDeny 被拒绝后是否finish掉当前页
     * @param callback     回调
     */
    protected void checkPermissions(String[] permissions, boolean finishOnDeny,
                                    BaseActivity.PermissionResultCallback callback) {
        // A null or empty list returns before any field is written, so the callback is never
        // called.
        if (permissions == null || permissions.length == 0)
            return;
        this.finishOnDeny = finishOnDeny;
        this.permissionCallback = callback;
        this.pendingPermissions = permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only permissions not yet granted go on: for {CAMERA, READ_EXTERNAL_STORAGE} with
            // CAMERA already granted, only READ_EXTERNAL_STORAGE is requested; an empty result
            // goes straight to onPermissionsGranted.
            ArrayList<String> deniedPermissions = findDeniedPermissions(permissions);
            if (deniedPermissions.size() > 0) {
                requestPermissionsOrShowRationale(deniedPermissions.toArray(new String[deniedPermissions.size()]));
            } else if (permissionCallback != null) {
                // 权限都已经有了，那么直接调用成功的方法返回
                permissionCallback.onPermissionsGranted();
            }
        } else {
            // 6.0以下的在安装应用时已经授权
            if (callback != null) {
                callback.onPermissionsGranted();
            }
        }
    }

    /**
     * 请求权限或者显示请求理由
     *
     * @param permissions
     */
    private void requestPermissionsOrShowRationale(String[] permissions) {
        // One permission needing a rationale is enough to show the dialog, which then requests the
        // whole denied set.
        if (shouldShowRationale(permissions)) {
            // 给提示
            showRationaleDialog(permissions);
        } else {
            // Request code 100 is the one onRequestPermissionsResult reacts to.
            ActivityCompat.requestPermissions(this,
                    permissions,
                    100);
        }
    }

    /**
     * 是否需要提示用户再次同意权限
     *
     * @param permissions
     * @return
     */
    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 显示申请权限的说明弹窗
     *
     * @param permissions
     */
    private void showRationaleDialog(final String[] permissions) {
        // The dialog can't be dismissed by back or outside touch, so the user has to pick: confirm
        // requests again with code 100.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("为了应用可以正常使用，请您点击确认赋予权限").setPositiveButton(
                "确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 用户接受给予权限的提示，那就开始申请
                        ActivityCompat.requestPermissions(XActivity.this,
                                permissions,
                                100);
                    }
                }).setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Cancelling here never calls onPermissionsDenied; without finishOnDeny
                        // the screen simply stays open with the permission missing.
                        if (finishOnDeny)
                            finish();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 显示引导去设置界面的弹窗
     */
    private void showGoToSettingsDialog() {
        // Reached only from a denied result with finishOnDeny set; the settings button finishes
        // this screen and opens the app details page with code 200, while cancel only closes the
        // dialog with no callback.
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("必需的权限被拒绝").setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        finish();
                        //去设置界面引导
                        String packageName = getPackageName();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the details page at this app.
                        intent.setData(Uri.parse("package:" + packageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, 200);
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 发现未授权的权限
     *
     * @param permissions
     * @return
     */
    private ArrayList<String> findDeniedPermissions(String[] permissions) {
        // Keeps the input order; the list is empty when every permission is already granted.
        ArrayList<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(this, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Returning from settings (code 200) reruns the whole check with the saved arguments,
            // so a set granted there ends in onPermissionsGranted.
            checkPermissions(pendingPermissions, finishOnDeny, permissionCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission's state is read again with checkSelfPermission instead of from
        // grantResults; a null permissions array ends with no callback at all.
        if (requestCode == 100) {
            if (permissions != null) {
                // 判断权限状态
                ArrayList<String> denyPermissions = new ArrayList<>();
                for (String value : permissions) {
                    if (ContextCompat.checkSelfPermission(this, value) !=
                            PackageManager.PERMISSION_GRANTED) {
                        denyPermissions.add(value);
                    }
                }
                // With finishOnDeny set, the settings dialog takes the place of
                // onPermissionsDenied, which is then not called.
                if (denyPermissions.size() > 0) {
                    // 有未允许的，就应该提醒
                    if (finishOnDeny) {
                        showGoToSettingsDialog();
                    } else if (permissionCallback != null) {
                        permissionCallback.onPermissionsDenied();
                    }

                } else {
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionsGranted();
                    }
                }
            }
        }
    }

    /**
     * Does nothing until initWindowAndStyle has created the dialog; prepare() runs before every
     * show.
     */
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.prepare();
            loadingDialog.show();
        }
    }


    /**
     * One tip dialog per activity, created on first use and reused afterwards.
     */
    private TipDialog2 tipDialog = null;

    /**
     * 显示通知弹窗
     *
     * @param message 显示的信息
     */
    public void showTipDialog(String message) {
        // An open tip is closed before its message is replaced and it is shown again.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        if (tipDialog != null) {
            tipDialog.setMessage(message);
        } else {
            tipDialog = new TipDialog2(this, message);
        }

        // The listener is set again on every call: confirm does nothing, cancel opens this app's
        // settings page.
        tipDialog.setOnBtnOnClickListener(new TipDialog2.ButtonClickListener() {
            @Override
            public void onConfirm(View view) {
            }

            @Override
            public void onCancel(View view) {
                //打开设置界面
                SystemUtil.openAppSettings(XActivity.this);
            }
        });
        tipDialog.showDialog();
    }

    /**
     * 吐司
     *
     * @param content
     */
    public void showToast(String content) {
        // Any exception from making or showing the toast is printed and not passed to the caller.
        try {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放UI
     *
     * @param unbinder unbinder
     */
    public void unbindButterKnife(Unbinder unbinder) {
        // Delegates to ButterKnifeBinder, which skips Unbinder.EMPTY.
        ButterKnifeBinder.unbindSafely(unbinder);
    }

    /**
     * 绑定UI
     *
     * @param rootView rootView
     */
    public void bindUI(View rootView) {
        // Binds this activity through the Activity branch of ButterKnifeBinder and keeps the
        // unbinder for onDestroy.
        unbinder = ButterKnifeBinder.bindActivityOrView(this);
    }

    /**
     * 设置布局并绑定UI后调用
     */
    public void initView() {

    }

    /**
     * 设置监听，在initData之后调用
     */
    public void initListener() {

    }

    /**
     * 获取菜单资源ID
     *
     * @return
     */
    public int getMenuResId() {
        // 0 means no menu, because onCreateOptionsMenu inflates only ids above 0.
        return 0;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        getActivityLifecycle().resume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getActivityLifecycle().resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getActivityLifecycle().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getActivityLifecycle().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getActivityLifecycle().stop();
    }

    public void dismissLoading() {
        // A no-op before initWindowAndStyle has made the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 取消所有已加入的任务
     */
    public void disposeAll() {
        // A no-op when addDisposable was never called.
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuResId() > 0)
            getMenuInflater().inflate(getMenuResId(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // After the platform call the screen hides its dialog, detaches the presenter and unbinds
        // views before releasing the lifecycle handler.
        super.onDestroy();
        dismissLoading();
        if (getPresenter() != null)
            getPresenter().detachView();
        if (unbinder != null)
            unbindButterKnife(unbinder);
        getActivityLifecycle().release();
        // With both references cleared, a later getActivityLifecycle call would build a new
        // handler.
        presenter = null;
        lifecycle = null;
        // Only OkGo requests tagged with exactly this screen's getLocalClassName() are cancelled
        // here.
        OkGo.getInstance().cancelTag(getLocalClassName());
        // Ends the requests that subclasses registered through addDisposable.
        disposeAll();
        AppManager.getInstance().removeActivity(this);//移除当前
    }


    /**
     * A null from createPresenter is not stored, so createPresenter is asked again on every call
     * until it returns a presenter, which is then attached to this activity.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = (P) createPresenter();
            if (presenter != null) presenter.attachView(this);
        }
        return presenter;
    }


    //初始化状态栏、加载框及图片选择样式
    protected void initWindowAndStyle() {
        fragmentManager = getSupportFragmentManager();
        // isStatusBarEnabled is false here, so this block runs only for subclasses that return
        // true.
        if (isStatusBarEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // From API 21 the layout is drawn under a transparent status bar that the app
                // paints; API 19 and 20 only get the translucent flag.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            int statusBarHeight = StatusBarUtil2.getStatusBarHeight(this);
            // A height of -1 skips the padding; otherwise a view with id fake_status_bar, if the
            // layout has one, gets that height as top padding, e.g. 72 px, so content starts below
            // the bar.
            if (statusBarHeight != -1) {
                // 顶部占位View留出状态栏高度
                View fakeStatusBar = findViewById(R.id.fake_status_bar);
                if (fakeStatusBar != null) {
                    fakeStatusBar.setPadding(0, statusBarHeight, 0, 0);
                }
            }
        }
        // Made after init and before initData, so showLoading works from initData on.
        loadingDialog = new LoadingDialog2(this);

        //设置全局动画样式
        animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in,
                R.anim.picture_anim_down_out);
        //设置P图选择图片样式
        initPictureStyle();
    }


    /**
     * 子类初始化回调
     */
    protected void init() {

    }

    protected <T> void onRequestSuccess(Response<T> response) {

    }

    protected <T> void onRequestError(Response<T> response) {

    }

    /**
     * 初始化图片选择的样式参数
     */
    protected void initPictureStyle() {
        //1.相册样式
        pictureStyle = new PictureParameterStyle();
        // Album settings are plain field writes; the crop style built below takes three colours
        // plus this same status-bar font flag, so changing the flag here changes both.
        pictureStyle.isChangeStatusBarFontColor = true; // 是否改变状态栏字体颜色(黑白切换)
        pictureStyle.isOpenCompletedNumStyle = false; // 右下角完成按钮右边的实心点 （实心点数字会变化）
        pictureStyle.isOpenCheckNumStyle = false; // 是否开启勾选数字样式（true:勾号；false数字）

        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF"); // 相册列表顶部背景色
        pictureStyle.pictureTitleUpResId = R.drawable.picture_up_expand_selector;// 相册列表标题的箭头
        pictureStyle.pictureTitleDownResId = R.drawable.picture_down_expand_selector;// 相册列表标题的箭头
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.core_radio_selector;

        // 头部左侧返回按钮
        pictureStyle.pictureLeftBackIcon = R.drawable.ps_ic_black_back;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.ps_color_333333);
        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_333333);

        pictureStyle.pictureAlbumStyle = R.drawable.picture_new_wechat_choose; // 相册列表勾选图片样式
        pictureStyle.pictureCheckedStyle = R.drawable.picture_wechat_checkbox;  //勾选样式

        // 底部栏
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);  // 相册列表底下预览文字背景色
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;// 图片列表用于显示勾选的顺序背景样式
        // 预览 颜色
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.ps_color_dark_grey);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.ps_color_dark_grey);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.ps_color_white);
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox; // 原图勾选样式
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.ps_color_53575e);// 底下原图字体颜色
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete; // 预览删除按钮样式
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;

        //2.裁剪主题样式
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.ps_color_333333),
                pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * 获取生命周期处理器
     *
     * @return
     */
    protected LifecycleHandler getActivityLifecycle() {
        // Created on first use by ActivityLifecycleFactory and reused until onDestroy clears it.
        if (lifecycle == null) lifecycle = ActivityLifecycleFactory.create();
        return lifecycle;
    }
}
