/*
 * Posts a PostTransactionchildModel as JSON to the transaction child list endpoint for
 * TransactionDetailsChildListActivity. A successful body with code 1 and non-null data goes to
 * onDataLoaded, and onFinish then calls reloadList. OkGo runs onFinish after either onSuccess or
 * onError, so the list is reloaded on every outcome.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.TransactionDetailsChildListActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTranscationChildModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostTransactionchildModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;

public class TransactionChildRequest extends WeakPresenter<TransactionDetailsChildListActivity> {

    /**
     * 加载交易子级列表
     *
     * @param postModel
     */
    public void loadTransactionChild(PostTransactionchildModel postModel) {
        // getView() must be non-null here, because the request is tagged with the activity's local
        // class name.
        PostRequest request = OkGo.post(ApiUrls.TRANSACTION_CHILD_LIST);
        ((PostRequest) ((PostRequest) request.tag(getView().getLocalClassName())).upJson(JSON.toJSONString(postModel)))
                .execute(new ResponseCallback<GTranscationChildModel>() {
                    @Override
                    public void onError(Response<GTranscationChildModel> response) {
                        super.onError(response);
                        // A failure that is not an ApiException gives no toast, yet reloadList
                        // still runs from onFinish.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GTranscationChildModel> response) {
                        // A code other than 1 or null data skips onDataLoaded. The override of onFinish()
                        // below still calls reloadList.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().onDataLoaded(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GTranscationChildModel, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // getView() is not checked for null here, so the activity must still be
                        // attached when the request finishes, including after a failure.
                        getView().reloadList();
                    }
                });
    }
}
