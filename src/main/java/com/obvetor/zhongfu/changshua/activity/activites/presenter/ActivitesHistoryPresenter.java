/*
 * Posts a PostActivites query as JSON to the claim-history endpoint and passes the result back to
 * ActivitesHistoryActivity. A response with code 1 and non-null data goes to showData; any other
 * code shows the server message as a toast, and an ApiException failure shows its error message.
 * Whatever the outcome, onFinish calls onLoadComplete so the activity ends its loading state.
 */
package com.obvetor.zhongfu.changshua.activity.activites.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.activites.ActivitesHistoryActivity;
import com.obvetor.zhongfu.changshua.activity.activites.model.GHistoryActivitesModel;
import com.obvetor.zhongfu.changshua.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ActivitesHistoryPresenter extends WeakPresenter<ActivitesHistoryActivity> {


    public void requestHistory(PostActivites models) {
        // The request is tagged with the activity's local class name, so requests can be grouped
        // by screen.
        PostRequest<GHistoryActivitesModel> postJsonRequest = OkGo.<GHistoryActivitesModel>post(ApiUrls.ACTIVITES_HISTORY_URL).tag(getView().getLocalClassName());
        postJsonRequest.upJson(JSON.toJSONString(models)).execute(new ResponseCallback<GHistoryActivitesModel>() {
            @Override
            public void onError(Response<GHistoryActivitesModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GHistoryActivitesModel> response) {
                // Code 1 is the only success value; for any other code showData is skipped, but
                // onFinish still runs.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }
                getView().showData(response.body().getData());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadComplete();
            }

            @Override
            public void onStart(Request<GHistoryActivitesModel, ? extends Request> request) {
                super.onStart(request);
            }
        });
    }

}
