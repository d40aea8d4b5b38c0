/*
 * Robolectric tests that drive the earnings screens through their views and check what they show,
 * start and send. Each test starts an activity with start/intent, then waits with
 * StandIn.idleUntil or waitFor until the loaded figures or rows appear. It then checks the screen
 * text, the intent the screen starts next, or the requests that posted finds. Filter flows either
 * hand a hand-built result straight to the list with receiveResult, or run the real filter
 * activity, read its result intent and give it back through returnResult. Every test relies on
 * setUp calling StandIn.login before it and tearDown calling StandIn.finish after it.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.other.AllowanceDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.DetailsFreezeActivity;
import com.obvetor.zhongfu.changshua.activity.other.DetailsFreezeRiskActivity;
import com.obvetor.zhongfu.changshua.activity.other.DetailsWalletActivity;
import com.obvetor.zhongfu.changshua.activity.other.FreezeDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.activity.other.RateFenRunActivity;
import com.obvetor.zhongfu.changshua.activity.other.RateFenRunDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.TradingDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.TradingFenRunActivity;
import com.obvetor.zhongfu.changshua.activity.other.TradingallowancesActivity;
import com.obvetor.zhongfu.changshua.activity.other.WalletdetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.WithdrawalActivity;
import com.obvetor.zhongfu.changshua.activity.other.WithdrawalfeeActivity;
import com.obvetor.zhongfu.changshua.activity.other.WithdrawalfeeDetailsActivity;
import com.obvetor.zhongfu.changshua.dto.WalletlistDTO;
import com.obvetor.zhongfu.changshua.fragment.FreezeFragment;
import com.obvetor.zhongfu.changshua.fragment.FreezeRiskFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.obvetor.zhongfu.changshua.Screens.assertShows;
import static com.obvetor.zhongfu.changshua.Screens.field;
import static com.obvetor.zhongfu.changshua.Screens.follow;
import static com.obvetor.zhongfu.changshua.Screens.intent;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.press;
import static com.obvetor.zhongfu.changshua.Screens.pressClickable;
import static com.obvetor.zhongfu.changshua.Screens.rowAt;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.screenText;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.target;
import static com.obvetor.zhongfu.changshua.Screens.viewShowing;
import static com.obvetor.zhongfu.changshua.Screens.waitFor;
import static com.obvetor.zhongfu.changshua.StandIn.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Earnings: the earnings tab, the income lists with their totals, details and filters, and the freeze details. */
@RunWith(RobolectricTestRunner.class)
public class EarningsScreensTest {

