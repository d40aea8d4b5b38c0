/*
 * Exercises the registration and password reset screens by typing into their fields, tapping with
 * Screens.tap and reading the requests StandIn recorded through lastWrite and writes. setUp logs
 * in through StandIn before each test and tearDown finishes it, while each test builds its own
 * screen into the shared field. A success is judged by the body of the last recorded request and
 * by the screen finishing. A refusal is judged by its toast and an unchanged count of recorded
 * writes, which shows that no request left the screen.
 */
package com.obvetor.zhongfu.changshua.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.other.HomeH5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration and password reset against the stand-in server (login itself: LoginActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreensTest {

    /**
     * Set by each test before type is called; type looks up its views on this screen.
     */
    private Activity screen;

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registerChecksReferralSendsCodeAndSubmits() throws Exception {
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(R.id.phone, "13700000002");
        type(R.id.referralCode, "ZF100001");
        tap(screen, R.id.getSmsCode);
        // Two waits in a row: first the code request must be recorded, then its success toast must
        // show, because the countdown text is only checked after the answer.
        StandIn.idleUntil(() -> lastWrite().startsWith("POST /api/sms-code"));
        // Registration asks for its code with type 0, while the reset screen asks with type 1, as
        // forgetPasswordSendsCodeAndResets checks.
        assertTrue(lastWrite().contains("\"phone\":\"13700000002\"") && lastWrite().contains("\"type\":0"));
        StandIn.idleUntil(() -> "验证码发送成功，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the button text turns into a countdown that ends with the retry
        // suffix.
        assertTrue(((TextView) screen.findViewById(R.id.getSmsCode)).getText().toString().endsWith("秒后可重试"));

        type(R.id.code, "123456");
        type(R.id.passWord, "c123456");
        // Ticking the agreement is required: without this tap the submit is refused with a toast
        // and sends nothing, as the next test shows.
        tap(screen, R.id.agreement_img2);
        tap(screen, R.id.submit);
        // Finishing marks the end of a successful registration, so the last recorded write must
        // then be the register call.
        StandIn.idleUntil(screen::isFinishing);
        assertTrue(lastWrite().startsWith("POST /api/register"));
        // The typed phone is sent as the account, and the referral code as recommendCode.
        assertTrue(lastWrite().contains("\"account\":\"13700000002\"") && lastWrite().contains("\"recommendCode\":\"ZF100001\"")
                && lastWrite().contains("\"smsCode\":\"123456\""));
    }

    @Test
    public void registerRefusedWithoutAgreementAndLinksItsAgreements() throws Exception {
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Counted before any tap, so an equal count after the refused submit proves that no
        // request was sent.
        int before = StandIn.writes().size();
        type(R.id.phone, "13700000002");
        type(R.id.referralCode, "ZF100001");
        type(R.id.code, "123456");
        type(R.id.passWord, "c123456");
        tap(screen, R.id.submit);
        assertEquals("请先阅读并勾选相关协议！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.writes().size());
        // The refused screen stays open for the user to tick the agreement.
        assertFalse(screen.isFinishing());

        tap(screen, R.id.privacyPolicyAgreement);
        // The policy link opens the in-app web screen, passing its title and url as extras.
        Intent h5 = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("隐私政策", h5.getStringExtra("title"));
        assertTrue(h5.getStringExtra("url").endsWith("privacy.html"));
    }

    @Test
    public void forgetPasswordSendsCodeAndResets() throws Exception {
        screen = Robolectric.buildActivity(ForgetPassActivity.class,
                new Intent().putExtra("account", "13800000000")).setup().get();
        assertEquals("13800000000", ((EditText) screen.findViewById(R.id.phone)).getText().toString());
        tap(screen, R.id.get_sms_code);
        // The wait checks for type 1, so a code request from another screen cannot end it.
        StandIn.idleUntil(() -> lastWrite().startsWith("POST /api/sms-code") && lastWrite().contains("\"type\":1"));
        type(R.id.code, "654321");
        type(R.id.pass, "n123456");
        tap(screen, R.id.submit);
        StandIn.idleUntil(screen::isFinishing);
        assertTrue(lastWrite().startsWith("PUT /api/reset-password"));
        // The reset call is a PUT whose values are matched as key=value pairs, not as the JSON
        // fields of the other requests.
        assertTrue(lastWrite().contains("account=13800000000") && lastWrite().contains("code=654321") && lastWrite().contains("newPwd=n123456"));
    }

    @Test
    public void forgetPasswordWithoutCodeIsRefused() throws Exception {
        screen = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        // Counted before any tap, so an equal count after the refusal shows that no reset was
        // sent.
        int before = StandIn.writes().size();
        type(R.id.phone, "13800000000");
        type(R.id.pass, "n123456");
        tap(screen, R.id.submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.writes().size());
    }

    @Test
    public void oldRegisterScreenShowsItsLayout() {
        // The fully qualified name picks the RegisterActivity from the other package; only its
        // layout and that it starts nothing are checked.
        screen = Robolectric.buildActivity(com.obvetor.zhongfu.changshua.activity.other.RegisterActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.phone) instanceof EditText);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
