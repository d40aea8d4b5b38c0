/*
 * Loads a fragment's transaction statistics and transaction list through two POST requests, and
 * passes the results to the view. loadTransactionCount sends no body and shows the loading dialog
 * when it starts. Its finish always asks the view to request the list, whether it succeeded or
 * failed. loadTransactionList uploads the caller's JSON and closes the dialog when it finishes, so
 * one dialog covers both requests when the statistics call comes first. Both success handlers
 * follow the same order: a null body gives a generic toast, a code other than 1 shows the server
 * message, null data is ignored, and anything else reaches the view.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.fragment.TransactionAnalysisFragment;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisNumModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

/**
 * 交易分析
 */
public class TransactionAnalysisPresenter extends WeakPresenter<TransactionAnalysisFragment> {
    /**
     * 请求交易分析列表
     */
    public void loadTransactionList(String json) {
        // The request is tagged with the view's tag, the same tag the statistics request uses, so
        // OkGo can cancel both together by that tag.
        PostRequest request = (PostRequest) OkGo.post(ApiUrls.TRANSACTION_ANALYSIS_LIST).tag(getView().getTag());
        // The caller's JSON string is sent as the request body exactly as given; nothing here
        // checks it.
        request.upJson(json);
        request.execute(new ResponseCallback<GTransactionAnalysisListModel>() {
            @Override
            public void onStart(Request<GTransactionAnalysisListModel, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<GTransactionAnalysisListModel> response) {
                // A null body leaves no server message to show, so a fixed generic toast is used
                // instead.
                if (response.body() == null) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                    return;
                }
                // Only code 1 counts as success; any other code shows the server's message, and
                // the view is not updated.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A successful response with null data returns quietly, so the list keeps what it
                // already shows.
                if (response.body().getData() == null) {
                    return;
                }
                getView().showList(response.body().getData());
            }

            @Override
            public void onError(Response<GTransactionAnalysisListModel> response) {
                super.onError(response);
                // Only an ApiException carries an error bean with a message; other failures show
                // no toast here.
                if (response.getException() instanceof ApiException) {         //根据自己的请求接口获取错误信息
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after success or error and closes the dialog that loadTransactionCount
                // opened.
                getView().dismissLoading();
            }
        });
    }

    /**
     * 请求交易分析统计数据
     */
    public void loadTransactionCount(String json) {
        // Unlike the list request, this one uploads no JSON body.
        PostRequest request = (PostRequest) OkGo.post(ApiUrls.TRANSACTION_ANALYSIS_NUM).tag(getView().getTag());
        request.execute(new ResponseCallback<GTransactionAnalysisNumModel>() {
            // Unlike the list request, the statistics request shows the loading dialog at start;
            // its finish requests the list, whose own finish dismisses the dialog.
            @Override
            public void onStart(Request<GTransactionAnalysisNumModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }

            @Override
            public void onSuccess(Response<GTransactionAnalysisNumModel> response) {
                if (response.body() == null) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                    return;
                }
                // As in the list request, a code other than 1 shows the server message and stops
                // before the view is touched.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    return;
                }
                getView().showStatistics(response.body().getData());
            }

            @Override
            public void onError(Response<GTransactionAnalysisNumModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {         //根据自己的请求接口获取错误信息
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after either outcome, so the list is always requested next.
                getView().requestList();
            }
        });
    }
}
