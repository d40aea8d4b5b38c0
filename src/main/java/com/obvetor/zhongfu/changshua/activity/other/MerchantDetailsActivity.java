/*
 * Shows one merchant's details, fetched by the id passed in the intent, and lets the user change
 * that terminal's normal or VIP rates. init binds the views and listeners, then afterInit starts
 * loadMerchantDetail, whose response fills the views and stores terminalSn for later requests. A
 * rate button sets rateType and calls loadTerminalRates, which opens showRateDialog with the
 * allowed bounds for that type. Confirming in the dialog checks the inputs against those bounds
 * and calls updateRate, which posts the new rates and reloads the details on success. Each of the
 * three requests shows loading on subscribe and registers its Disposable through addDisposable,
 * and onDestroy calls disposeAll.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannedString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.MerchantdetailsDTO;
import com.obvetor.zhongfu.changshua.dto.TerminalDTO;
import com.obvetor.zhongfu.changshua.dto.UpdateRateDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.Number2EditText;
import com.obvetor.zhongfu.changshua.weight.Number3EditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.PostRequest;

public class MerchantDetailsActivity extends BaseActivity {

	/**
	 * Read from the "id" extra, defaulting to 0; afterInit treats 0 as missing and shows a toast
	 * instead of loading. It is also sent as id in updateRate.
	 */
	int merchantId;
	/**
	 * Read from the "merchantInfoMark" extra: 2 hides both rate buttons, any other value shows
	 * them, and 1 together with terminalStatus 1 adds the right-hand "修改记录" title text.
	 */
	int infoMark;
	int terminalStatus;

	TextView nameView;
	TextView dmCodeView;
	TextView phoneView;
	TextView terminalSnView;
	TextView copartnerNameView;
	TextView nextNameView;
	TextView logonModeView;
	TextView registerTimeView;

	LinearLayout normalRateLayout;
	LinearLayout vipRateLayout;
	TextView normalRateButton;
	TextView normalCreditRateView;
	TextView normalDebitRateView;
	TextView normalAccountRateView;

	TextView vipRateButton;
	TextView vipCreditRateView;
	TextView vipDebitRateView;
	TextView vipAccountRateView;
	TextView monthAmountView;
	TextView totalAmountView;
	/**
	 * Starts empty and is set only when a detail response succeeds, so a rate request made before
	 * that sends an empty sn. It is used by the change-record screen, loadTerminalRates and
	 * updateRate.
	 */
	String terminalSn = "";

	/**
	 * Holds the response's phoneBase64, with null stored as "".
	 */
	String phoneBase64 = "";

	/**
	 * Replaced with a new Dialog on every showRateDialog call; dismissed by the cancel button, by
	 * a successful updateRate, or in onDestroy if still showing.
	 */
	Dialog rateDialog;
	/**
	 * 1 means normal rates and 2 means VIP rates. A button sets it before calling
	 * loadTerminalRates, whose response reads it to pick bounds; updateRate sends it as isVip and
	 * uses it to pick the fallback views.
	 */
	int rateType;
	/**
	 * Overwritten from each detail response whose terminal status is 1; when it is false, the VIP
	 * rate section is shown as well.
	 */
	private boolean synRate = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_merchant_details;
	}

	@Override
	protected void init() {
		// All three extras default to 0 when absent.
		merchantId = getIntent().getIntExtra("id", 0);
		infoMark = getIntent().getIntExtra("merchantInfoMark", 0);
		terminalStatus = getIntent().getIntExtra("terminalStatus", 0);
		TitlebarView titlebarView = findViewById(R.id.title);
		titlebarView.setTitleSize(18);
		titlebarView.setRightTextSize(16);
		titlebarView.setLeftDrawable(R.mipmap.launcher);
		titlebarView.setBackgroundResource(R.color.color_ec700a);
		titlebarView.setRightTextColor(getResources().getColor(R.color.white));
		titlebarView.setTitle("商户详情");
		if (infoMark == 1 && terminalStatus == 1) {
			titlebarView.setRightText("修改记录");
		}
		titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				// Passes the dm code as currently displayed plus terminalSn, both of which come
				// from the detail response.
				Intent intent = new Intent(MerchantDetailsActivity.this, RatechangeListActivity.class);
				intent.putExtra("machineId", dmCodeView.getText().toString());
				intent.putExtra("sn", terminalSn);
				startActivity(intent);
			}
		});

		nameView = findViewById(R.id.name_view);
		dmCodeView = findViewById(R.id.dm_code_view);
		phoneView = findViewById(R.id.phone_view);
		terminalSnView = findViewById(R.id.terminal_sn_view);
		copartnerNameView = findViewById(R.id.copartner_name_view);
		nextNameView = findViewById(R.id.next_name_view);
		logonModeView = findViewById(R.id.logon_mode_view);
		registerTimeView = findViewById(R.id.register_time_view);


		normalRateLayout = findViewById(R.id.normal_rate_layout);
		vipRateLayout = findViewById(R.id.vip_rate_layout);
		normalRateButton = findViewById(R.id.normal_rate_button);
		normalCreditRateView = findViewById(R.id.normal_credit_rate_view);
		normalDebitRateView = findViewById(R.id.normal_debit_rate_view);
		normalAccountRateView = findViewById(R.id.normal_account_rate_view);
		vipRateButton = findViewById(R.id.vip_rate_button);
		vipCreditRateView = findViewById(R.id.vip_credit_rate_view);
		vipDebitRateView = findViewById(R.id.vip_debit_rate_view);
		vipAccountRateView = findViewById(R.id.vip_account_rate_view);
		monthAmountView = findViewById(R.id.month_amount_view);
		totalAmountView = findViewById(R.id.total_amount_view);
		if (infoMark == 2){
			normalRateButton.setVisibility(View.GONE);
			vipRateButton.setVisibility(View.GONE);
		}
		else {
			vipRateButton.setVisibility(View.VISIBLE);
			normalRateButton.setVisibility(View.VISIBLE);
		}
		// rateType must be set before the request, because the response handler and the dialog
		// read the field, not a parameter.
		normalRateButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				rateType = 1;
				loadTerminalRates(terminalSn);
			}
		});

		vipRateButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				rateType = 2;
				loadTerminalRates(terminalSn);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the pending requests and closes an open rate dialog, so no callback or dialog
		// outlives the activity.
		super.onDestroy();
		disposeAll();
		if (rateDialog != null && rateDialog.isShowing()) {
			rateDialog.dismiss();
		}
	}

	@Override
	protected void afterInit() {
		// The detail request is the only thing that fills the views and terminalSn; with id 0
		// nothing is loaded.
		if (merchantId != 0)
			loadMerchantDetail(merchantId);
		else
			showToast("ID为空");
	}

	/**
	 * GETs the merchant details by id with the stored cookie. On code 1 it fills the text views
	 * and caches terminalSn, phoneBase64 and synRate; any other code shows the server message.
	 */
	private void loadMerchantDetail(int merchantId) {
		GetRequest param = OkGo.get(ApiUrls.MERCHANT_DETAILS);
		param.params("id", merchantId);
		param.headers("cookie", PrefsHelper.getString("cookie"));
		param.converter(new StringConvert());
		((Observable) param.adapt(new ObservableResponse()))
			.subscribeOn(Schedulers.io())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					showLoading();
				}
			})
			.observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求到的数据
			.subscribe(new Observer<Response<String>>() {

				@Override
				public void onSubscribe(Disposable disposable) {
					addDisposable(disposable);
				}

				@Override
				public void onNext(Response<String> response) {
					logResponse(response);
					// A success code of 1 is the only case that touches the views.
					MerchantdetailsDTO results = new Gson().fromJson(response.body(), MerchantdetailsDTO.class);
					if (results.getCode() == 1) {
						if (results.getData().getPhoneBase64() == null) {
							phoneBase64 = "";
						} else {
							phoneBase64 = results.getData().getPhoneBase64();
						}
						nameView.setText(results.getData().getName());
						dmCodeView.setText(results.getData().getDmCode());
						phoneView.setText(results.getData().getPhone());
						// Cached here because the rate buttons, the change-record screen and
						// updateRate all read this field later.
						terminalSn = results.getData().getTerminalSn();
						terminalSnView.setText(results.getData().getTerminalSn());
						copartnerNameView.setText(results.getData().getTransCopartnerName());
						nextNameView.setText(results.getData().getNextName());

						// Only "1" and "2" are mapped; any other mode leaves the view's previous
						// text.
						if (results.getData().getLogonMode().equals("1")) {
							logonModeView.setText("自主注册");
						} else if (results.getData().getLogonMode().equals("2")) {
							logonModeView.setText("合伙人注册");
						}
						registerTimeView.setText(results.getData().getRegisterTime());
						// Rates and amounts are shown only for terminal status 1; otherwise only
						// the normal layout is hidden, and the VIP layout's visibility is not
						// changed here.
						if (results.getData().getTerminalStatus() == 1){
							synRate = results.getData().isSynRate();

							normalRateLayout.setVisibility(View.VISIBLE);
							// Default-locale NumberFormat keeps at most three fraction digits, so
							// 0.1234 shows as "0.123". These displayed strings are what updateRate
							// later sends for any rate the user leaves blank.
							NumberFormat numberFormat = NumberFormat.getInstance();
							SpannedString normalCreditRateText = new SpannedString("" + numberFormat.format(results.getData().getGeneralRate().getCreditRate()));
							normalCreditRateView.setText(normalCreditRateText);
							SpannedString normalDebitRateText = new SpannedString("" + numberFormat.format(results.getData().getGeneralRate().getDebitRate()));
							normalDebitRateView.setText(normalDebitRateText);
							SpannedString normalAccountRateText = new SpannedString("" + numberFormat.format(results.getData().getGeneralRate().getAccountRate()));
							normalAccountRateView.setText(normalAccountRateText);

							// VIP rates are shown only when they are not synced with the normal
							// rates.
							if (!synRate){
								vipRateLayout.setVisibility(View.VISIBLE);
								SpannedString vipCreditRateText = new SpannedString("" + numberFormat.format(results.getData().getVipRate().getCreditRate()));
								vipCreditRateView.setText(vipCreditRateText);
								SpannedString vipDebitRateText = new SpannedString("" + numberFormat.format(results.getData().getVipRate().getDebitRate()));
								vipDebitRateView.setText(vipDebitRateText);
								SpannedString vipAccountRateText = new SpannedString("" + numberFormat.format(results.getData().getVipRate().getAccountRate()));
								vipAccountRateView.setText(vipAccountRateText);
							}

							monthAmountView.setText(MoneyUtils.formatAmount(results.getData().getMonthAmount()));
							totalAmountView.setText(MoneyUtils.formatAmount(results.getData().getTotalAmount()));
						}
						else {
							normalRateLayout.setVisibility(View.GONE);
						}
					} else {
						showToast(results.getMessage());
					}
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
					// Loading is dismissed here as well as in onComplete, because an error ends
					// the stream without onComplete.
					dismissLoading();
					showToast("您当前的网络状况不佳,请检查网络或者重试");
					logResponseError(null);
				}

				@Override
				public void onComplete() {
					// Runs after onNext on success, so the loading indicator stays up while the
					// views are filled.
					dismissLoading();

				}

			});
	}

	/**
	 * Fetches the allowed rate ranges for the terminal; type is always sent as 2. The response
	 * holds both general and VIP ranges, and rateType chooses which pair goes to the dialog.
	 */
	private void loadTerminalRates(String sn) {
		GetRequest param = OkGo.get(ApiUrls.TERMINAL_RATE);
		param.params("sn", sn);
		param.params("type", 2);
		param.headers("cookie", PrefsHelper.getString("cookie"));
		param.converter(new StringConvert());
		((Observable) param.adapt(new ObservableResponse()))
			.subscribeOn(Schedulers.io())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					showLoading();
				}
			})
			.observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求到的数据
			.subscribe(new Observer<Response<String>>() {

				@Override
				public void onSubscribe(Disposable disposable) {
					addDisposable(disposable);
				}

				@Override
				public void onNext(Response<String> response) {
					logResponse(response);
					TerminalDTO results = new Gson().fromJson(response.body(), TerminalDTO.class);
					if (results.getCode() == 1) {
						// Any rateType other than 1 or 2 opens no dialog.
						if (rateType == 1){
							showRateDialog(results.getData().getGeneralRate().getCreditMinRate(), results.getData().getGeneralRate().getCreditMaxRate(), results.getData().getGeneralRate().getDebitMinRate(), results.getData().getGeneralRate().getDebitMaxRate(), results.getData().getGeneralRate().getMinAccount(), results.getData().getGeneralRate().getMaxAccount(), rateType);
						} else if (rateType == 2) {
							showRateDialog(results.getData().getVipRate().getCreditMinRate(), results.getData().getVipRate().getCreditMaxRate(), results.getData().getVipRate().getDebitMinRate(), results.getData().getVipRate().getDebitMaxRate(), results.getData().getVipRate().getMinAccount(), results.getData().getVipRate().getMaxAccount(), rateType);
						}
					} else {
						showToast(results.getMessage());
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
	 * 费率修改弹出框
	 */
	private void showRateDialog(Number minCreditRate, Number maxCreditRate, Number minDebitRate, Number maxDebitRate, Number minAccountRate, Number maxAccountRate, int type) {
		// A fresh dialog and layout are built each time, so the inputs start empty.
		rateDialog = new Dialog(this, R.style.DialogTheme);
		View view = View.inflate(this, R.layout.dialog_merchat_info, null);
		rateDialog.setContentView(view);
		// Back and outside touches do not close it; only cancel or a successful update does.
		rateDialog.setCancelable(false);
		Window window = rateDialog.getWindow();
		window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.dialog_animation);  //添加动画
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);  //设置dialog大小
		rateDialog.show();
		TextView titleView = view.findViewById(R.id.title_view);
		TextView cancel = view.findViewById(R.id.cancel);
		TextView confirm = view.findViewById(R.id.confirm);
		Number3EditText creditRateView = view.findViewById(R.id.credit_rate_view);
		Number3EditText debitRateView = view.findViewById(R.id.debit_rate_view);
		Number2EditText accountRateView = view.findViewById(R.id.Account_rate_view);

		if (type == 1) {
			titleView.setText("普通交易费率修改");
		} else if (type == 2) {
			titleView.setText("VIP交易费率修改");
		}
		// Hints use the same default-locale format as the rate views, for example "0.5~0.6".
		NumberFormat numberFormat = NumberFormat.getInstance();

		SpannedString minCreditText = new SpannedString("" + numberFormat.format(minCreditRate));
		SpannedString maxCreditText = new SpannedString("" + numberFormat.format(maxCreditRate));
		SpannedString minDebitText = new SpannedString("" + numberFormat.format(minDebitRate));
		SpannedString maxDebitText = new SpannedString("" + numberFormat.format(maxDebitRate));
		SpannedString minAccountText = new SpannedString("" + numberFormat.format(minAccountRate));
		SpannedString maxAccountText = new SpannedString("" + numberFormat.format(maxAccountRate));
		creditRateView.setHint(minCreditText + "~"+maxCreditText);
		debitRateView.setHint(minDebitText + "~"+maxDebitText);
		accountRateView.setHint(minAccountText + "~"+maxAccountText);

		// Bounds are re-parsed from a locale-neutral format with the same rounding, so checks use
		// the same rounded values shown in the hint. Inputs go through the same new
		// BigDecimal(double) path, so typing exactly the min or the max compares equal and is accepted.
		NumberFormat plainFormat = NumberFormat.getInstance(Locale.US);
		// Without grouping a value such as 1234.5 formats as "1234.5" rather than "1,234.5", which
		// Double.valueOf can parse.
		plainFormat.setGroupingUsed(false);
		BigDecimal minCredit = new BigDecimal(Double.valueOf(plainFormat.format(minCreditRate)).doubleValue());
		BigDecimal maxCredit = new BigDecimal(Double.valueOf(plainFormat.format(maxCreditRate)).doubleValue());
		BigDecimal minDebit = new BigDecimal(Double.valueOf(plainFormat.format(minDebitRate)).doubleValue());
		BigDecimal maxDebit = new BigDecimal(Double.valueOf(plainFormat.format(maxDebitRate)).doubleValue());
		BigDecimal minAccount = new BigDecimal(Double.valueOf(plainFormat.format(minAccountRate)).doubleValue());
		BigDecimal maxAccount = new BigDecimal(Double.valueOf(plainFormat.format(maxAccountRate)).doubleValue());

		confirm.setOnClickListener(new BaseFragment.DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				// At least one of the three fields must be filled; blank fields keep their current
				// values in updateRate.
				if (creditRateView.getText().toString().trim().equals("") && debitRateView.getText().toString().trim().equals("") && accountRateView.getText().toString().trim().equals("")) {
					showToast("请填写需修改费率的参数");
					return;
				}
				if (!creditRateView.getText().toString().trim().equals("")) {
					// compareTo returning 1 means the minimum is above the input. For example,
					// with a minimum of 0.5, an input of 0.4 gives 1 and shows "too low".
					BigDecimal creditRate1 = new BigDecimal(Double.parseDouble(creditRateView.getText().toString()));
					if (minCredit.compareTo(creditRate1) == 1) {
						showToast("贷记卡费率太低");
						return;
					}
					// compareTo returning -1 means the maximum is below the input. For example,
					// with a maximum of 0.6, an input of 0.7 is rejected.
					if (maxCredit.compareTo(creditRate1) == -1){
						showToast("贷记卡费率太高");
						return;
					}
				}
				// Checks run credit, then debit, then account, and the first failing field stops
				// the submit.
				if (!debitRateView.getText().toString().trim().equals("")) {
					BigDecimal debitRate1 = new BigDecimal(Double.parseDouble(debitRateView.getText().toString()));
					if (minDebit.compareTo(debitRate1) == 1) {
						showToast("借记卡费率太低");
						return;
					}
					if (maxDebit.compareTo(debitRate1) == -1){
						showToast("借记卡费率太高");
						return;
					}
				}
				// Same bound check for the withdrawal fee, which uses a Number2EditText input.
				if (!accountRateView.getText().toString().trim().equals("")) {
					BigDecimal accountRate1 = new BigDecimal(Double.parseDouble(accountRateView.getText().toString()));
					if (minAccount.compareTo(accountRate1) == 1) {
						showToast("提现费太低");
						return;
					}
					if (maxAccount.compareTo(accountRate1) == -1){
						showToast("提现费太高");
						return;
					}
				}
				// Trimmed text is passed, so a field holding only spaces arrives as "" and falls
				// back to the current value.
				updateRate(creditRateView.getText().toString().trim(),debitRateView.getText().toString().trim(),accountRateView.getText().toString().trim());
			}
		});
		cancel.setOnClickListener(new BaseFragment.DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				rateDialog.dismiss();
			}
		});
	}

	/**
	 * 修改费率
	 */
	private void updateRate(String newCreditRate, String newDebitRate, String newAccountRate) {

		// Builds a payload with sn, id, isVip and the three rates and POSTs it as JSON. On code 1
		// it closes the dialog and reloads the details.
		UpdateRateDTO updateRateDTO = new UpdateRateDTO();
		updateRateDTO.setSn(terminalSn);
		updateRateDTO.setId(merchantId);
		// Sends rateType as is, so the value is 1 for normal rates and 2 for VIP rates.
		updateRateDTO.setIsVip(rateType);
		UpdateRateDTO.GeneralRateBean bean = new UpdateRateDTO.GeneralRateBean();
		// Each blank field is filled from the matching rate view's displayed text. For example, if
		// only credit is typed, debit and account are sent as they are currently shown.
		if (rateType == 1){
			if (newCreditRate.equals(""))
				bean.setCreditRate(normalCreditRateView.getText().toString());
			else
				bean.setCreditRate(newCreditRate);
			if (newDebitRate.equals(""))
				bean.setDebitRate(normalDebitRateView.getText().toString());
			else
				bean.setDebitRate(newDebitRate);
			if (newAccountRate.equals(""))
				bean.setAccountRate(normalAccountRateView.getText().toString());
			else
				bean.setAccountRate(newAccountRate);
		}
		else if (rateType == 2){
			if (newCreditRate.equals(""))
				bean.setCreditRate(vipCreditRateView.getText().toString());
			else
				bean.setCreditRate(newCreditRate);
			if (newDebitRate.equals(""))
				bean.setDebitRate(vipDebitRateView.getText().toString());
			else
				bean.setDebitRate(newDebitRate);
			if (newAccountRate.equals(""))
				bean.setAccountRate(vipAccountRateView.getText().toString());
			else
				bean.setAccountRate(newAccountRate);
		}

		// Both types fill the generalRate bean; only isVip in the payload tells the cases apart.
		updateRateDTO.setGeneralRate(bean);
		String upjson = JSON.toJSONString(updateRateDTO);

		PostRequest param = OkGo.post(ApiUrls.UPDATE_RATE);
		param.upJson(upjson);
		param.headers("cookie", PrefsHelper.getString("cookie"));
		param.converter(new StringConvert());
		((Observable) param.adapt(new ObservableResponse()))
			.subscribeOn(Schedulers.io())
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					showLoading();
				}
			})
			.observeOn(AndroidSchedulers.mainThread()) // 回到主线程去处理请求到的数据
			.subscribe(new Observer<Response<String>>() {

				@Override
				public void onSubscribe(Disposable disposable) {
					addDisposable(disposable);
				}

				@Override
				public void onNext(Response<String> response) {
					logResponse(response);
					// Only the code and message of the reply are read.
					loginDTO results = new Gson().fromJson(response.body(), loginDTO.class);
					if (results.getCode() == 1) {
						showToast("修改成功，新规则即时生效");
						// Reloading refreshes the rate views, which updateRate uses as fallbacks
						// on the next edit.
						rateDialog.dismiss();
						loadMerchantDetail(merchantId);
					} else {
						showToast(results.getMessage());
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

}
