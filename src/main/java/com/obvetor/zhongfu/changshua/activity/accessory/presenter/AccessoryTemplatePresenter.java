/*
 * Drives the three server calls of the accessory-template screen: saving or submitting a template,
 * loading a template's details, and loading an earnings template detail. Each method builds an
 * OkGo request tagged with the activity's class name. It shows the activity's loading indicator in
 * onStart, hides it in onFinish, and forwards only replies whose code is 1 to a matching view
 * callback. Failures carrying an ApiException show its message as a long toast, while other
 * exceptions produce no toast here. loadProceedsTemplate also asks the view to refresh its details
 * when its request finishes.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.summary.model.DataBooModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class AccessoryTemplatePresenter extends WeakPresenter<AccessoryTemplateActivity> {

    /**
     * Sends a template JSON string that the caller has already built. The submit flag picks the
     * endpoint and is passed back to onSaveSuccess, so the view can tell a final submission from a
     * save.
     */
    public void submitTemplate(String json, final boolean submit) {
        // For example, submit=true posts to SUBMIT_ACCESSORY_TEMPLATE and submit=false posts to
        // SAVE_ACCESSORY_TEMPLATE; both replies are read as an LzyResponse envelope.
        OkGo.<LzyResponse>post(submit ? ApiUrls.SUBMIT_ACCESSORY_TEMPLATE : ApiUrls.SAVE_ACCESSORY_TEMPLATE)
                .tag(getView().getLocalClassName())
                .upJson(json)
                .execute(new ResponseCallback<LzyResponse>() {
                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                        // Only an ApiException carries the error bean whose message is toasted;
                        // any other exception is shown nothing here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // LzyResponse exposes code and message as plain fields. Any code other
                        // than 1 shows the message and skips onSaveSuccess.
                        if (response.body().code!=1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().message);
                            return;
                        }
                        getView().onSaveSuccess(submit);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<LzyResponse, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    /**
     * Posts the details query, turned into JSON by fastjson, and delivers the details object to
     * onDetailsLoaded.
     */
    public void loadTemplateDetails(PostAccessoryTemplateDetails data){
        OkGo.<GAcessoryTemplateDetails>post(ApiUrls.ACCESSORY_TEMPLATE_DETAILS)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<GAcessoryTemplateDetails>() {
                    @Override
                    public void onError(Response<GAcessoryTemplateDetails> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GAcessoryTemplateDetails> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        // A successful reply without data is dropped silently, and the view then
                        // only receives dismissLoading from onFinish.
                        if (response.body().getData()==null) return;
                        getView().onDetailsLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onStart(Request<GAcessoryTemplateDetails, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    /**
     *
     * 获取收益模板详情
     */
    public void loadProceedsTemplate(String code,String proceedsTemplateDetailId){
        String url = ApiUrls.PROCEEDS_TEMPLATE_DETAIL;

        // This is a GET request, unlike the other two calls. copartnerId comes from the UserInfo
        // singleton and proceedsTemplateDetailId from the caller, and both are sent as query
        // parameters.
        OkGo.<DataBooModel>get(url)
                .tag(getView().getLocalClassName())
                .params("copartnerId",UserInfo.getInstance().getId())
                .params("proceedsTemplateDetailId",proceedsTemplateDetailId)
                .execute(new ResponseCallback<DataBooModel>() {
                    @Override
                    public void onError(Response<DataBooModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<DataBooModel> response) {
                        // As in the other two calls, a code other than 1 toasts the server's
                        // message and onProceedsTemplateLoaded is not called.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        getView().onProceedsTemplateLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                        // refreshDetails runs each time the request finishes, whether onSuccess or
                        // onError ran, right after the loading indicator is hidden.
                        getView().refreshDetails();
                    }

                    @Override
                    public void onStart(Request<DataBooModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }
}
