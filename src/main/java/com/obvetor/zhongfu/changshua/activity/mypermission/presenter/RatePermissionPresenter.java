/*
 * Saves a rate configuration and pages through rate rules for the rate permission screen.
 * saveRateConfig posts a JSON string built by the caller and reports only success, while loadRules
 * sends paging values as query parameters and hands non-null data to onRulesLoaded. Both tag their
 * requests with the activity's local class name, treat body code 1 as success, and toast the
 * server message for other codes or an ApiException.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.RatePermissionActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GRules;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.OkGo;

public class RatePermissionPresenter extends WeakPresenter<RatePermissionActivity> {

    /**
     * parameter is sent as the raw request body through upJson, so it must already be a JSON
     * string. There is no onFinish override, so neither onLoadFailed nor any other view error hook runs
     * for this request. The view hears back only through onUpdateSuccess on code 1.
     */
    public void saveRateConfig(String parameter){
        OkGo.<GModel>post(ApiUrls.RATE_RULE_SAVE)
                .tag(getView().getLocalClassName())
                .upJson(parameter)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        getView().onUpdateSuccess();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GModel> response) {
                        super.onError(response);
                        // For a save, this toast is the only feedback an ApiException produces,
                        // and any other exception goes to the superclass handler alone.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

    /**
     * The paging values go out unchanged, so the caller owns page numbering and size.
     */
    public void loadRules(int pageNum, int pageSize){
        OkGo.<GRules>get(ApiUrls.RATE_RULE_LIST)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GRules>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GRules> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        // Null data with code 1 shows nothing, but onFinish still calls
                        // onLoadFailed afterwards.
                        if(response.body().getData()==null){
                            return;
                        }
                        getView().onRulesLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after onSuccess or onError, so onLoadFailed reaches
                        // the view even after onRulesLoaded has run.
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GRules> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }

}
