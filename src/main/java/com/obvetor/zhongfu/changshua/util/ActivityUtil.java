package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {
    /**
     * Passes setFgColor unchanged to StatusBarUtil2 as the status bar mode flag.
     */
    public static void setImmersive(Activity activity, boolean setFgColor) {
        StatusBarUtil2.setStatusBarMode(activity, setFgColor);
    }

    /**
     * Starts target with the bundle as its intent extras.
     */
    public static void start(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
