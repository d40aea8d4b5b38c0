// Stand-in for BannerViewPager (zhpan): unit helper of the banner library.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

/**
 * Unit conversion.
 */
public class BannerUtils {

    /** dp to pixels, with the system display density. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
