/*
 * Handles the network calls for the rate screen: one method loads a list of rate options, and the
 * other submits one rate entry. Each call is tagged with the view's tag and runs through an OkGo
 * callback. The callback shows a loading indicator on start, reports the result, and hides the
 * indicator in onFinish, which OkGo calls after either onSuccess or onError. Results and errors
 * reach the screen only through getView().
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.RateIncreaseFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GRateListModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.request.PostRequest;
import com.alibaba.fastjson.JSON;

public class RateIncreasePresenter extends WeakPresenter<RateIncreaseFragment> {

    public void loadRateList(String rateProjectId,String proceedsTemplateDetailId) {

        // The view's tag is attached so the request can be cancelled through OkGo by that same
        // tag. Both ids go as query parameters, sent unchecked even if null or empty.
        GetRequest params = OkGo.get(ApiUrls.RATE_LIST)
                .tag(getView().getTag())
                .params("rateProjectId", rateProjectId)
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId);

        params.execute(new ResponseCallback<GRateListModel>() {
            @Override
            public void onStart(Request<GRateListModel, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator is shown only after the inherited handler runs. Only onFinish
                // below clears it.
                getView().showLoading();
            }

            @Override
            public void onSuccess(Response<GRateListModel> response) {
                // A null body ends the call with a generic error toast. onFinish still runs, so
                // the loading indicator is dismissed either way.
                if (response.body() == null) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                    return;
                }
                // Only code 1 counts as success. For example, a body with code 0 and some message
                // shows that message as a toast and sends nothing to the view.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {
                    // A successful code with null data returns without telling the view or showing
                    // any toast.
                    if (response.body().getData() == null) return;
                    getView().showRateOptions(response.body().getData());
                }
            }

            @Override
            public void onError(Response<GRateListModel> response) {
                super.onError(response);
                // Only ApiException failures show the server's error message. Any other exception
                // type produces no toast here.
                if (response.getException() instanceof ApiException) {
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

    /**
     * adapterPosition is captured by the callback and handed back with the result, so the view can
     * tell which list row the submission belongs to.
     */
    public void submitRate(PostRate postRate, int adapterPosition) {

        PostRequest request = OkGo
                .post(ApiUrls.SUBMIT_RATE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postRate));

        request.execute(new ResponseCallback<GModel>() {

            @Override
            public void onStart(Request<GModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // 异常判断
                if (response.body() == null) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                    return;
                }

                // Unlike loadRateList, this does not check the response code. The whole body goes
                // to the view, which decides what success means.
                getView().onRequestResult(response.body(), adapterPosition);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }
        });

    }
}
