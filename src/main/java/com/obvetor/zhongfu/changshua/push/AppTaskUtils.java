/*
 * Reads ActivityManager's running task and process lists to tell whether a package is in front, an
 * activity class roots a task, or a named process is running. Each method takes a new snapshot per
 * call and keeps no state. PushHelper uses getForegroundState to choose how a tapped notification
 * opens its screen.
 */
package com.obvetor.zhongfu.changshua.push;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class AppTaskUtils {
    /***
     * 获取应用程序的当前状态，在前台，在后台还是未运行
     *
     * @param context
     * @param packageName
     * @return 0：未运行，1：前台，2：后台
     */
    public static int getForegroundState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 20 tasks are read, and index 0 is taken as the one in front.
        List<ActivityManager.RunningTaskInfo> runningTask = am.getRunningTasks(20);
        if (runningTask.isEmpty()) {
            return 0;// 未运行
        }
        // If the first task's top activity belongs to packageName the result is 1; if a match
        // shows up only later, say at index 3, the loop returns 2.
        if (runningTask.get(0).topActivity.getPackageName().equals(packageName)) {//前台
            return 1;
        }
        for (ActivityManager.RunningTaskInfo rti : runningTask) {
            if (rti.topActivity.getPackageName().equals(packageName)) { //后台
                return 2;
            }
        }
        return 0;// 未运行
    }

    /***
     * 判断Activity是否处于运行时状态
     *
     * @param context
     * @param activityClass
     * @return
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // An activity the package manager can't resolve gives false before any task is read.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //最多获取10个正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Matches only when the class is the base activity of one of up to 10 tasks; the
                // same class higher in a task's stack does not count.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

    /***
     * 判断进程是否处于运行状态
     *
     * @param context
     * @param processName 进程名
     * @return
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();// 获取运行的进程
        boolean flag = false;
        // The loop does not stop at a match; the result is true if any process name equals
        // processName exactly.
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.processName.equals(processName)) {//判断进程名
                flag = true;
            }
        }
        return flag;
    }
}
