package com.obvetor.zhongfu.changshua.common.mvp;

/**
 * Creates the LifecycleHandler that XActivity and BaseFragment forward their lifecycle calls to.
 * Nothing in the app hooks into those calls, so the handler it builds does nothing.
 */
public class ActivityLifecycleFactory {

    /**
     * Handler for an activity.
     */
    public static LifecycleHandler create() {
        return new LifecycleHandler() {
            @Override
            public void create() {
            }

            @Override
            public void start() {
            }

            @Override
            public void pause() {
            }

            @Override
            public void stop() {
            }

            @Override
            public void destroy() {
            }

            @Override
            public void release() {
            }

            @Override
            public void resume() {
            }
        };
    }

    /**
     * Handler for a fragment; the same as create().
     */
    public static LifecycleHandler createLifecycleHandler() {
        return create();
    }
}
