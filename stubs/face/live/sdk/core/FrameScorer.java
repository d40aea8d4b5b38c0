// Stand-in for the face liveness engine: there is no face engine here, so every frame is reported as "no face"; the result picture is the JPEG of the first kept frame.
package face.live.sdk.core;

import com.jyface.so.JYJpgUtil;
import com.jyface.so.struct.BitmapInfo;
import com.jyface.so.struct.BufParam;
import com.jyface.so.struct.FrameInfo;
import com.jyface.so.struct.jyDataParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Scores frames for the liveness actions and packs the result picture.
 */
public class FrameScorer {

    /** No face was found in the frame. */
    public static final int NO_FACE = -5003;

    private static final FrameScorer instance = new FrameScorer();

    private final List<BitmapInfo> frames = new ArrayList<>();

    public static FrameScorer getInstance() {
        return instance;
    }

    /** Loads the engine; nothing to load here. */
    public void init() {
    }

    /** Frees the engine and the kept frames. */
    public synchronized void release() {
        frames.clear();
    }

    /** Starts a new run: forgets the frames of the last one. */
    public synchronized void prepare() {
        frames.clear();
    }

    /** Keeps a frame for the result picture. */
    public synchronized void addFrame(BitmapInfo frame) {
        frames.add(frame);
    }

    /**
     * Detects the face of a frame for the given action type bits. Returns 0 for a usable face or a
     * negative code; without an engine this is always {@link #NO_FACE}.
     */
    public int pushData(int actionTypes, BitmapInfo frame) {
        return NO_FACE;
    }

    /**
     * Fills frameInfo with the features of the last pushed frame. Returns {@link #NO_FACE} as no
     * face is ever found here, leaving frameInfo as it was.
     */
    public int score(FrameInfo frameInfo) {
        return NO_FACE;
    }

    /**
     * Puts the JPEG of the first kept frame into param.DataBuf and returns 0, or returns
     * {@link #NO_FACE} when no frame was kept.
     */
    public synchronized int getPicData(jyDataParam param) {
        if (frames.isEmpty()) {
            return NO_FACE;
        }
        BitmapInfo frame = frames.get(0);
        BufParam buf = new BufParam();
        int code = JYJpgUtil.getJpgBuf(frame.getRgb(), frame.getWidth(), frame.getHeight(), 100, 0, buf);
        if (code != 0) {
            return code;
        }
        param.DataBuf = buf.DataBuf;
        return 0;
    }
}
