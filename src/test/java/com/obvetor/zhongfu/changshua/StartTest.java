/*
 * Tests the launch path under Robolectric: each test builds the splash screen from the manifest's
 * launcher intent, then checks whether the consent dialog shows, where agreeing or refusing leads,
 * and which screen the splash starts next. The first-launch flag lives in the static SPUtils
 * store, which @Before clears so that every test starts as a first launch. Tests that play a
 * returning user set that flag to false and put a session cookie into PrefsHelper before
 * launching.
 */
package com.obvetor.zhongfu.changshua;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.tools.SPUtils;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.activity.other.SpalshActivity;
import com.obvetor.zhongfu.changshua.util.AgreementStore;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher from the manifest, the consent on first launch, then login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws InterruptedException {
        // Waits until OkGo has no running calls and their answers have run, so that a request the
        // splash started cannot answer into the next test.
        StandIn.finish();
    }

    @Before
    public void firstLaunch() {
        // Clearing it brings back the first-launch state, so the consent dialog shows unless a
        // test puts SP_IS_FIRST_ENTER_APP to false itself before launching.
        SPUtils.getInstance().clear();   // a static store: it outlives each test's application
    }

    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the manifest's launcher really is the splash, so the activity built below is
        // the one Android would start; the launcher intent is handed to it unchanged.
        assertEquals(SpalshActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SpalshActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensLogin() {
        Activity splash = launch();
        // Without the dialog getLatestDialog() would be null and this line would fail with a
        // NullPointerException rather than an assertion message.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(AgreementStore.getInstance(splash).isAgreed());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentClosesAndAsksAgainNextTime() {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_refuse).performClick();
        assertTrue(splash.isFinishing());
        // A null intent means that refusing started no screen, and isFirstEnterApp() still being
        // true means the refusal was not stored, so the next launch asks again.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(SpalshActivity.isFirstEnterApp());
    }

    @Test
    public void savedSessionOpensMainWithoutAsking() {
        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", false);
        // The cookie stands for a saved session, under the same key that the app's HTTP client
        // fills after a login.
        PrefsHelper.putString("cookie", "SESSION=x");
        PrefsHelper.putString("realName", "张明远");
        Activity splash = launch();
        // The null check comes first because no dialog may have been created at all, and
        // isShowing() on null would throw.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherOverARunningTaskClosesWithoutOpeningAnother() {
        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", false);
        PrefsHelper.putString("cookie", "SESSION=x");
        ActivityController<SpalshActivity> c = Robolectric.buildActivity(SpalshActivity.class);
        // Set before setup(), so the activity already counts as not being the task root while it
        // is created, as when the launcher is tapped while the app is running.
        shadowOf(c.get()).setIsTaskRoot(false);
        Activity splash = c.setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
