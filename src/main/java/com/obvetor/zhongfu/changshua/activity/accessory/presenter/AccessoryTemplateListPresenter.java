/*
 * Posts a template-list query to the server and passes the resulting page of templates to
 * AccessoryTemplateListActivity. loadTemplateList turns the query object into JSON with fastjson
 * and sends it through OkGo, then reacts in the callback. onStart may show a spinner, and
 * onSuccess drops empty or failed replies before calling onDataLoaded. onError toasts server-side
 * error messages, and onFinish hides the spinner and calls the view's onLoadFailed.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateListActivity;
import com.obvetor.zhongfu.changshua.dto.MyTemplateDTO;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAcessoryTemplateList;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class AccessoryTemplateListPresenter extends WeakPresenter<AccessoryTemplateListActivity> {

    public void loadTemplateList(PostAcessoryTemplateList data){
        // The request is tagged with the activity's class name, so OkGo can cancel every request
        // from that activity with one key.
        OkGo.<MyTemplateDTO>post(ApiUrls.ACCESSORY_TEMPLATE_LIST)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(data))
                .execute(new ResponseCallback<MyTemplateDTO>() {
                    @Override
                    public void onError(Response<MyTemplateDTO> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            // Only an ApiException carries the error bean whose message is shown;
                            // other exceptions produce no toast here.
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<MyTemplateDTO> response) {
                        if (response.body()==null) {
                            ToastUtil.showLongToast(MyApplication.getContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }
                        // A code other than 1 means the server refused the request. For example,
                        // code 0 toasts the reply's message and leaves the view untouched.
                        if (response.body().getCode()!=1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        // A reply with no data or no rows ends here without reaching onDataLoaded;
                        // onFinish still runs afterwards.
                        if (response.body().getData()==null ||response.body().getData().getRows()==null) return;
                        getView().onDataLoaded(response.body().getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onStart(Request<MyTemplateDTO, ? extends Request> request) {
                        super.onStart(request);
                        // The spinner appears only when the view's autoLoad flag is set, but
                        // onFinish hides it either way.
                        if (getView().autoLoad) getView().showLoading();
                    }
                });
    }

}
