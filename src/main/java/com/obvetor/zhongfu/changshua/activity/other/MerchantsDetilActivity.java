/*
 * Shows one merchant terminal record passed in through the "item" intent extra and lets the user
 * submit new fee values for it. init fills the views from that record, and for eligible records it
 * calls fetchRate, which stores the allowed fee bounds in raterangeDTO and raterangeDTOItem. The
 * submit button reads those stored bounds and opens the single-rate or multi-rate dialog, chosen
 * by machine type. A confirmed dialog posts the entered values through submitAgentFees or
 * submitMultiplyFees, and a success code closes the screen. Every request registers its Disposable
 * through addDisposable, and onDestroy disposes them all.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper.ClickProxy;
import com.obvetor.zhongfu.changshua.dto.MerMposDTO;
import com.obvetor.zhongfu.changshua.dto.RaterangeDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商户详情
 */
public class MerchantsDetilActivity extends BaseActivity {

    /**
     * The merchant row every view and request reads from. It is cast from the "item" extra, and
     * each later use of it assumes it is present.
     */
    MerMposDTO.DataDTO.RowsDTO bean;
    TextView tv_mername;
    TextView tv_number;
    TextView tv_sn;
    TextView tv_pushTerminalNo;

    TextView tv_cardnumberTerminalNo;

    TextView copartner;

    //审核
    TextView tv_textview_audit;
    //时间
    TextView tv_merchantstime;
    //说明
    TextView tv_explain;
    //费率item
    RelativeLayout rateLayout;
    LinearLayout actionLayout;

    //提交按钮
    Button submit;
    /**
     * Holds the dialog most recently shown. The dialog listeners dismiss through this field, so
     * they always close the latest dialog.
     */
    Dialog dialog;

