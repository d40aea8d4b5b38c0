/*
 * Robolectric tests that open the FAQ, feedback, settings, agreement, scanner, camera,
 * placeholder, official-account and web screens and check what each one does. A test builds an
 * activity, acts on its views, and asserts on three things: the intent it starts, read with
 * next(a); the toasts and dialogs it shows; and the requests it wrote, read with StandIn.writes()
 * and lastWrite() as strings such as "POST /api/feedback ...". Data loads asynchronously, so tests
 * wait with StandIn.idleUntil on a visible condition before asserting. Every test runs between
 * StandIn.login() and StandIn.finish().
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.obvetor.zhongfu.changshua.Screens.flingToEnd;
import static com.obvetor.zhongfu.changshua.Screens.next;
import static com.obvetor.zhongfu.changshua.Screens.photo;
import static com.obvetor.zhongfu.changshua.Screens.rows;
import static com.obvetor.zhongfu.changshua.Screens.scrolledRow;
import static com.obvetor.zhongfu.changshua.Screens.search;
import static com.obvetor.zhongfu.changshua.Screens.tap;
import static com.obvetor.zhongfu.changshua.Screens.text;
import static com.obvetor.zhongfu.changshua.StandIn.lastWrite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FAQ and feedback, settings and agreements, and the shared utility screens (scanner, camera, web). */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        // JUnit runs this after each test, whether it passed or failed, so the next test does not
        // start on what this one left behind.
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts with StandIn.login(), so every screen opens as a logged-in user would
        // see it.
        StandIn.login();
    }

    // ---- FAQ / feedback

    private FAQActivity faq() throws Exception {
        // setup() takes the activity through create, start and resume, so its first requests have
        // already been sent when get() returns.
        FAQActivity a = Robolectric.buildActivity(FAQActivity.class).setup().get();
        // The category grid and the hot-question list fill from separate replies. Waiting for both
        // keeps the later asserts from running against an empty screen.
        StandIn.idleUntil(() -> ((GridView) a.findViewById(R.id.gridView)).getAdapter() != null
                && rows(a.findViewById(R.id.recyclerView)) > 0);
        return a;
    }

    @Test
    public void faqShowsCategoriesAndHotQuestions() throws Exception {
        FAQActivity a = faq();
        GridView grid = a.findViewById(R.id.gridView);
        // There are four categories. getView builds position 1, the second cell, without a layout
        // pass, and that cell's tap must start the list screen with id FC02.
        assertEquals(4, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("机具管理", text(cell, R.id.titleText2));
        tap(cell.findViewById(R.id.itemLayout2));
        // next(a) returns the next intent the activity started, or null if it started none.
        Intent list = next(a);
        assertEquals(FAQListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("FC02", list.getStringExtra("id"));

        RecyclerView hot = a.findViewById(R.id.recyclerView);
        // The hot list holds 21 rows. scrolledRow scrolls first so that the row at that index is
        // bound before it is read.
        assertEquals(21, rows(hot));
        View first = scrolledRow(hot, 0);
        assertEquals("如何完成实名认证？", text(first, R.id.questionName));
        tap(first.findViewById(R.id.question));
        // Tapping the question row expands the answer view under it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.answerzk).getVisibility());
        // The hot list is requested from faq-list with isHot set to 1 in the JSON body.
        assertTrue(lastWrite().startsWith("POST /api/faq-list") && lastWrite().contains("\"isHot\":1"));
        // The second row is opened after the first one, and it must expand as well.
        View second = scrolledRow(hot, 1);
        tap(second.findViewById(R.id.question));
        assertEquals(View.VISIBLE, second.findViewById(R.id.answerzk).getVisibility());
    }

    @Test
    public void faqSearchFeedbackAndHotline() throws Exception {
        FAQActivity a = faq();
        // A one-character query is refused with a toast, and no screen starts.
        search(a.findViewById(R.id.searchEdit), "提");
        assertEquals("问题太短", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        // The padded query shows that the screen trims spaces before passing the text on in the
        // "seach_question" extra.
        search(a.findViewById(R.id.searchEdit), " 提现 ");
        Intent found = next(a);
        assertEquals(SeachFAQActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("提现", found.getStringExtra("seach_question"));

        tap(a, R.id.feedbackButton);
        assertEquals(FeedbackActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a, R.id.callButton);
        // The call button shows only a confirm dialog. Its right button then starts ACTION_DIAL,
        // which opens the dialer with the number filled in and places no call.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void faqListPagesThroughOneCategory() throws Exception {
        // The list screen gets its category through the "id" extra and its title through the
        // "title" extra.
        FAQListActivity a = Robolectric.buildActivity(FAQListActivity.class,
                new Intent().putExtra("id", "FC03").putExtra("title", "分润提现")).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The first page holds 20 rows, and its request carries the categoryId from the extra.
        StandIn.idleUntil(() -> rows(list) == 20);
        assertTrue(lastWrite().contains("\"categoryId\":\"FC03\""));
        // Flinging to the end loads page 2. That page adds one row, which makes 21, and its
        // request carries pageNum 2.
        flingToEnd(list);
        StandIn.idleUntil(() -> rows(list) == 21);
        assertTrue(lastWrite().contains("\"pageNum\":2"));
    }

    @Test
    public void searchShowsResultsAndSearchesAgain() throws Exception {
        SeachFAQActivity a = Robolectric.buildActivity(SeachFAQActivity.class,
                new Intent().putExtra("seach_question", "提现")).setup().get();
        RecyclerView list = a.findViewById(R.id.resultRecyclerView);
        // The search runs from the extra at start-up. Four results hide the empty layout.
        StandIn.idleUntil(() -> rows(list) == 4);
        assertTrue(lastWrite().startsWith("POST /api/question-search") && lastWrite().contains("\"questionTitle\":\"提现\""));
        assertEquals(View.GONE, a.findViewById(R.id.emptyLayout).getVisibility());
        search(a.findViewById(R.id.edit_seach), "结算卡");
        // The list already has 4 rows before the second reply arrives, so the test waits for the
        // new request first and then for the rows.
        StandIn.idleUntil(() -> lastWrite().contains("\"questionTitle\":\"结算卡\""));
        StandIn.idleUntil(() -> rows(list) == 4);
    }

    @Test
    public void feedbackWithoutTextIsRefused() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The count of writes taken before the tap proves that the refusal sends nothing.
        int before = StandIn.writes().size();
        tap(a, R.id.next_layout);
        assertEquals("请描述您的问题", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.writes().size());
    }

    @Test
    public void feedbackUploadsPicturesThenPosts() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.feedback_detail)).setText("提现页面打不开");
        // The counter shows typed characters out of 200. The seven-character text gives "7/200".
        assertEquals("7/200", text(a.getWindow().getDecorView(), R.id.detail_count_tv));
        // the add tile opens the picture selector; it answers with the picked photo
        RecyclerView images = a.findViewById(R.id.recycler_image);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has been measured
        // and laid out, so the test does both by hand. Position 0 is the add tile.
        images.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 720, 2000);
        tap(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image));
        LocalMedia media = new LocalMedia();
        media.setPath(photo("picked.jpg"));
        media.setCompressPath(media.getPath());
        media.setCompressed(true);
        // The selector's static listener is called directly, the way the selector reports picked
        // photos. The same photo is passed twice, which gives "2/5".
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(media, media)));
        assertEquals("2/5", text(a.getWindow().getDecorView(), R.id.image_count_tv));
        // A second layout pass binds the holders after the adapter changed, so position 1 can be
        // found.
        images.layout(0, 0, 720, 2000);
        // Deleting the second picture brings the count down to "1/5".
        tap(images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteView));
        assertEquals("1/5", text(a.getWindow().getDecorView(), R.id.image_count_tv));
        // On submit, the screen uploads the picture first and then posts the feedback. The post
        // carries the text and the "upload/" path from the upload, and the screen finishes after
        // it.
        tap(a, R.id.next_layout);
        StandIn.idleUntil(a::isFinishing);
        assertTrue(new ArrayList<>(StandIn.writes()).stream().anyMatch(w -> w.startsWith("POST /api/upload-image")));
        assertTrue(lastWrite().startsWith("POST /api/feedback"));
        assertTrue(lastWrite().contains("提现页面打不开") && lastWrite().contains("upload/"));
    }

    // ---- settings & agreements

    @Test
    public void aboutUsLinksTheCompanyPage() throws Exception {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The link opens the shared web screen with the page address in the "url" extra.
        tap(about, R.id.tv_pay_link);
        Intent page = next(about);
        assertEquals(HomeH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.company.example", page.getStringExtra("url"));
    }

    @Test
    public void agreementsOpenTheirPages() throws Exception {
        Activity agreements = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // rows and titles pair up by index. Each tapped row must start the web screen with the
        // title at the same index.
        int[] rows = {R.id.rl_cooperation_link, R.id.rl_risk_link, R.id.rl_privacy_link};
        String[] titles = {"合伙人合作协议", "合作风险管理规范", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            tap(agreements, rows[i]);
            Intent page = next(agreements);
            assertEquals(HomeH5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
        }
    }

    /**
     * The helper fills the old, new and confirm fields in that order.
     */
    private static void typePasswords(Activity a, String old, String fresh, String confirm) {
        ((EditText) a.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) a.findViewById(R.id.newPassword)).setText(fresh);
        ((EditText) a.findViewById(R.id.confirmPassword)).setText(confirm);
    }

    @Test
    public void changePasswordSubmitsAndAsksToLogInAgain() throws Exception {
        Activity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // On success, the screen sends the passwords as form fields (oldPwd=, newPwd=) in a PUT
        // and shows a toast. It then empties the stored cookie, starts the login screen and
        // finishes.
        typePasswords(a, "a123456", "n123456", "n123456");
        tap(a, R.id.submitButton);
        StandIn.idleUntil(a::isFinishing);
        assertTrue(lastWrite().startsWith("PUT /api/change-password"));
        assertTrue(lastWrite().contains("oldPwd=a123456") && lastWrite().contains("newPwd=n123456"));
        assertEquals("提交成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", PrefsHelper.getString("cookie"));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void changePasswordMismatchIsRefused() throws Exception {
        Activity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        int before = StandIn.writes().size();
        // A confirm value that differs from the new password is refused with a toast before any
        // request is written.
        typePasswords(a, "a123456", "n123456", "n654321");
        tap(a, R.id.submitButton);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StandIn.writes().size());
    }

    @Test
    public void settingsLogOutAfterConfirming() throws Exception {
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(a, R.id.change_password_item);
        assertEquals(ChangePasswordActivity.class.getName(), next(a).getComponent().getClassName());
        // Confirming the clear-cache dialog must dismiss it.
        tap(a, R.id.clear_cache_item);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Logging out needs the dialog's confirm. It then posts to logout-url, empties the stored
        // cookie, starts the login screen and finishes.
        tap(a, R.id.logout_item);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        StandIn.idleUntil(a::isFinishing);
        assertTrue(lastWrite().startsWith("POST /api/logout-url"));
        assertEquals("", PrefsHelper.getString("cookie"));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // ---- utility screens

    @Test
    public void scannerReturnsTheScannedCode() throws Exception {
        BarcodeActivity a = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        // Each tap on the light toggles the static torchOn flag, so two taps bring it back to off.
        tap(a, R.id.ll_light);
        assertTrue(BarcodeActivity.torchOn);
        tap(a, R.id.ll_light);
        assertFalse(BarcodeActivity.torchOn);
        // what the scanner library calls with a decoded frame
        a.scanListener.onAnalyzeSuccess(null, "00009302K3K2400101");
        // A decoded frame finishes the screen with RESULT_OK, result_type 1 and the decoded text
        // in result_string.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("result_type", 0));
        assertEquals("00009302K3K2400101", shadowOf(a).getResultIntent().getStringExtra("result_string"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void oldScannerReportsAFailedScan() throws Exception {
        QrCodeActivity a = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // A failed analysis sets result_type 2 and an empty result_string, then finishes the
        // screen.
        a.scanCallback.onAnalyzeFailed();
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("result_type", 0));
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("result_string"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cameraReturnsAPhotoPickedFromTheGallery() throws Exception {
        // The extras code 101 and type "1" go in, and the asserted result code 111 and type 11
        // come back out.
        Activity a = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("code", 101).putExtra("type", "1")).setup().get();
        tap(a, R.id.pick_button);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's result carries a file URI. The returned "filePath" must name a file that
        // exists.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo("picked.jpg")))));
        assertEquals(111, shadowOf(a).getResultCode());
        assertEquals(11, shadowOf(a).getResultIntent().getIntExtra("type", 0));
        assertTrue(new File(shadowOf(a).getResultIntent().getStringExtra("filePath")).exists());
    }

    @Test
    public void bankCardCameraReturnsAPhotoPickedFromTheGallery() throws Exception {
        // With type "4", a picked photo comes back with RESULT_OK and type 14.
        Activity a = Robolectric.buildActivity(CameraCardActivity.class, new Intent().putExtra("type", "4")).setup().get();
        tap(a, R.id.pick_button);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo("picked.jpg")))));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(14, shadowOf(a).getResultIntent().getIntExtra("type", 0));
        assertTrue(new File(shadowOf(a).getResultIntent().getStringExtra("filePath")).exists());
    }

    @Test
    public void bankCardCameraReturnsItsShotWithoutSharedStorageFromAndroid10() throws Exception {
        CameraCardActivity a = Robolectric.buildActivity(CameraCardActivity.class, new Intent().putExtra("type", "4")).setup().get();
        // surfaceCreated is called directly so that the camera path has its preview surface before
        // the shutter is tapped.
        a.surfaceCreated(((SurfaceView) a.findViewById(R.id.surfaceView)).getHolder());
        // SDK_INT is forced to 29 only around the tap. The finally block puts the real level back
        // even if the tap throws, so later tests see the real level.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);   // Android 10 refuses shared storage
        try {
            tap(a, R.id.take_button);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // At level 29 the shot is still returned, and no "changshua" directory is created in
        // shared external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "changshua").exists());
    }

    @Test
    public void placeholderShowsTheAppNameAndGoesBack() throws Exception {
        Activity a = Robolectric.buildActivity(DevelopingActivity.class).setup().get();
        ViewGroup title = a.findViewById(R.id.title);
        // In the title bar, child 1 is the title text and child 0 is the back control.
        assertEquals(a.getString(R.string.app_name), ((TextView) title.getChildAt(1)).getText().toString());
        tap(title.getChildAt(0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void officialAccountNameIsCopiedAndWeChatOpened() throws Exception {
        Activity a = Robolectric.buildActivity(FocusonPublicActivity.class).setup().get();
        // The copy button puts the account name on the clipboard and toasts. It then starts an
        // activity in the package com.tencent.mm.
        tap(a, R.id.copy_button);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("星河支付", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm", next(a).getComponent().getPackageName());
    }

    @Test
    public void webPageLoadsTheGivenUrlUnderItsTitle() throws Exception {
        Activity a = Robolectric.buildActivity(HomeH5Activity.class,
                new Intent().putExtra("title", "隐私政策").putExtra("url", "http://www.partner-app.example/protocol/privacy.html")).setup().get();
        ViewGroup title = a.findViewById(R.id.title);
        assertEquals("隐私政策", ((TextView) title.getChildAt(1)).getText().toString());
        WebView web = a.findViewById(R.id.webView);
        // The screen loads the "url" extra as given and shows the "title" extra in its bar.
        assertEquals("http://www.partner-app.example/protocol/privacy.html", shadowOf(web).getLastLoadedUrl());
        // the session is handed only to the script of a page from the app's own server
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Finishing a page that is not the app's server loads nothing more.
        assertEquals("http://www.partner-app.example/protocol/privacy.html", shadowOf(web).getLastLoadedUrl());
        // Finishing WEB_BASE_URL makes the screen load a javascript: URL that calls getUserID with
        // the logged-in id 1001.
        shadowOf(web).getWebViewClient().onPageFinished(web, com.obvetor.zhongfu.changshua.config.ApiUrls.WEB_BASE_URL);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getUserID('1001')"));
    }
}
