/*
 * Drives the wallet screens under Robolectric: withdrawal and its result, the paged withdrawal
 * records with their filter and progress detail, real-name certification by ID photos, and the
 * settlement card screens. Each test starts logged in and opens a screen with a hand-built intent.
 * It then waits for text or row counts that the loaded data produces, acts on views directly, and
 * checks the intents started, the toasts shown and the requests StandIn.posted reports. The
 * helpers withdrawal, records, takeIdPhoto and photographCard bring a screen to a known state
 * first. Tests built on them therefore rely on what those waits expect, such as twenty rows or the
 * balance line.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.obvetor.zhongfu.changshua.Screens.assertShows;
import static com.obvetor.zhongfu.changshua.Screens.field;
import static com.obvetor.zhongfu.changshua.Screens.follow;
import static com.obvetor.zhongfu.changshua.Screens.grant;
import static com.obvetor.zhongfu.changshua.Screens.intent;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.photo;
import static com.obvetor.zhongfu.changshua.Screens.pressClickable;
import static com.obvetor.zhongfu.changshua.Screens.rowAt;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.toast;
import static com.obvetor.zhongfu.changshua.Screens.viewShowing;
import static com.obvetor.zhongfu.changshua.Screens.waitFor;
import static com.obvetor.zhongfu.changshua.StandIn.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet: withdrawal with its result, records and filter, real-name certification and the settlement card. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    /**
     * Runs after every test, failing ones included, so StandIn.finish is reached whatever state
     * the screens were left in.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static void grantCameraAndStorage() {
        // Both photo flows need these grants before an image is tapped; the refusal tests that
        // take no photo skip this call.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The shown dialog that holds a view with this id. */
    private static android.app.Dialog dialogWith(int id) {
        // Dialogs that are no longer showing are skipped, so a dismissed dialog that still holds a
        // view with this id is not returned.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        // photographCard's wait treats null as not ready yet.
        return null;
    }

    // ---- withdrawal ----------------------------------------------------------------------------

    private static WithdrawalActivity withdrawal() throws Exception {
        // The extra key here is lowercase machinetype, while the intents this screen starts carry
        // it as machineType.
        WithdrawalActivity a = start(WithdrawalActivity.class, intent(WithdrawalActivity.class).putExtra("machinetype", "2"));
        // Returns once the balance shows, so each withdrawal test starts from the 12860.45 balance
        // that the refusal and fill-all checks depend on.
        waitFor(a, "|可提现余额：12860.45|");
        return a;
    }

    @Test
    public void withdrawalShowsCardBalanceAndRulesAndSubmitsOpeningTheResult() throws Exception {
        WithdrawalActivity a = withdrawal();
        // The masked card number is matched exactly, including the two spaces after each star
        // group.
        assertShows(a, "中国工商银行", "6222 ****  ****  5678", "单笔提现金额最低10.00元，最高50000.00元", "单笔提现手续费：3.00元/笔",
                "提现受理时间：自然日 00:00 - 23:59");
        // 100 clears all three checks tested below: it is above the 10.00 minimum, greater than
        // the 3.00 fee and under the balance.
        a.amountInput.setText("100");
        a.submitButton.performClick();
        // The result screen starts only after delayed work, so the test waits until a start is
        // queued before reading it.
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = next(a);
        assertEquals(WithdrawalresultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("WD2026001128", result.getStringExtra("id"));
        assertEquals("2", result.getStringExtra("machineType"));
        // The amount field is emptied once the submit succeeds.
        assertEquals("", a.amountInput.getText().toString());
    }

    @Test
    public void withdrawalRefusesAmountsOverBalanceAtOrBelowFeeAndMalformed() throws Exception {
        WithdrawalActivity a = withdrawal();
        // Amounts and refusals pair by index: 20000 is more than the 12860.45 balance, 3 equals
        // the 3.00 fee and so is not greater, and "1." fails the amount format.
        String[] amounts = {"20000", "3", "1."};
        String[] refusals = {"可提现余额不足20000元", "提现金额必须大于提现手续费", "请输入正确的金额格式"};
        for (int i = 0; i < amounts.length; i++) {
            a.amountInput.setText(amounts[i]);
            a.submitButton.performClick();
            assertEquals(refusals[i], toast());
            StandIn.idleFor(1000);   // the button ignores a second tap within a second
        }
        // None of the refused amounts may start the result screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withdrawalAllFillsTheBalanceAndTitleOpensRecordsAndCardOpensSettlementCard() throws Exception {
        WithdrawalActivity a = withdrawal();
        // Withdraw-all copies the whole balance into the field, decimals included.
        a.withdrawAllText.performClick();
        assertEquals("12860.45", a.amountInput.getText().toString());
        viewShowing(a, "提现记录").performClick();
        // The records screen starts straight from the tap, so no wait is needed, unlike the card
        // link below.
        Intent records = next(a);
        assertEquals(WithdrawalRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("2", records.getStringExtra("machineType"));
        a.addCardText.performClick();
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent card = next(a);
        assertEquals(MyDebitCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("张明远", card.getStringExtra("realname"));
    }

    @Test
    public void withdrawalResultShowsTheOutcomeAndLinksToRecords() throws Exception {
        Intent in = intent(WithdrawalresultActivity.class).putExtra("machineType", "2").putExtra("id", "WD2026001128");
        WithdrawalresultActivity a = start(WithdrawalresultActivity.class, in);
        // The serial number shows only once the record has loaded, so it marks the end of loading
        // before the other texts are checked.
        waitFor(a, "|TX2026112800381|");
        assertShows(a, "提现结果", "已通过", "中国工商银行(5678)", "2000.00元", "3.00元");
        a.recordButton.performClick();
        Intent records = next(a);
        assertEquals(WithdrawalRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("2", records.getStringExtra("machineType"));
    }

    // ---- withdrawal records --------------------------------------------------------------------

    private static WithdrawalRecordActivity records() throws Exception {
        WithdrawalRecordActivity a = start(WithdrawalRecordActivity.class, intent(WithdrawalRecordActivity.class).putExtra("machineType", "2"));
        RecyclerView list = (RecyclerView) field(a, "recyclerView");
        // Waits for exactly 20 rows, a full first page, so the paging and filter tests start from
        // the same count.
        StandIn.idleUntil(() -> rows(list) == 20);
        return a;
    }

    @Test
    public void withdrawalRecordsListPageAndOpenTheRecordProgress() throws Exception {
        WithdrawalRecordActivity a = records();
        RecyclerView list = (RecyclerView) field(a, "recyclerView");
        assertShows(a, "提现记录", "提现成功", "1755.15元", "提现失败", "提现处理中");
        // Row 0 holds the record id that the result-screen tests use, which the detail intent
        // below is checked against.
        pressClickable(rowAt(a, list, 0));
        WithdrawaldetailsStatusActivity d = follow(WithdrawaldetailsStatusActivity.class, next(a));
        assertEquals("WD2026001128", d.getIntent().getStringExtra("id"));
        waitFor(d, "|TX2026112800381|");
        assertShows(d, "2000.00元", "中国工商银行(5678)", "3.00元", "2026-11-28 13:00:33", "审批通过", "2026-11-28 13:25:33",
                "提现成功", "2026-11-28 13:45:33");
    }

    @Test
    public void withdrawalRecordsPagingStopsAtServerTotal() throws Exception {
        WithdrawalRecordActivity a = records();
        RecyclerView list = (RecyclerView) field(a, "recyclerView");
        // Scrolling far past the end asks for the next page; with a server total of 25, the second
        // page brings 5 rows rather than 20.
        list.scrollBy(0, 100000);
        StandIn.idleUntil(() -> rows(list) == 25);
        // At 25 rows a further scroll must load nothing; 300 ms of idling gives any such load time
        // to land before the count.
        list.scrollBy(0, 100000);
        StandIn.idleFor(300);
        assertEquals(25, rows(list));
    }

    @Test
    public void withdrawalFilterReturnsStatusesAndDatesAndRecordsReload() throws Exception {
        WithdrawalRecordActivity a = records();
        viewShowing(a, "筛选").performClick();
        // The filter is started for result, so its intent is kept for handing the result back
        // below.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        WithdrawalScreeningActivity f = follow(WithdrawalScreeningActivity.class, started.intent);
        assertShows(f, "请选择");
        ((CheckBox) f.findViewById(R.id.checkbox_all)).setChecked(false);
        ((CheckBox) f.findViewById(R.id.checkbox_success)).setChecked(false);
        ((CheckBox) f.findViewById(R.id.checkbox_review)).setChecked(false);
        ((CheckBox) f.findViewById(R.id.checkbox_fail)).setChecked(true);
        // Only the fail box is left checked, and it comes back as the single status "-1".
        f.findViewById(R.id.confirm_buttonLayout).performClick();
        assertTrue(f.isFinishing());
        Intent result = shadowOf(f).getResultIntent();
        ArrayList<String> statuses = result.getStringArrayListExtra("tradingtype");
        assertEquals("[-1]", statuses.toString());
        // Robolectric does not pass a finished activity's result back on its own, so the records
        // screen receives the filter's code and intent here.
        shadowOf(a).receiveResult(started.intent, shadowOf(f).getResultCode(), result);
        RecyclerView list = (RecyclerView) field(a, "recyclerView");
        StandIn.idleUntil(() -> rows(list) == 20);
        // The screen keeps the received statuses in tradingTypes, compared here by list equality.
        assertEquals(statuses, field(a, "tradingTypes"));
    }

    @Test
    public void oldWithdrawalDetailShowsTheRecord() throws Exception {
        Intent in = intent(WithdrawaldetailsActivity.class).putExtra("id", "WD2026001128").putExtra("machineType", "2");
        WithdrawaldetailsActivity d = start(WithdrawaldetailsActivity.class, in);
        waitFor(d, "|TX2026112800381|");
        assertShows(d, "提现详情", "2026-11-28 13:00:33", "3.00元", "中国工商银行(5678)", "2000.00元", "提现成功");
    }

    // ---- real-name certification ---------------------------------------------------------------

    /** Takes the ID photo of this kind through the tip dialog and the camera screen, as the user would. */
    private static void takeIdPhoto(VerifiedActivity v, int imageId, int cameraType) throws Exception {
        // The ID image opens a tip dialog first; its resume_layout goes on to the camera screen.
        v.findViewById(imageId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resume_layout).performClick();
        StandIn.idleFor(50);
        ShadowActivity.IntentForResult camera = shadowOf(v).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The file name and the returned type both follow cameraType: 11 for the front image and
        // 12 for the back in the test below.
        Intent taken = new Intent().putExtra("filePath", photo("id" + cameraType + ".jpg")).putExtra("type", cameraType);
        // receiveResult hands the photo back with code 111, as if the camera screen had finished.
        shadowOf(v).receiveResult(camera.intent, 111, taken);
    }

    @Test
    public void certificationUploadsIdPhotosFillsRecognisedNameAndSubmits() throws Exception {
        grantCameraAndStorage();
        VerifiedActivity v = start(VerifiedActivity.class, intent(VerifiedActivity.class));
        takeIdPhoto(v, R.id.front_image, 11);
        // Recognising the front photo fills both the name and the ID number; the test waits on the
        // name, then reads the number.
        StandIn.idleUntil(() -> "张明远".equals(v.nameEdit.getText().toString()));
        assertEquals("430104198807153516", v.idNumberEdit.getText().toString());
        takeIdPhoto(v, R.id.back_image, 12);
        // The back photo fills no visible field, so the test waits for backResourceId to become
        // non-empty.
        StandIn.idleUntil(() -> !"".equals(field(v, "backResourceId")));
        v.submitLayout.performClick();
        // The screen finishes only after the submit answers, so finishing is the wait condition
        // and the success toast is read after it.
        StandIn.idleUntil(v::isFinishing);
        assertEquals("认证成功", toast());
        // The PUT body must carry the recognised name and number and the resource id of the front
        // photo.
        assertTrue(posted("PUT /api/submit-certification ", "\"realName\":\"张明远\"", "\"idCardNo\":\"430104198807153516\"",
                "\"idCardFront\":\"RS202611280017\""));
        assertEquals(1, PrefsHelper.getInt("isCertify"));
    }

    @Test
    public void certificationRefusesSubmitWithoutIdPhotos() throws Exception {
        VerifiedActivity v = start(VerifiedActivity.class, intent(VerifiedActivity.class));
        // With neither photo taken, the front photo is checked first, so its message is the
        // refusal.
        v.submitLayout.performClick();
        assertEquals("请上传身份证正面", toast());
        assertTrue(!v.isFinishing());
    }

    // ---- settlement card -----------------------------------------------------------------------

    @Test
    public void settlementCardShowsBoundCardAndOpensReplaceAndAdd() throws Exception {
        MyDebitCardActivity c = start(MyDebitCardActivity.class, intent(MyDebitCardActivity.class).putExtra("realname", "张明远"));
        waitFor(c, "|6222 ****  ****  5678|");
        assertShows(c, "结算卡", "中国工商银行");
        c.changeCardLayout.performClick();
        Intent replace = next(c);
        assertEquals(AddcardActivity.class.getName(), replace.getComponent().getClassName());
        // code "put" opens the card screen for a replacement and "add" for a new card; the card
        // tests below show the title and request each one brings.
        assertEquals("put", replace.getStringExtra("code"));
        assertEquals("张明远", replace.getStringExtra("realname"));
        c.addCardLayout.performClick();
        assertEquals("add", next(c).getStringExtra("code"));
    }

    /** Photographs a card on the add/replace screen and confirms the recognised number in the dialog. */
    private static void photographCard(AddcardActivity a) throws Exception {
        grantCameraAndStorage();
        // Unlike the ID images, the card image goes straight to the camera with no tip dialog.
        a.ivCardImage.performClick();
        StandIn.idleFor(50);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CameraCardActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The type extra is the String "4", not an int.
        assertEquals("4", camera.intent.getStringExtra("type"));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", photo("card.jpg")));
        // The recognised number arrives in a dialog, which is found by its number field because
        // earlier dialogs remain in Robolectric's shown list.
        StandIn.idleUntil(() -> dialogWith(R.id.number) != null);
        android.app.Dialog dialog = dialogWith(R.id.number);
        assertEquals("6222021901012345678", ((EditText) dialog.findViewById(R.id.number)).getText().toString());
        // Confirming the number leads to the bank name appearing, which ends the helper.
        dialog.findViewById(R.id.tvSend).performClick();
        StandIn.idleUntil(() -> "中国工商银行".equals(a.tvBankName.getText().toString()));
    }

    @Test
    public void addCardRecognisesPhotographedCardAndAddsIt() throws Exception {
        Intent in = intent(AddcardActivity.class).putExtra("code", "add").putExtra("realname", "张明远");
        AddcardActivity a = start(AddcardActivity.class, in);
        assertShows(a, "添加结算卡", "张明远");
        photographCard(a);
        // The screen groups the number with spaces, which are stripped before comparing.
        assertEquals("6222021901012345678", a.tvCardNo.getText().toString().replace(" ", ""));
        a.btnChangeCard.performClick();
        StandIn.idleUntil(a::isFinishing);
        // The add request carries the number, the bank name, the image path returned for the
        // photo, and bankCardType as the number 1.
        assertTrue(posted("POST /api/add-bank-card ", "\"bankCardNo\":\"6222021901012345678\"", "\"bankName\":\"中国工商银行\"",
                "\"bankCardImg\":\"upload/2026/11/28/bankcard_6a1f3c.jpg\"", "\"bankCardType\":1"));
    }

    @Test
    public void replaceCardSendsTheUpdate() throws Exception {
        // The same photo flow with code "put" sends a PUT to the update endpoint instead of the
        // add POST.
        Intent in = intent(AddcardActivity.class).putExtra("code", "put").putExtra("realname", "张明远");
        AddcardActivity a = start(AddcardActivity.class, in);
        assertShows(a, "更换结算卡");
        photographCard(a);
        a.btnChangeCard.performClick();
        StandIn.idleUntil(a::isFinishing);
        assertTrue(posted("PUT /api/update-bank-card ", "\"bankCardNo\":\"6222021901012345678\""));
    }

    @Test
    public void addCardRefusesSubmitWithoutCardPhoto() throws Exception {
        AddcardActivity a = start(AddcardActivity.class, intent(AddcardActivity.class).putExtra("code", "add").putExtra("realname", "张明远"));
        // Submitting without a photo is refused on the screen, which stays open.
        a.btnChangeCard.performClick();
        assertEquals("请上传银行卡照片", toast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void oldCardReplacementRecordsListAndOpenTheRecord() throws Exception {
        ReplaceRecordActivity a = start(ReplaceRecordActivity.class, intent(ReplaceRecordActivity.class));
        RecyclerView list = (RecyclerView) field(a, "recyclerView");
        StandIn.idleUntil(() -> rows(list) == 20);
        assertShows(a, "更换记录", "中国建设银行", "审核中", "6217 ****  ****  4567");
        // Row 1 opens an approved replacement, while the list also shows one still under review.
        pressClickable(rowAt(a, list, 1));
        ReplaceDetailsActivity d = follow(ReplaceDetailsActivity.class, next(a));
        assertShows(d, "招商银行", "已通过", "张明远");
    }
}
