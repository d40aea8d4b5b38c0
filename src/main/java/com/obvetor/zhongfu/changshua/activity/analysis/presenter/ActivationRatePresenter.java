package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import c.e.a.a_2;
import c.e.a.j.b_2;
import c.e.a.j.c_2;
import c.e.a.j.e.d_2;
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

/**
 * Loads the activation-rate count and list for ActivationRateFragment. Both requests carry the
 * fragment's tag, and every callback reaches the fragment through getView().
 */
public class ActivationRatePresenter extends WeakPresenter<ActivationRateFragment> {

    /**
     * Posts content as a JSON body. This method's e() never calls showLoading(), yet its d() calls
     * dismissLoading(). The loading shown in loadActivationRateNum's e() is not dismissed there,
     * because that method's d() calls requestPage() instead.
     */
    public void loadActivationRateList(String content) {
        c_2 request = a_2.q(ApiUrls.ACTIVATION_RATE_LIST).tag(getView().getTag());
        request.upJson_2(content).execute(new ResponseCallback<GActivationRateListModel>() {
            @Override
            public void b(Response<GActivationRateListModel> response) {
                super.b(response);
                // Only an ApiException carries an error bean to toast. Any other exception gets no
                // toast here and is left to super.b().
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GActivationRateListModel> response) {
                // Any code other than 1 toasts the server's message and skips the view. A code of
                // 1 with null data is dropped without a toast.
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
            public void d() {
                super.d();
                getView().dismissLoading();
            }

            @Override
            public void e(d_2<GActivationRateListModel, ? extends d_2> response) {
                super.e(response);
            }
        });
    }


    /**
     * Sends copartnerId as a request parameter.
     */
    public void loadActivationRateNum(String copartnerId) {
        b_2 request = a_2.f(ApiUrls.ACTIVATION_RATE_NUM).tag(getView().getTag());
        request.params("copartnerId", copartnerId).execute(new ResponseCallback<GActivationRateNumModel>() {
            @Override
            public void b(Response<GActivationRateNumModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GActivationRateNumModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    return;
                }

                getView().onNumLoaded(response.body().getData());
            }

            @Override
            public void d() {
                super.d();
                // This runs in d(), not in c(), so requestPage() does not depend on the code or
                // null-data checks above.
                getView().requestPage();
            }

            @Override
            public void e(d_2<GActivationRateNumModel, ? extends d_2> response) {
                super.e(response);
                getView().showLoading();
            }
        });

    }

}
