/*
 * Keeps a process-wide stack of open activities behind a lazily created singleton. The stack is a
 * static field, so every caller shares it. addActivity creates the stack on first use;
 * removeActivity and finishAllActivities use it directly, so addActivity must have run before
 * them. exitApp finishes every tracked activity and then ends the process.
 */
package com.obvetor.zhongfu.changshua.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Stack;

/**
 * 单例模式实现
 */
public class AppManager {

    private static AppManager instance;

    private static Stack<Activity> activities;

    private AppManager() {
    }

    /**
     * Double-checked creation: the second null test under the class lock stops two threads from
     * both building an instance.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }
    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            // Exits the process with status 0 once the activities have been finished; any
            // exception is only logged.
            System.exit(0);
        } catch (Exception e) {
            Log.e("AppManage", "AppExit Error" + e);
        }
    }
    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
        activities.size();
    }
    /**
     * 移除指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }
    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activities.size() > 0) {
            // finish() does not remove entries from this stack, so the index loop visits each one
            // and skips nulls; the clear below then empties it.
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) != null)
                    activities.get(i).finish();
            }
        }
        activities.clear();
    }
}
