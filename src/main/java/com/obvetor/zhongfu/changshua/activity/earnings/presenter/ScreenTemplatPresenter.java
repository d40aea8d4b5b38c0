package com.obvetor.zhongfu.changshua.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.earnings.ScreenTemplatActivity;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTemplatModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class ScreenTemplatPresenter extends WeakPresenter<ScreenTemplatActivity> {
    /**
     * Built with f and no body, unlike the other presenters here, which post JSON through q. It is
     * tagged with the view's class name.
     */
    public void fetchTemplates(){
        c.e.a.j.b_2<GTemplatModel> request = c.e.a.a_2.<GTemplatModel>f(ApiUrls.TEMPLATE_URL)
                .tag(getView().getLocalClassName());



        request.execute(new ResponseCallback<GTemplatModel>() {
            @Override
            public void b(Response<GTemplatModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void c(Response<GTemplatModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else if (response.body().getData() == null) {
                    // Code 1 with null data skips setupTemplateList, so the view keeps whatever
                    // list it had.
                    return;
                } else {
                    getView().setupTemplateList(response.body().getData());
                }
            }

            @Override
            public void d() {
                super.d();
                // Pairs with showLoading in e. Whatever calls e should also lead here, so the
                // indicator does not stay up.
                getView().dismissLoading();
            }

            @Override
            public void e(c.e.a.j.e.d_2<GTemplatModel, ? extends c.e.a.j.e.d_2> response) {
                super.e(response);
                getView().showLoading();
            }
        });
    }
}
