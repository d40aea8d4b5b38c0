/*
 * Fetches transaction curve data for TransactionFragment. loadCureData and loadCureStats post a
 * PostMachinesToolModel as JSON to the same endpoint and parse the same GTranCureDataModel. They
 * differ only in the fragment method that receives the data: setEposData or setChartData. A
 * response reaches the fragment only with code 1 and non-null data; any other code shows the
 * server message as a long toast.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.TransactionFragment;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTranCureDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;

public class TransactionFragmentRequest extends WeakPresenter<TransactionFragment> {

    /**
     * 获取交易量曲线
     *
     * @param postTransactionchildModel
     */
    public void loadCureData(PostMachinesToolModel postTransactionchildModel) {
        // The request is tagged with the fragment's tag, and the LoadingDialogCallback is given
        // the fragment's context field. Both read getView() without a null check, so the fragment
        // must be attached when this is called.
        PostRequest request = OkGo.post(ApiUrls.TRANSACTION_CURVE_DATA);
        ((PostRequest) ((PostRequest) request.tag(getView().getTag())).upJson(JSON.toJSONString(postTransactionchildModel)))
                .execute(new LoadingDialogCallback<GTranCureDataModel>(getView().context) {
                    @Override
                    public void onError(Response<GTranCureDataModel> response) {
                        super.onError(response);
                        // Only an ApiException supplies a server message for the toast; other
                        // failures show none here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GTranCureDataModel> response) {
                        // Example: code 2 toasts the server message and skips setEposData, so
                        // whatever the fragment showed before stays.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        // getView() is dereferenced without a check, so the fragment must still be
                        // attached when the response arrives.
                        getView().setEposData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GTranCureDataModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    /**
     * 获取交易量曲线图表数据
     *
     * @param postModel
     */
    public void loadCureStats(PostMachinesToolModel postModel) {
        // Uses the same URL, body format and response model as loadCureData; only the receiving
        // method differs.
        PostRequest request = OkGo.post(ApiUrls.TRANSACTION_CURVE_DATA);
        ((PostRequest) ((PostRequest) request.tag(getView().getTag())).upJson(JSON.toJSONString(postModel)))
                .execute(new LoadingDialogCallback<GTranCureDataModel>(getView().context) {
                    @Override
                    public void onError(Response<GTranCureDataModel> response) {
                        super.onError(response);
                        // Only an ApiException supplies a server message for the toast; other
                        // failures show none here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GTranCureDataModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        // The data goes to setChartData instead of setEposData. A code other than
                        // 1, or null data, leaves the chart as it was.
                        getView().setChartData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GTranCureDataModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
