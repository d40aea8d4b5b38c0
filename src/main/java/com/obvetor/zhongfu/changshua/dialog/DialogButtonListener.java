/*
 * Callback pair for two-button dialogs, one method per button, each given the clicked view.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.view.View;

/**
 * 公用的dialog按钮事件接口
 */
public interface DialogButtonListener {

    void onLeftClick(View v);
    void onRightClick(View v);

}
