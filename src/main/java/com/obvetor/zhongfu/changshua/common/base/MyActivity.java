/*
 * Abstract base activity that adds nothing to XActivity's presenter, binding and lifecycle
 * handling beyond two private flags and a finish that only calls the parent.
 */
package com.obvetor.zhongfu.changshua.common.base;

import com.obvetor.zhongfu.changshua.common.mvp.MvpPresenter;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;

/**
 * desc   : 自定义activity
 */
public abstract class MyActivity<P extends MvpPresenter> extends XActivity<P> {

    private boolean swipeEnabled = true;
    private boolean isLoading = false;

    @Override
    public void finish() {
        super.finish();
    }
}
