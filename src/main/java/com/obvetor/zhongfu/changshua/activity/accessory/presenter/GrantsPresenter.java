/*
 * Sends five kinds of updates for the grants screen: allowance, rate, reach, activation and data
 * rebate, each to its own endpoint. Each reply goes to a matching GrantsFragment callback. Every
 * method turns its post model into JSON with fastjson and posts it through OkGo, tagged with the
 * fragment's tag. It shows the fragment's loading indicator in onStart and hides it in onFinish.
 * Success handling is the same in all five: a null body gives a generic error toast, and otherwise
 * the whole GModel goes to the callback without a code check. Activation and data rebate use the
 * same ACTIVATION and DATA_REBATE endpoints as the single-purpose presenters.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.GrantsFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostActivation;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAllowance;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostDataRebate;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostReach;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class GrantsPresenter extends WeakPresenter<GrantsFragment> {

    //    津贴
    public void submitAllowance(PostAllowance data) {
        // Posts a PostAllowance to ALLOWANCE. The fragment's tag is the cancellation key shared by
        // all five requests from this presenter.
        OkGo.<GModel>post(ApiUrls.ALLOWANCE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            // Only an ApiException failure is toasted, using the message from its
                            // error bean; other exceptions stay silent here.
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        // The whole GModel, including any failure code it holds, goes to
                        // onAllowanceUpdated, and the fragment decides how to treat it.
                        getView().onAllowanceUpdated(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        // showLoading runs before the request is sent, so the indicator stays
                        // visible for the whole request until onFinish.
                        getView().showLoading();
                    }
                });
    }

    //    费率
    public void submitRate(PostRate data, final int whichCase) {
        // whichCase is not part of the request body. It is carried through the callback and given
        // back to onRateUpdated, so the fragment can match the reply to the caller's case.
        OkGo.<GModel>post(ApiUrls.RATE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        // Unlike the other four methods, this handler toasts the message of any
                        // exception, and as a short toast rather than a long one.
                        ToastUtil.showShortToast(MyApplication.getContext(), response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        // For example, a call with whichCase 2 delivers the GModel reply together
                        // with 2 to onRateUpdated.
                        getView().onRateUpdated(response.body(),whichCase);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The indicator is hidden after a rate reply, whether onSuccess or onError
                        // ran.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    //    达标
    public void submitReach(PostReach data) {
        // Posts a PostReach to REACH; a non-null reply goes to onReachUpdated.
        OkGo.<GModel>post(ApiUrls.REACH)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        // As with the other grant updates, the body is passed on without checking
                        // its code.
                        getView().onReachUpdated(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    //    激活
    public void activate(PostActivation data) {
        // Posts a PostActivation to ACTIVATION, the endpoint ActivateCashBackPresenter also uses,
        // but delivers the reply to onActivationUpdated.
        OkGo.<GModel>post(ApiUrls.ACTIVATION)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                    @Override
                    public void onSuccess(Response<GModel> response) {
                        // A null body is reported with the generic unexpected-error toast, and the
                        // fragment callback is skipped.
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        getView().onActivationUpdated(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    //    数据返现
    public void submitGrantRebate(PostDataRebate data) {
        // Posts a PostDataRebate to DATA_REBATE, the endpoint DataRebatePresenter also uses, and
        // delivers the reply to onRebateUpdated.
        OkGo.<GModel>post(ApiUrls.DATA_REBATE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if(response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        getView().onRebateUpdated(response.body());
                    }
                    @Override
                    public void onFinish() {
                        // Hiding the indicator here covers both outcomes and matches showLoading
                        // in onStart.
                        super.onFinish();
                        getView().dismissLoading();
                    }
                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

}
