package com.obvetor.zhongfu.changshua.listener;

/**
 * Outcome of a permission request made through PermissionHelper: every permission granted, some
 * denied but still askable, or some denied with "never ask again".
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    void onNeverAskAgain();
}
