/*
 * Posts the filter model as JSON to the commercial curve endpoint and hands the returned curve
 * data to the attached fragment's onDataLoaded(). The request is tagged with the fragment's tag
 * and runs through a LoadingDialogCallback built on the fragment's context. Failures only produce
 * a toast. A response is passed on only when its code is 1 and its data is non-null.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.CommercialFragment;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCurveDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class CommercialCurvePresenter extends WeakPresenter<CommercialFragment>{


    //拓展收单
    public void fetchCurveData(PostMachinesToolModel postModel) {

        // getView() is dereferenced at once for the tag and the context, so this must be called
        // while the fragment is attached.
        PostRequest<GCurveDataModel> request = OkGo.post(ApiUrls.COMMERCIAL_CURVE_URL);
        request.tag(getView().getTag())
                .upJson(JSON.toJSONString(postModel))
                .execute(new LoadingDialogCallback<GCurveDataModel>(getView().context){

                    @Override
                    public void onError(Response<GCurveDataModel> response) {
                        super.onError(response);
                        // Only ApiException failures are toasted here, using the message from
                        // their error bean; any other exception gets only what the superclass
                        // onError does.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getAppContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCurveDataModel> response) {
                        // The boxed code is unboxed with intValue(). Any value other than 1 shows
                        // the server message instead of updating the chart.
                        if (response.body().getCode().intValue() != 1) {
                            ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // A success code with null data is dropped without a toast, so the chart
                        // keeps whatever it showed before.
                        if(response.body().getData() ==null) return;
                        getView().onDataLoaded(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GCurveDataModel, ? extends Request> request1) {
                        super.onStart(request1);
                    }
                });

    }
}
