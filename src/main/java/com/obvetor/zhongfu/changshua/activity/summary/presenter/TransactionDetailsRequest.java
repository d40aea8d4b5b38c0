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

/**
 * Presenter for TransactionDetailsActivity. It loads the transaction count, the transaction list,
 * and data for one machine type.
 */
public class TransactionDetailsRequest extends WeakPresenter<TransactionDetailsActivity> {

    /**
     * 获取交易统计信息
     *
     * @param postTransactionDetailsModel
     */
    public void loadTransactionCount(PostMachinesToolModel postTransactionDetailsModel) {
        // The count request uses LoadingDialogCallback, so its dialog is tied to the activity
        // passed in.
        c.e.a.j.c_2 request = c.e.a.a_2.q(ApiUrls.TRANSACTION_COUNT);
        ((c.e.a.j.c_2) ((c.e.a.j.c_2) request.tag(getView().getLocalClassName())).upJson_2(c.a.a.a_2.toJSONString(postTransactionDetailsModel)))
                .execute(new LoadingDialogCallback<GTransactionCountModel>(getView()) {
                    @Override
                    public void b(Response<GTransactionCountModel> response) {
                        super.b(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.e(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void c(Response<GTransactionCountModel> response) {
                        // Only code 1 counts as success. Any other code toasts the server message
                        // and skips showTransCount.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.e(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showTransCount(response.body().getData());
                    }

                    @Override
                    public void e(c.e.a.j.e.d_2<GTransactionCountModel, ? extends c.e.a.j.e.d_2> request) {
                        super.e(request);
                    }
                });
    }

    /**
     * 获取交易列表
     *
     * @param postTransactionDetailsModel
     */
    public void loadTransactionList(PostMachinesToolModel postTransactionDetailsModel) {
        // The list uses ResponseCallback, so the loading view is driven by the activity's
        // reloadFlag rather than a dialog callback.
        c.e.a.j.c_2 request = c.e.a.a_2.q(ApiUrls.TRANSACTION_LIST);
        ((c.e.a.j.c_2) ((c.e.a.j.c_2) request.tag(getView().getLocalClassName())).upJson_2(c.a.a.a_2.toJSONString(postTransactionDetailsModel)))
                .execute(new ResponseCallback<GTransactionListModel>() {
                    @Override
                    public void b(Response<GTransactionListModel> response) {
                        super.b(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.e(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void c(Response<GTransactionListModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.e(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showTransList(response.body().getData());
                    }

                    @Override
                    public void e(c.e.a.j.e.d_2<GTransactionListModel, ? extends c.e.a.j.e.d_2> request) {
                        super.e(request);
                        // The view may be gone when this runs, so it is checked before reloadFlag
                        // is read.
                        if (getView() == null) {
                            return;
                        }
                        // Only when reloadFlag is true does the loading view appear. A caller that
                        // wants a spinner must set the flag before calling.
                        if (getView().reloadFlag) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void d() {
                        super.d();
                        // Null check again, since reloadFlag and the loading view both live on the
                        // activity.
                        if (getView() == null) {
                            return;
                        }
                        // reloadFlag is reset here whatever the response was, so each
                        // spinner-backed reload has to set it again. finishLoading runs even when
                        // showTransList was skipped.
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
        // machineType is sent as a query parameter on a GET. The response is parsed as DataModel.
        c.e.a.j.b_2 getRequest = c.e.a.a_2.f(ApiUrls.MACHINE_TYPE_DATA);
        ((c.e.a.j.b_2) ((c.e.a.j.b_2) getRequest.tag(getView().getLocalClassName())).params("machineType", machineType))
                .execute(new LoadingDialogCallback<DataModel>(getView()) {
                    @Override
                    public void b(Response<DataModel> response) {
                        super.b(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.e(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void c(Response<DataModel> response) {
                        // Only code 1 counts as success. Any other code toasts the server message
                        // and leaves the view unchanged.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.e(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().setCreateTime(response.body().getData());
                    }

                    @Override
                    public void e(c.e.a.j.e.d_2<DataModel, ? extends c.e.a.j.e.d_2> request) {
                        super.e(request);
                    }
                });
    }

}
