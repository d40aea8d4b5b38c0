/*
 * Loads two data sets for FreezecashbackActivity: an amount and a list, each posted as the
 * caller's JSON string to its own URL and tagged with the view's class name. On success, a code of
 * 1 with non-null data goes to showAmount or showList. Any other code shows the server message as
 * a toast, and null data is dropped silently. Errors produce a toast only for ApiException.
 * onLoadFailed is called when each request finishes, however it ended.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.FreezecashbackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GFreebackAmountModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GFreecashBackModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class FreezecashbackPresenter  extends WeakPresenter<FreezecashbackActivity> {
    public void fetchFreezeAmount(String postJson){
        PostRequest<GFreebackAmountModel> request = OkGo
                .<GFreebackAmountModel>post(ApiUrls.FREEZE_AMOUNT_URL)
                .tag(getView().getLocalClassName())
                .upJson(postJson);


        request.execute(new ResponseCallback<GFreebackAmountModel>() {
            @Override
            public void onError(Response<GFreebackAmountModel> response) {
                super.onError(response);
                // Other exception types stop at super.onError; no toast comes from here.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GFreebackAmountModel> response) {
                // The code is checked before the data, so a body with a code other than 1 puts
                // nothing on screen even if it carries data.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    return;
                } else {
                    getView().showAmount(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called on success too, after showAmount, so this view method runs last in every
                // case.
                getView().onLoadFailed();
            }

            @Override
            public void onStart(Request<GFreebackAmountModel, ? extends Request> response) {
                super.onStart(response);
            }
        });

    }

    /**
     * Mirrors fetchFreezeAmount for the list URL; if both requests are sent, onLoadFailed runs
     * once for each.
     */
    public void fetchFreezeCashBack(String postJson){

        PostRequest<GFreecashBackModel> request = OkGo
                .<GFreecashBackModel>post(ApiUrls.FREEZE_CASHBACK_URL)
                .tag(getView().getLocalClassName())
                .upJson(postJson);

        request.execute(new ResponseCallback<GFreecashBackModel>() {
            @Override
            public void onError(Response<GFreecashBackModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GFreecashBackModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    // Code 1 with no data changes nothing on screen and shows no message.
                    return;
                } else {
                    getView().showList(response.body().getData());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadFailed();
            }

            @Override
            public void onStart(Request<GFreecashBackModel, ? extends Request> response) {
                super.onStart(response);
            }
        });

    }
}
