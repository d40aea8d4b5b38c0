/*
 * Connects camera events to an ActionTask. startWork queues a start that runs once the camera
 * reports open; each preview bitmap is then converted to RGB and pushed to the running task, and
 * closing the camera or stopWork stops it. actionTask and taskRunning are guarded by lock, so
 * pushing a frame and starting or stopping a task never interleave. FrameScorer is initialised in
 * init and released in release, around the lifetime of the tasks.
 */
package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import app.action.ActionCallback;
import app.action.ActionTask;

import face.live.sdk.CameraListener;
import face.live.sdk.core.FrameScorer;
import face.live.sdk.util.BitmapUtil;

import com.jyface.so.Log;
import com.jyface.so.struct.BitmapInfo;

public class LivenessPreview implements CameraListener {

    private final String tag = "LP";
    /**
     * Non-null only while taskRunning is true.
     */
    private ActionTask actionTask;
    private boolean cameraOpened;
    private boolean taskRunning;
    // call back to businesses
    private ActionCallback actionCallback;
    private Handler handler = new Handler();
    private Object lock = new Object();
    /**
     * Set by startWork. It runs from onCameraOpened, or at once if the camera is already open, and
     * clears itself when the posted start runs.
     */
    private Runnable pendingWork;

    public LivenessPreview(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * start liveness detect task
     */
    private void startTask() {
        Log.d(tag, "startTask");
        synchronized (lock) {
            if (taskRunning) return;
            // A fresh ActionTask for every run, because ActionTask.startTask throws if it is
            // called twice.
            actionTask = new ActionTask(actionCallback);
            actionTask.startTask();
            taskRunning = true;
        }
    }


    /**
     * stop liveness detect task
     */
    private synchronized void stopTask() {
        Log.d(tag, "stopTask");
        synchronized (lock) {
            if (!taskRunning) return;
            // Sets the task's cancelled flag so its background threads return early, then drops
            // the reference so the next start builds a new task.
            actionTask.stopTask();
            actionTask = null;
            taskRunning = false;
        }
    }

    /*
     *  below are methods impl CameraListener, connect back from UI
     * */


    /**
     * camera opened, run pending work if any
     */
    @Override
    public void onCameraOpened() {
        Log.d(tag, "onCameraOpened");
        cameraOpened = true;
        // Runs a start that startWork queued before the camera was open.
        if (pendingWork != null)
            pendingWork.run();
    }

    /**
     * camera closed, stop the task
     */
    @Override
    public void onCameraClosed() {
        Log.d(tag, "onCameraClosed");
        stopTask();
        cameraOpened = false;
    }

    /**
     * init component
     */
    @Override
    public void init(Context activity) {
        Log.d(tag, "init");
        FrameScorer.getInstance().init();
    }

    /**
     * create cameraPreview
     */
    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
        return new TextureView(inflater.getContext());
    }

    /**
     * deliver frame to actionTask
     */
    @Override
    public void updatePreview(Bitmap previewImage) {
        Log.d(tag, "updatePreview");
        // Converting and pushing under the lock keeps stopTask from clearing actionTask mid-push.
        // pushFrame does FrameScorer and verifier work on this calling thread.
        synchronized (lock) {

            if (!taskRunning)
                return;

            byte[] rgb = BitmapUtil.toRgb(previewImage);
            int w = previewImage.getWidth();
            int h = previewImage.getHeight();

            BitmapInfo info = new BitmapInfo(rgb, w, h);
            actionTask.pushFrame(info);
        }

    }

    public void startWork() {
        Log.d(tag, "startWork");
        pendingWork = new Runnable() {
            @Override
            public void run() {
                // Posting to this Handler runs startTask on its thread. ActionTask's own Handler
                // is created in its constructor there, so step timeouts run on that thread too.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pendingWork = null;
                        startTask();
                    }
                });
            }
        };
        if (cameraOpened)
            pendingWork.run();
    }

    public void stopWork() {
        Log.d(tag, "stopWork");
        stopTask();
    }

    @Override
    public void release() {
        Log.d(tag, "release");
        FrameScorer.getInstance().release();
    }


    /*
     *  a default action callback
     *
     *
     * */

    public static abstract class DefaultActionCallback implements ActionCallback {
        /**
         * A threshold of 100 makes pushFrame advance only when a score reaches 100.
         */
        @Override
        public int getThreshold(int index) {
            return 100;
        }
    }

}
