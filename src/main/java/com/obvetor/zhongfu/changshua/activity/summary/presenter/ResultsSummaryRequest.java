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

/**
 * Presenter for ResultsSummaryActivity. It makes one GET call and hands the data to showSummary.
 */
public class ResultsSummaryRequest extends WeakPresenter<ResultsSummaryActivity> {

    /**
     * 获取业绩汇总数据
     */
    public void loadResultsSummary() {
        // No parameters or body are sent. The request is tagged with the activity's local class
        // name.
        c.e.a.j.b_2 getRequest = c.e.a.a_2.f(ApiUrls.RESULTS_SUMMARY);
        ((c.e.a.j.b_2) getRequest.tag(getView().getLocalClassName())).execute(new LoadingDialogCallback<GResultsSummaryModel>(getView()) {
            @Override
            public void b(Response<GResultsSummaryModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.e(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GResultsSummaryModel> response) {
                // Only code 1 counts as success. Any other code toasts the server message and
                // leaves the summary untouched.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.e(), response.body().getMessage());
                    return;
                }
                // Null data with code 1 is ignored silently.
                if (response.body().getData() == null) {
                    return;
                }
                getView().showSummary(response.body().getData());
            }

            @Override
            public void e(c.e.a.j.e.d_2<GResultsSummaryModel, ? extends c.e.a.j.e.d_2> request) {
                super.e(request);
            }
        });
    }
}
