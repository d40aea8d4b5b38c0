/*
 * Drives the login screen through its form and checks what each submission leaves behind: saved
 * preferences, a toast, or the next started activity. Each test starts StandIn before building the
 * activity and finishes it afterwards. Every submission goes through submit, which fills both
 * fields, clicks the button and then idles until one of the two outcomes appears.
 */
package com.obvetor.zhongfu.changshua.activity.login;

import android.widget.EditText;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login against the stand-in server: the session cookie is kept and sent with the profile request. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // setup drives the activity through create, start and resume, so its views exist before
        // submit looks them up.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String phone, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.phoneInput)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // The wait ends on either outcome, a toast or a finishing screen, so the same helper
        // serves the success test and both refusal tests.
        StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
    }

    @Test
    public void rightPasswordKeepsCookieFetchesProfileAndOpensMain() throws Exception {
        submit("13800000000", "a123456");
        // The session cookie is stored under the key cookie with its name prefix, which the
        // profile request relies on.
        assertTrue(PrefsHelper.getString("cookie").startsWith("SESSION="));
        // the profile answer needs the session: it arrives only when the cookie was sent back
        assertEquals("张明远", PrefsHelper.getString("realName"));
        assertEquals("13800000000", PrefsHelper.getString("loginPhone"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        submit("13800000000", "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave no session cookie behind.
        assertEquals("", PrefsHelper.getString("cookie"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void blankPhoneIsRefused() throws Exception {
        // A phone made only of spaces must be refused as blank, so the screen has to look past
        // whitespace before its empty check.
        submit("   ", "a123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A refusal starts no other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
