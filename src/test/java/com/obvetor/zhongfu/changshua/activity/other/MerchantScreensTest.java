/*
 * Robolectric tests that drive the merchant list, detail and rate screens and the three-step
 * merchant onboarding flow. They check what each screen shows, which activity it starts and with
 * which extras, and what StandIn.wrote reports for an API path plus a JSON fragment. Each test
 * opens a screen through the Screens helpers or an ActivityController, feeds it taps, text and
 * activity results, then polls with StandIn.idleUntil until the expected state appears. The static
 * helpers find views by class name, tap a calendar cell at computed coordinates, drain started
 * intents and pick rows in list dialogs.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.dto.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.dialog;
import static com.obvetor.zhongfu.changshua.Screens.find;
import static com.obvetor.zhongfu.changshua.Screens.first;
import static com.obvetor.zhongfu.changshua.Screens.grant;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.open;
import static com.obvetor.zhongfu.changshua.Screens.photo;
import static com.obvetor.zhongfu.changshua.Screens.press;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.shows;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.Screens.toast;
import static com.obvetor.zhongfu.changshua.StandIn.wrote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchants and merchant onboarding against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MerchantScreensTest {

    /**
     * JUnit runs this before every test, and no test logs in by itself, so each screen under test
     * opens after StandIn.login().
     */
    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    /**
     * Runs after every test, passed or failed; the first test also calls StandIn.finish() in its
     * body, so in that test it runs twice.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    /** Taps day 1 in the last month grid of the calendar under root (the current month). */
    static void tapFirstDayOfThisMonth(View root) {
        // The grid views are found by class simple name rather than by id, so any view class named
        // exactly MonthView counts, in depth-first order.
        List<View> months = new ArrayList<>();
        collect(root, "MonthView", months);
        // The last match is taken as the current month; if no MonthView exists, the list is empty
        // and get(-1) throws IndexOutOfBoundsException.
        View month = months.get(months.size() - 1);
        // The idle must come before getWidth below: until the dialog has been laid out the width
        // is 0, every cell would be 0 wide and x would be 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // a frame lays the dialog out
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // The column comes from DAY_OF_WEEK of the 1st with Sunday (value 1) in column 0. For
        // example, on a 700 px wide grid where the 1st is a Wednesday (value 4), cell is 100 and x
        // = (4 - 1 + 0.5) * 100 = 350, the middle of the fourth column.
        float cell = month.getWidth() / 7f;
        float x = (c.get(java.util.Calendar.DAY_OF_WEEK) - 1 + 0.5f) * cell;
        // At density 2 this gives y = 124 px, which lands in the first week row, the row that
        // always holds day 1.
        float y = 62 * month.getResources().getDisplayMetrics().density;   // title 40dp + half a 44dp row
        // A DOWN followed by an UP at the same point makes a tap; a DOWN alone would not select
        // the day.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A pre-order recursive walk: the view is tested first, then each child of a ViewGroup in
     * index order, appending every match to out.
     */
    static void collect(View v, String simpleName, List<View> out) {
        if (v.getClass().getSimpleName().equals(simpleName)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), simpleName, out);
        }
    }

    /** Waits until the activity starts target (passing over the screens it started before) and returns that intent. */
    static Intent awaitStart(android.app.Activity a, Class<?> target) throws InterruptedException {
        // The one-element array holds the result because the lambda below can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        StandIn.idleUntil(() -> {
            // Each poll drains the whole queue of started intents, so the screens started before
            // target are skipped and removed. If target was started more than once, the last one
            // wins. Implicit intents, whose component is null, never match.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks row i of the list in the latest dialog (the search-list pickers). */
    static void pickInDialog(int i) {
        // Takes the first ListView in the latest dialog's decor view; a null dialog or a dialog
        // with no ListView throws here.
        ListView list = first(dialog().getWindow().getDecorView(), ListView.class);
        // A fresh row view is built from the adapter for the click, and i doubles as the position
        // and the row id passed to the listener.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    // ---- merchant management ----

    @Test
    public void merchantManagementListsMerchantsWithCountsAndOpensDetails() throws Exception {
        // MainActivity is set up first and then paused and stopped, so BusinessActivity sits on
        // top of it as it would when opened from the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<BusinessActivity> c = Robolectric.buildActivity(BusinessActivity.class).setup();
        main.pause().stop();
        BusinessActivity a = c.get();
        // Waits for the first page of 20 rows and the direct count; the total and indirect counts
        // are checked later, after the screen has been stopped and resumed.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20 && "16".equals(text(a, R.id.directText)));
        c.pause().stop().restart().start().resume();   // Home, then back to the app
        // Finishing StandIn before the assertions means the counts below must still be right after
        // the resume; 16 direct plus 9 indirect gives the total of 25.
        StandIn.finish();
        assertEquals(20, rows(a, R.id.recyclerView));
        assertEquals("25", text(a, R.id.totalText));
        assertEquals("9", text(a, R.id.indirectText));
        // merchantType 0 is the request for the default tab, which the next test compares with
        // merchantType 1 after a tab tap.
        assertTrue(wrote("/api/merchant-list \"merchantType\":0"));
        // Scrolls past the header row that holds the counts, so that the merchant row to be
        // clicked is within the laid-out rows.
        a.findViewById(R.id.recyclerView).scrollBy(0, 300);   // past the counts header
        click(a, "鑫源便利店");
        Intent details = next(a, MerchantDetailsActivity.class);
        // The merchant's id and merchantInfoMark 2 travel to the details screen as int extras; 0
        // is only the default read when an extra is absent.
        assertEquals(20261001, details.getIntExtra("id", 0));
        assertEquals(2, details.getIntExtra("merchantInfoMark", 0));
        c.pause().stop().destroy();
        main.destroy();
    }

    @Test
    public void merchantManagementTabsAndFilterReload() throws Exception {
        // Screens.open builds the activity from the given intent; here the intent has no extras.
        BusinessActivity a = open(BusinessActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        click(a, "一代商户");
        // Tapping the second tab must fetch again with merchantType 1 rather than filter the
        // loaded rows.
        StandIn.idleUntil(() -> wrote("/api/merchant-list \"merchantType\":1"));
        // The filter button is looked up inside the title view, so a view elsewhere on the screen
        // with the same text is not hit.
        click(a.findViewById(R.id.title), "筛选");
        // Replies to the filter screen with request code 101 and a full set of filter extras, the
        // empty ones included; merInfo must come back in the request as the name field.
        shadowOf(a).receiveResult(next(a, MerchantsscreeningActivity.class), 101, new Intent().putExtra("merInfo", "鑫源")
                .putExtra("auditStatus", "1").putExtra("snCode", "").putExtra("nextMerNo", "").putExtra("startTime", "").putExtra("endTime", ""));
        StandIn.idleUntil(() -> wrote("/api/merchant-list \"name\":\"鑫源\""));
    }

    @Test
    public void merchantManagementPagesOnAfterABindingReload() throws Exception {
        // The paging test first waits for the full first page, so the reload below starts from 20
        // rows.
        BusinessActivity a = open(BusinessActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        // Posting the binding event makes the list reload from the first page, back to 20 rows.
        EventBus.getDefault().post(new EventMessage("binding"));   // a terminal was bound
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        // The large scroll reaches the bottom and loads the next page; 25 rows means the last 5 of
        // the 25 merchants were appended, not added twice.
        a.findViewById(R.id.recyclerView).scrollBy(0, 100000);
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 25);
    }
    @Test
    public void merchantDetailsShowTheMerchantAndOpenRateRecords() throws Exception {
        MerchantDetailsActivity a = open(MerchantDetailsActivity.class, new Intent().putExtra("id", 20261001)
                .putExtra("merchantInfoMark", 1).putExtra("terminalStatus", 1));
        StandIn.idleUntil(() -> shows(a, "鑫源便利店") && shows(a, "512376.85"));
        assertEquals("00009302K3K2400101", text(a, R.id.terminal_sn_view));
        assertEquals("自主注册", text(a, R.id.logon_mode_view));
        assertEquals("0.6", text(a, R.id.normal_credit_rate_view));
        assertEquals("0.63", text(a, R.id.vip_credit_rate_view));
        // The records button lives in the title bar; the intent it starts must carry the machineId
        // and sn that RatechangeListActivity reads.
        click(a.findViewById(R.id.title), "修改记录");
        Intent records = next(a, RatechangeListActivity.class);
        assertEquals("849431058102001", records.getStringExtra("machineId"));
        assertEquals("00009302K3K2400101", records.getStringExtra("sn"));
    }

    /**
     * The hint gives the allowed credit range, 0.55 to 0.63. A value of 0.7 is above the top of
     * the range, so it is rejected with a toast and nothing is sent.
     */
    @Test
    public void merchantRateChangeStaysWithinTheTerminalsRange() throws Exception {
        MerchantDetailsActivity a = open(MerchantDetailsActivity.class, new Intent().putExtra("id", 20261001)
                .putExtra("merchantInfoMark", 1).putExtra("terminalStatus", 1));
        StandIn.idleUntil(() -> shows(a, "鑫源便利店"));
        a.findViewById(R.id.normal_rate_button).performClick();
        // The rate dialog is built after the click, so the test waits until it exists and holds
        // the credit field before reading it.
        StandIn.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.credit_rate_view) != null);
        EditText credit = dialog().findViewById(R.id.credit_rate_view);
        assertEquals("0.55~0.63", credit.getHint().toString());
        assertEquals("普通交易费率修改", ((TextView) dialog().findViewById(R.id.title_view)).getText().toString());
        credit.setText("0.7");
        dialog().findViewById(R.id.confirm).performClick();
        assertEquals("贷记卡费率太高", toast());
        credit.setText("0.58");
        // A second's wait spaces this confirm tap from the rejected one, in the way the supplement
        // test waits before a second tap on its branch field.
        StandIn.idleFor(1000);
        dialog().findViewById(R.id.confirm).performClick();
        StandIn.idleUntil(() -> "修改成功，新规则即时生效".equals(toast()));
        // Only the credit rate was typed, yet the request carries debitRate 0.55, the bottom of
        // the range in the hint.
        assertTrue(wrote("/api/update-rate \"creditRate\":\"0.58\",\"debitRate\":\"0.55\""));
    }

    @Test
    public void merchantRateChangeWorksOnAPhoneWhoseDecimalMarkIsAComma() throws Exception {
        // The default locale is saved before switching to German, where the decimal mark is a
        // comma, and the finally block restores it so that later tests format numbers as before.
        java.util.Locale shown = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            MerchantDetailsActivity a = open(MerchantDetailsActivity.class, new Intent().putExtra("id", 20261001)
                    .putExtra("merchantInfoMark", 1).putExtra("terminalStatus", 1));
            StandIn.idleUntil(() -> shows(a, "鑫源便利店"));
            a.findViewById(R.id.normal_rate_button).performClick();
            StandIn.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.credit_rate_view) != null);
            EditText credit = dialog().findViewById(R.id.credit_rate_view);
            // The range in the hint is formatted with the default locale, so it shows commas; the
            // typed value still uses a dot and must be accepted.
            assertEquals("0,55~0,63", credit.getHint().toString());
            credit.setText("0.58");
            // Unlike the previous test there is no wait before confirming, because this is the
            // first confirm tap on a new activity.
            dialog().findViewById(R.id.confirm).performClick();
            StandIn.idleUntil(() -> "修改成功，新规则即时生效".equals(toast()));
        } finally {
            java.util.Locale.setDefault(shown);
        }
    }

    @Test
    public void rateChangeRecordsListAndDateFilter() throws Exception {
        RatechangeListActivity a = open(RatechangeListActivity.class, new Intent().putExtra("machineId", "849431058102001")
                .putExtra("sn", "00009302K3K2400101"));
        // Waits for at least one row and for the record's change-time text, and then checks that
        // the list was requested with the machineId extra as dmCode.
        StandIn.idleUntil(() -> rows(a, R.id.lRecyclerView) > 0 && shows(a, "修改时间：2026-11-28 14:05:33"));
        assertTrue(wrote("/api/rate-change-list \"dmCode\":\"849431058102001\""));
        ((ViewGroup) a.findViewById(R.id.title)).getChildAt(2).performClick();   // the filter icon
        // The filter dialog's calendar gets a single tap on the 1st, so the range starts and ends
        // on that day.
        tapFirstDayOfThisMonth(dialog().getWindow().getDecorView());
        click(dialog().getWindow().getDecorView(), "确定");
        // The expected date is built the same way as the tap, from today's month with the day
        // fixed to 01.
        String first = new java.text.SimpleDateFormat("yyyy-MM-01").format(new java.util.Date());
        // A one-day range is sent as the start of the day, 00:00:00, to its end, 23:59:59.
        StandIn.idleUntil(() -> wrote("/api/rate-change-list \"applyStartTime\":\"" + first + " 00:00:00\""));
        assertTrue(wrote("/api/rate-change-list \"applyEndTime\":\"" + first + " 23:59:59\""));
        // the filter opens again on the chosen range: confirming it keeps the range
        int sent = StandIn.writes().size();
        // The filter opens again on the range chosen above; confirming it with no new tap must
        // send the same start time again.
        press(((ViewGroup) a.findViewById(R.id.title)).getChildAt(2));
        click(dialog().getWindow().getDecorView(), "确定");
        StandIn.idleUntil(() -> StandIn.writes().size() > sent);
        assertTrue(StandIn.lastWrite().contains("\"applyStartTime\":\"" + first + " 00:00:00\""));
    }

    // ---- merchant onboarding ----

    @Test
    public void bindAMachineWithRatesInTheQueriedRange() throws Exception {
        // With type "2" the machine screen binds a terminal to an existing merchant, titled as a
        // binding screen; type "1" in the step-three test opens it as part of adding a merchant.
        Bundle extras = new Bundle();
        extras.putString("type", "2");
        extras.putString("dmCode", "849431058102003");
        MachineInformationActivity a = open(MachineInformationActivity.class, new Intent().putExtras(extras));
        assertTrue(shows(a, "机具绑定"));
        ((EditText) a.findViewById(R.id.et_sn)).setText("00009302K3K2400316");
        // Querying the SN fetches the terminal's rate range, which fills the rate hints; the wait
        // checks the VIP credit hint and the assertion the normal one.
        a.findViewById(R.id.tv_sn_query).performClick();
        StandIn.idleUntil(() -> ((EditText) a.findViewById(R.id.et_vip_rate_credit)).getHint().toString().startsWith("费率范围"));
        assertTrue(wrote("/api/terminal-rate-info \"dmCode\":\"849431058102003\""));
        assertEquals("费率范围(0.55-0.63)", ((EditText) a.findViewById(R.id.et_rate_credit)).getHint().toString());
        // A commit with all the rate fields empty stops at the first check, the credit card rate,
        // with a toast.
        a.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入贷记卡刷卡费率", toast());
        ((EditText) a.findViewById(R.id.et_rate_credit)).setText("0.6");
        ((EditText) a.findViewById(R.id.et_rate_debit)).setText("0.55");
        ((EditText) a.findViewById(R.id.et_rate_account)).setText("3");
        ((EditText) a.findViewById(R.id.et_vip_rate_credit)).setText("0.63");
        ((EditText) a.findViewById(R.id.et_vip_rate_debit)).setText("0.55");
        ((EditText) a.findViewById(R.id.et_vip_rate_account)).setText("3");
        // Waits a second before the second commit tap, which follows the rejected one.
        StandIn.idleFor(1000);
        a.findViewById(R.id.btn_commit).performClick();
        StandIn.idleUntil(() -> "绑定成功！".equals(toast()));
        assertTrue(wrote("/api/bind-terminal \"sn\":\"00009302K3K2400316\""));
        // The VIP rates are sent as a nested vipRate object in which accountRate comes before
        // creditRate.
        assertTrue(wrote("/api/bind-terminal \"vipRate\":{\"accountRate\":\"3\",\"creditRate\":\"0.63\""));
        // After a successful type-2 binding the screen finishes itself; the type-1 test checks the
        // opposite.
        assertTrue(a.isFinishing());
    }
    @Test
    public void addMerchantStepOneReadsTheIdCardAndGoesToTheBankCard() throws Exception {
        // Camera, storage and location are granted up front, and the GPS provider is enabled, so
        // that the photo and location steps run without a prompt.
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        BasicDataActivity a = open(BasicDataActivity.class, new Intent());
        a.findViewById(R.id.image_id_front).performClick();
        // The ID-card image opens a dialog first; the camera screen starts for a result only after
        // its auth row is tapped.
        dialog().findViewById(R.id.layout_dialog_auth).performClick();
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera intent carries the side of the card as the string "1", while the reply below
        // sends type as an int.
        assertEquals("1", camera.getStringExtra("type"));
        // The reply uses request code 111 with a photo file path; recognition of the front fills
        // the certificate number and the name fields.
        shadowOf(a).receiveResult(camera, 111, new Intent().putExtra("filePath", photo("id-front.jpg")).putExtra("type", 1));
        StandIn.idleUntil(() -> "430104198807153516".equals(((EditText) a.findViewById(R.id.edit_cert_id)).getText().toString()));
        assertEquals("张明远", ((EditText) a.findViewById(R.id.edit_name)).getText().toString());
        a.findViewById(R.id.image_id_back).performClick();
        dialog().findViewById(R.id.layout_dialog_auth).performClick();
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 111,
                new Intent().putExtra("filePath", photo("id-back.jpg")).putExtra("type", 2));
        // A half-second idle lets the back-side result be handled before the first submit.
        StandIn.idleFor(500);
        a.findViewById(R.id.button_submit).performClick();
        // The first submit checks the merchant name before anything else, so a missing name stops
        // it with a toast.
        assertEquals("请填写商户名称", toast());
        ((EditText) a.findViewById(R.id.edit_merchant_name)).setText("鑫源便利店");
        a.findViewById(R.id.city_text).performClick();
        StandIn.idleUntil(() -> find(a.getWindow().getDecorView(), "确定") != null);
        // Confirming the area picker without scrolling takes its first province and city, which
        // fill the city text with the province and city names.
        click(a, "确定");   // the area picker's first province and city
        assertEquals("湖南省长沙市", text(a, R.id.city_text));
        ((EditText) a.findViewById(R.id.edit_address)).setText("麓山南路186号");
        StandIn.idleFor(1000);
        // The submit comes a second after the rejected one; it sends the area code of the chosen
        // city and then starts step two.
        a.findViewById(R.id.button_submit).performClick();
        Intent step2 = awaitStart(a, BilingInformationActivtiy.class);
        assertTrue(wrote("/api/submit-merchant-info \"area_code\":\"430101\""));
        assertEquals("430104198807153516", step2.getStringExtra("owner_cert_id"));
        // loseDate and the OCR trade number are passed on to step two along with the certificate
        // number, taken from the two ID-card results.
        assertEquals("2036-07-15", step2.getStringExtra("loseDate"));
        assertEquals("OCR202611281405330017", step2.getStringExtra("idCardFrontTradeNo"));
    }

    @Test
    public void addMerchantLivenessResultIsVerifiedThenStepTwoOpens() throws Exception {
        BasicDataActivity a = open(BasicDataActivity.class, new Intent());
        // An activity result with result code 0 counts as an interrupted check and only shows a
        // toast.
        shadowOf(a).callOnActivityResult(0, 0, new Intent());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("检测中断"));
        // Result code 1 with image bytes sends them for face verification. In Base64, the bytes 1,
        // 2, 3 are the 24 bits 000000 010000 001000 000011, that is the indexes 0, 16, 8 and 3,
        // which encode as "AQID".
        shadowOf(a).callOnActivityResult(0, 1, new Intent().putExtra("data", new byte[]{1, 2, 3}));
        awaitStart(a, BilingInformationActivtiy.class);
        assertTrue(wrote("/api/face-verify \"imageBase64\":\"AQID\""));
    }

    @Test
    public void addMerchantStepTwoReadsTheBankCardAndGoesToBinding() throws Exception {
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle extras = new Bundle();
        extras.putString("owner_name", "张明远");
        extras.putString("owner_cert_id", "430104198807153516");
        extras.putString("mch_name", "鑫源便利店");
        extras.putString("area_code", "430101");
        extras.putString("idCardFrontTradeNo", "OCR202611281405330017");
        // Step two gets the owner and merchant data from step one as string extras and shows the
        // owner's name.
        BilingInformationActivtiy a = open(BilingInformationActivtiy.class, new Intent().putExtras(extras));
        assertEquals("张明远", text(a, R.id.nameTextView));
        // A submit with no bank-card photo is refused with a toast.
        a.findViewById(R.id.submitButton).performClick();
        assertEquals("请上传银行卡", toast());
        a.findViewById(R.id.cardImageView).performClick();
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The card image must start CameraCardActivity for a result; the reply below uses
        // RESULT_OK with the photo's file path.
        assertEquals(CameraCardActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(a).receiveResult(camera, android.app.Activity.RESULT_OK, new Intent().putExtra("filePath", photo("bank-card.jpg")));
        // Recognition opens a dialog prefilled with the card number for the user to confirm.
        StandIn.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.bankedit) != null);
        assertEquals("6222021901012345678", ((EditText) dialog().findViewById(R.id.bankedit)).getText().toString());
        assertEquals("请上传银行卡", toast());   // no toast of the recognition's message over the dialog
        dialog().findViewById(R.id.submit_btn).performClick();
        StandIn.idleUntil(() -> !dialog().isShowing());
        // Confirming the dialog closes it and copies the number into the card field of the screen.
        assertEquals("6222021901012345678", ((EditText) a.findViewById(R.id.cardNumberEdit)).getText().toString());
        ((EditText) a.findViewById(R.id.phoneEdit)).setText("13630456789");
        // Waits a second before the second submit tap, which follows the rejected one.
        StandIn.idleFor(1000);
        a.findViewById(R.id.submitButton).performClick();
        Intent step3 = awaitStart(a, MachineInformationActivity.class);
        // Besides the account number, the request carries a bank name that the test never typed.
        assertTrue(wrote("/api/merchant-incoming \"settle_acc_no\":\"6222021901012345678\""));
        assertTrue(wrote("/api/merchant-incoming \"settle_bank_name\":\"中国工商银行\""));
        assertEquals("1", step3.getStringExtra("type"));
        // Step three is the machine screen opened with type "1" and the new merchant's dmCode.
        assertEquals("20261001", step3.getStringExtra("dmCode"));
    }

    @Test
    public void addMerchantStepThreeShowsTheLivenessTipAfterBinding() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("type", "1");
        extras.putString("dmCode", "20261001");
        MachineInformationActivity a = open(MachineInformationActivity.class, new Intent().putExtras(extras));
        assertTrue(shows(a, "新增商户"));
        ((EditText) a.findViewById(R.id.et_sn)).setText("00009302K3K2400316");
        a.findViewById(R.id.tv_sn_query).performClick();
        StandIn.idleUntil(() -> ((EditText) a.findViewById(R.id.et_rate_credit)).getHint().toString().startsWith("费率范围"));
        // Each loop gives the normal field and its VIP twin the same value: 0.6 for credit, 0.55
        // for debit and 3 for the account rate.
        for (int id : new int[]{R.id.et_rate_credit, R.id.et_vip_rate_credit}) ((EditText) a.findViewById(id)).setText("0.6");
        for (int id : new int[]{R.id.et_rate_debit, R.id.et_vip_rate_debit}) ((EditText) a.findViewById(id)).setText("0.55");
        for (int id : new int[]{R.id.et_rate_account, R.id.et_vip_rate_account}) ((EditText) a.findViewById(id)).setText("3");
        // No wait before commit is needed here, since this is the first commit tap on the screen.
        a.findViewById(R.id.btn_commit).performClick();
        StandIn.idleUntil(() -> "绑定成功！".equals(toast()));
        // With type "1" a successful binding shows the liveness tip and the screen stays open.
        assertTrue(shows(a, "完成活体双录认证"));   // willingType 1
        assertFalse(a.isFinishing());
    }
    // ---- screens nothing starts (run by explicit intent) ----

    @Test
    public void olderMerchantListShowsTheTotal() throws Exception {
        BusinessdevelopmentActivity a = open(BusinessdevelopmentActivity.class, new Intent());
        // The older list shows the total as a label; the first page of 20 rows is asked for with
        // page 1.
        StandIn.idleUntil(() -> rows(a, R.id.list) == 20 && "商户总数：25".equals(text(a, R.id.tv_total)));
        assertTrue(wrote("/api/business-list \"page\":1"));
        // The binding event reloads the list from page 1, and the large scroll then loads the
        // rest, ending at 25 rows.
        EventBus.getDefault().post(new EventMessage("binding"));
        StandIn.idleUntil(() -> rows(a, R.id.list) == 20);
        a.findViewById(R.id.list).scrollBy(0, 100000);
        StandIn.idleUntil(() -> rows(a, R.id.list) == 25);
    }

    @Test
    public void merchantExpansionTakesTheMerchantThenNeedsAType() throws Exception {
        // The screen opens with a dialog that asks for an account name and a phone number.
        MerchantExpansionActivity a = open(MerchantExpansionActivity.class, new Intent());
        ((EditText) dialog().findViewById(R.id.et_account)).setText("李四");
        ((EditText) dialog().findViewById(R.id.et_phone)).setText("13712345678");
        dialog().findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog().isShowing());
        // Confirming hides the dialog and stores the phone number in PrefsHelper under the "phone"
        // key.
        assertEquals("13712345678", com.obvetor.zhongfu.changshua.util.PrefsHelper.getString("phone"));
        a.findViewById(R.id.nextButton).performClick();
        // Next is refused until a machine type is chosen.
        assertEquals("请先选择机器类型", toast());
    }

    @Test
    public void merchantUpgradeReadsTheBusinessLicence() throws Exception {
        grant(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MerchantUpgradeActivity a = open(MerchantUpgradeActivity.class, new Intent().putExtra("dmCode", "849431058102001"));
        // The type picker's finish button takes its default choice, which sets the merchant type
        // text.
        a.findViewById(R.id.merchant_type_layout).performClick();
        a.findViewById(R.id.tv_finish).performClick();   // 个体工商户
        assertEquals("个体工商户", text(a, R.id.merchant_type_text));
        a.findViewById(R.id.submit_button).performClick();
        // Submit checks the documents in order: first the licence, then, after it is read, the
        // storefront photo.
        assertEquals("请上传营业执照", toast());
        a.findViewById(R.id.license_image).performClick();
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // The licence photo is returned with type 3 and request code 111.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 111,
                new Intent().putExtra("filePath", photo("licence.jpg")).putExtra("type", 3));
        StandIn.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.confirm_button) != null);
        // The recognised licence is shown in a dialog first; its end date reads as a long-term
        // licence.
        assertEquals("长期", ((TextView) dialog().findViewById(R.id.end_date_text)).getText().toString());
        dialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the dialog copies the business name and the licence number into the screen.
        assertEquals("长沙市鑫源便利店有限公司", text(a, R.id.business_name_text));
        assertEquals("92430104MA4R8K2X3P", text(a, R.id.license_no_text));
        a.findViewById(R.id.submit_button).performClick();
        assertEquals("请上传门头照", toast());
    }

    @Test
    public void olderMerchantDetailsChangeTheAgentCost() throws Exception {
        // The item is parsed from JSON with Gson into RowsDTO and passed as the "item" extra, just
        // as a list screen would pass a row.
        com.obvetor.zhongfu.changshua.dto.MerMposDTO.DataDTO.RowsDTO item = new com.google.gson.Gson().fromJson(
                "{\"merId\":\"M20261001\",\"merName\":\"鑫源便利店\",\"snCode\":\"00009302K3K2400101\",\"machineType\":1,"
                        + "\"auditStatus\":1,\"copartnerName\":\"张明远\",\"copartnerCode\":\"ZF100001\",\"createTime\":\"2026-02-01 14:05:33\"}",
                com.obvetor.zhongfu.changshua.dto.MerMposDTO.DataDTO.RowsDTO.class);
        MerchantsDetilActivity a = open(MerchantsDetilActivity.class, new Intent().putExtra("item", item));
        // The SN is shown with an "SN" prefix, and auditStatus 1 is shown as a successful audit.
        assertTrue(shows(a, "SN00009302K3K2400101"));
        assertTrue(shows(a, "审核成功"));
        // Half a second lets the rate range arrive before the dialog is opened, since its hint
        // shows that range.
        StandIn.idleFor(500);   // the rate range arrives
        a.findViewById(R.id.submit).performClick();
        assertEquals("0.55~0.63", ((EditText) dialog().findViewById(R.id.et_jy)).getHint().toString());
        ((EditText) dialog().findViewById(R.id.et_jy)).setText("0.58");
        ((EditText) dialog().findViewById(R.id.et_tx)).setText("2");
        // Confirming sends the change with the merchant's merId in merIdList, and the screen
        // finishes itself.
        dialog().findViewById(R.id.tv_sure).performClick();
        StandIn.idleUntil(a::isFinishing);
        assertTrue(wrote("/api/update-agent-cost \"merIdList\":[\"M20261001\"]"));
    }

    @Test
    public void modificationRecordsList() throws Exception {
        // The machineType extra is sent in the request body, while the path carries 1 and 20.
        ModifytherecordActivity a = open(ModifytherecordActivity.class, new Intent().putExtra("machineType", 4));
        StandIn.idleUntil(() -> rows(a, R.id.recycleview) > 0 && shows(a, "申请时间：2026-11-28 14:05:33"));
        assertTrue(wrote("/api/modify-record/1/20 \"machineType\":4"));
    }

    @Test
    public void supplementInformationPicksIndustryAndBranchThenSubmits() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("dmCode", "849431058102001");
        extras.putString("merName", "鑫源便利店");
        SupplementInformationActivity a = open(SupplementInformationActivity.class, new Intent().putExtras(extras));
        assertEquals("鑫源便利店", text(a, R.id.tv_si_merName));
        a.findViewById(R.id.tv_si_bank_branch).performClick();
        // The branch picker needs a province and city first, so tapping it before the area is
        // chosen only shows a toast.
        assertEquals("请先选择开户省市", toast());
        a.findViewById(R.id.tv_si_industry).performClick();
        // The industry picker is a dialog with a search list; the test waits for its ListView
        // before picking a row.
        StandIn.idleUntil(() -> dialog() != null && first(dialog().getWindow().getDecorView(), ListView.class) != null);
        pickInDialog(0);
        assertEquals("便利店、超市", text(a, R.id.tv_si_industry));
        a.findViewById(R.id.tv_si_area).performClick();
        StandIn.idleUntil(() -> find(a.getWindow().getDecorView(), "确定") != null);
        // As in step one, confirming the area picker unchanged takes the first province and city.
        click(a, "确定");
        assertEquals("湖南省长沙市", text(a, R.id.tv_si_area));
        StandIn.idleFor(1000);   // the branch field ignores a second tap within a second
        a.findViewById(R.id.tv_si_bank_branch).performClick();
        // The branch list is fetched for the chosen city, and the wait also requires a shown
        // dialog that contains a matching branch.
        StandIn.idleUntil(() -> wrote("/api/bank-branch-list \"city\":\"长沙市\"") && dialog().isShowing()
                && find(dialog().getWindow().getDecorView(), "岳麓支行") != null);
        pickInDialog(0);
        assertEquals("中国工商银行长沙岳麓支行", text(a, R.id.tv_si_bank_branch));
        a.findViewById(R.id.bt_si_submitData).performClick();
        StandIn.idleUntil(a::isFinishing);
        // Submitting sends the branch code as screenNo and the industry's MCC, and the screen then
        // finishes.
        assertTrue(wrote("/api/supplement-info \"screenNo\":\"102551000101\""));
        assertTrue(wrote("/api/supplement-info \"mcc\":\"5411\""));
    }
}
