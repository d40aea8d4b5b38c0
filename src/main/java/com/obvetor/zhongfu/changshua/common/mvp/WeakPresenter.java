/*
 * Presenter base that holds its view through a WeakReference, so it won't keep the view alive.
 * getView() returns null before attach, after detach, or once the view is collected.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

import java.lang.ref.WeakReference;

public class WeakPresenter<V extends MvpDelegate> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void detachView() {
        if (viewRef.get() != null) {
            viewRef.clear();
        }
        viewRef = null;
    }

    @Override
    public void attachView(V v) {
        viewRef = new WeakReference<>(v);
    }


    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
