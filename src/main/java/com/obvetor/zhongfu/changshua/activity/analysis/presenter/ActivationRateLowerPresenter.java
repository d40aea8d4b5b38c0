/*
 * Loads the lower-level activation-rate list for ActivationRateLowerActivity by posting a
 * caller-built JSON string and routing the reply to the view. A failure that carries an
 * ApiException toasts that exception's error message. A reply whose code is not 1 toasts the
 * server message. Only a code-1 reply with non-null data reaches onDataLoaded().
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivationRateLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivationRateLowerPresenter extends WeakPresenter<ActivationRateLowerActivity> {

    /**
     * Unlike the fragment's list load, this method calls showLoading() in onStart() and dismissLoading()
     * in onFinish() itself.
     */
    public void loadLowerActivationRate(String content) {
        // OkGo can cancel requests by tag. Tagging with the activity's local class name puts this
        // request in the same group as any other request carrying that name.
        PostRequest request = OkGo.post(ApiUrls.ACTIVATION_RATE_LIST).tag(getView().getLocalClassName());
        request.upJson(content).execute(new ResponseCallback<GActivationRateListModel>() {
            @Override
            public void onError(Response<GActivationRateListModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActivationRateListModel> response) {
                // A code other than 1 counts as failure even when the HTTP call succeeded. For
                // example, code 0 toasts the server message and the view receives nothing.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A code-1 reply with null data returns without a toast, and onFinish() still
                // dismisses the loading.
                if (response.body().getData() == null) {
                    return;
                }

                getView().onDataLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onStart(Request<GActivationRateListModel, ? extends Request> response) {
                super.onStart(response);
                getView().showLoading();
            }
        });
    }


}
