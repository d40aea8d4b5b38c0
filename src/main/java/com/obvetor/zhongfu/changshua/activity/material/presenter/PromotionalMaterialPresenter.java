/*
 * Drives PromotionalMaterialActivity with three requests: a paged material query sent as a JSON
 * POST body, the category list and the user info. Each request is tagged with the activity's local
 * class name and checks replies the same way: code 1 with non-null data reaches the view, another
 * code toasts the server's message, and null data is dropped. The material query ends every
 * outcome by dismissing loading and calling onRetry. The category request dismisses loading only
 * on error, and the user-info request does neither.
 */
package com.obvetor.zhongfu.changshua.activity.material.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.material.PromotionalMaterialActivity;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialModel;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialTypeModel;
import com.obvetor.zhongfu.changshua.activity.material.model.GUserInfo;
import com.obvetor.zhongfu.changshua.activity.material.query.MaterialQuery;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class PromotionalMaterialPresenter extends WeakPresenter<PromotionalMaterialActivity> {

    public void queryMaterials(MaterialQuery query){
        OkGo.<GMaterialModel>post(ApiUrls.MATERIAL_LIST)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(query))
                .execute(new ResponseCallback<GMaterialModel>() {
                    @Override
                    public void onError(Response<GMaterialModel> response) {
                        super.onError(response);
                        // Failures that are not an ApiException, such as network errors, raise no
                        // toast; the view sees them only through onFinish.
                        if(response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException)response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMaterialModel> response) {
                        // Any code other than 1 is a refusal from the server: its message is
                        // toasted and onMaterialsLoaded is skipped.
                        if(response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        getView().onMaterialsLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onRetry is called after every outcome, success included, right after
                        // loading is dismissed. The view gets no flag telling it which outcome
                        // occurred.
                        getView().dismissLoading();
                        getView().onRetry();
                    }
                });
    }



    /**
     * Unlike queryMaterials, this request closes the loading state only when it fails; a
     * successful or refused reply leaves it as it was.
     */
    public void loadMaterialTypes(){
        OkGo.<GMaterialTypeModel>get(ApiUrls.MATERIAL_TYPE_LIST)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GMaterialTypeModel>() {
                    @Override
                    public void onError(Response<GMaterialTypeModel> response) {
                        super.onError(response);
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
                        getView().onTitlesLoaded(response.body().getData());
                    }

                    // Overrides onFinish only to call super, so finishing this request adds no
                    // view updates.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * There is no onFinish override, so a failed or refused user-info request leaves the loading
     * and retry state untouched.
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
                        if(response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        // The user info is passed straight to the view without any checks.
                        getView().showUserInfo(response.body().getData());

                    }
                });
    }
}
