/*
 * Runs the merchant-onboarding identity screen: the user photographs both sides of an ID card,
 * picks a two-level area, fills in merchant name and address, and submits everything to the
 * server. Photos come back from CameraActivity through onActivityResult, are uploaded by
 * uploadImage, and the server's reply fills the name, certificate number, back-side date and trade
 * numbers into fields. A location fix from the AMap client, requested in onStart and again at
 * submit until permission is granted, supplies adCode, latitude and longitude. After the server
 * accepts the submission, all collected values go in one Bundle to BilingInformationActivtiy.
 * Every request's disposable is registered so onDestroy can cancel it.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickListeners.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;
import com.obvetor.zhongfu.changshua.dto.AreaBean;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.AppInfoUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSONObject;

//基础资料
public class BasicDataActivity extends BaseActivity {
    ImageView frontImageView;
    ImageView backImageView;
    /**
     * Latitude and longitude are kept as the String form of the location's doubles, set on each
     * fix by handleLocation and only forwarded in the next screen's Bundle.
     */
    String latitude;// 纬度
    String longitude;// 经度
    /**
     * Set from every location fix; once it is non-empty handleLocation stops the client.
     */
    String adCode;// 当前定位省市区的ad_code
    private TextView idCardFrontLabel;
    private TextView idCardBackLabel;
    TextView editNameButton;
    TextView editCertIdButton;
    TextView saveNameButton;
    TextView saveCertIdButton;
    EditText nameEdit;
    EditText certIdEdit;
    EditText merchantNameEdit;
    TextView cityText;
    EditText addressEdit;
    Button submitButton;
    String ownerName;
    String ownerCertId;
    String merchantName;
    String addressDetail;
    private String frontImagePath;
    private String backImagePath;
    private String handImagePath;
    /**
     * Trade numbers from the front and back upload responses; they start as "" so the Bundle never
     * carries null when a side was not uploaded.
     */
    private String frontTradeNo = "";
    private String backTradeNo = "";
    /**
     * TYPE_FRONT - 1, that is 0, is the value sent as the upload "type" for the front side, and it
     * is also the value the upload callback tests for.
     */
    private final int TYPE_FRONT = 1; //身份证正面
    private final int TYPE_BACK = 2;  //身份证反面
    private final int TYPE_HAND = 3; //手持照
    /**
     * Values CameraActivity may return in its "type" extra; onActivityResult maps them to the same
     * uploads as TYPE_FRONT, TYPE_BACK and TYPE_HAND.
     */
    private final int REQ_FRONT = 11; //身份证正面
    private final int REQ_BACK = 12;  //身份证反面
    private final int REQ_HAND = 13; //手持照
    /**
     * Copy of the last type passed to uploadImage; the upload callback tests its own final
     * parameter, not this field.
     */
    private int uploadType = -1;
    /**
     * URL of the most recent successful upload of any type, overwritten by every upload.
     */
    String uploadedImageUrl = "";
    /**
     * Name read from the front-side upload; onActivityResult passes it to verifyIdCardFace rather
     * than the possibly edited text field.
     */
    String uploadedName = "";
    /**
     * The submit handler refuses to continue while frontImageUrl or backImageUrl is still "".
     */
    String frontImageUrl = "";
    String backImageUrl = "";
    String handImageUrl = "";
    /**
     * Child-area oid chosen in the picker; "" until a choice is made or when the chosen first
     * level has no children, and the submit handler rejects "".
     */
    String areaCode = "";
    /**
     * Expiry date of the ID card, set only by a successful back-side upload.
     */
    String loseDate = "";   //身份证反面到期时间
    int pickerIndex = 0;
    /**
     * areaList and areaChildNames are kept parallel: index i of areaChildNames holds the child
     * names of areaList.get(i), which is the shape the two-level picker expects.
     */
    private List<AreaBean.DataDTO.AreaDTO> areaList = new ArrayList<>();
    private ArrayList<ArrayList<String>> areaChildNames = new ArrayList<>();
    Dialog guideDialog;
    /**
     * One dialog reused for every permission or GPS hint, so a later hint replaces an earlier one
     * instead of stacking.
     */
    private TipDialog2 tipDialog = null;
    public AMapLocationClient locationClient = null;
    /**
     * Becomes true only inside the permission callback that starts location; the submit handler
     * will not submit while it is false.
     */
    private boolean locationGranted = false;
    /**
     * Forwards each fix to handleLocation; requestLocation attaches it to every new client.
     */
    public AMapLocationListener locationListener = location -> handleLocation(location);

    /**
     * 打开相机拍照页面
     *
     * @param type 身份证类型（1正面，2反面）
     */
    private void openCameraCapture(final String type) {
        // The onSuccess callback shows a hint about opening camera and storage permission in
        // settings, and only the onFailure callback opens the camera, so the camera path depends
        // on which callback PermissionHelper picks for the outcome.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity
                , new StateCallback() {
                    @Override
                    public void onSuccess() {
                        showTipDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFailure() {
                        // The camera is started with request code 101 and the side type as a
                        // String; its photo arrives in onActivityResult with result code 111.
                        Intent intent = new Intent(BasicDataActivity.this, CameraActivity.class);
                        intent.putExtra("code", 101);
                        intent.putExtra("type", type);   //1正面，2反面
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    //获取地区列表
    private void fetchAreaList() {
        // The cookie saved in PrefsHelper is sent as a header so the server knows the session; the
        // body is kept as a raw String and parsed by hand with Gson.
        Observable<Response<String>> o = OkGo.<String>get(ApiUrls.AREA_LIST)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler and its result on the main thread; showLoading runs
        // in doOnSubscribe, and the spinner is closed in onComplete on success or onError on
        // failure, a pattern every request here follows.
        o.subscribeOn(Schedulers.io())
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
                        // Registering the disposable lets disposeAll in onDestroy cancel a request
                        // still in flight, so no callback touches views after the screen is gone.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        // A code of 1 means success; any other code shows the server's message.
                        AreaBean bean = new Gson().fromJson(response.body(), AreaBean.class);
                        if (bean.getCode() == 1) {
                            // An empty first-level list ends here with a toast, so the picker is
                            // never built with no rows.
                            if (bean.getData().getArea().size() == 0) {
                                showToast("获取地区失败");
                                return;
                            } else {
                                // Each tap on the city text fetches the list again, refills both
                                // lists and builds a new picker.
                                fillAreaData(bean.getData());
                                // 显示城市选择器
                                showAreaPicker();
                            }
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Loading is dismissed here as well as in onComplete, because RxJava calls
                        // only one of the two when a stream ends.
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

    //提交商户信息
    private void submitBusinessInfo(String loseDate, String idCardFront, String idCardBack, String idCardHand,
                                    String owner_name, String owner_cert_id, String mch_name, String area_code, String addressDetail) {
        // Builds the JSON body with fastjson; the hand photo URL is sent as idCardInfoUrl and may
        // be "" since the submit checks do not look at it.
        JSONObject param = new JSONObject();
        param.put("idCardBackDate", loseDate);
        param.put("addressDetail", addressDetail);
        param.put("area_code", area_code);
        param.put("idCardBackUrl", idCardBack);
        param.put("idCardFrontUrl", idCardFront);
        param.put("idCardInfoUrl", idCardHand);
        param.put("mch_name", mch_name);
        param.put("owner_cert_id", owner_cert_id);
        param.put("owner_name", owner_name);
        // Posts the body as JSON with the session cookie, through the same io and main-thread
        // pipeline as the area request.
        Observable<Response<String>> o = OkGo.<String>post(ApiUrls.SUBMIT_MERCHANT_INFO)
                .upJson(param.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        o.subscribeOn(Schedulers.io())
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
                        // Only the code and message are read from the reply, parsed with Gson as a
                        // loginDTO.
                        loginDTO dto = new Gson().fromJson(response.body(), loginDTO.class);
                        if (dto.getCode() == 1) {
                            // On success the next screen receives every submitted value through
                            // the Bundle, plus the location fields and both trade numbers, which
                            // are taken from fields and not from parameters.
                            Intent intent = new Intent(BasicDataActivity.this, BilingInformationActivtiy.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("loseDate", loseDate);
                            bundle.putString("idCardFront", idCardFront);
                            bundle.putString("idCardBack", idCardBack);
                            bundle.putString("idCardHand", idCardHand);
                            bundle.putString("owner_name", owner_name);
                            bundle.putString("owner_cert_id", owner_cert_id);
                            bundle.putSerializable("mch_name", mch_name);
                            bundle.putString("area_code", area_code);
                            bundle.putString("addressDetail", addressDetail);
                            bundle.putString("adCode", adCode);
                            bundle.putString("latitude", latitude);
                            bundle.putString("longitude", longitude);
                            bundle.putString("idCardFrontTradeNo", frontTradeNo);
                            bundle.putString("idCardBackTradeNo", backTradeNo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showToast(dto.getMessage());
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

    //定位权限请求
    private void requestLocation() {
        //判断gps是否开启
        if (!AppInfoUtils.isGpsEnabled(currentActivity)) {
            // When GPS is off, no permission is requested; the hint is shown with type 2, whose
            // cancel button opens the location settings.
            String content = "请在设置中开启GPS定位功能，以确保功能的正常使用！";
            showPermissionTipDialog(content, 2);
        } else {
            // The three callbacks map to hint types: onSuccess shows type 1 (app settings),
            // onCancel shows type 0 (ask again), and only onFailure starts location.
            PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
                @Override
                public void onSuccess() {    //被拒绝
                    String content = "请在设置-应用中开启定位相关应用权限，以确保功能的正常使用！";
                    showPermissionTipDialog(content, 1);
                }

                @Override
                public void onFailure() {   //允许
                    try {
                        // The flag is set before the client is built, so it stays true even when
                        // client setup throws and is caught below.
                        locationGranted = true;
                        // Any earlier client is stopped and destroyed first, so repeated calls,
                        // from onStart and from submit, leave one running client.
                        stopLocation();
                        // 初始化定位
                        locationClient = new AMapLocationClient(getApplicationContext());
                        // 设置定位事件监听
                        locationClient.setLocationListener(locationListener);
                        // 定位参数设置
                        AMapLocationClientOption locationOption = new AMapLocationClientOption();
                        // The check is always true here because the client was just created; the
                        // options are applied only inside it.
                        if (null != locationClient) {
                            // 设置定位模式
                            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            // 设置定位参数
                            locationOption.setNeedAddress(true);
                            // Turning off the location cache asks for a fresh fix, and
                            // setNeedAddress asks for address details, which include the ad code
                            // the handler waits for.
                            locationOption.setLocationCacheEnable(false);
                            locationClient.setLocationOption(locationOption);
                            // 停止定位
                            locationClient.stopLocation();
                            // 开始定位
                            locationClient.startLocation();
                        }
                    } catch (Exception e) {
                        // Setup errors are only printed; latitude, longitude and adCode then keep
                        // their earlier values, null if no fix ever came.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {   //拒绝勾选禁止询问
                    // Type 0 makes the hint's cancel button call requestLocation again.
                    String content = "请开启定位相关应用权限，以确保功能的正常使用！";
                    showPermissionTipDialog(content, 0);
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    //身份证活体检测验证
    private void verifyIdCardFace(String imgBase64, String certId, String userName, String certUrl) {
        // Posts the base64 face image together with the certificate number, name and front-card
        // URL; on code 1 it forwards to the same next screen as submitBusinessInfo, with certUrl
        // as the front image and without the trade numbers.
        JSONObject param = new JSONObject();
        param.put("certId", certId);
        param.put("certUrl", certUrl);
        param.put("imageBase64", imgBase64);
        param.put("name", userName);
        Observable<Response<String>> o = OkGo.<String>post(ApiUrls.FACE_VERIFY)
                .upJson(param.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        o.subscribeOn(Schedulers.io())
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
                        // Only code and message are used from the reply, the same as in
                        // submitBusinessInfo.
                        loginDTO dto = new Gson().fromJson(response.body(), loginDTO.class);
                        if (dto.getCode() == 1) {
                            // Apart from certUrl, every value in this Bundle is read from activity
                            // fields at the moment the reply arrives.
                            Intent intent = new Intent(BasicDataActivity.this, BilingInformationActivtiy.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("loseDate", loseDate);
                            bundle.putString("idCardFront", certUrl);
                            bundle.putString("idCardBack", backImageUrl);
                            bundle.putString("idCardHand", handImageUrl);
                            bundle.putString("owner_name", ownerName);
                            bundle.putString("owner_cert_id", ownerCertId);
                            bundle.putSerializable("mch_name", merchantName);
                            bundle.putString("area_code", areaCode);
                            bundle.putString("addressDetail", addressDetail);
                            bundle.putString("adCode", adCode);
                            bundle.putString("latitude", latitude);
                            bundle.putString("longitude", longitude);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            showToast(dto.getMessage());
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

    //填充地区数据
    private void fillAreaData(AreaBean.DataDTO dto) {
        // The server's list becomes the picker's first level, and areaChildNames is rebuilt from
        // scratch so a second fetch does not add rows to the first.
        areaList = dto.getArea();
        areaChildNames.clear();
        for (int i = 0; i < areaList.size(); i++) {
            ArrayList<String> childList = new ArrayList<>();
            // A first-level entry with no children adds an empty list, keeping both lists the same
            // length.
            for (int j = 0; j < areaList.get(i).getChildren().size(); j++) {
                childList.add(areaList.get(i).getChildren().get(j).getName());
            }
            areaChildNames.add(childList);
        }
    }

    //处理定位获取的位置
    private void handleLocation(AMapLocation location) {
        // A null fix is ignored and leaves the previous coordinates in place.
        if (location == null) return;

        // Each fix overwrites all three fields, even one with an empty ad code.
        adCode = location.getAdCode();
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());

        Logger.debug("位置 " + latitude + "  " + longitude + " " + location.getAdCode());
        // The client keeps running through fixes that lack an ad code and stops on the first fix
        // that has one.
        if (!TextUtils.isEmpty(adCode)) {
            stopLocation(); // 定位成功后关闭定位
        }
    }

    // 显示地区选择器
    private void showAreaPicker() {
        // The picker reports the first-level index as options1 and the child index as options2;
        // options3 is unused because only two levels are set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options1 = 2 and options2 = 0 shows areaList[2]'s text followed by
                // areaChildNames[2][0], with no separator.
                String city = areaList.size() > 0 ? areaList.get(options1).getPickerViewText() : "";
                // When the chosen entry has no children, the child part is "", so only the
                // first-level name is shown.
                String childCity = areaChildNames.size() > 0 && areaChildNames.get(options1).size() > 0 ? areaChildNames.get(options1).get(options2) : "";
                String curCity = city + childCity;
                cityText.setText(curCity);
                // Using the same example, areaCode becomes the oid of areaList[2]'s child 0; with
                // no children it is "", which the submit check rejects.
                areaCode = areaList.get(options1).getChildren().size() > 0 ? areaList.get(options1).getChildren().get(options2).getOid() : "";
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .build();

        // The two lists are passed as the first and second levels; their matching indices are what
        // lets options1 and options2 index both.
        pvOptions.setPicker(areaList, areaChildNames);
        pvOptions.show();
    }

    //展示身份证拍照引导图弹窗
    private void showIdCardGuideDialog(final String type) {
        // A new dialog is built on every tap, and the guideDialog field always points to the
        // latest one.
        guideDialog = new Dialog(BasicDataActivity.this, R.style.ConfirmDialogTheme);
        View contentView = View.inflate(BasicDataActivity.this, R.layout.dialog_id_card_guide, null);
        guideDialog.setContentView(contentView);
        // The dialog cannot be cancelled, so only the close icon or the auth area dismisses it.
        guideDialog.setCancelable(false);

        Window window = guideDialog.getWindow();
        window.setGravity(Gravity.CENTER);          //此处可以设置dialog显示的位置为居中
        window.setWindowAnimations(R.style.ConfirmDialogAnimation);  //添加动画
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guideDialog.show();
        ImageView imgGuide = contentView.findViewById(R.id.img_dialog_guide);
        // Type "1" shows guide_step_1, type "2" shows guide_step_3, and any other value shows
        // guide_step_2.
        if ("1".equals(type)) {
            imgGuide.setImageResource(R.mipmap.guide_step_1);
        } else if ("2".equals(type)) {
            imgGuide.setImageResource(R.mipmap.guide_step_3);
        } else {
            imgGuide.setImageResource(R.mipmap.guide_step_2);
        }
        ImageView imgClose = contentView.findViewById(R.id.img_dialog_close);
        LinearLayout layoutAuth = contentView.findViewById(R.id.layout_dialog_auth);
        // Tapping the auth area closes the guide and continues to the camera with the same side
        // type.
        layoutAuth.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                guideDialog.dismiss();
                openCameraCapture(type);
            }
        });
        // The close icon only dismisses the dialog; no photo is taken.
        imgClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                guideDialog.dismiss();
            }
        });
    }

    /**
     * Stops updates and releases the client; the field still holds the released client afterwards,
     * and requestLocation always replaces it before use.
     */
    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    //上传图片
    private void uploadImage(String imagePath, final int type) {
        // uploadType is written before the request, but the response is judged by the final type
        // parameter that the callback captures.
        uploadType = type;
        // Sends a multipart form with the type number and the image file, together with the
        // session cookie.
        Observable<Response<String>> o = OkGo.<String>post(ApiUrls.UPLOAD_IMAGE)
                .params("type", uploadType)
                .params("file", new File(imagePath))
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        o.subscribeOn(Schedulers.io())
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
                        UploadimgDTO dto = new Gson().fromJson(response.body(), UploadimgDTO.class);
                        if (dto.getCode() == 1) {
                            // Set for every successful upload, whatever its type, before the
                            // per-side handling.
                            uploadedImageUrl = dto.getData().getImgUrl();
                            // A front upload passes type 0 (TYPE_FRONT - 1); a hand-photo upload
                            // passes 1, which matches neither this branch nor TYPE_BACK, so it
                            // only sets uploadedImageUrl.
                            if (type == TYPE_FRONT - 1) { //身份证正面成功获取了实名信息
                                Glide.with(BasicDataActivity.this)
                                        .load(uploadedImageUrl)
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(frontImageView);
                                // The front reply provides the trade number, the stored URL and
                                // the recognized name, and each one fills a field that submit or
                                // the Bundle reads later.
                                frontTradeNo = dto.getData().getOutTradeNo();
                                frontImageUrl = dto.getData().getImgUrl();
                                uploadedName = dto.getData().getName();
                                nameEdit.setText(uploadedName);
                                // The certificate number arrives Base64-encoded and is decoded
                                // into a String with the platform's default charset before it
                                // fills the field.
                                ownerCertId = new String(Base64.decode(dto.getData().getNum(), Base64.DEFAULT));
                                certIdEdit.setText(ownerCertId);

                                // If a recognized value is empty, the field is disabled and its
                                // edit button hidden for now.
                                if (nameEdit.getText().toString().trim().equals("")) {
                                    nameEdit.setEnabled(false);
                                    editNameButton.setVisibility(View.GONE);
                                } else {
                                    editNameButton.setVisibility(View.VISIBLE);
                                }
                                if (certIdEdit.getText().toString().trim().equals("")) {
                                    certIdEdit.setEnabled(false);
                                    editCertIdButton.setVisibility(View.GONE);
                                } else {
                                    editCertIdButton.setVisibility(View.VISIBLE);
                                }
                                // These lines run in every case and override the branches above:
                                // both fields end disabled, both edit buttons visible, and both
                                // save buttons hidden.
                                nameEdit.setEnabled(false);
                                saveNameButton.setVisibility(View.GONE);
                                editNameButton.setVisibility(View.VISIBLE);
                                certIdEdit.setEnabled(false);
                                editCertIdButton.setVisibility(View.VISIBLE);
                                saveCertIdButton.setVisibility(View.GONE);
                            } else if (type == TYPE_BACK) {
                                // A back upload shows the image and stores its URL, expiry date
                                // and trade number; the name fields stay as they are.
                                Glide.with(BasicDataActivity.this)
                                        .load(uploadedImageUrl)
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(backImageView);
                                backImageUrl = dto.getData().getImgUrl();
                                // loseDate is sent to the server on submit and carried in the next
                                // screen's Bundle.
                                loseDate = dto.getData().getLoseDate();
                                backTradeNo = dto.getData().getOutTradeNo();
                            }
                        } else {
                            showToast(dto.getMessage());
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

    @Override
    protected int getLayoutId() {
        // Layout the base activity inflates for this screen.
        return R.layout.activity_basic_data;
    }

    @Override
    protected void init() {
        // The activity is pushed on the shared ActivityStack when it initializes.
        ActivityStack.push(this);
        // The AMap location SDK expects its privacy flags to be set before any client is created,
        // and requestLocation creates one.
        AMapLocationClient.updatePrivacyShow(currentActivity, true, true);
        AMapLocationClient.updatePrivacyAgree(currentActivity, true);
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle("新增商户");
        titleBar.setTitleColor(getResources().getColor(R.color.search_gray));
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                // Back asks for confirmation; the left button only closes the dialog and the right
                // one closes the dialog and finishes the screen.
                final MessageDialog dialog = new MessageDialog(BasicDataActivity.this, "实名认证还未完成，确认离开？", false, false, "取消", "确定");
                dialog.setOnBtnOnClickListener(new DialogButtonListener() {
                    @Override
                    public void onLeftClick(View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void onRightClick() {
            }
        });
        // 绑定控件
        frontImageView = findViewById(R.id.image_id_front);
        backImageView = findViewById(R.id.image_id_back);
        idCardFrontLabel = findViewById(R.id.id_card_front_label);
        idCardBackLabel = findViewById(R.id.id_card_back_label);
        editNameButton = findViewById(R.id.button_edit_name);
        saveNameButton = findViewById(R.id.button_save_name);
        editCertIdButton = findViewById(R.id.button_edit_cert_id);
        saveCertIdButton = findViewById(R.id.button_save_cert_id);
        nameEdit = findViewById(R.id.edit_name);
        // Name and certificate fields start read-only; they become editable only through their
        // edit buttons after a front upload.
        nameEdit.setEnabled(false);
        certIdEdit = findViewById(R.id.edit_cert_id);
        certIdEdit.setEnabled(false);
        // Html.fromHtml colours part of each label, marking which side of the card each image slot
        // takes.
        idCardFrontLabel.setText(Html.fromHtml("<font color='#333333'>身份证</font><font color='#38489F'>人像</font>面"));
        idCardBackLabel.setText(Html.fromHtml("<font color='#333333'>身份证</font><font color='#38489F'>国徽</font>面"));
        editNameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Edit mode enables the field, focuses it, puts the cursor at the end and swaps
                // the edit button for save.
                nameEdit.setEnabled(true);
                nameEdit.requestFocus();
                nameEdit.setSelection(nameEdit.getText().length());
                editNameButton.setVisibility(View.GONE);
                saveNameButton.setVisibility(View.VISIBLE);
            }
        });
        editCertIdButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                certIdEdit.setEnabled(true);
                certIdEdit.requestFocus();
                certIdEdit.setSelection(certIdEdit.getText().length());
                editCertIdButton.setVisibility(View.GONE);
                saveCertIdButton.setVisibility(View.VISIBLE);
            }
        });
        saveNameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Saving only locks the field again; the text stays in the EditText and is read
                // from there at submit.
                showToast("保存成功");
                nameEdit.setEnabled(false);
                saveNameButton.setVisibility(View.GONE);
                editNameButton.setVisibility(View.VISIBLE);
            }
        });
        saveCertIdButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showToast("保存成功");
                certIdEdit.setEnabled(false);
                editCertIdButton.setVisibility(View.VISIBLE);
                saveCertIdButton.setVisibility(View.GONE);

            }
        });
        merchantNameEdit = findViewById(R.id.edit_merchant_name);
        cityText = findViewById(R.id.city_text);
        addressEdit = findViewById(R.id.edit_address);
        submitButton = findViewById(R.id.button_submit);
        // 设置控件点击事件
        frontImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each image opens the guide dialog with the side as a String, "1" for the front
                // and "2" for the back, which is passed on to the camera.
                showIdCardGuideDialog("1");
            }
        });
        backImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showIdCardGuideDialog("2");
            }
        });
        cityText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The area list is fetched on every tap, not cached.
                fetchAreaList();
            }
        });

        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Values are copied into fields before the checks, so they are updated even when a
                // check stops the submit.
                ownerName = nameEdit.getText().toString();
                ownerCertId = certIdEdit.getText().toString();
                merchantName = merchantNameEdit.getText().toString();
                String cityName = cityText.getText().toString();
                addressDetail = addressEdit.getText().toString();
                // Without a granted location, the tap only starts the location request; the user
                // must tap again after granting.
                if (!locationGranted) {
                    requestLocation();
                    return;
                }
                // Checks run in order and stop at the first failure with one toast: front, back,
                // name, certificate number, merchant name, area, address.
                if (frontImageUrl.equals("")) {
                    showToast("请上传身份证正面");
                    return;
                }
                if (backImageUrl.equals("")) {
                    showToast("请上传身份证反面");
                    return;
                }
                if (nameEdit.getText().toString().trim().equals("")) {
                    showToast("姓名错误");
                    return;
                }
                if (certIdEdit.getText().toString().trim().equals("")) {
                    showToast("身份证号错误");
                    return;
                }
                if (merchantNameEdit.getText().toString().trim().equals("")) {
                    showToast("请填写商户名称");
                    return;
                }
                if (areaCode.equals("")) {
                    showToast("请选择地区");
                    return;
                }
                if (addressEdit.getText().toString().trim().equals("")) {
                    showToast("请填写详细地址");
                    return;
                }
                // The hand photo URL is passed as it is and may still be "".
                submitBusinessInfo(loseDate, frontImageUrl, backImageUrl, handImageUrl, ownerName, ownerCertId, merchantName, areaCode, addressDetail);
            }
        });

    }


    /**
     * 显示权限设置指引dialog
     *
     * @param content 提示内容
     * @param requestType 请求类型
     */
    public void showPermissionTipDialog(String content, int requestType) {
        // The showing dialog is hidden first, then reused with the new message or created if none
        // exists yet.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        if (tipDialog != null) {
            tipDialog.setMessage(content);
        } else {
            tipDialog = new TipDialog2(this, content);
        }

        // A new listener is set each time, so the cancel button acts on the requestType of the
        // latest call.
        tipDialog.setOnBtnOnClickListener(new TipDialog2.ButtonClickListener() {

            @Override
            public void onCancel(View v) {
                // Type 1 opens the app settings, type 2 the location settings, and any other type
                // asks for location again.
                if (requestType == 1) { //1 设置app应用权限
                    SystemUtil.openAppSettings(BasicDataActivity.this); // 打开app系统设置
                } else if (requestType == 2) { //2 打开手机定位服务
                    SystemUtil.openLocationSettings(BasicDataActivity.this);
                } else { //重新申请权限
                    requestLocation();
                }
            }

            @Override
            public void onConfirm(View v) {
            }
        });
        // The dialog is shown again whether it was just created or reused.
        tipDialog.showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 carries a face check result: result 1 carries the image bytes in "data",
        // 0 shows an interrupted toast, and any other value asks for a retry.
        if (requestCode == 0) {
            if (resultCode == 1) {
                byte[] result = data.getByteArrayExtra("data");
                // NO_WRAP keeps the Base64 on one line for the JSON body.
                String imgBase64 = Base64.encodeToString(result, Base64.NO_WRAP);
                // The check uses ownerCertId, which the submit handler or the front upload last
                // set, and the name and URL from the front upload.
                verifyIdCardFace(imgBase64, ownerCertId, uploadedName, frontImageUrl);
            } else if (resultCode == 0) {
                showToast("检测中断");
            } else {
                showToast("检测失败,请重新活体认证");
            }
        }
        //照片回传
        if (resultCode == 111) {
            // Result 111 is the camera's photo result, which carries the saved file path and an
            // int side type.
            String filePath = data.getStringExtra("filePath");
            int type = data.getIntExtra("type", 0);
            // Both the REQ_ values (11 to 13) and the TYPE_ values (1 to 3) are accepted and lead
            // to the same uploads.
            if (type == REQ_FRONT) { //身份证正面
                frontImagePath = filePath;
                uploadImage(frontImagePath, TYPE_FRONT - 1);
            } else if (type == REQ_BACK) {  //身份证反面
                backImagePath = filePath;
                uploadImage(backImagePath, TYPE_BACK);
            } else if (type == REQ_HAND) { //手持照
                handImagePath = filePath;
                // Hand photos are uploaded with type 1; as the upload callback shows, that type
                // updates only uploadedImageUrl.
                uploadImage(handImagePath, 1);
            } else if (type == TYPE_FRONT) { //身份证正面
                // The front side is uploaded as type 0, the value the upload callback checks to
                // fill the name and number.
                frontImagePath = filePath;
                uploadImage(frontImagePath, TYPE_FRONT - 1);
            } else if (type == TYPE_BACK) {  //身份证反面
                backImagePath = filePath;
                uploadImage(backImagePath, TYPE_BACK);
            } else if (type == TYPE_HAND) { //手持照
                handImagePath = filePath;
                uploadImage(handImagePath, 1);
            }
        } else if (resultCode == 0) {
            // This check is separate from the request-code check above, so a face result of 0 on
            // request 0 shows both the interrupted toast and this cancel toast.
            showToast("取消");
        }
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks do not run against a destroyed
        // activity.
        disposeAll();
        // Releases the location client if one was started.
        stopLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location is requested on every start, including a return from the settings opened by the
        // hint dialog, so a newly granted permission or GPS is picked up there.
        requestLocation();
    }
}
