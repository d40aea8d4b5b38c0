// Stand-in for the AMap location SDK: there is no positioning device here, so each start reports one "no location" failure to the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Location client. Each {@link #startLocation()} hands the listener one failed result on the main
 * thread, unless the client is stopped first.
 */
public class AMapLocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(new AMapLocation(0, 0, "",
                    AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败：本机没有可用的定位来源"));
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Tells the SDK whether the privacy terms were shown and whether they include it. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** Tells the SDK whether the user agreed to the privacy terms. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(reportTask);
        mainHandler.post(reportTask);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(reportTask);
    }

    /** Releases the client; it reports nothing afterwards. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
