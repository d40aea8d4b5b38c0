/*
 * Drives a merchant upgrade form. The user picks a merchant type, photographs documents, picks a
 * region and an industry, and submits everything as one JSON request. A photo tap sets pickType
 * and opens the camera screen; onActivityResult then sends the returned file either to
 * uploadLicense, whose recognised fields are reviewed in an editable dialog, or to uploadImage,
 * which stores the returned URL in the field that matches pickType. Region and industry lists are
 * fetched from the server on each tap and shown in pickers that write areaCode and mccNum. Every
 * request shows loading when subscribed, registers its Disposable with the base class and hides
 * loading on completion or error.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dialog.BankFilialPicker;
import com.obvetor.zhongfu.changshua.dialog.UpgradeTipDialog;
import com.obvetor.zhongfu.changshua.dto.AreaBean;
import com.obvetor.zhongfu.changshua.dto.BankFilialDTO;
import com.obvetor.zhongfu.changshua.dto.BusinessLicenseBean;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.listener.PermissionCallback;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every request field below starts empty, zero or null and is filled by a picker, the license
 * dialog or an upload callback. They are read together only when onClick validates and
 * submitUpgrade builds the body. The view fields are bound in initView, which init calls last.
 */
public class MerchantUpgradeActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout merchantTypeLayout;// 商户类型布局(个体工商户/企业)
    TextView merchantTypeText;// 商户类型文本
    // 证件信息
    TextView businessNameText;// 营业执照商户名称
    TextView areaText;// 经营地区
    TextView licenseNoText;// 营业执照编号
    TextView licensePeriodText;// 营业执照有效期
    TextView legalNameText;// 法人姓名
    TextView addressText;// 法人经营地址
    TextView industryText;// 行业类型
    ImageView licenseImage;// 营业执照照片
    ImageView doorstepImage;// 门头照
    ImageView cashierImage;// 收银台照
    ImageView storeImage;// 门店照片
    ImageView imageOpeningPermit;// 开户许可证
    LinearLayout enterpriseLayout;//企业
    LinearLayout upgradeTipLayout;//升级提示
    Button submitButton;// 提交按钮
    /**
     * The "type" extra of a camera result is compared with this value and with imageRequestType;
     * both lead to the same pickType-based upload, and any other value uploads nothing.
     */
    private final int licenseImageType = 13;
    private final int imageRequestType = 3;
    /**
     * Rebuilt on each merchant-type tap by showMerchantTypePicker. The custom confirm button reads
     * it back through returnData, and the select listener dismisses it by hand.
     */
    private OptionsPickerView pickerView;
    /**
     * Cleared in onClick before each rebuild, so the picker holds exactly the two labels appended
     * in showMerchantTypePicker; the select listener looks up the chosen label here by index.
     */
    private ArrayList<String> merchantTypes = new ArrayList<>();
    // 请求数据
    int merchantQuality=0;// 商户类型
    String businessName="";// 商户名称
    /**
     * Holds the oid of the selected child area, never the top-level area; it stays empty when the
     * chosen top-level area has no children.
     */
    String areaCode="";// 所属地区
    String licenseNo = "";// 营业执照编号
    /**
     * Both dates are held as yyyy-MM-dd text copied from the license dialog. submitUpgrade strips
     * the dashes, so 2020-05-01 is sent as 20200501. licenseEnd may instead hold the long-term
     * marker 长期, which is sent unchanged.
     */
    String licenseStart = "";// 营业执照有效期
    String licenseEnd = "";// 营业执照有效期
    String legalName = "";// 法人姓名
    String licenseAddress = "";// 法人经营地址
    /**
     * Set only by confirmLicenseInfo, from the image URL in the recognition result. uploadImage
     * never writes it.
     */
    String businessLicenseUrl;// 企业营业执照url
    String doorstepUrl;// 门头照
    String cashierUrl;// 收银台
    String storeOperationUrl;// 门店照片
    String openingPermitUrl;// 开户许可证
    /**
     * Read from the launching intent in init and passed straight into the submit body.
     */
    String dmCode;// 商户编号
    /**
     * Holds the id of the industry entry chosen in showIndustryPicker, while the industry text
     * shows its label; empty blocks submission.
     */
    String mccNum = "";// 行业类型
    String pendingValue = "";
    /**
     * Photo slot of the current camera trip: 1 license, 2 doorstep, 3 cashier, 4 store, 5 opening
     * permit. It is set in onClick before the camera opens and read again when the result arrives
     * and when the upload answer arrives. It is not captured per request, so an answer fills
     * whichever slot was tapped last.
     */
    int pickType;
    /**
     * Parallel lists: childAreaNames.get(i) holds the child names of areaList.get(i). fillAreaData
     * rebuilds both, and the two-level area picker indexes them with the same options1.
     */
    private List<AreaBean.DataDTO.AreaDTO> areaList = new ArrayList<>();
    private ArrayList<ArrayList<String>> childAreaNames = new ArrayList<>();
    /**
     * Non-null while an industry picker is open, so later search results refresh that dialog
     * instead of creating a second one; confirm and cancel reset it to null.
     */
    private BankFilialPicker industryPickerDialog;
    /**
     * Replaced on each tip tap; showUpgradeTip dismisses any earlier instance first.
     */
    private UpgradeTipDialog upgradeTipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_merchant_upgrade;
    }

    /**
     * Reads dmCode, styles the title bar and gives it a back action that finishes the screen, then
     * binds views and click listeners.
     */
    @Override
    protected void init() {
        // getStringExtra returns null when the extra is absent, and that null then goes into the
        // submit body.
        dmCode = getIntent().getStringExtra("dmCode");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.registration_icon_back_white);
        titlebarView.setBackgroundResource(R.color.skinActivityBackground);
        titlebarView.setTitle("商户升级");
        titlebarView.setTitleColor(getResources().getColor(R.color.skinTextCommonColor));
        titlebarView.setOnViewClick(new TitlebarView.OnTitlebarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Views are bound only here, so none of the click or callback handlers may run before
        // init.
        initView();
    }


    /**
     * Only a result code of 111 is handled, and the request code is not checked, so a file reaches
     * an upload whenever a returning screen sends 111 with a filePath. Precondition: that screen
     * attaches an intent carrying filePath and type. pickType 1 goes to license recognition with
     * type code 5; pickType 2 to 5 go to the plain image upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            String filePath = data.getStringExtra("filePath");
            // A missing type extra reads as 0, which matches neither constant, so nothing is
            // uploaded.
            int type = data.getIntExtra("type", 0);
            // 根据选择类型上传营业执照或照片
            if (type == licenseImageType) {
                // Example: after a tap on the doorstep photo pickType is 2, so the file goes
                // through uploadImage and the returned URL lands in doorstepUrl and doorstepImage.
                if (pickType == 1) {
                    uploadLicense(filePath, 5);
                } else if (pickType == 2) {
                    uploadImage(filePath);
                } else if (pickType == 3) {
                    uploadImage(filePath);
                } else if (pickType == 4) {
                    uploadImage(filePath);
                }else if(pickType==5){
                    uploadImage(filePath);
                }
            }
            // 根据选择类型上传营业执照或照片
            else if (type == imageRequestType) {
                // Same routing as the branch above, for the other source type value.
                if (pickType == 1) {
                    uploadLicense(filePath, 5);
                } else if (pickType == 2) {
                    uploadImage(filePath);
                } else if (pickType == 3) {
                    uploadImage(filePath);
                } else if (pickType == 4) {
                    uploadImage(filePath);
                }else if(pickType==5){
                    uploadImage(filePath);
                }
            }
        }
    }

    /**
     * Posts the file as the multipart field "file" with the stored cookie. On code 1 it writes the
     * returned image URL into the field chosen by pickType (2 to 5) and loads it into the matching
     * ImageView with Glide; otherwise it toasts the server message. pickType 1 has no branch here
     * because license photos go through uploadLicense.
     */
    private void uploadImage(String imagePath) {
        // The request runs only when subscribed. subscribeOn moves the network call to the IO
        // scheduler, and observeOn brings every callback back to the Android main thread, where
        // the views below are touched.
        OkGo.<String>post(ApiUrls.uploadImage).params("file", new File(imagePath)).headers("cookie", PrefsHelper.getString("cookie"))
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
                    public void onSubscribe(Disposable d) {
                        // Registered with the base class so the clearDisposables call in onDestroy
                        // covers this request too.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        handleResponse(value);
                        // Only code 1 counts as success; any other code leaves every URL field
                        // unchanged.
                        UploadimgDTO dto = new Gson().fromJson(value.body(), UploadimgDTO.class);
                        if (dto.getCode() == 1) {
                            // pickType is read at answer time, not at request time.
                            if (pickType == 2) {
                                doorstepUrl = dto.getData().getImgUrl();
                                Glide.with(MerchantUpgradeActivity.this).load(doorstepUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(doorstepImage);
                            } else if (pickType == 3) {
                                cashierUrl = dto.getData().getImgUrl();
                                Glide.with(MerchantUpgradeActivity.this).load(cashierUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(cashierImage);
                            } else if (pickType == 4) {
                                storeOperationUrl = dto.getData().getImgUrl();
                                Glide.with(MerchantUpgradeActivity.this).load(storeOperationUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(storeImage);
                            } else if (pickType == 5) {
                                openingPermitUrl = dto.getData().getImgUrl();
                                Glide.with(MerchantUpgradeActivity.this).load(openingPermitUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageOpeningPermit);
                            }
                        } else {
                            showToast(dto.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so loading has to be hidden
                        // here as well.
                        e.printStackTrace();
                        hideLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestFailed(null);
                    }

                    @Override
                    public void onComplete() {
                        // Hides loading after a normal finish, whatever code the server returned.
                        hideLoading();
                    }
                });
    }


    /**
     * Requests camera and both storage permissions. Once they are granted it starts CameraActivity
     * with request code 101, puts the same 101 in the "code" extra and puts photoType in "type";
     * the answer comes back through onActivityResult. A denial does nothing, and a permanent
     * denial shows a message that points to the app settings.
     */
    private void openCamera(String photoType) {
        PermissionHelper.requestPermissions((FragmentActivity) activity, new PermissionCallback() {
            @Override
            public void onNeverAskAgain() {
                showMessage("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onGranted() {
                Intent intent = new Intent(MerchantUpgradeActivity.this, CameraActivity.class);
                intent.putExtra("code", 101);
                intent.putExtra("type", photoType);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Builds the JSON body from the fields gathered so far; onClick has already checked most of
     * them. licenseName is sent with the same value as businessName. On code 1 a "binding"
     * EventMessage is posted on the default EventBus and the screen finishes; otherwise the server
     * message is toasted.
     */
    private void submitUpgrade() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("areaCode",areaCode);// 所属地区
        jsonObject.put("businessLicenseUrl",businessLicenseUrl);// 营业执照
        jsonObject.put("businessName",businessName);// 商户名称
        jsonObject.put("cashierUrl",cashierUrl);// 收银台照
        jsonObject.put("dmCode",dmCode);// 商户编号
        jsonObject.put("doorstepUrl",doorstepUrl);// 门头照
        jsonObject.put("licenseAddress",licenseAddress);// 证件地址
        // The end date is sent as digits only unless it is the long-term marker: 2030-12-31
        // becomes 20301231, while 长期 stays 长期.
        jsonObject.put("licenseEnd",!"长期".equals(licenseEnd) ?licenseEnd.replaceAll("-", ""):"长期");// 证件有效日期结束时间
        jsonObject.put("licenseName",businessName);// 证件名称
        jsonObject.put("licenseNo",licenseNo);// 证件号码
        // The start date has no long-term case; 2020-01-15 becomes 20200115.
        jsonObject.put("licenseStart",licenseStart.replaceAll("-", ""));// 证件有效日期开始时间
        jsonObject.put("mccNum",mccNum);// 行业类型
        jsonObject.put("mchtQuality",merchantQuality);// 商户类型：1. 个体工商户 2. 企业
        jsonObject.put("name",legalName);// 法人姓名
        jsonObject.put("storeOperationUrl",storeOperationUrl);// 门店经营照片
        // Only enterprises send this key, matching the extra check in onClick. An individual
        // business sends no permit key, even if a permit photo was uploaded before the type was
        // switched.
        if (merchantQuality==2){
        jsonObject.put("openingPermitUrl",openingPermitUrl);//开户许可证照片
        }

        // The body goes out as a JSON string rather than as form fields, with the same cookie
        // header as the other requests.
        OkGo.<String>post(ApiUrls.submitUpgrade).upJson(jsonObject.toJSONString()).headers("cookie", PrefsHelper.getString("cookie"))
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        handleResponse(value);
                        loginDTO dto = new Gson().fromJson(value.body(), loginDTO.class);
                        if (dto.getCode() == 1) {
                            // The event is posted and the screen closed only on success. On any
                            // other code the screen stays open with every entered value kept, so
                            // submit can be pressed again.
                            EventBus.getDefault().post(new EventMessage("binding"));
                            finish();
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestFailed(null);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }


    /**
     * Fetches the full region tree on every tap of the area text. On code 1 with a non-empty area
     * list it rebuilds the picker data and opens the picker; an empty list or any other code only
     * shows a toast.
     */
    private void loadAreas() {
        OkGo.<String>get(ApiUrls.getAreaList).headers("cookie", PrefsHelper.getString("cookie"))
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        handleResponse(value);
                        AreaBean dto = new Gson().fromJson(value.body(), AreaBean.class);
                        if (dto.getCode() == 1) {
                            // An empty list leaves areaList and childAreaNames from an earlier
                            // load untouched.
                            if (dto.getData().getArea().size() == 0) {
                                showToast("获取地区失败");
                            } else {
                                // fillAreaData must run before showAreaPicker, because the picker
                                // reads both parallel lists.
                                fillAreaData(dto.getData());
                                showAreaPicker();
                            }
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestFailed(null);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void queryIndustry(String s) {
        // Fetches industry options filtered by name; TextUtils.isEmpty covers null and empty
        // alike, so the name parameter is never null. Each successful answer goes to
        // showIndustryPicker, which either opens a new picker or refreshes the one already open.
        OkGo.<String>get(ApiUrls.queryBankFilial)
                .params("name", TextUtils.isEmpty(s) ? "" : s)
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        handleResponse(value);
                        BankFilialDTO dto = new Gson().fromJson(value.body(), BankFilialDTO.class);
                        if (dto.getCode() == 1) {
                            List<BankFilialDTO.DataDTO> data = dto.getData();
                            // Both the first load from the industry text and every search typed
                            // inside the picker end here.
                            showIndustryPicker("请选择行业类型", data);
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestFailed(null);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Dispatches every tap registered in initView by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_type_layout:
                // showMerchantTypePicker appends both labels again on each call; clearing first
                // keeps the list at two entries instead of growing with every tap.
                merchantTypes.clear();
                showMerchantTypePicker();
                // The picker is shown here, on the instance just built, not inside
                // showMerchantTypePicker.
                pickerView.show();
                break;
            case R.id.area_text:
                loadAreas();
                break;
            case R.id.submit_button:
                // The checks run in this order and stop at the first gap, so only one toast
                // appears: type, license URL, the three shop photos, the permit for enterprises,
                // then license name, region, license number and industry.
                if (merchantQuality == 0) {
                    showToast("请先选择商户类型");
                    return;
                }
                if (TextUtils.isEmpty(businessLicenseUrl)) {
                    showToast("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(doorstepUrl)) {
                    showToast("请上传门头照");
                    return;
                }
                if (TextUtils.isEmpty(cashierUrl)) {
                    showToast("请上传收银台照");
                    return;
                }
                if (TextUtils.isEmpty(storeOperationUrl)) {
                    showToast("请上传门店经营照");
                    return;
                }
                if (merchantQuality==2){
                    if (TextUtils.isEmpty(openingPermitUrl)) {
                        showToast("请上传开户许可证");
                        return;
                    }
                }
                // businessName and licenseNo are filled only by confirming the license dialog,
                // which is why their prompts also ask for the license upload.
                if (TextUtils.isEmpty(businessName)) {
                    showToast("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请选择经营地区");
                    return;
                }
                if (TextUtils.isEmpty(licenseNo)) {
                    showToast("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(mccNum)) {
                    showToast("请选择行业类型");
                    return;
                }
                submitUpgrade();
                break;
            case R.id.license_image:
                // pickType is set before the camera opens, so the result and the upload answer
                // know which slot to fill; every photo slot passes the same camera type "4".
                pickType = 1;
                openCamera("4");
                break;
            case R.id.doorstep_image:
                pickType = 2;
                openCamera("4");
                break;
            case R.id.cashier_image:
                pickType = 3;
                openCamera("4");
                break;
            case R.id.store_image:
                pickType = 4;
                openCamera("4");
                break;
            case R.id.industry_text:
                queryIndustry("");
                break;
            case R.id.image_opening_permit:
                pickType = 5;
                openCamera("4");
                break;
            case R.id.upgrad_tip_layout:
                showUpgradeTip();
                break;

        }
    }

    /**
     * Pairs with the addDisposable call in each request's onSubscribe.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    /**
     * Dismisses any earlier tip dialog before creating a new one, so repeated taps never stack
     * dialogs.
     */
    private void showUpgradeTip(){
        if (upgradeTipDialog!=null){
            upgradeTipDialog.dismiss();
            upgradeTipDialog=null;
        }
        upgradeTipDialog=new UpgradeTipDialog(activity, "提示", "升级后，商户名称同步更新为营业执照名称！",R.style.dialog_center);
        upgradeTipDialog.show();
    }

    /**
     * Keeps the server's area list and rebuilds childAreaNames index by index. Areas [A with
     * children x and y, B with none] give [[x, y], []]. An area without children still gets an
     * empty inner list, so both lists keep the same length.
     */
    private void fillAreaData(AreaBean.DataDTO dto) {
        areaList = dto.getArea();
        childAreaNames.clear();
        for (int i = 0; i < areaList.size(); i++) {
            ArrayList<String> childrenNames = new ArrayList<>();
            for (int j = 0; j < areaList.get(i).getChildren().size(); j++) {
                childrenNames.add(areaList.get(i).getChildren().get(j).getName());
            }
            childAreaNames.add(childrenNames);
        }
    }

    /**
     * Formats the picked date as yyyy-MM-dd into the start or the end field and mirrors it into
     * the matching dialog text. confirmLicenseInfo later overwrites both fields from those texts
     * anyway.
     */
    private void onDateSelected(boolean isEndDate, Date date, View v) {
        if (isEndDate) {
            licenseEnd = DateUtils.formatDate(date, "yyyy-MM-dd");
            endDateText.setText(licenseEnd);
        } else {
            licenseStart = DateUtils.formatDate(date, "yyyy-MM-dd");
            startDateText.setText(licenseStart);
        }
    }

    /**
     * Invoked by the date picker's long-term action, which is visible only for the end date. It
     * sets both licenseEnd and the end text to 长期, which submitUpgrade then sends without
     * reformatting.
     */
    private void setLongTermPeriod() {
        licenseEnd = "长期";
        endDateText.setText("长期");
    }

    /**
     * Binds every view and registers this activity as click listener for the tappable ones. The
     * text views for name, license number, period, legal name and address only display values and
     * get no listener.
     */
    private void initView() {
        merchantTypeLayout = findViewById(R.id.merchant_type_layout);
        merchantTypeText = findViewById(R.id.merchant_type_text);
        businessNameText = findViewById(R.id.business_name_text);
        areaText = findViewById(R.id.area_text);
        licenseNoText = findViewById(R.id.license_no_text);
        licensePeriodText = findViewById(R.id.license_period_text);
        legalNameText = findViewById(R.id.legal_name_text);
        addressText = findViewById(R.id.address_text);
        industryText = findViewById(R.id.industry_text);
        licenseImage = findViewById(R.id.license_image);
        doorstepImage = findViewById(R.id.doorstep_image);
        cashierImage = findViewById(R.id.cashier_image);
        storeImage = findViewById(R.id.store_image);
        imageOpeningPermit=findViewById(R.id.image_opening_permit);
        enterpriseLayout=findViewById(R.id.enterprise_info_layout);
        upgradeTipLayout=findViewById(R.id.upgrad_tip_layout);
        submitButton = findViewById(R.id.submit_button);


        merchantTypeLayout.setOnClickListener(this);
        licenseImage.setOnClickListener(this);
        doorstepImage.setOnClickListener(this);
        cashierImage.setOnClickListener(this);
        storeImage.setOnClickListener(this);
        imageOpeningPermit.setOnClickListener(this);
        upgradeTipLayout.setOnClickListener(this);

        areaText.setOnClickListener(this);
        industryText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    /**
     * Builds a new options picker with a custom layout: its finish button calls returnData, which
     * fires the select listener, and its cancel button dismisses. When a dialog and window exist,
     * the container is stretched to full width at the bottom with a slide animation and a light
     * dim. The two labels are added after building, and the caller shows the picker.
     */
    private void showMerchantTypePicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 个体工商户
                if (merchantTypes.get(options1).equals("个体工商户")) {
                    // The label at the chosen index decides the type: 个体工商户 gives 1 and 企业 gives
                    // 2.
                    merchantQuality = 1;
                }
                // 企业
                else if (merchantTypes.get(options1).equals("企业")) {
                    merchantQuality = 2;
                }
                // Visibility follows merchantQuality, so switching back to an individual business
                // hides the enterprise layout again.
                if (merchantQuality==1){
                    enterpriseLayout.setVisibility(View.GONE);
                }else if(merchantQuality==2){
                    enterpriseLayout.setVisibility(View.VISIBLE);
                }
                merchantTypeText.setText(merchantTypes.get(options1));
                // The picker is dismissed by hand after a selection.
                pickerView.dismiss();
            }
        }).setTextColorCenter(getResources().getColor(R.color.common_textcolor_blue_dark)).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView btnSubmit = v.findViewById(R.id.tv_finish);
                TextView btnCancel = v.findViewById(R.id.iv_cancel);
                //确定按钮
                btnSubmit.setTextColor(getResources().getColor(R.color.common_textcolor_blue_dark));
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                    }
                });
                //取消按钮
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).build();
        Dialog mDialog = pickerView.getDialog();
        // The layout and window changes apply only when the picker exposes a dialog, and a window
        // for it.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        merchantTypes.add("个体工商户");
        merchantTypes.add("企业");
        // Both labels are in place before setPicker, so index 0 is 个体工商户 and index 1 is 企业.
        pickerView.setPicker(merchantTypes);
    }

    /**
     * Shows a two-level picker over areaList and childAreaNames. Confirming writes the parent name
     * followed by the child name into the area text, and the oid of the selected child into
     * areaCode.
     */
    private void showAreaPicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String mProvince = "";
                String mCity = "";
                // These guards leave a name part empty when its list has nothing to show.
                if (areaList.size() > 0) {
                    mProvince = areaList.get(options1).getPickerViewText();
                }
                if (childAreaNames.size() > 0 && childAreaNames.get(options1).size() > 0) {
                    mCity = childAreaNames.get(options1).get(options2);
                }
                // The names are joined without a separator: a parent named P with a child named C
                // gives PC.
                String input = mProvince + mCity;
                areaText.setText(input);
                // A top-level area with no children leaves areaCode empty, which blocks submission
                // with the region prompt.
                areaCode = areaList.get(options1).getChildren().size() > 0 ? areaList.get(options1).getChildren().get(options2).getOid() : "";
            }
        }).setTitleText("经营地区").setDividerColor(getResources().getColor(R.color.line_dark)).setTextColorCenter(Color.BLACK).setContentTextSize(14).build();
        //二级联动效果
        pickerView.setPicker(areaList, childAreaNames);
        pickerView.show();
    }

    /**
     * Opens a year-month-day picker preset from the current text. A value such as 2021-03-09
     * becomes 20210309 and is split into 2021, 03 and 09, with the month lowered by one because
     * Calendar months start at 0. An empty or invalid value presets a fixed date instead. The
     * long-term button is shown only when isEndDate is true.
     */
    private void showDatePicker(String oldDate, boolean isEndDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            if (oldDate.equals("") || !DateUtils.isValidDate(oldDate)) {
                // Calendar month index 1 is February, so this preset is 1 February 2099.
                calendar.set(2099, 1, 1);
            } else {
                calendar.set(Integer.parseInt(oldDate.replaceAll("-", "").substring(0, 4)), Integer.parseInt(oldDate.replaceAll("-", "").substring(4, 6)) - 1, Integer.parseInt(oldDate.replaceAll("-", "").substring(6, 8)));
            }
        } catch (Exception e) {
            // On a parse failure the exception is only logged, and the calendar keeps the fields
            // it already had.
            e.printStackTrace();
        }
        // The first callback stores the chosen date; the second is the long-term action.
        TimePickerView timePickerView = new TimePickerBuilder(this, (date, view) -> {
            onDateSelected(isEndDate, date, view);
        }, () -> setLongTermPeriod())
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setLongVisible(isEndDate)
                .setTitleSize(18)
                .setTitleText("日期选择")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(3)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        timePickerView.show();
    }

    /**
     * These point at the text views of the most recently opened license dialog. The date picker
     * callbacks and confirmLicenseInfo read and write them, so they are meaningful only while that
     * dialog is open.
     */
    TextView startDateText, endDateText;

    /**
     * Shows a non-cancelable dialog prefilled with the recognised license name, number, legal
     * person, address and period. Nothing reaches the request fields unless confirm passes
     * validation, and close discards every edit.
     */
    private void showLicenseDialog(BusinessLicenseBean.DataDTO dto) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The content is replaced only after show, because the AlertDialog installs its own layout
        // when it is first shown and would otherwise overwrite this one.
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_business_license);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.CenterDialog);//添加动画
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cleared so the EditTexts in the replaced content can bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // On a screen 1080 pixels wide this gives 993.6, which the cast truncates to 993.
            params.width = (int) (SystemUtil.getScreenWidth(this) * 0.92f);// 宽度为屏幕的92%
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            Button closeButton = window.findViewById(R.id.close_button);
            EditText nameEdit = window.findViewById(R.id.name_edit);
            EditText licenseNoEdit = window.findViewById(R.id.license_no_edit);
            EditText legalNameEdit = window.findViewById(R.id.legal_name_edit);
            EditText addressEdit = window.findViewById(R.id.address_edit);

            ImageView nameEditIcon = window.findViewById(R.id.name_edit_icon);
            ImageView licenseNoEditIcon = window.findViewById(R.id.license_no_edit_icon);
            ImageView legalNameEditIcon = window.findViewById(R.id.legal_name_edit_icon);
            ImageView addressEditIcon = window.findViewById(R.id.address_edit_icon);

            startDateText = window.findViewById(R.id.start_date_text);
            endDateText = window.findViewById(R.id.end_date_text);
            Button confirmButton = window.findViewById(R.id.confirm_button);

            nameEdit.setText(dto.getBusinessLicense().getName());
            licenseNoEdit.setText(dto.getBusinessLicense().getRegNum());
            legalNameEdit.setText(dto.getBusinessLicense().getPerson());
            addressEdit.setText(dto.getBusinessLicense().getAddress());
            // The period is split at 至 into a start part and an end part. A start part that cannot
            // be parsed leaves the start text empty. An end part that cannot be parsed shows 长期. A
            // period without 至 leaves both date texts empty, for the user to pick.
            String term = dto.getBusinessLicense().getPeriod();
            try {
                if (!TextUtils.isEmpty(term) && term.indexOf("至") != -1) {
                    String startTerm = term.split("至")[0];
                    String endTerm = term.split("至")[1];
                    if (DateUtils.canParse(startTerm)) {
                        startDateText.setText(DateUtils.normalize(startTerm));
                    }
                    if (DateUtils.canParse(endTerm)) {
                        endDateText.setText(DateUtils.normalize(endTerm));
                    } else {
                        endDateText.setText("长期");
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            //Button events
            closeButton.setOnClickListener(v -> alertDialog.dismiss());
            // Each pencil icon makes its field focusable, focuses it, opens the soft keyboard and
            // puts the cursor after the last character; the other three icons repeat this for
            // their own fields.
            nameEditIcon.setOnClickListener(v -> {
                nameEdit.setFocusable(true);
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(nameEdit, 0);
                nameEdit.setSelection(nameEdit.getText().toString().length());
            });
            licenseNoEditIcon.setOnClickListener(v -> {
                licenseNoEdit.setFocusable(true);
                licenseNoEdit.setFocusableInTouchMode(true);
                licenseNoEdit.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) licenseNoEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(licenseNoEdit, 0);
                licenseNoEdit.setSelection(licenseNoEdit.getText().toString().length());
            });
            legalNameEditIcon.setOnClickListener(v -> {
                legalNameEdit.setFocusable(true);
                legalNameEdit.setFocusableInTouchMode(true);
                legalNameEdit.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) legalNameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(legalNameEdit, 0);
                legalNameEdit.setSelection(legalNameEdit.getText().toString().length());
            });
            addressEditIcon.setOnClickListener(v -> {
                addressEdit.setFocusable(true);
                addressEdit.setFocusableInTouchMode(true);
                addressEdit.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) addressEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(addressEdit, 0);
                addressEdit.setSelection(addressEdit.getText().toString().length());
            });
            // Each date text opens the picker preset from its own current text, so a prefilled
            // date becomes the picker's starting point.
            startDateText.setOnClickListener(v -> onStartDateClick(v));
            endDateText.setOnClickListener(v -> onEndDateClick(v));
            // Validation and saving happen in confirmLicenseInfo, which dismisses the dialog only
            // on success.
            confirmButton.setOnClickListener(v -> confirmLicenseInfo(nameEdit, licenseNoEdit, legalNameEdit, addressEdit, dto, alertDialog, v));
        }
    }

    private void onStartDateClick(View v) {
        showDatePicker(startDateText.getText().toString(), false);
    }

    private void onEndDateClick(View v) {
        showDatePicker(endDateText.getText().toString(), true);
    }

    /**
     * Validates the dialog fields in order and stops at the first failure with a toast, leaving
     * the dialog open. Only then does it copy all six values into the request fields, take the
     * license image URL from the recognition result, show the image and values on the form and
     * dismiss.
     */
    private void confirmLicenseInfo(EditText nameEdit,
                                    EditText licenseNoEdit,
                                    EditText legalNameEdit,
                                    EditText addressEdit,
                                    BusinessLicenseBean.DataDTO dto,
                                    AlertDialog alertDialog,
                                    View v) {
        // The name must be non-empty and at least 2 characters after trimming; " A " trims to one
        // character and fails.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            showToast("请输入营业执照名称！");
            return;
        }
        if (nameEdit.getText().toString().trim().length() < 2) {
            showToast("营业执照名称必须2-40位");
            return;
        }
        if (TextUtils.isEmpty(licenseNoEdit.getText().toString())) {
            showToast("请输入营业执照编号！");
            return;
        }
        // The number may have at most 32 characters after trimming; a 33-character value is
        // rejected.
        if (licenseNoEdit.getText().toString().trim().length() > 32) {
            showToast("营业执照编号格式错误！");
            return;
        }
        // The dates, legal name and address only need to be non-empty; here a text of spaces
        // counts as filled.
        if (startDateText.getText().toString().equals("")) {
            showToast("请选择开始日期");
            return;
        }
        if (endDateText.getText().toString().equals("")) {
            showToast("请选择结束日期");
            return;
        }
        if (legalNameEdit.getText().toString().equals("")) {
            showToast("请输入法人姓名");
            return;
        }
        if (addressEdit.getText().toString().equals("")) {
            showToast("请输入经营地址");
            return;
        }

        // The untrimmed texts are stored, and the dates are taken from the dialog texts, so a
        // prefilled date the user never touched is saved as well.
        businessName = nameEdit.getText().toString();
        licenseNo = licenseNoEdit.getText().toString();
        licenseStart = startDateText.getText().toString();
        licenseEnd = endDateText.getText().toString();
        legalName = legalNameEdit.getText().toString();
        licenseAddress = addressEdit.getText().toString();

        // This is the only place that sets businessLicenseUrl.
        businessLicenseUrl = dto.getImgUrl();
        Glide.with(MerchantUpgradeActivity.this).load(businessLicenseUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(licenseImage);
        businessNameText.setText(businessName);
        licenseNoText.setText(licenseNo);
        // Shown as the start date, two spaces, 至, two spaces and the end date.
        licensePeriodText.setText(licenseStart + "  至  " + licenseEnd);
        legalNameText.setText(legalName);
        addressText.setText(licenseAddress);
        alertDialog.dismiss();
    }

    /**
     * Reuses an open picker by giving it new data, which is how search results from onSearch reach
     * it; otherwise it creates one whose confirm stores the id in mccNum and the label in the
     * industry text. Confirm and cancel both null the field, so the next tap builds a fresh
     * picker. The title is used only when a new picker is created.
     */
    private void showIndustryPicker(String title, List<BankFilialDTO.DataDTO> data) {
        if (industryPickerDialog != null) {
            industryPickerDialog.updateData(data);
            return;
        }
        industryPickerDialog = new BankFilialPicker(this, title, data);
        industryPickerDialog.setOnBtnOnClickListener(new BankFilialPicker.OnBankFilialSelectListener() {
            @Override
            public void onConfirm(String value, String id) {
                mccNum = id;
                industryText.setText(value);
                industryPickerDialog = null;
            }

            @Override
            public void onSearch(String s) {
                // A search calls queryIndustry again, and its answer comes back through
                // showIndustryPicker into this same picker.
                queryIndustry(s);
            }

            @Override
            public void cancel() {
                industryPickerDialog = null;
            }
        });
        industryPickerDialog.showPicker();
    }

    /**
     * 上传营业执照
     */
    private void uploadLicense(String fileUrl, int code) {
        // Posts the license photo with the given type code (onActivityResult passes 5) and the
        // cookie. On code 1 the recognised data opens the review dialog; otherwise the server
        // message is toasted. No field is written until that dialog is confirmed.
        OkGo.<String>post(ApiUrls.uploadLicense).params("type", code).params("file", new File(fileUrl)).headers("cookie", PrefsHelper.getString("cookie"))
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        handleResponse(value);
                        BusinessLicenseBean dto = new Gson().fromJson(value.body(), BusinessLicenseBean.class);
                        if (dto.getCode() == 1) {
                          // observeOn has already moved this callback to the main thread, so the
                          // dialog can be built here.
                          showLicenseDialog(dto.getData());
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestFailed(null);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
