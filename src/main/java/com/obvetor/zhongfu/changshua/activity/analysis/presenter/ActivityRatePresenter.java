package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import c.e.a.a_2;
import c.e.a.j.b_2;
import c.e.a.j.c_2;
import c.e.a.j.e.d_2;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.fragment.ActivityRateFragment;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActityRateNumModel;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateListModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * Loads the activity-rate count and list for ActivityRateFragment. Both requests are tagged with
 * the fragment's tag.
 */
public class ActivityRatePresenter extends WeakPresenter<ActivityRateFragment> {

    /**
     * e() here never calls showLoading(). The loading dismissed in d() is the one shown by
     * loadActivityRateNum's e(), whose d() calls requestList() instead of dismissing.
     */
    public void loadActivityRateList(String content) {
        c_2 request = a_2.q(ApiUrls.ACTIVITY_RATE_LIST).tag(getView().getTag());
        request.upJson_2(content).execute(new ResponseCallback<GActivityRateListModel>() {
            @Override
            public void b(Response<GActivityRateListModel> response) {
                super.b(response);
                // Only an ApiException is toasted here, using its error bean's message.
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GActivityRateListModel> response) {
                // A code other than 1 toasts the server message. Code 1 with null data reaches
                // neither a toast nor onRateListLoaded().
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    return;
                }

                getView().onRateListLoaded(response.body().getData());
            }

            @Override
            public void d() {
                super.d();
                getView().dismissLoading();
                // enableClick() sits beside dismissLoading() in d(), so clicks come back whether
                // or not c() passed data to the view.
                getView().enableClick();
            }

            @Override
            public void e(d_2<GActivityRateListModel, ? extends d_2> response) {
                super.e(response);

            }
        });
    }

    /**
     * Sends copartnerId as a request parameter.
     */
    public void loadActivityRateNum(String copartnerId) {
        b_2 request = a_2.f(ApiUrls.ACTIVITY_RATE_NUM).tag(getView().getTag());
        request.params("copartnerId", copartnerId).execute(new ResponseCallback<GActityRateNumModel>() {
            @Override
            public void b(Response<GActityRateNumModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GActityRateNumModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    return;
                }

                getView().onRateNumLoaded(response.body().getData());
            }

            @Override
            public void d() {
                super.d();
                // This runs in d(), not in c(), so requestList() does not depend on the code or
                // null-data checks.
                getView().requestList();
            }

            @Override
            public void e(d_2<GActityRateNumModel, ? extends d_2> response) {
                super.e(response);
                getView().showLoading();

            }
        });
    }

}
