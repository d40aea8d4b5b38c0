package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.content.Context;

/**
 * dp to pixel conversion, rounded to the nearest pixel: 16 dp at density 1.5 gives 24 px, 10.5 dp
 * at density 3 gives 32 px (31.5 rounds up).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Screen width in pixels, as SystemUtil.getScreenWidth reports it.
     */
    public static int getScreenWidth(Activity activity) {
        return SystemUtil.getScreenWidth(activity);
    }
}
