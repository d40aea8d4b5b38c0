/*
 * Robolectric tests that drive the liveness fragments inside a bare FragmentActivity. Each test
 * adds a fragment with commitNow, then clicks views directly or advances the paused main looper
 * with runUntil until the shown error text reaches the expected state. Frame checks and their
 * results arrive over time, so the waits poll the text instead of asserting once. The help test
 * also checks that the help button stays disabled while its dialog is open and that the check
 * resumes afterwards.
 */
package com.dalvavex.sdk.live.widget.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.dalvavex.sdk.live.enums.ActionType;
import com.dalvavex.sdk.live.widget.R;
import com.dalvavex.sdk.live.widget.bean.Action;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.obvetor.zhongfu.changshua.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The liveness widget with the face-engine stand-in, which finds no face in any frame: the tip, the live check
 * (each frame reported as "no face" until the step times out) and its help pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessScreensTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists before fragments are added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show(Fragment f) {
        // commitNow builds the fragment's views at once, so the test can read them on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }

    /** Lets the camera frames (every 500 ms of the main clock) and the check's threads run until cond holds. */
    private static void runUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        // Each round advances the main looper clock by 50 ms and sleeps 5 ms of real time so other
        // threads can post results. Only looper time counts toward the limit, so 2500 ms allows 51
        // rounds before the timeout error.
        for (long waited = 0; !cond.getAsBoolean(); waited += 50) {
            if (waited > ms) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    @Test
    public void tipAsksToRemoveGlassesAndStartsOnce() {
        List<String> started = new ArrayList<>();
        show(TipFragment.newInstance(() -> started.add("start")));
        assertEquals("请摘掉眼镜，按提示操作", text(host, R.id.txt_tip));
        View start = host.findViewById(R.id.btn_start);
        start.performClick();
        assertEquals(1, started.size());
        // The button is disabled after the first tap, which is why only one start is recorded.
        assertFalse(start.isEnabled());
    }

    @Test
    public void noFaceIsReportedUntilTheStepTimesOut() throws Exception {
        List<Integer> errors = new ArrayList<>();
        // Sound is off and the time limit is small, so the step runs out within the second wait.
        LiveFragment live = LiveFragment.of(new Action(ActionType.EYE, ActionDifficult.EASY)).setPlaySound(false).setTimeLimit(3);
        live.setResultListener(new LiveFragment.LiveResultListener() {
            @Override
            public void onSuccess(byte[] data) {
                // No face is found in any frame, so any success callback fails the test.
                throw new AssertionError("no face, no picture");
            }

            @Override
            public void onError(int errorCode) {
                errors.add(errorCode);
            }
        });
        show(live);
        // The no-face text must appear within 2500 ms of looper time, before the step times out.
        runUntil(() -> text(host, R.id.txt_error).equals("人脸不达标：未检测到人脸"), 2500);
        runUntil(() -> !errors.isEmpty() && text(host, R.id.txt_error).startsWith("异常停止"), 5000);
        // The first error code reported is the same number the stopped text shows.
        assertEquals(10000, (int) errors.get(0));
        assertEquals("异常停止:Step Timeout(10000)", text(host, R.id.txt_error));
    }

    @Test
    public void helpShowsTheActionsThenResumesTheCheck() throws Exception {
        LiveFragment live = LiveFragment.of(new Action(ActionType.NOD, ActionDifficult.EASY),
                new Action(ActionType.MOUTH, ActionDifficult.EASY)).setPlaySound(false);
        show(live);
        View help = host.findViewById(R.id.img_help);
        help.performClick();
        // Idling runs the dialog fragment's transaction before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(help.isEnabled());
        // The dialog is found by its tag "dialog" in the fragment's child manager.
        HelpDialogFragment dialog = (HelpDialogFragment) live.getChildFragmentManager().findFragmentByTag("dialog");
        View page = dialog.getDialog().getWindow().getDecorView();
        // The help page shows the text for the first action given, the nod.
        assertEquals("缓慢点头", ((TextView) page.findViewById(R.id.tv_help)).getText().toString());
        page.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(help.isEnabled());
        // After closing, the dialog fragment is removed, not just hidden.
        assertNull(live.getChildFragmentManager().findFragmentByTag("dialog"));
        // the check runs again: the frames are checked (and no face found)
        runUntil(() -> text(host, R.id.txt_error).equals("人脸不达标：未检测到人脸"), 2500);
    }
}
