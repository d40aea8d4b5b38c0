/*
 * Drives the forgot-password screen with two requests: one sends the reset SMS code and one
 * submits the new password. Each request shows the view's loading indicator when it starts and
 * hides it when it finishes. A network failure shows a fixed toast. A reply whose code is not 1
 * shows the server's message and stops there. Only a reply with code 1 reaches the view: the SMS
 * result goes to onSmsCodeResult, and a successful reset shows the message and leaves the screen.
 */
package com.obvetor.zhongfu.changshua.activity.login.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.login.ForgetPassActivity;
import com.obvetor.zhongfu.changshua.activity.login.model.GResetPassModel;
import com.obvetor.zhongfu.changshua.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.alibaba.fastjson.JSON;

public class ForgetPassPresenter extends WeakPresenter<ForgetPassActivity> {

  /**
   * 发送忘记密码的验证码
   */
  public void sendSmsCode(PGetSmsCodeModel model, final boolean resend) {
    // The request is tagged with the activity's class name, so OkGo can group this screen's
    // requests under one tag.
    PostRequest positionJsonRequest = (PostRequest) OkGo.post(ApiUrls.SMS_CODE)
        .tag(getView().getLocalClassName());
    // The whole model is turned into a string and sent through upJson, so its getter names
    // decide the body's keys.
    String json = JSON.toJSONString(model);
    positionJsonRequest.upJson(json).execute(
        new ResponseCallback<GSmsCodeModel>() {
          @Override
          public void onStart(Request<GSmsCodeModel, ? extends Request> request) {
            super.onStart(request);
            getView().showLoading();
          }

          @Override
          public void onError(com.lzy.okgo.model.Response<GSmsCodeModel> response) {
            super.onError(response);
            ToastUtil.showLongToast(MyApplication.getContext(), "您的网络开小差啦~");
          }

          @Override
          public void onSuccess(com.lzy.okgo.model.Response<GSmsCodeModel> response) {
            // Code 1 is the only success value. Any other code shows the server message and skips
            // the view callback.
            if (response.body().getCode() != 1) {
              ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
              return;
            }
            // The resend flag passes through unchanged, so the view can tell a first send from a
            // repeat one.
            getView().onSmsCodeResult(response.body(), resend);

          }

          @Override
          public void onFinish() {
            super.onFinish();
            // OkGo calls onFinish after both success and error, so the loading indicator closes in
            // either case.
            getView().dismissLoading();
          }
        }
    );
  }


  /**
   * Unlike the SMS request, this sends the three values as form parameters on a PUT, not as a JSON
   * body.
   */
  public void resetPassword(String account, String code, String newPwd) {
    OkGo.<GResetPassModel>put(ApiUrls.RESET_PASSWORD)
        .tag(getView().getLocalClassName())
        .params("account", account)
        .params("code", code)
        .params("newPwd", newPwd)
        .execute(
            new ResponseCallback<GResetPassModel>() {
              @Override
              public void onStart(Request<GResetPassModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
              }

              @Override
              public void onError(com.lzy.okgo.model.Response<GResetPassModel> response) {
                super.onError(response);
                ToastUtil.showLongToast(MyApplication.getContext(), "您的网络开小差啦~");
              }

              @Override
              public void onSuccess(com.lzy.okgo.model.Response<GResetPassModel> response) {
                if (response.body().getCode() != 1) {
                  ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                  return;
                }
                // Success shows the server's message too, then onBackClick leaves the reset
                // screen.
                ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                getView().onBackClick();

              }

              @Override
              public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
              }
            }
        );
  }
}
