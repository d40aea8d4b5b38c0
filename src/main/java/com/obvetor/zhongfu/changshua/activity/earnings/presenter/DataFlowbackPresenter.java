package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.DataFlowbackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GDataFlowbackModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.GFlowbackAmountModel;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * Both calls post a JSON body and pass a non-null data payload to the view. getView() must be
 * non-null when a call starts, because the request tag reads its local class name.
 */
public class DataFlowbackPresenter extends WeakPresenter<DataFlowbackActivity> {
    public void fetchFlowbackAmount(String postJson) {
        c.e.a.j.c_2<GFlowbackAmountModel> request = c.e.a.a_2
                .<GFlowbackAmountModel>q(ApiUrls.FLOWBACK_AMOUNT_URL)
                .tag(getView().getLocalClassName())
                .upJson_2(postJson);

        request.execute(new ResponseCallback<GFlowbackAmountModel>() {
            @Override
            public void b(Response<GFlowbackAmountModel> response) {
                super.b(response);
                // Only an ApiException carries a server error bean, so other failures show no
                // toast here.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GFlowbackAmountModel> response) {
                // Code 1 is the only success value; any other code toasts the server message. A
                // success with null data returns without updating the view. response.body() is
                // dereferenced without a check.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                   return;
                } else {
                    getView().showAmountSummary(response.body().getData());
                }
            }

            @Override
            public void d() {
                super.d();
                // After the base call, the view is always told onRequestFailed here.
                getView().onRequestFailed();
            }

            @Override
            public void e(c.e.a.j.e.d_2<GFlowbackAmountModel, ? extends c.e.a.j.e.d_2> response) {
                super.e(response);
            }
        });

    }

    /**
     * Same handling as fetchFlowbackAmount, except a non-null payload goes to showRecords.
     */
    public void fetchDataFlowback(String postJson) {
        c.e.a.j.c_2<GDataFlowbackModel> request = c.e.a.a_2
                .<GDataFlowbackModel>q(ApiUrls.FLOWBACK_DATA_URL)
                .tag(getView().getLocalClassName())
                .upJson_2(postJson);

        request.execute(new ResponseCallback<GDataFlowbackModel>() {
                            @Override
                            public void b(Response<GDataFlowbackModel> response) {
                                super.b(response);
                                if (response.getException() instanceof ApiException) {

                                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                                }
                            }

                            @Override
                            public void c(Response<GDataFlowbackModel> response) {
                                if (response.body().getCode() != 1) {
                                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                                } else if (response.body().getData() == null) {
                                    return;
                                } else {
                                    getView().showRecords(response.body().getData());
                                }
                            }

                            @Override
                            public void d() {
                                super.d();
                                getView().onRequestFailed();
                            }

                            @Override
                            public void e(c.e.a.j.e.d_2<GDataFlowbackModel, ? extends c.e.a.j.e.d_2> response) {
                                super.e(response);
                            }
                        }

        );
    }
}
