package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.content.Context;

/**
 * Download guard for the update install started from the home screen: prepareInstall keeps the
 * screen on until stop, through DownloadGuard.
 */
public class InstallHelper {

    /**
     * Only an Activity context has a window to keep on; any other context is left as it is.
     */
    public static void prepareInstall(Context context) {
        if (context instanceof Activity) {
            DownloadGuard.acquire((Activity) context);
        }
    }

    public static void stop() {
        DownloadGuard.release();
    }
}
