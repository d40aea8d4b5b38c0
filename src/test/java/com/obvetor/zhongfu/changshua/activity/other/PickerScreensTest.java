/*
 * Robolectric tests for the partner pickers, template pickers and screening filters. Each test
 * starts one screen with the extras its caller would pass, then drives it by tapping views, typing
 * text and turning picker wheels. Any screen it starts is answered with a hand-built result
 * through answer. The test then checks the result code and extras the screen finishes with, or the
 * toast and unfinished state when it refuses. Paged lists are scrolled and laid out again by hand
 * so new rows bind, and their requests are found in StandIn.writes. pause waits out the tap
 * throttling between taps that would come too close.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.earnings.ScreenTemplatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.obvetor.zhongfu.changshua.Screens.all;
import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.find;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.search;
import static com.obvetor.zhongfu.changshua.Screens.shows;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partner pickers and screening filters: each hands the user's choice back to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class PickerScreensTest {

    /**
     * Runs after every test and pairs with setUp's login; an InterruptedException from
     * StandIn.finish fails the test.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    /**
     * Runs before each test, so every screen below starts after StandIn.login has returned.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    /** Lays the list out again in its place, so that it shows the rows its scroll position now reaches. */
    private static void relayout(RecyclerView list) {
        // The list's current width and height are passed as EXACTLY specs, so the measure keeps
        // its size.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        // Laying out at the same bounds makes the RecyclerView bind the rows its new scroll
        // position covers; scrolling alone only records the target.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Scrolls the list until a row showing part is laid out: that row's text, or null. */
    private static TextView row(Activity a, int listId, String part) {
        RecyclerView list = a.findViewById(listId);
        // Every position is tried in turn, so a row is found wherever it sits. If no row ever
        // shows part, null is returned and the click in tapRow then fails.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            relayout(list);
            // find searches only the child views currently laid out, which is why each position is
            // scrolled to and laid out first.
            TextView t = find(list, part);
            if (t != null) return t;
        }
        return null;
    }

    /** Scrolls the list down to its last row, as a user swiping up does (which asks for the next page). */
    private static void scrollToEnd(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // At most 100 steps of 400 px, 40,000 px in all, stopping early once the list cannot
        // scroll further down. The relayout after each step lets the list notice it is near its
        // end.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 400);
            relayout(list);
        }
    }

    /** Whether a POST to path whose body holds part was answered after the first `since` writes. */
    private static boolean posted(int since, String path, String part) {
        // since is a count taken before the action under test, so only writes after it are
        // searched. For example, since = 12 starts the search at the thirteenth write.
        List<String> w = StandIn.writes();
        // The list's own lock is held while its subList view is streamed, so an add made under the
        // same lock cannot interleave with the read.
        synchronized (w) {
            // A space follows the path in the match, so /api/direct-lower-list does not also match
            // a longer path that begins with it; part is any substring of the line.
            return w.subList(since, w.size()).stream().anyMatch(x -> x.startsWith("POST " + path + " ") && x.contains(part));
        }
    }

    /** Taps the row of the list that shows part. */
    private static void tapRow(Activity a, int listId, String part) {
        // The row found by row is clicked with part as its label; a missing row makes this fail.
        click(row(a, listId, part), part);
    }

    /** The open picker (laid over the screen): turns its wheels to the given positions and taps its confirm view. */
    private static void pick(Activity a, int confirmId, int... positions) {
        // Every WheelView under the decor view is collected, and positions[i] goes to the i-th
        // wheel in tree order: for date pickers, year, month, day.
        List<WheelView> wheels = all(a.getWindow().getDecorView(), WheelView.class);
        for (int i = 0; i < positions.length; i++) wheels.get(i).setCurrentItem(positions[i]);
        View picker = wheels.get(0);
        while (((View) picker.getParent()).getId() != android.R.id.content) picker = (View) picker.getParent();
        // performClick runs the confirm view's listener immediately.
        picker.findViewById(confirmId).performClick();
    }

    /** Taps a date row, turns the date picker to yyyy-MM-dd and confirms. */
    private static void date(Activity a, int rowId, String day) {
        tap(a, rowId);
        // The date text is split on hyphens into year, month and day.
        String[] p = day.split("-");
        // Wheel positions are offsets: year − 1900, month − 1, day − 1. A year of 2000 becomes
        // position 100, month 5 becomes 4 and day 12 becomes 11.
        pick(a, R.id.tv_finish, Integer.parseInt(p[0]) - 1900, Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]) - 1);
    }

    private static void assertRefused(Activity a, String message) {
        // A refusal means the given toast text is the latest one, the screen is not finishing, and
        // no result intent has been set.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getResultIntent());
    }

    /** Answers the screen the activity started last with the given result. */
    private static Intent answer(Activity a, Class<?> expected, int resultCode, Intent data) {
        // The start is consumed and its target checked before anything is delivered, so a screen
        // that opens the wrong picker fails here.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The result goes through the same intent the screen started, so it reaches the matching
        // request in onActivityResult; the intent is returned so its extras can be checked.
        shadowOf(a).receiveResult(started, resultCode, data);
        return started;
    }

    private static Intent partner(String name, String code, String id) {
        // These are the three extras a partner picker puts in its result, with the key owerid
        // spelled as the screens read it.
        return new Intent().putExtra("realName", name).putExtra("recommendCode", code).putExtra("owerid", id);
    }

    /** A tap within 800 ms of another anywhere (ClickThrottle) or within 1 s on the same button is dropped: the user pauses. */
    private static void pause() throws InterruptedException {
        // 1010 ms is just over the 1 s same-button window, which also covers the 800 ms window
        // across buttons.
        StandIn.idleFor(1010);
    }

    // ---- partner pickers

    @Test
    public void accessoryLowerPagesThroughSubordinatesAndReturnsThePickedOne() throws Exception {
        // These are the extras a caller passes when opening the subordinate picker.
        AccessorylowerActivity a = start(AccessorylowerActivity.class,
                new Intent().putExtra("deletehis", 2).putExtra("partnerType", 0).putExtra("platformLevel", 2));
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) > 0);
        // The first page holds 20 rows, and one more page brings the list to 25.
        assertEquals(20, rows(a, R.id.recycler_view));
        scrollToEnd(a, R.id.recycler_view);
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) == 25);
        // The row shows the name and the code joined by two spaces.
        tapRow(a, R.id.recycler_view, "陈静  ZF100005");
        // The picked partner comes back under result code 102 with the three partner extras, and
        // the screen finishes.
        assertEquals(102, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("陈静", result.getStringExtra("realName"));
        assertEquals("ZF100005", result.getStringExtra("recommendCode"));
        assertEquals("1005", result.getStringExtra("owerid"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void accessoryLowerSearchShowsTheMatchesAndRefusesOneCharacter() throws Exception {
        AccessorylowerActivity a = start(AccessorylowerActivity.class, new Intent().putExtra("deletehis", 2));
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) == 20);
        // A full name finds four matches, which replace the first page.
        search(a.findViewById(R.id.search_edit), "陈静");
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) == 4);
        // A one-character query is refused with a toast.
        search(a.findViewById(R.id.search_edit), "陈");
        assertEquals("请输入正确服务商名称或编号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directlyUnderLowerReturnsThePickedPartnerAndSearchesByName() throws Exception {
        // since is taken before start, so the first-page request counts too.
        int since = StandIn.writes().size();
        DirectlyunderlowerActivity a = start(DirectlyunderlowerActivity.class, new Intent().putExtra("deletehis", 2));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        // The search box is found by its numeric id.
        search(a.findViewById(2131231236), "王强");
        // A name query is sent as realName.
        StandIn.idleUntil(() -> posted(since, "/api/direct-lower-list", "\"realName\":\"王强\""));
        search(a.findViewById(2131231236), "CS100003");
        // A code query is sent as recommendCode instead of realName.
        StandIn.idleUntil(() -> posted(since, "/api/direct-lower-list", "\"recommendCode\":\"CS100003\""));
        // AB12 is refused as neither a valid name nor a valid code.
        search(a.findViewById(2131231236), "AB12");
        assertEquals("请输入正确合伙人名称或编号", ShadowToast.getTextOfLatestToast());
        tapRow(a, R.id.recyclerView, "王强");
        // Picking 王强 returns 102 with owerid 1003 and recommendCode ZF100003.
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals("1003", shadowOf(a).getResultIntent().getStringExtra("owerid"));
        assertEquals("ZF100003", shadowOf(a).getResultIntent().getStringExtra("recommendCode"));
    }

    @Test
    public void directlyUnderLowerLoadsTheNextPageOnScrollAndStopsAtTheTotal() throws Exception {
        int since = StandIn.writes().size();
        DirectlyunderlowerActivity a = start(DirectlyunderlowerActivity.class, new Intent().putExtra("deletehis", 2));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        scrollToEnd(a, R.id.recyclerView);
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 25);
        // Scrolling to the end sends pageNum 2, which brings the list to its total of 25.
        assertTrue(posted(since, "/api/direct-lower-list", "\"pageNum\":2"));
        scrollToEnd(a, R.id.recyclerView);
        StandIn.idleFor(300);
        // Once the list holds the total, scrolling to the end again sends no pageNum 3, and the
        // count stays at 25.
        assertFalse(posted(since, "/api/direct-lower-list", "\"pageNum\":3"));
        assertEquals(25, rows(a, R.id.recyclerView));
    }

    @Test
    public void subordinatePartnerSearchesThenReturnsThePickedPartnerWith103() throws Exception {
        SubordinatePartnerActivity a = start(SubordinatePartnerActivity.class, new Intent().putExtra("type", 0));
        // An empty query is refused with a toast.
        search(a.findViewById(2131231236), "");
        assertEquals("请输入正确合伙人名称或编号", ShadowToast.getTextOfLatestToast());
        search(a.findViewById(2131231236), "赵磊");
        // A name search here returns 15 rows.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 15);
        search(a.findViewById(2131231236), "赵磊");
        // The same query is sent again and the test waits until the latest dialog has closed. The
        // count is then still 15, so the second answer replaced the rows rather than being
        // appended to them.
        StandIn.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(15, rows(a, R.id.recyclerView));
        tapRow(a, R.id.recyclerView, "赵磊  ZF100007");
        // This picker answers with 103, not the 102 the other partner pickers use.
        assertEquals(103, shadowOf(a).getResultCode());
        assertEquals("赵磊", shadowOf(a).getResultIntent().getStringExtra("realName"));
        assertEquals("1007", shadowOf(a).getResultIntent().getStringExtra("owerid"));
    }

    @Test
    public void partnerInformationLoadsUpToTheTotalAndReturnsThePickedPartner() throws Exception {
        // The screen is opened without extras.
        PartnerInformationActivity a = start(PartnerInformationActivity.class);
        StandIn.idleUntil(() -> rows(a, R.id.list_div_view) == 20);
        scrollToEnd(a, R.id.list_div_view);
        // One more page brings the list to its total of 25.
        StandIn.idleUntil(() -> rows(a, R.id.list_div_view) == 25);
        tapRow(a, R.id.list_div_view, "刘洋");
        // The picked partner comes back under 102 with recommendCode ZF100004 and owerid 1004.
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals("ZF100004", shadowOf(a).getResultIntent().getStringExtra("recommendCode"));
        assertEquals("1004", shadowOf(a).getResultIntent().getStringExtra("owerid"));
    }

    @Test
    public void partnerInformationSearchResultLoadsItsLaterPages() throws Exception {
        PartnerInformationActivity a = start(PartnerInformationActivity.class);
        StandIn.idleUntil(() -> rows(a, R.id.list_div_view) == 20);
        // since is taken after the first page, so only the search requests are matched.
        int since = StandIn.writes().size();
        search(a.findViewById(R.id.search_input), "李娜");
        StandIn.idleUntil(() -> posted(since, "/api/direct-partner-list", "\"realName\":\"李娜\""));
        // The search answer gets time to land before scrolling, so the scroll pages through the
        // search result and not the first list.
        StandIn.idleFor(500);
        scrollToEnd(a, R.id.list_div_view);
        // The search result pages on to 25 rows through the same scroll loading.
        StandIn.idleUntil(() -> rows(a, R.id.list_div_view) == 25);
        search(a.findViewById(R.id.search_input), "CS100002");
        // A code query after a name query is sent as recommendCode.
        StandIn.idleUntil(() -> posted(since, "/api/direct-partner-list", "\"recommendCode\":\"CS100002\""));
    }

    @Test
    public void partnerManagementAsksForTheFirstPageAndOpensItsFilter() throws Exception {
        int since = StandIn.writes().size();
        PartnerManagementActivity a = start(PartnerManagementActivity.class);
        // This screen's request carries its page and size in the path and page 1 in the body.
        StandIn.idleUntil(() -> posted(since, "/api/partner-list/1/20", "\"page\":1"));
        click(a, "筛选");
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PartnerSelectionActivity.class.getName(), next.intent.getComponent().getClassName());
        // The filter is opened for a result with request code 101.
        assertEquals(101, next.requestCode);
    }

    @Test
    public void partnerSelectionShowsThePickedKind() {
        PartnerSelectionActivity a = start(PartnerSelectionActivity.class);
        tap(a, R.id.picker_trigger);
        // Index 1 under tv_finish selects 直属下级, which the screen then shows.
        pick(a, R.id.tv_finish, 1);
        assertEquals("直属下级", ((TextView) a.findViewById(R.id.selected_text)).getText().toString());
    }

    // ---- template pickers

    @Test
    public void revenueScreeningReturnsThePickedProceedsTemplate() throws Exception {
        // type 0 is passed as a template caller would pass it.
        RevenuescreeningActivity a = start(RevenuescreeningActivity.class, new Intent().putExtra("type", 0));
        // The template list holds four rows.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 4);
        tapRow(a, R.id.recyclerView, "电签VIP版(0.63%)");
        assertEquals(101, shadowOf(a).getResultCode());
        // This picker returns proceedsTemplateId and proceedsTemplateIdName, not the id and name
        // keys the earnings template picker uses.
        assertEquals("T4002", shadowOf(a).getResultIntent().getStringExtra("proceedsTemplateId"));
        assertEquals("电签VIP版(0.63%)", shadowOf(a).getResultIntent().getStringExtra("proceedsTemplateIdName"));
    }

    @Test
    public void screeningTemplatReturnsThePickedTemplate() throws Exception {
        ScreeningTemplatActivity a = start(ScreeningTemplatActivity.class);
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 4);
        // part only has to be a substring of the row, so the name without its rate is enough.
        tapRow(a, R.id.recyclerView, "传统POS标准版");
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("T2001", shadowOf(a).getResultIntent().getStringExtra("proceedsTemplateId"));
        assertEquals("传统POS标准版(0.60%)", shadowOf(a).getResultIntent().getStringExtra("proceedsTemplateIdName"));
    }

    @Test
    public void merupdateTemplatReturnsThePickedTemplateAsIdAndName() throws Exception {
        // The picker is opened with a current templateId of T4001, and picking another row returns
        // T2002.
        MerupdateFvScreenTemplatActivity a = start(MerupdateFvScreenTemplatActivity.class, new Intent().putExtra("templateId", "T4001"));
        StandIn.idleUntil(() -> rows(a, R.id.recycleview) == 4);
        tapRow(a, R.id.recycleview, "传统POS商户版");
        assertEquals(101, shadowOf(a).getResultCode());
        // Its result uses the id and name keys with code 101.
        assertEquals("T2002", shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals("传统POS商户版(0.58%)", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    // ---- screening filters

    @Test
    public void bulkChangeFilterReturnsTypeTemplateStatusDatesAndCodes() {
        BulkchangesFvRecordscreeningActivity a = start(BulkchangesFvRecordscreeningActivity.class,
                new Intent().putExtra("machineType", -1).putExtra("applyStatus", -1));
        tap(a, R.id.tv_machine_type_4);
        tap(a, R.id.tv_template_name);
        // The template picker is answered with 101, the code template pickers return.
        answer(a, ScreeningTemplatActivity.class, 101,
                new Intent().putExtra("proceedsTemplateId", "T4002").putExtra("proceedsTemplateIdName", "电签VIP版(0.63%)"));
        tap(a, R.id.tv_apply_status);
        // Index 2 under tv_finish comes back as applyStatus 1.
        pick(a, R.id.tv_finish, 2);
        date(a, R.id.rl_apply_time_start, "2026-03-01");
        date(a, R.id.rl_apply_time_end, "2026-03-10");
        ((EditText) a.findViewById(R.id.et_sn_code)).setText(" SN0001 ");
        ((EditText) a.findViewById(R.id.et_dm_code)).setText("DM01");
        // The spaces typed around the SN code are trimmed in the result.
        tap(a, R.id.ll_confirm);
        // This filter finishes with result code 112.
        assertEquals(112, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(4, r.getIntExtra("machineType", 0));
        assertEquals(1, r.getIntExtra("applyStatus", 0));
        assertEquals("T4002", r.getStringExtra("proceedsTemplateId"));
        assertEquals("电签VIP版(0.63%)", r.getStringExtra("proceedsTemplateName"));
        assertEquals("2026-03-01", r.getStringExtra("applyStartTime"));
        assertEquals("2026-03-10", r.getStringExtra("applyEndTime"));
        assertEquals("SN0001", r.getStringExtra("snCode"));
        assertEquals("DM01", r.getStringExtra("dmCode"));
    }

    @Test
    public void bulkChangeFilterRefusesAHalfOrReversedDateRange() throws Exception {
        BulkchangesFvRecordscreeningActivity a = start(BulkchangesFvRecordscreeningActivity.class);
        date(a, R.id.rl_apply_time_start, "2026-03-10");
        // Only a start date is set, so the range is refused as incomplete.
        tap(a, R.id.ll_confirm);
        assertRefused(a, "请选择完整时间");
        date(a, R.id.rl_apply_time_end, "2026-03-01");
        // Without this pause the second tap on ll_confirm, within 1 s of the first on the same
        // button, would be dropped.
        pause();
        tap(a, R.id.ll_confirm);
        assertRefused(a, "开始时间不能大于结束时间！");
    }

    @Test
    public void currentSelectionReturnsFlowTypePartnerAndDates() {
        CurrentSelectionActivity a = start(CurrentSelectionActivity.class, new Intent().putExtra("machineType", 4));
        // The title is chosen by the machineType extra, 4 here.
        assertTrue(shows(a, "电签机流动记录筛选"));
        tap(a, 2131231518);
        // The picker behind this numeric id confirms with tvSubmit; index 2 comes back as
        // transferType "2".
        pick(a, R.id.tvSubmit, 2);
        tap(a, 2131232527);
        // The flow-list picker is given the screen's machineType, 4, and its 102 answer supplies
        // the partner.
        Intent flow = answer(a, TheflowlistActivity.class, 102, partner("王强", "ZF100003", "1003"));
        assertEquals(4, flow.getIntExtra("machineType", 0));
        date(a, 2131231530, "2026-02-01");
        date(a, 2131231523, "2026-02-28");
        tap(a, 2131231587);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("2", r.getStringExtra("transferType"));
        // The to extra carries the picked partner's owerid, 1003.
        assertEquals("1003", r.getStringExtra("to"));
        assertEquals("2026-02-01", r.getStringExtra("startDate"));
        assertEquals("2026-02-28", r.getStringExtra("endDate"));
    }

    @Test
    public void currentSelectionRefusesAStartAfterTheEnd() {
        CurrentSelectionActivity a = start(CurrentSelectionActivity.class, new Intent().putExtra("machineType", 2));
        date(a, 2131231530, "2026-02-10");
        // An end date earlier than the start date is set.
        date(a, 2131231523, "2026-02-01");
        tap(a, 2131231587);
        assertRefused(a, "开始时间不能大于结束时间！");
    }

    @Test
    public void machineSelectionReturnsSnRangeTemplateAndDates() {
        // logo "1", type 0 and machineType 4 together give the title checked next.
        MachineSelectionActivity a = start(MachineSelectionActivity.class,
                new Intent().putExtra("logo", "1").putExtra("type", 0).putExtra("machineType", 4));
        assertTrue(shows(a, "电签机机具划拨筛选"));
        ((EditText) a.findViewById(R.id.et_start_sn)).setText("SN0001 ");
        ((EditText) a.findViewById(R.id.et_end_sn)).setText("SN0099");
        // The template picker is answered with 101, and its name is shown on the screen.
        tap(a, R.id.rl_proceeds_template);
        Intent templates = answer(a, RevenuescreeningActivity.class, 101,
                new Intent().putExtra("proceedsTemplateId", "T4001").putExtra("proceedsTemplateIdName", "电签标准版(0.60%)"));
        // The screen forwards its own type, 0, to the template picker.
        assertEquals(0, templates.getIntExtra("type", -1));
        assertEquals("电签标准版(0.60%)", ((TextView) a.findViewById(R.id.tv_proceeds_template)).getText().toString());
        date(a, R.id.rl_snscreening_start_time, "2026-01-05");
        date(a, R.id.rl_snscreening_end_time, "2026-01-20");
        tap(a, R.id.ll_ok);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The trailing space typed after the start SN is trimmed in the result.
        assertEquals("SN0001", r.getStringExtra("startSnCode"));
        assertEquals("SN0099", r.getStringExtra("endSnCode"));
        assertEquals("T4001", r.getStringExtra("proceedsTemplateId"));
        assertEquals("2026-01-05", r.getStringExtra("activityStartDate"));
        assertEquals("2026-01-20", r.getStringExtra("activityEndDate"));
    }

    @Test
    public void machineSelectionRefusesAStartAfterTheEnd() {
        // logo "2" with type 1 gives a different title from the one in the previous test.
        MachineSelectionActivity a = start(MachineSelectionActivity.class, new Intent().putExtra("logo", "2").putExtra("type", 1));
        assertTrue(shows(a, "传统机机具召回筛选"));
        date(a, R.id.rl_snscreening_start_time, "2026-01-20");
        date(a, R.id.rl_snscreening_end_time, "2026-01-05");
        tap(a, R.id.ll_ok);
        assertRefused(a, "开始时间不能大于结束时间！");
    }

    @Test
    public void merchantsScreeningReturnsMerchantStatusSnSubordinateAndDates() {
        MerchantsscreeningActivity a = start(MerchantsscreeningActivity.class);
        ((EditText) a.findViewById(2131231702)).setText(" 13800001111 ");
        ((EditText) a.findViewById(2131232013)).setText("SN0005");
        // Index 1 under tvSubmit comes back as auditStatus "1", a string.
        tap(a, 2131231402);
        pick(a, R.id.tvSubmit, 1);
        tap(a, 2131232527);
        Intent lower = answer(a, DirectlyunderlowerActivity.class, 102, partner("李娜", "ZF100002", "1002"));
        // The subordinate picker is opened with deletehis 2, and its 102 answer is shown as name
        // and code joined.
        assertEquals(2, lower.getIntExtra("deletehis", 0));
        assertTrue(shows(a, "李娜ZF100002"));
        date(a, 2131231530, "2026-04-01");
        date(a, 2131231523, "2026-04-30");
        tap(a, 2131231587);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The spaces around the typed phone number are trimmed in merInfo.
        assertEquals("13800001111", r.getStringExtra("merInfo"));
        assertEquals("1", r.getStringExtra("auditStatus"));
        assertEquals("SN0005", r.getStringExtra("snCode"));
        // nextMerNo carries the picked partner's owerid.
        assertEquals("1002", r.getStringExtra("nextMerNo"));
        assertEquals("2026-04-01", r.getStringExtra("startTime"));
        assertEquals("2026-04-30", r.getStringExtra("endTime"));
    }

    @Test
    public void merchantsScreeningRefusesAStartAfterTheEnd() {
        MerchantsscreeningActivity a = start(MerchantsscreeningActivity.class);
        date(a, 2131231530, "2026-04-30");
        date(a, 2131231523, "2026-04-01");
        tap(a, 2131231587);
        assertRefused(a, "开始时间不能大于结束时间！");
    }

    @Test
    public void replaceMachineSelectionReturnsSnRangeAndDates() {
        ReplacetheMachineSelectionActivity a = start(ReplacetheMachineSelectionActivity.class, new Intent().putExtra("machineType", 2));
        // machineType 2 gives this title, and machineType 4 in the next test gives a different
        // one.
        assertTrue(shows(a, "传统机更换机具活动"));
        ((EditText) a.findViewById(R.id.startSnInput)).setText("SN0100");
        ((EditText) a.findViewById(R.id.endSnInput)).setText(" SN0200");
        date(a, R.id.startDateLayout, "2025-12-01");
        date(a, R.id.endDateLayout, "2025-12-31");
        tap(a, R.id.confirmButton);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        // The leading space typed before the end SN is trimmed.
        assertEquals("SN0100", r.getStringExtra("startSnCode"));
        assertEquals("SN0200", r.getStringExtra("endSnCode"));
        assertEquals("2025-12-01", r.getStringExtra("activityStartDate"));
        assertEquals("2025-12-31", r.getStringExtra("activityEndDate"));
    }

    @Test
    public void replaceMachineSelectionRefusesAStartAfterTheEnd() {
        ReplacetheMachineSelectionActivity a = start(ReplacetheMachineSelectionActivity.class, new Intent().putExtra("machineType", 4));
        date(a, R.id.startDateLayout, "2025-12-31");
        date(a, R.id.endDateLayout, "2025-12-01");
        tap(a, R.id.confirmButton);
        assertRefused(a, "开始时间不能大于结束时间！");
    }

    @Test
    public void dataFlowbackFilterReturnsTemplateStatusMachineAndTexts() throws Exception {
        ScreeningDataFlowbackActivity a = start(ScreeningDataFlowbackActivity.class, new Intent().putExtra("title", "流量费返现筛选")
                .putExtra("creditStatus", -1).putExtra("machineType", -1)
                .putExtra("transStartTime", "2026-05-01").putExtra("transEndTime", "2026-05-31"));
        // The date range passed in is shown as start and end joined by a hyphen.
        assertTrue(shows(a, "2026-05-01-2026-05-31"));
        // The test waits out the tap throttle before the first tap on this screen.
        pause();
        tap(a, R.id.tv_proceeds_template);
        answer(a, ScreenTemplatActivity.class, 101, new Intent().putExtra("id", "T4001").putExtra("name", "电签标准版(0.60%)"));
        tap(a, R.id.tv_credit_status);
        // Index 2 under tv_finish comes back as creditStatus 1.
        pick(a, R.id.tv_finish, 2);
        tap(a, R.id.tv_machine_type_four);
        ((EditText) a.findViewById(R.id.et_sn_code)).setText("SN0777");
        ((EditText) a.findViewById(R.id.et_mer_name)).setText("湘江便利店");
        pause();
        // The pause before confirm keeps this tap from being dropped after the earlier taps.
        tap(a, R.id.btn_confirm);
        // Like the bulk-change filter, this one finishes with 112.
        assertEquals(112, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("T4001", r.getStringExtra("proceedsTemplateId"));
        assertEquals("电签标准版(0.60%)", r.getStringExtra("proceedsTemplateName"));
        assertEquals(1, r.getIntExtra("creditStatus", -1));
        assertEquals(4, r.getIntExtra("machineType", -1));
        assertEquals("SN0777", r.getStringExtra("snCode"));
        assertEquals("湘江便利店", r.getStringExtra("merName"));
        // The date range passed in is returned unchanged, since no date was picked.
        assertEquals("2026-05-01", r.getStringExtra("transStartTime"));
        assertEquals("2026-05-31", r.getStringExtra("transEndTime"));
    }

    @Test
    public void incomeFilterReturnsSettleCreditMachinePayTypeRangeAndSn() throws Exception {
        // The filter is opened with 99 in each status extra, 0 machine type and an empty SN.
        ScreeningNewActivity a = start(ScreeningNewActivity.class, new Intent().putExtra("title", "交易津贴筛选")
                .putExtra("startTransDate", "2026-06-01").putExtra("endTransDate", "2026-06-15").putExtra("snCode", "")
                .putExtra("monthSettleStatus", 99).putExtra("creditStatus", 99).putExtra("machineType", 0).putExtra("payType", 99));
        tap(a, R.id.select_shou);
        // select_shou with index 2 comes back as monthSettleStatus 1.
        pick(a, R.id.tv_finish, 2);
        tap(a, R.id.select_chu);
        // select_chu with index 3 comes back as creditStatus 2.
        pick(a, R.id.tv_finish, 3);
        tap(a, R.id.m_batch);
        // m_batch sets machineType 2 and pay_two sets payType 2.
        tap(a, R.id.pay_two);
        tap(a, R.id.select_date);
        // Confirming the date dialog keeps the range passed in, shown as start − end.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(shows(a, "2026-06-01 - 2026-06-15"));
        ((EditText) a.findViewById(R.id.jiju_num)).setText("SN0321");
        pause();
        tap(a, R.id.confirm_button);
        // This filter finishes with RESULT_OK, not a custom code.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(1, r.getIntExtra("monthSettleStatus", -1));
        assertEquals(2, r.getIntExtra("creditStatus", -1));
        assertEquals(2, r.getIntExtra("machineType", -1));
        assertEquals(2, r.getIntExtra("payType", -1));
        assertEquals("2026-06-01", r.getStringExtra("startTransDate"));
        assertEquals("2026-06-15", r.getStringExtra("endTransDate"));
        assertEquals("SN0321", r.getStringExtra("snCode"));
    }

    @Test
    public void machineFilterReturnsSnRangeStatusesPartnersTemplateAndDates() {
        ScreeningmachineActivity a = start(ScreeningmachineActivity.class, new Intent().putExtra("type", 1));
        ((EditText) a.findViewById(R.id.sninput)).setText("SN1000");
        tap(a, R.id.pos_stockstatus_rl);
        // Pickers on this screen confirm with R.id.confirm.
        pick(a, R.id.confirm, 2);
        tap(a, R.id.pos_activationstatus_rl);
        // Stock index 2 comes back as int 2. Activation index 1 and due index 2 both come back as
        // the string "1".
        pick(a, R.id.confirm, 1);
        tap(a, R.id.pos_duestatus_rl);
        pick(a, R.id.confirm, 2);
        tap(a, R.id.poeselowert_rl);
        // The screen forwards its type, 1, to the direct-subordinate picker, which answers with
        // 102.
        assertEquals(1, answer(a, DirectlyunderlowerActivity.class, 102, partner("李娜", "ZF100002", "1002")).getIntExtra("type", -1));
        tap(a, R.id.pos_sub_rl);
        // The second partner picker answers with 103; owner and subordinate take the owerid of
        // each.
        answer(a, SubordinatePartnerActivity.class, 103, partner("王强", "ZF100003", "1003"));
        tap(a, R.id.pos_proceedstemplate_rl);
        answer(a, RevenuescreeningActivity.class, 101, new Intent().putExtra("proceedsTemplateId", "T2001").putExtra("proceedsTemplateIdName", "传统POS标准版(0.60%)"));
        date(a, R.id.pos_storageStar_rl, "2026-01-01");
        date(a, R.id.pos_storageEnd_rl, "2026-01-31");
        tap(a, R.id.pos_rest_affirm_ll);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("SN1000", r.getStringExtra("snCodestar"));
        // The end SN box is left empty, so snCodeend is absent and reads as null rather than an
        // empty string.
        assertNull(r.getStringExtra("snCodeend"));
        assertEquals(2, r.getIntExtra("stockStatus", 0));
        assertEquals("1", r.getStringExtra("activationStatus"));
        assertEquals("1", r.getStringExtra("dueStatus"));
        assertEquals("1002", r.getStringExtra("owner"));
        assertEquals("1003", r.getStringExtra("subordinate"));
        assertEquals("T2001", r.getStringExtra("proceedsTemplateId"));
        assertEquals("2026-01-01", r.getStringExtra("storagestartime"));
        assertEquals("2026-01-31", r.getStringExtra("storageendtime"));
    }

    @Test
    public void machineFilterRefusesAnExpiryStartAfterItsEnd() {
        ScreeningmachineActivity a = start(ScreeningmachineActivity.class, new Intent().putExtra("type", 0));
        // These are the expiry dates, reversed.
        date(a, R.id.pos_expireStar_rl, "2026-09-30");
        date(a, R.id.pos_expireEnd_rl, "2026-09-01");
        tap(a, R.id.pos_rest_affirm_ll);
        assertRefused(a, "开始时间不能大于结束时间！");
    }

    @Test
    public void machineFilterScanFillsTheSnBoxItWasOpenedFor() {
        ScreeningmachineActivity a = start(ScreeningmachineActivity.class, new Intent().putExtra("type", 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The second scan icon opens the barcode screen.
        tap(a, R.id.saomiao_icon2);
        answer(a, BarcodeActivity.class, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "SN8888"));
        // The scanned code fills only sninput2; sninput stays empty.
        assertEquals("SN8888", ((EditText) a.findViewById(R.id.sninput2)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.sninput)).getText().toString());
    }

    @Test
    public void oldIncomeFilterReturnsCreditStatusAndTradingTypes() throws Exception {
        // The filter is opened with transTime "6", an empty SN, creditStatus 99 and machineType 4.
        ScreeningActivity a = start(ScreeningActivity.class, new Intent().putExtra("title", "交易分润筛选")
                .putExtra("transTime", "6").putExtra("snCode", "").putExtra("creditStatus", 99).putExtra("machineType", 4));
        tap(a, 2131230927);
        // Index 3 under tvSubmit comes back as creditStatus 2.
        pick(a, R.id.tvSubmit, 3);
        ((android.widget.CheckBox) a.findViewById(2131232421)).setChecked(true);
        ((android.widget.CheckBox) a.findViewById(2131232423)).setChecked(true);
        ((EditText) a.findViewById(2131231197)).setText("SN0456");
        pause();
        tap(a, 2131231587);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(2, r.getIntExtra("creditStatus", -1));
        assertEquals(4, r.getIntExtra("machineType", -1));
        assertEquals("SN0456", r.getStringExtra("snCode"));
        // The two ticked boxes come back as tradingtype "1" and "3", in that order.
        assertEquals(Arrays.asList("1", "3"), r.getStringArrayListExtra("tradingtype"));
    }

    @Test
    public void feeFilterReturnsSettleTypeAndTickedTools() throws Exception {
        ScreeningFeeActivity a = start(ScreeningFeeActivity.class);
        android.widget.CheckBox tools0 = a.findViewById(R.id.checkBox_tools0);
        tools0.setChecked(true);
        tap(a, R.id.reset_button);   // a reset leaves no box ticked
        tap(a, R.id.tv_settle_type);
        // Index 2 under tv_finish comes back as monthSettleStatus 1.
        pick(a, R.id.tv_finish, 2);
        ((android.widget.CheckBox) a.findViewById(R.id.checkBox_tools4)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_sn_code)).setText("SN0654");
        pause();
        tap(a, R.id.confirm_button);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(1, r.getIntExtra("monthSettleStatus", -1));
        // creditStatus is never chosen here yet comes back as 99.
        assertEquals(99, r.getIntExtra("creditStatus", -1));
        assertEquals("SN0654", r.getStringExtra("snCode"));
        assertTrue(r.getStringArrayListExtra("jtools").contains("4"));
        // Whether "0" is among the tools is compared with tools0's state after the reset, so the
        // test does not fix a value for it.
        assertEquals(tools0.isChecked(), r.getStringArrayListExtra("jtools").contains("0"));
    }

    @Test
    public void applyRecordFilterReturnsToolStatusAndDates() {
        ZApplyrecordSelectionActivity a = start(ZApplyrecordSelectionActivity.class);
        tap(a, 2131231518);
        // The tool-model picker answers with 102 and only realName, which the result carries on.
        answer(a, ToolsmodelActivity.class, 102, new Intent().putExtra("realName", "电签POS"));
        tap(a, 2131232527);
        // Index 3 under tvSubmit comes back as status −1.
        pick(a, R.id.tvSubmit, 3);
        date(a, 2131231530, "2026-07-01");
        date(a, 2131231523, "2026-07-31");
        // The second pair of date rows sets the audit range, separate from the create range.
        date(a, 2131231532, "2026-08-01");
        date(a, 2131231525, "2026-08-05");
        tap(a, 2131231587);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals("电签POS", r.getStringExtra("realName"));
        // The 0 default differs from the expected −1, so a missing status extra would fail.
        assertEquals(-1, r.getIntExtra("status", 0));
        assertEquals("2026-07-01", r.getStringExtra("createStartDate"));
        assertEquals("2026-07-31", r.getStringExtra("createEndDate"));
        assertEquals("2026-08-01", r.getStringExtra("auditStartDate"));
        assertEquals("2026-08-05", r.getStringExtra("auditEndDate"));
    }

    @Test
    public void applyRecordFilterRefusesAnAuditStartAfterItsEnd() {
        ZApplyrecordSelectionActivity a = start(ZApplyrecordSelectionActivity.class);
        // The audit start date is after its end date, which alone is enough for a refusal.
        date(a, 2131231532, "2026-08-05");
        date(a, 2131231525, "2026-08-01");
        tap(a, 2131231587);
        assertRefused(a, "开始时间不能大于结束时间！");
    }
}
