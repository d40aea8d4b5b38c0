/*
 * Requests runtime permissions through RxPermissions and reports one combined outcome once every
 * requested permission has answered. Each emitted result bumps static counters and may record a
 * permanently denied permission, and dispatchResult acts only when the handled count reaches the
 * request size. A never-ask-again denial triggers onSuccess and builds a tip dialog naming the
 * denied permissions; denials that can be asked again trigger onCancel; all granted triggers
 * onFailure. The state is static, so overlapping requests share and reset it.
 */
package com.obvetor.zhongfu.changshua.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.listener.PermissionCallback;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * Holds the permissions denied with never-ask-again in the current request; it is cleared at
     * the start of each request.
     */
    private static ArrayList<Permission> deniedPermissions = new ArrayList<>();
    private static TipDialog2 tipDialog;
    /**
     * Counts the results received so far in the current request, for comparison with the number
     * requested.
     */
    private static int handledCount = 0;
    /**
     * Counts the denials that can still be asked again, where never-ask-again was not ticked.
     */
    private static int rationaleCount = 0;

    /**
     * Joins the labels of the recorded denials with "、"; for example, CAMERA then CALL_PHONE gives
     * "相机、电话". Permissions outside the four cases add nothing, and with no match or no denials the
     * label is "相关".
     */
    private static String describeDeniedPermissions() {
        if (deniedPermissions == null || deniedPermissions.size() == 0) {
            return "相关";
        }
        StringBuilder sb = new StringBuilder();
        for (Permission permission : deniedPermissions) {
            switch (permission.name) {
                case Manifest.permission.CALL_PHONE:
                    sb.append("电话");
                    sb.append("、");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    sb.append("存储");
                    sb.append("、");
                    break;
                case Manifest.permission.CAMERA:
                    sb.append("相机");
                    sb.append("、");
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    sb.append("应用内安装其他应用");
                    sb.append("、");
                    break;
            }
        }
        // The substring drops the trailing separator left by the last append.
        return TextUtils.isEmpty(sb.toString()) ? "相关" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    @SuppressLint("CheckResult")
    public static void requestPermissions(final FragmentActivity activity, StateCallback stateCallback, String... permissions) {
        // Resets the static state left by any earlier request.
        deniedPermissions.clear();
        handledCount = 0;
        rationaleCount = 0;
        // requestEach emits one Permission per requested name, so the number of emissions reaches
        // this total.
        final int totalCount = permissions.length;
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.requestEach(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                               @Override
                               public void accept(Permission permission) {
                                   if (permission.granted) {
                                       // 用户已经同意该权限
                                       handledCount++;
                                       dispatchResult(activity, totalCount, stateCallback);
                                   } else if (permission.shouldShowRequestPermissionRationale) {
                                       // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                       handledCount++;
                                       rationaleCount++;
                                       dispatchResult(activity, totalCount, stateCallback);
                                   } else {
                                       // 用户拒绝了该权限，并且选中『不再询问』
                                       handledCount++;
                                       deniedPermissions.add(permission);
                                       dispatchResult(activity, totalCount, stateCallback);
                                   }
                               }
                           }

                );
    }

    /**
     * Same request, reported through PermissionCallback: all granted calls onGranted, a denial
     * that can be asked again calls onDenied, and any "never ask again" calls onNeverAskAgain.
     */
    public static void requestPermissions(final FragmentActivity activity, final PermissionCallback callback, String... permissions) {
        // The mapping follows how dispatchResult uses StateCallback: onFailure means all were
        // granted, onSuccess means at least one never-ask-again denial, and onCancel means only
        // denials that can be asked again.
        requestPermissions(activity, new StateCallback() {
            @Override
            public void onSuccess() {
                callback.onNeverAskAgain();
            }

            @Override
            public void onFailure() {
                callback.onGranted();
            }

            @Override
            public void onCancel() {
                callback.onDenied();
            }
        }, permissions);
    }

    /**
     * Runs after every result but acts only on the last, when handledCount equals totalCount.
     * Never-ask-again takes priority, so the results granted, askable denial and never-ask-again
     * together give onSuccess, not onCancel.
     */
    private static void dispatchResult(FragmentActivity activity, int totalCount, StateCallback stateCallback) {
        if (totalCount == handledCount) {
            if (rationaleCount != 0 || deniedPermissions.size() != 0) {
                //若用户拒绝了权限 则执行
                if (deniedPermissions.size() == 0) {
                    stateCallback.onCancel();
                } else {
                    stateCallback.onSuccess();
                    String pCode = describeDeniedPermissions();
                    // The dialog text names the denied permissions; its cancel handler opens the
                    // app settings, and confirm does nothing.
                    tipDialog = new TipDialog2(activity, "请前往设置-应用中开启" + pCode + "权限，以确保功能正常使用！");
                    tipDialog.setOnBtnOnClickListener(new TipDialog2.ButtonClickListener() {
                        @Override
                        public void onCancel(View view) {
                            SystemUtil.openAppSettings(activity);
                        }

                        @Override
                        public void onConfirm(View view) {
                        }
                    });
                }
            } else {
                //若用户同意了权限 则执行
                stateCallback.onFailure();
            }
        }
    }
}
