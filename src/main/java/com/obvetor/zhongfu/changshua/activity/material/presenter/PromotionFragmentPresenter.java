/*
 * Fetches a page of materials for PromotionFragment. The query is sent as a JSON POST body, and
 * the callback routes the outcome back to the fragment. Server failures show up as toasts, a good
 * reply with data goes to onDataLoaded, and onFinish closes the loading state.
 */
package com.obvetor.zhongfu.changshua.activity.material.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.material.fragment.PromotionFragment;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialModel;
import com.obvetor.zhongfu.changshua.activity.material.query.MaterialQuery;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class PromotionFragmentPresenter extends WeakPresenter<PromotionFragment> {

    public void queryMaterials(MaterialQuery query){
        // The tag is the hosting activity's local class name, so every request from that screen
        // shares one OkGo tag, which OkGo can use to cancel them together.
        OkGo.<GMaterialModel>post(ApiUrls.MATERIAL_LIST)
                .tag(getView().getActivity().getLocalClassName())
                .upJson(JSON.toJSONString(query))
                .execute(new ResponseCallback<GMaterialModel>() {
                    @Override
                    public void onError(Response<GMaterialModel> response) {
                        super.onError(response);
                        // Only an ApiException carries a server error message; other failures show
                        // no toast here.
                        if(response.getException() instanceof ApiException){
                            ToastUtil.showLongToast(MyApplication.getContext(),((ApiException)response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMaterialModel> response) {
                        // A code of 1 means success. For any other code the server's message is
                        // shown and the view is left unchanged.
                        if(response.body().getCode()!=1){
                            ToastUtil.showLongToast(MyApplication.getContext(),response.body().getMessage());
                            return;
                        }
                        // A successful reply with no data is dropped without notice.
                        if(response.body().getData()==null){
                            return;
                        }
                        getView().onDataLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // dismissLoading is reached on every outcome, including errors, a bad code
                        // and null data.
                        getView().dismissLoading();
                    }
                });
    }
}
