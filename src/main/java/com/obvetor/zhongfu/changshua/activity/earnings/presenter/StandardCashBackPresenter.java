package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.StandardCashBackActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackTotalModel;
import com.obvetor.zhongfu.changshua.activity.earnings.postmodel.PostStandardCashBack;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * The request object is serialized to JSON here, unlike the other presenters, which receive a
 * ready JSON string.
 */
public class StandardCashBackPresenter extends WeakPresenter<StandardCashBackActivity> {
    public void fetchStandardCashBackTotal(PostStandardCashBack postStandardCashBack) {
        c.e.a.j.c_2<GStandardCashBackTotalModel> request = c.e.a.a_2
                .<GStandardCashBackTotalModel>q(ApiUrls.STANDARD_CASHBACK_TOTAL_URL)
                .tag(getView().getLocalClassName())
                .upJson_2(c.a.a.a_2.toJSONString(postStandardCashBack));


        request.execute(new ResponseCallback<GStandardCashBackTotalModel>() {
            @Override
            public void b(Response<GStandardCashBackTotalModel> response) {
                super.b(response);
                // Only an ApiException carries a message to toast. Other failures reach finishLoad
                // without a toast.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GStandardCashBackTotalModel> response) {
                // Code 1 is success; other codes toast the server message. Success with null data
                // returns before showTotal.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    return;
                } else {
                    getView().showTotal(response.body().getData());
                }
            }


            @Override
            public void d() {
                super.d();
                // After the base call, this override always calls finishLoad.
                getView().finishLoad();
            }

            @Override
            public void e(c.e.a.j.e.d_2<GStandardCashBackTotalModel, ? extends c.e.a.j.e.d_2> response) {
                super.e(response);
            }
        });
    }

    /**
     * Same flow as fetchStandardCashBackTotal, but it goes to STANDARD_CASHBACK_URL and ends in
     * showRows.
     */
    public void fetchStandardCashBack(PostStandardCashBack postStandardCashBack) {
        c.e.a.j.c_2<GStandardCashBackModel> request = c.e.a.a_2
                .<GStandardCashBackModel>q(ApiUrls.STANDARD_CASHBACK_URL)
                .tag(getView().getLocalClassName())
                .upJson_2(c.a.a.a_2.toJSONString(postStandardCashBack));


        request.execute(new ResponseCallback<GStandardCashBackModel>() {
            @Override
            public void b(Response<GStandardCashBackModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GStandardCashBackModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    return;
                } else {
                    getView().showRows(response.body().getData());
                }
            }


            @Override
            public void d() {
                super.d();
                // Both requests call finishLoad, so the view may get it twice when it starts both.
                getView().finishLoad();
            }

            @Override
            public void e(c.e.a.j.e.d_2<GStandardCashBackModel, ? extends c.e.a.j.e.d_2> response) {
                super.e(response);
            }
        });
    }
}
