/*
 * Loads the partners that can be added to a rule and posts the chosen ones, reporting to
 * AddJuniorPartnerActivity. The add posts an AddJuniorPartnerModel as JSON. Replies follow one
 * pattern: code 1 passes the data or the success to the view, any other code toasts the server
 * message, and an ApiException toasts its error message. Both requests call the view's
 * onLoadFailed once they finish, after success as well as after failure.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.AddJuniorPartnerActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GADDJuniorPartnerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.AddJuniorPartnerModel;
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
 * 功能描述: 添加升级规则的下级合伙人的Presenter
 */
public class AddJuniorPartnerPresenter extends WeakPresenter<AddJuniorPartnerActivity> {


    /***
     * 加载下级合伙人
     * @param merInfo 作为ruleId提交
     * @param pageNumber 页码(未提交)
     * @param pageSize 每页数量(未提交)
     */
    public void loadJuniorPartners(  String merInfo, int pageNumber, int pageSize) {
        // Tagged with the activity's local class name, as in the other presenters, so requests
        // from one screen share a tag.
        GetRequest request = (GetRequest) ((GetRequest) OkGo.get(ApiUrls.ADD_JUNIOR_PARTNER_LIST)
                .params("ruleId", merInfo))
                .tag(getView().getLocalClassName());

        request.execute(new ResponseCallback<GADDJuniorPartnerModel>() {
            @Override
            public void onError(Response<GADDJuniorPartnerModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GADDJuniorPartnerModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                } else {
                    // Null data with code 1 ends here without calling onListLoaded; the view still
                    // hears from onFinish.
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
     * 添加下级合伙人
     */
    public void addJuniorPartners( AddJuniorPartnerModel model) {
        // fastjson writes the model's bean properties, copartnerIds and ruleId, into the JSON
        // body; with its default settings, null fields are left out.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(ApiUrls.ADD_JUNIOR_PARTNER_SUBMIT)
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
                    // Only code 1 reaches onAddSuccess; after a failed add the view has just the
                    // toast.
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
