package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.WhiteMangerActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GWhiteMangerModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.OkGo;

/**
 * Presenter for the white merchant list and its removal. Both requests use the WHITE_MERCHANT URL.
 */
public class WhiteManagerPresenter extends WeakPresenter<WhiteMangerActivity> {

    /**
     * merInfo is sent as a filter with the paging values. A non-1 code toasts the message, and
     * null data returns without calling onListLoaded. onFinish calls onLoadFailed after every
     * request; after a loaded page it only ends the loading, because onListLoaded has already
     * cleared the load-more flag.
     */
    public void loadWhiteList(String merInfo,int pageNum,int pageSize){
        OkGo.<GWhiteMangerModel>get(ApiUrls.WHITE_MERCHANT)
                .params("merInfo",merInfo)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GWhiteMangerModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GWhiteMangerModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        if(response.body().getData()==null){
                            return;
                        }
                        getView().onListLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GWhiteMangerModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }


    /**
     * The id is sent under the key merId through delete, not get. On code 1 the view gets
     * onRemoveSuccess; any other code only toasts the message.
     */
    public void deleteWhiteMerchant(String id){
        OkGo.<GModel>delete(ApiUrls.WHITE_MERCHANT)
                .tag(getView().getLocalClassName())
                .params("merId",id)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<GModel> response) {
                        if (response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        getView().onRemoveSuccess();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Uses the same onLoadFailed hook as the list load, which runs after every
                        // request.
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<GModel> response) {
                        super.onError(response);
                        // Only an ApiException carries a message to show. Other failures toast
                        // nothing.
                        if (response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                });
    }
}
