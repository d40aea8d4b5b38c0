/*
 * Collects the settlement bank card for a merchant onboarding request and submits it with the
 * identity, address and location data passed in by the previous screen. Tapping the card image
 * goes through the permission helper, whose callbacks either show a settings tip or open
 * CameraCardActivity with request code 101. The photo path that comes back, or a compressed album
 * pick, is sent to recognition. Code 1 opens a confirm dialog with the decoded card number. Code
 * 4004 uploads the same file, then a dialog switches the card field to manual entry, and a bank
 * lookup fills bankName and cardType. Fields such as imgUrl, bankName, cardType, bankInfo,
 * bankDialog and bankCardInput carry state between these callbacks, and submit checks imgUrl, card
 * number and phone before posting everything as JSON.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.BankAndType;
import com.obvetor.zhongfu.changshua.dto.MerchantIncomingDTO;
import com.obvetor.zhongfu.changshua.dto.UpateBankDTO;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.ImageCompressUtils;
import com.obvetor.zhongfu.changshua.util.KeyboardUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.StorageUtil;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 商户进件 绑定银行卡
 */
public class BilingInformationActivtiy extends BaseActivity {

    /**
     * Set in compressImage to the current millisecond time followed by ".jpg", so each compression
     * writes a new file in cacheDir.
     */
    private String imageFileName;

    LinearLayout rootLayout;
    /**
     * 上传银行卡布局
     */
    ImageView cardImageView;
    /**
     * 姓名布局
     */
    TextView nameTextView;
    /**
     * 卡号布局
     */
    EditText cardNumberEdit;
    /**
     * 手机号布局
     */
    EditText phoneEdit;
    /**
     * 提交按钮
     */
    Button submitButton;

    //进件提交参数
    String adCode;
    /**
     * These defaults are overwritten in init by the extras bundle, where a missing key gives null
     * rather than the empty string.
     */
    String addressDetail = "";
    String areaCode = "";
    //身份证正面地址
    String idCardFront = "";
    //身份证反面地址
    String idCardBack = "";
    //手持身份证
    String idCardHand = "";
    /**
     * Latitude and longitude are only added to the submit body when adCode is non-empty.
     */
    String longitude;
    String latitude;
    /**
     * Fixed value sent unchanged as the mcc field on submit.
     */
    String mcc = "0000";
    String mchName = "";
    /**
     * Last path given to recognizeBankCard, kept so uploadCardImage can send the same file when
     * recognition answers 4004.
     */
    String filePath;
    String ownerCertId = "";
    String ownerName = "";
    /**
     * Recognition result kept by showBankDialog so a style-2 lookup in queryBankCard can read its
     * image URL after the user confirms.
     */
    UpateBankDTO bankInfo;
    /**
     * Both refer to the most recent confirm dialog and its number field; they stay null until
     * showBankDialog has run with a non-null window.
     */
    AlertDialog bankDialog;
    EditText bankCardInput;


    String loseDate = "";//日期
    /**
     * Empty until recognition or an applied upload sets it; the submit handler refuses to continue
     * while it is empty.
     */
    String imgUrl = "";//银行卡URL
    String mobile = "";//手机号

    String pendingText = "";
    /**
     * Set from the recognition result or from the lookup's type text; it stays 0 if neither sets
     * it, and that 0 is then what gets submitted.
     */
    int cardType;//类型 1借记卡 2贷记卡
    String bankName = "";//银行名称
    /**
     * Both trade numbers come from the extras bundle and are sent unchanged in the submit body.
     */
    String idCardFrontTradeNo = "";
    String idCardBackTradeNo = "";

    /**
     * Replaced by the first item the picture selector returns.
     */
    LocalMedia localMedia = new LocalMedia();
    /**
     * Holds the Base64-decoded card number from the last recognition.
     */
    String cardNumber = "";// 输入框银行卡

    /**
     * Filled in compressImage from StorageUtil before each compression.
     */
    public String cacheDir = "";//设置图片压缩后保存路径

