package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import c.e.a.a_2;
import c.e.a.j.b_2;
import c.e.a.j.e.d_2;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivityRateChartActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateChartModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * Loads chart data for ActivityRateChartActivity, keyed by copartnerId.
 */
public class ActivityRateChartPresenter extends WeakPresenter<ActivityRateChartActivity> {

    public void loadActivityRateChart(String copartnerId) {
        b_2 request = a_2.f(ApiUrls.ACTIVITY_RATE_CHART);
        // Here tag() is chained after params() instead of right after the request is created. The
        // tag is still the activity's local class name.
        request.params("copartnerId",copartnerId).tag(getView().getLocalClassName()).execute(new ResponseCallback<GActivityRateChartModel>() {
            @Override
            public void b(Response<GActivityRateChartModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GActivityRateChartModel> response) {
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
                // The loading shown in e() is dismissed here, whatever the c() checks decided.
                getView().dismissLoading();
            }

            @Override
            public void e(d_2<GActivityRateChartModel, ? extends d_2> response) {
                super.e(response);
                getView().showLoading();
            }
        });
    }


}
