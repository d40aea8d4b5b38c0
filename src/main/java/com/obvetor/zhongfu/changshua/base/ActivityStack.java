package com.obvetor.zhongfu.changshua.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Stack of the screens of one multi-step flow (machine transfer, recall, withdrawal). A screen
 * pushes itself when it opens, and finishAll closes every pushed screen at once. It is kept apart
 * from manager.AppManager, which tracks every screen including the main one, so that leaving a
 * flow does not close the main screen.
 */
public class ActivityStack {

    private static final Stack<Activity> activities = new Stack<>();

    private static boolean callbacksRegistered;

    /**
     * 添加Activity到堆栈
     */
    public static void push(Activity activity) {
        if (!callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    activities.remove(a);
                }
            });
            callbacksRegistered = true;
        }
        activities.add(activity);
    }

    /**
     * Same as push.
     */
    public static void addActivity(Activity activity) {
        push(activity);
    }

    /**
     * 结束所有已添加的Activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Same as finishAll.
     */
    public static void finishAllActivity() {
        finishAll();
    }
}
