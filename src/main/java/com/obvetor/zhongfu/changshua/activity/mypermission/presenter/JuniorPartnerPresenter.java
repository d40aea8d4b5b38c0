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

/**
 * Presenter for the junior partner screen. Every request is tagged with the activity's local class
 * name, so requests from one activity share a tag.
 */
public class JuniorPartnerPresenter extends WeakPresenter<JuniorPartnerActivity> {

    /**
     * Loads one page of partners under ruleId. If the data field is null, the method returns
     * silently, so the view gets neither a list nor an error call.
     */
    public void loadJuniorPartners(String ruleId, int pageNum,int pageSize){
        c.e.a.a_2.<GJuniorPartnerModel>f(ApiUrls.JUNIOR_PARTNER_RULE)
                .params("ruleId",ruleId)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GJuniorPartnerModel>() {
                    @Override
                    public void c(com.lzy.okgo.model.Response<GJuniorPartnerModel> response) {
                        // Code 1 is the only accepted value. Any other code toasts the server
                        // message and stops before the data is read.
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }

                        getView().showJuniorList(response.body().getData());
                    }

                    @Override
                    public void d() {
                        super.d();
                        getView().onLoadError();
                    }

                    @Override
                    public void b(com.lzy.okgo.model.Response<GJuniorPartnerModel> response) {
                        super.b(response);
                        // Only an ApiException carries an error bean with a message. Other
                        // exception types show no toast here.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

    /**
     * Sends copartnerId and ruleId to the same URL as the list, but through e rather than f. The
     * view gets onDeleteSuccess only on code 1.
     */
    public void updateCopartnerRule(String copartnerId, String ruleId){
        c.e.a.a_2.<GModel>e(ApiUrls.JUNIOR_PARTNER_RULE)
                .tag(getView().getLocalClassName())
                .params("copartnerId",copartnerId)
                .params("ruleId",ruleId)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void c(com.lzy.okgo.model.Response<GModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void d() {
                        super.d();
                        getView().onLoadError();
                    }

                    @Override
                    public void b(com.lzy.okgo.model.Response<GModel> response) {
                        super.b(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

}
