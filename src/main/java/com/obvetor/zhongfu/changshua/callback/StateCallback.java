/*
 * Three-way outcome callback: implementers react to success, failure or cancellation.
 */
package com.obvetor.zhongfu.changshua.callback;

public interface StateCallback {
    void onSuccess();
    void onFailure();
    void onCancel();
}
