package com.obvetor.zhongfu.changshua.common.mvp;

/**
 * A presenter bound to a view; XActivity attaches it when it is created and detaches it in
 * onDestroy.
 */
public interface MvpPresenter<V> {

    /**
     * Attach Activity ui
     *
     * @param view Activity or fragment
     */
    void attachView(V view);

    /**
     * detach ui
     */
    void detachView();
}
