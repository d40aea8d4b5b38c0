package com.obvetor.zhongfu.changshua.activity.accessory;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.contrarywind.view.WheelView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.ActivateCashBackFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.DataRebateFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.GrantsFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.RateIncreaseFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.StandardCashbackFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.TransactionShareFragment;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.dialogView;
import static com.obvetor.zhongfu.changshua.Screens.first;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.open;
import static com.obvetor.zhongfu.changshua.Screens.rowWith;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.shown;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.Screens.texts;
import static com.obvetor.zhongfu.changshua.Screens.withText;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static com.obvetor.zhongfu.changshua.StandIn.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Partner management: the partner lists, partner details and the partners' revenue templates. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each starts with fresh singletons and with the demo partner's
        // profile in the preferences and in UserInfo.
        StandIn.login();
    }

    /** Closes the screens a test opened (the editor keeps its edits in static fields until it closes). */
    @After
    public void tearDown() throws InterruptedException {
        // finish() waits for the running calls, idles 20 ms and closes only the screens started
        // through Screens.open, which is how editor() starts the template editor.
        StandIn.finish();
    }

    @Test
    public void managerListsPartnersAndOpensSubListTemplatesAndDetails() throws Exception {
        AccessoryMangerActivity a = Robolectric.buildActivity(AccessoryMangerActivity.class).setup().get();
        // Waiting for a text of the first page makes sure the list answer has arrived; the first
        // page holds 20 rows.
        StandIn.idleUntil(() -> texts(a).contains("13810234567"));
        assertEquals(20, rows(a, "adapter"));
        assertTrue(texts(a).contains("李娜\t\tZF100002"));
        // The row found here belongs to partner 李娜 (ZF100002, id 1002), as the extras checked
        // below show; its three click targets open three different screens.
        View row = shown(a.getWindow().getDecorView(), R.id.item, null);
        click(row.findViewById(R.id.under));
        Intent sub = next(a);
        assertEquals(AccessoryListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("ZF100002", sub.getStringExtra("recommendCode"));
        click(row.findViewById(R.id.edit));
        Intent templates = next(a);
        assertEquals(AccessoryTemplateListActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals("1002", templates.getStringExtra("id"));
        click(row);
        Intent details = next(a);
        assertEquals(AccessoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("13810234567", details.getStringExtra("mobile"));
        // The manager list opens details with directSubordinate set for this row, unlike the
        // read-only details that the sub list opens.
        assertTrue(details.getBooleanExtra("directSubordinate", false));
    }

    @Test
    public void managerPagingStopsAtTheServerTotal() throws Exception {
        AccessoryMangerActivity a = Robolectric.buildActivity(AccessoryMangerActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        // Scrolling far past the end triggers the next page; the second page brings the count from
        // 20 to 25, which is the server's total.
        a.mRecyclerView.scrollBy(0, 100000);
        StandIn.idleUntil(() -> rows(a, "adapter") == 25);
        // A further scroll once all 25 rows are in must not add any; idleFor(300) gives a stray
        // request time to come back, so the count still being 25 shows that no third page was
        // loaded.
        a.mRecyclerView.scrollBy(0, 100000);
        StandIn.idleFor(300);
        assertEquals(25, rows(a, "adapter"));
    }

    @Test
    public void managerFilterResultIsSentWithTheListRequest() throws Exception {
        AccessoryMangerActivity a = Robolectric.buildActivity(AccessoryMangerActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        // Calls the title bar's right-button handler directly, which opens the filter screen.
        a.onRightClick();
        Intent filter = next(a);
        assertEquals(ScreenAccessoryActivity.class.getName(), filter.getComponent().getClassName());
        // Built from the captured intent, so that the result below can be routed back to the list
        // with that same intent.
        ScreenAccessoryActivity s = Robolectric.buildActivity(ScreenAccessoryActivity.class, filter).setup().get();
        ((EditText) s.findViewById(R.id.partner_mobile_number)).setText("13910339296");
        click(s.findViewById(R.id.submit));
        assertTrue(s.isFinishing());
        // 100 is the result code that the list handles as a filter result; the tests pass it back
        // unchanged.
        assertEquals(100, shadowOf(s).getResultCode());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals("13910339296", result.getStringExtra("partnerPhoneNumber"));
        shadowOf(a).receiveResult(filter, 100, result);
        // The list's next request carries the phone number as "account" in its JSON body.
        StandIn.idleUntil(() -> posted("\"account\":\"13910339296\""));
    }

    @Test
    public void subListDropsTheParentRowAndOpensReadOnlyDetails() throws Exception {
        Intent in = new Intent().putExtra("recommendCode", "ZF100002").putExtra("id", "1002").putExtra("platformLevel", 2);
        AccessoryListActivity a = Robolectric.buildActivity(AccessoryListActivity.class, in).setup().get();
        // Either text shows that the first page arrived; the server's first page has 20 rows, and
        // the parent's own row (13810234567) is dropped, leaving 19.
        StandIn.idleUntil(() -> texts(a).contains("王强\t\tZF100003") || texts(a).contains("13910339296"));
        assertEquals(19, rows(a, "adapter"));
        assertFalse(texts(a).contains("13810234567"));
        click(shown(a.getWindow().getDecorView(), R.id.itemLayout, null));
        Intent details = next(a);
        assertEquals(AccessoryDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("noCheck", false));
        a.mRecyclerView.scrollBy(0, 100000);
        // 25 rows served minus the parent's row gives 24.
        StandIn.idleUntil(() -> rows(a, "adapter") == 24);
        a.mRecyclerView.scrollBy(0, 100000);   // the server's 25 rows have come: no page 3
        StandIn.idleFor(300);
        // lastWrite(path) is the latest POST to that path, so the absence of "pageNum":3 there
        // shows that no third page was asked for.
        assertFalse(lastWrite("accessory-manager").contains("\"pageNum\":3"));
    }

    @Test
    public void subListFilterKeepsTheParentIdOrSendsThePickedPartnersId() throws Exception {
        Intent in = new Intent().putExtra("recommendCode", "ZF100002").putExtra("id", "1002").putExtra("platformLevel", 2);
        AccessoryListActivity a = Robolectric.buildActivity(AccessoryListActivity.class, in).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 19);
        a.onRightClick();
        Intent filter = next(a);
        ScreenAccessoryActivity s = Robolectric.buildActivity(ScreenAccessoryActivity.class, filter).setup().get();
        ((EditText) s.findViewById(R.id.partner_mobile_number)).setText("13910339296");
        click(s.findViewById(R.id.submit));
        shadowOf(a).receiveResult(filter, 100, shadowOf(s).getResultIntent());
        // With only a phone number entered, the request keeps the parent's id 1002 and sends
        // descendantStatus 2.
        StandIn.idleUntil(() -> lastWrite("accessory-manager").contains("\"account\":\"13910339296\",\"descendantStatus\":2,\"id\":\"1002\""));

        // A second filter screen built from the same intent; this time a partner is picked and no
        // phone number is typed.
        ScreenAccessoryActivity s2 = Robolectric.buildActivity(ScreenAccessoryActivity.class, filter).setup().get();
        click(s2.findViewById(R.id.partner_information_rel));
        // The picker's answer arrives with result code 102, and its owerid 1003 becomes the id of
        // the request, with descendantStatus 0 in place of 2.
        shadowOf(s2).receiveResult(next(s2), 102, new Intent().putExtra("realName", "王强")
                .putExtra("recommendCode", "ZF100003").putExtra("owerid", "1003"));
        click(s2.findViewById(R.id.submit));
        shadowOf(a).receiveResult(filter, 100, shadowOf(s2).getResultIntent());
        StandIn.idleUntil(() -> lastWrite("accessory-manager").contains("\"descendantStatus\":0,\"id\":\"1003\""));
    }

    @Test
    public void detailsShowPartnerCountCopyMobileAndOpenTemplates() throws Exception {
        Intent in = new Intent().putExtra("id", "1002").putExtra("name", "李娜").putExtra("number", "ZF100002")
                .putExtra("mobile", "138****4567").putExtra("accountStatus", 1).putExtra("certificationStatus", 1)
                .putExtra("directSubordinate", true).putExtra("directName", "李娜").putExtra("directCode", "ZF100002");
        AccessoryDetailsActivity a = Robolectric.buildActivity(AccessoryDetailsActivity.class, in).setup().get();
        // "6" comes from the server's answer, so waiting for it makes sure the details request has
        // finished.
        StandIn.idleUntil(() -> "6".equals(((TextView) a.findViewById(R.id.tv_numberOfLowerLevels)).getText().toString()));
        // The name and number extras are shown joined with no separator.
        assertEquals("李娜ZF100002", ((TextView) a.findViewById(R.id.tv_nameNumber)).getText().toString());
        // accountStatus 1 is shown as 启用.
        assertEquals("启用", ((TextView) a.findViewById(R.id.tv_accountStatus)).getText().toString());
        // Gives the remaining answers time to run before copying: the clipboard ends up with the
        // full number 13810234567, although the mobile extra was masked as 138****4567.
        StandIn.idleFor(100);
        click(a.findViewById(R.id.copy));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13810234567", cm.getText().toString());
        click(a.findViewById(R.id.remove_template));
        Intent templates = next(a);
        assertEquals(AccessoryTemplateListActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals("1002", templates.getStringExtra("id"));
    }

    private AccessoryTemplateListActivity templateList() throws Exception {
        Intent in = new Intent().putExtra("id", "1002").putExtra("name", "李娜").putExtra("number", "ZF100002");
        AccessoryTemplateListActivity a = Robolectric.buildActivity(AccessoryTemplateListActivity.class, in).setup().get();
        // The server answers partner 1002 with 8 template rows; every caller starts from a fully
        // loaded list.
        StandIn.idleUntil(() -> rows(a, "adapter") == 8);
        return a;
    }

    @Test
    public void templateListShowsTemplatesAndOpensTheEditor() throws Exception {
        AccessoryTemplateListActivity a = templateList();
        assertTrue(texts(a).contains("名称:李娜\t\t编号:ZF100002"));
        assertTrue(texts(a).contains("电签POS(电签标准版(0.60%))"));
        click(shown(a.getWindow().getDecorView(), R.id.item, null));
        Intent editor = next(a);
        assertEquals(AccessoryTemplateActivity.class.getName(), editor.getComponent().getClassName());
        // The first shown row is template PT40011, which is also the detail id that editor() uses.
        assertEquals("PT40011", editor.getStringExtra("proceedsTemplateDetailId"));
        assertEquals("1002", editor.getStringExtra("id"));
    }

    @Test
    public void templateWithoutUpperCostAsksToContactTheUpperLevel() throws Exception {
        AccessoryTemplateListActivity a = templateList();
        // Scrolls down so that rows below the first screen get bound; idleFor(50) lets the layout
        // run before rowWith looks for them.
        a.mRecyclerView.scrollToPosition(8);
        StandIn.idleFor(50);
        click(rowWith(a.mRecyclerView, "传统POS(传统POS商户版(0.58%))", R.id.item));
        assertEquals("请先联系上级配置该模板成本！", ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.message).getText().toString());
        click(rowWith(a.mRecyclerView, "传统POS(传统POS大额版(0.55%))", R.id.item));   // not a direct partner's: no reaction
        assertNull(next(a));
    }

    @Test
    public void templateFilterReturnsTheChosenProductType() throws Exception {
        // isUse 1 is shown as 已配置; machineType 0 is the starting product type.
        Intent in = new Intent().putExtra("isUse", 1).putExtra("machineType", 0);
        ScreenAccessoryTemplateListActivity s = Robolectric.buildActivity(ScreenAccessoryTemplateListActivity.class, in).setup().get();
        assertEquals("已配置", ((TextView) s.findViewById(R.id.configurationStatusTv)).getText().toString());
        click(s.findViewById(R.id.productTypeButton));
        WheelView wheel = first(s.getWindow().getDecorView(), WheelView.class);
        // Wheel index 2 shows 电签机, yet the result below carries machineType 4, so the screen maps
        // the picked item to a type code rather than returning the index.
        wheel.setCurrentItem(2);
        click(s.findViewById(R.id.tv_finish));
        assertEquals("电签机", ((TextView) s.findViewById(R.id.productTypeTv)).getText().toString());
        click(s.findViewById(R.id.confirmButton));
        assertEquals(100, shadowOf(s).getResultCode());
        assertEquals(4, shadowOf(s).getResultIntent().getIntExtra("machineType", 0));
        assertEquals(1, shadowOf(s).getResultIntent().getIntExtra("isUse", 0));
    }

    /**
     * isUse chooses between an unconfigured template (0), which asks for one-click setup on
     * opening, and a configured one (1), which does not.
     */
    private AccessoryTemplateActivity editor(int isUse) throws Exception {
        Intent in = new Intent().putExtra("isUse", isUse).putExtra("proceedsTemplateDetailId", "PT40011").putExtra("id", "1002")
                .putExtra("machineType", 4).putExtra("templateName", "电签标准版(0.60%)").putExtra("name", "李娜").putExtra("number", "ZF100002");
        // Opened through Screens.open, so that finish() closes it and the editor's static edits
        // end with the test.
        AccessoryTemplateActivity a = open(AccessoryTemplateActivity.class, in);
        // The pager's adapter is set only once the template details have come back, so the tabs
        // exist after this wait.
        StandIn.idleUntil(() -> a.viewpager.getAdapter() != null);
        StandIn.idleFor(50);
        return a;
    }

    @Test
    public void editorOneClickSetupThenSubmitSendsTheOwnCosts() throws Exception {
        AccessoryTemplateActivity a = editor(0);
        // The one-click prompt shows only for isUse 0.
        assertEquals("是否‘一键配置’本级成本？", text(dialogView(R.id.message)));
        click(dialogView(R.id.btn_right));
        StandIn.idleFor(50);
        // Confirming sets these static flags on the fragments, which is why they are checked right
        // after the click.
        assertTrue(TransactionShareFragment.dataChanged && GrantsFragment.isAllowanceList);
        click(a.findViewById(R.id.tv_add_template));
        StandIn.idleUntil(() -> a.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // reduce((x, y) -> y) keeps the last submit logged, so an earlier submit by another test
        // cannot match.
        String sent = StandIn.writes().stream().filter(w -> w.startsWith("POST /api/submit-accessory-template")).reduce((x, y) -> y).get();
        // 0.52, 65.0 and 100.0 are the own costs that one-click setup filled in.
        assertTrue(sent.contains("\"proceedsCost\":0.52") && sent.contains("\"allowanceRate\":65.0") && sent.contains("\"backAmount\":100.0"));
    }

    @Test
    public void editorWithoutChangesSavesNothingAndLeavingAfterAnEditAsks() throws Exception {
        AccessoryTemplateActivity a = editor(1);
        // An unchanged write count after the click shows that no request was sent.
        int before = StandIn.writes().size();
        click(a.findViewById(R.id.tv_add_template));
        assertEquals("您没有做任何修改！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.writes().size());
        // Setting the static flag directly plays an edit without going through a tab; after that,
        // back asks for confirmation and does not finish.
        TransactionShareFragment.dataChanged = true;
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("离开当前页面将不会保存您的更改！", text(dialogView(R.id.message)));
    }

    @Test
    public void transactionShareRefusesACostOutOfRangeAndPostsOneInRange() throws Exception {
        AccessoryTemplateActivity a = editor(1);
        // Child 0 of the pager is the transaction-share page.
        View costItem = shown(a.viewpager.getChildAt(0), R.id.costItem, null);
        click(costItem);
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.et);
        et.setText("0.5");
        click(dialogView(R.id.tv_confirm));
        // The range comes from the template data, 0.52~0.6; 0.5 is below the lower bound, so only
        // a toast shows and nothing is posted.
        assertEquals("贷记卡分润成本低于范围0.52~0.6", ShadowToast.getTextOfLatestToast());
        // 0.55 lies within 0.52~0.6, so it is posted together with the row's project id PP11.
        et.setText("0.55");
        click(dialogView(R.id.tv_confirm));
        StandIn.idleUntil(() -> posted("\"proceedsCost\":0.55,\"proceedsProjectId\":\"PP11\""));
        // the answer marks the row not upside-down and redraws it with the entered cost
        StandIn.idleUntil(() -> "0.55".equals(((TextView) shown(a.viewpager.getChildAt(0), R.id.costTv, null)).getText().toString()));
    }

    @Test
    public void transactionShareEyeMasksTheBaseCostsAndShowsThemHidden() throws Exception {
        AccessoryTemplateActivity a = editor(1);
        View page = a.viewpager.getChildAt(0);
        // The base costs start out readable; one tap on the eye masks them and swaps in the
        // hidden-eye icon.
        assertTrue(((TextView) shown(page, R.id.costBasePriceTv, null)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(page.findViewById(R.id.inputType));
        StandIn.idleFor(50);
        assertTrue(((TextView) shown(page, R.id.costBasePriceTv, null)).getTransformationMethod() instanceof MaskTransformationMethod);
        assertEquals(R.mipmap.ic_hidden, shadowOf(((ImageView) page.findViewById(R.id.inputType)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void grantsPostsTheTrafficFeeRebate() throws Exception {
        AccessoryTemplateActivity a = editor(1);
        // The tab is found by its title; 活动奖励 is the tab that holds the traffic-fee rebate.
        click(tab(a, "活动奖励"));
        // The value field shows 80 before the edit; entering 90 posts backAmount 90.0, the field
        // then shows 90 and the static isBackAmount flag is set.
        TextView value = (TextView) shown(a.viewpager, R.id.value, "80");
        click(value);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_jine)).setText("90");
        click(dialogView(R.id.tv_affirm));
        StandIn.idleUntil(() -> posted("\"backAmount\":90.0"));
        assertEquals("90", value.getText().toString());
        assertTrue(GrantsFragment.isBackAmount);
    }

    /** The tab of a SlidingTabLayout with this title. */
    private static View tab(Activity a, String title) {
        // withText finds the title's TextView; its parent is the tab view that handles the tap.
        return (View) withText(a.findViewById(R.id.tab_layout), title).getParent();
    }


    /**
     * The template data the editor hands its tabs (read from the stand-in server's answer), as the arguments of a tab
     * that nothing opens any more; the tab is shown in a plain host activity.
     */
    private static Activity host(Fragment f) throws Exception {
        GAcessoryTemplateDetails.DataBean d = new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/ACCESSORY_TEMPLATE_DETAILS.json")), StandardCharsets.UTF_8), GAcessoryTemplateDetails.class).getData();
        Bundle b = new Bundle();
        b.putString("id", "1002");
        b.putString("proceedsTemplateDetailId", "PT40011");
        b.putSerializable("activationTemplateAppVOS", (Serializable) d.getActivationSettingLogVOS());
        b.putSerializable("reachTemplateAppVOS", (Serializable) d.getReachStandardTemplateLogDTOS());
        b.putSerializable("rateSettingLogVOS", (Serializable) d.getRateSettingLogVOS());
        b.putDouble("loginBackAmount", d.getLoginBackAmount());
        b.putDouble("backAmount", d.getBackAmount());
        b.putDouble("transUpperLimit", d.getTransUpperLimit());
        b.putDouble("transLowerLimit", d.getTransLowerLimit());
        f.setArguments(b);
        // The editor's static flag is reset, so a value left by an earlier test in the JVM does
        // not carry into this tab.
        AccessoryTemplateActivity.changue = false;
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist when this returns; the idle
        // that follows lets the work it posted run.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        StandIn.idleFor(50);
        return a;
    }

    /** Turns the shown picker's first wheel to the item with this text and confirms with the button confirmId. */
    private static void pick(Activity a, String item, int confirmId) throws Exception {
        WheelView wheel = first(a.getWindow().getDecorView(), WheelView.class);
        // Every match moves the wheel, so the last matching index wins; when no item matches, the
        // wheel stays where it was and the confirm takes that item.
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (String.valueOf(wheel.getAdapter().getItem(i)).equals(item)) wheel.setCurrentItem(i);
        }
        // Each picker has its own confirm button, hence the id passed in.
        click(shown(a.getWindow().getDecorView(), confirmId, null));
    }

    @Test
    public void activateCashBackTabPostsThePickedReward() throws Exception {
        Activity a = host(new ActivateCashBackFragment());
        // The reward shows 100.0 at first; picking 110.0 must produce exactly the body below, so
        // the JSON key order matters.
        TextView reward = (TextView) shown(a.getWindow().getDecorView(), R.id.tv_allowanceRate, "100.0");
        click(reward);
        pick(a, "110.0", R.id.tv_finish);
        StandIn.idleUntil(() -> posted("POST /api/activation {\"copartnerId\":\"1002\",\"proceedsProjectId\":\"AP01\",\"proceedsTemplateDetailId\":\"PT40011\",\"rewardAmount\":110.0}"));
        // The static rewardChanged flag is set once the pick has been made.
        assertTrue(ActivateCashBackFragment.rewardChanged);
    }

    @Test
    public void dataRebateTabPostsThePickedAmount() throws Exception {
        Activity a = host(new DataRebateFragment());
        click(a.findViewById(R.id.value));
        pick(a, "90.0", R.id.btn_picker_confirm);
        StandIn.idleUntil(() -> posted("POST /api/data-rebate {\"backAmount\":90.0"));
        assertEquals("90.0", ((TextView) a.findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void rateIncreaseTabOffersTheServerRatesAndPostsThePick() throws Exception {
        Activity a = host(new RateIncreaseFragment());
        click(shown(a.getWindow().getDecorView(), R.id.tv_product_in_content, "0.05"));
        // The wheel is waited for rather than looked up at once, since it need not exist right
        // after the click; it then offers rates such as 0.04 in place of the shown 0.05.
        StandIn.idleUntil(() -> first(a.getWindow().getDecorView(), WheelView.class) != null);
        pick(a, "0.04", R.id.tv_finish);
        StandIn.idleUntil(() -> posted("POST /api/submit-rate {\"copartnerId\":\"1002\",\"proceedsCost\":0.04"));
    }

    @Test
    public void standardCashbackTabPostsThePickedStageAmount() throws Exception {
        Activity a = host(new StandardCashbackFragment());
        // The stage amount shows 80.0 before the pick; choosing 90.0 posts backAmount 90.0.
        click(shown(a.getWindow().getDecorView(), R.id.tv_allowanceRate, "80.0"));
        pick(a, "90.0", R.id.tv_confirm);
        StandIn.idleUntil(() -> posted("POST /api/submit-reach {\"backAmount\":90.0"));
    }
}
