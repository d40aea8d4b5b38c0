// Stand-in for the JY face SDK: its log helper, writing to Android's log.
package com.jyface.so;

/**
 * Debug and error logging of the face SDK.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
