/*
 * Converts density-independent pixel values to screen pixels using the display density.
 */
package net.torrilor.roundview.util;

import android.content.Context;

public class DensityUtils {

    public static float dpToPx(Context mContext, float dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.0 yields 20 px.
        float px = dp * scale;
        return px;
    }

}
