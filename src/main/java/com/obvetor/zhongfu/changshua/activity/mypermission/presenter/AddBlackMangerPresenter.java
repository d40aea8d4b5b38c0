/*
 * Loads the paged list for the add-to-black-list screen and posts removal requests, reporting back
 * to AddBlackMangerActivity. Each method builds an OkGo request tagged with the activity's class
 * name, runs it, and handles the reply the same way. A server code other than 1 shows the server
 * message as a toast, an ApiException shows its error message, and a code of 1 hands the result to
 * the view. Both calls end with onLoadComplete on the view once the request finishes, whatever the
 * outcome.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.AddBlackMangerActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GADDBlackListModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.alibaba.fastjson.JSON;

/**
 * 功能描述: 黑名单的添加客户的presenter里面添加了移除的接口请求
 */
public class AddBlackMangerPresenter extends WeakPresenter<AddBlackMangerActivity> {

    /**
     * 加载已经拉黑的名单
     *
     * @param merInfo    作为authId提交
     * @param pageNumber 页码
     * @param pageSize   每页数量
     */
    public void loadAddBlackList( String merInfo, int pageNumber, int pageSize) {
        // The casts keep the chain typed as GetRequest, since params and tag on the raw request
        // return the base request type. The tag is the activity's local class name, so requests
        // from one screen share a tag and OkGo can cancel them together.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.ADD_BLACK_MANGER_LIST)
                .params("authId", merInfo))
                .params("pageNum", pageNumber))
                .params("pageSize", pageSize))
                .tag(getView().getLocalClassName());

        request.execute(new ResponseCallback<GADDBlackListModel>() {
            @Override
            public void onError(Response<GADDBlackListModel> response) {
                super.onError(response);
                // Only an ApiException carries a server error bean; other failures, such as
                // network errors, show no toast here.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GADDBlackListModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {
                    // A code of 1 with null data returns without calling showBlackList; onFinish
                    // still runs afterwards.
                    if (response.body().getData() == null) {
                        return;
                    }
                    getView().showBlackList(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadComplete();
            }
        });
    }

    /**
     * 移除黑名单的合伙人
     */
    public void removeBlack(RemoveBlackModel model) {
        // The model's fields become the JSON body sent by upJson. No query params are added.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(ApiUrls.ADD_BLACK_MANGER_SUBMIT)
                .tag(getView().getLocalClassName()))
                .upJson(JSON.toJSONString(model));


        request.execute(new ResponseCallback<GModel>() {
            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {

                    // Only a code of 1 calls removeCheckedItems; on any other code the view gets
                    // just the toast.
                    getView().removeCheckedItems();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadComplete();
            }
        });
    }
}
