/*
 * Builds and starts an Android activity launch through a fluent chain: from(activity) makes a
 * launcher, the put methods fill an extras Bundle, setTarget picks the class and start() sends the
 * Intent. A negative request code, the default -1, starts a plain activity, and any other value
 * starts it for a result. A callback held in a static field, and so shared by every launcher,
 * hears about each launch before, after and on error.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import androidx.core.app.ActivityOptionsCompat;

public class ActivityLauncher {

    private Activity activity;
    private int requestCode = -1;
    private int enterAnim = SentinelValues.unsetCode;
    private int exitAnim = SentinelValues.unsetIndex;
    private Class<?> targetClass;
    private ActivityOptionsCompat options;
    private Intent intent;
    private Bundle extras;
    /**
     * Static, so whatever callback is set here applies to every launcher and not to one chain.
     */
    private static ActivityStartCallback listener;

    private ActivityLauncher() {
        intent = new Intent();
    }

    /**
     * Creates the Bundle on first use, so start() always attaches extras, even an empty Bundle
     * when nothing was put.
     */
    private Bundle ensureExtras() {
        if (extras == null) {
            extras  = new Bundle();
        }
        return extras;
    }

    public static ActivityLauncher from(Activity activity) {
        ActivityLauncher activityLauncher = new ActivityLauncher();
        activityLauncher.activity = activity;
        return activityLauncher;
    }


    public void start() {
        try {
            // With no activity or target class the launch is skipped without any callback call.
            if (intent == null || activity == null ||
                    targetClass == null) {
                return;
            }
            if (listener != null) {
                listener.onBeforeStart(activity, targetClass);
            }
            intent.setClass(activity, targetClass);
            intent.putExtras(ensureExtras());
            if (options != null) {
                // options is never assigned, so this branch is not taken
                throw new NullPointerException();
            }else {
                // The default -1 takes the first branch; withRequestCode(0) takes the second and
                // calls startActivityForResult with 0.
                if (requestCode < 0) {
                    activity.startActivity(intent);
                }else {
                    activity.startActivityForResult(intent, requestCode);
                }
            }

            // The transition is overridden only when both animation values are above zero, so one
            // unset value skips it.
            if (enterAnim > 0 && exitAnim > 0) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
            if (listener != null) {
                listener.onAfterStart(activity, targetClass);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onStartError(activity, targetClass, e);
            }
        }
    }

    public ActivityLauncher putBoolean2(String key, boolean value) {
        ensureExtras().putBoolean(key, value);
        return this;
    }

    public ActivityLauncher putInt2(String key, int value) {
        ensureExtras().putInt(key, value);
        return this;
    }

    public ActivityLauncher putSerializable2(String key, Serializable value) {
        ensureExtras().putSerializable(key, value);
        return this;
    }

    public ActivityLauncher putString2(String key, String value) {
        ensureExtras().putString(key, value);
        return this;
    }

    public ActivityLauncher withRequestCode(int code) {
        this.requestCode = code;
        return this;
    }

    // Names other screens use for the members above.

    public static ActivityLauncher with(Activity activity) {
        return from(activity);
    }

    public ActivityLauncher target(Class<?> targetClass) {
        return setTarget(targetClass);
    }

    public ActivityLauncher putString(String key, String value) {
        return putString2(key, value);
    }

    /**
     * Same as putString: the value is stored as a String extra.
     */
    public ActivityLauncher putExtra(String key, String value) {
        return putString2(key, value);
    }

    public ActivityLauncher putInt(String key, int value) {
        return putInt2(key, value);
    }

    public ActivityLauncher putSerializable(String key, Serializable value) {
        return putSerializable2(key, value);
    }

    public ActivityLauncher requestCode(int code) {
        return withRequestCode(code);
    }

    public ActivityLauncher setRequestCode(int code) {
        return withRequestCode(code);
    }

    public void launch() {
        start();
    }


    public ActivityLauncher setTarget(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }



}
