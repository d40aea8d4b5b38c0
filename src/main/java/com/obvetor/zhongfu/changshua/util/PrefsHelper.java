/*
 * Static wrapper over the private "config" SharedPreferences file that uses one shared editor,
 * with every write committed at once. init must run before any other method.
 */
package com.obvetor.zhongfu.changshua.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;


    public static void init(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * rebuild 标记未置为 false 时清空全部配置
     */
    public static void clearIfRebuild() {
        // A missing key reads as true, so the first call on a fresh or wiped file clears
        // everything and stores false; later calls do nothing until rebuild is set to true again.
        if (getBooleanDefaultTrue("rebuild")) {
            editor.clear();
            // This value survives the clear above, because on commit the editor applies clear
            // before the queued puts.
            editor.putBoolean("rebuild", false);
            editor.commit();
        }
    }

    /**
     * 清空全部配置
     */
    public static void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        // Writes empty strings instead of removing the keys; getString returns "" either way.
        putString("cookie", "");
        putString("lastLoginTime", "");
        putString("other", "");
        putString("BrowseTag", "");
        putString("recommendCode", "");
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    private static boolean getBooleanDefaultTrue(String key) {
        return prefs.getBoolean(key, true);
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }
}
