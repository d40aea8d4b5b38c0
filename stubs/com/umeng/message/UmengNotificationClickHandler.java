// Stand-in for the Umeng push SDK: base class for handling taps on push notifications (no notifications arrive here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Called when the user taps or dismisses a push notification; the app overrides what it needs.
 */
public class UmengNotificationClickHandler {

    /** The notification asks to open the app. */
    public void launchApp(Context context, UMessage msg) {
    }

    /** The notification asks to open a given screen. */
    public void openActivity(Context context, UMessage msg) {
    }

    /** The notification was swiped away. */
    public void dismissNotification(Context context, UMessage msg) {
    }
}
