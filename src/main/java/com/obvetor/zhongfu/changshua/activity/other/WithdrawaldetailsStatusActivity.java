/*
 * Shows the progress of one withdrawal as three steps (request, approval, arrival) plus its order
 * number, amount, account and fee. initData sets up the title bar and then calls readIntentArgs,
 * which checks the "id" and "machineType" extras and either closes the screen or calls
 * requestDetail. requestDetail fetches the detail with OkGo. On a successful response with code 1
 * and non-null data, bindDetail fills the summary fields and the step rows. The approval step is
 * drawn only when approveStatus is present, and the arrival step only when approveStatus is 1.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.GWithdrawaldetailsStatusModel;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class WithdrawaldetailsStatusActivity extends MyActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.withdrawOrderNumber)
    TextView withdrawOrderNumber;
    @BindView(R.id.withdrawalAmount)
    TextView withdrawalAmount;
    @BindView(R.id.withdrawalAccount)
    TextView withdrawalAccount;
    @BindView(R.id.withdrawalFee)
    TextView withdrawalFee;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img1Line)
    View img1Line;
    @BindView(R.id.statusTv1)
    TextView statusTv1;
    @BindView(R.id.time1)
    TextView time1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img2Line)
    View img2Line;
    @BindView(R.id.statusTv2)
    TextView statusTv2;
    @BindView(R.id.time2)
    TextView time2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.statusTv3)
    TextView statusTv3;
    @BindView(R.id.time3)
    TextView time3;

    /**
     * Set by readIntentArgs from the intent extras and sent as query parameters by requestDetail;
     * both are non-empty whenever a request is made.
     */
    private String orderId;
    private String machineType;

    /**
     * Picks the approval step's icon and connector color from approveStatus: 1 gives the blue line
     * and success icon, -1 a grey line and failed icon, and any other value (for example 0) a grey
     * line and processing icon.
     */
    private void updateApproveStep(int approveStatus, GWithdrawaldetailsStatusModel.DataBean bean) {
        if (approveStatus == 1) {
            img2Line.setBackgroundColor(Color.parseColor("#38489F"));
            img2.setImageResource(R.mipmap.withdraw_status_success);
        } else if (approveStatus == -1) {
            img2Line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            img2.setImageResource(R.mipmap.withdraw_status_failed);
        } else {
            img2Line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            img2.setImageResource(R.mipmap.withdraw_status_processing);
        }

        // The label and its color are chosen separately by setStatusText, which splits the values
        // as 1, 0 and everything else.
        setStatusText(approveStatus, statusTv2);
    }

    /**
     * 绑定详情数据
     */
    private void bindDetail(GWithdrawaldetailsStatusModel.DataBean dataBean) {
        // Amounts go through MoneyUtils.formatMoney and get the 元 suffix; the account is the bank
        // name followed by the bank code in parentheses, so name "A" and code "1234" read
        // "A(1234)".
        withdrawOrderNumber.setText(dataBean.getSerialNo());
        withdrawalAmount.setText(MoneyUtils.formatMoney(dataBean.getExtractCashApplyAmount()) + "元");
        withdrawalAccount.setText(dataBean.getBankName() + "(" + dataBean.getBankCode() + ")");
        withdrawalFee.setText(MoneyUtils.formatMoney(dataBean.getExtractCashFee()) + "元");
        // The first step shows only a time; its text and icon keep what the layout gives them.
        time1.setText(dataBean.getExtractCash());

        // approveStatus is a nullable Integer passed to an int parameter, so the null check
        // prevents an unboxing NullPointerException; when it is null, the approval step and time2
        // stay as laid out.
        if (dataBean.getApproveStatus() != null) {
            updateApproveStep(dataBean.getApproveStatus(), dataBean);
            time2.setText(dataBean.getAuditTime());
        }
        // The arrival step is updated only after approval passed; for any other approval status
        // img3, statusTv3 and time3 keep their layout defaults.
        if (dataBean.getApproveStatus() != null && dataBean.getApproveStatus() == 1) {
            updateArrivalStep(dataBean.getStatus(), dataBean);


        }
    }

    /**
     * The icon is chosen from 1, 2 or any other value. The text comes from updateWithdrawStatus,
     * which matches 1, 2 or any other value in the same way.
     */
    private void updateArrivalStep(int status, GWithdrawaldetailsStatusModel.DataBean dataBean) {
        if (status == 1) {//提现成功
            img3.setImageResource(R.mipmap.withdraw_status_success);
        } else if (status == 2) {//处理中
            img3.setImageResource(R.mipmap.withdraw_status_processing);
        } else {//提现失败
            img3.setImageResource(R.mipmap.withdraw_status_failed);
        }
        // A missing arrival time becomes an empty string, so updateWithdrawStatus always receives
        // non-null text for time3.
        String arrivalTime = dataBean.getExtractCashArrivalTime() == null ? "" : dataBean.getExtractCashArrivalTime();
        updateWithdrawStatus(status, arrivalTime);
    }


    /**
     * Writes both the label and its color: 1 is 审批通过 in blue, 0 is 待审批 in orange, and every other
     * value, including -1, is 审批拒绝 in red.
     */
    private void setStatusText(int status, TextView statusTv) {
        String colorStr;
        String statusStr;
        if (status == 1) {
            colorStr = "#38489F";
            statusStr = "审批通过";
        } else if (status == 0) {
            colorStr = "#FF8625";
            statusStr = "待审批";
        } else {
            colorStr = "#FF3535";
            statusStr = "审批拒绝";
        }

        statusTv.setText(statusStr);
        statusTv.setTextColor(Color.parseColor(colorStr));
    }

    /**
     * 读取传递的参数
     */
    private void readIntentArgs() {
        Intent arguments = getIntent();
        // A missing intent and missing or empty extras end the same way: a toast and finish(). The
        // return is needed because finish() does not stop the method from running.
        if (arguments == null) {
            ToastUtil.showLongToast(currentActivity, "提现参数错误！");
            finish();
            return;
        }
        orderId = arguments.getStringExtra("id");
        machineType = arguments.getStringExtra("machineType");
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(machineType)) {
            ToastUtil.showLongToast(currentActivity, "提现参数错误！");
            finish();
            return;
        }
        // Reached only when both orderId and machineType are non-empty, so requestDetail never
        // sends an empty parameter.
        requestDetail();
    }

    /**
     * Sets the arrival step's label, color and time together: 1 is 提现成功 in blue, 2 is 处理中 in
     * orange, and any other value is 提现失败 in red.
     */
    private void updateWithdrawStatus(int status, String arrivalTime) {
        String colorStr;
        String statusStr;
        if (status == 1) {
            colorStr = "#38489F";
            statusStr = "提现成功";
        } else if (status == 2) {
            colorStr = "#FF8625";
            statusStr = "处理中";
        } else {
            colorStr = "#FF3535";
            statusStr = "提现失败";
        }

        statusTv3.setText(statusStr);
        statusTv3.setTextColor(Color.parseColor(colorStr));
        time3.setText(arrivalTime);
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("提现详情");
        // The left button closes the screen; the right button has no action on this page.
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /**
     * 提现状态查询进度
     */
    public void requestDetail() {
        // A GET request carrying id and machineType as query parameters. It is tagged with the
        // local class name so OkGo can cancel requests for this screen by that tag.
        GetRequest<GWithdrawaldetailsStatusModel> upJson =
                OkGo.<GWithdrawaldetailsStatusModel>get(ApiUrls.WITHDRAWAL_DETAIL)
                        .tag(this.getLocalClassName())
                        .params("id", orderId)
                        .params("machineType", machineType);
        upJson.execute(new LoadingDialogCallback<GWithdrawaldetailsStatusModel>(currentActivity) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<GWithdrawaldetailsStatusModel> response) {
                // Only server-defined ApiException errors produce a toast here; any other failure
                // gets just what the parent callback does.
                super.onError(response);
                //如果是服务返回的自定义异常类
                if (response.getException() instanceof ApiException) {
                    ApiException ex = (ApiException) response.getException();
                    ToastUtil.showLongToast(MyApplication.getContext(), ex.getErrorBean().message);
                }

            }

            @Override
            public void onStart(Request<GWithdrawaldetailsStatusModel, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<GWithdrawaldetailsStatusModel> response) {
                // getCode() is an Integer; a null code is treated as a network failure, the
                // generic message is shown and the screen closes.
                Integer code = response.body().getCode();
                if (code == null) {
                    String bodyMessage = "网络错误，请稍后重试！";
                    ToastUtil.showLongToast(MyApplication.getContext(), bodyMessage);
                    finish();
                    return;
                }

                // The unboxing comparison is safe because null was handled above; any code other
                // than 1 shows the server message, or the generic one when it is null, and closes
                // the screen.
                if (response.body().getCode() != 1) {
                    String bodyMessage = response.body().getMessage();
                    if (bodyMessage == null) {
                        bodyMessage = "网络错误，请稍后重试！";
                    }
                    ToastUtil.showLongToast(MyApplication.getContext(), bodyMessage);
                    finish();
                    return;
                }
                // With code 1 but no data, the screen stays open with empty fields and no message.
                if (response.body().getData() == null) {
                    return;
                }
                bindDetail(response.body().getData());
            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();//初始化标题
        readIntentArgs();//读取intent传过来的参数
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawaldetails_status;
    }

    @Override
    public Object createPresenter() {
        // No presenter is used; this screen makes its request directly.
        return null;
    }
}
