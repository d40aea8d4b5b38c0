/*
 * Runs a series of liveness actions one after another. For each index it asks the callback for the
 * type, difficulty, timeout and threshold, builds a matching verifier, and scores every pushed
 * frame until the score reaches the threshold. Frames enter through pushFrame, go first to
 * FrameScorer.pushData and then to the verifier. Passing an action advances currentIndex, then
 * either prepares the next action on a new thread or, after the last one, encodes the kept frames
 * and hands the picture data to the callback. The flags started, verifying, needsReset and
 * cancelled gate that flow, and a Handler-posted timeout ends a step that runs too long.
 */
package app.action;

import android.os.Handler;

import app.verify.ActionVerifier;
import app.verify.CompositeVerifier;
import app.verify.EyeCloseVerifier;
import app.verify.HeadNodVerifier;
import app.verify.HeadShakeVerifier;
import app.verify.MouthOpenVerifier;

import face.live.sdk.core.FrameScorer;
import face.live.sdk.core.error.ActionError;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.dalvavex.sdk.live.enums.ActionType;
import com.jyface.so.JYJpgUtil;
import com.jyface.so.JYManager;
import com.jyface.so.Log;
import com.jyface.so.struct.BitmapInfo;
import com.jyface.so.struct.BufParam;
import com.jyface.so.struct.jyDataParam;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class ActionTask {

    private final String tag ="LP_ActionTask";
    /**
     * Kept frames for the final picture data. recordFrame holds this list to at most two entries:
     * the first bitmap of the first passed action and the last bitmap of the most recently passed
     * one.
     */
    private final ArrayList<BitmapInfo> frames;
    private ActionCallback callback;
    private int currentIndex = 0;
    private boolean started = false;
    /**
     * Set only by stopTask once the task has started. Every background thread and callback step
     * checks it again and returns early, so work already in flight ends quietly.
     */
    private boolean cancelled;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this task, so
     * timeoutTask runs on that thread.
     */
    private Handler handler = new Handler();
    private ActionType currentType;
    private ActionDifficult difficulty;
    /**
     * Retries left for the current action: Integer.MAX_VALUE on EASY and 2 otherwise. It is
     * decremented only on the -5004 path of handleRetryError.
     */
    private int remainingRetries;
    /**
     * Created by startTask with zero permits and fair ordering, and passed to the callbacks.
     * stopTask releases one permit.
     */
    private Semaphore semaphore;
    private ActionVerifier verifier;
    /**
     * Set after any scored frame and after any non -5004 error. A -5004 code costs a retry only
     * while this is set, so repeated -5004 codes with no progress between them count once.
     */
    private boolean needsReset = false;
    /**
     * True from the end of startAction until the threshold is met. Frames pushed while it is false
     * are dropped.
     */
    private boolean verifying = false;


    /**
     * Bitwise OR of all four action values. Below EASY it is passed to pushData so that
     * FrameScorer checks every action kind, not just the expected one.
     */
    private int allTypes = ActionType.EYE.getValue()
            | ActionType.NOD.getValue()
            | ActionType.SHAKE.getValue()
            | ActionType.MOUTH.getValue();

    /**
     * The buffer size only sets the list's initial capacity; it does not limit the list.
     * FrameScorer is prepared once per task.
     */
    public ActionTask(ActionCallback actionCallback) {
        this.callback = actionCallback;
        //collect pic data for verifying
        frames = new ArrayList<>(actionCallback.getBufferSize());
        FrameScorer.getInstance().prepare();
    }

    private void recordFrame(int index, int score) {

        if (cancelled)
            return;

        // Clamps the score to 0..100 before reporting it; for example 130 becomes 100 and -3
        // becomes 0.
        int s = Math.max(0, Math.min(100, score));
        callback.onActionScore(index, s, semaphore);

        // Trace: the first call finds the list empty, adds the verifier's first bitmap, sees size
        // 1 and appends its last bitmap, giving size 2. Later calls see size 2 and only replace
        // entry 1.
        if (!verifier.getBitmaps().isEmpty()) {
            if (frames.isEmpty())
                frames.add(verifier.getBitmaps().get(0));
            if (frames.size() == 2)
                frames.set(1, verifier.getBitmaps().get(verifier.getBitmaps().size() - 1));
            else
                frames.add(verifier.getBitmaps().get(verifier.getBitmaps().size() - 1));
        }

    }

    private void reportProgress(int index, int progress) {
        if (cancelled)
            return;

        callback.onProgress(index, Math.max(0, Math.min(100, progress)));
    }

    /**
     * Cancels the step timeout, then encodes and scores on a background thread. JYManager's photo
     * list is cleared first so it holds only this run's buffers.
     */
    private void completeAllActions() {
        Log.d(tag, "allActionComplete " + currentIndex);
        handler.removeCallbacks(timeoutTask);

        new Thread() {
            @Override
            public void run() {
                if (cancelled)
                    return;

                JYManager.getInstance().getPhotos().clear();
                if (!frames.isEmpty()) {
                    for (BitmapInfo frame : frames) {

                        BufParam bufParam = new BufParam();
                        // Each kept frame's RGB data and size go to JYJpgUtil.getJpgBuf. The
                        // resulting buffer is added to JYManager's photos, and the same frame is
                        // also fed to FrameScorer before getPicData is called.
                        JYJpgUtil.getJpgBuf(
                                frame.getRgb(),
                                frame.getWidth(),
                                frame.getHeight(),
                                100,
                                0,
                                bufParam);
                        JYManager.getInstance().getPhotos().add(bufParam.DataBuf);

                        FrameScorer.getInstance().addFrame(frame);
                    }
                }

                jyDataParam param = new jyDataParam();
                int code = FrameScorer.getInstance().getPicData(param);
                // Checked again because stopTask may have run on another thread while getPicData
                // worked.
                if (cancelled)
                    return;

                // A nonzero code ends the task through onTaskError. Zero delivers the picture data
                // first and only then stops the task.
                if (code != 0) {
                    stopWithError(currentIndex, "getPicData", code);
                } else {
                    callback.onPicData(param.DataBuf);
                    stopTask();
                }
            }
        }.start();
    }

    /**
     * handle recoverable verify errors
     */
    private void handleRetryError(int code) {
        // Trace on a non-EASY action with needsReset set: the first counted -5004 drops
        // remainingRetries from 2 to 1 and continues. After another scored frame sets needsReset
        // again, the next -5004 drops it to 0 and stops the task with "wrong action". Any other
        // code only arms needsReset.
        switch (code) {
            case -5004:
                if (!needsReset)
                    return;
                int left = --remainingRetries;
                needsReset = false;
                if (left <= 0)
                    stopWithError(currentIndex, "wrong action", code);
                break;
            default:
                this.needsReset = true;
                break;
        }
    }

    private ActionVerifier createVerifier() {
        ActionVerifier verifier;
        // HARD difficulty with composite support wraps the expected type in a CompositeVerifier.
        // Otherwise a single verifier is built for the type. Any other type yields null, which
        // startAction turns into error 10001.
        if (this.difficulty == ActionDifficult.HARD && callback.supportsComposite()) {
            return new CompositeVerifier(this.difficulty, this.currentType);
        } else {
            switch (this.currentType) {
                case EYE:
                    verifier = new EyeCloseVerifier(this.difficulty);
                    break;
                case SHAKE:
                    verifier = new HeadShakeVerifier(this.difficulty);
                    break;
                case NOD:
                    verifier = new HeadNodVerifier(this.difficulty);
                    break;
                case MOUTH:
                    verifier = new MouthOpenVerifier(this.difficulty);
                    break;
                default:
                    verifier = null;
                    break;
            }
            return verifier;
        }
    }

    /**
     * Also clears any pending timeout, so every step change cancels the previous step's timer.
     * With a count of 3, indexes 0, 1 and 2 run.
     */
    private boolean hasNextAction() {
        Log.d(tag, "hasNextAction");

        handler.removeCallbacks(timeoutTask);
        if (cancelled) return false;

        return callback.getCount() > currentIndex;
    }

    private final Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            if (cancelled)
                return;

            // Runs on the Handler's thread once an action exceeds its timeout, and ends the task
            // with code 10000.
            stopWithError(currentIndex, "Step Timeout", 10000);
        }
    };

    private boolean isRetryableError(int code) {
        // These codes are reported through onActionError and counted by handleRetryError instead
        // of ending the task.
        return code == -10600 || code == -10601 || code == -10603 || code == -5004;
    }

    private void readyToAction() {
       Log.d(tag, "readyToAction");
        // A new thread keeps a callback that waits on the semaphore from stalling the caller.
        // startAction then runs on this same thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (cancelled)
                    return;
                callback.onReadyAction(currentIndex, semaphore);
                startAction();
            }
        }.start();
    }

    private void startAction() {
        Log.d(tag, "startAction " + currentIndex);
        if (cancelled)
            return;

        this.currentType = callback.getActionType(currentIndex);
        this.difficulty = callback.getDifficulty(currentIndex);
        // Each action starts with a fresh retry budget, so retries used up on an earlier action do
        // not carry over.
        this.remainingRetries = this.difficulty == ActionDifficult.EASY ? Integer.MAX_VALUE : 2;

        // Given in seconds and converted below; for example 8 becomes 8000 ms. Zero or a negative
        // value means no timeout is posted.
        long duration = callback.getActionTimeout(currentIndex);

        verifier = createVerifier();

        if (verifier == null) {
            stopWithError(currentIndex, "verify", 10001);
            return;
        }

        if (duration > 0)
            handler.postDelayed(timeoutTask, duration * 1000L);

        // Set last, so pushFrame only reaches the verifier after it exists and the timer is armed.
        verifying = true;

    }

    /**
     * The tag parameter shadows the log tag field and becomes the ActionError's tag. onTaskError
     * runs on its own thread, while stopTask runs right away on the caller's thread, so cancelled
     * is already set when the callback fires.
     */
    private void stopWithError(final int index, final String tag, final int code) {
        Log.d("LP_ActionTask", "stopError: code=" + code);
        handler.removeCallbacks(timeoutTask);
        new Thread() {
            @Override
            public void run() {
                callback.onTaskError(index, new ActionError(tag, code));
            }
        }.start();

        stopTask();
    }


    public void pushFrame(BitmapInfo data) {
        if (cancelled)
            return;

        if (!started)
            return;

        // drop frame
        if (!verifying)
            return;

        Log.d(tag, "pushData start");
        // On EASY only the expected action's value is passed as the mask; otherwise allTypes is
        // used.
        int code = FrameScorer.getInstance().pushData(this.difficulty == ActionDifficult.EASY ? currentType.getValue() : allTypes, data);
        Log.d(tag, "pushData end");

        if (cancelled)
            return;

        // Every negative code, not just the retryable ones, clears the verifier's history and goes
        // through handleRetryError. The frame never reaches verifier.check.
        if (code < 0) {
            verifier.clearHistory();
            callback.onActionError(currentIndex, code, this.semaphore);
            handleRetryError(code);
            return;
        }

        // The result is read as follows: zero or more is progress, -1 resets progress to 0, -10618
        // means a wrong action, and any other negative is either retryable or ends the task.
        int score = verifier.check(data);
        if (cancelled)
            return;

        if (score >= 0) {
            needsReset = true;
            reportProgress(currentIndex, score);
            if (cancelled)
                return;

            // For example, with a threshold of 100 a score of 90 only updates progress, while 100
            // passes the action.
            if (!(callback.getThreshold(currentIndex) <= score)) {
                return;
            }

            // Cleared before recording, so no further frame is scored for this index until
            // startAction of the next one sets it again.
            verifying = false;

            recordFrame(currentIndex, score);
            if (cancelled)
                return;
            // The index advances before hasNextAction. With a count of 2, passing index 1 makes it
            // 2, hasNextAction is false, and completeAllActions runs.
            currentIndex++;
            if (hasNextAction()) {
                readyToAction();
            } else {
                completeAllActions();
            }
            return;
        }

        if (score == -1) {
            reportProgress(currentIndex, 0);
            return;
        }

        // another action was detected instead of the expected one
        if (score == -10618) {
            // With composite support a wrong action ends the task with code 10002. Otherwise the
            // negative score is passed to reportProgress, which clamps it to 0.
            if (callback.supportsComposite()) {
                stopWithError(currentIndex, "wrong action", 10002);
            } else {
                needsReset = true;
                reportProgress(currentIndex, score);
            }
            return;
        }

        if (isRetryableError(score)) {
            callback.onActionError(currentIndex, score, semaphore);
            handleRetryError(score);
        } else
            stopWithError(currentIndex, "pushData", score);

    }

    public void startTask() {
        Log.d(tag, "startTask");
        // A second call throws, so each run needs a new ActionTask.
        if (started)
            throw new RuntimeException("任务已经开始");
        started = true;
        currentIndex = 0;
        semaphore = new Semaphore(0, true);

        // With a count of 0, nothing is started and the task stays idle until stopTask.
        if (hasNextAction())
            readyToAction();
    }

    public void stopTask() {
        Log.d(tag, "stopTask");
        // Releases one permit so that a callback waiting on the semaphore can continue. cancelled
        // is set only once the task has started.
        semaphore.release();
        handler.removeCallbacks(timeoutTask);
        if (started)
            cancelled = true;
    }
}
