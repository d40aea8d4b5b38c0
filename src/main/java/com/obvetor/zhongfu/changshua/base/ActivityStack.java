package com.obvetor.zhongfu.changshua.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the screens of one multi-step flow (machine transfer, recall, withdrawal). A screen
 * pushes itself when it opens, and finishAll closes every pushed screen at once. It is kept apart
 * from manager.AppManager, which tracks every screen including the main one, so that leaving a
 * flow does not close the main screen.
 */
public class ActivityStack {

    private static final Stack<Activity> activities = new Stack<>();

    /**
     * 添加Activity到堆栈
     */
    public static void push(Activity activity) {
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
