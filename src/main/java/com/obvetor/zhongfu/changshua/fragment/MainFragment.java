/*
 * Runs the home screen: it loads and shows a carousel, the two newest messages, an unread-notice
 * badge, a red-dot flag and monthly summary figures, and it drives the app update and notice
 * popups. initData starts every load; the direct OkGo requests render their own responses, while
 * the public checkVersion, showNotice, showCarousel and showSummary methods take the DTOs from the
 * presenter's loads. Version checking is a chain: while needsVersionCheck is true, each onResume
 * requests the version; checkVersion then shows the update dialog or moves on to notices, and
 * declining the update also moves on to notices. Accepting the update runs downloadApk, which
 * downloads through downloadListener into apkPath, shows progress in progressDialog and then
 * installs. Every request's Disposable goes through addDisposable so that onDestroy can release
 * it, and the EventBus registration made in initData is undone in onDestroyView.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.maning.updatelibrary.InstallUtils;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryMangerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.ManagementAnalysisActivity;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.activity.material.PromotionMaterNewActivity;
import com.obvetor.zhongfu.changshua.activity.msgcenter.MessageCenterActivity;
import com.obvetor.zhongfu.changshua.activity.msgcenter.MessageCenterDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.BasicDataActivity;
import com.obvetor.zhongfu.changshua.activity.other.BusinessActivity;
import com.obvetor.zhongfu.changshua.activity.other.DevelopingActivity;
import com.obvetor.zhongfu.changshua.activity.other.EquipmentManagementActivity;
import com.obvetor.zhongfu.changshua.activity.other.FAQActivity;
import com.obvetor.zhongfu.changshua.activity.other.FocusonPublicActivity;
import com.obvetor.zhongfu.changshua.activity.other.HomeH5Activity;
import com.obvetor.zhongfu.changshua.activity.other.ShareActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessActivity;
import com.obvetor.zhongfu.changshua.activity.summary.ResultsSummaryActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper;
import com.obvetor.zhongfu.changshua.listener.PermissionCallback;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.HorizontalProgressDialog;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.dialog.NoticeDialog;
import com.obvetor.zhongfu.changshua.dialog.VersionUpdateDialog;
import com.obvetor.zhongfu.changshua.dto.BaseDTO;
import com.obvetor.zhongfu.changshua.dto.CarouselDTO;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.GNoticeDTO;
import com.obvetor.zhongfu.changshua.dto.GVersonDTO;
import com.obvetor.zhongfu.changshua.dto.MessageCentreDTO;
import com.obvetor.zhongfu.changshua.dto.NoticeDTO;
import com.obvetor.zhongfu.changshua.dto.NoticeNumDto;
import com.obvetor.zhongfu.changshua.dto.OutLoginDTO;
import com.obvetor.zhongfu.changshua.dto.SubmitCardDTO;
import com.obvetor.zhongfu.changshua.dto.SummaryDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.dto.VersonDTO;
import com.obvetor.zhongfu.changshua.fragment.presenter.MainPresenter;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.push.PushHelper;
import com.obvetor.zhongfu.changshua.util.AgreementStore;
import com.obvetor.zhongfu.changshua.util.AppInfoUtils;
import com.obvetor.zhongfu.changshua.util.AuthUtils;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.InstallHelper;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.util.StorageUtil;
import com.obvetor.zhongfu.changshua.util.ThemeStatusUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.R;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.PostRequest;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.zhpan.bannerview.utils.BannerUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main home screen fragment: banner, announcements, menu grid and summary cards.
 */
