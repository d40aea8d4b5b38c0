/*
 * Submits one transaction-share profit entry as a JSON POST and returns the result to the view
 * together with the list position it came from. OkGo calls the callback in order: onStart, then
 * onSuccess or onError, then onFinish. That order keeps the loading indicator shown for exactly
 * the duration of the request.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.TransactionShareFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostProfit;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;

public class TransactionSharePresenter extends WeakPresenter<TransactionShareFragment> {

    public void submitProfit(PostProfit postProfit, int position) {

        // The request is tagged with the view's tag so it can be cancelled by tag. The PostProfit
        // object is serialized to JSON with fastjson as the body.
        PostRequest request = OkGo
                .post(ApiUrls.SUBMIT_PROFIT)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postProfit));

        request.execute(new ResponseCallback<GModel>() {

            @Override
            public void onStart(Request<GModel, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator appears after the inherited handler runs. It is cleared
                // only in onFinish below.
                getView().showLoading();
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // 异常判断
                if (response.body() == null) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                    return;
                }

                // The response code is not checked here. The view gets the full body and the
                // captured position, for example 3, so it can update or roll back that row.
                getView().handleSubmitResult(response.body(), position);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                // Non-API exceptions produce no toast. Only an ApiException shows its server
                // message.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }
        });
    }
}
