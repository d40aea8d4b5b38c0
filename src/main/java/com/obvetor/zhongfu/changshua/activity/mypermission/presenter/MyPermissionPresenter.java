/*
 * Drives the permission screen: a paged permission list, the rate-permission summary, and on/off
 * toggles for single authorities. Each request is tagged with the activity's local class name and
 * reports back through getView(). A body code of 1 is success, and other codes toast the server
 * message. OkGo calls onFinish after onSuccess or onError, so every method here ends with
 * onLoadError on the view. switchAuthority answers a failed toggle with restoreSwitchState and a
 * successful one with markNeedRefresh, and the view acts on both.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.MyPermissionActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GMyPermissionModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GRatePermission;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class MyPermissionPresenter extends WeakPresenter<MyPermissionActivity> {

    /**
     * Every path that ends without a list calls onPermissionLoadEnd: a non-1 code, null data, and
     * any response reaching onError. The view's loading state therefore always finishes.
     */
    public void loadPermissions(int pageNum,int pageSize){
        OkGo.<GMyPermissionModel>get(ApiUrls.MY_PERMISSION_LIST)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GMyPermissionModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GMyPermissionModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            getView().onPermissionLoadEnd();
                            return;
                        }
                        if(response.body().getData()==null){
                            getView().onPermissionLoadEnd();
                            return;
                        }

                        getView().showPermissions(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onLoadError comes after showPermissions or onPermissionLoadEnd, because
                        // onFinish runs after both the success and the error path.
                        getView().onLoadError();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GMyPermissionModel> response) {
                        super.onError(response);
                        getView().onPermissionLoadEnd();
                        // The load-end call comes before this check, so it runs for every
                        // exception type, not only ApiException.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

    public void loadRatePermission(){
        OkGo.<GRatePermission>get(ApiUrls.RATE_PERMISSION)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GRatePermission>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GRatePermission> response) {
                        // Here a non-1 code or null data returns without calling the view, so only
                        // onLoadError from onFinish tells the view the request ended.
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        // The whole body is passed rather than getData(), so showRatePermissions
                        // gets the code and message along with the data already checked non-null.
                        getView().showRatePermissions(response.body());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadError();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GRatePermission> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }


    /**
     * authorityId and switchStatus are sent as query parameters on a get request, and the int goes
     * out unchecked, so the caller decides which values mean on and off.
     */
    public void switchAuthority(String authorityId, int switchStatus){
        OkGo.<GModel>get(ApiUrls.AUTHORITY_SWITCH)
                .params("authorityId",authorityId)
                .params("switchStatus",switchStatus)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GModel> response) {
                        if (response.body().getCode()!=1){
                            // A rejected toggle is undone on the view before the server message is
                            // shown.
                            getView().restoreSwitchState();
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        // On success the presenter fetches nothing itself and only calls
                        // markNeedRefresh on the view.
                        getView().markNeedRefresh();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadError();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                        // Any exception, ApiException or not, reverts the switch, so a failed
                        // request is rolled back on screen just like the non-1 code branch.
                        getView().restoreSwitchState();
                    }
                });
    }
}
