/*
 * Drives the business-warning screens under Robolectric and checks what each one shows, which
 * request it records and which screen a tap opens. Every test logs in first and is finished after.
 * Most tests start an activity and wait with StandIn.idleUntil until a list holds 20 rows or a
 * known row is shown. They then check the body that lastWrite returns for an endpoint key, tap
 * tabs, buttons or rows, and read the intent started next. The hub tests go through the five
 * fragments of BusinessEarlyWarningActivity, while the partner tests start each partner list
 * directly with the intent that partner() builds.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.other.BusinessEarlyWarningActivity;
import com.obvetor.zhongfu.changshua.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfu.changshua.activity.other.MerchantDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.obvetor.zhongfu.changshua.Screens.flingToEnd;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.root;
import static com.obvetor.zhongfu.changshua.Screens.row;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.scrolledRow;
import static com.obvetor.zhongfu.changshua.Screens.shown;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Business warning: the warning hub opened from the Mine page, its five lists and the per-partner lists they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BusinessWarningScreensTest {

    /**
     * Lists show this whole string with the code in brackets, but the partner screens' titles are
     * expected to show only the name part, "李娜".
     */
    private static final String PARTNER = "李娜(ZF100002)";

    @After
    public void tearDown() throws InterruptedException {
        // JUnit runs this after every test, also one that fails.
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    /** The intent the warning lists pass to a partner's list (as the rows of the hub do). */
    private static Intent partner() {
        // tposNum 3 plus eposNum 5 gives the total of 8 that the partner screens are expected to
        // show in allTv and total_machines.
        return new Intent().putExtra("copartnerId", "1002").putExtra("copartnerName", PARTNER)
                .putExtra("tposNum", 3).putExtra("eposNum", 5);
    }

    private static String title(Activity a) {
        // The title text is the second child (index 1) of the R.id.title group, so a reordered
        // title layout breaks this cast or reads the wrong view.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.title)).getChildAt(1)).getText().toString();
    }

    /** The first shown text view with this text, or null. */
    private static View shownText(View v, String text) {
        return shown(v, View.NO_ID, text);
    }

    /** Selects a tab of the hub as the user does and returns that tab's view. */
    private static View tab(BusinessEarlyWarningActivity a, String title) {
        // The tab is tapped first so that the hub builds and shows that fragment before its view
        // is read.
        tap(shownText(root(a), title));
        // The fragment is picked by the label's position in this list, so the fragment manager's
        // order must match the tab order. For example, "下级沉默商户" gives index 2 and "伪激活" gives
        // index 3, while an unknown label gives -1 and get throws.
        return a.getSupportFragmentManager().getFragments().get(Arrays.asList(
                "活动到期", "沉默商户", "下级沉默商户", "伪激活", "下级伪激活").indexOf(title)).getView();
    }

    @Test
    public void hubShowsExpiringStockMachinesAndSwitchesToTheExpiredOnes() throws Exception {
        BusinessEarlyWarningActivity a = start(BusinessEarlyWarningActivity.class, new Intent());
        // The first fragment is already selected when the hub opens, so its view is read without a
        // tap.
        View t = a.getSupportFragmentManager().getFragments().get(0).getView();
        StandIn.idleUntil(() -> rows(t, R.id.recyclerView) == 20
                && shown(t, R.id.machine_expire_item_sn, "00009302K3K2400101(电签POS)") != null);
        // The first load is expected to ask with rankType 1 while the 即将到期 kind is shown.
        assertTrue(lastWrite("activity-expire-list").contains("\"rankType\":1"));
        assertNotNull(shownText(root(a), "即将到期"));

        tap(shownText(root(a), "已到期"));
        // Waiting for both the new rankType and a full page keeps the row tap below from hitting
        // rows left over from the first load.
        StandIn.idleUntil(() -> lastWrite("activity-expire-list").contains("\"rankType\":2") && rows(t, R.id.recyclerView) == 20);
        // The tap goes to the row's ll_layout child, the view these checks expect to open the
        // machine details.
        tap(row(shown(t, R.id.machine_expire_item_sn, "00009302K3K2400101(电签POS)")).findViewById(R.id.ll_layout));
        assertEquals(MachinedetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void silentMerchantsTabListsDirectMerchantsActiveOrLost() throws Exception {
        BusinessEarlyWarningActivity a = start(BusinessEarlyWarningActivity.class, new Intent());
        View t = tab(a, "沉默商户");
        // The direct silent-merchant list is expected to ask with merType 1 on its first load.
        StandIn.idleUntil(() -> rows(t, R.id.recycler_view) == 20 && shown(t, R.id.businessName, "鑫源便利店") != null);
        assertTrue(lastWrite("silence-mer-list").contains("\"merType\":1"));
        tap(shownText(root(a), "流失商户"));
        // Switching to 流失商户 must resend with rankType 2 and refill the page before the merchant
        // row is tapped.
        StandIn.idleUntil(() -> lastWrite("silence-mer-list").contains("\"rankType\":2") && rows(t, R.id.recycler_view) == 20);
        tap(row(shown(t, R.id.businessName, "鑫源便利店")).findViewById(R.id.item));
        assertEquals(MerchantDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void subordinateSilentMerchantsTabOpensThePartnersSilentMerchants() throws Exception {
        BusinessEarlyWarningActivity a = start(BusinessEarlyWarningActivity.class, new Intent());
        View t = tab(a, "下级沉默商户");
        StandIn.idleUntil(() -> rows(t, R.id.recycler_view) == 20 && shown(t, R.id.name2, PARTNER) != null);
        assertNull(shownText(root(a), "活跃商户"));   // this list has no kinds to switch
        tap(row(shown(t, R.id.name2, PARTNER)).findViewById(R.id.linearlayout2));
        Intent list = next(a);
        // The partner's id and bracketed name must travel from the tapped row into the partner
        // list's intent.
        assertEquals(SilentMerchantListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1002", list.getStringExtra("copartnerId"));
        assertEquals(PARTNER, list.getStringExtra("copartnerName"));
    }

    @Test
    public void pseudoActivationTabsListOwnMachinesAndOpenASubordinatesList() throws Exception {
        BusinessEarlyWarningActivity a = start(BusinessEarlyWarningActivity.class, new Intent());
        View own = tab(a, "伪激活");
        // The wait covers both the full page and the checkSnType 1 body, so the tab switch below
        // does not run against the first load.
        StandIn.idleUntil(() -> rows(own, R.id.recycler_view) == 20 && lastWrite("pseudo-activation-list").contains("\"checkSnType\":1"));
        tap(shownText(root(a), "已失效"));
        StandIn.idleUntil(() -> lastWrite("pseudo-activation-list").contains("\"rankType\":2"));

        // This is a separate fragment view, so the own list above and the subordinate list are
        // checked apart.
        View subordinates = tab(a, "下级伪激活");
        StandIn.idleUntil(() -> rows(subordinates, R.id.recycler_view) == 20 && shown(subordinates, R.id.tv_name, PARTNER) != null);
        tap(row(shown(subordinates, R.id.tv_name, PARTNER)).findViewById(R.id.ll_item_machines));
        Intent list = next(a);
        assertEquals(FalseActivationExpirationListActivity.class.getName(), list.getComponent().getClassName());
        // The expected eposNum of 1 comes from the tapped row's data, not from partner(), which
        // carries 5.
        assertEquals(1, list.getIntExtra("eposNum", 0));
    }

    @Test
    public void activityExpiringListOfAPartnerShowsCountsTabsAndSort() throws Exception {
        ActiveExpirationListActivity a = start(ActiveExpirationListActivity.class, partner());
        StandIn.idleUntil(() -> rows(root(a), R.id.recyclerView) == 20);
        // The title drops the bracketed code of copartnerName.
        assertEquals("李娜", title(a));
        assertEquals("8", ((TextView) a.findViewById(R.id.allTv)).getText().toString());
        // copartnerId is sent as the string "1002", in quotes, the same type as the intent extra.
        assertTrue(lastWrite("activity-expire-list").contains("\"copartnerId\":\"1002\""));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        flingToEnd(list);
        // The first fling loads a second page, taking the list from 20 rows to 25.
        StandIn.idleUntil(() -> rows(list) == 25);
        flingToEnd(list);   // the end of the list: no more
        tap(a.findViewById(R.id.unTransactionBtn));
        // The tab button must send type 4 and replace the 25 rows with a fresh first page of 20.
        StandIn.idleUntil(() -> lastWrite("activity-expire-list").contains("\"type\":4") && rows(list) == 20);
        scrolledRow(list, 0);
        flingToEnd(list);   // the new tab pages again
        StandIn.idleUntil(() -> rows(list) == 25);
        tap(a.findViewById(R.id.rankToggleBtn));
        // The sort toggle is expected to change rankType from 1 to 2 in the next request.
        StandIn.idleUntil(() -> lastWrite("activity-expire-list").contains("\"rankType\":2"));
    }

    @Test
    public void pseudoActivatedMachinesOfAPartnerShowCountsAndSort() throws Exception {
        FalseActivationExpirationListActivity a = start(FalseActivationExpirationListActivity.class, partner());
        StandIn.idleUntil(() -> rows(root(a), R.id.list) == 20);
        assertEquals("8", ((TextView) a.findViewById(R.id.total_machines)).getText().toString());
        assertNotNull(shown(root(a), R.id.sn_code, "00009302K3K2400101(电签POS)"));
        tap(a.findViewById(R.id.epos_machines));
        // The epos tab is expected to send machineType 4.
        StandIn.idleUntil(() -> lastWrite("pseudo-activation-list").contains("\"machineType\":4"));
        tap(a.findViewById(R.id.filter_button));
        StandIn.idleUntil(() -> lastWrite("pseudo-activation-list").contains("\"rankType\":2"));
    }

    @Test
    public void pseudoActivatedMachinesOfAPartnerPageAgainAfterATabSwitch() throws Exception {
        FalseActivationExpirationListActivity a = start(FalseActivationExpirationListActivity.class, partner());
        RecyclerView list = a.findViewById(R.id.list);
        StandIn.idleUntil(() -> rows(list) == 20);
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(list) == 25);
        flingToEnd(list);   // the end of the list: no more
        tap(a.findViewById(R.id.tpos_machines));
        // After the tab switch the list starts over at 20 rows, so the paging that stopped at 25
        // must be able to load again.
        StandIn.idleUntil(() -> rows(list) == 20);
        scrolledRow(list, 0);
        flingToEnd(list);   // the new tab pages again
        StandIn.idleUntil(() -> rows(list) == 25);
    }

    @Test
    public void silentMerchantsOfAPartnerOpenMerchantDetails() throws Exception {
        SilentMerchantListActivity a = start(SilentMerchantListActivity.class, partner());
        StandIn.idleUntil(() -> rows(root(a), R.id.list) == 20 && shown(root(a), R.id.tv_type_name, "鑫源便利店") != null);
        assertEquals("李娜", title(a));
        tap(a.findViewById(R.id.filter_button));
        StandIn.idleUntil(() -> lastWrite("silence-mer-list").contains("\"rankType\":2") && rows(root(a), R.id.list) == 20);
        // On this screen the whole row is the tap target, not a child of it.
        tap(row(shown(root(a), R.id.tv_type_name, "鑫源便利店")));
        assertEquals(MerchantDetailsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void assessmentExpiringMachinesOfAPartnerByMachineType() throws Exception {
        ToolExpirationListActivity a = start(ToolExpirationListActivity.class, partner());
        StandIn.idleUntil(() -> rows(root(a), R.id.recyclerView) == 20);
        assertEquals("李娜", title(a));
        // With no tab chosen, the first load asks with machineType 0, and the tab button then
        // switches it to 4.
        assertTrue(lastWrite("check-expire-sn-list").contains("\"machineType\":0"));
        tap(a.findViewById(R.id.unTransactionBtn));
        StandIn.idleUntil(() -> lastWrite("check-expire-sn-list").contains("\"machineType\":4"));
    }

    @Test
    public void demoListShowsTenPlaceholderRows() {
        TestAnimalyActivity a = start(TestAnimalyActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        // The check is "at least 10", so the test still passes if the adapter holds more rows.
        assertTrue(list.getAdapter().getItemCount() >= 10);
    }
}
