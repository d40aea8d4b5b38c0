/*
 * Sends two JSON POST requests for the transaction details screen and hands each decoded response
 * to the attached activity. Both load methods follow the same path: build an OkGo post to a URL
 * from ApiUrls, tag it with the activity's local class name and upload the caller's JSON string as
 * the body. The callback then checks the status code, skips a null data block and passes the data
 * to the view. The two loads are independent and may run at the same time, and only the details
 * request tells the view when it ends.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.TransationDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTransationDetailsModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTransationModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class TransactionDetailsPresenter extends WeakPresenter<TransationDetailsActivity> {

    /**
     * 获取交易统计
     */
    public void loadTransactions(String json) {
        // The tag groups the request under the activity's class name, so OkGo's cancelTag with
        // that name cancels it. getView() is called while the request is built, so a view must be
        // attached when this method runs.
        OkGo.<GTransationModel>post(ApiUrls.transactionListUrl)
                .tag(getView().getLocalClassName())
                .upJson(json)
                .execute(new ResponseCallback<GTransationModel>() {

                    // Adds nothing beyond the base callback.
                    @Override
                    public void onStart(Request<GTransationModel, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<GTransationModel> response) {
                        // Only code 1 counts as success. Any other code shows the server's message
                        // as a long toast and leaves the view unchanged, so a body with code 0 and
                        // message "x" only toasts "x".
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        // A success with no data shows nothing and no toast, so the view keeps
                        // what it already had.
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showCashSummary(response.body().getData());
                    }

                    @Override
                    public void onError(Response<GTransationModel> response) {
                        super.onError(response);
                        // Only an ApiException carries an error bean whose message is shown. Other
                        // failures go only to the base class handling.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    // Does not notify the view, so the view is not told when the summary request
                    // ends, unlike in loadTransactionDetails.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     *
     * 获取交易统计详情
     */
    public void loadTransactionDetails(String json) {
        OkGo.<GTransationDetailsModel>post(ApiUrls.transactionDetailsUrl)
                .tag(getView().getLocalClassName())
                .upJson(json)
                .execute(new ResponseCallback<GTransationDetailsModel>() {

                    @Override
                    public void onStart(Request<GTransationDetailsModel, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<GTransationDetailsModel> response) {
                        // Same rule as the summary: only code 1 is success, and anything else
                        // toasts the message.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        // Success with null data returns quietly, and onFinish still runs
                        // afterwards.
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showDetails(response.body().getData());
                    }

                    @Override
                    public void onError(Response<GTransationDetailsModel> response) {
                        super.onError(response);
                        // Only an ApiException's message is toasted; other failures reach only the
                        // base handler.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after either onSuccess or onError, so the view hears
                        // that the request ended in both cases.
                        getView().onRequestFinished();
                    }
                });
    }
}
