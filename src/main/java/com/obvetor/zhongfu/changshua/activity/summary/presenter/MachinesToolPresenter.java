/*
 * Fetches two line-chart data sets for the machines tool fragment. It posts the same kind of
 * filter model as JSON to two endpoints and delivers one result to setActiveData() and the other
 * to setStandardData(). Only the first request runs through a LoadingDialogCallback built on the
 * fragment's context; the second uses a plain ResponseCallback. The two methods share no state
 * here, so their results arrive independently. Both tag the request with the fragment's tag and
 * accept a response only when its code is 1 and its data is non-null.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.MachinesToolFragment;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCurveDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class MachinesToolPresenter extends WeakPresenter<MachinesToolFragment>{

    //拓展收单机具激活数目折线图
    public void fetchMachinesCurveData(PostMachinesToolModel postModel) {

        // getView() is dereferenced for the tag and the context before anything is sent, so the
        // fragment must be attached when this is called.
        PostRequest<GCurveDataModel> request = OkGo.post(ApiUrls.MACHINES_CURVE_URL);
        request.tag(getView().getTag())
                .upJson(JSON.toJSONString(postModel))
                .execute(new LoadingDialogCallback<GCurveDataModel>(getView().context){

                    @Override
                    public void onError(Response<GCurveDataModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            // Only ApiException failures are toasted, using the error bean's
                            // message. Other exceptions get only the superclass handling and leave
                            // the chart untouched.
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCurveDataModel> response) {
                        // The boxed code is unboxed with intValue(). Anything but 1 shows the
                        // server message and leaves the active-count chart unchanged.
                        if (response.body().getCode().intValue() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // Null data with a success code is dropped with no toast, and
                        // setActiveData() is not called.
                        if(response.body().getData() ==null) return;
                        getView().setActiveData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GCurveDataModel, ? extends Request> request1) {
                        super.onStart(request1);
                    }
                });

    }
    //拓展收单机具达标数目折线图
    public void fetchMachinesTrendData(PostMachinesToolModel postModel) {

        // This uses ResponseCallback rather than LoadingDialogCallback, so unlike
        // fetchMachinesCurveData it does not pass the fragment's context into its callback.
        // getView() is still needed for the tag before sending.
        PostRequest<GCurveDataModel> request = OkGo.post(ApiUrls.MACHINES_TREND_URL);
        request.tag(getView().getTag())
                .upJson(JSON.toJSONString(postModel))
                .execute(new ResponseCallback<GCurveDataModel>() {
                    @Override
                    public void onError(Response<GCurveDataModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            // As in the other request, only ApiException errors produce a toast
                            // here.
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCurveDataModel> response) {
                        // Codes other than 1 show the server message, and setStandardData() is
                        // skipped, so the standard chart keeps its previous data.
                        if (response.body().getCode().intValue() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // A success code with null data is ignored silently and does not clear the
                        // chart.
                        if(response.body().getData() ==null) return;
                        getView().setStandardData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GCurveDataModel, ? extends Request> request1) {
                        super.onStart(request1);
                    }
                });
    }
}
