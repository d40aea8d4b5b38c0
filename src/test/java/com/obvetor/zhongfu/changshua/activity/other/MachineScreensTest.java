/*
 * Drives the machine screens under Robolectric: listing, transfer, recall, template change,
 * own-machine applications and unbinding. Each test opens one activity with the extras a previous
 * screen would pass, such as type 0 with title "电签机". It waits with StandIn.idleUntil for row
 * counts or shown text, then taps and checks toasts, the next screen's Intent and the request
 * fragments recorded by wrote. Results from picker screens are simulated with
 * shadowOf(a).receiveResult, using result codes 101 or 102 and the extras the picker would send.
 * Steps that follow a server call get their inputs built by hand, such as a list of
 * ToolsSnCodeDTO.DataDTO ranges, so each screen is tested alone.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.dto.ToolsSnCodeDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.dialog;
import static com.obvetor.zhongfu.changshua.Screens.first;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.open;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.scrolledRow;
import static com.obvetor.zhongfu.changshua.Screens.shows;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.toast;
import static com.obvetor.zhongfu.changshua.StandIn.wrote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Machines / terminals, recall, template change and unbinding against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MachineScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of the first request any opened screen makes.
        StandIn.login();
    }

    // ---- helpers ----

    /** Closes the screens the test started (so that none stays on the event bus). */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    /** Scrolls the list to its end, as a finger would, which asks for the next page. */
    static void scrollToEnd(Activity a, int listId) {
        // The 100000-pixel distance is far past any list height, and a RecyclerView's scrollBy
        // stops at the end of its content; listId must exist in the layout, or findViewById
        // returns null.
        a.findViewById(listId).scrollBy(0, 100000);
    }

    // ---- machines / terminals ----

    @Test
    public void equipmentManagementListsElectricMachinesWithCountsAndOpensDetails() throws Exception {
        // Opened with no extras, the screen asks for machineType 4, the same value its detail
        // Intent carries.
        EquipmentManagementActivity a = open(EquipmentManagementActivity.class, new Intent());
        // The count 58 and the list come from separate requests, so the wait needs both.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20 && shows(a, "58"));
        assertTrue(wrote("/api/tools-mpos \"machineType\":4"));
        click(a, "00009302K3K2400101");
        Intent details = next(a, MachinedetailsActivity.class);
        assertEquals("00009302K3K2400101", details.getStringExtra("snCode"));
        assertEquals(4, details.getIntExtra("machineType", 0));
    }

    @Test
    public void equipmentManagementTraditionalTabAndMenuOpenTransfer() throws Exception {
        EquipmentManagementActivity a = open(EquipmentManagementActivity.class, new Intent());
        // The traditional tab shows its list in recycler_view, not recyclerView, and loads it from
        // a different endpoint with machineType 2.
        click(a, "传统POS");
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) == 20);
        assertTrue(wrote("/api/tools-mpos-list \"machineType\":2"));
        // The menu button opens a dialog whose grid holds the actions.
        a.findViewById(R.id.openMenuButton).performClick();
        GridView grid = dialog().findViewById(R.id.gridView);
        assertEquals(4, grid.getAdapter().getCount());   // no template change without the auth switch
        // The grid cell at position 0 is built through the adapter and its "机具划拨" text is tapped,
        // which starts the transfer screen.
        click(grid.getAdapter().getView(0, null, grid), "机具划拨");
        Intent transfer = next(a, MachineDistributionActivity.class);
        // For the traditional tab the transfer screen gets type 1 and the title "传统机".
        assertEquals(1, transfer.getIntExtra("type", -1));
        assertEquals("传统机", transfer.getStringExtra("title"));
    }

    @Test
    public void equipmentManagementFilterReloadsTheVisibleTab() throws Exception {
        EquipmentManagementActivity a = open(EquipmentManagementActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        click(a.findViewById(R.id.title), "筛选");
        // The filter is started for a result, so the test answers it with receiveResult instead of
        // building that screen.
        assertEquals(ScreeningmachineActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Result 101 with a start and an end SN stands for a filter that was applied.
        shadowOf(a).receiveResult(new Intent(a, ScreeningmachineActivity.class), 101,
                new Intent().putExtra("snCodestar", "00009302K3K2400101").putExtra("snCodeend", "00009302K3K2400105"));
        // Both requests are sent again, the count carrying endSnCode and the list carrying
        // startSnCode.
        StandIn.idleUntil(() -> wrote("/api/tools-num \"endSnCode\":\"00009302K3K2400105\"")
                && wrote("/api/tools-mpos \"startSnCode\":\"00009302K3K2400101\""));
    }
    @Test
    public void flowRecordsListAndFilter() throws Exception {
        // Type 0 maps to machineType 4, which the filter screen receives, and the title gains a
        // "流动记录" suffix.
        CurrentrecordActivity a = open(CurrentrecordActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        assertTrue(shows(a, "电签机流动记录"));
        // A transfer's SN range is shown as start and end joined by a hyphen.
        assertTrue(shows(a, "00009302K3K2400101-00009302K3K2400105"));
        click(a.findViewById(R.id.title), "筛选");
        assertEquals(4, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("machineType", 0));
        // The filter's "to" value is sent as the list's "to" field.
        shadowOf(a).receiveResult(new Intent(a, CurrentSelectionActivity.class), 101,
                new Intent().putExtra("to", "1002").putExtra("transferType", "1"));
        StandIn.idleUntil(() -> wrote("/api/current-record-list \"to\":\"1002\""));
    }

    @Test
    public void transferPicksMachinesAndGoesOnWithTheirRanges() throws Exception {
        MachineDistributionActivity a = open(MachineDistributionActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        // Pressing transfer with nothing ticked only shows a toast.
        a.findViewById(R.id.distribute_button).performClick();
        assertEquals("请选择需要划拨的机具！", toast());
        tap(a.findViewById(R.id.select_all_checkbox));
        assertEquals("20台", ((TextView) a.findViewById(R.id.selected_count_text)).getText().toString());
        // scrolledRow scrolls the list to position 2 and returns that row view.
        click(scrolledRow(a.findViewById(R.id.recyclerView), 2), "00009302K3K2400213");   // unticks that machine only
        assertEquals("19台", ((TextView) a.findViewById(R.id.selected_count_text)).getText().toString());
        StandIn.idleFor(1000);   // the button ignores a second tap within a second
        a.findViewById(R.id.distribute_button).performClick();
        // Going on needs a server round trip first, so the test waits until a next screen has
        // started.
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The body lists the ticked SNs in row order, and 00009302K3K2400213 is missing after the
        // untick.
        assertTrue(wrote("/api/machine-transfer-sn-codes [\"00009302K3K2400211\",\"00005801L9P2300212\",\"00009302K3K2400214\""));
        Intent partner = next(a, MachineSelectionpartnerActivity.class);
        // CheckedNumber is the tick count, 19, while dataDTOS holds the 3 SN ranges the request
        // returned for those machines.
        assertEquals(19, partner.getIntExtra("CheckedNumber", 0));
        assertEquals(3, ((List<?>) partner.getSerializableExtra("dataDTOS")).size());
    }

    @Test
    public void transferToAChosenPartner() throws Exception {
        // A single hand-built range of five SNs stands in for the earlier step's output, matching
        // CheckedNumber 5.
        ArrayList<ToolsSnCodeDTO.DataDTO> ranges = new ArrayList<>();
        ToolsSnCodeDTO.DataDTO r = new ToolsSnCodeDTO.DataDTO();
        r.setStartSnCode("00009302K3K2400301");
        r.setEndSnCode("00009302K3K2400305");
        ranges.add(r);
        MachineSelectionpartnerActivity a = open(MachineSelectionpartnerActivity.class, new Intent()
                .putExtra("CheckedNumber", 5).putExtra("dataDTOS", ranges).putExtra("machineType", 4));
        assertTrue(shows(a, "00009302K3K2400301 - 00009302K3K2400305"));
        a.findViewById(R.id.ll_transfer).performClick();
        // Transferring before a partner is chosen only shows a toast.
        assertEquals("请选择划拨的合伙人", toast());
        a.findViewById(R.id.rl_select_partner).performClick();
        // The partner picker gets logo "1", which makes it show the transfer title.
        assertEquals("1", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("logo"));
        // Result 102 hands back the partner's name, code and id, as the picker test below shows.
        shadowOf(a).receiveResult(new Intent(a, MachineSelectionpartnerowerActivity.class), 102,
                new Intent().putExtra("realName", "李娜").putExtra("recommendCode", "ZF100002").putExtra("owerid", "1002"));
        // Keeps a second between the two taps on ll_transfer, as the distribute test does for its
        // button.
        StandIn.idleFor(1000);
        a.findViewById(R.id.ll_transfer).performClick();
        // The confirm text appends the partner's name and code with no space between them.
        assertTrue(shows(dialog().getWindow().getDecorView(), "确定将所选机具划拨至李娜ZF100002"));
        dialog().findViewById(R.id.ok_btn).performClick();
        StandIn.idleUntil(() -> "划拨成功！".equals(toast()));
        // The transfer request uses the picker's owerid as copartnerId.
        assertTrue(wrote("/api/transfer-machines \"copartnerId\":\"1002\""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void transferPartnerPickerReturnsTheTappedPartner() throws Exception {
        MachineSelectionpartnerowerActivity a = open(MachineSelectionpartnerowerActivity.class, new Intent().putExtra("logo", "1"));
        StandIn.idleUntil(() -> rows(a, R.id.list) == 20);
        assertTrue(shows(a, "机具划拨"));
        // Picker rows show the name and code with two spaces between them.
        click(a, "李娜  ZF100002");
        // The picker returns 102 with the tapped partner's id as owerid and closes, the same shape
        // the transfer screen consumes.
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals("1002", shadowOf(a).getResultIntent().getStringExtra("owerid"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void partnerSearchRefusesTextThatIsNeitherNameNorCode() throws Exception {
        // Logo "2" makes the same picker show the recall title instead.
        MachineSelectionpartnerowerActivity a = open(MachineSelectionpartnerowerActivity.class, new Intent().putExtra("logo", "2"));
        assertTrue(shows(a, "机具召回"));
        EditText search = a.findViewById(R.id.search_input);
        // "x1" is refused before any request, with a toast.
        search.setText("x1");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入正确合伙人名称或编号", toast());
        search.setText("李娜");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A valid name is sent as realName to the direct-partner list.
        StandIn.idleUntil(() -> wrote("/api/direct-partner-list \"realName\":\"李娜\""));
    }

    @Test
    public void machineDetailsShowTheMachine() throws Exception {
        MachinedetailsActivity a = open(MachinedetailsActivity.class, new Intent().putExtra("snCode", "00009302K3K2400101").putExtra("machineType", 4));
        // Template, amount and the 5-row list load separately, so the wait covers all three before
        // the text checks.
        StandIn.idleUntil(() -> shows(a, "收益模板：电签标准版(0.60%)") && shows(a, "512376.85") && rows(a, R.id.list) == 5);
        assertTrue(shows(a, "机具SN：00009302K3K2400101"));
        assertTrue(shows(a, "机具类型：电签POS"));
        assertTrue(shows(a, "激活状态：已激活"));
        assertTrue(shows(a, "86542.30"));
    }

    @Test
    public void flowPartnerPickerReturnsTheTappedPartner() throws Exception {
        TheflowlistActivity a = open(TheflowlistActivity.class, new Intent().putExtra("machineType", 4));
        StandIn.idleUntil(() -> rows(a, R.id.list_view) == 20);
        // Scrolling to the end loads 5 more rows, from 20 to 25.
        scrollToEnd(a, R.id.list_view);
        StandIn.idleUntil(() -> rows(a, R.id.list_view) == 25);
        // Row 24 is the last one after the second page, and tapping it returns that partner's id
        // 1026.
        click(scrolledRow(a.findViewById(R.id.list_view), 24), "韩梅  ZF100026");
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals("1026", shadowOf(a).getResultIntent().getStringExtra("owerid"));
    }

    @Test
    public void ownMachineApplicationChecksThenSubmits() throws Exception {
        OwnmachineActivity a = open(OwnmachineActivity.class, new Intent().putExtra("type", 0));
        a.findViewById(R.id.submitBtn).performClick();
        // Submitting without a model stops at the first check, with a toast.
        assertEquals("请选择机具型号", toast());
        a.findViewById(R.id.modelLayout).performClick();
        assertEquals(ToolsmodelActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The model picker's answer is result 102 with the model in realName.
        shadowOf(a).receiveResult(new Intent(a, ToolsmodelActivity.class), 102, new Intent().putExtra("realName", "新大陆ME31"));
        a.findViewById(R.id.revenueLayout).performClick();
        // The revenue picker is started with this screen's type 0.
        assertEquals(0, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("type", -1));
        shadowOf(a).receiveResult(new Intent(a, RevenuescreeningActivity.class), 101,
                new Intent().putExtra("proceedsTemplateId", "T4001").putExtra("proceedsTemplateIdName", "电签标准版(0.60%)"));
        ((EditText) a.findViewById(R.id.name)).setText("00009302K3K2400999");
        StandIn.idleFor(1000);
        a.findViewById(R.id.submitBtn).performClick();
        StandIn.idleUntil(() -> "提交成功".equals(toast()));
        // The SN typed into the name field is sent as snCode.
        assertTrue(wrote("/api/own-machine-apply \"snCode\":\"00009302K3K2400999\""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void machineModelPickerReturnsTheTappedModel() throws Exception {
        ToolsmodelActivity a = open(ToolsmodelActivity.class, new Intent());
        // The model list holds 4 entries, and tapping one returns it as realName with code 102.
        StandIn.idleUntil(() -> rows(a, R.id.lRecyclerView) == 4);
        click(a, "联迪A8");
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals("联迪A8", shadowOf(a).getResultIntent().getStringExtra("realName"));
    }

    @Test
    public void ownMachineApplicationRecordsListAndFilter() throws Exception {
        ZApplyrecordActivity a = open(ZApplyrecordActivity.class, new Intent());
        StandIn.idleUntil(() -> rows(a, R.id.id_recyclerview) == 20);
        assertTrue(shows(a, "机具SN：00009302K3K2400401"));
        click(a.findViewById(R.id.title), "筛选");
        // The filter's status comes back as an int and is sent as the number 2.
        shadowOf(a).receiveResult(new Intent(a, ZApplyrecordSelectionActivity.class), 101, new Intent().putExtra("status", 2));
        StandIn.idleUntil(() -> wrote("/api/apply-record-list \"status\":2"));
    }
    // ---- recall, replace template, unbind ----

    @Test
    public void recallPartnerListOpensThatPartnersMachines() throws Exception {
        // Type 0 becomes machineType 4 in the next Intent, and the title gains "机具召回".
        ImplementrecallActivity a = open(ImplementrecallActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        assertTrue(shows(a, "电签机机具召回"));
        click(a, "李娜  ZF100002");
        Intent list = next(a, TherecalllistActivity.class);
        // The tapped row's partner id and name travel as owerid and name.
        assertEquals("1002", list.getStringExtra("owerid"));
        assertEquals("李娜", list.getStringExtra("name"));
        assertEquals(4, list.getIntExtra("machineType", 0));
    }

    @Test
    public void recallMachineListLoadsTheNextPageWithoutRepeatingRows() throws Exception {
        TherecalllistActivity a = open(TherecalllistActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机")
                .putExtra("machineType", 4).putExtra("owerid", "1002").putExtra("name", "李娜").putExtra("code", "ZF100002"));
        StandIn.idleUntil(() -> rows(a, R.id.recycler) == 20);
        assertTrue(wrote("/api/transfer-machine-list \"copartnerId\":\"1002\""));
        scrollToEnd(a, R.id.recycler);
        // Scrolling to the end requests page 2.
        StandIn.idleUntil(() -> wrote("/api/transfer-machine-list \"pageNum\":2"));
        // The extra idle gives a late append time to show, so the count of 25 shows page 2 adding
        // 5 rows and not repeating page 1.
        StandIn.idleFor(300);
        assertEquals(25, rows(a, R.id.recycler));
    }

    @Test
    public void recallMachinesPickedGoToTheConfirmStep() throws Exception {
        TherecalllistActivity a = open(TherecalllistActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机")
                .putExtra("machineType", 4).putExtra("owerid", "1002").putExtra("name", "李娜").putExtra("code", "ZF100002"));
        StandIn.idleUntil(() -> rows(a, R.id.recycler) == 20);
        a.findViewById(R.id.btn_confirm).performClick();
        // Recall reuses the transfer screen's "nothing selected" toast.
        assertEquals("请选择需要划拨的机具！", toast());
        tap(a.findViewById(R.id.check_all));
        assertEquals("20台", ((TextView) a.findViewById(R.id.tv_selected_count)).getText().toString());
        click(scrolledRow(a.findViewById(R.id.recycler), 2), "00009302K3K2400213");   // unticks that machine only
        assertEquals("19台", ((TextView) a.findViewById(R.id.tv_selected_count)).getText().toString());
        StandIn.idleFor(1000);
        a.findViewById(R.id.btn_confirm).performClick();
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Recall asks for the ticked machines' ranges from tools-sn-code instead of the transfer
        // endpoint.
        assertTrue(wrote("/api/tools-sn-code [\"00009302K3K2400211\",\"00005801L9P2300212\",\"00009302K3K2400214\""));
        Intent confirm = next(a, RecallSelectionpartnerActivity.class);
        // The launch owerid goes on as copartnerId, together with the tick count.
        assertEquals("1002", confirm.getStringExtra("copartnerId"));
        assertEquals(19, confirm.getIntExtra("CheckedNumber", 0));
    }

    @Test
    public void recallConfirmSendsTheRangesBackToStock() throws Exception {
        ArrayList<ToolsSnCodeDTO.DataDTO> ranges = new ArrayList<>();
        ToolsSnCodeDTO.DataDTO r = new ToolsSnCodeDTO.DataDTO();
        r.setStartSnCode("00009302K3K2400301");
        r.setEndSnCode("00009302K3K2400305");
        ranges.add(r);
        RecallSelectionpartnerActivity a = open(RecallSelectionpartnerActivity.class, new Intent().putExtra("CheckedNumber", 5)
                .putExtra("dataDTOS", ranges).putExtra("machineType", 4).putExtra("name", "李娜").putExtra("code", "ZF100002")
                .putExtra("copartnerId", "1002"));
        // The partner's name and code are shown together with no separator.
        assertTrue(shows(a, "李娜ZF100002"));
        assertTrue(shows(a, "00009302K3K2400301 - 00009302K3K2400305"));
        a.findViewById(R.id.recallLayout).performClick();
        assertEquals("确定将所选机具召回至库存？", ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog().findViewById(R.id.tv_dialog_sure).performClick();
        StandIn.idleUntil(() -> "召回成功！".equals(toast()));
        // The recall request carries the copartnerId from the launch extras.
        assertTrue(wrote("/api/recall-tools \"copartnerId\":\"1002\""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void replaceTemplateListOpensTheTemplatesMachines() throws Exception {
        ReplaceTemplateActivity a = open(ReplaceTemplateActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        // The template list holds 4 entries; tapping one opens its machines.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 4);
        assertTrue(shows(a, "电签机更换机具活动"));
        click(a, "电签VIP版(0.63%)");
        Intent machines = next(a, ReplacethemachineActivity.class);
        // The tapped template's id is passed as proceedsTemplateDetailId together with machineType
        // 4.
        assertEquals("T4002", machines.getStringExtra("proceedsTemplateDetailId"));
        assertEquals(4, machines.getIntExtra("machineType", 0));
    }

    @Test
    public void replaceMachinesPickedGoToTheNewTemplateStep() throws Exception {
        ReplacethemachineActivity a = open(ReplacethemachineActivity.class, new Intent().putExtra("proceedsTemplateDetailId", "T4001")
                .putExtra("proceedsTemplateDetailName", "电签标准版(0.60%)").putExtra("machineType", 4));
        StandIn.idleUntil(() -> rows(a, R.id.recyclerView) == 20);
        assertTrue(wrote("/api/replace-machine-list \"proceedsTemplateDetailId\":\"T4001\""));
        a.findViewById(R.id.confirmButton).performClick();
        // Confirming with no machine ticked only shows a toast.
        assertEquals("请选择需要更换的机具！", toast());
        // Tapping one row ticks that single machine, so the counter reads 1.
        click(a, "00009302K3K2400211");
        assertEquals("1台", ((TextView) a.findViewById(R.id.selectedCountText)).getText().toString());
        StandIn.idleFor(1000);
        a.findViewById(R.id.confirmButton).performClick();
        // The new-template step is started for a result and only after a short delay, hence the
        // wait.
        StandIn.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReplaceselectiontemplateActivity.class.getName(), pick.getComponent().getClassName());
        // toolslist holds the ticked SNs, and proceedsTemplateId is the current template taken
        // from the launch extras.
        assertEquals(List.of("00009302K3K2400211"), pick.getStringArrayListExtra("toolslist"));
        assertEquals("T4001", pick.getStringExtra("proceedsTemplateId"));
    }

    @Test
    public void replaceWithTheChosenTemplateSubmitsAndReturns() throws Exception {
        ReplaceselectiontemplateActivity a = open(ReplaceselectiontemplateActivity.class, new Intent()
                .putExtra("toolslist", new ArrayList<>(List.of("00009302K3K2400211"))).putExtra("proceedsTemplateId", "T4001")
                .putExtra("proceedsTemplateDetailName", "电签标准版(0.60%)").putExtra("machineType", 4).putExtra("CheckedNumber", 1));
        // The count line is built from CheckedNumber.
        assertTrue(shows(a, "已选机具数量  1 台"));
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) == 20);
        a.findViewById(R.id.expandToggle).performClick();
        click(a.findViewById(R.id.recycler_view), "电签VIP版(0.63%)");
        // Tapping a template in the list sets it as the chosen one shown in selectedTemplateText.
        assertEquals("电签VIP版(0.63%)", ((TextView) a.findViewById(R.id.selectedTemplateText)).getText().toString());
        scrollToEnd(a, R.id.recycler_view);
        // Scrolling loads another page; the extra idle then confirms it adds only 1 row, giving
        // 21, while the choice stays set.
        StandIn.idleUntil(() -> rows(a, R.id.recycler_view) > 20);
        StandIn.idleFor(300);
        assertEquals(21, rows(a, R.id.recycler_view));
        a.findViewById(R.id.confirmButton).performClick();
        StandIn.idleUntil(() -> "更换成功".equals(toast()));
        // The chosen template's id, T4002, is sent as newTemplateId.
        assertTrue(wrote("/api/replace-template-submit \"newTemplateId\":\"T4002\""));
        // The screen closes with result code 100.
        assertEquals(100, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unbindAMachineWithTheMerchantsCode() throws Exception {
        UnbundlingActivity a = open(UnbundlingActivity.class, new Intent().putExtra("type", 0).putExtra("title", "电签机"));
        StandIn.idleUntil(() -> rows(a, R.id.list) == 20);
        // Type 0 is sent as "type":4 in the unbind list request.
        assertTrue(wrote("/api/unbind-list \"type\":4"));
        // The skip view asks for an SMS code and opens a dialog showing the merchant's masked
        // phone.
        a.findViewById(R.id.skip).performClick();
        StandIn.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.bt_sure) != null);
        assertTrue(shows(dialog().getWindow().getDecorView(), "已发送短信验证码至商户手机号 136****6789"));
        dialog().findViewById(R.id.bt_sure).performClick();
        // Confirming with an empty code only shows a toast and leaves the dialog open.
        assertEquals("请输入验证码", toast());
        ((EditText) dialog().findViewById(R.id.et_code)).setText("123456");
        StandIn.idleFor(1000);
        dialog().findViewById(R.id.bt_sure).performClick();
        StandIn.idleUntil(() -> "机具解绑成功！".equals(toast()));
        // The dialog closes once the unbind succeeds.
        assertFalse(dialog().isShowing());
        click(a.findViewById(R.id.title), "解绑记录");
        // The records screen gets type 4, the same machine type as the list.
        assertEquals(4, next(a, UnbundlingrecordActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void unbindRecordsFilterUnbindAndCancel() throws Exception {
        UnbundlingrecordActivity a = open(UnbundlingrecordActivity.class, new Intent().putExtra("type", 4).putExtra("title", "电签机"));
        // The wait also needs the "待解绑" status text, not only the row count.
        StandIn.idleUntil(() -> rows(a, R.id.recyclerview) == 20 && shows(a, "待解绑"));
        assertTrue(shows(a, "解绑记录(电签机)"));
        // The untie view opens a code dialog, whose exit_confirm button submits the unbind.
        a.findViewById(R.id.untie).performClick();
        ((EditText) dialog().findViewById(R.id.et_code)).setText("123456");
        dialog().findViewById(R.id.exit_confirm).performClick();
        // After unbinding, the list reloads to 20 rows that still show the pending status.
        StandIn.idleUntil(() -> "机具解绑成功！".equals(toast()) && rows(a, R.id.recyclerview) == 20 && shows(a, "待解绑"));
        // The details view opens a dialog whose exit_confirm cancels the unbind.
        a.findViewById(R.id.details).performClick();
        dialog().findViewById(R.id.exit_confirm).performClick();
        StandIn.idleUntil(() -> "取消解绑成功".equals(toast()) && rows(a, R.id.recyclerview) == 20);
        click(a.findViewById(R.id.title), "筛选");
        // Wheel index 2 is sent as the string "2", unlike the numeric status of the application
        // records.
        first(a.getWindow().getDecorView(), com.contrarywind.view.WheelView.class).setCurrentItem(2);   // 已解绑
        a.findViewById(R.id.tv_finish).performClick();
        StandIn.idleUntil(() -> wrote("/api/unbind-records \"status\":\"2\""));
    }

    @Test
    public void olderUnbindScreenAsksForTheMachineList() throws Exception {
        // Type 1 gives the traditional title and a tool-list request with type 2.
        ToolunbundlingActivity a = open(ToolunbundlingActivity.class, new Intent().putExtra("type", 1).putExtra("title", "传统机"));
        assertTrue(shows(a, "解绑机具(传统机)"));
        StandIn.idleUntil(() -> wrote("/api/tool-list \"type\":2"));
        click(a.findViewById(R.id.title), "解绑记录");
        // On this screen the "解绑记录" title action starts ScreeningmachineActivity.
        next(a, ScreeningmachineActivity.class);
    }
}
