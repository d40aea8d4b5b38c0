/*
 * Robolectric tests drive the cash-back campaign list and the claim-record list against StandIn,
 * reading rows through each activity's "adapter" field and request bodies through posted and
 * lastWrite. Both screens use the same search and clearSearch helpers: typing an SN and sending
 * should ask again for page 1 with that SN, and clearing the box should ask for page 1 without it.
 * Paging is checked by flinging to the end of the list: 20 rows become 25, and a further fling
 * adds nothing. Claims are checked through the stage list nested in a campaign row, with a confirm
 * dialog for a reached stage and a toast for one that is not reached.
 */
package com.obvetor.zhongfu.changshua.activity.activites;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.obvetor.zhongfu.changshua.Screens.clearClickGuards;
import static com.obvetor.zhongfu.changshua.Screens.click;
import static com.obvetor.zhongfu.changshua.Screens.field;
import static com.obvetor.zhongfu.changshua.Screens.flingToEnd;
import static com.obvetor.zhongfu.changshua.Screens.rowWith;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.texts;
import static com.obvetor.zhongfu.changshua.Screens.withText;
import static com.obvetor.zhongfu.changshua.StandIn.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reach-standard cash-back campaigns: the campaign list with its claims, and the claim records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivitesScreensTest {

    /**
     * Runs after every test, including a failed one, so StandIn.finish is reached even when an
     * assertion throws.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, before any activity is built, so each screen's first request is
        // made after StandIn.login.
        StandIn.login();
    }

    /** Types an SN into the search box in two pieces after a pause (see clearClickGuards) and presses the keyboard's send key. */
    private static void search(Activity a, int searchId, String sn) {
        clearClickGuards();
        EditText search = a.findViewById(searchId);
        // Gives the box two separate text changes, for example "0000" and then the full SN; an SN
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException.
        search.setText(sn.substring(0, 4));
        search.setText(sn);
        // Only the send action is fired here; the caller then checks the request that the screen
        // posts in answer to it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Empties the search box in one step: the list is asked again without an SN. */
    private static void clearSearch(Activity a, int searchId, String path, String sn) throws InterruptedException {
        ((EditText) a.findViewById(searchId)).setText("");
        // Both parts are needed: a page-1 request that still carries the SN would satisfy the
        // first check alone.
        StandIn.idleUntil(() -> StandIn.lastWrite(path).contains("\"pageNum\":1") && !StandIn.lastWrite(path).contains(sn));
    }

    /**
     * Builds the activity through its full setup and returns only once the adapter holds the first
     * 20 rows, matching the pageSize of 20 that the search request in
     * campaignsSearchBySnAndOpenTheRecords sends.
     */
    private ActivitesActivity campaigns() throws Exception {
        ActivitesActivity a = Robolectric.buildActivity(ActivitesActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        return a;
    }

    @Test
    public void campaignsListMachinesAndAReachedStageIsClaimed() throws Exception {
        ActivitesActivity a = campaigns();
        assertTrue(texts(a).contains("商户名称：鑫源便利店"));
        assertTrue(texts(a).contains("考核机具：00009302K3K2400101(电签POS)"));
        // rowWith finds the campaign row that shows this merchant and returns the stage list
        // nested inside it, which is why the result is cast to RecyclerView.
        RecyclerView stages = (RecyclerView) rowWith(a.recyclerView, "商户名称：福满园餐馆", R.id.img_uplv_binding_list2);
        click(stages.getChildAt(0).findViewById(R.id.bg));
        assertEquals("领取后其他周期活动结束！", ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.title).getText().toString());
        // Confirming sends the claim; the dialog checked next is a later one that shows the reward
        // amount.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // the claim answers success: the reward is shown and the list is loaded again
        StandIn.idleUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100.0") != null);
    }

    @Test
    public void aStageNotReachedCannotBeClaimed() throws Exception {
        ActivitesActivity a = campaigns();
        RecyclerView stages = (RecyclerView) rowWith(a.recyclerView, "商户名称：鑫源便利店", R.id.img_uplv_binding_list2);
        // The second stage of this merchant has not reached its target, so tapping it shows a
        // toast and no dialog.
        click(stages.getChildAt(1).findViewById(R.id.bg));
        assertEquals("考核金额未达标！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void campaignsSearchBySnAndOpenTheRecords() throws Exception {
        ActivitesActivity a = campaigns();
        // The first fling loads page 2, which holds only 5 rows, so the list ends at 20 + 5 = 25.
        flingToEnd(a.recyclerView);
        StandIn.idleUntil(() -> rows(a, "adapter") == 25);
        flingToEnd(a.recyclerView);   // the end of the list: no more
        search(a, R.id.search, "00009302K3K2400102");
        // The whole request body is matched, so a change in key order or in pageSize would fail
        // this check.
        StandIn.idleUntil(() -> posted("POST /api/activites {\"pageNum\":1,\"pageSize\":20,\"snCode\":\"00009302K3K2400102\"}")
                && rows(a, "adapter") == 20);
        flingToEnd(a.recyclerView);   // the answer pages again
        StandIn.idleUntil(() -> rows(a, "adapter") == 25);
        clearSearch(a, R.id.search, "activites", "00009302K3K2400102");
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        click(a.findViewById(R.id.history));
        // The records screen is not run; only the intent the click started is read.
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitesHistoryActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void recordsListTheUsersClaimsAndFilterBySn() throws Exception {
        // The records screen loads its first page on setup, also 20 rows.
        ActivitesHistoryActivity a = Robolectric.buildActivity(ActivitesHistoryActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
        assertTrue(texts(a).contains("商户名称：鑫源便利店"));
        assertTrue(texts(a).contains("合伙人：张明远ZF100001"));
        // The claim-record request is expected to carry the logged-in partner's code as
        // receiveMan.
        assertTrue(posted("\"receiveMan\":\"ZF100001\""));
        // This screen's list is read from its private "recycler" field.
        RecyclerView list = (RecyclerView) field(a, "recycler");
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(a, "adapter") == 25);
        flingToEnd(list);   // the end of the list: no more
        search(a, 2131231952, "00009302K3K2400101");
        // The SN is sent alongside receiveMan, so the search narrows the same partner's claims
        // rather than replacing that filter.
        StandIn.idleUntil(() -> posted("\"receiveMan\":\"ZF100001\",\"snCode\":\"00009302K3K2400101\"") && rows(a, "adapter") == 20);
        flingToEnd(list);   // the answer pages again
        StandIn.idleUntil(() -> rows(a, "adapter") == 25);
        clearSearch(a, 2131231952, "activites-history", "00009302K3K2400101");
        StandIn.idleUntil(() -> rows(a, "adapter") == 20);
    }
}
