/*
 * Fetches one page of rate update logs, filtered by a partner name, and hands the result to the
 * logs activity. The request is tagged with the activity's local class name. A body code of 1
 * counts as success, and otherwise the server message or an ApiException's error message is shown
 * as a long toast.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.mypermission.RateUpdataLogsActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GRateUpdataLogsModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class RateUpdataLogsPresenter extends WeakPresenter<RateUpdataLogsActivity> {

    /**
     * copartnerName is sent as a filter alongside the paging values. A non-1 code only toasts, and
     * null data returns, so neither reaches onLogsLoaded. onFinish calls onLoadFailed after every
     * request, which ends the refresh and rolls back a page that did not arrive.
     */
    public void loadUpdateLogs(String copartnerName,int pageNum,int pageSize){
        OkGo.<GRateUpdataLogsModel>get(ApiUrls.RATE_UPDATE_LOGS)
                .params("copartnerName",copartnerName)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GRateUpdataLogsModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GRateUpdataLogsModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        // onLogsLoaded receives the data object itself rather than the whole body,
                        // unlike showRatePermissions, which is given response.body().
                        getView().onLogsLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GRateUpdataLogsModel> response) {
                        super.onError(response);
                        // Only an ApiException has a message taken from it, and other exception
                        // types go to the superclass handler with no toast from this class.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

}
