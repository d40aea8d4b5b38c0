/*
 * Sends the two requests of the ActivitesActivity screen and returns their results to it.
 * requestActivites posts a PostActivites query as JSON; a response with code 1 and non-null data
 * goes to onDataLoaded, and onFinish always calls finishLoad. submitStageMark sends a GET with
 * snCode and stageMark, shows the loading dialog in onStart and dismisses it in onFinish, and on
 * code 1 hands the caller's result string back through showResult. In both calls, a code other
 * than 1 shows the server message as a toast, and an ApiException failure shows its error message.
 */
package com.obvetor.zhongfu.changshua.activity.activites.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.activites.ActivitesActivity;
import com.obvetor.zhongfu.changshua.activity.activites.model.GActivitesModel;
import com.obvetor.zhongfu.changshua.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivitesPresenter extends WeakPresenter<ActivitesActivity> {


    public void requestActivites(PostActivites models) {
        // Tagged with the activity's local class name, as in the other presenter.
        PostRequest<GActivitesModel> postJsonRequest = OkGo.<GActivitesModel>post(ApiUrls.ACTIVITES_URL).tag(getView().getLocalClassName());
        postJsonRequest.upJson(JSON.toJSONString(models)).execute(new ResponseCallback<GActivitesModel>() {
            @Override
            public void onError(Response<GActivitesModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GActivitesModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }
                // A null data field ends here quietly, with no toast; finishLoad still runs from
                // onFinish.
                if (response.body().getData() == null)
                    return;

                getView().onDataLoaded(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().finishLoad();
            }

            @Override
            public void onStart(Request<GActivitesModel, ? extends Request> request) {
                super.onStart(request);
            }
        });
    }

    /**
     * result is not sent to the server; it is passed back unchanged to showResult only if the
     * server answers with code 1.
     */
    public void submitStageMark(String snCode, String stageMark, final String result) {
        // Unlike the list request, the parameters go in the query string of a GET rather than in a
        // JSON body.
        GetRequest<LzyResponse> getRequest = OkGo.<LzyResponse>get(ApiUrls.ACTIVITES_CLAIM_URL).tag(getView().getLocalClassName());
        getRequest.params("stageMark", stageMark).params("snCode", snCode).execute(new ResponseCallback<LzyResponse>() {
            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // LzyResponse exposes code and message as fields, not through getters as the list
                // models do.
                if (response.body().code != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().message);
                    return;
                }

                getView().showResult(result);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onStart(Request<LzyResponse, ? extends Request> request) {
                super.onStart(request);
                // The dialog opens before the request goes out and is closed in onFinish whether
                // the call succeeds or fails.
                getView().showLoading();
            }
        });
    }
}
