// Stand-in for the Umeng push SDK: base class for handling received messages (no messages arrive here).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Called for each received push message; the app overrides what it needs.
 */
public class UmengMessageHandler {

    /** A custom (pass-through) message arrived. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** A notification message arrived. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /** Builds the notification to show; null means the default layout. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
