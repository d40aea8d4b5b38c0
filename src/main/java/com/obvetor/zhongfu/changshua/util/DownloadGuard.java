package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen of the downloading activity on while an APK download runs, so the device does
 * not go to sleep mid-download. One download at a time: acquiring again moves the guard.
 */
public class DownloadGuard {

    private static WeakReference<Activity> guarded;

    public static synchronized void acquire(Activity activity) {
        release();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        guarded = new WeakReference<>(activity);
    }

    /**
     * Lets the screen turn off again. Does nothing when no guard is held, so it may be called
     * twice (after install and again on destroy).
     */
    public static synchronized void release() {
        Activity activity = guarded == null ? null : guarded.get();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        guarded = null;
    }
}
