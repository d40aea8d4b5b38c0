/*
 * Stores a boolean theme flag in preferences and sets it from the current date.
 */
package com.obvetor.zhongfu.changshua.util;

/**
 * Describe:换肤状态
 */

public class ThemeStatusUtil {
    public static boolean isThemeStatus() {
        return PrefsHelper.getBoolean("themStatus_cs2");
    }

    public static void setThemeStatus(boolean themStatus) {
        PrefsHelper.putBoolean("themStatus_cs2", themStatus);
    }

    public static void updateThemeStatusByDate() {
        // The date parts come from DateUtils as strings; non-numeric text throws
        // NumberFormatException.
        int year = Integer.parseInt(DateUtils.getCurrentYear());
        int monthOfYear = Integer.parseInt(DateUtils.getMonthOfYear());
        int dayOfMonth = Integer.parseInt(DateUtils.getDayOfMonth());
        // The flag becomes true only within one fixed window spanning the end of one month and the
        // start of the next. Every other day, each call resets it to false.
        if (year == 2022 && monthOfYear == 9 && dayOfMonth >= 28) {
            ThemeStatusUtil.setThemeStatus(true);
        }
        else if (year == 2022 && monthOfYear == 10 && dayOfMonth <= 7) {
            ThemeStatusUtil.setThemeStatus(true);
        }
        else {
            ThemeStatusUtil.setThemeStatus(false);
        }
    }
}
