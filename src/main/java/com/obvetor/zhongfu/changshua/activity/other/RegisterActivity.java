/*
 * A registration screen that only supplies its layout; init and afterInit do nothing.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;

//注册
public class RegisterActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void afterInit() {

    }

}
