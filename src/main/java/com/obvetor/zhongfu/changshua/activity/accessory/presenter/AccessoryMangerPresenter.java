/*
 * Backs AccessoryMangerActivity with two requests: a POST of the PostAccessManger query as JSON to
 * the accessory manager endpoint, and a GET of the login info. queryManagerList handles its result
 * as AccessoryListPresenter.queryAccessoryList does: it shows loading only on the initial load and
 * always calls dismissLoading and onLoadComplete in onFinish. loadLoginInfo instead dismisses
 * loading itself on each failure path and leaves it showing when data reaches onLoginInfoLoaded.
 * Both requests are tagged with the activity's local class name so they can be cancelled by tag.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryMangerActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryManger;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessManger;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class AccessoryMangerPresenter extends WeakPresenter<AccessoryMangerActivity> {


    /**
     * Delivers data to onAccessoryListLoaded only for code 1 with non-null data and rows; any
     * other code toasts the server message.
     */
    public void queryManagerList(PostAccessManger data) {
        ((PostRequest) OkGo.post(ApiUrls.ACCESSORY_MANAGER_URL).tag(getView().getLocalClassName()))
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GAccessoryManger>() {
                    @Override
                    public void onError(Response<GAccessoryManger> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ApiException exception = (ApiException) response.getException();
                            ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GAccessoryManger> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }

                        if (response.body().getData() == null || response.body().getData().getRows() == null) {
                            return;
                        }
                        getView().onAccessoryListLoaded(response.body().getData());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                        getView().onLoadComplete();
                    }

                    @Override
                    public void onStart(Request<GAccessoryManger, ? extends Request> request) {
                        super.onStart(request);
                        // Later pages or refreshes, where isInitialLoad is false, run without the
                        // loading dialog, yet onFinish still calls dismissLoading.
                        if (getView().isInitialLoad) {
                            getView().showLoading();
                        }
                    }
                });
    }

    /**
     * The request adds no parameters of its own; only the tag is set before it executes.
     */
    public void loadLoginInfo() {
        GetRequest getRequest = OkGo.get(ApiUrls.LOGIN_INFO_URL).tag(getView().getLocalClassName());

        getRequest.execute(new ResponseCallback<GLoginInfo>() {
            @Override
            public void onError(Response<GLoginInfo> response) {
                super.onError(response);
                // Loading is hidden here and in both early returns of onSuccess because this
                // request's onFinish does not hide it.
                getView().dismissLoading();
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), exception.getErrorBean().message);
                }

            }

            @Override
            public void onSuccess(Response<GLoginInfo> response) {
                if (response.body().getCode() != 1) {
                    getView().dismissLoading();
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }

                if (response.body().getData() == null) {
                    getView().dismissLoading();
                    return;
                }

                // On this path nothing in this presenter dismisses the loading indicator, so it
                // stays shown after onLoginInfoLoaded is called.
                getView().onLoginInfoLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                // Only the superclass runs here, unlike the onFinish of queryManagerList, which
                // also hides loading and signals completion.
                super.onFinish();
            }

            @Override
            public void onStart(Request<GLoginInfo, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }

        });
    }

}
