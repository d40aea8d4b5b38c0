/*
 * Loads activation statistics for the machines activation details activity: a count and a list
 * posted with the filter model, a partner id lookup that sends the stored cookie, and the
 * partner's creation time. The boolean tencent argument on the count and list calls switches
 * between two endpoint pairs while the JSON body stays the same. Each result goes to one activity
 * method. The list request shows and hides the activity's loading indicator through its
 * reloadFlag, and the id lookup stores the id before it calls back.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.MachinesActivateDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GMachinesActivateCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GMachinesActivatelistModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class MachinesActivateDetailsPresenter extends WeakPresenter<MachinesActivateDetailsActivity>{

    /**
     * tencent selects TENCENT_ACTIVATE_COUNT_URL or ACTIVATE_COUNT_URL. The model is serialized
     * the same way for either, so the body does not change with the flag.
     */
    public void fetchMachinesActivateCount(PostMachinesToolModel postModel, boolean tencent) {

        PostRequest<GMachinesActivateCountModel> request = OkGo.post(tencent?ApiUrls.TENCENT_ACTIVATE_COUNT_URL:ApiUrls.ACTIVATE_COUNT_URL);
        // The view is dereferenced before any null check, so the activity must still exist when
        // this is called.
        request.tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(postModel))
                .execute(new LoadingDialogCallback<GMachinesActivateCountModel>(getView()){
                    @Override
                    public void onError(Response<GMachinesActivateCountModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            // Only ApiException failures carry an error bean whose message is
                            // toasted; other exceptions get only the superclass handling.
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }  @Override
                    public void onSuccess(Response<GMachinesActivateCountModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // A code of 1 with null data ends silently, with no toast and no call to
                        // showActivateCount().
                        if(response.body().getData() ==null) return;
                        if(getView()==null) return;
                        getView().showActivateCount(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GMachinesActivateCountModel, ? extends Request> request1) {
                        super.onStart(request1);
                    }
                });
    }

    /**
     * Switches endpoints the same way as the count call, but goes through a plain
     * ResponseCallback. The activity's reloadFlag decides whether onStart shows the loading
     * indicator.
     */
    public void fetchMachinesActivateList(PostMachinesToolModel postModel, boolean tencent) {

            PostRequest<GMachinesActivatelistModel> request = OkGo.post(tencent?ApiUrls.TENCENT_ACTIVATE_LIST_URL:ApiUrls.ACTIVATE_LIST_URL);
            request.tag(getView().getLocalClassName())
                    .upJson(JSON.toJSONString(postModel))
                    .execute(new ResponseCallback<GMachinesActivatelistModel>() {
                        @Override
                        public void onError(Response<GMachinesActivatelistModel> response) {
                            super.onError(response);
                            // Errors that are not ApiException get no toast here, but they still
                            // reach onFinish, which clears the indicator.
                            if (response.getException() instanceof ApiException){
                                ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                            }
                        }  @Override
                        public void onSuccess(Response<GMachinesActivatelistModel> response) {
                            // Code 1 is the only success value. Anything else toasts the server
                            // message and skips onDataLoaded().
                            if (response.body().getCode() != 1) {
                                ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                                return;
                            }
                            if(response.body().getData() ==null) return;
                            if(getView()==null) return;
                            // onDataLoaded() receives the list payload as returned. This method
                            // does no paging or merging with earlier pages.
                            getView().onDataLoaded(response.body().getData());
                        }

                        @Override
                        public void onFinish() {
                            // OkGo calls onFinish after both onSuccess and onError. reloadFlag is
                            // therefore cleared and the indicator dismissed whatever the result,
                            // and onListLoadFinished() runs even when no data was delivered.
                            super.onFinish();
                            if(getView()==null) return;
                            // For example, the activity sets reloadFlag to true for a fresh load,
                            // onStart shows the indicator, and this line clears the flag. A
                            // following fetch that does not set the flag again runs with no
                            // indicator.
                            getView().reloadFlag = false;
                            getView().dismissLoading();
                            getView().onListLoadFinished();
                        }    @Override
                        public void onStart(Request<GMachinesActivatelistModel, ? extends Request> request1) {
                        super.onStart(request1);
                        if(getView()==null) return;
                        // dismissLoading() in onFinish is called whether or not this branch showed
                        // the indicator.
                        if(getView().reloadFlag){
                            getView().showLoading();
                        }
                    }
            });
    }

    public void fetchCopartnerId() {
        // This is the same lookup as in CommercialDetailsPresenter: every failure goes to
        // checkLogin() and success goes to loadUserData().
        GetRequest<CopartnerIdModel> request = OkGo.get(ApiUrls.COPARTNER_ID_URL);
        // The cookie header is read from preferences on each call, so the lookup uses whatever
        // session value was saved last.
        request.tag(getView().getLocalClassName())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .execute(new ResponseCallback<CopartnerIdModel>() {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                        // checkLogin() runs for every error type, not only ApiException, and only
                        // after any toast.
                        if(getView()!=null) getView().checkLogin();
                    }  @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            if(getView()!=null) getView().checkLogin();
                            return;
                        }
                        if(response.body().getData()==null) {
                            if(getView()!=null) getView().checkLogin();
                            return;
                        }
                        // The id is saved to UserInfo and to preferences under "copartnerId"
                        // before the view check. A response that arrives after the activity is
                        // gone still updates the stored id.
                        UserInfo.getInstance().setId(response.body().getData().getId());
                        PrefsHelper.putString("copartnerId",response.body().getData().getId());

                        if(getView()==null) return;
                        getView().loadUserData();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }
    //获取合伙人创建时间
    public void fetchActivateCreateTime(String copartnerId) {
        // Uses the same endpoint and id parameter as fetchCopartnerCreateTime. Only createTime is
        // handed to onCreateTimeLoaded().
        GetRequest<CopartnerIdModel> request = OkGo.get(ApiUrls.COPARTNER_DETAIL_URL);
        // Unlike fetchCopartnerId, this request sends no cookie header; the id travels only as a
        // query parameter.
        request.tag(getView().getLocalClassName())
                .params("id",copartnerId)
                .execute(new LoadingDialogCallback<CopartnerIdModel>(getView()) {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                    @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // A non-1 code toasts and null data skips silently. In both cases
                        // onCreateTimeLoaded() is never called, so the activity gets no signal
                        // that the time failed to load.
                        if(response.body().getData() ==null) return;
                        if(getView()==null) return;
                        getView().onCreateTimeLoaded(response.body().getData().getCreateTime());
                    }
                    @Override
                    public void onStart(Request<CopartnerIdModel, ? extends Request> request1) {
                        super.onStart(request1);
                    }
                });
    }
}
