/*
 * Collects a settlement bank card for the user and sends it to the server. The "code" extra
 * chooses whether the card is added or replaces the current one. A card photo comes back from the
 * camera screen (request 101) or a picture selector (request 188) and is sent for recognition. A
 * recognized card opens a dialog where the decoded number can be edited and confirmed, which runs
 * a bank lookup and fills the main form. A 4004 answer instead uploads the photo plainly and, once
 * accepted, unlocks the number field for manual entry, looked up when it loses focus. Every
 * request sends the stored cookie, and the submit button checks shared fields such as upLoadImgUrl
 * and bankCardType.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Selection;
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

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dto.BankAndType;
import com.obvetor.zhongfu.changshua.dto.SubmitCardDTO;
import com.obvetor.zhongfu.changshua.dto.UpateBankDTO;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.util.KeyboardUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * State for one card-entry flow lives in fields, because each network callback and dialog
 * continues from where the previous step left off instead of passing values along.
 */
public class AddcardActivity extends BaseActivity {

    LinearLayout btnChangeCard;

    ImageView ivCardImage;

    TextView tvCardName;

    /**
     * Although named like a label, this is the editable card number field; it starts disabled and
     * gets text only from the recognition dialog or from manual entry after enableCardNoInput.
     */
    EditText tvCardNo;

    TextView tvBankName;

    LinearLayout vicancilitLL;

    /**
     * Replaced by the first item of a picture selector result in onActivityResult.
     */
    LocalMedia media = new LocalMedia();
    /**
     * Path of the last photo sent for recognition, kept so the 4004 fallback can upload the same
     * file.
     */
    String localPath = "";
    /**
     * Recognition result behind the bank dialog; the page 2 lookup in queryCardApi reads its image
     * URL, so showBankDialog must have set it first.
     */
    UpateBankDTO bankDTO ;
    String name = "";
    /**
     * Value of the "code" extra: "put" replaces an existing card and "add" adds one; the submit
     * button sends nothing for any other value.
     */
    String type = "";

