/*
 * Sends an activation cash-back request for ActivateCashBackFragment and returns the server's
 * reply to it. activateCashBack turns the PostActivation object into JSON, posts it to the
 * ACTIVATION endpoint through OkGo, and shows the fragment's loading indicator in onStart and
 * hides it in onFinish. No result code is checked in this file: any non-null GModel body goes to
 * handleModelResult.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.ActivateCashBackFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostActivation;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivateCashBackPresenter extends WeakPresenter<ActivateCashBackFragment> {

    //激活返现
    public void activateCashBack(PostActivation data) {
        // The request is tagged with the fragment's tag, so OkGo can cancel it by that key.
        OkGo.<GModel>post(ApiUrls.ACTIVATION)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        // Only an ApiException carries an error bean, and its message is toasted;
                        // other exceptions are not shown here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        // A missing body shows a generic unexpected-error toast instead of
                        // reaching the fragment.
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        getView().handleModelResult(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        // The indicator goes up before the request is sent and comes down again in
                        // onFinish.
                        getView().showLoading();
                    }
                });
    }
}
