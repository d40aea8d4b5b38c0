/*
 * Decides where a cold start goes. An instance that is not the root of its task finishes at once.
 * On a first launch (the SPUtils flag is absent or true), all SPUtils values are cleared and a
 * non-cancelable privacy dialog with three linked agreement titles is shown. Agreeing records
 * consent, starts the analytics and push SDKs, stores the flag as false and routes on; refusing
 * stores true and closes. Routing sends users with no saved cookie to LoginActivity, and otherwise
 * restores the UserInfo singleton from PrefsHelper before opening MainActivity.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import com.obvetor.zhongfu.changshua.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.tools.SPUtils;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dialog.TipDialog2;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.push.PushHelper;
import com.obvetor.zhongfu.changshua.util.AgreementStore;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class SpalshActivity extends AppCompatActivity {
    /**
     * Created by showPrivacyDialog and cancelled by agreePrivacy or exitApp, which run only from
     * that dialog's buttons.
     */
    AlertDialog dialog;
    Context appContext;
    private boolean firstLaunch = true;
    private TipDialog2 privacyHelper = null;

    private void routeByLogin() {
        // An empty saved cookie is treated as logged out. The second branch is its complement, so
        // exactly one activity is started and the splash finishes either way.
        if (PrefsHelper.getString("cookie").equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (!PrefsHelper.getString("cookie").equals("")) {
            // Copies the saved profile fields into the UserInfo singleton before MainActivity
            // opens, so that screen starts with them filled in.
            UserInfo.getInstance().setId(PrefsHelper.getString("copartnerId"));
            UserInfo.getInstance().setAccount(PrefsHelper.getString("account"));
            UserInfo.getInstance().setIsCertify(PrefsHelper.getInt("isCertify"));
            UserInfo.getInstance().setLastLoginTime(PrefsHelper.getString("lastLoginTime"));
            UserInfo.getInstance().setRealName(PrefsHelper.getString("realName"));
            UserInfo.getInstance().setRecommendCode(PrefsHelper.getString("recommendCode"));
            UserInfo.getInstance().setPlatformLevel(PrefsHelper.getInt("platformLevel"));
            UserInfo.getInstance().setHeadIcon(PrefsHelper.getString("headIcon"));
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void agreePrivacy() {
        // Consent must be stored before initAnalytics runs, because initAnalytics reads it back
        // and returns without doing anything when it is false.
        AgreementStore.getInstance(this).setAgreed(true);
        initAnalytics();
        // Writing false here is what keeps showPrivacyIfFirst from showing the dialog on later
        // launches.
        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", false);
        this.dialog.cancel();
        enterApp();
    }

    private void enterApp() {
        routeByLogin();
    }

    private void showPrivacyIfFirst() {
        if (isFirstEnterApp()) {
            // Clearing removes every SPUtils entry. The flag then reads its default of true until
            // agree or refuse writes it.
            SPUtils.getInstance().clear();
            showPrivacyDialog();
            return;
        }
        enterApp();
    }

    private void initAnalytics() {
        // Guard that keeps the SDKs from starting before the user has agreed.
        boolean agreed = AgreementStore.getInstance(this).isAgreed();
        Logger.debug("agreed=" + agreed);
        if (!agreed) {
            return;
        }
        Logger.debug("agreed同意了初始化SDK");
        UMConfigure.setLogEnabled(false);
        // preInitPush runs on the calling thread. In the main process, the full initPush moves to
        // a new background thread; in any other process it runs inline.
        PushHelper.preInitPush(this);
        if (UMUtils.isMainProgress(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.initPush(SpalshActivity.this.getApplicationContext());
                }
            }).start();
        } else {
            PushHelper.initPush(getApplicationContext());
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static boolean isFirstEnterApp() {
        // The default of true means a fresh install, or a store just cleared by
        // showPrivacyIfFirst, counts as a first launch.
        return SPUtils.getInstance().getBoolean("SP_IS_FIRST_ENTER_APP", true);
    }

    private void onRefuseClick(View view) {
        exitApp();
    }

    private void onAgreeClick(View view) {
        agreePrivacy();
    }

    private void showPrivacyDialog() {
        AlertDialog create = new AlertDialog.Builder(this).create();
        this.dialog = create;
        // show is called before the window is configured, so the custom layout, gravity 17
        // (Gravity.CENTER), transparent background and dimming are applied to a window already on
        // screen.
        create.show();
        // Not cancelable, so back presses and outside taps cannot dismiss it; only the two buttons
        // close it.
        this.dialog.setCancelable(false);
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_privacy);
            window.setGravity(17);
            window.setWindowAnimations(R.style.PrivacyDialogAnimation);
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -2 is WRAP_CONTENT for both sides. Assigning flags = 2 replaces all window flags
            // with FLAG_DIM_BEHIND alone, which dims at dimAmount 0.5.
            attributes.width = -2;
            attributes.height = -2;
            attributes.flags = 2;
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);
            TextView contentView = window.findViewById(R.id.tv_privacy_content);
            TextView refuseButton = window.findViewById(R.id.tv_privacy_refuse);
            TextView agreeButton = window.findViewById(R.id.tv_privacy_agree);
            // refuseButton refuses and exits; agreeButton agrees and continues.
            refuseButton.setOnClickListener(v -> onRefuseClick(v));
            agreeButton.setOnClickListener(v -> onAgreeClick(v));
            String plainText = "欢迎使用畅刷合伙人，为了给您提供更优质服务，畅刷合伙人将会使用您的部分信息。在使用畅刷合伙人前，请认真阅读《合伙人合作协议》、《合作风险管理规范》和《隐私政策》，您需要同意并接受全部条款后再开始使用我们的产品和服务。";
            // This plain text shows only until the spannable version below replaces it.
            contentView.setText(plainText);
            String linkedText = "欢迎使用畅刷合伙人，为了给您提供更优质服务，畅刷合伙人将会使用您的部分信息。在使用畅刷合伙人前，请认真阅读《合伙人合作协议》、《合作风险管理规范》和《隐私政策》，您需要同意并接受全部条款后再开始使用我们的产品和服务。";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(linkedText);
            // The three clickable ranges cover the 《…》 document titles in the text above
            int titleStart = linkedText.indexOf("《", 54);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityLauncher.from(SpalshActivity.this).setTarget(HomeH5Activity.class).putString("title", "合伙人合作协议").putString("url", "http://www.partner.example/protocol/cooperation.html").start();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    // Each span keeps the default link drawing but recolours it to theme_blue and
                    // removes the underline.
                    super.updateDrawState(textPaint);
                    textPaint.setColor(SpalshActivity.this.getResources().getColor(R.color.theme_blue));
                    textPaint.setUnderlineText(false);
                }
            }, 53, 62, 0);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityLauncher.from(SpalshActivity.this).setTarget(HomeH5Activity.class).putString("title", "合作风险管理规范").putString("url", "http://www.partner.example/protocol/riskmanagement.html").start();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(SpalshActivity.this.getResources().getColor(R.color.theme_blue));
                    textPaint.setUnderlineText(false);
                }
            }, titleStart, titleStart + 10, 0);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ActivityLauncher.from(SpalshActivity.this).setTarget(HomeH5Activity.class).putString("title", "隐私政策").putString("url", "http://www.partner.example/protocol/privacy.html").start();
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(SpalshActivity.this.getResources().getColor(R.color.theme_blue));
                    textPaint.setUnderlineText(false);
                }
            }, 74, 80, 0);
            // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan
            // onClick handlers.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    private void exitApp() {
        // Putting true back means the dialog is shown again on the next launch.
        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", true);
        this.dialog.cancel();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.appContext = getApplicationContext();
        // When this activity is not the root of its task, it finishes without routing, so nothing
        // is started again on top of an existing task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        showPrivacyIfFirst();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same root check is repeated on every start.
        if (!isTaskRoot()) {
            finish();
        }
    }
}
