/*
 * Opens each of the app's dialogs from a screen that shows it, under Robolectric, with StandIn
 * logging in before each test and finishing after. Tests reach the latest dialog through dialog
 * and its views through dialogView, tap its buttons, and use closes to require that a button
 * dismisses it. Comparing writes before and after a refused input shows that nothing was sent.
 * Calendar dialogs are driven by raw touch events at computed cell positions. tapDay therefore
 * depends on the calendar's layout sizes and on today's date, which secondDay keeps within days
 * that can be picked.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.ManagementAnalysisActivity;
import com.obvetor.zhongfu.changshua.activity.msgcenter.MessageCenterActivity;
import com.obvetor.zhongfu.changshua.activity.msgcenter.MessageCenterDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.mypermission.RatePermissionActivity;
import com.obvetor.zhongfu.changshua.activity.other.EditInfoActivity;
import com.obvetor.zhongfu.changshua.activity.other.FAQActivity;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.activity.other.MerchantExpansionActivity;
import com.obvetor.zhongfu.changshua.activity.other.ShareActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessScreeningActivity;
import com.obvetor.zhongfu.changshua.activity.summary.ResultsSummaryActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;
import com.obvetor.zhongfu.changshua.fragment.MainFragment;
import com.obvetor.zhongfu.changshua.util.LoadingDialog;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;

import static com.obvetor.zhongfu.changshua.Screens.dialog;
import static com.obvetor.zhongfu.changshua.Screens.dialogView;
import static com.obvetor.zhongfu.changshua.Screens.scrolledRow;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.Screens.withText;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dialogs, each opened from a screen that opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @After
    public void tearDown() throws InterruptedException {
        // Runs after every test, so StandIn.finish is reached even when one fails.
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    /** Taps a button of the dialog shown last, which closes that dialog. */
    private static void closes(View button) throws Exception {
        // The dialog is taken before the tap, since afterwards the latest dialog may be another
        // one.
        Dialog shown = dialog();
        tap(button);
        assertFalse(shown.isShowing());
    }

    private static int writes() {
        // The count of requests StandIn has recorded; tests compare it across a refused action.
        return StandIn.writes().size();
    }

    /** Taps a day of the current month in a date dialog's calendar (the last month it shows). */
    private static void tapDay(ViewGroup calendar, int day) {
        // Idling first lets the calendar's posted layout finish, so the month views have sizes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The scroll view's content holds the months in order, and its last child is the current
        // month.
        ViewGroup months = (ViewGroup) ((ScrollView) calendar.getChildAt(1)).getChildAt(0);
        View month = months.getChildAt(months.getChildCount() - 1);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index counts the blanks before the 1st, which is DAY_OF_WEEK minus 1 with
        // Sunday as 1, and then adds the day: if the 1st falls on a Wednesday (4), day 2 lands at
        // 3 + 2 - 1 = 4.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float density = month.getResources().getDisplayMetrics().density;
        // x is the middle of the cell's column, each column a seventh of the width.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f;
        // y skips a 40 dp header and reaches the middle of the cell's row of 44 dp, converting dp
        // to whole pixels with rounding; at density 1, index 4 lies in row 0 at 40 + 0.5 × 44 =
        // 62.
        float y = (int) (40 * density + 0.5f) + (index / 7 + 0.5f) * (int) (44 * density + 0.5f);
        // A down and then an up at the same point make the tap.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The end of the range picked in this month: the 2nd, or the 1st on the 1st (later days can't be picked). */
    private static int secondDay() {
        return Math.min(2, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    private static void confirmCalendar(ViewGroup calendar) throws Exception {
        // The confirm button is the calendar's last child.
        tap(calendar.getChildAt(calendar.getChildCount() - 1));
    }

    // ---- home: notices, update, download progress

    private MainActivity mainAfterLogin() throws Exception {
        PrefsHelper.putBoolean("noticeShow", true);   // what LoginActivity sets
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void noticeDialogStepsThroughTheNoticesAndOpensOne() throws Exception {
        MainActivity main = mainAfterLogin();
        // The notice dialog opens without a tap once the notices load.
        StandIn.idleUntil(() -> dialog() instanceof NoticeDialog);
        assertEquals("系统升级公告", text(dialogView(R.id.title)));
        assertTrue(text(dialogView(R.id.content)).startsWith("为提升服务质量"));
        // Confirm stays hidden until the last notice, so before that only next moves on.
        assertEquals(View.GONE, dialogView(R.id.notice_confirm).getVisibility());
        tap(dialogView(R.id.next));
        assertEquals("年底分润结算安排", text(dialogView(R.id.title)));
        tap(dialogView(R.id.next));
        assertEquals("电签POS激活返现活动延期", text(dialogView(R.id.title)));
        assertEquals(View.VISIBLE, dialogView(R.id.notice_confirm).getVisibility());
        // Confirming the last notice closes the dialog and opens that notice's detail.
        closes(dialogView(R.id.notice_confirm));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N202611003", detail.getStringExtra("id"));
        assertEquals("电签POS激活返现活动延期", detail.getStringExtra("title"));
    }

    @Test
    public void noticeDialogCancelClosesWithoutOpeningTheNotice() throws Exception {
        MainActivity main = mainAfterLogin();
        StandIn.idleUntil(() -> dialog() instanceof NoticeDialog);
        // Cancel closes the dialog without starting any screen.
        closes(dialogView(R.id.notice_cancel));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** An installed app older than the server's version (1). */
    private static void installedVersion(int code) {
        // Robolectric's mutable package info lets the installed versionCode be set before
        // MainActivity compares it with the server's.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = code;
    }

    @Test
    public void updateDialogLaterShowsTheNotices() throws Exception {
        // Version 0 is below the server's 1, so the update dialog comes first.
        installedVersion(0);
        mainAfterLogin();
        StandIn.idleUntil(() -> dialog() instanceof VersionUpdateDialog);
        assertEquals("(1.0)", text(dialogView(R.id.tv_version)));
        RecyclerView notes = (RecyclerView) dialogView(R.id.list);
        assertEquals(2, notes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialogView(R.id.btn_cancel).getVisibility());
        // Later closes the update dialog, after which the notice dialog appears.
        tap(dialogView(R.id.btn_cancel));
        StandIn.idleUntil(() -> dialog() instanceof NoticeDialog);
    }

    @Test
    public void updateDialogRefusesADownloadWithoutAddress() throws Exception {
        installedVersion(0);
        mainAfterLogin();
        StandIn.idleUntil(() -> dialog() instanceof VersionUpdateDialog);
        // Confirm closes the dialog even though no download address is given, and the toast then
        // refuses.
        closes(dialogView(R.id.tv_confirm));
        assertEquals("apk地址不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressDialogShowsTheDownloadProgress() throws Exception {
        // opened as MainFragment/MineFragment do while an update downloads (the stand-in data offers none)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HorizontalProgressDialog progress = new HorizontalProgressDialog(main, 2131820801);
        progress.show();
        // 42.7 lands in the bar's int progress field as 42, so the fraction is dropped, not
        // rounded.
        progress.setProgress(42.7f);
        // The value is read by reflection from the view class's own progress field.
        Field bar = progress.findViewById(R.id.progress).getClass().getDeclaredField("progress");
        bar.setAccessible(true);
        assertEquals(42, bar.getInt(progress.findViewById(R.id.progress)));
        // a download can't be left by going back
        progress.onBackPressed();
        assertTrue(progress.isShowing());
    }

    // ---- message and confirm dialogs

    @Test
    public void messageDialogCancelDoesNotCall() throws Exception {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        tap(faq.findViewById(R.id.callButton));
        assertEquals("400-000-0000", text(dialogView(R.id.message)));
        assertEquals("取消", text(dialogView(R.id.btn_left)));
        // Cancel closes the number dialog without starting a call.
        closes(dialogView(R.id.btn_left));
        assertNull(shadowOf(faq).getNextStartedActivity());
    }

    @Test
    public void confirmDialogCancelMarksNothingRead() throws Exception {
        // noticeNum is a static unread count, set before the screen opens so the mark-all action
        // has unread messages.
        MainFragment.noticeNum = 3;
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        int before = writes();
        // The title bar's third child is the mark-all action.
        tap(((ViewGroup) messages.findViewById(R.id.title)).getChildAt(2));
        // The question is read from LoadingDialog.titleView, a static field.
        assertEquals("确认将所有消息全部标记为已读？", text(LoadingDialog.titleView));
        closes(dialogView(R.id.cancel));
        // Idling 300 ms gives any request time to be recorded before the count is compared.
        StandIn.idleFor(300);
        assertEquals(before, writes());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the gallery decodes the saved JPEG
    public void shareSheetSavesThePoster() throws Exception {
        // Mounted storage and the storage grants let the poster be written out.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity invite = Robolectric.buildActivity(ShareActivity.class).setup().get();
        tap(invite.findViewById(R.id.tv_right));
        RecyclerView items = (RecyclerView) dialogView(R.id.dialog_share_list);
        assertEquals(3, items.getAdapter().getItemCount());
        // Idling lets the sheet's rows lay out before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first item saves the poster and closes the sheet.
        closes(items.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSheetForAnAnswerOffersWeChatOnly() throws Exception {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView hot = faq.findViewById(R.id.recyclerView);
        // The hot answers must load before the first row's answer is tapped.
        StandIn.idleUntil(() -> hot.getAdapter().getItemCount() > 2);
        tap(scrolledRow(hot, 0).findViewById(R.id.answerll));
        RecyclerView items = (RecyclerView) dialogView(R.id.dialog_share_list);
        // An answer's sheet has two items, against the poster's three.
        assertEquals(2, items.getAdapter().getItemCount());
        closes(dialogView(R.id.dialog_share_cancel));
    }

    // ---- date dialogs

    @Test
    public void calendarPicksTheTappedRange() throws Exception {
        ToDoBusinessScreeningActivity filter = Robolectric.buildActivity(ToDoBusinessScreeningActivity.class,
                new Intent().putExtra("title", "待办业务筛选")).setup().get();
        tap(filter.findViewById(R.id.rl_date));
        ViewGroup calendar = (ViewGroup) dialogView(R.id.selectFragment);
        // Taps the 1st and then secondDay, so the range stays inside days that can already be
        // picked.
        tapDay(calendar, 1);
        tapDay(calendar, secondDay());
        closes(calendar.getChildAt(calendar.getChildCount() - 1));
        // Builds the four-digit year and two-digit month from one Calendar argument, joined by a
        // dot.
        String month = String.format("%1$tY.%1$tm", Calendar.getInstance());
        // The day is padded with a literal 0, which works because the end day is 1 or 2.
        assertEquals(month + ".01 - " + month + ".0" + secondDay(), text(filter.findViewById(R.id.txt_date_value)));
    }

    @Test
    public void earningsCalendarAsksForARangeThenShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the earnings tab, then its date chooser.
        tap(main.findViewById(R.id.earnings));
        tap(main.findViewById(R.id.choose_date));
        ViewGroup calendar = (ViewGroup) dialogView(R.id.calendar_view);
        // Confirming with no range picked toasts and leaves the dialog open.
        confirmCalendar(calendar);
        assertEquals("请选择日期范围！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        tapDay(calendar, 1);
        tapDay(calendar, secondDay());
        closes(calendar.getChildAt(calendar.getChildCount() - 1));
        // The earnings range is written in 年月日 form.
        String month = String.format("%1$tY年%1$tm月", Calendar.getInstance());
        assertEquals(month + "01日 - " + month + "0" + secondDay() + "日", text(main.findViewById(R.id.date)));
    }

    // ---- input dialogs

    @Test
    @Config(qualifiers = "h2000dp")   // a screen tall enough to show the reward rows without scrolling
    public void rewardCostOutsideItsRangeIsRefused() throws Exception {
        Intent in = new Intent().putExtra("isUse", 1).putExtra("proceedsTemplateDetailId", "PT40011").putExtra("id", "1002")
                .putExtra("machineType", 4).putExtra("templateName", "电签标准版(0.60%)").putExtra("name", "李娜").putExtra("number", "ZF100002");
        AccessoryTemplateActivity a = Robolectric.buildActivity(AccessoryTemplateActivity.class, in).setup().get();
        // The tab strip fills after loading, so the test waits for the reward tab.
        StandIn.idleUntil(() -> withText(a.findViewById(R.id.tab_layout), "活动奖励") != null);
        // The tab's text view is tapped through its parent, which takes the click.
        tap((View) withText(a.findViewById(R.id.tab_layout), "活动奖励").getParent());
        StandIn.idleUntil(() -> withText(a.getWindow().getDecorView(), "0.05") != null);
        // Tapping the 0.05 cost opens its input dialog.
        tap(withText(a.getWindow().getDecorView(), "0.05"));
        assertEquals("增值费率分润", text(dialogView(R.id.tv_title)));
        assertEquals("(贷记卡-奖励成本)", text(dialogView(R.id.itemName)));
        int before = writes();
        ((EditText) dialogView(R.id.input)).setText(".");
        tap(dialogView(R.id.tv_confirm));
        // A lone dot counts as no cost.
        assertEquals("请输入奖励成本", ShadowToast.getTextOfLatestToast());
        ((EditText) dialogView(R.id.input)).setText("0.2");
        tap(dialogView(R.id.tv_confirm));
        // 0.2 lies above the 0 to 0.1 range named in the toast, and neither refusal sends a
        // request.
        assertEquals("增值费率分润贷记卡-奖励成本高于范围0~0.1", ShadowToast.getTextOfLatestToast());
        assertEquals(before, writes());
        ((EditText) dialogView(R.id.input)).setText("0.08");
        tap(dialogView(R.id.tv_confirm));
        // 0.08 is in range, so the save goes out for rate project RP01.
        StandIn.idleUntil(() -> lastWrite().contains("\"rateProjectId\":\"RP01\""));
        assertTrue(lastWrite().contains("\"proceedsCost\":0.08"));
    }

    // ---- rate rule dialogs

    private RatePermissionActivity rateRules() throws Exception {
        RatePermissionActivity a = Robolectric.buildActivity(RatePermissionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        // Waits for all five rules to load.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        return a;
    }

    @Test
    public void feeOnlyRuleAsksForTheFeeAndSavesIt() throws Exception {
        RatePermissionActivity a = rateRules();
        // Row 1 is the fee-only rule, whose rate input is hidden.
        View rule = scrolledRow(a.findViewById(R.id.recyclerView2), 1);
        assertEquals("传统POS费率规则", text(rule.findViewById(R.id.tv_title)));
        tap(rule.findViewById(R.id.del_btn));
        assertEquals(View.GONE, dialogView(R.id.rate_layout).getVisibility());
        int before = writes();
        tap(dialogView(R.id.tv_delegate_confirm));
        // An empty fee is refused and nothing is sent.
        assertEquals("请输入增值提现费！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, writes());
        ((EditText) dialogView(R.id.et_fee_value)).setText("2.456");
        // Input is cut to two decimals as it is typed: 2.456 becomes 2.45, not the rounded 2.46.
        assertEquals("2.45", text(dialogView(R.id.et_fee_value)));
        tap(dialogView(R.id.tv_delegate_confirm));
        StandIn.idleUntil(() -> lastWrite().startsWith("POST /api/rate-rule-save"));
        assertTrue(lastWrite().contains("\"ruleId\":\"RULE02\"") && lastWrite().contains("\"addedFee\":\"2.45\""));
        // The save carries the fee as a string and no rate field.
        assertFalse(lastWrite().contains("addedRate"));
    }

    @Test
    public void ruleTermsAreExplained() throws Exception {
        RatePermissionActivity a = rateRules();
        tap(a.findViewById(R.id.img_rule_tip));
        assertTrue(text(dialogView(R.id.tv_profit_template)).startsWith("收益模板："));
        assertTrue(text(dialogView(R.id.tv_sub_partner)).startsWith("下级合伙人："));
        // The image view closes the explanation.
        closes(dialogView(R.id.image));
    }

    // ---- explanation and tip dialogs

    @Test
    public void activationRateIsExplained() throws Exception {
        ManagementAnalysisActivity a = Robolectric.buildActivity(ManagementAnalysisActivity.class).setup().get();
        // Idling lets the screen settle before its icon is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(a.findViewById(R.id.screen_icon));
        assertEquals("机具激活率说明", text(dialogView(R.id.title)));
        assertTrue(text(dialogView(R.id.tv_content)).startsWith("总库存、历史激活机具：统计实时数据；"));
        closes(dialogView(R.id.confirm));
    }

    @Test
    public void machineActivationHelpIsShownUntilUnderstood() throws Exception {
        ResultsSummaryActivity a = Robolectric.buildActivity(ResultsSummaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(a.findViewById(R.id.toolActivation_help));
        assertEquals("机具激活说明", text(dialogView(R.id.title)));
        // The message matches the app's own string resource exactly.
        assertEquals(a.getString(R.string.hint_tool_activation), text(dialogView(R.id.message)));
        closes(dialogView(R.id.btn_right));
    }

    /** The profile screen as MineFragment opens it: with the profile it loaded. */
    private static EditInfoActivity profile() throws Exception {
        // The profile JSON is read through a relative path resolved against the working directory,
        // so these tests must run from the directory that holds stubs.
        UserInfoDTO user = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/USER_INFO.json")), "UTF-8"), UserInfoDTO.class);
        return Robolectric.buildActivity(EditInfoActivity.class, new Intent().putExtra("userinfo", user.getData())).setup().get();
    }

    @Test
    public void deniedCameraLeadsToTheAppSettings() throws Exception {
        // No camera or storage grant is given here, so the avatar tap shows the permission
        // explanation instead of the picker.
        EditInfoActivity a = profile();
        tap(a.findViewById(R.id.avatarLayout));
        assertEquals("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！", text(dialogView(R.id.message)));
        tap(dialogView(R.id.cancel));
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this app's package in its data.
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
    }

    @Test
    public void photoPickerOpensTheAlbum() throws Exception {
        // With all three grants, the avatar opens the photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditInfoActivity a = profile();
        tap(a.findViewById(R.id.avatarLayout));
        assertTrue(dialog() instanceof PhotoPickerDialog);
        closes(dialogView(R.id.photo));
        // The album is started for result from the picture library's package.
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName().startsWith("com.luck.picture.lib"));
    }

    @Test
    public void merchantContactIsAskedOnOpeningAndKept() throws Exception {
        // The contact dialog shows as the screen opens, without a tap.
        Activity a = Robolectric.buildActivity(MerchantExpansionActivity.class).setup().get();
        ((EditText) dialogView(R.id.et_account)).setText("刘洋");
        ((EditText) dialogView(R.id.et_phone)).setText("13700000003");
        closes(dialogView(R.id.btn_confirm));
        // The values are kept in PrefsHelper under name and phone.
        assertEquals("刘洋", PrefsHelper.getString("name"));
        assertEquals("13700000003", PrefsHelper.getString("phone"));
        // Confirming keeps the screen open.
        assertFalse(a.isFinishing());
    }
}
