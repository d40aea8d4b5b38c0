/*
 * Drives the activation-rate screen of ActivationRateFragment through two requests that share one
 * loading indicator. loadActivationRateNum() GETs the count for a copartner, shows loading in
 * onStart() and hands control to the fragment's requestPage() in onFinish().
 * loadActivationRateList() POSTs a JSON body and dismisses loading in onFinish(). Both requests
 * carry the fragment's tag and follow the same reply rules: an ApiException failure toasts its
 * error message, a code other than 1 toasts the server message, and null data is dropped silently.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.fragment.ActivationRateFragment;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateNumModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivationRatePresenter extends WeakPresenter<ActivationRateFragment> {

    /**
     * Posts content as a JSON body. This method's onStart() never calls showLoading(), yet its onFinish() calls
     * dismissLoading(). The loading shown in loadActivationRateNum's onStart() is not dismissed there,
     * because that method's onFinish() calls requestPage() instead.
     */
    public void loadActivationRateList(String content) {
        // The tag comes from the fragment's getTag(), the same value that loadActivationRateNum()
        // uses, so OkGo can cancel both requests together by that tag.
        PostRequest request = OkGo.post(ApiUrls.ACTIVATION_RATE_LIST).tag(getView().getTag());
        request.upJson(content).execute(new ResponseCallback<GActivationRateListModel>() {
            @Override
            public void onError(Response<GActivationRateListModel> response) {
                super.onError(response);
                // Only an ApiException carries an error bean to toast. Any other exception gets no
                // toast here and is left to super.onError().
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActivationRateListModel> response) {
                // Only code 1 is treated as success. Any other code toasts the message and skips
                // onListLoaded(), but onFinish() still dismisses loading.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    return;
                }

                getView().onListLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onStart(Request<GActivationRateListModel, ? extends Request> response) {
                // Apart from super, onStart() does nothing, so a list load started on its own
                // shows no loading indicator.
                super.onStart(response);
            }
        });
    }


    /**
     * Fetches the count for one copartner, sent as the copartnerId query parameter. The data goes
     * to onNumLoaded() only when the code is 1 and the data is non-null.
     */
    public void loadActivationRateNum(String copartnerId) {
        GetRequest request = OkGo.get(ApiUrls.ACTIVATION_RATE_NUM).tag(getView().getTag());
        request.params("copartnerId", copartnerId).execute(new ResponseCallback<GActivationRateNumModel>() {
            @Override
            public void onError(Response<GActivationRateNumModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActivationRateNumModel> response) {
                // This uses the same code rule as the list load: a code other than 1 toasts the
                // message and skips onNumLoaded().
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A code-1 reply with a null payload returns quietly, and the requestPage() call
                // in onFinish() still follows.
                if (response.body().getData() == null) {
                    return;
                }

                getView().onNumLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs in onFinish(), not in onSuccess(), so requestPage() does not depend on the code or
                // null-data checks above.
                getView().requestPage();
            }

            @Override
            public void onStart(Request<GActivationRateNumModel, ? extends Request> response) {
                super.onStart(response);
                getView().showLoading();
            }
        });

    }

}
