package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.RateIncreaseFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GRateListModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * Presenter for the rate fragment. Every callback below reaches the fragment through getView().
 */
public class RateIncreasePresenter extends WeakPresenter<RateIncreaseFragment> {

    /**
     * Fetches rate options for one rate project within one template detail. Both ids are sent as
     * plain request parameters.
     */
    public void loadRateList(String rateProjectId,String proceedsTemplateDetailId) {

        c.e.a.j.b_2 params = c.e.a.a_2.f(ApiUrls.RATE_LIST)
                .tag(getView().getTag())
                .params("rateProjectId", rateProjectId)
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId);

        params.execute(new ResponseCallback<GRateListModel>() {
            @Override
            public void e(c.e.a.j.e.d_2<GRateListModel, ? extends c.e.a.j.e.d_2> request) {
                super.e(request);
                // The loading indicator is shown only after the inherited handler runs. Only d
                // below clears it.
                getView().showLoading();
            }

            @Override
            public void c(Response<GRateListModel> response) {
                // Only code 1 counts as success. Any other code shows the server message as a long
                // toast.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {
                    // Success with null data returns silently, with no toast, and the shown
                    // options are left as they were.
                    if (response.body().getData() == null) return;
                    getView().showRateOptions(response.body().getData());
                }
            }

            @Override
            public void b(Response<GRateListModel> response) {
                super.b(response);
                // Only an ApiException carries a server message. Other failure types get no toast
                // from this method.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void d() {
                super.d();
                // Neither the success body nor the failure body dismisses loading, so this is the
                // only place it is cleared.
                getView().dismissLoading();
            }
        });
    }

    /**
     * Posts postRate as a JSON body and hands the result back with adapterPosition unchanged, so
     * the view can tell which row was submitted.
     */
    public void submitRate(PostRate postRate, int adapterPosition) {

        c.e.a.j.c_2 request = c.e.a.a_2
                .q(ApiUrls.SUBMIT_RATE)
                .tag(getView().getTag())
                .upJson(c.a.a.a_2.toJSONString(postRate));

        request.execute(new ResponseCallback<GModel>() {

            @Override
            public void e(c.e.a.j.e.d_2<GModel, ? extends c.e.a.j.e.d_2> request) {
                super.e(request);
                getView().showLoading();
            }

            @Override
            public void c(Response<GModel> response) {
                // 异常判断
                if (response.body() == null) {
                    // A missing body gets a generic toast and the view is not notified, so
                    // onRequestResult never receives null.
                    ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                    return;
                }

                // The result code is not checked here. onRequestResult gets every non-null body
                // and decides success itself.
                getView().onRequestResult(response.body(), adapterPosition);

            }

            @Override
            public void d() {
                super.d();
                getView().dismissLoading();
            }

            @Override
            public void b(Response<GModel> response) {
                super.b(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }
        });

    }
}
