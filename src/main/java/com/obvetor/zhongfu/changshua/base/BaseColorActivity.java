package com.obvetor.zhongfu.changshua.base;

/**
 * Base of the business-warning list screens (coloured title bar). Like BaseActivity, but every
 * subclass supplies initData(), which onCreate calls after init().
 */
public abstract class BaseColorActivity extends BaseActivity {

    @Override
    protected abstract void initData();

    /** Same as showLoading. */
    public void showLoadingDialog() {
        showLoading();
    }

    /** Same as dismissLoading. */
    public void dismissLoadingDialog() {
        dismissLoading();
    }
}
