/*
 * Fetches chart data for one partner with a GET request that carries copartnerId and type as query
 * parameters. The loading dialog opens in onStart and closes in onFinish. A response with code 1
 * and non-null data goes to showData. Any other code shows the server message, and an ApiException
 * failure shows its error bean's message.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.TransactionAnalysisChartActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisChartModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

/**
 * 交易分析图表统计
 */
public class TransactionChartPresenter extends WeakPresenter<TransactionAnalysisChartActivity> {
    /**
     * 请求交易分析图表数据
     */
    public void loadChartData(String copartnerId, int type) {
        // The tag is the activity's local class name, so all chart requests from one activity
        // share a single tag.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.TRANSACTION_ANALYSIS_CHART)
                .params("copartnerId", copartnerId, new boolean[0]))
                .params("type", type, new boolean[0]))
                .tag(getView().getLocalClassName());
        request.execute(new ResponseCallback<GTransactionAnalysisChartModel>() {
            @Override
            public void onStart(Request<GTransactionAnalysisChartModel, ? extends Request> request) {
                super.onStart(request);
                // This is paired with dismissLoading in onFinish, which runs whether the request
                // succeeds or fails.
                getView().showLoading();
            }

            @Override
            public void onSuccess(Response<GTransactionAnalysisChartModel> response) {
                // A code other than 1 shows the server's message and stops, so the chart is not
                // redrawn.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // Null data ends the handler quietly and leaves the current chart as it is.
                if (response.body().getData() == null) {
                    return;
                }
                getView().showData(response.body().getData());
            }

            @Override
            public void onError(Response<GTransactionAnalysisChartModel> response) {
                super.onError(response);
                // Only an ApiException supplies a message to show; other failures pass with no
                // toast here.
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
