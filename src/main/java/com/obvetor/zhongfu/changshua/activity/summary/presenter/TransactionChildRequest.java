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

/**
 * Presenter for TransactionDetailsChildListActivity. It posts the child-list model as JSON and
 * passes the result to onDataLoaded.
 */
public class TransactionChildRequest extends WeakPresenter<TransactionDetailsChildListActivity> {

    /**
     * 加载交易子级列表
     *
     * @param postModel
     */
    public void loadTransactionChild(PostTransactionchildModel postModel) {
        c.e.a.j.c_2 request = c.e.a.a_2.q(ApiUrls.TRANSACTION_CHILD_LIST);
        ((c.e.a.j.c_2) ((c.e.a.j.c_2) request.tag(getView().getLocalClassName())).upJson_2(c.a.a.a_2.toJSONString(postModel)))
                .execute(new ResponseCallback<GTranscationChildModel>() {
                    @Override
                    public void b(Response<GTranscationChildModel> response) {
                        super.b(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.e(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void c(Response<GTranscationChildModel> response) {
                        // A code other than 1 or null data skips onDataLoaded. The override of d()
                        // below still calls reloadList.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.e(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().onDataLoaded(response.body().getData());
                    }

                    @Override
                    public void e(c.e.a.j.e.d_2<GTranscationChildModel, ? extends c.e.a.j.e.d_2> request) {
                        super.e(request);
                    }

                    @Override
                    public void d() {
                        super.d();
                        // reloadList does not depend on the response code or data, unlike
                        // onDataLoaded. The list is redrawn with whatever the activity already
                        // holds.
                        getView().reloadList();
                    }
                });
    }
}
