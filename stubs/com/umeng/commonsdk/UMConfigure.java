// Stand-in for the Umeng common SDK configuration: keeps the app key and channel given at init; no analytics service is contacted.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Holds the settings the app hands to the Umeng SDK. Nothing is sent anywhere.
 */
public class UMConfigure {

    /** Device type of a phone, passed to {@link #init}. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    /** Turns the SDK's own logging on or off. */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Records the app key and channel before the user has agreed to the privacy terms. */
    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /** Records the app key and channel for the full initialization. */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