public class MainFragment extends BaseFragment<MainPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @BindView(R.id.banner)
    BannerViewPager banner;

    @Override
    protected void lazyLoad() {

    }

    /**
     * The steps run in a fixed order: push setup first, then apkPath, which downloadApk needs,
     * then fonts on the bound TextViews, and only then the loads and the scroll wiring that use
     * the bound views. The loading indicator shown here is dismissed only by hideLoading or by a
     * request's error path.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initPush();
        // context is cast straight to Activity here and in every launcher call below, so the
        // fragment must be hosted by an Activity.
        StatusBarUtil2.setStatusBarStyle((Activity) context, false, true);
        // Registration lets eventMessage receive posts on the main thread; onDestroyView removes
        // it.
        EventBus.getDefault().register(this);
        //apk的保存地址
        apkPath= StorageUtil.getStoragePath(context)+"/zfAndroid.apk";
        // Typeface.createFromAsset throws a RuntimeException if the font asset cannot be found.
        // The same typeface is shared by the three summary figures.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        mTvMonthtrans.setTypeface(typeface);
        mTvNewmonth.setTypeface(typeface);
        mTvAllmerchant.setTypeface(typeface);
        showLoading();
        // The copartner id is requested only while the cached user has no id, so a user who is
        // already loaded skips this call.
        if (TextUtils.isEmpty(UserInfo.getInstance().getId())){
            getPresenter().loadCopartnerId();
        }
        fetchCarousel();

        initScroll();
        initDownloadListener();
        fetchSummary();
        loadMessages();
        loadNoticeNum();
        applyTheme();
        loadRedDot();
    }

    /**
     * Takes one of two paths depending on the stored agreement flag. If agreement was already
     * given, push is started and the current registration id is sent at once. Otherwise the flag
     * is set, push is initialised and registered, and the token is sent only when registration
     * succeeds.
     */
    private void initPush() {

        if (isPushEnabled()){
            PushAgent.getInstance(getActivity()).onAppStart();
            pushToken = PushAgent.getInstance(getActivity()).getRegistrationId();
            Logger.debug("*************************"+pushToken);
            submitDeviceToken(pushToken);
        }else{
            // Storing the flag as true means every later call takes the first branch and skips
            // initialisation and registration.
            AgreementStore.getInstance(getActivity().getApplicationContext()).setAgreed(true);
            PushHelper.init(getActivity().getApplicationContext());
            PushAgent.getInstance(getActivity().getApplicationContext()).register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    // The success callback moves to the UI thread before it submits the token.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitDeviceToken(deviceToken);
                        }
                    });
                }
                @Override
                public void onFailure(String s, String s1) {
                    // On failure the code and message are only logged, so no token reaches the
                    // server on this run.
                    Log.d("MainActivity", "code:" + s + " msg:" + s1);
                }
            });
        }

    }


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }


    /**
     * One handler serves the whole menu grid. Lint's non-constant resource id warning is
     * suppressed because R ids are used as switch labels.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.home_accessory, R.id.basic_data_entry, R.id.business_entry, R.id.tool_management, R.id.management_analysis, R.id.shareInvitationLin, R.id.ly_operationguide, R.id.ly_activitymaterial,
            R.id.attentionLin, R.id.results_summary, R.id.message_center, R.id.to_do_business, R.id.developing_entry})
    public void onClick(View view) {

        // Clicks that ClickThrottle reports as too fast are dropped before any check runs, which
        // stops double launches.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.home_accessory: {
                // Four entries (accessory, basic data, tool management, business) pass through
                // AuthUtils.checkAuth and return without navigating when it fails. The other
                // entries open their screens with no check.
                if (!AuthUtils.checkAuth(getActivity())) {
                    return;
                }
                ActivityLauncher.from((Activity) context).setTarget(AccessoryMangerActivity.class).start();
                break;
            }
            case R.id.basic_data_entry: {
                if (!AuthUtils.checkAuth(getActivity())) {
                    return;
                }
                ActivityLauncher.from((Activity) context).setTarget(BasicDataActivity.class).start();
                break;
            }
            case R.id.ly_operationguide: {
                ActivityLauncher.from((Activity) context).setTarget(FAQActivity.class).start();
                break;
            }
            case R.id.ly_activitymaterial: {
                ActivityLauncher.from((Activity) context).setTarget(PromotionMaterNewActivity.class).start();
                break;
            }
            case R.id.tool_management: {
                if (!AuthUtils.checkAuth(getActivity())) {
                    return;
                }
                ActivityLauncher.from((Activity) context).setTarget(EquipmentManagementActivity.class).start();
                break;
            }
            case R.id.business_entry: {
                if (!AuthUtils.checkAuth(getActivity())) {
                    return;
                }
                ActivityLauncher.from((Activity) context).setTarget(BusinessActivity.class).start();
                break;
            }
            case R.id.management_analysis: {
                ActivityLauncher.from((Activity) context).setTarget(ManagementAnalysisActivity.class).start();
                break;
            }
            case R.id.message_center: {
                ActivityLauncher.from((Activity) context).setTarget(MessageCenterActivity.class).start();
                break;
            }

            case R.id.to_do_business: {
                ActivityLauncher.from((Activity) context).setTarget(ToDoBusinessActivity.class).start();

                break;
            }
            case R.id.attentionLin:
                ActivityLauncher.from((Activity) context).setTarget(FocusonPublicActivity.class).start();
                break;
            case R.id.results_summary:
            {
                // The flag is set before the screen opens, so the onResume that follows the return
                // from the summary screen reloads the figures.
                needsSummaryRefresh = true;
                ActivityLauncher.from((Activity) context).setTarget(ResultsSummaryActivity.class).start();
                break;
            }

            case R.id.shareInvitationLin:
                ActivityLauncher.from((Activity) context).setTarget(ShareActivity.class).start();
                break;
            case R.id.developing_entry:
                ActivityLauncher.from((Activity) context).setTarget(DevelopingActivity.class).start();
                break;
            default:
                break;
        }
    }


    /**
     * InstallHelper is stopped so that no install preparation outlives the fragment. disposeAll
     * then cancels every request that registered through addDisposable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        InstallHelper.stop();
        //释放请求
        disposeAll();
    }


    /**
     * The static noticeNum goes back to 0 when the view is torn down, so other readers do not see
     * a stale count. Unregistering here matches the register call in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        noticeNum = 0;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The version request repeats on each resume while needsVersionCheck is true, but it is
     * skipped while a download progress dialog is showing, so no new prompt appears in the middle
     * of a download. The red dot is reloaded on every resume, and the summary only when flagged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsVersionCheck) {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            requestVersion();

        }
        if (needsSummaryRefresh){
            fetchSummary();
        }
        loadRedDot();

    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Static, so the count is shared by all instances. It holds the last unread count that
     * loadNoticeNum parsed and is reset in onDestroyView.
     */
    public static int noticeNum = 0;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.message2)
    TextView message2;
    @BindView(R.id.messageTime)
    TextView messageTime;
    @BindView(R.id.message2Time)
    TextView message2Time;
    /**
     * The three summary figures below use the bundled typeface set in initData and get their text
     * in showSummary.
     */
    @BindView(R.id.mTvMonthtrans)
    TextView mTvMonthtrans;
    @BindView(R.id.mTvNewmonth)
    TextView mTvNewmonth;
    @BindView(R.id.mTvAllmerchant)
    TextView mTvAllmerchant;
    @BindView(R.id.text)
    TextView text;
    /**
     * Unread-count badge; loadNoticeNum hides it at zero and caps its text at 99+.
     */
    @BindView(R.id.messageNum)
    TextView messageNum;
    @BindView(R.id.attentionLin)
    ImageView attentionLin;
    @BindView(R.id.shareInvitationLin)
    ImageView shareInvitationLin;
    /**
     * Swipe refresh is enabled only while the scroll view is at the top, and the spinner is
     * stopped only by stopRefresh.
     */
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.nestScroview)
    NestedScrollView nestScroview;
    /**
     * Title bar overlay: scrolling sets its alpha and applyTheme sets its background colour.
     */
    @BindView(R.id.rootView2)
    RelativeLayout rootView;
    /**
     * Red-dot indicator, shown only while the red-dot endpoint returns a count above zero.
     */
    @BindView(R.id.xiaohongdian)
    LinearLayout xiaohongdian;
    @BindView(R.id.ly_operationguide)
    ImageView ly_operationguide;
    @BindView(R.id.ly_activitymaterial)
    ImageView ly_activitymaterial;
    @BindView(R.id.menuLin)
    LinearLayout menuLin;
    @BindView(R.id.themImg1)
    ImageView themImg1;
    @BindView(R.id.themImg2)
    ImageView themImg2;
    @BindView(R.id.themImg3)
    ImageView themImg3;
    @BindView(R.id.themImg4)
    ImageView themImg4;
    @BindView(R.id.themImg5)
    ImageView themImg5;


    /**
     * Built by showNotice; the dialog's confirm callback reads it by position, so its order must
     * match the order the dialog was given.
     */
    private List<NoticeDTO> notices = null;
    /** Notice popup dialog. */
    private NoticeDialog noticeDialog = null;
    /** App update dialog. */
    private VersionUpdateDialog versionDialog = null;
    /** Update download progress dialog. */
    private HorizontalProgressDialog progressDialog = null;
    /** APK download URL returned by version API. */
    private String downloadUrl = "";
    /** Local APK target path. */
    public String apkPath = "";
    /**
     * Created in initDownloadListener during initData; downloadApk hands it to InstallUtils, so it
     * must exist before any download starts.
     */
    private InstallUtils.DownloadCallBack downloadListener;
    String pushToken;
    /**
     * Set by the CarouselAdapter constructor and read by the banner item click handler, so it
     * always holds the DTO of the most recently built adapter.
     */
    private CarouselDTO carouselDto;
    /**
     * Only one exit dialog is kept; showExitDialog dismisses the previous one before it creates
     * another.
     */
    private MessageDialog messageDialog;

    /**
     * Reused list: showCarousel clears it and refills it with picture URLs in the same order as
     * the DTO entries, so a banner position also indexes carouselDto.
     */
    private List<String> carouselUrls = new ArrayList<>();
    // 滑动控制
    private float scrollThreshold = 1.0f;
    /**
     * Starts true so that the first onResume checks for updates. It becomes false when there is no
     * version data, when the update type is not 2, or when showNotice runs; type 2 keeps it true,
     * so the check repeats on every resume.
     */
    private boolean needsVersionCheck = true;

    /** Whether summary statistics should be refreshed on resume. */
    boolean needsSummaryRefresh = false;


    /**
     * Hands the downloaded file to InstallUtils. An install failure shows the exit dialog, and a
     * success shows a toast. The progress update to 100 and InstallHelper.stop run right after
     * installAPK returns, not inside its callbacks.
     */
    private void installApk(String path) {
        InstallUtils.installAPK((Activity) context, path, new InstallUtils.InstallCallBack() {

            @Override
            public void onFail(Exception e) {
                showExitDialog("安装失败,请重启APP后再次尝试！");
            }

            @Override
            public void onSuccess() {
                ToastUtil.showLongToast(context, "正在安装程序");
            }
        });
        updateDownloadProgress(100.0f);
        InstallHelper.stop();
    }

    /**
     * The dialog has only an active right button. Pressing it posts the String "exit" on EventBus;
     * this fragment's own subscriber takes EventMessage, so that post is meant for String
     * subscribers elsewhere.
     */
    private void showExitDialog(String text) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new MessageDialog(context, text, false, true, "确定");
        messageDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View v) {
                messageDialog.dismiss();
                EventBus.getDefault().post("exit");
            }

            @Override
            public void onLeftClick(View v) {
            }
        });
        messageDialog.initView();
        messageDialog.show();
    }

    /**
     * The dialog is created and shown lazily on the first progress update; later calls only change
     * its value, since the field is never cleared here.
     */
    private void showProgressDialog(float progress) {
        if (progressDialog == null) {
            progressDialog = new HorizontalProgressDialog(getActivity(), R.style.CustomDialogTheme);
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
    }

    /**
     * Builds one VersonDTO whose message lines come from splitting the description on '&'. For
     * example, "Fix login&Faster load" becomes two lines, and its first line becomes the dialog
     * content. Null data skips the dialog and stops further version checks.
     */
    private void showVersionDialog(GVersonDTO gVersonDTO) {
        if (gVersonDTO != null && gVersonDTO.getData() != null) {
            // Example: updateType 2 keeps the flag true, so dismissing the dialog and returning to
            // the screen prompts again; any other type stops the checks for this fragment.
            needsVersionCheck = gVersonDTO.getData().getUpdateType() == 2;

            String versionNo = gVersonDTO.getData().getVersionName();
            String versionDescription = gVersonDTO.getData().getVersionDescription();
            // 下载地址
            downloadUrl = gVersonDTO.getData().getPath();
            List<VersonDTO> dtoList = new ArrayList<>();
            VersonDTO dto = null;
            List<String> strList = new ArrayList<>();
            // String.split drops trailing empty pieces, so "A&" yields only ["A"], while "A&&B"
            // keeps an empty middle line.
            if (versionDescription.contains("&")) {
                for (int i = 0; i < versionDescription.split("&").length; i++) {
                    strList.add(versionDescription.split("&")[i]);
                }
            } else {
                strList.add(versionDescription);
            }

            dto = new VersonDTO();
            dto.setVersonName(versionNo);
            dto.setMsg(strList);
            dtoList.add(dto);
            // Any earlier update dialog is closed first so that repeated resumes do not stack
            // dialogs.
            if (versionDialog != null) {
                versionDialog.dismiss();
                versionDialog = null;
            }

            versionDialog = new VersionUpdateDialog(getActivity(), dtoList, gVersonDTO.getData().getUpdateType(), R.style.CustomDialogTheme);
            versionDialog.setContent(strList.get(0));
            // Yes starts downloadApk, and No goes on to the notice popup through fetchNotice.
            versionDialog.setYesOnclickListener(progressBar -> onVersionYes(progressBar));
            versionDialog.setNoOnclickListener(() -> onVersionNo());
            versionDialog.show();
        } else {
            needsVersionCheck = false;
        }
    }

    private void requestVersion() {
        //获取版本信息
        getPresenter().loadVersion();
    }

    /**
     * Rejects an empty URL or one without the substring "http", which both http and https satisfy.
     * A stale file at apkPath is deleted first. Storage permissions are requested, and the
     * download starts only in onGranted; a permanent denial shows a settings hint, and a plain
     * denial does nothing.
     */
    @SuppressLint("CheckResult")
    private void downloadApk() {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.showLongToast(context, "apk地址不能为空！");
            return;
        }
        if (!downloadUrl.contains("http")) {
            ToastUtil.showLongToast(context, "apk地址错误！");
            return;
        }
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }
        //申请权限
        PermissionHelper.requestPermissions( (FragmentActivity) context, new PermissionCallback() {
                    @Override
                    public void onNeverAskAgain() {
                        showTipDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onGranted() {
                        // InstallHelper is prepared before the download so that installApk and
                        // onDestroy can stop it later.
                        InstallHelper.prepareInstall(context);
                        //请求更新
                        InstallUtils.with(context)
                                //下载地址
                                .setApkUrl(downloadUrl)
                                //文件路径
                                .setApkPath(apkPath)
                                //下载监听
                                .setCallBack(downloadListener)
                                //开始下载
                                .startDownload();
                    }

                    @Override
                    public void onDenied() {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        );

    }


    /**
     * Fetches page 1 with a page size of 2, which gives the two newest message rows for the home
     * cards; the session cookie from PrefsHelper goes in as a header.
     */
    private void loadMessages() {
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.MESSAGE_LIST)
                .params("pageNum", 1)).params("pageSize", 2))
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets disposeAll in onDestroy cancel the
                        // request if the fragment goes away before it completes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestError(response);
                        MessageCentreDTO messageCentreDTO = JSON.parseObject(response.body(), MessageCentreDTO.class);
                        // Code 1 means success. Row 0 fills the first card and row 1 the second.
                        // When fewer rows come back, the unfilled card keeps its earlier text.
                        if (messageCentreDTO.getCode() == 1) {

                            for (int i = 0; i < messageCentreDTO.getData().getRows().size(); i++) {
                                MessageCentreDTO.DataDTO.RowsDTO rowsDTO = messageCentreDTO.getData().getRows().get(i);
                                if (i == 0) {
                                    message.setText(rowsDTO.getTitle());
                                    // The creation time is shown as a relative "time ago" string
                                    // from DateUtils.
                                    messageTime.setText(com.obvetor.zhongfu.changshua.util.DateUtils.getTimeAgo(rowsDTO.getCreateTime()));
                                } else if (i == 1) {
                                    message2.setText(rowsDTO.getTitle());
                                    message2Time.setText(com.obvetor.zhongfu.changshua.util.DateUtils.getTimeAgo(rowsDTO.getCreateTime()));
                                }
                            }
                        }
                    }

                    // A network error dismisses the loading started in initData, shows the
                    // poor-network toast and calls onRequestSuccess with null; the other direct
                    // requests handle errors the same way.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //隐藏loading
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the unread notice count into the static noticeNum and the badge; EventBus
     * "flashNotice" events also trigger it.
     */
    private void loadNoticeNum() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.NOTICE_COUNT)
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                        onRequestError(response);
                        NoticeNumDto dto = JSON.parseObject(response.body(), NoticeNumDto.class);
                        if (dto.getCode() == 1) {
                            noticeNum = dto.getData();
                            if (dto.getData() == 0) {
                                messageNum.setVisibility(View.GONE);
                            } else {
                                messageNum.setVisibility(View.VISIBLE);
                                // Example: a count of 7 shows "7", and 150 shows "99+".
                                messageNum.setText(dto.getData() > 99 ? "99+" : dto.getData() + "");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //隐藏loading
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void fetchNotice() {
        getPresenter().loadNotice();
    }

    /**
     * Posts the push token as JSON with deviceType 2 and the session cookie. Only a non-1 code
     * surfaces anything, as a toast of the server message.
     */
    private void submitDeviceToken(String deviceToken) {
        JSONObject object = new JSONObject();
        object.put("deviceToken", deviceToken);
        object.put("deviceType", 2);

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.DEVICE_TOKEN)
                .upJson(object.toJSONString())).headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                        onRequestError(response);
                        Gson gson = new Gson();
                        SubmitCardDTO submitCardDTO = gson.fromJson(response.body(), SubmitCardDTO.class);
                        if (submitCardDTO.getCode() != 1) {
                            showToast(submitCardDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the red dot when the server returns code 1 with data above 0 and hides it for 0 or
     * less; any other code shows the server message as a toast.
     */
    private void loadRedDot() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.RED_DOT)
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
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
                        onRequestError(response);
                        Gson gson = new Gson();

                        BaseDTO baseDTO = JSON.parseObject(response.body(), BaseDTO.class);
                        if (baseDTO.getCode() == 1) {
                            if (baseDTO.getData() > 0) {
                                xiaohongdian.setVisibility(View.VISIBLE);
                            } else {
                                xiaohongdian.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(baseDTO.getMessage());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        e.printStackTrace();
                        //隐藏loading
                        dismissLoading();

                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Reads the same agreement flag that initPush sets in its second branch.
     */
    private boolean isPushEnabled() {
        return AgreementStore.getInstance(getActivity()).isAgreed();
    }

    private void fetchCarousel() {
        getPresenter().loadCarousel();
    }

    /**
     * Inner, non-static adapter for the banner; its constructor writes the DTO into the fragment's
     * carouselDto field instead of holding it itself.
     */
    public class CarouselAdapter extends BaseBannerAdapter<String> {
        public CarouselAdapter(MainFragment mainFragment, CarouselDTO carouselDTO) {
            mainFragment.carouselDto = carouselDTO;
        }

        @Override
        protected void bindData(BaseViewHolder holder, String data, final int position, int size) {
            // Glide loads the picture URL into the item image, and one banner placeholder colour
            // covers the loading, error and null-URL cases.
            ImageView imageView = (ImageView) holder.findViewById(R.id.img);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView)
                    .load(data)
                    .error(R.color.banner_placeholder))
                    .placeholder(R.color.banner_placeholder))
                    .fallback(R.color.banner_placeholder))
                    .into(imageView);

            // Item clicks are debounced. A null or empty link does nothing; otherwise
            // HomeH5Activity opens with the entry's theme as title and its link as url. position
            // indexes carouselDto, which lines up because carouselUrls was filled in the same
            // order.
            holder.itemView.setOnClickListener(new ClickHelper.DebouncedClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (carouselDto.getData().get(position).getLinkUrl() == null || carouselDto.getData().get(position).getLinkUrl().equals("")) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), HomeH5Activity.class);
                    intent.putExtra("title", carouselDto.getData().get(position).getActivityTheme());
                    intent.putExtra("url", carouselDto.getData().get(position).getLinkUrl());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getLayoutId(int itemType) {
            return R.layout.item_carousel;
        }
    }

    /**
     * Ties the download callbacks to the progress dialog and the install step: start sets 0,
     * loading updates the percentage, completion installs from the reported path, cancel shows a
     * toast, and failure shows the exit dialog.
     */
    private void initDownloadListener() {
        downloadListener=new InstallUtils.DownloadCallBack() {
            @Override
            public void onFail(Exception e) {
                showExitDialog("下载失败,请重启APP后再次尝试！");
            }

            @Override
            public void onComplete(String path) {
                installApk(path);
            }

            @Override
            public void cancle() {
                ToastUtil.showLongToast(context, "下载取消");
            }

            @Override
            public void onLoading(long total_progress, long current_progress) {
                // Percentage from the byte counts; for example, 512 of 2048 bytes gives 25.0. The
                // division is in float, so a total of 0 does not throw.
                float progress = (current_progress * 1.0f / total_progress) * 100.0f;
                // At 100 percent the dialog is dismissed instead of updated; installApk then sets
                // the value to 100 on the same dialog object.
                if (progress >= 100.0f) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    updateDownloadProgress(progress);
                }
            }

            @Override
            public void onStart() {
                updateDownloadProgress(0.0f);
            }
        };
    }
    private void onVersionYes(ProgressBar progressBar) {
        //开始下载apk
        downloadApk();
    }

    private void onVersionNo() {
        //关闭版本更新后再更新公告，显示公告
        fetchNotice();
    }
    /**
     * The fade distance is 250dp minus 133dp in pixels; on a density-2 screen that is 500 − 266 =
     * 234 px. The cast selects the View-level scroll listener type for the lambda.
     */
    private void initScroll() {
        scrollThreshold = (float) DensityUtils.dp2px(context, 250.0f) - (float) DensityUtils.dp2px(context, 133.0f);
        nestScroview.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        refreshLayout.setColorSchemeResources(
                R.color.theme_blue,
                R.color.bar_white);
        refreshLayout.setOnRefreshListener(this::refreshAll);

        // A ViewTreeObserver listener runs on every scroll change and keeps swipe refresh enabled
        // only at the very top, so a downward drag in the middle of the page scrolls instead of
        // refreshing.
        nestScroview.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);
    }

    /**
     * Fades in the title bar as the page scrolls. At scrollY of 5 or less it is fully transparent;
     * otherwise alpha is scrollY / scrollThreshold + 0.05, so with a threshold of 234, a scroll of
     * 117 gives 0.55.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY <= 5) {
            rootView.setAlpha(0.0f);
        } else {
            rootView.setAlpha(((float) scrollY / scrollThreshold) + 0.05f);
        }
    }

    /**
     * Pull-to-refresh reloads every home section except the version, notice and theme; the spinner
     * keeps running until stopRefresh is called.
     */
    private void refreshAll() {
        fetchCarousel();
        fetchSummary();
        loadMessages();
        loadNoticeNum();
        loadRedDot();
    }

    private void updateRefreshEnabled() {
        refreshLayout.setEnabled(nestScroview.getScrollY() == 0);
    }
    @SuppressLint("NewApi")
    private void updateDownloadProgress(float progress) {
        showProgressDialog(progress);
    }
    /**
     * Picks the alternate red background when ThemeStatusUtil reports the alternate theme and dark
     * blue otherwise; "reflashThem" events reapply it.
     */
    @SuppressLint("ResourceType")
    public void applyTheme() {
        rootView.setBackgroundColor(ThemeStatusUtil.isThemeStatus()?  getResources().getColor(R.color.alternate_theme_red):getResources().getColor(R.color.theme_dark_blue));
    }

    /**
     * Clears needsVersionCheck before anything else, even when there are no notices, which ends
     * the resume-time version checks. With data, each DataBean becomes a NoticeDTO in order, any
     * open notice dialog is replaced, and the first notice's message becomes the content.
     */
    public void showNotice(GNoticeDTO gNoticeDTO) {
        needsVersionCheck = false;
        if (gNoticeDTO.getData() != null && gNoticeDTO.getData().size() != 0) {
            notices = new ArrayList<>();
            for (int i = 0; i < gNoticeDTO.getData().size(); i++) {
                GNoticeDTO.DataBean dataBean = gNoticeDTO.getData().get(i);
                notices.add(new NoticeDTO(dataBean.getPopDetail(), dataBean.getId(), dataBean.getTitle(),dataBean.getId(),dataBean.getDetail()));
            }
            if (noticeDialog != null) {
                noticeDialog.dismiss();
                noticeDialog = null;
            }

            noticeDialog = new NoticeDialog(getActivity(), notices, R.style.CustomDialogTheme);
            noticeDialog.setContent(notices.get(0).getMsg());

            noticeDialog.setNoOnclickListener(new NoticeDialog.NoticeClickListener() {

                @Override
                public void onClose() {
                    noticeDialog.dismiss();
                }

                // pos indexes notices, and the chosen notice's id, title and details go to the
                // detail screen before the dialog closes.
                @Override
                public void onConfirm(View v, int pos) {
                    ActivityLauncher.from((Activity) context)
                            .putExtra("id", notices.get(pos).getId())
                            .putExtra("title", notices.get(pos).getTitle())
                            .putExtra("details", notices.get(pos).getDetails())
                            .setTarget(MessageCenterDetailsActivity.class)
                            .start();
                    noticeDialog.dismiss();
                }

            });
            noticeDialog.show();
        }
    }

    /**
     * Compares the installed versionCode with the server's versionNo; for example, local 12
     * against server 13 shows the update dialog, while 13 against 13 goes straight to notices.
     * Missing data also goes to notices and stops further checks, so notices appear only after the
     * update step is settled.
     */
    public void checkVersion(GVersonDTO gVersonDTO) {
        if (gVersonDTO == null || gVersonDTO.getData() == null) {
            needsVersionCheck = false;
            fetchNotice();
        } else {
            int versionCode = AppInfoUtils.getVersionCode(getActivity());
            if (versionCode < gVersonDTO.getData().getVersionNo()) {
                showVersionDialog(gVersonDTO);
            } else {
                fetchNotice();
            }
        }
    }

    /**
     * The banner is rebuilt only when the DTO has entries: a 1000 ms scroll duration, a 4000 ms
     * interval, tied to this fragment's lifecycle, and a fresh adapter that also updates
     * carouselDto. Null or empty data clears the URL list but leaves the banner untouched.
     */
    public void showCarousel(CarouselDTO carousel) {
        carouselUrls.clear();
        if (carousel.getData() != null && carousel.getData().size() != 0) {
            for (int i = 0; i < carousel.getData().size(); i++) {
                carouselUrls.add(carousel.getData().get(i).getPictureUrl());
            }
            banner.setIndicatorSliderGap(BannerUtils.dp2px(4))
                    .setScrollDuration(1000)
                    .setInterval(4000)
                    .setLifecycleRegistry(getLifecycle())
                    .setIndicatorGravity(0)
                    .setAdapter(new MainFragment.CarouselAdapter(this, carousel)).create();
            // Indicator styling: a 4dp gap and height, slider widths of 4dp and 10dp, dim and
            // bright white colours, and a 55dp bottom margin. refreshData then hands the collected
            // URLs to the banner.
            banner.setIndicatorStyle(4)
                .setIndicatorMargin(0, 0, 0, DensityUtils.dp2px(context, 55))
                .setIndicatorSliderGap(BannerUtils.dp2px(4))
                .setIndicatorSlideMode(4)
                .setIndicatorHeight(DensityUtils.dp2px(context, 4))
                .setIndicatorSliderColor(getActivity().getResources().getColor(R.color.indicator_white_dim), getActivity().getResources().getColor(R.color.bar_white))
                .setIndicatorSliderWidth(DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 10))
                .refreshData(carouselUrls);

        }
    }

    /**
     * Delivered on the main thread. "flashNotice" reloads the unread count, "reflashThem"
     * reapplies the theme colour, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage event) {
        if (event.getType().equals("flashNotice")) {
            loadNoticeNum();
        } else if (event.getType().equals("reflashThem")) {
            applyTheme();
        }
    }

    /**
     * Posts an empty JSON body with the session cookie. The loading indicator appears when the
     * request is subscribed and is dismissed in onComplete or onError.
     */
    public void logout() {
        JSONObject jsonObject = new JSONObject();
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.LOGOUT)
                .upJson(jsonObject.toJSONString())).headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                        MainFragment.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestError(response);
                        Gson gson = new Gson();
                        OutLoginDTO outLoginDTO = gson.fromJson(response.body(), OutLoginDTO.class);
                        if (outLoginDTO.getCode() == 1) {
                            //清除登陆信息
                            PrefsHelper.clear();
                            // After clearing, the login screen opens only if cookie, lastLoginTime
                            // and BrowseTag all read back as empty strings. It starts in a new
                            // task with the old one cleared, and the host activity finishes.
                            if (PrefsHelper.getString("cookie").equals("") && PrefsHelper.getString("lastLoginTime").equals("") && PrefsHelper.getString("BrowseTag").equals("")) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            showToast(outLoginDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        //隐藏loading
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);

    }


    private void fetchSummary() {
        getPresenter().loadSummary();
    }

    /**
     * Null DTO or data leaves the figures unchanged. The amount goes through
     * MoneyUtils.formatAmount, and the two counts become text by concatenation.
     */
    public void showSummary(SummaryDTO dto) {
        if (dto != null && dto.getData() != null) {
            mTvMonthtrans.setText(MoneyUtils.formatAmount(dto.getData().getToMonthTransAmount()));
            mTvNewmonth.setText(dto.getData().getToMonthMerNum() + "");
            mTvAllmerchant.setText(dto.getData().getTotalMonthSnNum() + "");
        }
    }
}
