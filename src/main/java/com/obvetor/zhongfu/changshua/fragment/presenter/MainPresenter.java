/*
 * Loads the main screen's data through OkGo GET requests and routes each result to a MainFragment
 * method: app version, carousel, partner id, notice and summary. Every request is tagged with the
 * host activity's class name, so each load method must be called while the view is attached. The
 * carousel, partner-id and summary requests also send the saved "cookie" preference as a header.
 * loadVersion leads into loadNotice when the version check errors or returns a code other than 1.
 * loadNotice is gated by the "noticeShow" preference, which it clears before requesting. A
 * successful partner-id lookup writes the id into the UserInfo singleton and into preferences.
 * Most callbacks return early once getView() is null.
 */
package com.obvetor.zhongfu.changshua.fragment.presenter;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.CarouselDTO;
import com.obvetor.zhongfu.changshua.dto.GNoticeDTO;
import com.obvetor.zhongfu.changshua.dto.GVersonDTO;
import com.obvetor.zhongfu.changshua.dto.SummaryDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.fragment.MainFragment;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class MainPresenter extends WeakPresenter<MainFragment> {


    /**
     * Sends os=0 and no cookie header. The notice check hangs off this call: an error or a non-1
     * code goes straight to loadNotice. A successful answer is handed whole to checkVersion, and
     * loadNotice is not called from here.
     */
    public void loadVersion() {
        OkGo.<GVersonDTO>get(ApiUrls.VERSION)
                .tag(getView().getActivity().getLocalClassName())
                .params("os", 0)
                .execute(new ResponseCallback<GVersonDTO>() {
                    @Override
                    public void onError(Response<GVersonDTO> response) {
                        super.onError(response);
                        // A missing view ends the chain, so no notice request is made after the
                        // screen is gone.
                        if (getView() == null) return;
                        loadNotice();
                    }

                    @Override
                    public void onSuccess(Response<GVersonDTO> response) {
                        if (getView() == null) return;
                        if (response.body().getCode() != 1) {
                            loadNotice();
                            return;
                        }
                        getView().checkVersion(response.body());
                    }
                });
    }


    public MainPresenter() {
    }

    public void loadCarousel() {

        // Unlike the version and notice requests, this one sends the saved cookie preference as a
        // header.
        OkGo.<CarouselDTO>get(ApiUrls.CAROUSEL)
                .tag(getView().getActivity().getLocalClassName())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .execute(new ResponseCallback<CarouselDTO>() {
                    @Override
                    public void onError(Response<CarouselDTO> response) {
                        super.onError(response);

                        // Only an ApiException carries an error bean whose message can be shown;
                        // other failures pass without a toast. The application context is used
                        // because this path never checks the view.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<CarouselDTO> response) {
                        if (getView() == null) return;

                        if (response.body().getCode() != 1) {

                            // A non-1 code leaves the carousel as it is and shows no toast.
                            return;
                        }
                        getView().showCarousel(response.body());
                    }

                    @Override
                    public void onFinish() {
                        // hideLoading runs after success or failure alike, as long as the view
                        // still exists.
                        super.onFinish();
                        if (getView() == null) return;
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Every failure path (network error, non-1 code, missing data) ends in logout.
     * Success has no view callback.
     */
    public void loadCopartnerId() {

        // Sends the saved cookie. A successful answer changes stored state but calls no view
        // method.
        OkGo.<CopartnerIdModel>get(ApiUrls.COPARTNER_ID)
                .tag(getView().getActivity().getLocalClassName())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .execute(new ResponseCallback<CopartnerIdModel>() {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (getView() == null) return;

                        // Only ApiException failures get a toast first; the logout below follows
                        // for any error.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                        getView().logout();
                    }

                    @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        if (getView() == null) return;

                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(getView().getActivity(), response.body().getMessage());
                            getView().logout();
                            return;
                        }

                        if (response.body().getData() == null) {
                            getView().logout();
                            return;
                        }

                        // The id is kept in the UserInfo singleton and also saved under the
                        // copartnerId preference, in that order.
                        UserInfo.getInstance().setId(response.body().getData().getId());

                        PrefsHelper.putString("copartnerId", response.body().getData().getId());

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }


    //查询公告
    public void loadNotice() {

        // The noticeShow flag gates the request: when it is false the method returns before any
        // network call.
        boolean show = PrefsHelper.getBoolean("noticeShow");
        Logger.debug("show=" + show);
        if(!show){
            return;
        }
        // The flag is cleared before sending, so a set flag allows only one request, even if that
        // request fails.
        PrefsHelper.putBoolean("noticeShow", false);
        // The current time from getCurrentDateTime, for example 2021-03-15 10:20:30, is appended
        // directly to the notice URL.
        OkGo.<GNoticeDTO>get(ApiUrls.NOTICE + DateUtils.getCurrentDateTime())
                .tag(getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<GNoticeDTO>() {
                    @Override
                    public void onError(Response<GNoticeDTO> response) {
                        super.onError(response);

                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GNoticeDTO> response) {
                        if (getView() == null) return;

                        if (response.body().getCode() != 1) {
                            // An empty server message falls back to a generic unknown-error text.
                            ToastUtil.showLongToast(getView().getActivity(), TextUtils.isEmpty(response.body().getMessage()) ? "发生未知错误！" : response.body().getMessage());
                            return;
                        }
                        getView().showNotice(response.body());

                    }
                });
    }

    public void loadSummary() {

        // Sends the saved cookie and hands the whole body to showSummary on code 1.
        OkGo.<SummaryDTO>get(ApiUrls.SUMMARY)
                .tag(getView().getActivity().getLocalClassName())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .execute(new ResponseCallback<SummaryDTO>() {
                    @Override
                    public void onError(Response<SummaryDTO> response) {
                        super.onError(response);

                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SummaryDTO> response) {
                        if (getView() == null) return;

                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(getView().getActivity(), response.body().getMessage());
                            return;
                        }
                        getView().showSummary(response.body());

                    }

                    @Override
                    public void onFinish() {
                        // stopRefresh runs after either outcome, so the pull-to-refresh state ends
                        // even when the request fails.
                        super.onFinish();
                        if (getView() == null) return;
                        getView().stopRefresh();
                    }

                });
    }


}
