package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import c.e.a.a_2;
import c.e.a.j.c_2;
import c.e.a.j.e.d_2;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivationRateLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * Loads the activation-rate list for ActivationRateLowerActivity. It posts to the same
 * ACTIVATION_RATE_LIST endpoint as ActivationRatePresenter but tags the request with the
 * activity's local class name.
 */
public class ActivationRateLowerPresenter extends WeakPresenter<ActivationRateLowerActivity> {

    /**
     * Unlike the fragment's list load, this method calls showLoading() in e() and dismissLoading()
     * in d() itself.
     */
    public void loadLowerActivationRate(String content) {
        c_2 request = a_2.q(ApiUrls.ACTIVATION_RATE_LIST).tag(getView().getLocalClassName());
        request.upJson_2(content).execute(new ResponseCallback<GActivationRateListModel>() {
            @Override
            public void b(Response<GActivationRateListModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GActivationRateListModel> response) {
                // A code other than 1 toasts the message and stops. Null data under code 1 is
                // ignored without a toast.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    return;
                }

                getView().onDataLoaded(response.body().getData());
            }

            @Override
            public void d() {
                super.d();
                getView().dismissLoading();
            }

            @Override
            public void e(d_2<GActivationRateListModel, ? extends d_2> response) {
                super.e(response);
                getView().showLoading();
            }
        });
    }


}
