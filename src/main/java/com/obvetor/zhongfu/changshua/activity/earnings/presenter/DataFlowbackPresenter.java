/*
 * Fetches two data sets for DataFlowbackActivity: an amount summary and a record list, each posted
 * as a caller-built JSON string to its own endpoint. Both use one callback pattern. An
 * ApiException error shows its message in a toast, and a success with a code other than 1 shows
 * the server message. Null data is ignored; otherwise the data goes to showAmountSummary or
 * showRecords. onRequestFailed is called at the end of each request, whatever the outcome.
 */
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class DataFlowbackPresenter extends WeakPresenter<DataFlowbackActivity> {
    public void fetchFlowbackAmount(String postJson) {
        // The JSON string is sent as the body unchanged, and the tag is the view's class name,
        // under which OkGo can cancel requests as a group.
        PostRequest<GFlowbackAmountModel> request = OkGo
                .<GFlowbackAmountModel>post(ApiUrls.FLOWBACK_AMOUNT_URL)
                .tag(getView().getLocalClassName())
                .upJson(postJson);

        request.execute(new ResponseCallback<GFlowbackAmountModel>() {
            @Override
            public void onError(Response<GFlowbackAmountModel> response) {
                super.onError(response);
                // Only an ApiException yields a message here; other exception types get no toast
                // from this method.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GFlowbackAmountModel> response) {
                // A body code of 1 counts as success; any other code is shown as a toast, and no
                // data reaches the view.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                   // Code 1 with null data leaves the view unchanged and shows no message.
                   return;
                } else {
                    getView().showAmountSummary(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so onRequestFailed is reached even when data
                // was shown.
                getView().onRequestFailed();
            }

            @Override
            public void onStart(Request<GFlowbackAmountModel, ? extends Request> response) {
                super.onStart(response);
            }
        });

    }

    public void fetchDataFlowback(String postJson) {
        PostRequest<GDataFlowbackModel> request = OkGo
                .<GDataFlowbackModel>post(ApiUrls.FLOWBACK_DATA_URL)
                .tag(getView().getLocalClassName())
                .upJson(postJson);

        // Same handling as fetchFlowbackAmount, with the records going to showRecords.
        request.execute(new ResponseCallback<GDataFlowbackModel>() {
                            @Override
                            public void onError(Response<GDataFlowbackModel> response) {
                                super.onError(response);
                                if (response.getException() instanceof ApiException) {

                                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                                }
                            }

                            @Override
                            public void onSuccess(Response<GDataFlowbackModel> response) {
                                if (response.body().getCode() != 1) {
                                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                                } else if (response.body().getData() == null) {
                                    return;
                                } else {
                                    getView().showRecords(response.body().getData());
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().onRequestFailed();
                            }

                            @Override
                            public void onStart(Request<GDataFlowbackModel, ? extends Request> response) {
                                super.onStart(response);
                            }
                        }

        );
    }
}
