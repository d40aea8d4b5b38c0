/*
 * Loads a page of junior partners for one rule and removes a partner from a rule, using get and
 * delete on the same endpoint. Each request is tagged with the view's local class name, and
 * results go back to the activity through getView(). A body code of 1 counts as success, and any
 * other code shows the server message as a long toast. OkGo calls onFinish after onSuccess or
 * onError, so onLoadError reaches the view after every request from both methods, whatever the
 * outcome.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.JuniorPartnerActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GJuniorPartnerModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class JuniorPartnerPresenter extends WeakPresenter<JuniorPartnerActivity> {

    /**
     * The paging values go out unchanged as query parameters, with no range checks here, so a page
     * number of 0 or a negative size reaches the server as given.
     */
    public void loadJuniorPartners(String ruleId, int pageNum,int pageSize){
        OkGo.<GJuniorPartnerModel>get(ApiUrls.JUNIOR_PARTNER_RULE)
                .params("ruleId",ruleId)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GJuniorPartnerModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GJuniorPartnerModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        // A success code with no data leaves the list untouched, but the view
                        // still gets onLoadError from onFinish.
                        if(response.body().getData()==null){
                            return;
                        }

                        getView().showJuniorList(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadError();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GJuniorPartnerModel> response) {
                        super.onError(response);
                        // Only an ApiException has its error bean message toasted, and any other
                        // exception is left to the superclass handler.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

    /**
     * Sends copartnerId and ruleId to the same URL as the list, but through delete rather than get. The
     * view gets onDeleteSuccess only on code 1.
     */
    public void updateCopartnerRule(String copartnerId, String ruleId){
        OkGo.<GModel>delete(ApiUrls.JUNIOR_PARTNER_RULE)
                .tag(getView().getLocalClassName())
                .params("copartnerId",copartnerId)
                .params("ruleId",ruleId)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This also runs after a successful delete, so onLoadError follows
                        // onDeleteSuccess on the view.
                        getView().onLoadError();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

}
