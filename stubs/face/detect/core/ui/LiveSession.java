// Stand-in for the face liveness SDK's camera session: there is no camera device here, so the preview stays blank and blank frames are handed to the listener.
package face.detect.core.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import face.detect.core.RenderMode;
import face.live.sdk.CameraListener;

/**
 * Fragment that runs the camera for a {@link CameraListener}: init and createView when the view is
 * made, opened/closed with resume/pause, release on destroy. While open it hands the listener a
 * blank frame every {@link #FRAME_INTERVAL_MS} ms, as a camera seeing nothing would.
 */
public class LiveSession extends Fragment {

    static final long FRAME_INTERVAL_MS = 500;
    private static final int FRAME_WIDTH = 240;
    private static final int FRAME_HEIGHT = 320;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraListener listener;
    private RenderMode mode = RenderMode.FONT;
    private Bitmap blankFrame;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            listener.updatePreview(blankFrame);
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public static LiveSession create(CameraListener listener) {
        LiveSession session = new LiveSession();
        session.listener = listener;
        return session;
    }

    public void setMode(RenderMode mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listener.init(getContext());
        return listener.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blankFrame == null) {
            blankFrame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        }
        listener.onCameraOpened();
        handler.postDelayed(frameTask, FRAME_INTERVAL_MS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(frameTask);
        listener.onCameraClosed();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        listener.release();
        super.onDestroy();
    }
}
