/*
 * Drives the commercial details activity through four separate requests: a partner id lookup that
 * sends the stored cookie, a count and a list that post the filter model as JSON, and a query for
 * the partner's creation time. Each result is pushed back to the activity through one view method,
 * and most failures end in a toast. The id lookup calls back into the still-present activity on
 * every outcome: loadUserStats() after the id is stored, or requestCommercialData() when no id was
 * obtained. The list request shares the activity's autoLoad flag, which decides whether the
 * loading indicator appears.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.CommercialDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCommercialCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCommercialListModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class CommercialDetailsPresenter extends WeakPresenter<CommercialDetailsActivity>{

    public void fetchCopartnerId() {
        // Sends the session cookie saved in preferences as a header, and the response data
        // supplies the partner id. getView() is used before any null check, so the activity must
        // be alive when this starts.
        GetRequest<CopartnerIdModel> request = OkGo.get(ApiUrls.COPARTNER_ID_URL);
        // Every request in this presenter is tagged with the activity's local class name, which
        // groups them under one tag that OkGo can cancel together.
        request.tag(getView().getLocalClassName())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .execute(new ResponseCallback<CopartnerIdModel>() {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                        // This runs for any error, not only ApiException, so a network failure
                        // also moves on to requestCommercialData().
                        if(getView()==null) return;
                        getView().requestCommercialData();
                    }  @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            if(getView()!=null) getView().requestCommercialData();
                            return;
                        }
                        // A success code without data is treated like a non-1 code: the activity
                        // is sent to requestCommercialData() instead of loadUserStats().
                        if(response.body().getData()==null) {
                            if(getView()!=null) getView().requestCommercialData();
                            return;
                        }
                        // The id is written to the UserInfo singleton and to preferences under
                        // "copartnerId" before the view check. It is therefore kept even if the
                        // activity is gone by the time the response arrives.
                        UserInfo.getInstance().setId(response.body().getData().getId());
                        PrefsHelper.putString("copartnerId",response.body().getData().getId());

                        if(getView()==null) return;
                        getView().loadUserStats();
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }


    /**
     * The count reaches showCount() only when the code is 1 and the data is non-null. This request
     * runs through a LoadingDialogCallback bound to the activity, not through the activity's
     * autoLoad indicator.
     */
    public void fetchCommercialCount(PostMachinesToolModel postModel) {

        PostRequest<GCommercialCountModel> request = OkGo.post(ApiUrls.COMMERCIAL_COUNT_URL);
        request.tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(postModel))
                .execute(new LoadingDialogCallback<GCommercialCountModel>(getView()){
                    @Override
                    public void onError(Response<GCommercialCountModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }  @Override
                    public void onSuccess(Response<GCommercialCountModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        if(response.body().getData() ==null) return;
                        if(getView()==null) return;
                        getView().showCount(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GCommercialCountModel, ? extends Request> request1) {
                        super.onStart(request1);
                    }
                });
    }

    /**
     * Unlike the count request, this uses a plain ResponseCallback. It drives the activity's own
     * loading indicator from onStart and onFinish through the autoLoad flag.
     */
    public void fetchCommercialList(PostMachinesToolModel postModel) {

        PostRequest<GCommercialListModel> request = OkGo.post(ApiUrls.COMMERCIAL_LIST_URL);
        request.tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(postModel))
                .execute(new ResponseCallback<GCommercialListModel>() {
                    @Override
                    public void onError(Response<GCommercialListModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCommercialListModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // Null data skips showList(), but onFinish below still refreshes the
                        // adapter.
                        if(response.body().getData() ==null) return;
                        if(getView()==null) return;
                        getView().showList(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after either onSuccess or onError, so the reset
                        // below runs whatever the outcome, including after an early return from
                        // onSuccess.
                        super.onFinish();
                        if(getView()==null) return;
                        // Clearing the flag makes the indicator one-shot. For example, the
                        // activity sets autoLoad to true and fetches the first page, so onStart
                        // shows the indicator and this line clears the flag; a later fetch that
                        // does not set it again shows no indicator.
                        getView().autoLoad = false;
                        getView().dismissLoading();
                        // refreshAdapter() runs even when no new data reached showList(), so the
                        // adapter is refreshed on failures too.
                        getView().refreshAdapter();
                    }  @Override
                    public void onStart(Request<GCommercialListModel, ? extends Request> request1) {
                        super.onStart(request1);
                        if(getView()==null) return;

                        // The indicator is shown only when autoLoad is set, while onFinish calls
                        // dismissLoading() whether or not it was shown.
                        if(getView().autoLoad){
                            getView().showLoading();
                        }
                    }
                });
    }
    //获取合伙人创建时间
    public void fetchCopartnerCreateTime(String copartnerId) {
        // Queries the partner detail endpoint with the id as the "id" query parameter and reuses
        // CopartnerIdModel as the response type. Only createTime is passed on, and unlike
        // fetchCopartnerId no cookie header is added.
        GetRequest<CopartnerIdModel> request = OkGo.get(ApiUrls.COPARTNER_DETAIL_URL);
        request.tag(getView().getLocalClassName())
                .params("id",copartnerId)
                .execute(new LoadingDialogCallback<CopartnerIdModel>(getView()) {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }  @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // A non-1 code or null data leaves onCreateTimeLoaded() uncalled, so the
                        // activity gets no callback when the time fails to load.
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
