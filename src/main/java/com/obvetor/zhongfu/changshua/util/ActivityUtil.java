package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;

public class ActivityUtil {
    /**
     * Passes setFgColor unchanged to StatusBarUtil as the status bar mode flag.
     */
    public static void setImmersive(Activity activity, boolean setFgColor) {
        StatusBarUtil.setStatusBarMode(activity, setFgColor);
    }
}
