/*
 * Loads the material categories and the current user for PromotionMaterNewActivity through two
 * separate GET requests, each tagged with the activity's local class name. Both read replies the
 * same way: code 1 with non-null data goes to the view, and any other code toasts the server's
 * message. The category request also steers the screen state: its error path dismisses loading and
 * its finish path always calls refreshData. Neither call depends on the other, so they may
 * complete in either order.
 */
package com.obvetor.zhongfu.changshua.activity.material.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.material.PromotionMaterNewActivity;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialTypeModel;
import com.obvetor.zhongfu.changshua.activity.material.model.GUserInfo;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class PromotionMaterNewPresenter extends WeakPresenter<PromotionMaterNewActivity> {
    public void loadMaterialTypes(){
        OkGo.<GMaterialTypeModel>get(ApiUrls.MATERIAL_TYPE_LIST)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GMaterialTypeModel>() {
                    @Override
                    public void onError(Response<GMaterialTypeModel> response) {
                        super.onError(response);
                        // Loading is dismissed only on this error path; on success nothing in this
                        // presenter dismisses it.
                        getView().dismissLoading();
                        if(response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException)response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMaterialTypeModel> response) {
                        if(response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        // setCategories runs before refreshData, because OkGo calls onFinish after
                        // onSuccess.
                        getView().setCategories(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success, error, a bad code and null data alike, so the view
                        // refreshes even when no categories arrived.
                        getView().refreshData();
                    }
                });
    }

    /**
     * Has no onFinish override, so this request never touches the loading state.
     */
    public void loadUserInfo(){
        OkGo.<GUserInfo>get(ApiUrls.USER_INFO)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GUserInfo>() {
                    @Override
                    public void onError(Response<GUserInfo> response) {
                        super.onError(response);
                        if(response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException)response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GUserInfo> response) {
                        // Uses the same success rule as the category request: code 1 is success,
                        // and any other code toasts the message.
                        if(response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        getView().setUserInfo(response.body().getData());

                    }
                });
    }
}
