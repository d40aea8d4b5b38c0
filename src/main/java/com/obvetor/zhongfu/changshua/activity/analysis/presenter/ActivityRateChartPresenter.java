/*
 * Loads the activity-rate chart for ActivityRateChartActivity with one GET that carries
 * copartnerId as a query parameter. Loading is shown in onStart() and dismissed in onFinish(). In
 * between, an ApiException failure toasts its error message, a reply code other than 1 toasts the
 * server message, and only a code-1 reply with non-null data reaches onDataLoaded().
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivityRateChartActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateChartModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivityRateChartPresenter extends WeakPresenter<ActivityRateChartActivity> {

    public void loadActivityRateChart(String copartnerId) {
        // The request is built here without a tag. The tag is set after params() in the chained
        // call below, using the activity's local class name.
        GetRequest request = OkGo.get(ApiUrls.ACTIVITY_RATE_CHART);
        request.params("copartnerId",copartnerId).tag(getView().getLocalClassName()).execute(new ResponseCallback<GActivityRateChartModel>() {
            @Override
            public void onError(Response<GActivityRateChartModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActivityRateChartModel> response) {
                // Any code other than 1, such as 0, stops here after the toast, so onDataLoaded()
                // is not called.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A code-1 reply with null data also skips onDataLoaded(), but unlike the code
                // check it shows no toast.
                if (response.body().getData() == null) {
                    return;
                }

                getView().onDataLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading shown in onStart() is dismissed here, whatever the onSuccess() checks decided.
                getView().dismissLoading();
            }

            @Override
            public void onStart(Request<GActivityRateChartModel, ? extends Request> response) {
                super.onStart(response);
                getView().showLoading();
            }
        });
    }


}