    /**
     * Runs after every test and pairs with the login in setUp; an InterruptedException from
     * StandIn.finish fails the test that just ran.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    /**
     * Runs before each test, so every screen started below opens after StandIn.login has returned;
     * if login throws, the test fails before any activity starts.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Picks option index on the picker wheel the screen shows over itself, and confirms with the view of confirmId. */
    private static void pick(Activity a, int index, int confirmId) throws Exception {
        // Takes the last shown WheelView in depth-first order under this activity's decor view, so
        // the picker must be laid over this window. If no wheel is shown, last returns null and
        // the next line throws a NullPointerException.
        com.contrarywind.view.WheelView wheel = last(a.getWindow().getDecorView(), com.contrarywind.view.WheelView.class);
        // The index is zero-based and sets the wheel directly, without a swipe. The shown label
        // and the code it submits need not equal the index: in the frozen-cashback filter, index 2
        // shows 已入账 and comes back as creditStatus 1.
        wheel.setCurrentItem(index);
        // The confirm view is searched from the wheel's own root view, not the activity's content
        // view, so it is found in whatever hierarchy holds the wheel.
        View root = wheel.getRootView();
        // lastWithId returns the last shown view carrying confirmId, so a hidden earlier picker
        // that uses the same id is passed over; a null result makes press fail.
        press(lastWithId(root, confirmId));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V last(View v, Class<V> type) {
        // This view counts only if it has the type and isShown, meaning it and every ancestor are
        // visible and attached. Any later match among the children replaces it, so the result is
        // the last match in depth-first order, or null when there is none.
        V found = type.isInstance(v) && v.isShown() ? (V) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V c = last(((ViewGroup) v).getChildAt(i), type);
                // Overwriting on every non-null child result is what lets the last subtree win:
                // with two shown wheels under siblings 0 and 1, the one under sibling 1 is
                // returned.
                if (c != null) found = c;
            }
        }
        return found;
    }

    /**
     * Uses the same last-match, depth-first walk as last, but compares getId with id instead of
     * the class, and returns null when no shown view has that id.
     */
    private static View lastWithId(View v, int id) {
        View found = v.getId() == id && v.isShown() ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = lastWithId(((ViewGroup) v).getChildAt(i), id);
                if (c != null) found = c;
            }
        }
        return found;
    }

    /** The filter screen started for a result, returned to the list with its result. */
    private static void returnResult(Activity list, Activity filter) {
        // This consumes the started-for-result entry the list recorded when it opened the filter,
        // which is why callers only peek at that start beforehand. If the filter was not started
        // for a result, started is null and started.intent throws.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The filter counts as returned only once it has finished itself; a filter still open
        // fails here rather than delivering a half-set result.
        assertTrue(filter.isFinishing());
        // The original request intent is passed back so Robolectric routes the filter's result
        // code and data into the list's onActivityResult under the right request.
        shadowOf(list).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    // ---- earnings tab --------------------------------------------------------------------------

    private static Activity earningsTab() throws Exception {
        // Opens the main screen and presses its earnings tab, then idles until both amounts the
        // tests rely on are on screen, so callers never read a half-loaded tab.
        Activity main = start(MainActivity.class, intent(MainActivity.class));
        press(main.findViewById(R.id.earnings));
        StandIn.idleUntil(() -> screenText(main).contains("|1177.72|") && screenText(main).contains("|4375.20|"));
        return main;
    }

    @Test
    public void earningsTabShowsProfitAndWalletsAndOpensEachIncomeList() throws Exception {
        Activity main = earningsTab();
        // s is also the failure message, so a failing check prints the whole screen text.
        String s = screenText(main);
        assertTrue(s, s.contains("|传统机钱包|") && s.contains("|4375.20|") && s.contains("|电签机钱包|") && s.contains("|12860.45|"));
        assertTrue(s, s.contains("|865.32元|") && s.contains("|交易分润占比58.4%|") && s.contains("|168.00|"));
        // ids and lists are parallel arrays: pressing ids[i] must start lists[i]. Adding or
        // removing an income entry means changing both arrays at the same index.
        int[] ids = {R.id.detail_trading_fenrun, R.id.detail_withdrawal_fee, R.id.detail_trading_allowance,
                R.id.detail_freeze_cashback, R.id.detail_standard_cashback, R.id.detail_data_flowback, R.id.detail_rate_fenrun};
        Class<?>[] lists = {TradingFenRunActivity.class, WithdrawalfeeActivity.class, TradingallowancesActivity.class,
                FreezecashbackActivity.class, StandardCashBackActivity.class, DataFlowbackActivity.class, RateFenRunActivity.class};
        for (int i = 0; i < ids.length; i++) {
            press(main.findViewById(ids[i]));
            // next is read once per press, so each press is matched to the single intent it
            // started, and the component name must equal the expected list's class name.
            assertEquals(lists[i].getName(), target(next(main)));
        }
    }

    @Test
    public void earningsTabProfitItemShowsItsShare() throws Exception {
        Activity main = earningsTab();
        // Pressing the withdrawal-fee item switches the chart's caption to that item's share,
        // which is checked before the ring is touched.
        press(main.findViewById(R.id.withdrawalfee_ly));
        String s = screenText(main);
        assertTrue(s, s.contains("|提现费分润占比8.3%|") && s.contains("|126.00元|") && s.contains("|42.00元|"));
        View pie = main.findViewById(R.id.pieChart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the ring's opening animation
        float x = pie.getWidth() / 2f - pie.getHeight() * 0.4f, y = pie.getHeight() / 2f;   // the ring at 9 o'clock: 冻结返现
        // A down and an up at the same x, y form a tap. For a chart 1000 wide and 600 high, x =
        // 500 − 240 = 260 and y = 300, a point 0.4 of the height left of centre.
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The caption moving from the withdrawal-fee share to the frozen-cashback share shows that
        // the tap hit a different segment.
        assertTrue(screenText(main).contains("|冻结返现占比7.4%|"));
    }

    @Test
    public void earningsWalletCardOpensDetailsFreezeDetailsAndWithdrawal() throws Exception {
        Activity main = earningsTab();
        // Pressing the card's detail link must open the details screen with the card's machine
        // type.
        press(main.findViewById(R.id.tv_detail));
        Intent details = next(main);
        assertEquals(TransationDetailsActivity.class.getName(), target(details));
        // machinetype travels as the String "2", not an int, and each of the three card actions
        // must forward the same value.
        assertEquals("2", details.getStringExtra("machinetype"));
        press(main.findViewById(R.id.tv_Freeze_details));
        Intent freeze = next(main);
        assertEquals(FreezeDetailsActivity.class.getName(), target(freeze));
        assertEquals("2", freeze.getStringExtra("machinetype"));
        press(main.findViewById(R.id.bt_withdrawal));
        // The withdrawal screen starts only after asynchronous work, so the test idles until some
        // activity has been started instead of reading the intent at once.
        StandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent withdraw = next(main);
        assertEquals(WithdrawalActivity.class.getName(), target(withdraw));
        assertEquals("2", withdraw.getStringExtra("machinetype"));
    }

    // ---- flow-fee cashback ---------------------------------------------------------------------

    @Test
    public void dataFlowbackListsFirstPageWithTotalsAndOpensRecord() throws Exception {
        DataFlowbackActivity a = start(DataFlowbackActivity.class, intent(DataFlowbackActivity.class));
        // Waiting for the total text alone does not mean the adapter has bound its rows yet, hence
        // the second wait for a full first page of 20.
        waitFor(a, "|444.00|");
        StandIn.idleUntil(() -> rows(a.recycler) == 20);
        String s = screenText(a);
        assertTrue(s, s.contains("|444.00|") && s.contains("|已入账：¥336.00|") && s.contains("|待入账：¥108.00|")
                && s.contains("|商户信息:鑫源便利店(20261001)|"));
        // Row index 1 is tapped, so the detail checked is that of the second record.
        pressClickable(rowAt(a, a.recycler, 1));
        DataFlowDetailsActivity d = follow(DataFlowDetailsActivity.class, next(a));
        String detail = screenText(d);
        assertTrue(detail, detail.contains("|LL202600300002|") && detail.contains("|福满园餐馆|") && detail.contains("|已入账|")
                && detail.contains("|18.00|") && detail.contains("|电签VIP版(0.63%)|"));
    }

    @Test
    public void dataFlowbackPagingStopsAtServerTotal() throws Exception {
        DataFlowbackActivity a = start(DataFlowbackActivity.class, intent(DataFlowbackActivity.class));
        StandIn.idleUntil(() -> rows(a.recycler) == 20);
        // Scrolling far past the bottom asks for the next page; the list grows to 25 rows, and the
        // second scroll shows that 25 is where paging ends.
        a.recycler.scrollBy(0, 100000);
        StandIn.idleUntil(() -> rows(a.recycler) == 25);
        a.recycler.scrollBy(0, 100000);
        // Any third-page request gets 300 ms to arrive; the count staying at 25 shows the list
        // stops asking once its rows reach the total.
        StandIn.idleFor(300);
        assertEquals(25, rows(a.recycler));
    }

    @Test
    public void dataFlowbackFilterResultReloadsWithTheFilter() throws Exception {
        DataFlowbackActivity a = start(DataFlowbackActivity.class, intent(DataFlowbackActivity.class));
        waitFor(a, "|444.00|");
        press(viewShowing(a, "筛选"));
        Intent filter = next(a);
        // The list tells its filter screen which filter it is through the title extra.
        assertEquals("流量费返现筛选", filter.getStringExtra("title"));
        // The result is built by hand, so this test covers only how the list turns result extras
        // into its request: creditStatus and machineType as ints, snCode as a string.
        Intent chosen = new Intent().putExtra("creditStatus", 1).putExtra("snCode", "00009302K3K2400102").putExtra("machineType", 4);
        shadowOf(a).receiveResult(filter, Activity.RESULT_OK, chosen);
        // Int fields appear unquoted in the request body, as in "creditStatus":1, while string
        // fields are quoted.
        StandIn.idleUntil(() -> posted("POST /api/flowback-data ", "\"snCode\":\"00009302K3K2400102\"", "\"creditStatus\":1", "\"machineType\":4"));
    }

    // ---- frozen cashback ----------------------------------------------------------------------

    @Test
    public void freezeCashbackListsFirstPageWithTotalsAndOpensRecord() throws Exception {
        FreezecashbackActivity a = start(FreezecashbackActivity.class, intent(FreezecashbackActivity.class));
        waitFor(a, "|2550.00|");
        StandIn.idleUntil(() -> rows(a.recycler) == 20);
        String s = screenText(a);
        assertTrue(s, s.contains("|已入账：¥1800.00|") && s.contains("|待入账：¥750.00|") && s.contains("|鑫源便利店(20261001)|"));
        // Unlike the flow-fee list, row 0 is opened here, so the detail is that of the first
        // record.
        pressClickable(rowAt(a, a.recycler, 0));
        FreezeCashbackDetailsActivity d = follow(FreezeCashbackDetailsActivity.class, next(a));
        String detail = screenText(d);
        assertTrue(detail, detail.contains("|DJ202600500001|") && detail.contains("|鑫源便利店|") && detail.contains("|首次激活|")
                && detail.contains("|待入账|") && detail.contains("|2027-01-27 23:59:59|") && detail.contains("|150.00|"));
    }

    @Test
    public void freezeCashbackFilterReturnsChoicesAndListReloadsWithThem() throws Exception {
        FreezecashbackActivity a = start(FreezecashbackActivity.class, intent(FreezecashbackActivity.class));
        waitFor(a, "|2550.00|");
        press(viewShowing(a, "筛选"));
        // peek leaves the start entry queued, so returnResult can consume it later with
        // getNextStartedActivityForResult.
        ScreeningFreeCashBackActivity f = follow(ScreeningFreeCashBackActivity.class, shadowOf(a).peekNextStartedActivity());
        assertTrue(screenText(f).contains("|冻结返现筛选|"));
        // The fourth machine tab is expected to come back as machineType 4.
        press(f.findViewById(R.id.machineFourTab));
        ((TextView) f.findViewById(R.id.et_tom_merName)).setText("鑫源便利店");
        press(f.findViewById(R.id.tv_filter_status));
        // Wheel index 2 under this filter's confirm view tv_common_dialog_Confirm shows 已入账 and is
        // submitted as creditStatus 1.
        pick(f, 2, R.id.tv_common_dialog_Confirm);
        assertEquals("已入账", ((TextView) f.findViewById(R.id.tv_filter_status)).getText().toString());
        press(f.findViewById(R.id.btn_filter_submit));
        // The extras are checked on the filter's side first, then the same intent is handed to the
        // list.
        Intent result = shadowOf(f).getResultIntent();
        assertEquals(4, result.getIntExtra("machineType", 0));
        assertEquals(1, result.getIntExtra("creditStatus", -1));
        assertEquals("鑫源便利店", result.getStringExtra("merName"));
        returnResult(a, f);
        // The list must send all three returned choices in its next frozen-cashback request.
        StandIn.idleUntil(() -> posted("POST /api/freeze-cashback ", "\"merName\":\"鑫源便利店\"", "\"creditStatus\":1", "\"machineType\":4"));
    }

    // ---- reach-standard cashback --------------------------------------------------------------

    @Test
    public void standardCashbackListsFirstPageWithTotalsAndOpensRecord() throws Exception {
        StandardCashBackActivity a = start(StandardCashBackActivity.class, intent(StandardCashBackActivity.class));
        waitFor(a, "|1940.00|");
        // one row credits a fractional profit (80.5)
        StandIn.idleUntil(() -> rows(a.recycler) == 20);
        String s = screenText(a);
        // Only the credited total is checked here, alongside the first row's text.
        assertTrue(s, s.contains("|已入账：¥1040.00|") && s.contains("|考核机具:00009302K3K2400101(电签POS)|"));
        pressClickable(rowAt(a, a.recycler, 0));
        StandardCashBackDetailsActivity d = follow(StandardCashBackDetailsActivity.class, next(a));
        String detail = screenText(d);
        assertTrue(detail, detail.contains("|鑫源便利店|") && detail.contains("|00009302K3K2400101|") && detail.contains("|第一周期|")
                && detail.contains("|2026-07-31 - 2026-08-29|") && detail.contains("|张明远|") && detail.contains("|100.00|"));
    }

    @Test
    public void standardCashbackFilterReturnsChoicesAndListReloadsWithThem() throws Exception {
        StandardCashBackActivity a = start(StandardCashBackActivity.class, intent(StandardCashBackActivity.class));
        waitFor(a, "|1940.00|");
        press(viewShowing(a, "筛选"));
        ScreenStandardCashBackActivity f = follow(ScreenStandardCashBackActivity.class, shadowOf(a).peekNextStartedActivity());
        // btn3 is the machine choice that the result is expected to carry as machineType 4.
        press(f.btn3);
        // Camera permission is granted first, so pressing btn_scan can start the barcode screen
        // that is checked below instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        press(f.findViewById(R.id.btn_scan));
        // A short idle lets the scan start complete before its started-for-result entry is read.
        StandIn.idleFor(50);
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(com.obvetor.zhongfu.changshua.activity.other.BarcodeActivity.class.getName(), target(scan.intent));
        // result_type 1 with result_string is a scan result the filter copies into edit_sn, as the
        // next line checks.
        shadowOf(f).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "00009302K3K2400101"));
        assertEquals("00009302K3K2400101", ((TextView) f.findViewById(R.id.edit_sn)).getText().toString());
        press(f.findViewById(R.id.entry_status_rl));
        // This picker confirms with tv_finish, and index 1 shows 已入账, whereas index 2 did so in
        // the frozen filter: each picker has its own option order.
        pick(f, 1, R.id.tv_finish);
        assertEquals("已入账", f.entryStatusTv.getText().toString());
        press(f.findViewById(R.id.revenue_template_ll));
        Intent templates = shadowOf(f).peekNextStartedActivity();
        // follow opens the template picker from the intent the filter started; the picker's result
        // reaches the filter through returnResult(f, …), which consumes that start.
        ScreenTemplatActivity t = follow(ScreenTemplatActivity.class, templates);
        waitFor(t, "|电签VIP版(0.63%)|");
        returnResult(f, pickTemplate(t, "电签VIP版(0.63%)"));
        assertEquals("电签VIP版(0.63%)", f.revenueTemplateTv.getText().toString());
        press(f.findViewById(R.id.submission_tv));
        Intent result = shadowOf(f).getResultIntent();
        assertEquals(4, result.getIntExtra("machineType", 0));
        assertEquals(1, result.getIntExtra("creditStatus", -1));
        // The returned proceedsTemplateId is the picked template's id T4002, not its shown name.
        assertEquals("T4002", result.getStringExtra("proceedsTemplateId"));
        assertEquals("00009302K3K2400101", result.getStringExtra("snCode"));
        returnResult(a, f);
        // The list must send all four choices from the returned intent, ids as strings and codes
        // as ints.
        StandIn.idleUntil(() -> posted("POST /api/standard-cashback ", "\"proceedsTemplateId\":\"T4002\"", "\"creditStatus\":1",
                "\"machineType\":4", "\"snCode\":\"00009302K3K2400101\""));
    }

    @Test
    public void standardCashbackFilterResetClearsChoices() throws Exception {
        // The filter is opened already holding every choice, so reset has something to clear.
        Intent in = intent(ScreenStandardCashBackActivity.class).putExtra("creditStatus", 1).putExtra("machineType", 4)
                .putExtra("proceedsTemplateId", "T4002").putExtra("proceedsTemplateName", "电签VIP版(0.63%)").putExtra("snCode", "X1");
        ScreenStandardCashBackActivity f = start(ScreenStandardCashBackActivity.class, in);
        press(f.findViewById(R.id.reset));
        press(f.findViewById(R.id.submission_tv));
        Intent result = shadowOf(f).getResultIntent();
        // After reset the result carries creditStatus −1, machineType 0 and empty strings. Each
        // getIntExtra default differs from the expected value, so a missing extra would fail
        // rather than pass by default.
        assertEquals(-1, result.getIntExtra("creditStatus", 0));
        assertEquals(0, result.getIntExtra("machineType", 4));
        assertEquals("", result.getStringExtra("proceedsTemplateId"));
        assertEquals("", result.getStringExtra("snCode"));
    }

    /** Ticks the template row with this name and confirms; returns the finished picker. */
    private static ScreenTemplatActivity pickTemplate(ScreenTemplatActivity t, String name) throws Exception {
        View nameView = viewShowing(t, name);
        // The tick view R.id.item is looked up inside the name view's parent, the same row, so the
        // tick pressed belongs to the named template.
        press(((View) nameView.getParent()).findViewById(R.id.item));
        // Confirming finishes the picker with its result; t is returned so a caller can hand it to
        // returnResult.
        press(viewShowing(t, "确认"));
        return t;
    }

    @Test
    public void templatePickerReturnsTheTickedTemplate() throws Exception {
        ScreenTemplatActivity t = start(ScreenTemplatActivity.class, intent(ScreenTemplatActivity.class).putExtra("title", "冻结返现收益模板"));
        waitFor(t, "|传统POS商户版(0.58%)|");
        assertTrue(screenText(t).contains("|冻结返现收益模板|"));
        // The picker lists four templates, read from its adapter rather than from the screen.
        assertEquals(4, t.recycler.getAdapter().getItemCount());
        pickTemplate(t, "传统POS标准版(0.60%)");
        // The picker returns result code 101, not RESULT_OK, with the id and name of the ticked
        // row as extras.
        assertEquals(101, shadowOf(t).getResultCode());
        assertEquals("T2001", shadowOf(t).getResultIntent().getStringExtra("id"));
        assertEquals("传统POS标准版(0.60%)", shadowOf(t).getResultIntent().getStringExtra("name"));
    }

    // ---- wallet details -----------------------------------------------------------------------

    @Test
    public void walletDetailsListsTotalsAndChanges() throws Exception {
        TransationDetailsActivity a = start(TransationDetailsActivity.class, intent(TransationDetailsActivity.class).putExtra("machinetype", "2"));
        waitFor(a, "|¥13024.80|");
        // The list here is the mRecyclerView field, and its first page holds 20 rows.
        StandIn.idleUntil(() -> rows(a.mRecyclerView) == 20);
        String s = screenText(a);
        // The title carries the machine-type name chosen by machinetype "2", and changes are shown
        // signed, with + for money in and − for money out.
        assertTrue(s, s.contains("|钱包明细(传统机)|") && s.contains("|¥6649.34|") && s.contains("|分润日结|") && s.contains("|+501.54元|")
                && s.contains("|-739.12元|"));
    }

    @Test
    public void walletDetailsFilterReturnsChoicesAndListReloadsWithThem() throws Exception {
        TransationDetailsActivity a = start(TransationDetailsActivity.class, intent(TransationDetailsActivity.class).putExtra("machinetype", "2"));
        waitFor(a, "|¥13024.80|");
        press(viewShowing(a, "筛选"));
        ScreenTranationDetailsActivity f = follow(ScreenTranationDetailsActivity.class, shadowOf(a).peekNextStartedActivity());
        // The filter's title is built from the list's own title.
        assertTrue(screenText(f).contains("|钱包明细(传统机)筛选|"));
        press(f.findViewById(R.id.types_of_deposits_and_withdrawals_rl));
        // Both pickers in this filter confirm with tv_finish; index 1 is chosen on each.
        pick(f, 1, R.id.tv_finish);
        press(f.findViewById(R.id.type_of_change_rl));
        pick(f, 1, R.id.tv_finish);
        // The chosen change-type label is read back and turned into its code with
        // TypeLabelUtil.labelToCode, so the test does not fix which code index 1 stands for.
        String picked = f.typeOfChange.getText().toString();
        press(f.findViewById(R.id.submission_tv));
        Intent result = shadowOf(f).getResultIntent();
        // The other wheel's index 1 comes back as changeType 1; the −2 defaults cannot be confused
        // with real codes.
        assertEquals(1, result.getIntExtra("changeType", -2));
        assertEquals(com.obvetor.zhongfu.changshua.util.TypeLabelUtil.labelToCode(picked), result.getIntExtra("fundsType", -2));
        returnResult(a, f);
        StandIn.idleUntil(() -> posted("POST /api/transaction-details ", "\"changeType\":1",
                "\"fundsType\":" + result.getIntExtra("fundsType", -2) + ","));
    }

    // ---- income lists in other/ (same shape: totals header, paged rows, row opens its detail) --

    /** Opens the list, checks its totals and first page, taps row 1 and returns the detail it opens. */
    private static Activity listThenDetail(Class<? extends Activity> list, String totals, Class<? extends Activity> detail) throws Exception {
        Activity a = start(list, intent(list));
        // The list is read from the activity's field named recyclerView, so every list class
        // passed in must have a field with that name.
        RecyclerView rows = (RecyclerView) field(a, "recyclerView");
        waitFor(a, totals);
        // The totals text and the 20 first-page rows are separate waits, because either can appear
        // before the other.
        StandIn.idleUntil(() -> rows(rows) == 20);
        // Row index 1 is tapped, so each detail shown is that of the second record.
        pressClickable(rowAt(a, rows, 1));
        return follow(detail, next(a));
    }

    @Test
    public void tradingProfitListsTotalsAndOpensRecord() throws Exception {
        Activity d = listThenDetail(TradingFenRunActivity.class, "|已入账：¥74.68|", TradingDetailsActivity.class);
        // assertShows requires each given text on the detail screen.
        assertShows(d, "交易分润详情", "OD2026000112800014", "00009302K3K2400102", "银联二维码", "8504.40元", "3.40元", "日结", "已入账");
    }

    @Test
    public void withdrawalFeeProfitListsTotalsAndOpensRecord() throws Exception {
        Activity d = listThenDetail(WithdrawalfeeActivity.class, "|已入账：¥15.00|", WithdrawalfeeDetailsActivity.class);
        assertShows(d, "提现费分润详情", "OD2026000112800014", "3.00元", "1.00元", "日结", "已入账");
    }

    @Test
    public void rateProfitListsTotalsAndOpensRecord() throws Exception {
        Activity d = listThenDetail(RateFenRunActivity.class, "|已入账：¥18.66|", RateFenRunDetailsActivity.class);
        assertShows(d, "费率增值分润详情", "OD2026000112800014", "0.85元", "电签VIP版(0.63%)", "已入账");
    }

    @Test
    public void allowanceListsTotalsAndOpensRecord() throws Exception {
        Activity d = listThenDetail(TradingallowancesActivity.class, "|已入账：¥37.33|", AllowanceDetailsActivity.class);
        assertShows(d, "交易津贴详情", "OD2026000112800014", "1.70元", "8504.40元", "已入账");
    }

    @Test
    public void incomeListsReloadWithTheFilterTheyGetBack() throws Exception {
        // lists and paths are parallel arrays: lists[i] must send its filtered request to
        // paths[i], and each path ends in a space so it cannot match a longer path.
        Class<?>[] lists = {TradingFenRunActivity.class, WithdrawalfeeActivity.class, RateFenRunActivity.class, TradingallowancesActivity.class};
        String[] paths = {"/api/trading-profit-list ", "/api/withdrawal-fee-list ", "/api/rate-fen-run-list ", "/api/allowance-list "};
        for (int i = 0; i < lists.length; i++) {
            // The cast is needed because lists is a Class<?>[] while start wants an Activity
            // class.
            @SuppressWarnings("unchecked") Activity a = start((Class<Activity>) lists[i], intent(lists[i]));
            // 200 ms lets the list settle after starting before its filter view is pressed.
            StandIn.idleFor(200);
            press(viewShowing(a, "筛选"));
            Intent filter = next(a);
            // Each list gets its own sn, so a request matched later cannot be one that an earlier
            // list in the loop sent.
            String sn = "SN-FILTER-" + i, path = paths[i];
            shadowOf(a).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("snCode", sn).putExtra("machineType", 4));
            StandIn.idleUntil(() -> posted("POST " + path, "\"snCode\":\"" + sn + "\"", "\"machineType\":4"));
        }
    }

    @Test
    public void tradingProfitFilterReopensWithThePayTypeItGotBack() throws Exception {
        Activity a = start(TradingFenRunActivity.class, intent(TradingFenRunActivity.class));
        StandIn.idleFor(200);
        press(viewShowing(a, "筛选"));
        // Only payType is returned, to check that the list keeps it for the next time the filter
        // opens.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("payType", 2));
        StandIn.idleUntil(() -> posted("POST /api/trading-profit-list ", "\"payType\":2"));
        press(viewShowing(a, "筛选"));
        // On reopening, the list passes the payType it got back, 2; the 99 default would show that
        // the extra was missing.
        assertEquals(2, next(a).getIntExtra("payType", 99));
    }

    // ---- freeze details -----------------------------------------------------------------------

    private static FreezeDetailsActivity freezeDetails() {
        // Every freeze-details test opens the screen with machinetype "2".
        return start(FreezeDetailsActivity.class, intent(FreezeDetailsActivity.class).putExtra("machinetype", "2"));
    }

    @Test
    public void riskFreezeTabListsRecordsWithTotalAndOpensOne() throws Exception {
        FreezeDetailsActivity a = freezeDetails();
        waitFor(a, "|金额：¥9963.58|");
        assertTrue(screenText(a).contains("|冻结明细(传统机)|"));
        // Fragment 0 of the manager is taken as the risk tab and fragment 1 as the pre-freeze tab;
        // these tests depend on that order.
        FreezeRiskFragment risk = (FreezeRiskFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) field(risk, "recyclerView");
        StandIn.idleUntil(() -> rows(list) == 20);
        // Row 0 is tapped, so the risk detail is that of the first record.
        pressClickable(rowAt(a, list, 0));
        DetailsFreezeRiskActivity d = follow(DetailsFreezeRiskActivity.class, next(a));
        assertShows(d, "FR202600600001", "00009302K3K2400101", "商户交易风险调查中", "冻结中");
    }

    @Test
    public void preFreezeTabShowsSummaryRowsAndRecordDetail() throws Exception {
        FreezeDetailsActivity a = freezeDetails();
        // The pre-freeze fragment loads its rows before its tab is shown, which is why the rows
        // are awaited first.
        FreezeFragment pre = (FreezeFragment) a.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = (RecyclerView) field(pre, "recyclerView");
        StandIn.idleUntil(() -> rows(list) == 20);
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.freeze_detail_vp)).setCurrentItem(1);
        // The totals text is awaited only after the pager shows page 1.
        waitFor(a, "|已出账：¥2366.85|");
        // The pending total includes two trailing tab characters, so the expected string keeps
        // them.
        assertShows(a, "待出账：¥2715.90\t\t", "已出账：¥2366.85");
        pressClickable(rowAt(a, list, 1));
        DetailsFreezeActivity d = follow(DetailsFreezeActivity.class, next(a));
        waitFor(d, "|FZ202600900002|");
        assertShows(d, "255.11", "分润冲正", "OD2026112800017", "12580.00元", "待出账", "交易撤销，分润冲正");
    }

    @Test
    public void preFreezeStateFilterShowsOnlyThatStatesAmount() throws Exception {
        FreezeDetailsActivity a = freezeDetails();
        FreezeFragment pre = (FreezeFragment) a.getSupportFragmentManager().getFragments().get(1);
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.freeze_detail_vp)).setCurrentItem(1);
        StandIn.idleFor(300);
        // statusLayout is read from the fragment's field and pressed to open the state picker.
        press(((View) field(pre, "statusLayout")));
        // Index 3 under tvSubmit is sent as frozenState 2.
        pick(a, 3, R.id.tvSubmit);
        StandIn.idleUntil(() -> posted("POST /api/freeze-list ", "\"frozenState\":2"));
        waitFor(a, "|已解冻：¥2683.64|");
        // With one state chosen, paidText is cleared to an empty string and only that state's
        // amount is shown.
        assertEquals("", ((TextView) field(pre, "paidText")).getText().toString());
    }

    @Test
    public void riskFreezeStateFilterReloadsWithThatState() throws Exception {
        FreezeDetailsActivity a = freezeDetails();
        FreezeRiskFragment risk = (FreezeRiskFragment) a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) field(risk, "recyclerView");
        waitFor(a, "|金额：¥9963.58|");
        StandIn.idleUntil(() -> rows(list) == 20);
        StandIn.idleFor(100);
        View root = a.getWindow().getDecorView();   // a phone's height, so the list scrolls
        // Measuring and laying out the decor view at 1080×1920 gives the list a height shorter
        // than 20 rows, so scrolling reaches its end and asks for page 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100000);   // page 2 is asked for, and the state changes before it comes
        press(((View) field(risk, "stateLayout")));
        // Index 3 under tvConfirm shows 已扣款 and is sent as frozenState 2.
        pick(a, 3, R.id.tvConfirm);
        assertEquals("已扣款", ((TextView) field(risk, "stateText")).getText().toString());
        // machineType goes out here as the string "2", quoted, unlike the int machineType of the
        // earnings lists.
        StandIn.idleUntil(() -> posted("POST /api/freeze-risk-list ", "\"frozenState\":2", "\"machineType\":\"2\""));
        StandIn.idleFor(500);
        // After the reload the list holds one fresh page of 20, so the page-2 answer that arrived
        // late was not appended to it.
        assertEquals(20, rows(list));
    }

    // ---- screens nothing starts (older wallet detail) -----------------------------------------

    @Test
    public void oldWalletDetailsTabsAskForAllCreditsAndPayouts() throws Exception {
        WalletdetailsActivity a = start(WalletdetailsActivity.class, intent(WalletdetailsActivity.class).putExtra("machinetype", "2"));
        // The totals and the first row are separate texts, so each is awaited before assertShows
        // reads both.
        waitFor(a, "|入账：¥13024.80|");
        waitFor(a, "|+501.54元|");
        assertShows(a, "传统机钱包明细", "出账：¥6649.34", "分润日结", "+501.54元");
        // Opening the screen must send two wallet-list requests, one for changeType 1 and one for
        // changeType 2, both for machineType "2".
        StandIn.idleUntil(() -> posted("POST /api/wallet-list ", "\"changeType\":1", "\"machineType\":\"2\"")
                && posted("POST /api/wallet-list ", "\"changeType\":2", "\"machineType\":\"2\""));
    }

    @Test
    public void walletChangeDetailShowsTheRecord() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        String file = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/WALLET_LIST.json")), "UTF-8");
        // Row index 2, the third record in the file, is the one whose values are checked below.
        WalletlistDTO.DataDTO.RowsDTO row = new com.google.gson.Gson().fromJson(file, WalletlistDTO.class).getData().getRows().get(2);
        // The row is passed as the item extra, so RowsDTO must be Parcelable or Serializable for
        // this putExtra call to compile.
        DetailsWalletActivity d = start(DetailsWalletActivity.class, intent(DetailsWalletActivity.class).putExtra("item", row).putExtra("title_name", "分润冲正"));
        assertShows(d, "分润冲正", "-739.12", "CF20260000880003", "739.12元", "2026-11-26 12:31:33");
    }
}
