/*
 * Flags calls that arrive under 800 ms after the previous call, and each call resets the reference
 * time.
 */
package com.obvetor.zhongfu.changshua.util;

public class ClickThrottle {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 800;
        lastClickTime = time;
        return fast;
    }
}
