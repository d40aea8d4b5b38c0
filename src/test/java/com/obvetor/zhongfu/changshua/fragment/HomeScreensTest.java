/*
 * Drives MainActivity under Robolectric and checks its home tab, tab switching, menu navigation,
 * the notice popup and the events the activity reacts to through EventBus. Before each test, setUp
 * calls StandIn.login(), records how many writes StandIn already holds and builds a MainActivity
 * through setup(); StandIn.finish() runs after each test. Checks that depend on server responses
 * poll with StandIn.idleUntil until their condition holds. Checks that follow a tap read views,
 * fragments or the next started screen right away. Tests that must change preferences before
 * launch build a new MainActivity and replace main with it.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryMangerActivity;
import com.obvetor.zhongfu.changshua.activity.msgcenter.MessageCenterActivity;
import com.obvetor.zhongfu.changshua.activity.other.DevelopingActivity;
import com.obvetor.zhongfu.changshua.activity.other.FAQActivity;
import com.obvetor.zhongfu.changshua.activity.other.FocusonPublicActivity;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessActivity;
import com.obvetor.zhongfu.changshua.activity.other.VerifiedActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.target;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The main activity's tabs and events, and the home tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Built in setUp; tests that change preferences first reassign it, so tap, next and the
     * fragment helper always act on the newest instance.
     */
    private MainActivity main;
    /**
     * Lets a test ignore writes made before MainActivity existed: if 2 entries were already
     * recorded, skip(2) in the home test examines only the ones after them.
     */
    private int writesBefore;

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
        // Counted after login and before the activity is built, so writes caused by launching
        // MainActivity come after this mark.
        writesBefore = StandIn.writes().size();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsSummaryLatestMessagesAndBadges() throws Exception {
        // Polls until all three views are filled at once, so the assertions below can read the
        // summary, the message titles and the badge without waiting again.
        StandIn.idleUntil(() -> text(main, R.id.mTvNewmonth).equals("46") && text(main, R.id.messageNum).equals("3")
                && text(main, R.id.message2).length() > 0);
        assertEquals("58", text(main, R.id.mTvAllmerchant));
        assertEquals("平台公告", text(main, R.id.message));
        assertEquals("分润到账提醒", text(main, R.id.message2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.xiaohongdian).getVisibility());
        // the permission switches of the shell, and the device registered for push messages
        StandIn.idleUntil(() -> UserInfo.getInstance().getAuthList() != null && UserInfo.getInstance().getAuthList().size() == 3);
        // Streams over a copy of the write list; the match needs both the device-token path and
        // deviceType 2 in the body.
        StandIn.idleUntil(() -> new ArrayList<>(StandIn.writes()).stream().skip(writesBefore)
                .anyMatch(w -> w.startsWith("POST /api/device-token") && w.contains("\"deviceType\":2")));
    }

    @Test
    public void partnerIdMissingFromTheSessionIsFetched() throws Exception {
        // Clears the partner id both in memory and in preferences, so the activity built next has
        // neither source and must fetch it; the two checks below need the same fetched value in
        // both places.
        UserInfo.getInstance().setId("");
        PrefsHelper.putString("copartnerId", "");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleUntil(() -> "1001".equals(UserInfo.getInstance().getId()));
        assertEquals("1001", PrefsHelper.getString("copartnerId"));
    }

    @Test
    public void tabsShowTheirFragmentAndKeepHome() throws Exception {
        // Captured before any tap so the last check can prove that returning home shows this same
        // instance again.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        tap(main, R.id.earnings);
        assertTrue(main.findViewById(R.id.tab_2).isSelected());
        // Switching tabs hides home rather than removing it, which is why the same instance is
        // still there afterwards.
        assertTrue(home.isHidden());
        assertTrue(fragment(EarningsFragment.class).isVisible());
        tap(main, R.id.mine);
        assertTrue(fragment(MineFragment.class).isVisible());
        assertFalse(fragment(EarningsFragment.class).isVisible());
        tap(main, R.id.home);
        assertTrue(home.isVisible());
        assertSame(home, fragment(MainFragment.class));
    }

    @Test
    public void recreatedMainKeepsOneHomeFragment() throws Exception {
        // recreate() rebuilds the activity; exactly one MainFragment must remain, and switching
        // tabs must still hide it.
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment).count());
        tap(main, R.id.earnings);
        assertTrue(fragment(MainFragment.class).isHidden());
    }

    /**
     * Returns the first fragment of the given class; if none exists it fails with an
     * AssertionError naming the class, so a missing tab fails clearly rather than with a null
     * pointer.
     */
    private androidx.fragment.app.Fragment fragment(Class<?> cls) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void menuOpensItsScreens() throws Exception {
        // Each tap is read with next(main) right after it, so each assertion concerns only the
        // screen that one tap opened.
        tap(main, R.id.message_center);
        assertEquals(MessageCenterActivity.class.getName(), target(next(main)));
        tap(main, R.id.to_do_business);
        assertEquals(ToDoBusinessActivity.class.getName(), target(next(main)));
        tap(main, R.id.ly_operationguide);
        assertEquals(FAQActivity.class.getName(), target(next(main)));
        tap(main, R.id.attentionLin);
        assertEquals(FocusonPublicActivity.class.getName(), target(next(main)));
        tap(main, R.id.developing_entry);
        assertEquals(DevelopingActivity.class.getName(), target(next(main)));
        tap(main, R.id.home_accessory);
        assertEquals(AccessoryMangerActivity.class.getName(), target(next(main)));
    }

    @Test
    public void uncertifiedPartnerIsAskedToCertifyFirst() throws Exception {
        // With isCertify at 0, the accessory entry shows a dialog instead of opening its screen;
        // confirming it leads to VerifiedActivity.
        PrefsHelper.putInt("isCertify", 0);
        tap(main, R.id.home_accessory);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(VerifiedActivity.class.getName(), target(next(main)));
    }

    @Test
    public void noticesPopUpOnceAfterLogin() throws Exception {
        // LoginActivity sets this flag; the notices are fetched after the version check
        PrefsHelper.putBoolean("noticeShow", true);
        // The flag has to be set before launch, hence the new activity; finding it false
        // afterwards shows the popup will not repeat.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.obvetor.zhongfu.changshua.dialog.NoticeDialog);
        assertEquals("系统升级公告", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertFalse(PrefsHelper.getBoolean("noticeShow"));
    }

    @Test
    public void shellEvents() throws Exception {
        // Clearing the list first means the wait below can only pass once the callbackFrontDesk
        // event has filled it again.
        UserInfo.getInstance().setAuthList(null);
        EventBus.getDefault().post("callbackFrontDesk");
        StandIn.idleUntil(() -> UserInfo.getInstance().getAuthList() != null);
        // A single back press only shows the toast and keeps the activity open; the toLogin event
        // then finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出畅刷合伙人", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        EventBus.getDefault().post("toLogin");
        assertTrue(main.isFinishing());
    }
}
