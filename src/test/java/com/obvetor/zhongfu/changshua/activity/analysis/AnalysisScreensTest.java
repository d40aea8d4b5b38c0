/*
 * Robolectric tests drive the business-analysis screens: ManagementAnalysisActivity's three tabs
 * (activation, activity and transaction) and the lower-list, chart and filter screens they open.
 * Each test starts a screen with Screens.start, waits on row counts or on a shown partner name,
 * and checks the JSON body the screen last posted through lastWrite, or the number of posts
 * through writes. Navigation is checked by reading the next started intent and its extras without
 * running the target screen. In the filter round trip, the filter screen is started with the
 * captured intent, and its result is handed back to the analysis screen with receiveResult, which
 * triggers a reload. Paging tests follow the row counts 10, 20 and 25 and check that scrolling
 * past the last page posts nothing.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.obvetor.zhongfu.changshua.Screens.categories;
import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.field;
import static com.obvetor.zhongfu.changshua.Screens.flingToEnd;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.row;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.shown;
import static com.obvetor.zhongfu.changshua.Screens.shows;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business analysis: the three tabs of ManagementAnalysisActivity, the lower lists, charts and filters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AnalysisScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    /**
     * Counts the recorded POSTs to one API path; the trailing space in the prefix stops a path
     * such as "activation-rate-list" from also matching a longer path that begins with it. Returns
     * 0 when nothing was posted.
     */
    private static int writes(String path) {
        int n = 0;
        for (String w : StandIn.writes()) if (w.startsWith("POST /api/" + path + " ")) n++;
        return n;
    }

    /**
     * Child 0 of the tab layout holds one view per tab; the tests use index 1 for the activity tab
     * and index 2 for the transaction tab.
     */
    private static void clickTab(Activity a, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
    }

    @Test
    public void activationTabShowsTotalsAndFirstPageAndOpensAPartnersLowerList() throws Exception {
        ManagementAnalysisActivity a = start(ManagementAnalysisActivity.class, new Intent());
        // Waiting for the partner's row as well as the count makes sure the row's text is bound
        // before it is looked up below.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerview) == 10 && shown(a, R.id.copartnerInfo, "李娜(ZF100002)") != null);
        assertEquals("85.10", ((TextView) a.findViewById(R.id.epos_rate_text)).getText().toString());
        assertEquals("960", ((TextView) a.findViewById(R.id.epos_total_text)).getText().toString());
        // The first activation request asks for page 1 with pageSize 10 and copartnerType 1.
        assertTrue(lastWrite("activation-rate-list").contains("\"copartnerType\":1,\"pageNum\":1,\"pageSize\":10"));

        // row climbs from the shown name to its list row, so the tap lands on that partner's
        // serialNumbers view.
        tap(row(shown(a, R.id.copartnerInfo, "李娜(ZF100002)")).findViewById(R.id.serialNumbers));
        Intent lower = next(a);
        assertEquals(ActivationRateLowerActivity.class.getName(), lower.getComponent().getClassName());
        // The lower screen receives the partner's id and display text as the string extras "id"
        // and "info".
        assertEquals("1002", lower.getStringExtra("id"));
        assertEquals("李娜(ZF100002)", lower.getStringExtra("info"));
    }

    @Test
    public void activationListPagesAgainAfterAPullToRefresh() throws Exception {
        ManagementAnalysisActivity a = start(ManagementAnalysisActivity.class, new Intent());
        LRecyclerView list = a.findViewById(R.id.recyclerview);
        // With a page size of 10 and 25 rows in all, the counts go 10, 20 and 25 over three loads.
        StandIn.idleUntil(() -> rows(list) == 10);
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(list) == 20);
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(list) == 25);
        flingToEnd(list);   // the end of the list: no more
        list.refresh();     // as a pull does
        // The refresh must finish and reset the list to page 1; the next fling then yields 20
        // rows, not 35, which shows paging restarted from page 2.
        StandIn.idleUntil(() -> !(Boolean) field(list, "refreshing") && rows(list) == 10);
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(list) == 20);
    }

    @Test
    public void activationFilterChosenOnTheFilterScreenReloadsTheListWithIt() throws Exception {
        ManagementAnalysisActivity a = start(ManagementAnalysisActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(a, R.id.recyclerview) == 10);
        tap(a.findViewById(R.id.screen));
        // The filter screen is opened for a result, so the request intent is captured and reused
        // to start that screen and to deliver its result.
        Intent toScreen = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivationRateScreenActivity screen = start(ActivationRateScreenActivity.class, new Intent(toScreen));
        tap(screen.findViewById(R.id.btn1));
        tap(screen.findViewById(R.id.image_sort));
        tap(screen.findViewById(R.id.confirm));
        assertTrue(screen.isFinishing());
        // 111 is the result code the analysis screen is given back, unchanged, in receiveResult
        // below.
        assertEquals(111, shadowOf(screen).getResultCode());

        shadowOf(a).receiveResult(toScreen, 111, shadowOf(screen).getResultIntent());
        StandIn.idleUntil(() -> lastWrite("activation-rate-list").contains("machineType"));
        // After btn1 and the sort tap, the reload is expected to ask for page 1 again with
        // machineType 4 and sortRule 3, and with copartnerType 0.
        assertTrue(lastWrite("activation-rate-list"), lastWrite("activation-rate-list")
                .contains("\"copartnerType\":0,\"machineType\":4,\"pageNum\":1,\"pageSize\":10,\"sortRule\":3"));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerview) == 10);
    }

    @Test
    public void filterScreenRefusesASortWithoutMachineType() {
        // Choosing a sort with no machine type selected is refused with a toast, and the screen
        // stays open.
        ActivationRateScreenActivity screen = start(ActivationRateScreenActivity.class, new Intent().putExtra("type", 0));
        tap(screen.findViewById(R.id.image_sort));
        tap(screen.findViewById(R.id.confirm));
        assertEquals("请选择机具类型！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lowerActivationListPagesUntilTheTotal() throws Exception {
        ActivationRateLowerActivity a = start(ActivationRateLowerActivity.class,
                new Intent().putExtra("id", "1003").putExtra("info", "王强(ZF100003)"));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView2) == 20);
        assertTrue(lastWrite("activation-rate-list").contains("\"subordinateCopartnerId\":\"1003\""));
        assertTrue(shown(a, R.id.copartnerInfo, "李娜(ZF100002)") != null);
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        // The scroll far past the end loads page 2, which brings the count to 25.
        list.scrollBy(0, 100000);
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView2) == 25);
        assertTrue(lastWrite("activation-rate-list").contains("\"pageNum\":2"));
        // The count of posts is recorded, the list is scrolled again and time passes; an equal
        // count afterwards proves no request was sent past the last page.
        int sent = writes("activation-rate-list");
        list.scrollBy(0, 100000);
        StandIn.idleFor(300);
        assertEquals(sent, writes("activation-rate-list"));
        click(a.findViewById(R.id.title), "筛选");
        assertEquals(ActivationRateScreenActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void activityTabShowsRatesPerPeriodAndOpensChartOrLowerList() throws Exception {
        ManagementAnalysisActivity a = start(ManagementAnalysisActivity.class, new Intent());
        // Switching to the activity tab loads its own list, requested with period type 1.
        clickTab(a, 1);
        StandIn.idleUntil(() -> rows(a, R.id.mRecyclerView) == 10 && shown(a, R.id.name, "李娜(ZF100002)") != null);
        assertEquals("27.60", ((TextView) a.findViewById(R.id.epos_rate)).getText().toString());
        assertTrue(lastWrite("activity-rate-list").contains("\"type\":1"));

        View row = row(shown(a, R.id.name, "李娜(ZF100002)"));
        // click_view opens the chart for the partner in that row; view_rate, tapped next, opens
        // the partner's lower list.
        tap(row.findViewById(R.id.click_view));
        Intent chart = next(a);
        assertEquals(ActivityRateChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("1002", chart.getStringExtra("id"));
        tap(row.findViewById(R.id.view_rate));
        assertEquals(ActivityRateLowerActivity.class.getName(), next(a).getComponent().getClassName());

        // The weekly button changes both the shown rate and the period type in the next request to
        // 2; the monthly button in the lower activity list sends type 3.
        tap(a.findViewById(R.id.active_week));
        StandIn.idleUntil(() -> "42.08".contentEquals(((TextView) a.findViewById(R.id.epos_rate)).getText()));
        StandIn.idleUntil(() -> lastWrite("activity-rate-list").contains("\"type\":2"));
    }

    @Test
    public void activityChartShowsTheChosenPeriodOfThePartner() throws Exception {
        ActivityRateChartActivity a = start(ActivityRateChartActivity.class, new Intent().putExtra("timerType", 1)
                .putExtra("id", "1002").putExtra("info", "李娜(ZF100002)"));
        // The chart's categories are null until its data arrives, so the test waits on them before
        // any check.
        StandIn.idleUntil(() -> categories(a.findViewById(R.id.chart)) != null);
        assertTrue(shows(a.findViewById(R.id.title), "机具活跃率"));
        assertEquals("李娜(ZF100002)", ((TextView) a.findViewById(R.id.partner_name)).getText().toString());
        // With timerType 1, the chart shows seven daily categories.
        assertEquals(Arrays.asList("2026-11-22", "2026-11-23", "2026-11-24", "2026-11-25", "2026-11-26", "2026-11-27", "2026-11-28"),
                Arrays.asList(categories(a.findViewById(R.id.chart))));
        // The weekly button redraws the chart and changes its title to the weekly text.
        tap(a.findViewById(R.id.week));
        assertEquals("2026-10-24", categories(a.findViewById(R.id.chart))[0]);
        assertEquals("电签POS周活跃(近4周)", ((TextView) a.findViewById(R.id.title_flag)).getText().toString());
    }

    @Test
    public void lowerActivityListShowsThePartnersSubordinatesPerPeriod() throws Exception {
        ActivityRateLowerActivity a = start(ActivityRateLowerActivity.class,
                new Intent().putExtra("id", "1003").putExtra("info", "王强(ZF100003)"));
        StandIn.idleUntil(() -> rows(a, R.id.mRecyclerView) == 10 && shown(a, R.id.name, "李娜(ZF100002)") != null);
        assertTrue(lastWrite("activity-rate-list").contains("\"subordinateCopartnerId\":\"1003\",\"type\":1"));
        tap(a.findViewById(R.id.monthly_active));
        StandIn.idleUntil(() -> lastWrite("activity-rate-list").contains("\"type\":3") && rows(a, R.id.mRecyclerView) == 10
                && shown(a, R.id.name, "李娜(ZF100002)") != null);
        tap(row(shown(a, R.id.name, "李娜(ZF100002)")).findViewById(R.id.click_view));
        assertEquals(ActivityRateChartActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.title), "筛选");
        assertEquals(ActivationRateScreenActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void transactionTabShowsAveragesAndOpensChartOrLowerList() throws Exception {
        ManagementAnalysisActivity a = start(ManagementAnalysisActivity.class, new Intent());
        clickTab(a, 2);
        // Views are searched inside the transaction tab's fragment because the activity tab also
        // uses R.id.mRecyclerView, and a search in the whole activity could find that list
        // instead.
        View tab = a.getSupportFragmentManager().getFragments().get(2).getView();
        StandIn.idleUntil(() -> rows(tab, R.id.mRecyclerView) == 10 && shown(tab, R.id.tv_copartner_name, "李娜(ZF100002)") != null);
        assertEquals("9819650.00", ((TextView) a.findViewById(R.id.eposTotalAmount)).getText().toString());
        assertEquals("4", ((TextView) a.findViewById(R.id.eposAvgCardNum)).getText().toString());

        View row = row(shown(tab, R.id.tv_copartner_name, "李娜(ZF100002)"));
        tap(row.findViewById(R.id.layout_copart_detail));
        assertEquals(TransactionAnalysisChartActivity.class.getName(), next(a).getComponent().getClassName());
        tap(row.findViewById(R.id.layout_sub));
        Intent lower = next(a);
        assertEquals(TransactionAnalysisLowerActivity.class.getName(), lower.getComponent().getClassName());
        assertEquals("1002", lower.getStringExtra("id"));
    }

    @Test
    public void transactionChartShowsSixMonthsPerFigure() throws Exception {
        TransactionAnalysisChartActivity a = start(TransactionAnalysisChartActivity.class,
                new Intent().putExtra("id", "1002").putExtra("info", "李娜(ZF100002)"));
        StandIn.idleUntil(() -> categories(a.findViewById(R.id.chart)) != null);
        assertEquals("11-22", categories(a.findViewById(R.id.chart))[0]);
        assertTrue(shows(a.findViewById(R.id.title), "交易分析"));
        assertEquals("李娜(ZF100002)", ((TextView) a.findViewById(R.id.partner_name)).getText().toString());
        // The array reference is kept so that the wait below, which compares identity with !=,
        // ends only once the field holds a new array.
        Object amounts = field(a, "eposValues");
        // pen_count switches the chart from amounts to per-machine card counts and changes title_1
        // at once.
        tap(a.findViewById(R.id.pen_count));
        assertEquals("电签POS台均刷卡笔数(近6个月)", ((TextView) a.findViewById(R.id.title_1)).getText().toString());
        // counts are plotted as they come, without the amount unit
        StandIn.idleUntil(() -> field(a, "eposValues") != amounts);
        assertEquals(69792.7, ((Object[]) field(a, "eposValues"))[0]);
    }

    @Test
    public void lowerTransactionListShowsThePartnersSubordinates() throws Exception {
        TransactionAnalysisLowerActivity a = start(TransactionAnalysisLowerActivity.class, new Intent()
                .putExtra("id", "1003").putExtra("info", "王强(ZF100003)").putExtra("time", "统计时间：2026-10"));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView2) == 10 && shown(a, R.id.tv_copartner_name, "李娜(ZF100002)") != null);
        // The subordinate list is requested with the parent partner's id as
        // subordinateCopartnerId.
        assertTrue(lastWrite("transaction-analysis-list").contains("\"subordinateCopartnerId\":\"1003\""));
        tap(row(shown(a, R.id.tv_copartner_name, "李娜(ZF100002)")).findViewById(R.id.layout_copart_detail));
        assertEquals(TransactionAnalysisChartActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.title), "筛选");
        assertEquals(TransactionAnalysisScreenActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void transactionFilterReturnsMachineTypeAndSortOrRefusesWithoutMachineType() {
        TransactionAnalysisScreenActivity screen = start(TransactionAnalysisScreenActivity.class, new Intent());
        assertTrue(shows(screen.findViewById(R.id.title), "筛选"));
        // The sort chosen here stays selected after the refused submit, so the later successful
        // submit still returns sortRule 3.
        tap(screen.findViewById(R.id.image_sort_1));
        tap(screen.findViewById(R.id.submit));
        assertEquals("请选择机具类型！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // btn1 selects machine type 4, so the second submit is accepted and the screen finishes
        // with its result.
        tap(screen.findViewById(R.id.btn1));
        tap(screen.findViewById(R.id.submit));
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // A default of 0 is passed to getIntExtra, so a missing extra would read as 0 and fail
        // these checks.
        assertEquals(4, result.getIntExtra("machineType", 0));
        assertEquals(3, result.getIntExtra("sortRule", 0));
    }
}
