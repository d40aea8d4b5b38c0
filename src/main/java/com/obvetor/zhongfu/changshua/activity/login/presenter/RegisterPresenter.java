/*
 * Drives the registration screen with three requests: a referral-code check, an SMS code send and
 * the final register call. Each follows the same pattern. It shows the view's loading indicator on
 * start and hides it on finish. A network failure shows a short fixed toast. A reply whose code is
 * not 1 shows the server message as a long toast and stops there. Only code 1 passes the result to
 * the view. The SMS code and register requests post a fastjson-serialized model as the JSON body.
 * The referral check is a GET with query parameters.
 */
package com.obvetor.zhongfu.changshua.activity.login.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.login.RegisterActivity;
import com.obvetor.zhongfu.changshua.activity.login.model.GResetPassModel;
import com.obvetor.zhongfu.changshua.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.model.ReferralCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfu.changshua.activity.login.postmodel.PRegisterModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.alibaba.fastjson.JSON;

public class RegisterPresenter extends WeakPresenter<RegisterActivity> {

  /**
   * The first argument goes out as the phone parameter and the second as code. For example,
   * ("13800000000", "AB12") sends phone=13800000000 and code=AB12.
   */
  public void queryReferralCode(String code, String recommendCode) {
    OkGo.<ReferralCodeModel>get(ApiUrls.CHECK_REFERRAL_CODE)
        .tag(getView().getLocalClassName())
        .params("phone", code)
        .params("code", recommendCode)
        .execute(
            new ResponseCallback<ReferralCodeModel>() {
              @Override
              public void onStart(Request<ReferralCodeModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
              }

              @Override
              public void onError(Response<ReferralCodeModel> response) {
                super.onError(response);
                // A network error gets a short toast here, while server-side refusals below use
                // long toasts.
                ToastUtil.showShortToast(MyApplication.getContext(), "您的网络开小差啦~");
              }

              @Override
              public void onSuccess(Response<ReferralCodeModel> response) {
                if (response.body().getCode() != 1) {
                  ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                  return;
                }
                // The checked referral result is handed to the view only when the server returns
                // code 1.
                getView().onReferralCodeChecked(response.body());
              }

              @Override
              public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
              }
            }
        );
  }


  /**
   * Same flow as the forgot-password send. The model's getters define the JSON keys, and resend is
   * handed back untouched to onSmsCodeResult.
   */
  public void sendSmsCode(PGetSmsCodeModel model, boolean resend) {
    PostRequest positionJsonRequest = (PostRequest) OkGo.post(ApiUrls.SMS_CODE)
        .tag(getView().getLocalClassName());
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
            ToastUtil.showShortToast(MyApplication.getContext(), "您的网络开小差啦~");
          }

          @Override
          public void onSuccess(com.lzy.okgo.model.Response<GSmsCodeModel> response) {
            if (response.body().getCode() != 1) {
              ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
              return;
            }
            getView().onSmsCodeResult(response.body(), resend);

          }

          @Override
          public void onFinish() {
            super.onFinish();
            getView().dismissLoading();
          }
        }
    );
  }


  /**
   * Posts the registration model as JSON and reads the reply as a GResetPassModel, which carries
   * the code and message used below.
   */
  public void register(PRegisterModel pRegisterModel) {

    PostRequest positionJsonRequest = (PostRequest) OkGo.post(ApiUrls.REGISTER)
        .tag(getView().getLocalClassName());
    String json = JSON.toJSONString(pRegisterModel);
    positionJsonRequest.upJson(json).execute(
        new ResponseCallback<GResetPassModel>() {
          @Override
          public void onStart(Request<GResetPassModel, ? extends Request> request) {
            super.onStart(request);
            getView().showLoading();
          }

          @Override
          public void onError(com.lzy.okgo.model.Response<GResetPassModel> response) {
            super.onError(response);
            ToastUtil.showShortToast(MyApplication.getContext(), "您的网络开小差啦~");
          }

          @Override
          public void onSuccess(com.lzy.okgo.model.Response<GResetPassModel> response) {
            if (response.body().getCode() != 1) {
              ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
              return;
            }
            // On success the server's message is shown before onRegisterSuccess, so the user sees
            // it while the view moves on.
            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
            getView().onRegisterSuccess();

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
