/*
 * Submits a data-rebate request for DataRebateFragment and passes the server's reply back to it.
 * submitDataRebate turns PostDataRebate into JSON with fastjson, posts it to DATA_REBATE through
 * OkGo, and shows the fragment's loading indicator for the length of the call. The reply's code is
 * not inspected here, so handleResult is left to judge success or failure from the GModel body.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.DataRebateFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostDataRebate;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class DataRebatePresenter extends WeakPresenter<DataRebateFragment> {

    public void submitDataRebate(PostDataRebate data) {
        // Tagging the request with the fragment's tag ties it to that fragment, so OkGo can cancel
        // it by the same key.
        OkGo.<GModel>post(ApiUrls.DATA_REBATE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            // Only an ApiException failure is toasted, using the message from its
                            // error bean.
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        // A null body becomes a generic unexpected-error toast, and handleResult
                        // is not called.
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        getView().handleResult(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // dismissLoading pairs with showLoading in onStart, so the indicator is
                        // hidden after success and failure alike.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

}
