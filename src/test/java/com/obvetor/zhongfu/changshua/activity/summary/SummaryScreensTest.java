/*
 * Drives the results summary screen and the statistics screens it opens, on a tall screen so
 * charts and lists lay out without scrolling. The summary's four tabs are fragments in the support
 * fragment manager. tab clicks a strip child and returns the fragment view at the same index, and
 * tests wait until a chart's categories are set before reading them. Requests are checked through
 * StandIn.lastWrite by endpoint name, looking for the type or time fields in the JSON body. Daily
 * rows are matched against day, which counts back from today in the rows' date format.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.obvetor.zhongfu.changshua.Screens.categories;
import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.flingToEnd;
import static com.obvetor.zhongfu.changshua.Screens.follow;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.root;
import static com.obvetor.zhongfu.changshua.Screens.row;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.screenText;
import static com.obvetor.zhongfu.changshua.Screens.shown;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Results summary: totals and the four trend tabs, and the statistics screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class SummaryScreensTest {

    /**
     * Runs after every test, failing ones included, so StandIn.finish is reached.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in through StandIn.
        StandIn.login();
    }

    /** Selects a tab of the summary as the user does and returns that tab's view. */
    private static View tab(ResultsSummaryActivity a, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.m_tab)).getChildAt(0)).getChildAt(index).performClick();
        // Relies on the fragment list being in tab order; clicking first lets the chosen tab's
        // fragment attach its view before it is read.
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void summaryShowsTotalsAndTransactionTrendsAndOpensTransactionDetails() throws Exception {
        ResultsSummaryActivity a = start(ResultsSummaryActivity.class, new Intent());
        // Tab 0 shows on start, so its view is read without a click.
        View t = a.getSupportFragmentManager().getFragments().get(0).getView();
        // The totals and both charts of the first tab fill in separately, so the wait covers all
        // three.
        StandIn.idleUntil(() -> "46".equals(text(root(a), R.id.merchant_summary))
                && categories(t.findViewById(R.id.chart_epos)) != null && categories(t.findViewById(R.id.chart)) != null);
        assertEquals("25", text(root(a), R.id.accessory));
        assertEquals("30", text(root(a), R.id.activate_the_tool));
        assertEquals("2026-11", categories(t.findViewById(R.id.chart))[5]);
        assertTrue(text(t, R.id.content), text(t, R.id.content).contains("较昨日上升12%"));
        // The first curve request asks with type 1.
        assertTrue(lastWrite("transaction-curve-data").contains("\"type\":1"));

        tap(t.findViewById(R.id.linear_epos_transaction_details));
        Intent details = next(a);
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The e-sign details link says so through isEpos.
        assertTrue(details.getBooleanExtra("isEpos", false));
        // The half-year button asks again with type 2.
        tap(t.findViewById(R.id.nearly_half_a_year));
        StandIn.idleUntil(() -> lastWrite("transaction-curve-data").contains("\"type\":2"));
        // the e-sign chart still shows seven days, and so does its hover text
        View epos = t.findViewById(R.id.chart_epos);
        screenText(a);
        // The chart is drawn into a bitmap of its own size before the touch at its centre, which
        // sets the hover text checked below.
        epos.draw(new Canvas(Bitmap.createBitmap(epos.getWidth(), epos.getHeight(), Bitmap.Config.ARGB_8888)));
        epos.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, epos.getWidth() / 2f, epos.getHeight() / 2f, 0));
        // Only the prefix is fixed; what follows 较昨日 depends on the data under the touch.
        assertTrue(text(t, R.id.content_epos), text(t, R.id.content_epos).startsWith("近七天交易趋势，较昨日"));
    }

    @Test
    public void partnerTabShowsNewPartnerTrendAndOpensPartnerStatistics() throws Exception {
        ResultsSummaryActivity a = start(ResultsSummaryActivity.class, new Intent());
        View t = tab(a, 1);
        // Categories stay null until the chart has data.
        StandIn.idleUntil(() -> categories(t.findViewById(R.id.chart)) != null);
        assertEquals("2026-06", categories(t.findViewById(R.id.chart))[0]);
        // The details link opens partner statistics without waiting on a request.
        tap(t.findViewById(R.id.details));
        assertEquals(PartnerDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void merchantTabShowsNewMerchantTrendAndOpensMerchantStatistics() throws Exception {
        ResultsSummaryActivity a = start(ResultsSummaryActivity.class, new Intent());
        View t = tab(a, 2);
        StandIn.idleUntil(() -> categories(t.findViewById(R.id.chart)) != null);
        assertEquals("2026-06", categories(t.findViewById(R.id.chart))[0]);
        tap(t.findViewById(R.id.details));
        assertEquals(CommercialDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void machineTabShowsActivationAndComplianceTrendsAndOpensTheirStatistics() throws Exception {
        ResultsSummaryActivity a = start(ResultsSummaryActivity.class, new Intent());
        // Tab 3 has two charts, and the wait needs both.
        View t = tab(a, 3);
        StandIn.idleUntil(() -> categories(t.findViewById(R.id.chart)) != null && categories(t.findViewById(R.id.standard_chart)) != null);
        assertEquals("2026-11", categories(t.findViewById(R.id.standard_chart))[5]);
        tap(t.findViewById(R.id.compliance_detail));
        Intent details = next(a);
        assertEquals(MachinesActivateDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of true makes a missing isActivate extra fail this check, so the compliance
        // link must send false explicitly.
        assertEquals(false, details.getBooleanExtra("isActivate", true));
        tap(t.findViewById(R.id.toolActivation_help));
        // The help icon opens a dialog, not another screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void partnerStatisticsShowTotalsAndDailyRowsSinceTheAccountWasCreated() throws Exception {
        PartnerDetailsActivity a = start(PartnerDetailsActivity.class, new Intent());
        // Both the ten daily rows and the total of 25 must show; day(0) then checks that the
        // newest row is today.
        StandIn.idleUntil(() -> rows(root(a), R.id.m_recycler) == 10 && "25".equals(text(root(a), R.id.m_all_num_body_tv)));
        assertEquals("15", text(root(a), R.id.m_direct_num_body_tv));
        assertNotNull(shown(root(a), R.id.time, day(0)));
        // The partner list request carries type 1.
        assertTrue(lastWrite("partner-list").contains("\"type\":1"));
    }

    @Test
    public void merchantStatisticsShowTotalsAndDailyRows() throws Exception {
        CommercialDetailsActivity a = start(CommercialDetailsActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(root(a), R.id.recyclerView2) == 10 && "46".equals(text(root(a), R.id.allNumTv)));
        assertEquals("28", text(root(a), R.id.directNumTv));
        // The newest merchant row here is dated yesterday.
        assertNotNull(shown(root(a), R.id.time, day(1)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's height, so the list scrolls
    public void merchantStatisticsStopAskingAfterTheLastRow() throws Exception {
        CommercialDetailsActivity a = start(CommercialDetailsActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(root(a), R.id.recyclerView2) == 10);
        RecyclerView list = root(a).findViewById(R.id.recyclerView2);
        // Each round scrolls up a little and then far down, so reaching the bottom registers again
        // even when the list is already there.
        for (int i = 0; i < 6; i++) {
            list.scrollBy(0, -300);
            list.scrollBy(0, 100000);
            StandIn.idleFor(300);
        }
        // The count stays at 25 however many rounds follow.
        assertEquals(25, rows(list));
        // pages of 10 rows from each page's last day: the fourth brings only that day's row again, and ends the list
        assertEquals(4, StandIn.writes().stream().filter(w -> w.startsWith("POST /api/commercial-list ")).count());
    }

    @Test
    public void machineStatisticsShowActivationOrComplianceCountsByDayAndMonth() throws Exception {
        MachinesActivateDetailsActivity a = start(MachinesActivateDetailsActivity.class, new Intent().putExtra("isActivate", false));
        StandIn.idleUntil(() -> rows(root(a), R.id.mRecyclerView) == 10 && "22".equals(text(root(a), R.id.epos)));
        // The title bar's second child holds the title, which names compliance when isActivate is
        // false.
        assertEquals("机具达标统计", ((TextView) ((ViewGroup) a.findViewById(R.id.title)).getChildAt(1)).getText().toString());
        assertTrue(lastWrite("activate-list").contains("\"type\":1"));
        // The month tab asks again with type 2.
        tap(a.findViewById(R.id.month));
        StandIn.idleUntil(() -> lastWrite("activate-list").contains("\"type\":2"));
    }

    @Test
    public void machineStatisticsWhoseSessionHasExpiredGoToLogin() throws Exception {
        // An empty partner id makes the screen look it up first, and the expired cookie makes that
        // lookup fail.
        UserInfo.getInstance().setId("");
        PrefsHelper.putString("cookie", "SESSION=expired");
        MachinesActivateDetailsActivity a = start(MachinesActivateDetailsActivity.class, new Intent());
        // After that failure the screen starts LoginActivity.
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, LoginActivity.class);
        assertEquals(1, ShadowToast.shownToastCount());   // the partner-id lookup's error, once
    }

    @Test
    public void transactionDetailsShowTotalsAndMonthRowsThatOpenTheirTransactions() throws Exception {
        TransactionDetailsActivity a = start(TransactionDetailsActivity.class, new Intent().putExtra("isEpos", true));
        StandIn.idleUntil(() -> "1287".equals(text(root(a), R.id.tv_trans_num)));
        assertEquals("186.54", text(root(a), R.id.tv_total_amount));
        // The month tab switches the list to monthly rows, requested with type 2.
        tap(a.findViewById(R.id.month));
        StandIn.idleUntil(() -> rows(root(a), R.id.recyclerView2) > 0 && lastWrite("transaction-list").contains("\"type\":2"));
        // The first eight characters of day(0) are its yyyy年MM月 part, so this picks the current
        // month's row.
        tap(row(shown(root(a), R.id.time, day(0).substring(0, 8))).findViewById(R.id.rootView));
        Intent child = next(a);
        assertEquals(TransactionDetailsChildListActivity.class.getName(), child.getComponent().getClassName());
        assertEquals(4, child.getIntExtra("machineType", 0));
        assertEquals(2, child.getIntExtra("type", 0));
        follow(TransactionDetailsChildListActivity.class, child);
        LocalDate today = LocalDate.now();
        // A month row sends the child list its first day at 00:00:00 and its last day at 23:59:59;
        // lengthOfMonth yields 28 to 31 as the month needs.
        StandIn.idleUntil(() -> lastWrite("transaction-child-list").contains("\"transEndTime\":\"" + today.withDayOfMonth(today.lengthOfMonth()) + " 23:59:59\""));
        assertTrue(lastWrite("transaction-child-list").contains("\"transStartTime\":\"" + today.withDayOfMonth(1) + " 00:00:00\""));
        // 全部, the month picker's first choice, pages back to older months
        tap(a.findViewById(R.id.typeLin));
        click(shown(root(a), R.id.tv_finish, null));
        StandIn.idleUntil(() -> rows(a.mRecyclerView) == 10);
        // With all months chosen the list pages, so a fling to the end must bring more than the
        // first 10 rows.
        flingToEnd(a.mRecyclerView);
        StandIn.idleUntil(() -> rows(a.mRecyclerView) > 10);
    }

    @Test
    public void transactionsOfADayArePagedAndFilteredByTheFilterScreensChoice() throws Exception {
        TransactionDetailsChildListActivity a = start(TransactionDetailsChildListActivity.class,
                new Intent().putExtra("machineType", 4).putExtra("type", 1).putExtra("time", "2026-11-28 00:00:00"));
        // A single day's transactions page by 20 rows.
        StandIn.idleUntil(() -> rows(root(a), R.id.recyclerView2) == 20);
        // The one day given is widened to end at 23:59:59.
        assertTrue(lastWrite("transaction-child-list").contains("\"transEndTime\":\"2026-11-28 23:59:59\""));
        ((ViewGroup) a.findViewById(R.id.title)).getChildAt(2).performClick();
        Intent toScreen = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScreenTranscationActivity.class.getName(), toScreen.getComponent().getClassName());
        // Code 102 is the one the filter screen returns, as transactionFilterReturnsWhatWasEntered
        // checks; creditStatus arrives in the request as payType.
        shadowOf(a).receiveResult(toScreen, 102, new Intent().putExtra("creditStatus", 1).putExtra("orderid", "OD2026000112800001"));
        StandIn.idleUntil(() -> lastWrite("transaction-child-list").contains("\"orderId\":\"OD2026000112800001\""));
        assertTrue(lastWrite("transaction-child-list").contains("\"payType\":1"));
    }

    @Test
    public void transactionFilterReturnsWhatWasEntered() throws Exception {
        // creditStatus 2 shows as 扫码, and the SN code is prefilled from the intent.
        ScreenTranscationActivity a = start(ScreenTranscationActivity.class, new Intent().putExtra("creditStatus", 2).putExtra("snCode", "00009302K3K2400101"));
        assertEquals("扫码", text(root(a), R.id.tv_typeType));
        assertEquals("00009302K3K2400101", text(root(a), R.id.et_sn_name));
        ((EditText) a.findViewById(R.id.et_merName)).setText("20261001");
        tap(a.findViewById(R.id.button_sure));
        // 102 is the code the child list reads back.
        assertEquals(102, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(2, result.getIntExtra("creditStatus", 0));
        // The merchant field's text is returned under merchantid.
        assertEquals("20261001", result.getStringExtra("merchantid"));
        assertEquals("00009302K3K2400101", result.getStringExtra("snCode"));
    }

    /** The stand-in server dates its newest daily row today (lists paged by date look back from today). */
    private static String day(int daysAgo) {
        // Formats as yyyy年MM月dd日 like the daily rows, so day(1) is yesterday written that way.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
    }
}
