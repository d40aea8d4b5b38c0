/*
 * Scores a nod by how far the current frame's head-up and head-down values differ from those of
 * each history frame. This happens only while yaw and roll stay under 15 and the face box stays
 * steady. Pitch is not limited here, unlike the eye-close check. On EASY the up-minus-down
 * difference is compared, so either direction counts; otherwise only head-down is compared. A
 * frame that fails the absolute-angle check returns -10603, one that fails the size, location or
 * angle-change checks returns -1, and any other frame returns the largest scaled difference.
 */
package app.verify;

import android.graphics.Rect;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.jyface.so.Log;
import com.jyface.so.struct.FrameInfo;

import java.util.LinkedList;

import static java.lang.Math.abs;

/**
 * 点头检测
 */
public class HeadNodVerifier extends ActionVerifier {

    private final float sizeRatioThreshold = 0.3f;
    //点头位置变化阈值
    private final int locationTolerance = 20;
    //困难模式位置变化阈值
    private final int headDownTolerance = 10;

    /**
     * Used both for the absolute yaw and roll of one frame and for their change since the newest
     * history frame.
     */
    private final int angleThreshold = 15;

    /**
     * Together with the later division by 10, this makes a raw difference of 1000 worth 1 point.
     */
    private final float scoreDivisor = 100f;

    public HeadNodVerifier(ActionDifficult difficulty) {
        super(difficulty, 5);
    }

    /**
     * Returns 10 on HARD and 20 on EASY. Any other difficulty gets 0, and checkLocation then fails
     * every frame.
     */
    private int getLocationTolerance(ActionDifficult difficult) {
        switch (difficult) {
            case HARD:
                return headDownTolerance;
            case EASY:
                return locationTolerance;
        }
        return 0;
    }

    private int computeScore(ActionDifficult difficult, LinkedList<FrameInfo> infos, FrameInfo current) {
        int score = 0;
        int n = infos.size();
//        简单模式，不区分动作方向
        if (difficult == ActionDifficult.EASY) {
            // Trace on EASY: the current frame has up 0 and down 30000, so diff1 is -30000. A
            // history frame with up 0 and down 0 gives diff2 of 0, and 30000/100 = 300 divided by
            // 10 gives 30.
            int diff1 = current.getHeadUp() - current.getHeadDown();
            for (int i = 0; i < n; i++) {
                int diff2 = infos.get(i).getHeadUp() - infos.get(i).getHeadDown();
                int sc = Math.round(abs(diff1 - diff2) / scoreDivisor)/10;
                if (sc > score)
                    score = sc;
            }
        }else{
            // Trace off EASY: a current head-down of 70000 against a history value of 5000 gives
            // 65000/100 = 650, and dividing by 10 gives 65. Head-up is ignored here.
            int diff1 = current.getHeadDown();
            for (int i = 0; i < n; i++) {
                int diff2 = infos.get(i).getHeadDown();
                int sc = Math.round(abs(diff1 - diff2) / scoreDivisor)/10;
                if (sc > score)
                    score = sc;
            }
        }
        Log.d("HeadNod", "当前帧分数：" + score);
        return score;
    }


    private float getSizeRatioThreshold() {
        return sizeRatioThreshold;
    }

    private int getAngleThreshold() {
        return angleThreshold;
    }

    private boolean checkLocation(ActionDifficult difficult, Rect last, Rect curr) {
        int threshold = getLocationTolerance(difficult);

        int dx = last.left + last.width() / 2 - (curr.left + curr.width() / 2);
        int dy = last.top + last.height() / 2 - (curr.top + curr.height() / 2);

        // Vertical movement is allowed twice the horizontal tolerance. On HARD, dx must be below
        // 10 and dy below 20; on EASY, below 20 and 40.
        if (abs(dx) < threshold && abs(dy) < threshold * 2) {
            return true;
        } else {
            Log.d("HeadNod", "locationCompare fail: 中心X偏移" + abs(dx) + " | 中心Y偏移" + abs(dy));
            return false;
        }
    }

    private boolean checkSize(Rect last, Rect curr) {
        if (curr.width() == 0 || curr.height() == 0) {
            Log.d("HeadNod", "sizeCompare fail: width or height 为0");
            return false;
        }

        // Same area-ratio rule as the eye-close check. For example, 100x100 over 80x80 gives
        // 1.5625, whose change of 0.5625 exceeds 0.3 and fails.
        float sizeRatio = last.width() * last.height() * 1f / (curr.width() * curr.height());
        float sizeDiff = abs(1 - sizeRatio);
        if (sizeDiff > getSizeRatioThreshold()) {
            Log.d("HeadNod", "sizeCompare fail: size变化=" + sizeDiff);
            return false;
        } else {
            return true;
        }
    }

    private boolean checkToward(FrameInfo info) {
        int angleThreshold = getAngleThreshold();

        // Only yaw and roll are limited; pitch is free.
        if (abs(info.getYaw()) < angleThreshold
                && abs(info.getRoll()) < angleThreshold) {
            return true;
        } else {
            Log.d("HeadNod", "toward fail: " +
                    "水平倾斜" + info.getYaw() + " |  " +
                    "倾斜倾斜" + info.getRoll());
            return false;
        }
    }

    private boolean checkTowardChange(FrameInfo last, FrameInfo cur) {
        int angleThreshold = getAngleThreshold();
        if (abs(last.getYaw() - cur.getYaw()) < angleThreshold
                && abs(last.getRoll() - cur.getRoll()) < angleThreshold) {
            return true;
        } else {
            Log.d("HeadNod", "towardCompare fail: " +
                    "水平变化" + abs(last.getYaw() - cur.getYaw()) + " | " +
                    "倾斜变化" + abs(last.getRoll() - cur.getRoll()));
            return false;
        }
    }

    @Override
    public int threshold() {
        return 99000;
    }

    @Override
    public boolean isFrameValid(FrameInfo frame) {
        // Besides the base checks, a frame is valid only when both head-up and head-down are
        // exactly 0.
        return super.isFrameValid(frame) && frame.getHeadUp() == 0 && frame.getHeadDown() == 0;
    }

    @Override
    public int verify(ActionDifficult difficult, LinkedList<FrameInfo> infos, FrameInfo current) {
        Log.d("Verify","HeadNod featureVerify start");
        if (!checkToward(current))
            return -10603;
        // getLast needs a non-empty history, since an empty LinkedList throws
        // NoSuchElementException.
        Rect last = infos.getLast().getFaceRect();
        Rect curr = current.getFaceRect();



        // Short-circuits in the order size, then location, then angle change. Any failure returns
        // -1, which ActionTask reports as progress 0.
        if (checkSize(last, curr) && checkLocation(difficult, last, curr) && checkTowardChange(infos.getLast(), current)) {
            return computeScore(difficult, infos, current);
        } else {
            Log.d("HeadNod", "当前帧分数清空");
            return -1;
        }
    }
}
