/*
 * Covers the message center list, the notice detail, the to-do business cards with their filter,
 * and the overdue business list and detail, each built while StandIn answers the requests. Helpers
 * keep the tests short: messages builds the center and idles until its list has rows, titleRight
 * finds the title bar's right action, posted searches every recorded write, and screening reopens
 * the filter with an earlier choice. Navigation is checked through the next started intent, its
 * class name and extras, and server calls through lastWrite or posted. Tests that read static
 * state such as MainFragment.noticeNum set it themselves, and the push test also sets the running
 * tasks so the app counts as not running.
 */
package com.obvetor.zhongfu.changshua.activity.msgcenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.earnings.TransationDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.CurrentrecordActivity;
import com.obvetor.zhongfu.changshua.activity.other.OverdueBusinessActivity;
import com.obvetor.zhongfu.changshua.activity.other.OverdueBusinessDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.SpalshActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessScreeningActivity;
import com.obvetor.zhongfu.changshua.dto.OverGqDTO;
import com.obvetor.zhongfu.changshua.fragment.MainFragment;
import com.obvetor.zhongfu.changshua.push.PushHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.obvetor.zhongfu.changshua.Screens.field;
import static com.obvetor.zhongfu.changshua.Screens.flingToEnd;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.scrolledRow;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.target;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message center, notice detail, to-do and overdue business against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    /** The title bar's right text (filter, mark all read). */
    private static View titleRight(Activity a) {
        // Child 2 of the title bar holds the right-hand text, the same index the material screens
        // use for their title button.
        return ((ViewGroup) a.findViewById(R.id.title)).getChildAt(2);
    }

    private static boolean posted(String prefix) {
        // Searches a copy of every recorded write, so unlike lastWrite it still finds a request
        // after later ones were sent, and writes recorded meanwhile do not touch the list being
        // streamed.
        return new ArrayList<>(StandIn.writes()).stream().anyMatch(w -> w.startsWith(prefix));
    }

    // ---- message center

    private MessageCenterActivity messages() throws Exception {
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rycylerView);
        // Returns only after the first page has arrived, so callers can read rows at once.
        StandIn.idleUntil(() -> rows(list) > 0);
        return a;
    }

    @Test
    public void messageCenterPagesThroughMessages() throws Exception {
        MessageCenterActivity a = messages();
        RecyclerView list = a.findViewById(R.id.rycylerView);
        // The first load shows one page of ten rows.
        assertEquals(10, rows(list));
        assertEquals("平台公告", ((TextView) scrolledRow(list, 0).findViewById(R.id.title)).getText().toString());
        for (int page = 2; page <= 3; page++) {
            // Pages hold ten rows and the server has 25 in all: page 2 expects min(25, 20) = 20
            // and page 3 expects min(25, 30) = 25.
            int expected = Math.min(25, page * 10);
            // Flinging to the last row triggers the next page load, and the wait lets that page
            // arrive before the next fling.
            flingToEnd(list);
            StandIn.idleUntil(() -> rows(list) == expected);
        }
        // A third fling is never needed, since the third page already reaches the total of 25.
        assertEquals(25, rows(list));
    }

    @Test
    public void messageCenterRoutesByGroupAndMarksRead() throws Exception {
        MessageCenterActivity a = messages();
        RecyclerView list = a.findViewById(R.id.rycylerView);
        // a notice opens its detail with the notice id
        tap(scrolledRow(list, 0).findViewById(R.id.layout));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageCenterDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N202611001", detail.getStringExtra("id"));
        // Opening a notice also marks its message read by the message id, not the notice id, after
        // which its unread dot hides.
        StandIn.idleUntil(() -> lastWrite().startsWith("POST /api/read-message") && lastWrite().contains("MC00090001"));
        StandIn.idleUntil(() -> scrolledRow(list, 0).findViewById(R.id.iv_is_read).getVisibility() == View.GONE);
        // an income message opens the transaction details of its machine type, a machine message its records
        tap(scrolledRow(list, 1).findViewById(R.id.layout));
        Intent income = shadowOf(a).getNextStartedActivity();
        assertEquals(TransationDetailsActivity.class.getName(), income.getComponent().getClassName());
        // The machine type travels as a string extra, not an int.
        assertEquals("2", income.getStringExtra("machinetype"));
        tap(scrolledRow(list, 2).findViewById(R.id.layout));
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(CurrentrecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("电签机", records.getStringExtra("title"));
        // a to-do message is checked first, then opens the overdue list when its time (2026-11-24) has passed,
        // else the to-do cards (2027-12-25)
        tap(scrolledRow(list, 4).findViewById(R.id.layout));
        // The to-do message's route depends on the check request, so the start is awaited; peek
        // leaves the intent queued for next to read.
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OverdueBusinessActivity.class.getName(), target(next(a)));
        assertTrue(posted("POST /api/check-todo-business"));
        // Row 9 carries the later time and must open the to-do cards instead of the overdue list.
        tap(scrolledRow(list, 9).findViewById(R.id.layout));
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ToDoBusinessActivity.class.getName(), target(next(a)));
    }

    @Test
    public void markAllReadAsksThenMarksEveryRow() throws Exception {
        // The mark-all action reads this static unread count: 3 makes it ask for confirmation,
        // while 0 in the next test makes it only show a toast.
        MainFragment.noticeNum = 3;
        MessageCenterActivity a = messages();
        tap(titleRight(a));
        // Confirming the dialog sends the mark-all request, whose mcid is the word all rather than
        // a message id.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        StandIn.idleUntil(() -> "全部已读成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(lastWrite().contains("\"mcid\":\"all\""));
        RecyclerView list = a.findViewById(R.id.rycylerView);
        // Row 3 is checked as an example: after the call, every row's unread dot is hidden.
        assertEquals(View.GONE, scrolledRow(list, 3).findViewById(R.id.iv_is_read).getVisibility());
    }

    @Test
    public void markAllReadWithNothingUnreadOnlyTells() throws Exception {
        MainFragment.noticeNum = 0;
        MessageCenterActivity a = messages();
        // Counted after the list loaded, so an equal count proves that the tap with nothing unread
        // sent no request.
        int before = StandIn.writes().size();
        tap(titleRight(a));
        assertEquals("您暂无未读消息！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.writes().size());
    }

    @Test
    public void noticeDetailShowsServerNoticeOrTheGivenText() throws Exception {
        Activity a = Robolectric.buildActivity(MessageCenterDetailsActivity.class,
                new Intent().putExtra("id", "N202611001").putExtra("title", "平台公告")).setup().get();
        // With an id, the screen fetches the notice and shows it in the content block once the
        // answer arrives.
        StandIn.idleUntil(() -> text(a, R.id.tv_context).equals("系统升级公告"));
        assertEquals("2026-11-26 14:05:33", text(a, R.id.time));
        assertEquals(View.VISIBLE, a.findViewById(R.id.content_lin).getVisibility());

        Activity b = Robolectric.buildActivity(MessageCenterDetailsActivity.class,
                new Intent().putExtra("title", "通知").putExtra("details", "内容").putExtra("time", "2026-11-01")).setup().get();
        // Without an id, the screen shows the passed details text in the empty-layout block, with
        // no request to wait for.
        assertEquals(View.VISIBLE, b.findViewById(R.id.empty_lin).getVisibility());
        assertEquals("内容", text(b, R.id.content_tv));
    }

    // ---- to-do business

    @Test
    public void toDoBusinessShowsCardsAndConfirmsTheyWereSeen() throws Exception {
        ToDoBusinessActivity a = Robolectric.buildActivity(ToDoBusinessActivity.class).setup().get();
        // The screen records the cards as seen through a submit-card PUT and shows the first card;
        // posted searches every write, so this wait holds whichever of the two comes first.
        StandIn.idleUntil(() -> posted("PUT /api/submit-card"));
        StandIn.idleUntil(() -> a.findViewById(R.id.tv_merchant_name) != null
                && text(a, R.id.tv_merchant_name).equals("鑫源便利店(20261001)"));
        // The count label shows the total of 25 after the current position.
        assertEquals("条/共25条", text(a, R.id.tv_total_count));
        tap(a.findViewById(R.id.left));
        // Moving left from the first card is refused with a toast.
        assertEquals("当前已是第一条了！", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.btn_overdue));
        assertEquals(OverdueBusinessActivity.class.getName(), target(next(a)));
    }

    @Test
    public void toDoBusinessFilterReloadsWithTheChoice() throws Exception {
        ToDoBusinessActivity a = Robolectric.buildActivity(ToDoBusinessActivity.class).setup().get();
        // Waits for the first list request, so the reload after the filter is the write lastWrite
        // finds later.
        StandIn.idleUntil(() -> posted("POST /api/todo-business-list"));
        tap(titleRight(a));
        Intent filter = shadowOf(a).getNextStartedActivity();
        assertEquals(ToDoBusinessScreeningActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("待办业务筛选", filter.getStringExtra("title"));
        // Feeds back the filter's answer as a result for request code 102; the screen must then
        // reload the list with the chosen type.
        shadowOf(a).receiveResult(filter, 102, new Intent().putExtra("typeId", 2).putExtra("typeName", "结算卡待更换")
                .putExtra("startTime", "2026-11-01").putExtra("endTime", "2026-11-20"));
        StandIn.idleUntil(() -> lastWrite().contains("\"typeId\":2"));
        // Day-only dates are widened to the first and last second of their days before sending.
        assertTrue(lastWrite().contains("2026-11-01 00:00:00") && lastWrite().contains("2026-11-20 23:59:59"));
    }

    @Test
    public void openedFromPushRelaunchesTheAppOnClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A task list whose top and base are the launcher makes the app look closed to the push
        // click handler.
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();   // the app isn't running
        launcher.topActivity = launcher.baseActivity = new ComponentName("com.android.launcher", "Launcher");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(launcher));
        // PushHelper.init installs the click handler that is read back through Screens.field.
        PushHelper.init(app);
        ((UmengNotificationClickHandler) field(PushAgent.getInstance(app), "notificationClickHandler")).launchApp(app,
                new UMessage(new JSONObject("{\"extra\":{\"bizType\":1,\"time\":" + (System.currentTimeMillis() + 3600000) + "}}")));
        // The launch carries FLAG_ACTIVITY_NEW_TASK, which a start from the application context
        // needs.
        Intent push = shadowOf(app).getNextStartedActivity();
        assertTrue((push.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The pushed intent opens the to-do screen; closing it must start the splash screen, since
        // no screen of the app was behind it.
        ActivityController<ToDoBusinessActivity> c = Robolectric.buildActivity(ToDoBusinessActivity.class, push).setup();
        c.pause().stop().destroy();
        assertEquals(SpalshActivity.class.getName(), target(next(c.get())));
    }

    /** The filter as the to-do screen opens it a second time: with the choice made before. */
    private static ToDoBusinessScreeningActivity screening() {
        // The extras mirror what the to-do screen passes in on a second opening: type 2, its name
        // and a date range.
        return Robolectric.buildActivity(ToDoBusinessScreeningActivity.class, new Intent().putExtra("title", "待办业务筛选")
                .putExtra("typeId", 2).putExtra("typeName", "结算卡待更换")
                .putExtra("startTime", "2026-11-01").putExtra("endTime", "2026-11-20")).setup().get();
    }

    @Test
    public void screeningReturnsTypeAndDates() throws Exception {
        ToDoBusinessScreeningActivity a = screening();
        assertEquals("结算卡待更换", text(a, R.id.txt_type_value));
        tap(a.findViewById(R.id.rl_type));
        // The type picker's views appear only after idling, so the test waits for its finish
        // button to exist.
        StandIn.idleUntil(() -> a.findViewById(R.id.tv_finish) != null);
        // Confirming the picker without moving it takes the entry the result then reports as type
        // 1.
        tap(a.findViewById(R.id.tv_finish));
        assertEquals("商户资料待补充", text(a, R.id.txt_type_value));
        tap(a.findViewById(R.id.rl_date));
        ViewGroup calendar = ShadowDialog.getLatestDialog().findViewById(R.id.selectFragment);
        // Tapping the calendar's last child leaves the passed range shown, now formatted with
        // dots.
        tap(calendar.getChildAt(calendar.getChildCount() - 1));
        assertEquals("2026.11.01 - 2026.11.20", text(a, R.id.txt_date_value));
        tap(a.findViewById(R.id.ll_confirm));
        Intent result = shadowOf(a).getResultIntent();
        // The default 0 differs from the expected 1, so a missing extra fails this check.
        assertEquals(1, result.getIntExtra("typeId", 0));
        assertEquals("商户资料待补充", result.getStringExtra("typeName"));
        assertEquals("2026-11-01", result.getStringExtra("startTime"));
        assertEquals("2026-11-20", result.getStringExtra("endTime"));
        // Confirming both sets the result and closes the filter.
        assertTrue(a.isFinishing());
    }

    @Test
    public void screeningResetReturnsNoFilter() throws Exception {
        ToDoBusinessScreeningActivity a = screening();
        tap(a.findViewById(R.id.ll_reset));
        tap(a.findViewById(R.id.ll_confirm));
        Intent result = shadowOf(a).getResultIntent();
        // The default -1 makes an absent extra fail, so reset must put 0 there itself.
        assertEquals(0, result.getIntExtra("typeId", -1));
        // Reset returns the dates as empty strings rather than leaving them out.
        assertEquals("", result.getStringExtra("startTime"));
    }

    // ---- overdue business

    @Test
    public void overdueListPagesAndOpensDetail() throws Exception {
        OverdueBusinessActivity a = Robolectric.buildActivity(OverdueBusinessActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        // The first load shows 20 rows, and one fling brings the remaining 5 of 25.
        StandIn.idleUntil(() -> rows(list) == 20);
        // The list screen also sends a summary PUT.
        assertTrue(posted("PUT /api/overdue-business-summary"));
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(list) == 25);
        tap(scrolledRow(list, 1).findViewById(R.id.overdue_skip));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OverdueBusinessDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole row as a Serializable extra rather than an id.
        assertEquals("福满园餐馆", ((OverGqDTO.DataDTO.RowsDTO) detail.getSerializableExtra("item")).getMerName());
    }

    @Test
    public void overdueDetailShowsTheItem() throws Exception {
        // The overdue list data is read from a path relative to the working directory, so the test
        // must run from the folder that holds stubs.
        OverGqDTO data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/OVERDUE_BUSINESS_LIST.json")), "UTF-8"), OverGqDTO.class);
        Activity a = Robolectric.buildActivity(OverdueBusinessDetailsActivity.class,
                new Intent().putExtra("item", data.getData().getRows().get(1))).setup().get();
        assertEquals("福满园餐馆(20261002)", text(a, R.id.merName));
        // Each of these views joins a name with its code in parentheses.
        assertEquals("王强(ZF100003)", text(a, R.id.copartnerCode));
        // no remark: its row is hidden
        assertEquals(View.GONE, a.findViewById(R.id.remarkLayout).getVisibility());
    }
}
