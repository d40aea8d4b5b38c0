package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

/**
 * App version, device and system facts for version checks, feedback and location.
 */
public class AppInfoUtils {

    /**
     * The installed version code, compared with the server's versionNo; 0 if the package is not
     * found.
     */
    public static int getVersionCode(Activity activity) {
        PackageInfo info = getPackageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed version name, e.g. "1.2.3"; "" if the package is not found.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Activity activity) {
        return getVersionName(activity);
    }

    /**
     * Device model, e.g. "Pixel 6".
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Android release, e.g. "13".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isGpsEnabled(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
