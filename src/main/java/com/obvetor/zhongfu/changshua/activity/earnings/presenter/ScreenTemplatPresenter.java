/*
 * Loads the template list for ScreenTemplatActivity in one request. The callback shows the loading
 * indicator at the start and passes non-null data to setupTemplateList when the server code is 1.
 * It toasts the server message for any other code, and the error message for an ApiException. It
 * dismisses the indicator when the request ends.
 */
package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.ScreenTemplatActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTemplatModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ScreenTemplatPresenter extends WeakPresenter<ScreenTemplatActivity> {
    /**
     * Built with get and no body, unlike the other presenters here, which post JSON through post. It is
     * tagged with the view's class name.
     */
    public void fetchTemplates(){
        GetRequest<GTemplatModel> request = OkGo.<GTemplatModel>get(ApiUrls.TEMPLATE_URL)
                .tag(getView().getLocalClassName());



        request.execute(new ResponseCallback<GTemplatModel>() {
            @Override
            public void onError(Response<GTemplatModel> response) {
                super.onError(response);
                // Other failures give no toast from this method; the list simply stays as it was.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GTemplatModel> response) {
                // A code other than 1 toasts the message and skips setupTemplateList.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    // Code 1 with null data also leaves the list untouched, without a message.
                    return;
                } else {
                    getView().setupTemplateList(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with showLoading in onStart. Whatever calls onStart should also lead here, so the
                // indicator does not stay up.
                getView().dismissLoading();
            }

            @Override
            public void onStart(Request<GTemplatModel, ? extends Request> response) {
                super.onStart(response);
                // Unlike the other presenters here, this callback raises the loading indicator
                // itself when the request starts.
                getView().showLoading();
            }
        });
    }
}
