/*
 * Lifecycle callbacks for a helper; BaseFragment creates one on demand and calls only release(),
 * from onDestroyView.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

public interface LifecycleHandler {

    /**
     * 创建
     */
    void create();

    /**
     * 开始
     */
    void start();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止
     */
    void stop();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 释放
     */
    void release();

    /**
     * 活跃
     */
    void resume();

}
