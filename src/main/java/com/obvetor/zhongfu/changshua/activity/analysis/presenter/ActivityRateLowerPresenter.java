/*
 * Loads the lower-level activity-rate list for ActivityRateLowerActivity by posting a caller-built
 * JSON string to the activity-rate list endpoint. The reply then goes one of three ways. An
 * ApiException failure toasts its error-bean message, a code other than 1 toasts the server
 * message, and a code-1 reply with non-null data is handed to showData(). onFinish() both
 * dismisses loading and re-enables clicks.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivityRateLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateListModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivityRateLowerPresenter extends WeakPresenter<ActivityRateLowerActivity> {

    /**
     * Unlike ActivityRatePresenter's list load, this method shows loading in onStart() itself.
     */
    public void loadLowerActivityRateList(String content) {
        // The request is tagged with the activity's local class name, so an OkGo cancel by that
        // tag covers this request.
        PostRequest request = OkGo.post(ApiUrls.ACTIVITY_RATE_LIST).tag(getView().getLocalClassName());
        request.upJson(content).execute(new ResponseCallback<GActivityRateListModel>() {
            @Override
            public void onError(Response<GActivityRateListModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActivityRateListModel> response) {
                // A code other than 1 returns before showData(). For example, code 0 toasts the
                // message and the view gets no data.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A code-1 reply with null data returns silently, with no toast.
                if (response.body().getData() == null) {
                    return;
                }

                getView().showData(response.body().getData());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
                // This runs beside dismissLoading() in onFinish(), so clicks are re-enabled whether or
                // not showData() was called.
                getView().enableClick();
            }

            @Override
            public void onStart(Request<GActivityRateListModel, ? extends Request> response) {
                super.onStart(response);
                getView().showLoading();

            }
        });
    }


}
