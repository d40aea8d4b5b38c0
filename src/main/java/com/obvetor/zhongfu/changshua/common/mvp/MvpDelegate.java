/*
 * Contract an activity fills in: build its presenter, name its layout, load its data.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

import android.os.Bundle;

/**
 * desc   : mvp
 */
public interface MvpDelegate<P> {

    P createPresenter();

    int getLayoutId();

    void initData(Bundle savedInstanceState);

}
