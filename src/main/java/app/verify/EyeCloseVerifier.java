/*
 * Scores an eye-close action from how far the current frame's eye-close value differs from each
 * history frame. A score is given only when the face stays roughly frontal and steady. verify
 * first rejects a face turned 15 or more on any axis with -10603. It then requires the face box
 * size, center and angles to match the newest history frame, returning -1 if they do not;
 * otherwise it returns the largest difference, scaled down.
 */
package app.verify;

import android.graphics.Rect;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.jyface.so.Log;
import com.jyface.so.struct.FrameInfo;

import java.util.LinkedList;

import static java.lang.Math.abs;

public class EyeCloseVerifier extends ActionVerifier {

    //人脸大小变化阈值
    private final float sizeRatioThreshold = 0.3f;
    //简单模式位置变化阈值
    private final int easyLocationTolerance = 10;
    //困难模式位置变化阈值
    private final int hardLocationTolerance = 5;
    //人脸偏转角度阈值
    private final int towardTolerance = 15;

    public EyeCloseVerifier(ActionDifficult difficulty) {
        super(difficulty, 5);
    }

    /**
     * Trace: a difference of 4500 gives 4500/100f = 45.0, which rounds to 45, and integer division
     * by 10 gives 4; a difference of 10000 gives 10. An empty history returns 0. The log prints
     * the raw eye-close value, not the score.
     */
    private int computeEyeCloseScore(LinkedList<FrameInfo> infos, FrameInfo current) {
        int eyeClose = current.getEyeClose();
        int score = 0;
        int count = infos.size();
        for (int i = 0; i < count; i++) {

            int diff = abs(eyeClose - infos.get(i).getEyeClose());

            int sc = Math.round(diff/100f)/10;
            if (sc > score){
                score = sc;
            }
        }
        Log.d("EyeClose", "当前帧分数：" + eyeClose);
        return score;
    }

    private boolean checkFrame(ActionDifficult difficult, LinkedList<FrameInfo> infos, FrameInfo current) {

        // getLast throws NoSuchElementException on an empty LinkedList, so the history must hold
        // at least one frame. The checks short-circuit in this order: size, then location, then
        // angle change.
        Rect last = infos.getLast().getFaceRect();
        Rect curr = current.getFaceRect();

        return checkSize(last, curr) &&
                checkLocation(difficult, last, curr) &&
                checkTowardChange(infos.getLast(), current);
    }

    private int getLocationTolerance(ActionDifficult difficult) {
        // Only HARD and EASY have a tolerance. Any other difficulty gets 0, and since abs(...) < 0
        // is never true, checkLocation then fails every frame.
        switch (difficult) {
            case HARD:
                return hardLocationTolerance;
            case EASY:
                return easyLocationTolerance;
        }
        return 0;
    }

    private float getSizeRatioThreshold() {
        return sizeRatioThreshold;
    }

    private int getAngleThreshold() {
        return towardTolerance;
    }

    private boolean checkLocation(ActionDifficult difficult, Rect last, Rect curr) {
        int threshold = getLocationTolerance(difficult);

        // Face box centers use integer halves. For example, left 100 with width 80 gives 140, and
        // left 106 with width 80 gives 146, so dx is -6. That fails HARD's tolerance of 5 and
        // passes EASY's 10, and dy must also pass.
        int dx = last.left + last.width() / 2 - (curr.left + curr.width() / 2);
        int dy = last.top + last.height() / 2 - (curr.top + curr.height() / 2);

        if (abs(dx) < threshold && abs(dy) < threshold) {
            return true;
        } else {
            Log.d("EyeClose", "locationCompare fail: " +
                    "中心X偏移" + abs(dx) + " | 中心Y偏移" + abs(dy));
            return false;
        }
    }

    private boolean checkSize(Rect last, Rect curr) {

        // A zero current area is rejected first, so the float division below never divides by
        // zero.
        if (curr.width() == 0 || curr.height() == 0) {
            Log.d("EyeClose", "sizeCompare fail: width or height 为0");
            return false;
        }

        // The ratio is the last area over the current area. For example, 100x100 over 90x90 gives
        // about 1.235, a change of 0.235, which passes; 80x80 gives 1.5625, which fails the 0.3
        // limit.
        float sizeRatio = last.width() * last.height() * 1f / (curr.width() * curr.height());
        float sizeDiff = abs(1 - sizeRatio);
        if (sizeDiff > getSizeRatioThreshold()) {
            Log.d("EyeClose", "sizeCompare fail: size变化=" + sizeDiff);
            return false;
        } else {
            return true;
        }
    }

    private boolean checkToward(FrameInfo info) {
        int angleThreshold = getAngleThreshold();

        // Each angle's magnitude must be below 15.
        if (abs(info.getYaw()) < angleThreshold && abs(info.getPitch()) < angleThreshold && abs(info.getRoll()) < angleThreshold) {
            return true;
        } else {
            Log.d("EyeClose", "toward fail: " +
                    "水平倾斜" + info.getYaw() + " | " +
                    "垂直倾斜" + info.getPitch() + " | " +
                    "倾斜倾斜" + info.getRoll());
            return false;
        }
    }

    /**
     * Compares each angle with the newest history frame; every per-axis change must stay below 15.
     */
    private boolean checkTowardChange(FrameInfo last, FrameInfo cur) {
        int angleThreshold = getAngleThreshold();
        if (abs(last.getYaw() - cur.getYaw()) < angleThreshold &&
                abs(last.getPitch() - cur.getPitch()) < angleThreshold &&
                abs(last.getRoll() - cur.getRoll()) < angleThreshold) {
            return true;
        } else {
            Log.d("EyeClose", "towardCompare fail: " +
                    "水平变化" + abs(last.getYaw() - cur.getYaw()) + " | " +
                    "垂直变化" + abs(last.getPitch() - cur.getPitch()) + " | " +
                    "倾斜变化" + abs(last.getRoll() - cur.getRoll()));
            return false;
        }
    }

    @Override
    public boolean isFrameValid(FrameInfo frame) {
        // Besides the base checks, a frame only counts as valid when its eye-close value is
        // exactly 0.
        return super.isFrameValid(frame) && frame.getEyeClose() == 0;
    }

    @Override
    public int verify(ActionDifficult difficult, LinkedList<FrameInfo> infos, FrameInfo current) {
        // The absolute-angle check comes first, so a turned face returns -10603 before any history
        // comparison.
        if (!checkToward(current))
            return -10603;
        return checkFrame(difficult, infos, current) ? computeEyeCloseScore(infos, current) : -1;
    }
}
