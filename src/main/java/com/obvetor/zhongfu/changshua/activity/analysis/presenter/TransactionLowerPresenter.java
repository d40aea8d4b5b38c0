/*
 * Loads an activity's lower-level transaction list by posting JSON built by the caller to the same
 * list endpoint that the fragment's presenter uses. The request is tagged with the activity's
 * local class name. A response with code 1 and non-null data goes to showData. Other codes show
 * the server message, null data is ignored, and an ApiException failure shows its error message.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.TransactionAnalysisLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisListModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

/**
 * 交易下级列表
 */
public class TransactionLowerPresenter extends WeakPresenter<TransactionAnalysisLowerActivity> {
    /**
     * 请求交易下级列表
     */
    public void loadLowerList(String json) {
        // This is the same endpoint as the analysis list; which rows return depends only on the
        // JSON the caller builds.
        PostRequest request = (PostRequest) OkGo.post(ApiUrls.TRANSACTION_ANALYSIS_LIST).tag(getView().getLocalClassName());
        // The JSON string is uploaded unchanged as the request body.
        request.upJson(json);
        request.execute(new ResponseCallback<GTransactionAnalysisListModel>() {
            @Override
            public void onStart(Request<GTransactionAnalysisListModel, ? extends Request> request) {
                super.onStart(request);
                // Each start is matched by dismissLoading in both outcomes.
                getView().showLoading();
            }

            @Override
            public void onSuccess(Response<GTransactionAnalysisListModel> response) {
                // Only code 1 updates the view; any other code shows the server's message instead.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // Null data returns without touching the list.
                if (response.body().getData() == null) {
                    return;
                }

                getView().showData(response.body().getData());
            }

            @Override
            public void onError(Response<GTransactionAnalysisListModel> response) {
                super.onError(response);
                // A failure that is not an ApiException shows no toast here.
                if (response.getException() instanceof ApiException) {         //根据自己的请求接口获取错误信息
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }
        });
    }
}
