/*
 * Drives the permission screens under Robolectric, one activity per test. A test builds the
 * activity, sometimes with an Intent extra such as permission id "PM01" or rule id "RULE01". It
 * waits with StandIn.idleUntil until a named adapter reaches an expected row count, then taps
 * rows, dialog buttons or title-bar items. It then checks the Intent that would start the next
 * screen, the latest toast, the result code, or a request recorded by posted or StandIn.writes.
 * Every test runs after StandIn.login and ends with StandIn.finish; the next screen is checked
 * through its Intent, and only the whitelist filter test goes on to build that screen.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.obvetor.zhongfu.changshua.Screens.all;
import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.dialogView;
import static com.obvetor.zhongfu.changshua.Screens.field;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.rowWith;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.texts;
import static com.obvetor.zhongfu.changshua.Screens.withText;
import static com.obvetor.zhongfu.changshua.StandIn.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My permissions: function switches, blacklist, whitelist, rate rules with their partners and change log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyPermissionScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test and so before any activity's setup() starts its first load.
        StandIn.login();
    }

    @Test
    public void permissionsListSwitchesThenRateRowsAndOpenTheirLists() throws Exception {
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // its views are attached and its first load has begun.
        MyPermissionActivity a = Robolectric.buildActivity(MyPermissionActivity.class).setup().get();
        // The list fills asynchronously, so any assertion made before this wait would see an empty
        // list; 7 is the row count this permission list reaches.
        StandIn.idleUntil(() -> rows(a, "adapter") == 7);
        assertTrue(texts(a).contains("下级合伙人费率修改"));
        assertTrue(texts(a).contains("商户费率白名单"));
        // The right-hand part of this row opens the blacklist, and the extra checked below shows
        // that the row's permission id travels as "id".
        click(rowWith(a.recycler, "下级合伙人费率修改", R.id.RightLayout));
        Intent black = next(a);
        assertEquals(BlackMangerActivity.class.getName(), black.getComponent().getClassName());
        assertEquals("PM01", black.getStringExtra("id"));
        click(rowWith(a.recycler, "商户费率白名单", R.id.RightLayout));
        assertEquals(WhiteMangerActivity.class.getName(), next(a).getComponent().getClassName());
        // Tapping listType on a rate row passes that row's title as "name", which
        // RatePermissionActivity shows as its title.
        click(rowWith(a.recycler, "下级费率调整规则", R.id.listType));
        Intent rules = next(a);
        assertEquals(RatePermissionActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("下级费率调整规则", rules.getStringExtra("name"));
    }

    @Test
    public void aSwitchChangeIsSentOnlyAfterConfirming() throws Exception {
        MyPermissionActivity a = Robolectric.buildActivity(MyPermissionActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 7);
        // The switch comes back unchecked from the load, which gives the confirm flow a known
        // starting state.
        SwitchButton off = (SwitchButton) rowWith(a.recycler, "下级合伙人机具召回", R.id.check);
        assertFalse(off.isChecked());
        // Setting the switch does not send anything yet; it only raises the confirm dialog whose
        // message is read next.
        off.setChecked(true);
        assertEquals("确认打开该功能开关?", ((TextView) dialogView(R.id.message)).getText().toString());
        // The left button cancels, and the switch returns to unchecked, so a cancelled change
        // leaves no trace on screen.
        click(dialogView(R.id.btn_left));
        assertFalse(off.isChecked());
        off.setChecked(true);
        // The right button confirms, which sends the change; the waits below depend on the
        // server's answer.
        click(dialogView(R.id.btn_right));
        // the server's success marks the home screen for a refresh when this screen closes
        StandIn.idleUntil(() -> (Boolean) field(a, "needRefreshFront"));
        assertTrue(off.isChecked());
    }

    /**
     * Opens the blacklist for permission "PM01" and returns only once 20 partners are listed, so
     * callers can find rows at once.
     */
    private BlackMangerActivity blacklist() throws Exception {
        BlackMangerActivity a = Robolectric.buildActivity(BlackMangerActivity.class, new Intent().putExtra("id", "PM01")).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        return a;
    }

    @Test
    public void blacklistRemovesOnePartnerAfterConfirmingAndOpensAdding() throws Exception {
        BlackMangerActivity a = blacklist();
        // A row's text joins the partner name and code with two tab characters, so a lookup must
        // include both tabs.
        assertTrue(texts(a).contains("李娜\t\tZF100002"));
        // The img view in a row starts removal of that single partner, behind a confirm dialog.
        click(rowWith(a.recycler, "李娜\t\tZF100002", R.id.img));
        assertEquals("请您确定是把该合伙人移出黑名单?", ((TextView) dialogView(R.id.message)).getText().toString());
        click(dialogView(R.id.btn_right));
        // After the server accepts, the row count drops from 20 to 19.
        StandIn.idleUntil(() -> rows(a, "adapter") == 19);
        // The body carries authId from the launch extra and a one-item copartnerIds list holding
        // the removed row's id, 1002.
        assertTrue(posted("POST /api/black-manger-remove {\"authId\":\"PM01\",\"copartnerIds\":[\"1002\"]}"));
        assertFalse(texts(a).contains("李娜\t\tZF100002"));
        // The add button forwards the same permission id, so the adding screen works on the same
        // blacklist.
        click(a.findViewById(R.id.add_black_manger));
        Intent add = next(a);
        assertEquals(AddBlackMangerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("PM01", add.getStringExtra("id"));
    }

    @Test
    public void blacklistEditModeRemovesAllChecked() throws Exception {
        BlackMangerActivity a = blacklist();
        // The select-all bar stays hidden until the title bar's edit item is tapped.
        assertFalse(a.checkAllLin.isShown());
        withText(a.titlebarView, "编辑").performClick();
        assertTrue(a.checkAllLin.isShown());
        // Select-all ticks every loaded row, so the counter reads 20.
        click(a.findViewById(R.id.check_all));
        assertEquals("已选20人", a.number.getText().toString());
        // In edit mode the add view removes the ticked partners, after a confirm dialog.
        click(a.findViewById(R.id.add));
        click(dialogView(R.id.btn_right));
        // Removing all 20 leaves an empty list.
        StandIn.idleUntil(() -> rows(a, "adapter") == 0);
        // Only the start of the id list is matched; the ids follow row order, beginning 1002,
        // 1003.
        assertTrue(posted("\"copartnerIds\":[\"1002\",\"1003\""));
    }

    @Test
    public void addBlacklistSendsTheCheckedPartnersAndReturns() throws Exception {
        AddBlackMangerActivity a = Robolectric.buildActivity(AddBlackMangerActivity.class, new Intent().putExtra("id", "PM01")).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        click(a.findViewById(R.id.add));
        // Submitting with nothing ticked only shows a toast and opens no dialog.
        assertEquals("请先选择！", ShadowToast.getTextOfLatestToast());
        // Tapping iv_edit in a row ticks that partner, so the counter reads 1.
        click(rowWith(a.recycler, "李娜\t\tZF100002", R.id.iv_edit));
        assertEquals("已选1人", a.number.getText().toString());
        click(a.findViewById(R.id.add));
        click(dialogView(R.id.btn_right));
        StandIn.idleUntil(a::isFinishing);
        assertTrue(posted("POST /api/add-black-manger-submit {\"authId\":\"PM01\",\"copartnerIds\":[\"1002\"]}"));
        // After the request succeeds the screen closes with result code 101.
        assertEquals(101, shadowOf(a).getResultCode());
    }

    @Test
    public void juniorPartnersOfARuleRemoveOneAndOpenAdding() throws Exception {
        JuniorPartnerActivity a = Robolectric.buildActivity(JuniorPartnerActivity.class, new Intent().putExtra("id", "RULE01")).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 15);
        click(rowWith(a.recycler, "李娜", R.id.img));
        // Removing a partner from a rule warns that the partner loses the rate-increase
        // permission.
        assertEquals("移出后将收回该合伙人的费率增值权限", ((TextView) dialogView(R.id.message)).getText().toString());
        click(dialogView(R.id.btn_right));
        StandIn.idleUntil(() -> rows(a, "adapter") == 14);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Removal is a DELETE whose query carries the row's partner id and the rule id from the
        // launch extra.
        assertTrue(posted("DELETE /api/junior-partner-rule copartnerId=1002&ruleId=RULE01"));
        click(a.findViewById(R.id.addBlackManger));
        Intent add = next(a);
        assertEquals(AddJuniorPartnerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("RULE01", add.getStringExtra("id"));
    }

    @Test
    public void addJuniorPartnersSendsAllCheckedAndReturns() throws Exception {
        AddJuniorPartnerActivity a = Robolectric.buildActivity(AddJuniorPartnerActivity.class, new Intent().putExtra("id", "RULE01")).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 10);
        click(a.findViewById(R.id.checkAll));
        assertEquals("已选10人", a.number.getText().toString());
        // Unlike the blacklist screens, this submit sends at once and opens no confirm dialog, so
        // the test waits straight for the finish.
        click(a.findViewById(R.id.add));
        StandIn.idleUntil(a::isFinishing);
        // Only the two ends of the body are matched, with ids beginning at 1017 and ruleId last,
        // so the middle ids are not pinned down.
        assertTrue(posted("POST /api/add-junior-partner-submit {\"copartnerIds\":[\"1017\","));
        assertTrue(posted("],\"ruleId\":\"RULE01\"}"));
        assertEquals(101, shadowOf(a).getResultCode());
    }

    @Test
    public void whitelistRemovesAMerchantAndOpensAdding() throws Exception {
        WhiteMangerActivity a = Robolectric.buildActivity(WhiteMangerActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        // The delete view removes one merchant, behind a confirm dialog.
        click(rowWith(a.recycler, "鑫源便利店", R.id.delete));
        assertEquals("确认移出白名单？", ((TextView) dialogView(R.id.message)).getText().toString());
        click(dialogView(R.id.btn_right));
        StandIn.idleUntil(() -> rows(a, "adapter") == 19);
        // Merchant removal is a DELETE that carries the row's merId as a query parameter.
        assertTrue(posted("DELETE /api/white-merchant merId=20261001"));
        assertEquals("移出成功！", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.addBlackManger));
        assertEquals(AddWhiteMangerActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void addWhitelistSendsAllCheckedMerchantsAndReturns() throws Exception {
        AddWhiteMangerActivity a = Robolectric.buildActivity(AddWhiteMangerActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        assertTrue(texts(a).contains("鑫源便利店"));
        click(a.findViewById(R.id.check_all));
        // The whitelist counts merchants with 户 instead of the partners' 人.
        assertEquals("已选20户", a.number.getText().toString());
        click(a.findViewById(R.id.add));
        StandIn.idleUntil(a::isFinishing);
        assertTrue(posted("POST /api/add-white-manger-submit {\"merIds\":[\"849431058102001\","));
        assertEquals(101, shadowOf(a).getResultCode());
    }

    @Test
    public void whitelistFilterReturnsNameSnAndDates() throws Exception {
        AddWhiteMangerActivity add = Robolectric.buildActivity(AddWhiteMangerActivity.class).setup().get();
        // The filter item starts ScreenWhiteMangerActivity; the test captures that Intent and
        // builds the next screen from it.
        withText(add.titlebarView, "筛选").performClick();
        Intent filter = next(add);
        assertEquals(ScreenWhiteMangerActivity.class.getName(), filter.getComponent().getClassName());
        ScreenWhiteMangerActivity s = Robolectric.buildActivity(ScreenWhiteMangerActivity.class, filter).setup().get();
        s.name.setText("鑫源");
        s.sncode.setText("00009302K3K2400101");
        click(s.findViewById(R.id.tv_start_time));
        // The date picker's wheels are found in the window in year, month, day order.
        List<WheelView> wheels = all(s.getWindow().getDecorView(), WheelView.class);
        // The year wheel's index is the year minus 1900, so index 126 gives 2026.
        wheels.get(0).setCurrentItem(2026 - 1900);
        // Month index 10 becomes month 11 and day index 0 becomes day 01, which yields
        // "2026-11-01".
        wheels.get(1).setCurrentItem(10);
        wheels.get(2).setCurrentItem(0);
        click(s.findViewById(R.id.tv_finish));
        assertEquals("2026-11-01", s.startTimeTv.getText().toString());
        click(s.findViewById(R.id.submission_tv));
        // Submitting returns code 100 with the entered fields; endTime is "" because no end date
        // was picked.
        assertEquals(100, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals("鑫源", result.getStringExtra("partnerName"));
        assertEquals("00009302K3K2400101", result.getStringExtra("sn"));
        assertEquals("2026-11-01", result.getStringExtra("startTime"));
        assertEquals("", result.getStringExtra("endTime"));
    }

    /**
     * Opens the rules screen with the title passed as "name" and waits until rulesAdapter holds 3
     * rules.
     */
    private RatePermissionActivity rules() throws Exception {
        RatePermissionActivity a = Robolectric.buildActivity(RatePermissionActivity.class, new Intent().putExtra("name", "下级费率调整规则")).setup().get();
        StandIn.idleUntil(() -> rows(a, "rulesAdapter") == 3);
        return a;
    }

    @Test
    public void rateRulesSaveARateWithinTheRange() throws Exception {
        RatePermissionActivity a = rules();
        assertEquals("下级费率调整规则", a.title.getText().toString());
        assertTrue(texts(a).contains("电签POS费率规则"));
        // On a rule row, del_btn opens the dialog where the added rate is typed.
        click(rowWith(a.recycler, "电签POS费率规则", R.id.del_btn));
        EditText rate = (EditText) dialogView(R.id.et_rate_value);
        rate.setText("0.7");
        click(dialogView(R.id.tv_delegate_confirm));
        // A rate of 0.7 is refused with a toast and the dialog stays open, so the same field is
        // edited again.
        assertEquals("增值费率不在范围内！", ShadowToast.getTextOfLatestToast());
        rate.setText("0.6");
        click(dialogView(R.id.tv_delegate_confirm));
        StandIn.idleUntil(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The save request must target the RULE01 rule and send the rate as the string "0.6".
        assertTrue(StandIn.writes().stream().anyMatch(w -> w.startsWith("POST /api/rate-rule-save ")
                && w.contains("\"ruleId\":\"RULE01\"") && w.contains("\"addedRate\":\"0.6\"")));
    }

    @Test
    public void rateRulesOpenPartnersTemplatesAndTheChangeLog() throws Exception {
        RatePermissionActivity a = rules();
        // On a rule row, modify_btn opens that rule's junior partners and passes the rule id.
        click(rowWith(a.recycler, "电签POS费率规则", R.id.modify_btn));
        Intent partners = next(a);
        assertEquals(JuniorPartnerActivity.class.getName(), partners.getComponent().getClassName());
        assertEquals("RULE01", partners.getStringExtra("id"));
        click(rowWith(a.recycler, "电签POS费率规则", R.id.tv_look));
        Dialog templates = ShadowDialog.getLatestDialog();
        // tv_look opens the template dialog; the short idle lets its content fill in before the
        // text check.
        StandIn.idleFor(50);
        assertTrue(texts(templates.getWindow().getDecorView()).contains("电签标准版(0.60%)"));
        click(a.findViewById(R.id.lin_update_logs));
        assertEquals(RateUpdataLogsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void rateChangeLogListsTheChanges() throws Exception {
        RateUpdataLogsActivity a = Robolectric.buildActivity(RateUpdataLogsActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "logsAdapter") == 20);
        List<String> shown = texts(a);
        assertTrue(shown.contains("电签POS费率规则"));
        // Log entries show rates as percentages and fixed fees as yuan per transaction.
        assertTrue(shown.contains("0.55%"));
        assertTrue(shown.contains("0.6%"));
        assertTrue(shown.contains("3.0元/笔"));
    }
}
