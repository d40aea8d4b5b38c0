package com.obvetor.zhongfu.changshua.activity.activites;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reach-standard cash-back campaigns: the campaign list with its claims, and the claim records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivitesScreensTest {

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && v.getHeight() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static int rows(Object screen) {
        try {
            Field f = screen.getClass().getDeclaredField("adapter");
            f.setAccessible(true);
            return ((RecyclerView.Adapter<?>) f.get(screen)).getItemCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps as a user would, a second apart from the last one (the app drops taps within 800 ms). */
    private static void pause() throws Exception {
        for (Class<?> c : new Class<?>[]{ClickThrottle.class, DoubleUtils.class}) {
            Field last = c.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    private static void click(View v) throws Exception {
        pause();
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        View.OnClickListener l = shadowOf(v).getOnClickListener();
        if (l instanceof DebouncedClickListener) {
            Field t = DebouncedClickListener.class.getDeclaredField("lastClickTime");
            t.setAccessible(true);
            t.setLong(l, 0);
        }
        StandIn.idleFor(10);
        assertTrue("not on screen: " + v, v.isShown() && v.getHeight() > 0);
        assertTrue(v.performClick());
    }

    private static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The view with id viewId in the row of list that shows text. */
    private static View rowWith(RecyclerView list, String text, int viewId) {
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v.findViewById(viewId);
    }

    private static boolean posted(String what) {
        return StandIn.writes().stream().anyMatch(w -> w.contains(what));
    }

    /** Types an SN into the search box and presses the keyboard's send key. */
    private static void search(Activity a, int searchId, String sn) throws Exception {
        pause();
        EditText search = a.findViewById(searchId);
        search.setText(sn);
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private ActivitesActivity campaigns() throws Exception {
        ActivitesActivity a = Robolectric.buildActivity(ActivitesActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a) == 20, 3000);
        return a;
    }

    @Test
    public void campaignsListMachinesAndAReachedStageIsClaimed() throws Exception {
        ActivitesActivity a = campaigns();
        assertTrue(texts(a).contains("商户名称：鑫源便利店"));
        assertTrue(texts(a).contains("考核机具：00009302K3K2400101(电签POS)"));
        RecyclerView stages = (RecyclerView) rowWith(a.recyclerView, "商户名称：福满园餐馆", R.id.img_uplv_binding_list2);
        click(stages.getChildAt(0).findViewById(R.id.bg));
        assertEquals("领取后其他周期活动结束！", ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.title).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // the claim answers success: the reward is shown and the list is loaded again
        StandIn.idleUntil(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100.0") != null, 3000);
    }

    @Test
    public void aStageNotReachedCannotBeClaimed() throws Exception {
        ActivitesActivity a = campaigns();
        RecyclerView stages = (RecyclerView) rowWith(a.recyclerView, "商户名称：鑫源便利店", R.id.img_uplv_binding_list2);
        click(stages.getChildAt(1).findViewById(R.id.bg));
        assertEquals("考核金额未达标！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void campaignsSearchBySnAndOpenTheRecords() throws Exception {
        ActivitesActivity a = campaigns();
        search(a, R.id.search, "00009302K3K2400102");
        StandIn.idleUntil(() -> posted("POST /api/activites {\"pageNum\":1,\"pageSize\":20,\"snCode\":\"00009302K3K2400102\"}"), 3000);
        click(a.findViewById(R.id.history));
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitesHistoryActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void recordsListTheUsersClaimsAndFilterBySn() throws Exception {
        ActivitesHistoryActivity a = Robolectric.buildActivity(ActivitesHistoryActivity.class).setup().get();
        StandIn.idleUntil(() -> rows(a) == 20, 3000);
        assertTrue(texts(a).contains("商户名称：鑫源便利店"));
        assertTrue(texts(a).contains("合伙人：张明远ZF100001"));
        assertTrue(posted("\"receiveMan\":\"ZF100001\""));
        search(a, 2131231952, "00009302K3K2400101");
        StandIn.idleUntil(() -> posted("\"receiveMan\":\"ZF100001\",\"snCode\":\"00009302K3K2400101\""), 3000);
    }
}