    String bankNo = "";
    String bankName  = "";
    /**
     * Server URL of the card image; empty until recognition or an accepted upload sets it, and
     * submit is refused while it is empty.
     */
    String upLoadImgUrl = "";
    /**
     * 1 for a debit card and 2 for a credit card, as set by recognition or queryCardApi; it stays
     * 0 until one of those sets it.
     */
    int  bankCardType ;
    /**
     * This dialog and the two views below are assigned only inside showBankDialog, so every reader
     * of them runs after that dialog is built.
     */
    AlertDialog bankDialog;
    TextView tvBankName2;
    EditText edBankNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcard;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // The holder name from the intent is shown read-only in tvCardName.
        name = getIntent().getStringExtra("realname");
        type = getIntent().getStringExtra("code");
        TitlebarView titlebarView = findViewById (R.id.title);
        titlebarView.setTitleSize (18);
        titlebarView.setRightTextSize (16);
        titlebarView.setLeftDrawable (R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        // The add-card title is the default; only the "put" mode switches to the replace-card
        // title, so a missing or other code keeps the default.
        String title = "添加结算卡";
        if (!TextUtils.isEmpty (type) ){
            if (type.equals ("put")){
                 title=  "更换结算卡";
            }else {
                title= "添加结算卡";
            }
        }

        titlebarView.setTitle (title);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener (){

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish ();
            }
        } );


        vicancilitLL =  findViewById (R.id.vicancilitLL);
        ivCardImage = findViewById (R.id.ivCardImage);
        tvCardName = findViewById (R.id.tvCardName);
        tvCardNo = findViewById (R.id.tvCardNo);
        // Disabled at start so the number can only come from recognition or from manual entry
        // unlocked after an upload.
        tvCardNo.setEnabled (false);
        tvBankName = findViewById (R.id.tvBankName);
        btnChangeCard = findViewById (R.id.submitButton);
        tvCardName.setText (name);
        // Tapping the card image starts the photo flow through the permission request.
        ivCardImage.setOnClickListener(view -> requestCameraPermission(view));

        // Groups the digits in fours with spaces while typing: the buffer is refilled with the new
        // text on each change, stripped of spaces and rebuilt, and the cursor is moved past any
        // spaces added in front of it.
        tvCardNo.addTextChangedListener(new TextWatcher() {
            private char[] charBuf;
            int StringLengthBef = 0;
            int StringLengthAft = 0;
            boolean updateChang = false;
            int selectInt = 0;
            private StringBuffer stringBuffer = new StringBuffer();
            int counts = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the old length and how many spaces the old text held, so
                // afterTextChanged can tell how many spaces it added before the cursor.
                StringLengthBef = s.length();
                if (stringBuffer.length() > 0) {
                    stringBuffer.delete(0, stringBuffer.length());
                }
                counts = 0;
                for (int i3 = 0; i3 < s.length(); i3++) {
                    if (s.charAt(i3) == ' ')
                        counts++;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                StringLengthAft = s.length();
                stringBuffer.append(s.toString());
                // An edit that keeps the length, such as replacing a selected digit, is not
                // reformatted.
                if (StringLengthAft - StringLengthBef == 0) {
                    updateChang = false;
                    return;
                }
                //长度有变化且超过3位时才格式化
                if (StringLengthAft > 3 && !updateChang) {
                    updateChang = true;
                } else {
                    // The flag is still true while afterTextChanged writes its formatted text
                    // back, so the nested onTextChanged from that setText lands here, clears the
                    // flag and returns; this stops the watcher from formatting its own output
                    // again.
                    updateChang = false;
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (updateChang) {
                    selectInt = tvCardNo.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first, so text with spaces in odd places is regrouped
                    // from scratch.
                    while (index < stringBuffer.length()) {
                        if (stringBuffer.charAt(index) == ' ') {
                            stringBuffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int countSpace = 0;

                    while (index < stringBuffer.length()) {
                        // Inserting while walking shifts later digits right, so 4, 9, 14 and 19
                        // are the slots after each fourth digit: 16 digits become "1234 5678 1234
                        // 5678" with no trailing space because index 19 is never reached, while 19
                        // digits get a fourth space before the last three.
                        if (index == 4 || index == 9 || index == 14||index == 19) {
                            stringBuffer.insert(index, ' ');
                            countSpace++;
                        }
                        index++;
                    }

                    // Example: old text "1234" had 0 spaces and typing a fifth digit leaves the
                    // cursor at 5; the rebuilt "1234 5" has 1 space, so the cursor moves to 6,
                    // after the 5.
                    if (countSpace > counts) {
                        selectInt += (countSpace - counts);
                    }

                    charBuf = new char[stringBuffer.length()];
                    stringBuffer.getChars(0, stringBuffer.length(), charBuf, 0);
                    String allString = stringBuffer.toString();
                    // Example: deleting the 5 from "1234 5" leaves "1234 " with the cursor at 5,
                    // but the rebuilt text is "1234", so the cursor is clamped to 4.
                    if (selectInt > allString.length()) {
                        selectInt = allString.length();
                    } else if (selectInt < 0) {
                        selectInt = 0;
                    }
                    // This setText re-enters the watcher; the flag handling in onTextChanged keeps
                    // it from formatting twice.
                    tvCardNo.setText(allString);
                    Selection.setSelection(tvCardNo.getText(), selectInt);
                    updateChang = false;
                }
            }
        });
        // The checks run in order and stop at the first failure with a toast: image URL present,
        // number entered, bank name filled, card type not credit.
        btnChangeCard.setOnClickListener (new BaseFragment.DebouncedClickListener (){
            @Override
            public void onSingleClick(View view) {
                if (upLoadImgUrl.equals ("")){
                    showToast ("请上传银行卡照片");
                    return;
                }

                if (tvCardNo.getText ().toString ().trim ().equals ("")){
                    showToast ("请输入结算卡号");
                    return;
                }

                // The bank name is filled only by queryCardApi, so this check also needs a
                // successful bank lookup.
                if (tvBankName.getText ().toString ().trim ().equals ("")){
                    showToast ("请上传储蓄卡");
                    return;
                }

                // Type 2 comes from a credit card result and is refused here; type 0 or 1 goes on
                // to be sent.
                if (bankCardType==2){
                    showToast ("请提交借记卡！");
                    return;
                }
                // The server gets the bare digits, so the grouping spaces added by the watcher are
                // removed here.
                String card = tvCardNo.getText ().toString ().trim ().replace (" ","");
                // "add" posts a new card and "put" replaces the current one; both send the same
                // four values.
                if (type.equals ("add")){
                    submitCard (bankCardType,
                            upLoadImgUrl,
                            card,tvBankName.getText ().toString ());
                }else {
                    if (type.equals ("put")){
                        updateCard (bankCardType,
                                upLoadImgUrl,
                                card,tvBankName.getText ().toString ());
                    }
                }

            }
        });
    }

    /**
     * 更新结算卡
     */
    private void updateCard(int bankCardTyp,String img,String cardNo,String bankName){
        // Sends the card as a JSON body with PUT; a response code of 1 shows the server message
        // and closes the screen, and any other code only shows the message so the user can correct
        // and retry.
        JSONObject jsObj = new JSONObject();
        jsObj.put ("bankCardImg",img);
        jsObj.put ("bankCardNo",cardNo);
        jsObj.put ("bankName",bankName);
        jsObj.put ("bankCardType",bankCardTyp);
        // The request runs on an IO thread, loading shows on subscribe and results return on the
        // main thread where views are touched; the disposable goes to addDisposable, and onDestroy
        // calls disposeAll.
        OkGo.<String>put (ApiUrls.UPDATE_BANK_CARD)
                .upJson (jsObj.toJSONString ())
                .headers ("cookie", PrefsHelper.getString ("cookie"))
                .converter (new StringConvert ())
                .adapt (new ObservableResponse<String> ())
                .subscribeOn (Schedulers.io ())
                .doOnSubscribe (new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).
                observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Observer<Response<String>> (){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable (d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse (response);
                        // Gson parses the body, and only the code and message decide what happens
                        // next.
                        SubmitCardDTO addCardDTO = new Gson ().fromJson (response.body (), SubmitCardDTO.class);
                        if (addCardDTO.getCode ()==1){
                            showToast (addCardDTO.getMessage ());
                            finish ();
                        }else {
                            showToast (addCardDTO.getMessage ());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends here instead of in onComplete, so loading must be
                        // dismissed in both places.
                        e.printStackTrace ();
                        dismissLoading();
                        showToast ("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Builds the same JSON as updateCard but posts it to the add endpoint; the response is handled
     * the same way.
     */
    private void submitCard(int bankCardTyp,String img,String cardNo,String bankName){
        JSONObject jsObj = new JSONObject();
        jsObj.put ("bankCardImg",img);

        jsObj.put ("bankCardNo",cardNo);
        jsObj.put ("bankName",bankName);
        jsObj.put ("bankCardType",bankCardTyp);
        OkGo.<String>post (ApiUrls.ADD_BANK_CARD)
                .upJson (jsObj.toJSONString ())
                .headers ("cookie", PrefsHelper.getString ("cookie"))
                .converter (new StringConvert ())
                .adapt (new ObservableResponse<String> ())
                .subscribeOn (Schedulers.io ())
                .doOnSubscribe (new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).
                observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Observer<Response<String>> (){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable (d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse (response);
                        SubmitCardDTO addCardDTO = new Gson ().fromJson (response.body (), SubmitCardDTO.class);
                        if (addCardDTO.getCode ()==1){
                            showToast (addCardDTO.getMessage ());
                            finish ();
                        }else {
                            showToast (addCardDTO.getMessage ());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace ();
                        dismissLoading();
                        showToast ("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }
    /**
     * 查询银行卡信息 page=1--卡号输入框失焦时查询,page=2--弹窗确认时查询
     */
    private void queryCardApi( String cardNo,int page){

            // Looks up the bank for a bare card number. Page 1 writes the bank name into the main
            // form after manual entry; page 2 also copies the dialog's number, shows the
            // recognized image and closes the dialog.
            OkGo.<String>get (ApiUrls.QUERY_BANK_CARD)
                .params ("cardNo", cardNo)
                .headers ("cookie", PrefsHelper.getString ("cookie"))
                .converter (new StringConvert ())
                .adapt (new ObservableResponse<String> ())
                .subscribeOn (Schedulers.io ())
                .doOnSubscribe (new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).
                observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Observer<Response<String>> (){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable (d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse (response);
                        BankAndType bankAndType = new Gson ().fromJson (response.body (), BankAndType.class);
                        if (bankAndType.getCode ()==1){
                            if (page==1){
                                tvBankName.setText (bankAndType.getData ().getBank ());
                            }else if(page==2){
                                // Page 2 reads bankDTO, edBankNo and bankDialog, which
                                // showBankDialog sets, so it must only be reached from that
                                // dialog's confirm button.
                                tvBankName2.setText(bankAndType.getData ().getBank ());
                                Glide.with(AddcardActivity.this)
                                        .load(bankDTO.getData ().getImgUrl ())
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(ivCardImage);

                                // The number is written without spaces; this setText passes
                                // through the grouping watcher like typed input.
                                tvCardNo.setText (edBankNo.getText ().toString ().replace (" ",""));
                                tvCardNo.setEnabled (false);
                                tvBankName.setText (bankAndType.getData ().getBank ());
                                bankDialog.dismiss ();

                            }
                            /**
                             * 判断银行卡类型
                             */

                            if (bankAndType.getData ().getType ().equals ("借记卡")){
                                bankCardType = 1;
                            }else  if (bankAndType.getData ().getType ().equals ("贷记卡")){
                                bankCardType  =2;
                            }
                        }else {
                            // Any code other than 1 shows the server's message and leaves the form
                            // unchanged.
                            showToast (bankAndType.getMessage ());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace ();
                        dismissLoading();
                        showToast ("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });

    }

    /**
     * 开放卡号手动输入
     */
    private void enableCardNoInput() {
        // Clears the number and bank name, so the submit check on the bank name fails until the
        // new number has been looked up, then unlocks and focuses the field.
        inputListener();
        tvCardNo.setText ("");
        tvBankName.setText ("");
        tvCardNo.setHint ("请填写银行卡卡号");
        tvCardNo.setEnabled (true);
        tvCardNo.setFocusable (true);
        tvCardNo.setFocusableInTouchMode (true);
        tvCardNo.requestFocus ();
        tvCardNo.setOnFocusChangeListener (new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The lookup runs when the field loses focus, for example when the keyboard is
                // hidden and inputListener clears the focus; an empty field is ignored.
                if (!hasFocus) {
                    tvCardNo.clearFocus ();
                    if (tvCardNo.getText ().toString ().length () == 0) {
                        return;
                    }
                    // The length includes the grouping spaces, so 13 digits shown as "1234 5678
                    // 1234 5" (16 characters) already pass this check.
                    if (tvCardNo.getText ().toString ().length () < 16) {
                        showToast ("请输入正确的卡号！");
                        return;
                    }
                    queryCardApi (tvCardNo.getText ().toString ().replace (" ",""), 1);
                }
            }
        });
    }

    /**
     * 输入框监听
     */
    private void inputListener() {

        // Hiding the keyboard clears the number field's focus, which sets off the lookup in the
        // focus listener.
        KeyboardUtils.get (currentActivity).setKeyboardVisibilityListener(new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown() {

            }

            @Override
            public void onKeyboardHidden() {
                //关闭键盘时清除输入焦点
                tvCardNo.clearFocus();
            }
        });

        // Whenever the field holds text and the soft keyboard is hidden, the keyboard is shown
        // again.
        tvCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    //唤起键盘
                    if (!KeyboardUtils.isSoftInputVisible(currentActivity)) {
                        KeyboardUtils.get(currentActivity).showSoftInput();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Asks for camera and storage permissions together. The helper's onFailure branch opens
     * CameraCardActivity with type "4" and request code 101, whose "filePath" result goes to
     * recognizeCard; onSuccess only shows a tip pointing to the app settings, and cancel does
     * nothing.
     */
    private void requestCameraPermission(View view) {
        PermissionHelper.requestPermissions(this, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机、存储空间等应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                ActivityLauncher.from(AddcardActivity.this)
                        .target(CameraCardActivity.class)
                        .putExtra("type","4")//4-银行卡
                        .requestCode(101)
                        .start();

            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    /**
     * Lets the dialog's number field take focus, shows the keyboard and puts the cursor after the
     * last character.
     */
    private void focusAccountInput(View v){
        edBankNo.setFocusable(true);
        edBankNo.setFocusableInTouchMode(true);
        //请求获得焦点
        edBankNo.requestFocus();
        // The keyboard can show over this dialog because showBankDialog cleared
        // FLAG_ALT_FOCUSABLE_IM on its window.
        InputMethodManager manager = (InputMethodManager) edBankNo.getContext ().getSystemService (Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput (edBankNo,0);
        edBankNo.setSelection(edBankNo.getText().toString().length());
    }

    private void dismissBankDialog(View v){
        bankDialog.dismiss ();
    }
    /**
     * Checks the dialog before the page 2 lookup: a bank name must have been recognized, and the
     * number must be at least 16 characters, spaces included.
     */
    private void confirmBankDialog(View v){
        if (TextUtils.isEmpty (tvBankName2.getText ().toString ())){
            showToast ("未识别出开户银行！");
            return;
        }
        if (TextUtils.isEmpty (edBankNo.getText ().toString ())){
            showToast ("未识别出开户账号！");
            return;
        }
        if (edBankNo.getText ().toString ().length ()<16){
            showToast ("请输入正确的银行卡号！");
            return;
        }
        String bankTemp = edBankNo.getText ().toString ().replace (" ","");
        queryCardApi (bankTemp,2);
    }

    /**
     * 上传图片接口
     */
    private void   upLoadImg(String path){
        // Sends the photo as the multipart field "file" without recognition; on code 1 the confirm
        // dialog decides whether the uploaded image is used.
        File file = new File (path);

        OkGo.<String>post (ApiUrls.UPLOAD_IMAGE)
                .params ("file", file)
                .headers ("cookie", PrefsHelper.getString ("cookie"))
                .converter (new StringConvert ())
                .adapt (new ObservableResponse<String> ())
                .subscribeOn (Schedulers.io ())
                .doOnSubscribe (new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).
                observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Observer<Response<String>> (){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable (d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse (response);
                        UploadimgDTO left = new Gson ().fromJson (response.body (), UploadimgDTO.class);
                        if (left.getCode ()==1){
                        showUpLoadDialog(left);
                        }else  {
                            showToast (left.getMessage ());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace ();
                        dismissLoading();
                        showToast ("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 识别银行卡图片
     */
    private void recognizeCard(String path){
        // Posts the photo with type 3 for recognition. Code 1 opens the bank dialog with the
        // parsed card, 4004 falls back to a plain upload of the same file through localPath, and
        // any other code shows the server message.
        localPath = path;
        OkGo.<String>post (ApiUrls.RECOGNIZE_BANK_CARD)
                .params ("type", 3)
                .params ("file", new File (path))
                .headers ("cookie", PrefsHelper.getString ("cookie"))
                .converter (new StringConvert ())
                .adapt (new ObservableResponse<String> ())
                .subscribeOn (Schedulers.io ())
                .doOnSubscribe (new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).
                observeOn (AndroidSchedulers.mainThread ())
                .subscribe (new Observer<Response<String>> (){
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable (d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse (response);
                        UpateBankDTO bankInfo = new Gson ().fromJson (response.body (), UpateBankDTO.class);
                        if (bankInfo.getCode ()==1){
                            showBankDialog (bankInfo);
                        }else if (bankInfo.getCode ()==4004){
                            //4004 时改为直接上传图片
                            upLoadImg (localPath);
                        }else {
                            showToast (bankInfo.getMessage ());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace ();
                        dismissLoading();
                        showToast ("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void applyUploadedImage(UploadimgDTO left, AlertDialog imageDialog, View view) {
        // Accepting the upload stores its URL for submission, unlocks manual number entry
        // (clearing any earlier number and bank) and shows the server copy of the image.
        enableCardNoInput();
        upLoadImgUrl = left.getData ().getImgUrl ();
        Glide.with(this)
                .load(left.getData ().getImgUrl ())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivCardImage);
        imageDialog.dismiss ();
    }

    /**
     * 展示上传图片成功弹窗
     */
    private void showUpLoadDialog(UploadimgDTO left){
        // show() comes before setContentView on the window because AlertDialog installs its own
        // content when first shown, which would replace a layout set earlier.
        AlertDialog imageDialog = new AlertDialog.Builder(this).create();
        imageDialog.show();
        // Not cancelable, so only its two buttons close it; cancel leaves upLoadImgUrl unchanged.
        imageDialog.setCancelable(false);
        Window window = imageDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_upload);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogFadeAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog receive the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 90% of the screen, for example 972 px on a screen 1080 px wide.
        p.width = (int) (SystemUtil.getScreenWidth(this) * 0.9F);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        Button tvCancel = window.findViewById(R.id.tvCancel);
        Button tvSend = window.findViewById(R.id.tvSend);

        tvCancel.setOnClickListener(view -> {
            imageDialog.dismiss();
        });
        tvSend.setOnClickListener(view -> applyUploadedImage(left, imageDialog, view));
    }

    /**
     * 图片解析成功后弹窗
     */
    private void showBankDialog(UpateBankDTO left){
        // Kept for the page 2 lookup, which loads the image URL from it.
        bankDTO = left;
        bankDialog = new AlertDialog.Builder (this).create ();
        bankDialog.show ();
        bankDialog.setCancelable(false);
        Window window = bankDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_bank);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogFadeAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams p = window.getAttributes();
        // Width is 92% of the screen: (int)(1080 * 0.92F) gives 993 px on a screen 1080 px wide.
        p.width = (int) (SystemUtil.getScreenWidth(this) * 0.92F);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);


        Button tvCancel = window.findViewById (R.id.tvCancel);
        tvBankName2 = window.findViewById (R.id.name);
        edBankNo = window.findViewById (R.id.number);
        ImageView ivEdit = window.findViewById(R.id.ivEdit);
        Button tvSend = window.findViewById (R.id.tvSend);


        // These fields are set as soon as the dialog opens, so upLoadImgUrl and bankCardType
        // already hold the recognized values even if the dialog is cancelled.
        bankNo = left.getData ().getBankCardNumber ();
        bankName = left.getData ().getBankName ();
        upLoadImgUrl = left.getData ().getImgUrl ();
        bankCardType = left.getData ().getBankCardType ();

        tvBankName2.setText (left.getData ().getBankName ());
         // The server sends the card number Base64-encoded; it is decoded with the platform
         // charset and replaces the encoded bankNo set above.
         String card = new String(Base64.decode(left.getData ().getBankCardNumber().getBytes(), Base64.DEFAULT));
        bankNo = card;
        edBankNo.setText (card);


        // The edit icon focuses the number, cancel only closes the dialog, and send runs the
        // checks and the page 2 lookup.
        ivEdit.setOnClickListener(view -> focusAccountInput(view));
       tvCancel.setOnClickListener (view -> dismissBankDialog(view) );
       tvSend.setOnClickListener (view -> confirmBankDialog(view));



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: 188 carries a picture selector result whose first
        // item's compressed path is recognized, and 101 carries the camera screen's "filePath".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias.get(0) != null) {
                        media = medias.get(0);
                        //识别银行卡
                        recognizeCard (media.getCompressPath());
                    }
                    break;
                case 101:
                    if (data == null) {
                        return;
                    }
                    String imgPath = data.getStringExtra ("filePath");
                    recognizeCard (imgPath);

                    break;
            }
        }
    }

    @Override
    protected void afterInit() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the requests registered with addDisposable once the base class teardown has
        // run.
        disposeAll();
    }

}
