package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar helpers. "dark" means dark icons and text on the bar (for light backgrounds); false
 * gives light icons. A transparent bar lets the content draw behind it, as the full-screen headers
 * expect.
 */
public class StatusBarUtil2 {

    /**
     * Makes the bar transparent and lays the content out behind it. The icon colour is kept.
     */
    public static void transparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucent(Activity activity) {
        transparentStatusBar(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        transparentStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        transparentStatusBar(activity);
    }

    public static void setStatusBar(Activity activity) {
        transparentStatusBar(activity);
    }

    /**
     * Switches the icon colour only. Light-bar icons need API 23; below that the icons stay light.
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Sets the icon colour and, when transparent is true, also makes the bar transparent.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, boolean transparent) {
        if (transparent) {
            transparentStatusBar(activity);
        }
        setDarkMode(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark, boolean transparent) {
        setStatusBarMode(activity, dark, transparent);
    }

    /**
     * Immersive bar: transparent, with the given icon colour.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark, true);
    }

    public static void init(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark, true);
    }

    public static void applyStatusBar(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark, true);
    }

    /**
     * Solid bar in the colour resource colorRes, with the given icon colour. The content stays
     * below the bar.
     */
    public static void setStatusBarColor(Activity activity, boolean dark, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        setDarkMode(activity, dark);
    }

    /**
     * Height of the status bar in pixels, or -1 when the system does not define it.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return -1;
    }
}
