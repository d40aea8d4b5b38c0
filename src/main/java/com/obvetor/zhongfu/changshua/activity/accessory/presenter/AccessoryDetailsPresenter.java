/*
 * Fetches accessory data for AccessoryDetailsActivity with two GET requests, each sending the
 * given id as the "id" query parameter. Both follow the same callback order: onStart shows the
 * view's loading indicator, then onSuccess or onError runs, then onFinish hides it, so loading is
 * dismissed whatever the outcome. Requests are tagged with the activity's local class name, which
 * lets OkGo cancel them together by that tag. The tag is read from getView() when the request is
 * built, so the presenter must be attached to a view before either load starts.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryDetails;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class AccessoryDetailsPresenter extends WeakPresenter<AccessoryDetailsActivity> {

    public AccessoryDetailsPresenter() {
    }


    /**
     * The details reach showRecommendCount only when the body's code is 1 and its data is
     * non-null. Any other code shows the server message as a long toast, and null data ends
     * silently.
     */
    public void loadAccessoryDetails(String id) {
        ((GetRequest) OkGo.get(ApiUrls.ACCESSORY_DETAILS_URL).tag(getView().getLocalClassName()))
                .params("id", id)
                .execute(new ResponseCallback<GAccessoryDetails>() {
                    @Override
                    public void onError(Response<GAccessoryDetails> response) {
                        super.onError(response);
                        // Only ApiException carries a server error bean, so only that case gets a
                        // toast here; other failures are left to the superclass.
                        if (response.getException() instanceof ApiException) {
                            ApiException exception = (ApiException) response.getException();
                            ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                        }
                    }


                    @Override
                    public void onSuccess(Response<GAccessoryDetails> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showRecommendCount(response.body().getData());
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GAccessoryDetails, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    /**
     * Same flow as loadAccessoryDetails, but the body is parsed as a generic LzyResponse and its
     * data goes to decodeMobile.
     */
    public void loadAccessoryInfo(String id){
        GetRequest request = OkGo.get(ApiUrls.ACCESSORY_INFO_URL).tag(getView().getLocalClassName());
        request.params("id",id).execute(new ResponseCallback<LzyResponse>() {
            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                LzyResponse lzyResponse = response.body();
                // Code 1 is success; every other value, 0 or negative included, falls to default
                // and toasts the body message.
                switch (lzyResponse.code) {
                    case 1:

                        if (lzyResponse.data == null) {
                            // This return leaves onSuccess only; onFinish still runs afterwards
                            // and hides the loading indicator.
                            return;
                        }
                        getView().decodeMobile(lzyResponse.data);

                        break;
                    default:
                        ToastUtil.showLongToast(MyApplication.getContext(), response.body().message);
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onStart(Request<LzyResponse, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }

}
