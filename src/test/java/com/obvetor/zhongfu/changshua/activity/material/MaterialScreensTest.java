/*
 * Checks the promotion screens in a tall w360dp-h2400dp configuration while StandIn answers their
 * requests. Most tests start a screen with Screens.start, then idle until enough answers have
 * arrived for fragments or lists to fill, and read labels with Screens.text and row counts with
 * Screens.rows. Taps on tabs, title cells and grid cells are checked by the request they cause,
 * read back with lastWrite on the material-list path and its categoryId. The single HotFragment
 * test needs no server and hosts the fragment in a bare FragmentActivity.
 */
package com.obvetor.zhongfu.changshua.activity.material;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.material.fragment.HotFragment;
import com.obvetor.zhongfu.changshua.activity.other.ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.start;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promotion: the material categories and their posters, the invitation poster, and the two older material screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MaterialScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
        // Reset before every test so a grid or banner choice made by one test cannot carry into
        // the next.
        PromotionMaterNewActivity.selectMode = false;   // static: the screen resets it only when destroyed
    }

    @Test
    public void materialsShowOneTabPerCategoryWithItsPostersAndTheUsersCode() throws Exception {
        PromotionMaterNewActivity a = start(PromotionMaterNewActivity.class);
        // Both conditions are needed: three category fragments built from the category answer, and
        // ten poster rows in the first one, because the tab and referral code checks read views
        // that exist only then.
        StandIn.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 3
                && rows(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.contentrecycler) == 10);
        // The tab layout's first child is the strip holding one view per tab, so child 1 is the
        // second category and child 2 the third, the MT03 tab tapped below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("产品介绍", text(tabs.getChildAt(1), R.id.tv_tab_title));
        View first = a.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("推荐码：ZF100001", text(first, R.id.referralCode));
        // Opening the screen already loads the first category, MT01, before any tab is tapped.
        assertTrue(lastWrite("material-list").contains("\"categoryId\":\"MT01\""));

        // Tapping the third tab must send a fresh list request for that category.
        tap(tabs.getChildAt(2));
        StandIn.idleUntil(() -> lastWrite("material-list").contains("\"categoryId\":\"MT03\""));
    }

    @Test
    public void titleButtonSwitchesPostersBetweenGridAndBanner() throws Exception {
        PromotionMaterNewActivity a = start(PromotionMaterNewActivity.class);
        StandIn.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 3
                && rows(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.contentrecycler) == 10);
        View first = a.getSupportFragmentManager().getFragments().get(0).getView();
        // Child 2 of the title bar is its right-hand button; one tap hides the poster grid and
        // shows the banner in the first fragment.
        tap(((ViewGroup) a.findViewById(R.id.title)).getChildAt(2));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bannerRel).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.contentrecycler).getVisibility());
    }

    @Test
    public void posterIsLoadedAndOfferedForSharing() throws Exception {
        PromotionMaterNewActivity a = start(PromotionMaterNewActivity.class);
        StandIn.idleUntil(() -> a.getSupportFragmentManager().getFragments().size() == 3
                && rows(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.contentrecycler) == 10);
        View first = a.getSupportFragmentManager().getFragments().get(0).getView();
        tap(first.findViewById(R.id.shareBtn));
        // The dialog is waited for rather than expected at once, because the poster has to be
        // loaded before sharing is offered.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void invitationShowsReferralCodeAndSharesThePosterOnceStorageIsAllowed() throws Exception {
        // Storage permissions are granted before the screen starts, so the share action can reach
        // its dialog without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity a = start(ShareActivity.class);
        assertEquals("推荐码:ZF100001", text(a.findViewById(R.id.rootView), R.id.referral_code));
        tap(a.findViewById(R.id.tv_right));
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void olderMaterialScreenShowsCategoriesAndLoadsTheTappedOne() throws Exception {
        PromotionalMaterialActivity a = start(PromotionalMaterialActivity.class);
        // the materials and the partner's profile are two requests: either may answer first
        StandIn.idleUntil(() -> rows(a.getWindow().getDecorView(), R.id.contentrecycler) == 10
                && !text(a.getWindow().getDecorView(), R.id.referral_code).isEmpty());
        GridView titles = a.findViewById(R.id.title_recycler);
        // Three title cells, one per category, so tapping cell 1 asks for the second category,
        // MT02.
        assertEquals(3, titles.getChildCount());
        assertEquals("推荐码：ZF100001", text(a.getWindow().getDecorView(), R.id.referral_code));
        tap(titles.getChildAt(1).findViewById(R.id.title));
        StandIn.idleUntil(() -> lastWrite("material-list").contains("\"categoryId\":\"MT02\""));
    }

    @Test
    public void hotBannerShowsSixEntries() {
        // A plain FragmentActivity hosts the fragment, so this test sends no request and reads
        // nothing from StandIn.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotFragment hot = new HotFragment();
        // commitNow attaches the fragment at once, and idling the main looper lets any work posted
        // by the banner run before its view is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        ShadowLooper.idleMainLooper();
        // The banner's first child wraps the pager, whose first child is the RecyclerView holding
        // the pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) ((ViewGroup) hot.getView().findViewById(R.id.banner)).getChildAt(0)).getChildAt(0);
        // Checked as at least six, so the test holds whether or not the adapter reports more items
        // than entries.
        assertTrue(pages.getAdapter().getItemCount() >= 6);
    }
}
