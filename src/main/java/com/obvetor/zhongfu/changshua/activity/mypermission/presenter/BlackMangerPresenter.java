/*
 * Loads the black list page by page and posts removals, reporting to BlackMangerActivity. Both
 * methods build a request tagged with the activity's class name and handle replies alike. Code 1
 * hands the data to showBlackList or calls confirmRemove, any other code toasts the server
 * message, and an ApiException toasts its error message. finishLoad is called on the view after
 * each request ends, whether it succeeded or failed.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.BlackMangerActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GBlackMangerModel;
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
 * 功能描述: 黑名单设置展示的presenter
 */
public class BlackMangerPresenter extends WeakPresenter<BlackMangerActivity> {

    /**
     *
     * 展示黑名单列表
     * @param merInfo 作为authId提交
     * @param pageNumber 页码
     * @param pageSize 每页数量
     */
    public void loadBlackMangers(String merInfo, int pageNumber, int pageSize) {
        // Sends authId, pageNum and pageSize as query parameters exactly as given; unlike the
        // white-list search, nothing here turns empty values into null.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.BLACK_MANGER_LIST)
                .params("authId", merInfo))
                .params("pageNum", pageNumber))
                .params("pageSize", pageSize))
                .tag(getView().getLocalClassName());

        request.execute(new ResponseCallback<GBlackMangerModel>() {
            @Override
            public void onError(Response<GBlackMangerModel> response) {
                super.onError(response);
                // A failure that is not an ApiException, such as a network error, is not toasted;
                // only finishLoad follows.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GBlackMangerModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {
                    // Code 1 with null data returns without calling showBlackList, so nothing is
                    // passed to the view; finishLoad still follows.
                    if (response.body().getData() == null) {
                        return;
                    }
                    getView().showBlackList(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                // Called after both success and error, so finishLoad reaches the view once for
                // every request.
                super.onFinish();
                getView().finishLoad();
            }
        });

    }

    /**
     * 移除黑名单
     */
    public void removeBlackManger(RemoveBlackModel model) {
        // Same JSON body shape as AddBlackMangerPresenter.removeBlack, but posted to
        // BLACK_MANGER_REMOVE.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(ApiUrls.BLACK_MANGER_REMOVE)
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
                    // Only code 1 calls confirmRemove; any other code leaves the view with the
                    // toast alone.
                    getView().confirmRemove();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().finishLoad();
            }
        });
    }
}
