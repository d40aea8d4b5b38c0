/*
 * Builds the profile tab: it fetches the signed-in user's data, shows avatar, name and
 * certification badge, and opens other screens from its rows. initViews starts a user-info request
 * and a startup version check before it binds the views; both deliver results on the main thread,
 * so the views are assigned by the time results arrive. Tapping the update row repeats the version
 * check and may open an update dialog whose confirm button leads into the APK download path, with
 * progress shown in a dialog and installation started when InstallUtils reports completion.
 * certifyStatus and userData, filled by the user-info response, gate several rows, and an
 * updateUser EventBus message reloads them.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.gavin.view.flexible.FlexibleLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.maning.updatelibrary.InstallUtils;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.MyPermissionActivity;
import com.obvetor.zhongfu.changshua.activity.other.AboutUsActivity;
import com.obvetor.zhongfu.changshua.activity.other.AgreementActivity;
import com.obvetor.zhongfu.changshua.activity.other.BusinessEarlyWarningActivity;
import com.obvetor.zhongfu.changshua.activity.other.EditInfoActivity;
import com.obvetor.zhongfu.changshua.activity.other.FeedbackActivity;
import com.obvetor.zhongfu.changshua.activity.other.MyDebitCardActivity;
import com.obvetor.zhongfu.changshua.activity.other.MyTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.other.SettingActivity;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.HorizontalProgressDialog;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.dialog.VersionUpdateDialog;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.GVersonDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;
import com.obvetor.zhongfu.changshua.dto.VersonDTO;
import com.obvetor.zhongfu.changshua.util.AppConstants;
import com.obvetor.zhongfu.changshua.util.AppInfoUtils;
import com.obvetor.zhongfu.changshua.util.CertifyHelper;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.DownloadGuard;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.StorageUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.fastjson.JSON;

 /**
  * Relies on members it does not declare, such as context, addDisposable, clearDisposables,
  * logResponse, logErrorResponse and showToastAsync, which come from BaseFragment or its
  * ancestors.
  */
 public class MineFragment extends BaseFragment {

    //内容区域
    LinearLayout contentLayout;
    
    //流碎动画
    NestedScrollView scrollView;
    /**
     * Stretchable container; initViews gives it flexibleImage as its header and isScrolledToTop as
     * its readiness check.
     */
    FlexibleLayout flexibleLayout;
    ImageView flexibleImage;

    //版本更新气泡
    TextView updateBadge;

    //用户信息
    LinearLayout userInfoLayout;
    ImageView settingIcon;
    CircleImageView headImage;
    TextView nameText;
    /**
     * Background switches between the verified and unverified images in loadUserInfo, according to
     * certifyStatus.
     */
    ImageView certifyBadge;

    //商户规则预警
    LinearLayout warningLayout;

    //我的权限
    LinearLayout permissionLayout;

    //服务电话
    RelativeLayout callLayout;
    TextView hintText;

    //软件更新
    RelativeLayout updateLayout;
    TextView versionText;

    //服务协议
    RelativeLayout agreementLayout;

    //关于我们
    RelativeLayout aboutLayout;

    //我的模板
    LinearLayout templateLayout;

    //常用银行卡信息
    LinearLayout debitCardLayout;

    //意见反馈
    RelativeLayout feedbackLayout;

    //实名认证状态
    int certifyStatus;
    /**
     * Null until the first successful user-info response; the gated rows do nothing while it is
     * null, even if certifyStatus is 1.
     */
    UserInfoDTO.DataDTO userData;

    /**
     * Shared by the exit dialog and the call dialog; each show method dismisses the previous
     * instance first, so at most one of them stays open.
     */
    private MessageDialog messageDialog;
    /**
     * Built once in initViews and handed to every InstallUtils download, so all progress,
     * completion and failure events go through it.
     */
    private InstallUtils.DownloadCallBack downloadListener;
    /**
     * Set by showUpdateBadge to whether the server version number is higher than the installed
     * version code.
     */
    private boolean needUpdate;
    /**
     * Set to true when the update row is tapped and not reset afterwards; checkVersion reads it to
     * decide whether to show a server message.
     */
    private boolean manualCheck;
    /**
     * Holds the most recent successful version response, written by both handleVersionResult and
     * showUpdateBadge.
     */
    private GVersonDTO versionDto;
    private VersionUpdateDialog updateDialog = null;
    private HorizontalProgressDialog progressDialog = null;
    /**
     * Filled from the version response's path in showUpdateDialog; downloadApk rejects it while it
     * is still empty.
     */
    private String apkUrl = "";
    /**
     * Receives the ProgressBar that the update dialog passes to startDownload.
     */
    private ProgressBar progressBar;
    /**
     * Assigned at the start of initViews, before any download can start, and used as the target
     * file for InstallUtils.
     */
    public String apkSavePath = "";

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class; the views looked up in initViews must exist in it.
        return R.layout.fragment_mine;
    }

    /**
     * Left empty because all loading begins eagerly in initViews.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * The two requests are started before the views are found, but their observers run on the main
     * thread, which is busy until this method returns. This is why updateBadge, headImage and
     * nameText are already assigned when the responses are handled.
     */
    @Override
    protected void initViews(View view) {

        //apk存储路径
        apkSavePath = StorageUtil.getStoragePath(getActivity()) + "/zfAndroid.apk";
        //注册EventBus
        EventBus.getDefault().register(this);
        //加载用户信息
        loadUserInfo();
        //设置下载监听
        initDownloadListener();
        //设置版本更新气泡
        checkVersion();

        //内容布局
        contentLayout = view.findViewById(R.id.contentLayout);
        //滑动监听
        scrollView = view.findViewById(R.id.scrollView);
        //流碎动画
        flexibleLayout = view.findViewById(R.id.flexibleLayout);
        flexibleImage = view.findViewById(R.id.flexibleImage);
        // Hidden or shown by showUpdateBadge once the startup version check answers.
        updateBadge = view.findViewById(R.id.updateBadge);

        //用户信息
        userInfoLayout = view.findViewById(R.id.userInfoLayout);
        settingIcon = view.findViewById(R.id.settingIcon);
        headImage = view.findViewById(R.id.headImage);
        nameText = view.findViewById(R.id.nameText);
        certifyBadge = view.findViewById(R.id.certifyBadge);

        //商户规则预警
        warningLayout = view.findViewById(R.id.warningLayout);

        //我的权限
        permissionLayout = view.findViewById(R.id.permissionLayout);

        //服务电话
        callLayout = view.findViewById(R.id.callLayout);
        hintText = view.findViewById(R.id.hintText);

        //软件更新
        updateLayout = view.findViewById(R.id.updateLayout);
        // Shows the installed version name. The update check compares the numeric version code
        // instead.
        versionText = view.findViewById(R.id.versionText);
        //显示版本信息
        versionText.setText(AppInfoUtils.getVersionName(MyApplication.getAppContext()));

        //阴影类设置
        ShadowConfig.Builder shadowConfig = new ShadowConfig.Builder()
                .setColor(getResources().getColor(R.color.bar_white))
                .setShadowColor(Color.parseColor("#12000000"))
                .setRadius(DensityUtils.dp2px(context, 18))
                .setOffsetX(1)
                .setShadowRadius(DensityUtils.dp2px(context, 10))
                .setOffsetY(DensityUtils.dp2px(context, 4));

        //阴影加载
        ShadowHelper.setShadowBgForView(contentLayout,shadowConfig);

        //服务协议、关于我们、我的模板、意见反馈、常用银行卡
        agreementLayout = view.findViewById(R.id.agreementLayout);
        aboutLayout = view.findViewById(R.id.aboutLayout);
        templateLayout = view.findViewById(R.id.templateLayout);
        feedbackLayout = view.findViewById(R.id.feedbackLayout);
        debitCardLayout = view.findViewById(R.id.debitCardLayout);

        //设置点击事件
        setOnClick();

        //流碎动画设置
        flexibleLayout.setHeader(flexibleImage).setReadyListener(this::isScrolledToTop);
    }


    /**
     * Rows for templates, bank cards, permissions and user info are gated on certifyStatus. A
     * status of 0 opens the certification prompt, a status of 1 opens the screen only once
     * userData is loaded, and any other value makes the tap do nothing.
     */
    private void setOnClick() {
        //系统设置
        settingIcon.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        //用户信息
        userInfoLayout.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {

                // certifyStatus starts at 0 by default, so a tap made before the user-info
                // response arrives always shows the certification prompt.
                if(certifyStatus == 0){

                    CertifyHelper.promptCertify(getActivity());
                }else if(certifyStatus == 1){   //已实名认证
                    if(userData != null){
                        Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                        // putExtra accepts this object only because DataDTO is Serializable or
                        // Parcelable. EditInfoActivity reads it under the key "userinfo".
                        intent.putExtra("userinfo",userData);
                        startActivity(intent);
                    }
                }
            }
        });

        //服务协议
        agreementLayout.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent);
            }
        });

        //关于我们
        aboutLayout.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            }
        });

        //我的模板
        templateLayout.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {
                // Uses the same certification gate as the user-info row, but sends no extras.
                if(certifyStatus == 0){

                    CertifyHelper.promptCertify(getActivity());
                }else if(certifyStatus == 1){   //已实名认证
                    if(userData != null){
                        Intent intent = new Intent(getActivity(), MyTemplateActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        //常用银行卡
        debitCardLayout.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onSingleClick(View v) {

                if(certifyStatus == 0){

                    CertifyHelper.promptCertify(getActivity());
                }else if(certifyStatus == 1){   //已实名认证
                    if(userData != null){
                        Intent intent = new Intent(getActivity(), MyDebitCardActivity.class);
                        // Only the real name is passed to the bank-card screen, under the key
                        // "realname".
                        intent.putExtra("realname",userData.getRealName());
                        startActivity(intent);
                    }
                }
            }
        });

        //我的权限
        permissionLayout.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {

                if(certifyStatus == 0){

                    CertifyHelper.promptCertify(getActivity());
                }else if(certifyStatus == 1){   //已实名认证
                    if(userData != null){
                        // Casts the fragment's context to Activity, so the host context must be an
                        // Activity for this launch to work.
                        ActivityLauncher.from(((Activity)context)).setTarget(MyPermissionActivity.class).start();

                    }
                }

            }
        });

        //预警数据
        warningLayout.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {
                // The warning screen is not gated by certification and opens for every user.
                ActivityLauncher.from(((Activity)context)).setTarget(BusinessEarlyWarningActivity.class).start();
            }
        });

        //意见反馈
        feedbackLayout.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        //服务电话
        callLayout.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onSingleClick(View v) {
                // only is false, so the dialog's confirm button also dials
                // AppConstants.servicePhone.
                showCallDialog("400-000-0000","取消","立即拨打",false);
            }
        });

        //版本更新
        updateLayout.setOnClickListener(this::onUpdateClick);
    }

    /**
     * Marks the check as user-initiated and then runs requestVersionInfo, which either opens the
     * update dialog or shows an up-to-date toast.
     */
    private void onUpdateClick(View view) {
        manualCheck = true;
        requestVersionInfo();
    }

    /**
     * Returns true only when the scroll offset is exactly 0. For example, a scrollY of 1 already
     * blocks the header stretch.
     */
    private boolean isScrolledToTop(){
        if(scrollView.getScrollY() == 0){
            return true;
        }else{
            return false;
        }
    }

    //加载用户信息
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // GET request to the user-info endpoint, carrying the cookie saved in PrefsHelper. The
        // body is read as a raw string and wrapped in an RxJava Observable.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.USER_INFO)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        // The network call runs on an IO thread, while onNext and onError run on the main thread
        // so they can touch views.
        observable.subscribeOn(Schedulers.io())//请求在新的线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class so that clearDisposables
                        // in onDestroy stops callbacks from reaching a destroyed view.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        String json = response.body();
                        Gson gson = new Gson();
                        // Gson maps the JSON onto UserInfoDTO. A code of 1 marks success; any
                        // other code leads to a toast of the server's message.
                        UserInfoDTO dto = gson.fromJson(json, UserInfoDTO.class);
                        String msg = dto.getMessage();
                        if(dto.getCode() == 1){
                            userData = dto.getData();
                            certifyStatus = dto.getData().getCertifyStatus();
                            // The avatar is loaded with disk caching of both the original and the
                            // transformed image, and is center-cropped into the circular view.
                            Glide.with(getActivity())
                                    .load(dto.getData().getHeadIcon())
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(headImage);
                            // Certification status, platform level and avatar are written both to
                            // preferences and to the UserInfo singleton, so other screens can read
                            // them without calling this endpoint again.
                            PrefsHelper.putInt("isCertify",certifyStatus);

                            //保存平台等级信息
                            PrefsHelper.putInt("platformLevel",dto.getData().getPlatformLevel());
                            //存储用户头像信息
                            PrefsHelper.putString("headIcon",dto.getData().getHeadIcon());
                            UserInfo.getInstance().setHeadIcon(userData.getHeadIcon());
                            //保存用户自定义常用参数数据
                            UserInfo.getInstance().setIsCertify(certifyStatus);
                            UserInfo.getInstance().setPlatformLevel(dto.getData().getPlatformLevel());

                            // Display name falls back in order: a non-empty nickname, then a
                            // non-empty real name, then the account. For example, an empty
                            // nickname and a real name of "Li" shows "Li".
                            if(dto.getData().getNickname() != null && !dto.getData().getNickname().equals("")){
                                nameText.setText(dto.getData().getNickname());
                            }else if(dto.getData().getRealName() != null && !dto.getData().getRealName().equals("")){
                                nameText.setText(dto.getData().getRealName());
                            }else{
                                nameText.setText(dto.getData().getAccount());
                            }

                            //根据返回的情况设置实名认证状态
                            if(certifyStatus == 0){                 //未认证
                                // A status other than 0 or 1 leaves the badge background as it
                                // was.
                                certifyBadge.setBackgroundResource(R.mipmap.badge_unverified);
                            }else if(certifyStatus == 1){    //已认证
                                certifyBadge.setBackgroundResource(R.mipmap.badge_verified);
                            }
                        }else{
                            // Shows the server's message when the response code is not 1.
                            showToastAsync(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any request or parsing failure shows the generic network-trouble toast.
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Connects InstallUtils download events to the progress dialog, the installer and the exit
     * dialog.
     */
    private void initDownloadListener() {
        downloadListener = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                updateProgress(0f);
            }

            @Override
            public void onComplete(String path) {
                installApk(path);
            }

            @Override
            public void onLoading(long total, long current) {
                // Converts bytes to a percentage. For example, 512 of 2048 bytes gives 25.0, which
                // updates the dialog.
                float progress = current / (float) total * 100;
                // At 100 percent the dialog is dismissed instead of being updated, since
                // onComplete then hands over to installApk.
                if (progress >= 100f) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    updateProgress(progress);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed download opens the exit dialog, whose confirm button posts "exit" on
                // EventBus.
                showExitDialog("下载失败,请重启APP后再次尝试！");
            }

            @Override
            public void cancle() {
                // The library names this callback cancle; it only reports the cancellation with a
                // toast.
                ToastUtil.showLongToast(getActivity(), "下载取消");
            }
        };
    }

    @SuppressLint("CheckResult")
    private void downloadApk() {

        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtil.showLongToast(getActivity(), "apk地址不能为空！");
            return;
        }

        if (!apkUrl.contains("http")) {
            ToastUtil.showLongToast(getActivity(), "apk地址错误！");
            return;
        }

        PermissionHelper.requestPermissions((FragmentActivity) context, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                // DownloadGuard is acquired here, before the download starts, and released in
                // installApk and onDestroy.
                DownloadGuard.acquire(getActivity());

                // InstallUtils writes the file to apkSavePath and reports progress and the result
                // through downloadListener.
                InstallUtils.with(getActivity()).setApkUrl(apkUrl).setApkPath(apkSavePath).setCallBack(downloadListener).startDownload();
            }

            @Override
            public void onCancel() {

            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Serves as the update dialog's confirm callback: it keeps the dialog's ProgressBar, then runs
     * the URL checks and permission request in downloadApk.
     */
    private void startDownload(ProgressBar progressBar) {
        this.progressBar = progressBar;
        downloadApk();
    }

    /**
     * Single entry point for progress from the start, loading and install steps, all of which go
     * through the dialog.
     */
    @SuppressLint("NewApi")
    private void updateProgress(float progress) {
        showDownloadProgress(progress);
    }

    /**
     * Builds a bold, single-button message dialog, replacing any dialog already held in
     * messageDialog.
     */
    private void showExitDialog(String msg) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(context, msg, false, true, "确定");

        messageDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View v) {
                //确定
                messageDialog.dismiss();
                // Broadcasts the plain string "exit" on EventBus, not an EventMessage, after the
                // user confirms.
                EventBus.getDefault().post("exit");
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        messageDialog.boldMessage();

        messageDialog.show();
    }

    /**
     * phone is shown as the dialog message, hint and call label the two buttons, and only set to
     * true turns the right button into a plain dismiss.
     */
    private void showCallDialog(final String phone, final String hint, final String call, boolean only) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(context, phone, false, false, hint, call);
        messageDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onLeftClick(View v) {//取消
                messageDialog.dismiss();
            }

            @Override
            public void onRightClick(View v) {//呼叫
                // When only is false, the right button opens the dialer with
                // AppConstants.servicePhone, not with the phone text shown in the dialog.
                if(!only){
                    makeCall(AppConstants.servicePhone);
                }
                messageDialog.dismiss();
            }
        });

        messageDialog.show();
    }

    /**
     * Creates and shows the progress dialog on the first call, then reuses the same instance for
     * each later progress value.
     */
    private void showDownloadProgress(float progress) {
        if (progressDialog == null) {
            progressDialog = new HorizontalProgressDialog(getActivity(), R.style.CustomDialogTheme);
            progressDialog.show();
        }

        progressDialog.setProgress(progress);
    }

    /**
     * Turns a version response into the update dialog and stores its download path in apkUrl for
     * downloadApk.
     */
    private void showUpdateDialog(GVersonDTO version) {
        if (version == null || version.getData() == null) {
            return;
        }
        String name = version.getData().getVersionName();
        String ms = version.getData().getVersionDescription();
        apkUrl = version.getData().getPath();
        List<VersonDTO> listDatas = new ArrayList<>();
        List<String> msgs = new ArrayList<>();
        // The description is split on "&" into separate lines. For example, "Fix crash&Faster
        // login" becomes two entries; text without "&" stays one entry.
        if (ms.contains("&")) {
            String[] ms_group = ms.split("&");
            for (int i = 0; i < ms_group.length; i++) {
                msgs.add(ms.split("&")[i]);
            }
        } else {
            msgs.add(ms);
        }

        VersonDTO vd = new VersonDTO();
        vd.setVersonName(name);
        vd.setMsg(msgs);
        listDatas.add(vd);

        // Dismisses any earlier update dialog so that repeated taps do not stack dialogs.
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }

        // The server's update type is passed through unchanged to the dialog.
        updateDialog = new VersionUpdateDialog(getActivity(), listDatas,
                version.getData().getUpdateType(), R.style.CustomDialogTheme);
        updateDialog.setDownloadUrl(msgs.get(0));
        // Confirming in the dialog calls startDownload with the dialog's ProgressBar.
        updateDialog.setYesOnclickListener(this::startDownload);
        updateDialog.show();
    }

    //处理版本更新信息(手动更新)
    private void handleVersionResult(GVersonDTO version) {
        // Reached from requestVersionInfo only after a response code of 1. A missing data block
        // ends the check with no message.
        if (version == null || version.getData() == null) {
            return;
        }
        versionDto = version;
        int now = AppInfoUtils.getVersionCode(getActivity());
        // Compares the installed version code with the server version number. For example, 12
        // against 13 opens the update dialog, while 13 against 13 shows the up-to-date toast.
        if (now < version.getData().getVersionNo()) {   //有新版本
            showUpdateDialog(version);
        } else {
            ToastUtil.showLongToast(MyApplication.getAppContext(), "当前已是最新版本!");
        }
    }

    /**
     * Startup counterpart of handleVersionResult: it uses the same comparison but only toggles the
     * badge and needUpdate, with no dialog.
     */
    private void showUpdateBadge(GVersonDTO version) {
        if (version == null || version.getData() == null) {
            return;
        }

        versionDto = version;
        int now = AppInfoUtils.getVersionCode(getActivity());
        // For example, installed 12 against server 13 shows the badge; an equal or higher
        // installed code hides it.
        if (now < version.getData().getVersionNo()) {//有新版本
            needUpdate = true;
            updateBadge.setVisibility(View.VISIBLE);
        } else {
            needUpdate = false;
            updateBadge.setVisibility(View.GONE);
        }
    }

    //请求服务器更新信息(手动检查更新结果)
    @SuppressLint("CheckResult")
    private void requestVersionInfo() {
        // Same request as checkVersion: os is sent as 0, along with the saved cookie.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.VERSION_CHECK)
                .params("os", 0)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())//请求在新的线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        String json = response.body();
                        GVersonDTO version = JSON.parseObject(json, GVersonDTO.class);
                        // A code of 1 goes to handleVersionResult; otherwise the server's message
                        // is always shown, because this check is user-initiated.
                        if (version.getCode() == 1) {
                            handleVersionResult(version);
                        } else {
                            ToastUtil.showLongToast(getActivity(), version.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged here, so a failed manual check shows no
                        // toast.
                        e.printStackTrace();
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //检查版本更新(用于首次加载判断是否有版本更新,判定提示更新气泡)
    @SuppressLint("CheckResult")
    private void checkVersion() {
        // Runs once from initViews so the update badge reflects the server version without any
        // tap.
        Observable<Response<String>> observable = OkGo.<String>get(ApiUrls.VERSION_CHECK)
                .params("os", 0)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        observable.subscribeOn(Schedulers.io())//请求在新的线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);

                        String json = response.body();
                        GVersonDTO version = JSON.parseObject(json, GVersonDTO.class);
                        if (version.getCode() == 1) {
                            showUpdateBadge(version);
                        } else {
                            // Skips the toast when the message is contained in the fixed "no newer
                            // version" text and no manual check has happened. Every other
                            // non-success message is shown.
                            if (("没有最新版本").contains(version.getMessage())
                                    && !manualCheck) {
                                // Do not toast.
                            } else {
                                ToastUtil.showLongToast(getActivity(), version.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hands the downloaded file at path to the system installer through InstallUtils and reports
     * the outcome with a toast or the exit dialog.
     */
    private void installApk(String path) {

        // installApk.
        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.showLongToast(getActivity(), "正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                showExitDialog("安装失败,请重启APP后再次尝试！");
            }
        });

        // Pushes the dialog to 100 and releases the guard that was acquired before the download,
        // right after installation is requested.
        updateProgress(100f);
        DownloadGuard.release();
    }

    /**
     * Delivered on the main thread, so reloading can update views directly; only the "updateUser"
     * type triggers a reload, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage msg) {
        switch (msg.getType()) {
            case "updateUser":
                loadUserInfo();
                break;
            
            default:
                break;
        }
    }

    //拨打电话
    public void makeCall(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * Undoes what initViews and the download set up: the EventBus registration, the pending
     * request subscriptions and the download guard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        clearDisposables();
        DownloadGuard.release();
    }

    @Override
    public void onResume() {
        // Does no extra work on resume; fresh user data arrives only through the updateUser event.
        super.onResume();
    }

}
