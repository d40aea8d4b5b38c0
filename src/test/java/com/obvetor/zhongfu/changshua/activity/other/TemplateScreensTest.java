/*
 * Robolectric tests, on a tall 360×2000 dp screen so that long lists lay out many rows, for the
 * template screens and the batch rate change flow. They open the template list and its details
 * tabs, and a traffic-rebate fragment hosted alone. They also walk the batch flow: template tabs
 * by machine type, then merchant selection with the rate dialog, the filter screens and the change
 * records. As in the other screen tests, each test runs between StandIn.login() and
 * StandIn.finish(). Each one waits with idleUntil or idleFor for asynchronous loads, then checks
 * shown texts, started intents and the requests written.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.fragment.DataRebateTempFragment;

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
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.pressClickable;
import static com.obvetor.zhongfu.changshua.Screens.rowWith;
import static com.obvetor.zhongfu.changshua.Screens.scrolledRow;
import static com.obvetor.zhongfu.changshua.Screens.texts;
import static com.obvetor.zhongfu.changshua.Screens.withText;
import static com.obvetor.zhongfu.changshua.StandIn.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My templates (list and details with their tabs) and the batch rate change (template lists, merchants, records). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TemplateScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        // JUnit runs this after each test, whether it passed or failed.
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts with StandIn.login(). The template list's request carries copartnerId
        // 1001 from that session.
        StandIn.login();
    }

    /** Turns the shown date picker's wheels to the date and confirms. */
    private static void pickDate(Activity a, int year, int month, int day) throws Exception {
        // The wheels are found in tree order: year, month, day. The year wheel starts at 1900, so
        // year Y is item Y − 1900, while month and day are zero-based. tv_finish confirms the
        // pick.
        List<WheelView> wheels = all(a.getWindow().getDecorView(), WheelView.class);
        wheels.get(0).setCurrentItem(year - 1900);
        wheels.get(1).setCurrentItem(month - 1);
        wheels.get(2).setCurrentItem(day - 1);
        click(a.findViewById(R.id.tv_finish));
    }

    // ---- my templates

    @Test
    public void myTemplatesListAndOpenDetailsOrAskForTheUpperLevel() throws Exception {
        // The list is requested from my-template with the partner id, and the test waits until a
        // configured row is shown.
        MyTemplateActivity a = Robolectric.buildActivity(MyTemplateActivity.class).setup().get();
        StandIn.idleUntil(() -> withText(a.getWindow().getDecorView(), "电签标准版(0.60%)") != null);
        assertTrue(posted("POST /api/my-template {") && posted("\"copartnerId\":\"1001\""));
        View root = a.getWindow().getDecorView();
        // A configured row opens the details screen with its detail id and machineType 4.
        click(rowWith(root, "电签标准版(0.60%)", R.id.template));
        Intent details = next(a);
        assertEquals(TemplatedetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("PT40011", details.getStringExtra("proceedsTemplateDetailId"));
        assertEquals(4, details.getIntExtra("machineType", 0));
        assertTrue(texts(a).contains("未配置"));
        // A row marked "未配置" starts nothing. Instead it shows a dialog asking for the upper level
        // to configure the template.
        click(rowWith(root, "电签活动版(2026)", R.id.template));
        assertNull(next(a));
        assertEquals("请先联系上级配置该模板！", ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.message).getText().toString());
    }

    private TemplatedetailsActivity details() throws Exception {
        // Details need the detail id, the template name and machineType 4. These are the extras
        // the list row sends.
        Intent in = new Intent().putExtra("proceedsTemplateDetailId", "PT40011").putExtra("templateName", "电签标准版(0.60%)").putExtra("machineType", 4);
        TemplatedetailsActivity a = Robolectric.buildActivity(TemplatedetailsActivity.class, in).setup().get();
        // The pager adapter is set once the details reply arrives. idleFor(50) then gives the tab
        // fragments time to bind their views.
        StandIn.idleUntil(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter() != null);
        StandIn.idleFor(50);
        return a;
    }

    @Test
    public void templateDetailsShowThePartnerAndBothTabs() throws Exception {
        TemplatedetailsActivity a = details();
        // rateSettingEnabled is true for this template. The header shows its name, the partner and
        // the product type, and the pager has two tabs.
        assertTrue(a.rateSettingEnabled);
        List<String> shown = texts(a);
        assertTrue(shown.contains("电签标准版(0.60%)"));
        assertTrue(shown.contains("合伙人：张明远 (ZF100001)"));
        assertTrue(shown.contains("产品类型：电签POS"));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void profitTabShowsTheShareOfEachTransactionAndTheWithdrawalFee() throws Exception {
        TemplatedetailsActivity a = details();
        // Child 0 of the pager holds the profit tab, with the rates for each card type and the
        // per-transaction withdrawal fee.
        List<String> profit = texts(((ViewPager) a.findViewById(R.id.view_pager)).getChildAt(0));
        assertTrue(profit.containsAll(List.of("贷记卡", "0.52", "借记卡", "0.48", "提现费(贷记卡)", "2", "元/笔")));
    }

    @Test
    public void rewardsTabShowsAllowancesCashBacksRateShareAndTrafficRebate() throws Exception {
        TemplatedetailsActivity a = details();
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        StandIn.idleFor(50);
        List<String> rewards = texts(((ViewPager) a.findViewById(R.id.view_pager)).getChildAt(1));
        assertTrue(rewards.containsAll(List.of("65%", "首次激活", "120元", "第一阶段", "100元", "0.03%", "85%")));
    }

    @Test
    public void trafficRebateTabShowsTheAmountOrNothingWhenUnset() throws Exception {
        // The fragment is hosted in a bare AppCompatActivity and fed its "backAmount" argument
        // directly. commitNow attaches it at once.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DataRebateTempFragment f = new DataRebateTempFragment();
        Bundle b = new Bundle();
        // A backAmount of 80.0 shows as "80元".
        b.putDouble("backAmount", 80.0);
        f.setArguments(b);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        StandIn.idleFor(50);
        assertTrue(texts(f.getView()).contains("80元"));
        DataRebateTempFragment unset = new DataRebateTempFragment();
        Bundle none = new Bundle();
        // A backAmount of -1 shows the no-data layout instead of an amount.
        none.putDouble("backAmount", -1);
        unset.setArguments(none);
        a.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, unset).commitNow();
        StandIn.idleFor(50);
        assertTrue(unset.getView().findViewById(R.id.noDataLin).isShown());
    }

    // ---- batch rate change

    private BulkchangesFvActivity batch() throws Exception {
        BulkchangesFvActivity a = Robolectric.buildActivity(BulkchangesFvActivity.class).setup().get();
        // The batch screen is ready once the dpos-fv request was written and the e-sign page shows
        // its first template.
        StandIn.idleUntil(() -> posted("POST /api/dpos-fv {") && withText(page(a, 0), "电签标准版(0.60%)") != null);
        return a;
    }

    private static View page(BulkchangesFvActivity a, int i) {
        // With two pages and ViewPager's default offscreen limit of one, both pages stay attached,
        // so child index i matches tab i.
        return ((ViewPager) a.findViewById(R.id.viewPager)).getChildAt(i);
    }

    @Test
    public void batchChangeHasBothTabsAndOpensTheRecords() throws Exception {
        BulkchangesFvActivity a = batch();
        assertTrue(texts(a).containsAll(List.of("批量修改费率", "电签POS", "传统POS")));
        // The title's "修改记录" action opens the records screen.
        click(withText(a.findViewById(R.id.title), "修改记录"));
        assertEquals(BulkchangesFvRecordActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void eSignTabListsTemplatesAndOpensTheirMerchants() throws Exception {
        BulkchangesFvActivity a = batch();
        // The e-sign tab requests machineType 4. Its row shows the merchant count and the rate
        // range.
        assertTrue(posted("\"machineType\":4"));
        assertTrue(texts(page(a, 0)).containsAll(List.of("选择商户(3户)", "0.55~0.63")));
        // Clicking a row opens the merchant screen with its templateId and merNum, here T4001 and
        // 3.
        click(rowWith(page(a, 0), "电签标准版(0.60%)", R.id.layout));
        Intent merchants = next(a);
        assertEquals(MerupdateFvActivity.class.getName(), merchants.getComponent().getClassName());
        assertEquals("T4001", merchants.getStringExtra("templateId"));
        assertEquals(3, merchants.getIntExtra("merNum", 0));
    }

    @Test
    public void traditionalTabListsTemplatesAndOpensTheirMerchants() throws Exception {
        BulkchangesFvActivity a = batch();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        StandIn.idleUntil(() -> posted("POST /api/dpos-fv-list {") && withText(page(a, 1), "传统POS标准版(0.60%)") != null);
        assertTrue(posted("\"machineType\":2"));
        click(rowWith(page(a, 1), "传统POS标准版(0.60%)", R.id.layout));
        Intent merchants = next(a);
        assertEquals(MerupdateFvActivity.class.getName(), merchants.getComponent().getClassName());
        assertEquals("T2001", merchants.getStringExtra("templateId"));
    }

    /** The merchants of the e-sign template, opened from its row as the user does. */
    private MerupdateFvActivity merchants(String template) throws Exception {
        // The merchant screen is built from the very intent the batch row started, so its extras
        // match what the user would get. It is ready when the direct-merchant count of 25 shows.
        BulkchangesFvActivity b = batch();
        click(rowWith(page(b, 0), template, R.id.layout));
        MerupdateFvActivity a = Robolectric.buildActivity(MerupdateFvActivity.class, next(b)).setup().get();
        StandIn.idleUntil(() -> withText(a.getWindow().getDecorView(), "直属商户（户）：25") != null);
        return a;
    }

    @Test
    public void merchantsOfATemplateGetNewRatesForAllChecked() throws Exception {
        MerupdateFvActivity a = merchants("电签标准版(0.60%)");
        assertTrue(texts(a).contains("鑫源便利店(849431058102001)"));
        // Submitting with no merchant checked is refused with a toast.
        click(a.findViewById(R.id.btn_submit));
        assertEquals("请选择商户！", ShadowToast.getTextOfLatestToast());
        click(a.checkAll);
        // checkAll counts all 25 merchants, not only the 20 rows loaded.
        assertEquals("25", a.tvSelectedCount.getText().toString());
        click(a.findViewById(R.id.btn_submit));
        EditText credit = ShadowDialog.getLatestDialog().findViewById(R.id.ed_ordinary_credit);
        credit.setText("0.7");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        // A credit rate of 0.7 lies above the credit range and is refused, while the dialog stays
        // open for another value.
        assertEquals("普通贷记卡费率太高", ShadowToast.getTextOfLatestToast());
        credit.setText("0.62");   // in the credit range 0.55~0.63, above the debit range 0.50~0.60
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        StandIn.idleUntil(a::isFinishing);
        assertEquals("提交成功，即时生效", ShadowToast.getTextOfLatestToast());
        // check-all: the lists carry the merchants left out, none here
        String sent = StandIn.writes().stream().filter(w -> w.startsWith("POST /api/batch-rate-submit ")).findFirst().get();
        // The submit carries checkStatus 1 with an empty dmCodes list and the template id.
        // creditRate is sent as the typed string.
        assertTrue(sent.contains("\"checkStatus\":1") && sent.contains("\"dmCodes\":[]") && sent.contains("\"templateId\":\"T4001\""));
        assertTrue(sent.contains("\"creditRate\":\"0.62\""));
    }

    @Test
    public void merchantsOfASyncedRateTemplateTakeACreditRateInTheCreditRange() throws Exception {
        // The VIP template T4002 accepts a credit rate of 0.62 from the credit range and submits
        // with it.
        MerupdateFvActivity a = merchants("电签VIP版(0.63%)");
        click(a.checkAll);
        click(a.findViewById(R.id.btn_submit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_ordinary_credit)).setText("0.62");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        StandIn.idleUntil(a::isFinishing);
        assertTrue(posted("POST /api/batch-rate-submit ", "\"templateId\":\"T4002\"", "\"creditRate\":\"0.62\""));
    }

    @Test
    public void merchantsAllTickedByHandGoAsCheckAll() throws Exception {
        MerupdateFvActivity a = merchants("电签标准版(0.60%)");
        RecyclerView list = a.findViewById(R.id.list);
        // Ticking every loaded row by hand switches checkAll on. The submit then goes out with
        // checkStatus 1, just like pressing check-all.
        for (int i = 0; i < 20; i++) pressClickable(scrolledRow(list, i));   // the loaded page, 20 of 25
        assertTrue(a.checkAll.isChecked());
        click(a.findViewById(R.id.btn_submit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_ordinary_credit)).setText("0.58");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        StandIn.idleUntil(a::isFinishing);
        // the box is on, so the lists carry the merchants left out, none here
        assertTrue(StandIn.lastWrite("batch-rate-submit").contains("\"checkStatus\":1"));
    }

    @Test
    public void merchantFilterReturnsItsChoicesAndRefusesAHalfDateRange() throws Exception {
        MerupdateFvActivity m = merchants("电签标准版(0.60%)");
        // The filter action opens the filter screen, which the test builds from that same intent.
        withText(m.findViewById(R.id.title), "筛选").performClick();
        Intent in = next(m);
        assertEquals(MerupdateFvRecordActivity.class.getName(), in.getComponent().getClassName());
        MerupdateFvRecordActivity f = Robolectric.buildActivity(MerupdateFvRecordActivity.class, in).setup().get();
        f.merInfoEdit.setText("鑫源");
        click(f.startDateLayout);
        // With only a start date picked, confirm is refused with a toast and the screen stays
        // open.
        pickDate(f, 2026, 11, 1);
        click(f.confirmLayout);
        assertEquals("请选择完整时间", ShadowToast.getTextOfLatestToast());
        assertFalse(f.isFinishing());
        click(f.endDateLayout);
        pickDate(f, 2026, 11, 30);
        click(f.confirmLayout);
        // A full range returns result code 112, with the merchant text and both dates formatted as
        // year-month-day.
        assertEquals(112, shadowOf(f).getResultCode());
        Intent result = shadowOf(f).getResultIntent();
        assertEquals("鑫源", result.getStringExtra("merInfo"));
        assertEquals("2026-11-01", result.getStringExtra("activityStartDate"));
        assertEquals("2026-11-30", result.getStringExtra("activityEndDate"));
        // Passing that result back makes the merchant screen request again with merInfo and the
        // start date followed by a midnight time.
        shadowOf(m).receiveResult(in, 112, result);
        StandIn.idleUntil(() -> posted("\"merInfo\":\"鑫源\"") && posted("\"startDate\":\"2026-11-01 00:00:00\""));
    }

    @Test
    public void recordsListTheChangesAndApplyTheFilter() throws Exception {
        BulkchangesFvRecordActivity a = Robolectric.buildActivity(BulkchangesFvRecordActivity.class).setup().get();
        // The records list shows each change's time, merchant, status and fee.
        StandIn.idleUntil(() -> withText(a.getWindow().getDecorView(), "修改时间：2026-11-28 14:05:33") != null);
        assertTrue(texts(a).containsAll(List.of("鑫源便利店(849431058102001)", "待生效", "3.0 元/笔")));
        withText(a.findViewById(R.id.title), "筛选").performClick();
        Intent in = next(a);
        assertEquals(BulkchangesFvRecordscreeningActivity.class.getName(), in.getComponent().getClassName());
        // A filter result with code 112 makes the records screen request again with the snCode and
        // applyStatus it carried.
        shadowOf(a).receiveResult(in, 112, new Intent().putExtra("snCode", "00009302K3K2400101").putExtra("applyStatus", 1));
        StandIn.idleUntil(() -> posted("\"snCode\":\"00009302K3K2400101\"") && posted("\"applyStatus\":1"));
    }
}
