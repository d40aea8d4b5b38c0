package com.obvetor.zhongfu.changshua.common.mvp;

import android.app.Activity;

/**
 * Hooks around ActivityLauncher.start(). onStartError also receives exceptions thrown from
 * onBeforeStart or onAfterStart.
 */
public interface ActivityStartCallback {


    /**
     * before start an activity
     *
     * @param startingActivity
     *         sender activity
     * @param targetClass
     *         target
     */
    void onBeforeStart(Activity startingActivity, Class<?> targetClass);

    /**
     * after {@link android.content.Context#startActivity(Intent)} and {@link Activity#startActivityForResult(Intent, int)},
     * {@link Activity#overridePendingTransition(int, int)}
     *
     * @param startingActivity
     *         sender activity
     * @param targetClass
     *         target
     */
    void onAfterStart(Activity startingActivity, Class<?> targetClass);

    /**
     * when a error was happened
     *
     * @param startingActivity
     *         sender activity
     * @param targetClass
     *         target
     * @param e
     *         error
     */
    void onStartError(Activity startingActivity, Class<?> targetClass, Throwable e);



}
