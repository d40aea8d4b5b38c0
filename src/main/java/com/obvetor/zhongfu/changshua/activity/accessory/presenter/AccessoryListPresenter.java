/*
 * Loads a page of accessories for AccessoryListActivity by posting the PostAccessManger query,
 * serialized to JSON with fastjson, to the accessory manager endpoint. The result reaches
 * onAccessoryListLoaded only when the code is 1 and both the data and its rows are non-null. The
 * loading dialog is shown only while the view's isInitialLoad flag is true. onFinish always calls
 * dismissLoading and onLoadComplete, so the view's completion hook runs after success, after error
 * and after every early return alike.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryListActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryManger;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessManger;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class AccessoryListPresenter extends WeakPresenter<AccessoryListActivity> {
    /**
     * The request is tagged with the activity's local class name, so OkGo can cancel it together
     * with that view's other requests.
     */
    public void queryAccessoryList(PostAccessManger data) {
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

                        // A response whose data or rows is null is dropped without a message, and
                        // the view is not called.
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
                        // Read when the request starts, so a later change to isInitialLoad does
                        // not affect a request already under way.
                        if (getView().isInitialLoad) {
                            getView().showLoading();
                        }
                    }
                });
    }

}
