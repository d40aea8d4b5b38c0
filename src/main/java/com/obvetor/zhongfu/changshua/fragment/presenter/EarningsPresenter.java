/*
 * Fetches three pieces of wallet and earnings data with OkGo GET requests and passes the parsed
 * DTOs to EarningsFragment. Each method sends its own request, and its callback decides what
 * happens. A network error shows a fixed poor-network toast. A body code other than 1 shows the
 * server's message. Otherwise the payload goes to a view method. Only loadEarningsData also drives
 * the loading indicator and the SwipeRefreshLayout the caller passes in. The methods share no
 * state beyond the view, and they can be called in any order.
 */
package com.obvetor.zhongfu.changshua.fragment.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.TodayFenRunDTO;
import com.obvetor.zhongfu.changshua.dto.WalletDTO;
import com.obvetor.zhongfu.changshua.dto.WalletDetailsDTO;
import com.obvetor.zhongfu.changshua.fragment.EarningsFragment;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class EarningsPresenter extends WeakPresenter<EarningsFragment> {


    public EarningsPresenter() {
    }

    /**
     * Sends machineType as a query parameter. On code 1, hands the whole WalletDTO body, not its
     * data part, to onWithdrawResult. Call it only while the view is attached, because the tag
     * line reads getView().getActivity() before the request is sent.
     */
    public void loadWalletInfo(int machineType) {

        // The host activity's local class name is the tag, which groups this screen's requests so
        // OkGo can cancel them together by tag.
        OkGo.<WalletDTO>get(ApiUrls.WALLET)
                .tag(getView().getActivity().getLocalClassName())
                .params("machineType", machineType)
                .execute(new ResponseCallback<WalletDTO>() {
                    @Override
                    public void onError(Response<WalletDTO> response) {
                        super.onError(response);
                        ToastUtil.showLongToast(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }
                    @Override
                    public void onSuccess(Response<WalletDTO> response) {
                       // A code other than 1 is a refusal from the server; its message is shown
                       // and the view keeps what it had.
                       if (response.body().getCode()!=1) {
                            ToastUtil.showLongToast(getView().getActivity(), response.body().getMessage());
                            return;
                            }
                            if (response.body() == null) {
                            return;
                            }
                        getView().onWithdrawResult(response.body());
                    }

                });
    }


    /**
     * Passes queryType, startDate and endDate through unchanged as query parameters and shows the
     * returned data with showTodayProfit. The callback holds on to the caller's refreshLayout
     * until the request finishes.
     */
    public void loadEarningsData(String queryType, SwipeRefreshLayout refreshLayout, String startDate, String endDate) {

        OkGo.<TodayFenRunDTO>get(ApiUrls.TODAY_FEN_RUN)
                .tag(getView().getActivity().getLocalClassName())
                .params("queryType", queryType)
                .params("startDate",startDate)
                .params("endDate",endDate)
                .execute(new ResponseCallback<TodayFenRunDTO>() {
                    @Override
                    public void onError(Response<TodayFenRunDTO> response) {
                        super.onError(response);
                        ToastUtil.showLongToast(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onSuccess(Response<TodayFenRunDTO> response) {
                        if (response.body().getCode()!=1) {
                            ToastUtil.showLongToast(getView().getActivity(), response.body().getMessage());
                            return;
                        }
                        // Code 1 with no data shows nothing new, but onFinish still clears the
                        // loading state.
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showTodayProfit(response.body().getData());
                    }

                    // OkGo calls onFinish after either onSuccess or onError, so the loading dialog
                    // and the pull-to-refresh spinner both stop whatever the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onStart(Request<TodayFenRunDTO, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    /**
     * Takes no parameters. Only a non-null data payload reaches showWallets; errors and refusals
     * end in a toast.
     */
    public void loadWalletDetails() {

        OkGo.<WalletDetailsDTO>get(ApiUrls.WALLET_DETAILS)
                .tag(getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<WalletDetailsDTO>() {
                    @Override
                    public void onError(Response<WalletDetailsDTO> response) {
                        super.onError(response);
                        ToastUtil.showLongToast(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onSuccess(Response<WalletDetailsDTO> response) {
                        if (response.body().getCode()!=1) {
                            ToastUtil.showLongToast(getView().getActivity(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showWallets(response.body().getData());
                    }

                });
    }


}
