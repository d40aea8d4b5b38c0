// Stand-in for OkGo 3 (com.lzy.okgo): helper that posts work to the Android main thread.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

/** Main-thread helper shared by the requests and the app. */
public class HttpUtils {

    private static Handler handler;

    /** Posts the runnable to the main thread's queue. */
    public static void runOnUiThread(Runnable runnable) {
        synchronized (HttpUtils.class) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
