// Stand-in for the Umeng push agent: registration hands out a device token made on this machine (a random UUID kept in preferences); no push server is contacted.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/**
 * Entry point of the push SDK. Keeps the handlers the app installs and the device token.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_TOKEN = "device_token";
    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Records the app key and secret before the full initialization. */
    public static void setup(Context context, String appKey, String appSecret) {
        getInstance(context);
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    /** How many notifications may be shown at once; 0 means no limit. */
    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** Marks the app as started for push statistics. */
    public void onAppStart() {
    }

    /**
     * Registers this installation and reports its device token at once. The token is made here
     * the first time and kept, so later registrations report the same one.
     */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = prefs();
        String token = prefs.getString(KEY_TOKEN, "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        callback.onSuccess(token);
    }

    /** The device token of an earlier registration, or "" before the first one. */
    public String getRegistrationId() {
        return prefs().getString(KEY_TOKEN, "");
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
