/*
 * Runs the withdrawal screen. onResume calls loadWalletInfo, which fetches the wallet state for
 * the current machineType. That response switches the layout between "no settlement card" and
 * "card bound", and it fills the balance, fee, limit and acceptance-time texts. It also stores the
 * status, balance and fee in fields that the submit button's checks read later. Tapping either
 * card area goes through checkCertifyStatus, which shows a verification dialog or opens the
 * debit-card screen. A valid amount is sent by submitWithdrawal, and DecimalTextWatcher keeps the
 * typed amount to at most two decimals.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;
import com.obvetor.zhongfu.changshua.dto.WalletInfoDTO;
import com.obvetor.zhongfu.changshua.dto.WithdrawalnowDTO;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observer;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import io.reactivex.Observable;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;

public class WithdrawalActivity extends BaseActivity {
    /**
     * Read from the launching intent in init and sent as a query parameter with the wallet and
     * withdrawal requests, and passed on to the record and result screens.
     */
    String machineType;
    TextView cardTypeLabel;
    ImageView bankIcon;
    TextView bankNameText;
    TextView bankCardNoText;
    TextView addCardText;
    RelativeLayout bankCardLayout;
    LinearLayout settlementCardLayout; //结算卡布局
    TextView balanceText;
    TextView withdrawAllText;
    EditText amountInput;
    TextView limitText;
    TextView feeText;
    TextView acceptanceTimeText;
    Button submitButton;
    /**
     * Accepts a positive number with no leading zero and up to two decimals ("12", "12.5",
     * "100.25"), a bare "0", or a single digit with one or two decimals ("0.05"). It rejects
     * "012", "12." and "1.234".
     */
    String amountPattern = "(^[1-9](\\d+)?(\\.\\d{1,2})?$)|(^0$)|(^\\d\\.\\d{1,2}$)";
    int settlementCardStatus; //0：未绑定结算卡，1：已绑定
    int certifyStatus;  //0：未实名认证，1：已认证
    private String acceptanceStartTime;
    private String acceptanceEndTime;
    /**
     * Set by loadWalletInfo; 1 selects the workday acceptance-time label and 2 the calendar-day
     * one, and any other value leaves the label unchanged.
     */
    private int dayType = 1;
    /**
     * Stays 0 until the first wallet response, so before then the fee check on submit only rejects
     * amounts of 0 or less.
     */
    private double extractFee=0;
    /**
     * Also 0 until the wallet response arrives, which makes "withdraw all" show the
     * insufficient-balance toast.
     */
    double ableExtractCash;
    /**
     * Kept as a field so the dialog's click listeners can dismiss it.
     */
    Dialog certifyDialog;

    /**
     * Returns the trimmed input text, and every submit check reads it again through this method.
     * An all-space entry therefore becomes "" and fails the format check.
     */
    public String getAmount() {
        return amountInput.getText().toString().trim();
    }

    @Override
    protected void init() {
        // The title bar and most views are bound first. amountInput is bound further down, which
        // works because the "withdraw all" listener only reads it when clicked.
        machineType = getIntent().getStringExtra("machinetype");
        TitlebarView mTitlebarView = findViewById(R.id.title);
        mTitlebarView.setTitleSize(18);
        mTitlebarView.setRightTextSize(16);
        mTitlebarView.setLeftDrawable(R.mipmap.back);
        mTitlebarView.setBackgroundResource(R.color.white2);
        mTitlebarView.setTitle("立即提现");
        mTitlebarView.setRightText("提现记录");
        cardTypeLabel = findViewById(R.id.card_type_label);
        bankIcon = findViewById(R.id.img_bankicon);
        bankNameText = findViewById(R.id.bank_name_text);
        bankCardNoText = findViewById(R.id.bank_card_number_text);
        addCardText = findViewById(R.id.add_card_text);
        balanceText = findViewById(R.id.balance_text);
        withdrawAllText = findViewById(R.id.withdraw_all_text);
        limitText = findViewById(R.id.limit_text);
        feeText = findViewById(R.id.fee_text);
        acceptanceTimeText = findViewById(R.id.acceptance_time_text);
        //标题栏
        mTitlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens the withdrawal history and passes the same machine type, so the history
                // matches this wallet.
                Intent intent = new Intent(WithdrawalActivity.this, WithdrawalRecordActivity.class);
                intent.putExtra("machineType", machineType);
                startActivity(intent);
            }
        });
        //全部提现
        withdrawAllText.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Writes the balance through double-to-string conversion, so 100.0 becomes
                // "100.0", which still matches amountPattern. The cursor is then moved to the end
                // of the text.
                if (ableExtractCash > 0) {
                    amountInput.setText(ableExtractCash + "");
                    amountInput.setSelection(amountInput.getText().length());
                } else {
                    showToast("可提现余额不足");
                }
            }
        });


        amountInput = findViewById(R.id.amount_input);
        // Attached before any text is set, so both typed input and the "withdraw all" fill are cut
        // to two decimals.
        amountInput.addTextChangedListener(new DecimalTextWatcher(amountInput));
        submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {


                // settlementCardStatus defaults to 0, so until loadWalletInfo reports a bound card
                // every tap only shows the bind-card toast. A value other than 0 or 1 makes the
                // tap do nothing.
                if (settlementCardStatus == 0) {
                    showToast("请先绑定结算卡");
                } else if (settlementCardStatus == 1) {

                    // The regex runs first, so by the time Double.parseDouble is reached the text
                    // is known to be a plain decimal and cannot throw.
                    if (!getAmount()
                            .matches(amountPattern)) {
                        showToast("请输入正确的金额格式");
                        return;
                    }
                    if (getAmount().equals("")) {
                        showToast("请输入提现金额");
                        return;
                    }
                    // Example: with a balance of 50 and a fee of 2, "60" stops here, "2" stops at
                    // the fee check below, and "10" goes on to submitWithdrawal.
                    if (ableExtractCash < Double.parseDouble(getAmount())) {
                        showToast("可提现余额不足" + getAmount() + "元");
                        return;
                    }
                    // The amount must be strictly greater than the fee, so an amount equal to the
                    // fee is rejected as well.
                    if (Double.parseDouble(getAmount())<=extractFee){
                        ToastUtil.showLongToast(currentActivity,"提现金额必须大于提现手续费");
                        return;
                    }
                    if (Double.parseDouble(getAmount()) <= 0) {
                        showToast("金额不能小于等于 0");
                        return;
                    }

                    // Runs only after every check has passed; the amount is read again inside
                    // submitWithdrawal through getAmount.
                    submitWithdrawal();
                }

            }
        });
        bankCardLayout = findViewById(R.id.layout_bindcardstatus);
        settlementCardLayout = findViewById(R.id.layout_bindcard);
        // Both the "bind card" area and the "change card" text call checkCertifyStatus, so
        // identity verification is always checked before the card screen opens.
        settlementCardLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                checkCertifyStatus();
            }
        });
        addCardText.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                checkCertifyStatus();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable call each request makes in onSubscribe.
        disposeAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so returning from card binding or a
        // withdrawal refreshes the card, balance and fee before the next submit.
        loadWalletInfo();
    }

    //验证是否实名认证
    private void checkCertifyStatus() {
        // A GET to the user-info endpoint that sends the stored cookie as a header and converts
        // the body to a String for Gson.
        GetRequest request = (GetRequest) ((GetRequest) OkGo.get(ApiUrls.USER_INFO)
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());
        Observable life = (Observable) request.adapt(new ObservableResponse());
        // Work is subscribed on the io scheduler while results are observed on the main thread, so
        // onNext can touch views. The loading indicator is shown as the subscription starts.
        life.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base activity's disposable
                        // bookkeeping.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        UserInfoDTO infoDTO = new Gson().fromJson(response.body(), UserInfoDTO.class);
                        String msg = infoDTO.getMessage();
                        // A code of 1 means success; any other code shows the server's message.
                        if (infoDTO.getCode() == 1) {
                            certifyStatus = infoDTO.getData().getCertifyStatus();
                            // An unverified user gets the verification dialog. A verified user
                            // goes straight to the card screen and passes along the real name
                            // returned by the server.
                            if (certifyStatus == 0) {
                                showCertifyDialog();
                            } else if (certifyStatus == 1) {
                                Intent intent = new Intent(WithdrawalActivity.this, MyDebitCardActivity.class);
                                intent.putExtra("realname", infoDTO.getData().getRealName());
                                startActivity(intent);
                            }

                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the loading indicator here because onComplete is not called after
                        // an error.
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // After a successful response onComplete follows onNext, so the loading
                        // indicator is closed once on either path.
                        dismissLoading();
                    }
                });
    }

    private void loadWalletInfo() {
        // Sends machineType as a query parameter and the cookie as a header, so the wallet
        // returned belongs to this machine type.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.WALLET_INFO)
                .params("machineType", machineType, new boolean[0]))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());
        Observable life = (Observable) request.adapt(new ObservableResponse());
        life.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        WalletInfoDTO walletInfoDTO = new Gson().fromJson(response.body(), WalletInfoDTO.class);
                        String msg = walletInfoDTO.getMessage();
                        if (walletInfoDTO.getCode() == 1) {

                            // Stored for the submit button. 0 shows the bind prompt and hides the
                            // bound-card row and change link.
                            settlementCardStatus = walletInfoDTO.getData().getIsSettlementCard();
                            if (settlementCardStatus == 0) {
                                bankCardLayout.setVisibility(View.GONE);
                                settlementCardLayout.setVisibility(View.VISIBLE);
                                addCardText.setVisibility(View.GONE);
                            } else if (settlementCardStatus == 1) {
                                bankCardLayout.setVisibility(View.VISIBLE);
                                settlementCardLayout.setVisibility(View.GONE);
                                cardTypeLabel.setTextColor(getResources().getColor(R.color.black5));
                                // Enables the amount field, the "withdraw all" link and the submit
                                // button, and darkens their text. Only the bound-card branch does
                                // this.
                                amountInput.setEnabled(true);
                                balanceText.setTextColor(getResources().getColor(R.color.black7));
                                withdrawAllText.setTextColor(getResources().getColor(R.color.green));
                                withdrawAllText.setEnabled(true);
                                submitButton.setEnabled(true);
                                addCardText.setVisibility(View.VISIBLE);
                                //加载银行图标
                                ((RequestBuilder) ((RequestBuilder) Glide.with(WithdrawalActivity.this).load(walletInfoDTO
                                        .getData()
                                        .getBankIconUrl())
                                        .centerCrop())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(bankIcon);
                                // The bank name and icon come from the same response, and the icon
                                // is center-cropped and disk-cached by Glide.
                                bankNameText.setText(walletInfoDTO.getData().getBankName());
                                String bankCardNo = walletInfoDTO.getData().getBankCardNo();
                                // Masks the number to its first and last four digits, so
                                // "6222021234567890" becomes "6222 ****  ****  7890". An empty
                                // number, or one shorter than four digits, leaves the previous
                                // text.
                                if (!TextUtils.isEmpty(bankCardNo)) {
                                    if (bankCardNo.length() >= 4) {
                                        bankCardNoText.setText(bankCardNo.substring(0, 4) + " ****  ****  " + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()));
                                    }
                                }
                            }
                            // These fields are set whatever the card status is, so the fee and
                            // balance checks still hold current values when no card is bound.
                            dayType = walletInfoDTO.getData().getDayType();
                            acceptanceStartTime = walletInfoDTO.getData().getAcceptanceStartTime();
                            acceptanceEndTime = walletInfoDTO.getData().getAcceptanceEndTime();
                            extractFee= walletInfoDTO.getData().getExtractCashFee();
                            ableExtractCash = walletInfoDTO.getData().getAbleExtractCash();

                            // The texts show values formatted by MoneyUtils, while the checks
                            // compare the raw doubles.
                            balanceText.setText("可提现余额：" + MoneyUtils.formatAmount(ableExtractCash));
                            limitText.setText("单笔提现金额最低" + MoneyUtils.formatAmount(walletInfoDTO.getData().getExtractCashLowerLimit()) + "元，最高" + MoneyUtils.formatAmount(walletInfoDTO.getData().getExtractCashUpperLimit()) + "元");
                            feeText.setText("单笔提现手续费：" + MoneyUtils.formatAmount(extractFee) + "元/笔");
                            // The start and end times are shown exactly as the server sent them.
                            if (dayType == 1) {
                                acceptanceTimeText.setText("提现受理时间：工作日 " + acceptanceStartTime + " - " + acceptanceEndTime);
                            } else if (walletInfoDTO.getData().getDayType() == 2) {
                                acceptanceTimeText.setText("提现受理时间：自然日 " + acceptanceStartTime + " - " + acceptanceEndTime);
                            }
                        } else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void submitWithdrawal() {
        // Sends machineType and the trimmed amount string as query parameters with the cookie. The
        // amount is not re-parsed, so the server gets exactly what passed amountPattern.
        GetRequest request = (GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.WITHDRAWAL_NOW)
                .params("machineType", machineType, new boolean[0]))
                .params("amount", getAmount(), new boolean[0]))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert());
        Observable life = (Observable) request.adapt(new ObservableResponse());
        life.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        WithdrawalnowDTO withdrawalnowDTO = new Gson().fromJson(response.body(), WithdrawalnowDTO.class);
                        String msg = withdrawalnowDTO.getMessage();
                        if (withdrawalnowDTO.getCode() == 1) {
                            // Posts the plain string "reflashIncome" on the default EventBus so
                            // subscribers elsewhere can refresh income, then opens the result
                            // screen with the record id from data.
                            EventBus.getDefault().post("reflashIncome");
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalresultActivity.class);
                            intent.putExtra("machineType", machineType);
                            intent.putExtra("id", withdrawalnowDTO.getData());
                            startActivity(intent);
                            // Clears the amount so that coming back from the result screen does
                            // not leave the old amount ready to submit again.
                            amountInput.setText("");

                        }else {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * Rewrites the field during onTextChanged. Each setText fires the watcher again, but the
     * rewritten text passes the checks, so the nesting ends after one extra call.
     */
    private class DecimalTextWatcher implements TextWatcher {
        private EditText editText;
        /**
         * The largest number of digits kept after the decimal point.
         */
        private int decimalPlaces = 2;

        public DecimalTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int under, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Example: "12.345" has its point at index 2, and 6 - 1 - 2 = 3 digits follow, which
            // is more than 2. It is cut to subSequence(0, 5), "12.34", and the cursor is moved to
            // the end.
            if (charSequence.toString().contains(".")) {
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > decimalPlaces) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + decimalPlaces + 1);
                    editText.setText(charSequence);
                    editText.setSelection(charSequence.length());
                }
            }

            // A field holding only "." becomes "0." with the cursor after the point.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                editText.setText(charSequence);
                editText.setSelection(2);
            }

            // A leading zero may only be followed by ".". Input such as "05" is cut back to "0",
            // so the value cannot gain a leading zero.
            if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    editText.setText(charSequence.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private void showCertifyDialog() {
        // A new dialog is built on each call and stored in certifyDialog, which its own listeners
        // dismiss.
        certifyDialog = new Dialog(this, R.style.edit_AlertDialog_style);
        View view = View.inflate(this, R.layout.dialog_certify, null);
        certifyDialog.setContentView(view);
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two listeners
        // below close it.
        certifyDialog.setCancelable(false);
        Window window = certifyDialog.getWindow();//获得Dialog的window窗口
        window.setGravity(Gravity.CENTER);//居中显示
        window.setWindowAnimations(R.style.mystyle);//设置窗口弹出动画
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        certifyDialog.show();
        TextView contentText = view.findViewById(R.id.content);
        // This local variable shadows the activity's submitButton field; it refers to the dialog's
        // confirm view, which closes the dialog and opens verification.
        TextView submitButton = view.findViewById(R.id.confirm);
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                certifyDialog.dismiss();
                Intent intent = new Intent(WithdrawalActivity.this, VerifiedActivity.class);
                startActivity(intent);

            }
        });
        // A tap on the content text only closes the dialog, without starting verification.
        contentText.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                certifyDialog.dismiss();
            }
        });


    }
}
