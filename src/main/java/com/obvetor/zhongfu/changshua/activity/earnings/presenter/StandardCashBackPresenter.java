/*
 * Loads a cashback total and a row list for StandardCashBackActivity from one PostStandardCashBack
 * object. Each method serializes that object with fastjson before posting it to its own URL. The
 * two requests are independent but share the callback shape used elsewhere. An ApiException error
 * shows its message and a body code other than 1 shows the server message. Null data is ignored;
 * otherwise the data goes to showTotal or showRows. finishLoad runs as each request ends, whatever
 * the result, so when both are sent it runs twice.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.StandardCashBackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackTotalModel;
import com.obvetor.zhongfu.changshua.activity.earnings.postmodel.PostStandardCashBack;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;

public class StandardCashBackPresenter extends WeakPresenter<StandardCashBackActivity> {
    public void fetchStandardCashBackTotal(PostStandardCashBack postStandardCashBack) {
        // The body is JSON.toJSONString of the caller's object, so its properties become the JSON
        // keys; the tag is the view's class name, used by OkGo for cancelling by tag.
        PostRequest<GStandardCashBackTotalModel> request = OkGo
                .<GStandardCashBackTotalModel>post(ApiUrls.STANDARD_CASHBACK_TOTAL_URL)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(postStandardCashBack));


        request.execute(new ResponseCallback<GStandardCashBackTotalModel>() {
            @Override
            public void onError(Response<GStandardCashBackTotalModel> response) {
                super.onError(response);
                // Only an ApiException carries a message to show; other failures stop at
                // super.onError.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GStandardCashBackTotalModel> response) {
                // Code 1 is the only success value; any other code shows the message and sends
                // nothing to showTotal.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    return;
                } else {
                    getView().showTotal(response.body().getData());
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // finishLoad follows showTotal on success and the toast on failure.
                getView().finishLoad();
            }

            @Override
            public void onStart(Request<GStandardCashBackTotalModel, ? extends Request> response) {
                super.onStart(response);
            }
        });
    }

    /**
     * Takes the same request object and handling as fetchStandardCashBackTotal, against the
     * row-list URL, with results going to showRows.
     */
    public void fetchStandardCashBack(PostStandardCashBack postStandardCashBack) {
        PostRequest<GStandardCashBackModel> request = OkGo
                .<GStandardCashBackModel>post(ApiUrls.STANDARD_CASHBACK_URL)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(postStandardCashBack));


        request.execute(new ResponseCallback<GStandardCashBackModel>() {
            @Override
            public void onError(Response<GStandardCashBackModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GStandardCashBackModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    return;
                } else {
                    getView().showRows(response.body().getData());
                }
            }


            @Override
            public void onFinish() {
                super.onFinish();
                getView().finishLoad();
            }

            @Override
            public void onStart(Request<GStandardCashBackModel, ? extends Request> response) {
                super.onStart(response);
            }
        });
    }
}