    //费率接口
    RaterangeDTO raterangeDTO;
    /**
     * Set only when the rate response code is 1. The submit handler reaches it only after checking
     * that same code on raterangeDTO.
     */
    RaterangeDTO.DataDTO raterangeDTOItem;
    /**
     * Reused list that is cleared and refilled with the single current merchant id before each
     * single-rate submit. The payload therefore carries one id.
     */
    List<String> msgagencycost = new ArrayList<>();
    /**
     * Reused the same way for multi-rate submits, so its merIdList also holds exactly one id.
     */
    List<String> msgcardtype = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchants_detil;
    }

    @Override
    protected void afterInit() {
    }

    @Override
    protected void init() {
        //从上一个Activity中拿到我们在意向传递过来
        bean = (MerMposDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");

        // Clearing here makes sure both reused lists start empty each time the activity is
        // initialised.
        msgagencycost.clear();
        msgcardtype.clear();
        TitlebarView title = findViewById(R.id.title);

        //修改标题字体大小
        title.setTitleSize(18);
        //修改右标题字体大小
        title.setRightTextSize(16);
        //修改左标题图标背景
        title.setLeftDrawable(R.mipmap.ic_title_back);
        //修改背景颜色
        title.setBackgroundResource(R.color.bar_white);
        //修改标题内容
        title.setTitle("商户详情");
        //监听点击事件
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(MerchantsDetilActivity.this, ModifytherecordActivity.class);
                // Passes the record's machine type to the record-history screen. That screen is
                // reached through the right title text, which is set only where the submit flow is
                // enabled.
                intent.putExtra("machineType", bean.getMachineType());
                startActivity(intent);
            }
        });

        //商户名称
        tv_mername = findViewById(R.id.tv_mername);
        //商户号码
        tv_number = findViewById(R.id.tv_number);
        //SN码
        tv_sn = findViewById(R.id.tv_sn);
        //推送机具码
        tv_pushTerminalNo = findViewById(R.id.tv_pushTerminalNo);
        //绑定卡机具码
        tv_cardnumberTerminalNo = findViewById(R.id.tv_cardnumberTerminalNo);
        //合伙人
        copartner = findViewById(R.id.copartner);
        //审核
        tv_textview_audit = findViewById(R.id.tv_textview_audit);
        //时间
        tv_merchantstime = findViewById(R.id.tv_merchantstime);
        //说明
        tv_explain = findViewById(R.id.tv_explain);

        //费率item
        rateLayout = findViewById(R.id.rateLayout);
        actionLayout = findViewById(R.id.action_layout);
        // 提交
        submit = findViewById(R.id.submit);

        tv_mername.setText(bean.getMerName());
        tv_number.setText(bean.getMerId());
        // Shows the SN code with a literal "SN" prefix. For example, code 123 displays as "SN123".
        tv_sn.setText("SN" + bean.getSnCode());
        tv_pushTerminalNo.setText(bean.getTerminalNo());
        tv_cardnumberTerminalNo.setText(bean.getCardNo());
        // Name and code are joined with no separator. For example, name "A" and code "007" show as
        // "A007".
        copartner.setText(bean.getCopartnerName() + bean.getCopartnerCode());

        tv_merchantstime.setText(bean.getCreateTime());

        // Machine type 1 always hides the rate and action rows, shows submit and fetches the rate
        // bounds, whatever the audit status. Any other type shows those rows, but only audit
        // status 1 enables the history link, the submit button and the fetch.
        if (bean.getMachineType() == 1) {
            title.setRightText("修改记录");
            rateLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
            fetchRate(bean.getSnCode());
        } else {
            rateLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            if (bean.getAuditStatus() == 1) {
                title.setRightText("修改记录");
                submit.setVisibility(View.VISIBLE);
                fetchRate(bean.getSnCode());
            }
        }

        // Maps audit status -1, 0 and 1 to failed, in progress and succeeded, each with its own
        // colour. Any other value leaves the text and colour as the layout defines them.
        if (bean.getAuditStatus() == -1) {
            tv_textview_audit.setText("审核失败");
            tv_textview_audit.setTextColor(getResources().getColor(R.color.upside_down_red));
        } else if (bean.getAuditStatus() == 0) {
            tv_textview_audit.setText("审核中");
            tv_textview_audit.setTextColor(getResources().getColor(R.color.audit_orange));
        } else if (bean.getAuditStatus() == 1) {
            tv_textview_audit.setText("审核成功");
            tv_textview_audit.setTextColor(getResources().getColor(R.color.theme_blue));
        }
        tv_explain.setText(bean.getRemark());

        //监听点击事件
        submit.setOnClickListener(new ClickProxy() {
            @Override
            public void onSingleClick(View view) {
                // the rate range may not have loaded yet or the request may have failed
                if (raterangeDTO != null && raterangeDTO.getCode() == 1) {
                    // Type 1 uses two fields, bounded by the card fee and extraction fee ranges.
                    // Types 4 and 2 share the three-field dialog and differ only in the type value
                    // it forwards. Any other type does nothing even when the rates loaded.
                    if (bean.getMachineType() == 1) {//单费率
                        showSingleRateDialog(raterangeDTOItem.getCardFeeLower(), raterangeDTOItem.getCardFeeUpper(), raterangeDTOItem.getExtractionFeeLower(), raterangeDTOItem.getExtractionFeeUpper());
                    } else if (bean.getMachineType() == 4) {
                        showMultiRateDialog(4, raterangeDTOItem.getDebitCardFeeLower(), raterangeDTOItem.getDebitCardFeeUpper(),
                                raterangeDTOItem.getDebitCardFdFeeLower(), raterangeDTOItem.getDebitCardFdFeeUpper(),
                                raterangeDTOItem.getCreditCardFeeLower(), raterangeDTOItem.getCreditCardFeeUpper());
                    } else if (bean.getMachineType() == 2) {
                        showMultiRateDialog(2, raterangeDTOItem.getDebitCardFeeLower(), raterangeDTOItem.getDebitCardFeeUpper(),
                                raterangeDTOItem.getDebitCardFdFeeLower(), raterangeDTOItem.getDebitCardFdFeeUpper(),
                                raterangeDTOItem.getCreditCardFeeLower(), raterangeDTOItem.getCreditCardFeeUpper());
                    }
                } else {
                    // Reached when fetchRate was never called for this record, is still running,
                    // failed, or returned a non-1 code.
                    showToast("获取信息失败");
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the registered requests stops their callbacks from updating views or calling
        // finish after the activity is gone.
        disposeAll();
    }

    /**
     * Loads the allowed fee bounds for one SN code with a GET request that sends the stored
     * cookie. The parsed result is kept in fields for the submit button, and nothing is returned.
     */
    private void fetchRate(String code) {
        Observable<Response<String>> gtRequest = OkGo.<String>get(ApiUrls.RATE_RANGE)
                .params("snCode", code)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // The request runs on the io scheduler and its results arrive on the main thread.
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that subscribes,
        // which is the main thread when called from init.
        gtRequest.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the Disposable lets onDestroy cancel this request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        // raterangeDTO is assigned whatever the code is. The submit handler's code
                        // check is what keeps a failed response from being used.
                        raterangeDTO = gson.fromJson(response.body(), RaterangeDTO.class);
                        if (raterangeDTO.getCode() == 1) {
                            raterangeDTOItem = raterangeDTO.getData();
                        } else {
                            showToast(raterangeDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loader is hidden both here and in onError, because a request ends on
                        // exactly one of them.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }

    /**
     * Posts a JSON body with agentCost, extractionFee and merIdList using the stored cookie. A
     * response code of 1 closes the activity, and any other code shows the server message.
     */
    private void submitAgentFees(String jytux, String txrjtux, List<String> merIdList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("agentCost", jytux);
        jsonObject.put("extractionFee", txrjtux);
        jsonObject.put("merIdList", merIdList);//商户ID集合
        OkGo.<String>post(ApiUrls.UPDATE_AGENT_COST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        loginDTO loginDTO = gson.fromJson(response.body(), loginDTO.class);
                        // Only the code and message of the response are read, through loginDTO. On
                        // code 1, finish is called, so the user returns to the previous screen.
                        if (loginDTO.getCode() == 1) {
                            finish();
                        } else {
                            showToast(loginDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }

    /*
     * 多费率
     *
     * */
    private void submitMultiplyFees(int type, List<String> merIdList, String sjkl, String axkl, String jrkl) {
        // Builds the multi-rate body from the three entered values, the machine type (2 or 4 from
        // the submit handler) and the one-element id list. Success and failure are then handled
        // the same way as in submitAgentFees.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("debitCardApplyCost", sjkl);//借记申办费率
        jsonObject.put("debitCardUpperLimitApplyCost", axkl);
        jsonObject.put("creditCardApplyCost", jrkl);
        jsonObject.put("type", type);//机具类型
        jsonObject.put("merIdList", merIdList);//商户id集合

        OkGo.<String>post(ApiUrls.UPDATE_APPLY_COST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        loginDTO loginDTO = gson.fromJson(response.body(), loginDTO.class);
                        // As with the single-rate submit, code 1 ends the activity and any other
                        // code leaves it open with the server message.
                        if (loginDTO.getCode() == 1) {
                            finish();
                        } else {
                            showToast(loginDTO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }

    /**
     * Shows a non-cancellable centred dialog with two inputs. Each input's hint shows its allowed
     * range as "lower~upper" built from the doubles. For example, bounds 0.5 and 0.6 give the hint
     * "0.5~0.6". The bounds only appear as hints and are not checked against the entered values.
     */
    private void showSingleRateDialog(double jylv1, double jylv2, double txlv1, double txlv2) {
        dialog = new Dialog(this, R.style.ConfirmDialogTheme);
        View view = View.inflate(this, R.layout.dialog_single_rate, null);
        dialog.setContentView(view);
        // Because the dialog is not cancellable, back or outside taps do not close it, so only the
        // cancel and confirm buttons dismiss it.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ConfirmDialogAnimation);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        EditText etjy = view.findViewById(R.id.et_jy);
        EditText ettx = view.findViewById(R.id.et_tx);
        etjy.setHint(jylv1 + "~" + jylv2);
        ettx.setHint(txlv1 + "~" + txlv2);
        sure.setOnClickListener(new ClickProxy() {
            @Override
            public void onSingleClick(View view) {
                // The dialog is dismissed before validation. An empty field therefore closes it
                // and shows a toast, and the user has to press submit again to reopen it.
                dialog.dismiss();
                // Both values are trimmed, so input made only of spaces counts as empty. The
                // trimmed text is what gets sent.
                if (etjy.getText().toString().trim().equals("")  ||  ettx.getText().toString().trim().equals("") ) {
                    showToast("请完整填写信息");
                } else {
                    msgagencycost.clear();
                    msgagencycost.add(bean.getMerId());
                    submitAgentFees( etjy.getText().toString().trim(),ettx.getText().toString().trim(),msgagencycost);
                }
            }
        });
        cancel.setOnClickListener(new ClickProxy() {
            @Override
            public void onSingleClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same dialog flow as the single-rate version, with three inputs whose hints come from three
     * lower and upper pairs in order. The type argument is only forwarded to submitMultiplyFees.
     */
    private void showMultiRateDialog(int type, double jylv1, double jylv2, double jylv3, double jylv4, double jylv5, double jylv6) {
        dialog = new Dialog(this, R.style.ConfirmDialogTheme);
        View view = View.inflate(this, R.layout.dialog_multi_rate, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ConfirmDialogAnimation);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        EditText etsj = view.findViewById(R.id.et_sj);
        EditText etax = view.findViewById(R.id.et_ax);
        EditText etjr = view.findViewById(R.id.et_jr);
        etsj.setHint(jylv1 + "~" + jylv2);
        etax.setHint(jylv3 + "~" + jylv4);
        etjr.setHint(jylv5 + "~" + jylv6);
        sure.setOnClickListener(new ClickProxy() {
            @Override
            public void onSingleClick(View view) {
                dialog.dismiss();
                // All three trimmed fields must be non-empty. If any one is blank, nothing is
                // sent.
                if (etsj.getText().toString().trim().equals("")  ||  etax.getText().toString().trim().equals("") || etjr.getText().toString().trim().equals("")) {
                    showToast("请完整填写信息");
                } else {
                    msgcardtype.clear();
                    msgcardtype.add(bean.getMerId());
                    submitMultiplyFees(type, msgcardtype, etsj.getText().toString().trim(), etax.getText().toString().trim(), etjr.getText().toString().trim());
                }
            }
        });
        cancel.setOnClickListener(new ClickProxy() {
            @Override
            public void onSingleClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