    /**
     * 图片压缩
     *
     * @param filePath
     * @param isDelSrcFile
     */
    private void compressImage(String filePath, boolean isDelSrcFile) {
        // Any exception from locating the directory or compressing ends in the failure toast, and
        // recognition is not attempted.
        try {
            cacheDir = StorageUtil.getStoragePath(this);
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The output path is cacheDir followed directly by this name, so it relies on the
            // storage path ending with a separator.
            imageFileName = System.currentTimeMillis() + ".jpg";
            // 80dp converted to pixels is passed as both the width and the height limit of the
            // compressed image.
            int sizePx = DensityUtils.dp2px(this, 80.0F);
            float size = sizePx;
            ImageCompressUtils.compress(filePath, cacheDir + imageFileName, size, size, isDelSrcFile);
            // If compression produced no file, the method ends silently, with no toast and no
            // request.
            if (new File(cacheDir + imageFileName).exists()) {
                recognizeBankCard(cacheDir + imageFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongToast(this, "上传失败！");
        }

    }

    /**
     * 初始化 银行卡重新建添加
     */
    private void resetCardInput() {
        // Each call adds another keyboard listener and text watcher to the card field, so repeated
        // uploads stack them.
        registerListeners();
        // The field is cleared, enabled and focused so the user types the number by hand, because
        // this path has no recognized number.
        cardNumberEdit.setText("");
        cardNumberEdit.setHint("请填写银行卡卡号");

        cardNumberEdit.setEnabled(true);
        cardNumberEdit.setFocusable(true);
        cardNumberEdit.setFocusableInTouchMode(true);
        cardNumberEdit.requestFocus();
        // On focus loss the field is checked and looked up. Empty text returns silently. Under 16
        // characters shows a toast. Otherwise spaces are removed and a style-1 lookup runs. The
        // length check counts characters before spaces are removed, so "1234 5678 9012 3" (16
        // characters, 13 digits) passes.
        cardNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {//重添加失去焦点并查询
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    cardNumberEdit.clearFocus();
                    if (cardNumberEdit.getText().toString().length() == 0) {
                        return;
                    }
                    if (cardNumberEdit.getText().toString().length() < 16) {
                        showToast("请输入正确的卡号！");
                        return;
                    }
                    queryBankCard(cardNumberEdit.getText().toString().replace(" ", ""), 1);
                }
            }
        });
    }

    /***
     * 查询银行卡
     * @param cardNumber
     * @param cardStyle 1是重新添加，2是第一次从dialog添加
     */
    private void queryBankCard(String cardNumber, int cardStyle) {
        // GETs the bank info for the number with the stored cookie. The request runs on the io
        // scheduler, results arrive on the main thread, and the cardStyle argument decides which
        // fields the result updates.
        OkGo.<String>get(ApiUrls.BANK_CARD_INFO)
                .params("cardNo", cardNumber)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator appears as soon as the subscription starts;
                        // onComplete and onError both hide it.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A transport or parse failure reaches here; fields keep their earlier
                        // values and a generic network toast is shown.
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets disposeAll in onDestroy cancel a lookup
                        // still running when the screen closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        // If the body is empty, Gson returns null and the getCode call below
                        // throws.
                        BankAndType bankAndType = gson.fromJson(response.body(), BankAndType.class);

                        if (bankAndType.getCode() == 1) {
                            // Style 1 only updates bankName; the manually typed number stays
                            // editable and is read again on submit.
                            if (cardStyle == 1) {//重新填写银行卡查询
                                bankName = bankAndType.getData().getBank();

                            } else if (cardStyle == 2) {  //  第一次从dialog添加
                                // Style 2 takes the image URL from the stored recognition result,
                                // not from the lookup. It then copies the dialog number without
                                // spaces into the now-disabled card field and closes the dialog.
                                imgUrl = bankInfo.getData().getImgUrl();//添加成功后返回的银行卡照
                                bankName = bankAndType.getData().getBank();
                                Glide.with(BilingInformationActivtiy.this)
                                        .load(bankInfo.getData().getImgUrl())
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(cardImageView);
                                cardNumberEdit.setText(bankCardInput.getText().toString().replace(" ", ""));
                                cardNumberEdit.setEnabled(false);
                                bankDialog.dismiss();
                            }
                            // Only the exact texts 借记卡 and 贷记卡 map to 1 and 2; any other type text
                            // leaves cardType as it was.
                            if (bankAndType.getData().getType().equals("借记卡"))
                                cardType = 1;
                            else if (bankAndType.getData().getType().equals("贷记卡"))
                                cardType = 2;
                        } else {
                            // On a non-1 code only the server message is shown, and in style 2 the
                            // dialog stays open for correction.
                            showToast(bankAndType.getMessage());
                        }
                    }

                });
    }


    /**
     * 监听输入状态
     */
    private void registerListeners() {
        // Hiding the keyboard clears the card field's focus, which fires the focus listener from
        // resetCardInput and so starts the lookup.
        KeyboardUtils.of(currentActivity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {

            }

            @Override
            public void onKeyboardHidden() {
                cardNumberEdit.clearFocus();
            }
        });
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whenever the field has text and the keyboard helper reports it as not showing,
                // hide is called on it.
                if (s.length() > 0) {
                    if (!KeyboardUtils.isShowing(currentActivity)) {
                        KeyboardUtils.with(currentActivity).hide();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /***
     * 用于银行卡识别通过后可以输入银行卡账号
     * @param view
     */
    private void showBankInputKeyboard(View view) {
        // Makes the dialog field editable, opens the soft keyboard for it and moves the caret to
        // the end of the recognized number.
        bankCardInput.setFocusable(true);
        bankCardInput.setFocusableInTouchMode(true);
        bankCardInput.requestFocus();
        //点击显示键盘
        InputMethodManager inputManager = (InputMethodManager) bankCardInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(bankCardInput, 0);
        bankCardInput.setSelection(bankCardInput.getText().toString().length());
    }

    /**
     * 取消按钮
     *
     * @param view
     */
    private void dismissBankDialog(View view) {
        // Closing here leaves bankName, imgUrl, cardType and cardNumber as showBankDialog set
        // them.
        bankDialog.dismiss();
    }

    /**
     * 确定按钮
     *
     * @param view
     */
    private void onBankConfirmClick(View view) {
        // An empty field means recognition returned no number and nothing was typed in.
        if (TextUtils.isEmpty(bankCardInput.getText().toString())) {
            showToast("未识别出开户账号！");
            return;
        }
        // Same 16-character rule as the manual field, counted before spaces are removed.
        if (bankCardInput.getText().toString().length() < 16) {
            showToast("请输入正确的银行卡号！");
            return;
        }
        // Style 2 makes a successful lookup fill the main card field, show the card image and
        // close this dialog.
        queryBankCard(bankCardInput.getText().toString().replace(" ", ""), 2);
    }

    /**
     * 添加
     *
     * @param uploadimgDTO
     * @param dialog
     * @param view
     */
    private void applyUploadedImage(UploadimgDTO uploadimgDTO, AlertDialog dialog, View view) {
        // Switching to manual entry comes first, so the card field is empty and editable when the
        // uploaded image is shown.
        resetCardInput();
        // Only here does an upload-only image count for the submit check, so cancelling the upload
        // dialog leaves imgUrl as it was.
        imgUrl = uploadimgDTO.getData().getImgUrl();
        Glide.with(BilingInformationActivtiy.this)
                .load(uploadimgDTO.getData().getImgUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(cardImageView);
        dialog.dismiss();
    }

    /**
     * 提交商户信息
     *
     * @param loseDate
     * @param addressDetail
     * @param areaCode
     * @param idCardFront
     * @param idCardBack
     * @param idCardHand
     * @param mchName
     * @param ownerCertId
     * @param ownerName
     * @param Url
     * @param mobile
     * @param cardNumber
     * @param cardType
     * @param bankName
     * @param mcc
     */
    private void submitMerchantInfo(String loseDate, String addressDetail, String areaCode,
                                    String idCardFront, String idCardBack, String idCardHand, String mchName,
                                    String ownerCertId, String ownerName, String Url, String mobile, String cardNumber,
                                    int cardType, String bankName, String mcc) {

        // Keys are sent exactly as spelled here. The two trade numbers are read from fields, not
        // from the parameters.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("idCardBackDate", loseDate);
        jsonObject.put("addressDetail", addressDetail);
        jsonObject.put("area_code", areaCode);
        jsonObject.put("idCardFrontUrl", idCardFront);
        jsonObject.put("idCardBackUrl", idCardBack);
        jsonObject.put("idCardInfoUrl", idCardHand);
        jsonObject.put("mch_name", mchName);
        jsonObject.put("owner_cert_id", ownerCertId);
        jsonObject.put("owner_name", ownerName);
        jsonObject.put("cardInfoUrl", Url);
        jsonObject.put("owner_mobile", mobile);
        jsonObject.put("settle_acc_no", cardNumber);
        // Sent as an int: 1 or 2 as mapped earlier, or 0 if nothing set it.
        jsonObject.put("settle_acc_type", cardType);
        jsonObject.put("settle_bank_name", bankName);
        jsonObject.put("idCardFrontTradeNo", idCardFrontTradeNo);
        jsonObject.put("idCardBackTradeNo", idCardBackTradeNo);
        jsonObject.put("mcc", mcc);
        // Location is sent only together with a non-empty adCode; latitude and longitude are
        // whatever the bundle gave, possibly null.
        if (!TextUtils.isEmpty(adCode)) {
            jsonObject.put("adCode", adCode);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
        }

        OkGo.<String>post(ApiUrls.MERCHANT_INCOMING)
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
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        MerchantIncomingDTO merchantIncomingDTO = gson.fromJson(response.body(), MerchantIncomingDTO.class);
                        // On code 1 the returned data is passed on as dmCode with type "1" to
                        // MachineInformationActivity. This screen is not finished, so back returns
                        // to it.
                        if (merchantIncomingDTO.getCode() == 1) {
                            Intent intent = new Intent(BilingInformationActivtiy.this, MachineInformationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            bundle.putString("dmCode", merchantIncomingDTO.getData());//商户id
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Any other code only shows the server message; the form keeps its
                            // values for another attempt.
                            showToast(merchantIncomingDTO.getMessage());
                        }
                    }

                });
    }

    /***
     * 用于识别银行卡弹出dialog
     */
    private void showBankDialog(UpateBankDTO data) {
        // Kept for queryBankCard, which reads its image URL after a style-2 lookup succeeds.
        bankInfo = data;
        // The dialog is shown first and its window content is then replaced with the custom
        // layout, so the views below are found through that window.
        bankDialog = new AlertDialog.Builder(this).create();
        bankDialog.show();
        // Not cancelable, so only the cancel or confirm buttons close it.
        bankDialog.setCancelable(false);
        Window window = bankDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.activity_dialog_bankcard);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.AlertDialogAnimation);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clearing this flag lets the number field inside the AlertDialog bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 92% of the screen, e.g. 1080 px × 0.92 = 993.6, truncated to 993 px.
            lp.width = (int) (SystemUtil.getScreenWidth(this) * 0.92f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            Button bankBackBtn = window.findViewById(R.id.back_btn);//取消
            bankCardInput = window.findViewById(R.id.bankedit);//银行卡号
            ImageView bankCardKey = window.findViewById(R.id.keyboard_img);//输入
            Button bankConfirm = window.findViewById(R.id.submit_btn);//确定按钮
            //取出数据
            String bankCardNumber;
            bankCardNumber = data.getData().getBankCardNumber();
            // These fields take the recognition values at once, before the user confirms or
            // cancels.
            bankName = data.getData().getBankName();
            imgUrl = data.getData().getImgUrl();
            cardType = data.getData().getBankCardType();
            // Base64解码银行卡号
            cardNumber = new String(Base64.decode(data.getData().getBankCardNumber().getBytes(), Base64.DEFAULT));
            //取出银行卡号（支持输入）
            bankCardNumber = cardNumber;
            bankCardInput.setText(bankCardNumber);
            //点击事件
            bankCardKey.setOnClickListener(v -> showBankInputKeyboard(v));
            bankBackBtn.setOnClickListener(v -> dismissBankDialog(v));
            bankConfirm.setOnClickListener(v -> onBankConfirmClick(v));
        }
    }


    /**
     * 申请相机权限（动态）
     */
    private void requestCameraPermission() {
        // Asks for camera and both storage permissions. onSuccess shows a tip to enable them in
        // settings, while onFailure opens the camera screen with type "4", whose result comes back
        // to onActivityResult as request code 101.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                //跳转相机界面
                ActivityLauncher.from(BilingInformationActivtiy.this).setTarget(CameraCardActivity.class)
                        .putString2("type", "4")
                        .withRequestCode(101).start();//拍照操作

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 显示识别弹窗
     *
     * @param uploadimgDTO
     */
    private void showRecognizeDialog(UploadimgDTO uploadimgDTO) {
        // A local dialog offering to use the uploaded photo; it is built like the confirm dialog
        // but 90% wide, e.g. 972 px on a 1080 px screen.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_bankcard_apply);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.AlertDialogAnimation);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (SystemUtil.getScreenWidth(this) * 0.90f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            Button cancelBtn = window.findViewById(R.id.back_btn);
            Button applyBtn = window.findViewById(R.id.submit_btn);
            // Cancel only closes it, so imgUrl and the card field stay unchanged.
            cancelBtn.setOnClickListener(v -> dialog.dismiss());
            applyBtn.setOnClickListener(v -> applyUploadedImage(uploadimgDTO, dialog, v));


        }
    }

    /**
     * 上传银行卡照片
     * 接口
     */
    private void uploadCardImage(String realPath) {
        // Uploads the photo as a multipart file field with the stored cookie; this runs only when
        // recognition reported 4004.
        OkGo.<String>post(ApiUrls.UPLOAD_IMAGE)
                .params("file", new File(realPath))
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
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        UploadimgDTO uploadimgDTO = gson.fromJson(response.body(), UploadimgDTO.class);
                        // Success shows the apply dialog; imgUrl is not set until the user presses
                        // apply there.
                        if (uploadimgDTO.getCode() == 1) {
                            showRecognizeDialog(uploadimgDTO);
                        } else {
                            showToast(uploadimgDTO.getMessage());
                        }
                    }

                });
    }

    /**
     * 识别银行卡接口
     */
    private void recognizeBankCard(String filePath) {
        // Stored so the 4004 branch can re-send the same file through uploadCardImage.
        this.filePath = filePath;
        // Posts the file with type 3 to the recognition endpoint; the response code picks one of
        // the three branches below.
        OkGo.<String>post(ApiUrls.RECOGNIZE_BANK_CARD)
                .params("type", 3)
                .params("file", new File(filePath))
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
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        UpateBankDTO result = gson.fromJson(response.body(), UpateBankDTO.class);
                        // Code 1 means a number and image were found, so the confirm dialog with
                        // the decoded number opens.
                        if (result.getCode() == 1) {//查询银行卡及照片信息成功后弹出dialog
                            showBankDialog(result);

                        } else if (result.getCode() == 4004) {//没有查询银行卡上传照片
                            uploadCardImage(BilingInformationActivtiy.this.filePath);
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                });
    }

    @Override
    protected void init() {
        // Pushed onto ActivityStack so it can be handled together with the other onboarding
        // screens.
        ActivityStack.push(this);
        // The activity must be started with extras: a null bundle throws here, and any missing key
        // leaves its field null.
        Bundle bundle = getIntent().getExtras();
        idCardFrontTradeNo = bundle.getString("idCardFrontTradeNo");
        idCardBackTradeNo = bundle.getString("idCardBackTradeNo");
        loseDate = bundle.getString("loseDate");
        addressDetail = bundle.getString("addressDetail");
        areaCode = bundle.getString("area_code");
        idCardFront = bundle.getString("idCardFront");
        idCardBack = bundle.getString("idCardBack");
        idCardHand = bundle.getString("idCardHand");
        mchName = bundle.getString("mch_name");
        ownerCertId = bundle.getString("owner_cert_id");
        ownerName = bundle.getString("owner_name");
        adCode = bundle.getString("adCode");
        latitude = bundle.getString("latitude");
        longitude = bundle.getString("longitude");

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.back_icon);
        titleBar.setBackgroundResource(R.color.color_680);
        titleBar.setTitle("新增商户");
        titleBar.setTitleColor(getResources().getColor(R.color.color_101));
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        rootLayout = findViewById(R.id.rootLayout);
        cardImageView = findViewById(R.id.cardImageView);
        nameTextView = findViewById(R.id.nameTextView);
        nameTextView.setText(ownerName);
        cardNumberEdit = findViewById(R.id.cardNumberEdit);
        // The card field stays disabled until a confirmed recognition fills it or an applied
        // upload enables manual entry.
        cardNumberEdit.setEnabled(false);

        phoneEdit = findViewById(R.id.phoneEdit);
        submitButton = findViewById(R.id.submitButton);

        // 上传银行卡
        cardImageView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //选择图片申请权限或申请拍照权限
                requestCameraPermission();
            }
        });
        //提交进件
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //调用提交信息接口
                mobile = phoneEdit.getText().toString().trim();//商户手机号
                // Checks run in order image, card number, phone, and the first missing one stops
                // submission with its own toast.
                if (imgUrl.equals("")) {
                    showToast("请上传银行卡");
                    return;
                }
                if (cardNumberEdit.getText().toString().trim().equals("")) {
                    showToast("请输入银行卡号");
                    return;
                }
                if (mobile.equals("")) {
                    showToast("请输入银行预留手机号");
                    return;
                }
                // Spaces are removed from the card number here, so a number shown as "6222 0000
                // 0000 0000" is sent as 16 digits.
                submitMerchantInfo(loseDate, addressDetail, areaCode, idCardFront, idCardBack, idCardHand, mchName, ownerCertId,
                        ownerName, imgUrl, mobile, cardNumberEdit.getText().toString().replace(" ", ""), cardType, bankName, mcc);//提交商户信息
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the views looked up in init.
        return R.layout.activity_bundbandcard;
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera screen returns a file path that goes straight to recognition without
                // the compression used for album picks.
                case 101:
                    if (data == null) {
                        return;
                    }
                    String filePath = data.getStringExtra("filePath");
                    recognizeBankCard(filePath);
                    break;
                // Only the first selected item is used, and its compressed path is compressed
                // again before recognition.
                case PictureConfig.CHOOSE_REQUEST://相册
                    if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                        localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                        // false keeps the source image after compression.
                        compressImage(localMedia.getCompressPath(), false);
                    }
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super cancels every request registered through addDisposable, so no
        // callback touches views after destruction.
        disposeAll();
    }
}
