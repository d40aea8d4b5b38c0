/*
 * Loads the results summary with a plain GET that has no parameters, and passes the returned data
 * to ResultsSummaryActivity's showSummary. A body with code 1 and non-null data is shown. Any
 * other code shows the server message in a long toast, and null data is ignored without a message.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.ResultsSummaryActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GResultsSummaryModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ResultsSummaryRequest extends WeakPresenter<ResultsSummaryActivity> {

    /**
     * 获取业绩汇总数据
     */
    public void loadResultsSummary() {
        GetRequest getRequest = OkGo.get(ApiUrls.RESULTS_SUMMARY);
        ((GetRequest) getRequest.tag(getView().getLocalClassName())).execute(new LoadingDialogCallback<GResultsSummaryModel>(getView()) {
            @Override
            public void onError(Response<GResultsSummaryModel> response) {
                super.onError(response);
                // Only an ApiException carries a server error message to toast.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GResultsSummaryModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }
                getView().showSummary(response.body().getData());
            }

            @Override
            public void onStart(Request<GResultsSummaryModel, ? extends Request> request) {
                super.onStart(request);
            }
        });
    }
}
