/*
 * Submits a reach-standard setting for the cashback screen as a JSON POST and reports the outcome
 * back to the view. The view's loading indicator is shown in onStart and cleared in onFinish,
 * which OkGo calls after either success or error. Any non-null response body is handed to the
 * view, which inspects the code itself.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.StandardCashbackFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostReach;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;

public class StandardCashbackPresenter extends WeakPresenter<StandardCashbackFragment> {


    public void submitReach(PostReach postReach) {


        PostRequest request = OkGo
                .post(ApiUrls.SUBMIT_REACH)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postReach));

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

                // The response code is not checked here, so the view's handleResponse must tell
                // success from failure.
                getView().handleResponse(response.body());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
            // Only an ApiException shows its server message as a toast. Other failures end
            // silently, apart from the loading indicator being dismissed in onFinish.
            if (response.getException() instanceof ApiException) {
                ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
            }
            }
        });

    }
}
