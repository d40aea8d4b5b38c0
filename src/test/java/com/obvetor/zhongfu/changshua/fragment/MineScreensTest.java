/*
 * Checks the Mine tab of MainActivity and the personal center it opens: the rows and the screens
 * they start, the version check, the hotline dialer, copying the referral code and uploading an
 * avatar. mineTab builds MainActivity, taps the mine tab and waits for the profile name to appear,
 * so later checks run against loaded profile data. openedBy clicks a view and returns the intent
 * that click started. editInfo chains the two and builds EditInfoActivity from the intent the
 * profile row started, so the screen gets the same extras the row passes. Each test logs in
 * through StandIn first, and StandIn.finish() runs after each one.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.StandIn;
import com.obvetor.zhongfu.changshua.activity.mypermission.MyPermissionActivity;
import com.obvetor.zhongfu.changshua.activity.other.AboutUsActivity;
import com.obvetor.zhongfu.changshua.activity.other.AgreementActivity;
import com.obvetor.zhongfu.changshua.activity.other.BusinessEarlyWarningActivity;
import com.obvetor.zhongfu.changshua.activity.other.EditInfoActivity;
import com.obvetor.zhongfu.changshua.activity.other.FeedbackActivity;
import com.obvetor.zhongfu.changshua.activity.other.MainActivity;
import com.obvetor.zhongfu.changshua.activity.other.MyDebitCardActivity;
import com.obvetor.zhongfu.changshua.activity.other.MyTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.other.SettingActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.obvetor.zhongfu.changshua.Screens.textLine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab and the personal center (profile, referral code, avatar). */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @After
    public void tearDown() throws InterruptedException {
        StandIn.finish();
    }

    @Before
    public void setUp() throws Exception {
        StandIn.login();
    }

    private static Activity mineTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick returns true only when the view has a click listener, so a row without one
        // fails here.
        assertTrue(main.findViewById(R.id.mine).performClick());
        StandIn.idleUntil(() -> textLine(main.getWindow().getDecorView()).contains("|张明远|"));
        return main;
    }

    private static Intent openedBy(Activity main, int id) {
        assertTrue(main.findViewById(id).performClick());
        // Each call takes the next started intent off the activity's queue, so clicks in a row
        // each return their own intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsProfileAndOpensItsRows() throws Exception {
        Activity main = mineTab();
        assertTrue(textLine(main.getWindow().getDecorView()).contains("|1.0|"));
        Intent edit = openedBy(main, R.id.userInfoLayout);
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The profile reaches EditInfoActivity as a serialized DTO extra; the referral code proves
        // the loaded data went with it.
        assertEquals("ZF100001", ((UserInfoDTO.DataDTO) edit.getSerializableExtra("userinfo")).getRecommendCode());
        Intent card = openedBy(main, R.id.debitCardLayout);
        assertEquals(MyDebitCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("张明远", card.getStringExtra("realname"));
        // Parallel arrays: index i pairs a row with the screen it must open, so a new row needs an
        // entry at the same index in both. The resolveActivity check also requires each target to
        // be declared in the manifest.
        int[] rows = {R.id.settingIcon, R.id.templateLayout, R.id.permissionLayout, R.id.warningLayout, R.id.agreementLayout,
                R.id.aboutLayout, R.id.feedbackLayout};
        Class<?>[] screens = {SettingActivity.class, MyTemplateActivity.class, MyPermissionActivity.class,
                BusinessEarlyWarningActivity.class, AgreementActivity.class, AboutUsActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent opened = openedBy(main, rows[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertNotNull(main.getPackageManager().resolveActivity(opened, 0));
        }
    }

    @Test
    public void mineVersionCheckSaysTheAppIsCurrent() throws Exception {
        Activity main = mineTab();
        // A hidden badge shows the version check has finished and found nothing newer; only then
        // is the click expected to toast.
        StandIn.idleUntil(() -> main.findViewById(R.id.updateBadge).getVisibility() == View.GONE);
        main.findViewById(R.id.updateLayout).performClick();
        StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已是最新版本!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineServiceHotlineDialsAfterConfirm() throws Exception {
        Activity main = mineTab();
        main.findViewById(R.id.callLayout).performClick();
        // The dialog shows the number with dashes, and confirming starts ACTION_DIAL without them:
        // "400-000-0000" becomes "tel:4000000000".
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private static EditInfoActivity editInfo() throws Exception {
        Activity main = mineTab();
        Intent edit = openedBy(main, R.id.userInfoLayout);
        // Passing the captured intent gives EditInfoActivity the same userinfo extra the Mine row
        // sent.
        return Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
    }

    @Test
    public void personalCenterShowsProfileAndCopiesReferralCode() throws Exception {
        EditInfoActivity e = editInfo();
        String s = textLine(e.getWindow().getDecorView());
        assertTrue(s, s.contains("|个人中心|") && s.contains("|张明远|") && s.contains("|13800000000|") && s.contains("|ZF100001|"));
        // Copying must put the exact referral code on the system clipboard and show the
        // confirmation toast.
        e.findViewById(R.id.copyCodeButton).performClick();
        ClipboardManager cm = (ClipboardManager) e.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZF100001", cm.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalCenterUploadsChosenAvatarAndSavesIt() throws Exception {
        EditInfoActivity e = editInfo();
        // Granting the permissions before the click lets the avatar flow reach the picker without
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        e.findViewById(R.id.avatarLayout).performClick();
        // Lets pending work run before the latest dialog is read, so the chooser opened by the
        // click is the one found.
        StandIn.idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        // Captured so the picker result can be sent back below against the same intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(e).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        // Writes a real 400×400 JPEG into the cache dir so the upload has an existing file to
        // read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path and the compress path both point at the file and compressed is set, so the
        // handler finds the file whichever of the two it reads.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        List<LocalMedia> chosen = new ArrayList<>(Collections.singletonList(media));
        shadowOf(e).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Waits for the profile update, then requires that an image upload was also sent and that
        // the update's headIcon value starts with upload/.
        StandIn.idleUntil(() -> new ArrayList<>(StandIn.writes()).stream().anyMatch(w -> w.startsWith("PUT /api/modify-user-info ")));
        assertTrue(new ArrayList<>(StandIn.writes()).stream().anyMatch(w -> w.startsWith("POST /api/upload-image ")));
        assertTrue(new ArrayList<>(StandIn.writes()).stream().anyMatch(w -> w.startsWith("PUT /api/modify-user-info {\"headIcon\":\"upload/")));
    }
}
