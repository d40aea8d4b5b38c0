/*
 * Searches merchants for the white-list screen and posts the selected ones, reporting to
 * AddWhiteMangerActivity. The search turns optional filters into query parameters and sends paging
 * on every call, while the add serializes an AddWhiteManggerModel to JSON. Replies follow one
 * pattern: code 1 passes the data or the success to the view, any other code toasts the server
 * message, and an ApiException toasts its error message. onLoadFailed is called on the view once
 * each request finishes, whatever the result.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.AddWhiteMangerActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GAddWhiteMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.AddWhiteManggerModel;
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
 * 功能描述: 白名单添加商户的Presenter
 */
public class AddWhiteMangerPresenter extends WeakPresenter<AddWhiteMangerActivity> {
    /**
     * 请求成功后的添加的客户列表
     *
     * @param merInfo    商户信息
     * @param startTime  商户的注册开始时间
     * @param endTime    商户的注册结束时间
     * @param snCode     SN码
     * @param pageNumber 页码
     * @param pageSize   每页数量
     */
    public void loadWhiteMangers(String merInfo, String startTime, String endTime, String snCode, int pageNumber, int pageSize) {
        // Each empty text filter, whether null or "", is passed to params as null rather than as
        // an empty value. A day string for the range gets a time appended: startTime gains "
        // 00:00:00" and endTime gains " 23:59:59", so the same day in both fields covers that
        // whole day from its first second to its last. pageNum and pageSize are always added.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.ADD_WHITE_MANGER_LIST)
                .params("merInfo", TextUtils.isEmpty(merInfo) ? null : merInfo))
                .params("startTime", TextUtils.isEmpty(startTime) ? null : startTime + " 00:00:00"))
                .params("endTime", TextUtils.isEmpty(endTime) ? null : endTime + " 23:59:59"))
                .params("snCode", TextUtils.isEmpty(snCode) ? null : snCode))
                .params("pageNum", pageNumber))
                .params("pageSize", pageSize))
                .tag(getView().getLocalClassName());

        request.execute(new ResponseCallback<GAddWhiteMangerModel>() {
            @Override
            public void onError(Response<GAddWhiteMangerModel> response) {
                super.onError(response);
                // Errors that are not an ApiException, such as a failed connection, produce no
                // toast here.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GAddWhiteMangerModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {
                    // Code 1 with null data returns without calling onListLoaded; onFinish still
                    // runs afterwards.
                    if (response.body().getData() == null) {
                        return;
                    }
                    getView().onListLoaded(response.body().getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadFailed();
            }
        });

    }

    /***
     * 添加白名单
     */
    public void addWhiteMangers(AddWhiteManggerModel model) {
        // The JSON body carries the merIds list; nothing here checks that the list is non-empty
        // before posting.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(ApiUrls.ADD_WHITE_MANGER_SUBMIT)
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
                    // Only reached on code 1; otherwise the view gets just the toast, followed by
                    // onLoadFailed.
                    getView().onAddSuccess();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadFailed();
            }
        });
    }


}
