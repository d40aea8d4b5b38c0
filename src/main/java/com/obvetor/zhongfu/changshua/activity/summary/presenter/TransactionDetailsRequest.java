/*
 * Serves TransactionDetailsActivity with three requests. loadTransactionCount and
 * loadTransactionList post the same PostMachinesToolModel filter as JSON and pass the result to
 * showTransCount and showTransList. The list call drives the activity's loading view through its
 * reloadFlag field. loadMachineData sends a machine type as a GET query parameter and hands the
 * result to setCreateTime. In each method, code 1 with non-null data reaches the activity, any
 * other code shows the server message as a long toast, and null data is dropped without a message.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.TransactionDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.DataModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTransactionCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTransactionListModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.request.GetRequest;

public class TransactionDetailsRequest extends WeakPresenter<TransactionDetailsActivity> {

    /**
     * 获取交易统计信息
     *
     * @param postTransactionDetailsModel
     */
    public void loadTransactionCount(PostMachinesToolModel postTransactionDetailsModel) {
        // getView() is dereferenced to build the tag with no null check, so the activity must be
        // attached; the same holds for the other two methods.
        PostRequest request = OkGo.post(ApiUrls.TRANSACTION_COUNT);
        ((PostRequest) ((PostRequest) request.tag(getView().getLocalClassName())).upJson(JSON.toJSONString(postTransactionDetailsModel)))
                .execute(new LoadingDialogCallback<GTransactionCountModel>(getView()) {
                    @Override
                    public void onError(Response<GTransactionCountModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GTransactionCountModel> response) {
                        // Example: a body with code 0 shows its message and leaves the counts as
                        // they were. A body with code 1 but null data also changes nothing and
                        // shows no message.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showTransCount(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GTransactionCountModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    /**
     * 获取交易列表
     *
     * @param postTransactionDetailsModel
     */
    public void loadTransactionList(PostMachinesToolModel postTransactionDetailsModel) {
        PostRequest request = OkGo.post(ApiUrls.TRANSACTION_LIST);
        ((PostRequest) ((PostRequest) request.tag(getView().getLocalClassName())).upJson(JSON.toJSONString(postTransactionDetailsModel)))
                .execute(new ResponseCallback<GTransactionListModel>() {
                    @Override
                    public void onError(Response<GTransactionListModel> response) {
                        super.onError(response);
                        // A failure that is not an ApiException shows no toast, but onFinish still
                        // dismisses the loading view.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GTransactionListModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        // Unlike onStart and onFinish, this path dereferences getView() without a
                        // check, so the activity must still be attached when a successful response
                        // arrives.
                        getView().showTransList(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GTransactionListModel, ? extends Request> request) {
                        super.onStart(request);
                        if (getView() == null) {
                            return;
                        }
                        // reloadFlag decides whether the loading view appears: when it is true,
                        // the view is shown. onFinish sets it to false, so a later call runs
                        // without the view unless the flag is set to true again.
                        if (getView().reloadFlag) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both onSuccess and onError. On every outcome, including
                        // a failed request, the flag is cleared and dismissLoading and
                        // finishLoading are called.
                        super.onFinish();
                        if (getView() == null) {
                            return;
                        }
                        getView().reloadFlag = false;
                        getView().dismissLoading();
                        getView().finishLoading();

                    }
                });
    }

    /**
     * 按机具类型获取数据
     *
     * @param machineType
     */
    public void loadMachineData(String machineType) {
        GetRequest getRequest = OkGo.get(ApiUrls.MACHINE_TYPE_DATA);
        ((GetRequest) ((GetRequest) getRequest.tag(getView().getLocalClassName())).params("machineType", machineType))
                .execute(new LoadingDialogCallback<DataModel>(getView()) {
                    @Override
                    public void onError(Response<DataModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        // The DataModel data is passed whole to setCreateTime.
                        getView().setCreateTime(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<DataModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

}
