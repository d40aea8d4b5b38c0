/*
 * Drives ActivityRateFragment through two requests that share one loading indicator and the
 * fragment's tag. loadActivityRateNum() GETs the count for a copartner, shows loading, passes the
 * data to onRateNumLoaded() and calls requestList() in onFinish(). loadActivityRateList() POSTs a
 * JSON string and, when it finishes, dismisses loading and re-enables clicks. Both requests apply
 * the same reply rules: an ApiException failure toasts its error-bean message, a code other than 1
 * toasts the server message, and null data is dropped without a toast.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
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

public class ActivityRatePresenter extends WeakPresenter<ActivityRateFragment> {

    /**
     * onStart() here never calls showLoading(). The loading dismissed in onFinish() is the one shown by
     * loadActivityRateNum's onStart(), whose onFinish() calls requestList() instead of dismissing.
     */
    public void loadActivityRateList(String content) {
        // The tag comes from the fragment's getTag(), the same tag that loadActivityRateNum()
        // uses, so OkGo can cancel both requests by one tag.
        PostRequest request = OkGo.post(ApiUrls.ACTIVITY_RATE_LIST).tag(getView().getTag());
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
                // Only code 1 passes this check. For code 0 the message is toasted and
                // onRateListLoaded() is skipped, while onFinish() still runs its cleanup.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A code-1 reply with null data returns without a toast.
                if (response.body().getData() == null) {
                    return;
                }

                getView().onRateListLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
                // enableClick() sits beside dismissLoading() in onFinish(), so clicks come back whether
                // or not onSuccess() passed data to the view.
                getView().enableClick();
            }

            @Override
            public void onStart(Request<GActivityRateListModel, ? extends Request> response) {
                // Only super is called, so a list load started on its own shows no loading
                // indicator.
                super.onStart(response);

            }
        });
    }

    /**
     * Sends copartnerId as a query parameter. A non-null payload from a code-1 reply is handed to
     * onRateNumLoaded().
     */
    public void loadActivityRateNum(String copartnerId) {
        GetRequest request = OkGo.get(ApiUrls.ACTIVITY_RATE_NUM).tag(getView().getTag());
        request.params("copartnerId", copartnerId).execute(new ResponseCallback<GActityRateNumModel>() {
            @Override
            public void onError(Response<GActityRateNumModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActityRateNumModel> response) {
                // This uses the same code rule as the list load: any code other than 1 toasts the
                // message and skips onRateNumLoaded().
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                // A code-1 reply with null data returns silently, and the requestList() call in
                // onFinish() still follows.
                if (response.body().getData() == null) {
                    return;
                }

                getView().onRateNumLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs in onFinish(), not in onSuccess(), so requestList() does not depend on the code or
                // null-data checks.
                getView().requestList();
            }

            @Override
            public void onStart(Request<GActityRateNumModel, ? extends Request> response) {
                super.onStart(response);
                getView().showLoading();

            }
        });
    }

}
