/*
 * Detects an open mouth by comparing the current frame's mouth value with each of up to five
 * stored frames. The head must face forward, with yaw and roll under 15 degrees and pitch under
 * 30. The face must also keep its size, centre and angles close to the newest history frame before
 * any score is given. A failed forward pose gives -10603, which makes the base class clear the
 * history. Any other mismatch gives -1, and a match gives the largest mouth difference. A frame is
 * counted as valid for screenshots only when its mouth value is 0 and its angles pass the base
 * limits.
 */
package app.verify;

import android.graphics.Rect;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.jyface.so.Log;
import com.jyface.so.struct.FrameInfo;

import java.util.LinkedList;

/**
 * 张嘴动作类
 */
public class MouthOpenVerifier extends ActionVerifier {

    public final float sizeTolerance = 0.3f;
    public final int centerTolerance = 15;
    public final int maxMouthScore = 10;
    public final int anglePitchLimit = 15;

    public MouthOpenVerifier(ActionDifficult difficult) {
        super(difficult, 5);
    }

    //根据难度配置中心容差
    private int centerToleranceFor(ActionDifficult difficult) {
        // Ordinal 1 uses maxMouthScore's value (10) as the pixel tolerance; other ordinals beyond
        // 0 and 1 give 0, so locationMatches can never pass.
        switch (difficult.ordinal()) {
            case 0:
                return centerTolerance;
            case 1:
                return maxMouthScore;
            default:
                return 0;
        }
    }

    private int mouthOpenScore(LinkedList<FrameInfo> frameHistory, FrameInfo currentFrame) {
        int maxScore = 0;
        int currMouth = currentFrame.getMouth();
        int historySize = frameHistory.size();
        final float scoreFactor = 100.0f;
        for (int i = 0; i < historySize; i++) {
            int histMouth = frameHistory.get(i).getMouth();
            // 四舍五入到最近整数后除以10
            int score = Math.round(Math.abs(currMouth - histMouth) / scoreFactor) / 10;
            if (score > maxScore) maxScore = score;
        }
        Log.d("MouthOpen", "当前帧分数：" + maxScore);
        return maxScore;
    }

    private float sizeTolerance() {
        return sizeTolerance;
    }

    private int angleTolerance() {
        return 15;
    }

    private boolean locationMatches(ActionDifficult difficult, Rect prevFace, Rect currFace) {
        int offset = centerToleranceFor(difficult);
        //基于人脸框中心位置的差距是否小于设在范围内, 如果小于则位置满足要求
        if ((Math.abs(prevFace.left + prevFace.width() / 2 - (currFace.left + currFace.width() / 2))
                < offset)
                && (Math.abs(prevFace.top + prevFace.height() / 2 - (currFace.top + currFace
                .height() / 2))
                < offset)) {
            return true;
        }
        Log.d("MouthOpen", "locationCompare fail: " + "中心X偏移" + (Math.abs(prevFace.left
                + prevFace.width() / 2 - (currFace.left + currFace.width() / 2))) + " | 中心Y偏移" + (Math
                .abs(prevFace.top + prevFace.height() / 2 - (currFace.top + currFace.height() / 2))));
        return false;
    }

    private boolean sizeMatches(Rect prevFace, Rect currFace) {
        if (currFace.width() == 0 || currFace.height() == 0) {
            Log.d("MouthOpen", "sizeCompare fail: width or height 为0");
            return false;
        }
        // Same area-ratio test as head shake: |1 - prevArea/currArea| above 0.3 fails.
        float difference = Math.abs(1 - (prevFace.width() * prevFace.height() * 1f) / (currFace
                .width() * currFace.height()));
        if (difference > sizeTolerance()) {
            Log.d("MouthOpen", "sizeCompare fail: size变化=" + (Math.abs(1 - (prevFace
                    .width() * prevFace.height() * 1f) / (currFace.width() * currFace.height())))
                    * 1f);
            return false;
        }
        return true;
    }

    //判断当前动作是否面朝前方
    private boolean isFacingFront(FrameInfo currFrame) {
        final int maxAngle = angleTolerance();
        // Pitch is allowed twice the limit (under 30) while yaw and roll must stay under 15.
        if (Math.abs(currFrame.getYaw()) < maxAngle && Math.abs(currFrame.getPitch()) < maxAngle * 2
                && Math.abs(currFrame.getRoll()) < maxAngle) {
            return true;
        }
        Log.d("MouthOpen", "toward fail: 水平倾斜" + currFrame.getYaw() + " | " + "垂直倾斜" + currFrame
                .getPitch() + " | " + "倾斜倾斜" + currFrame.getRoll());
        return false;
    }

    //判断当前动作和历史动作是否相似
    private boolean poseSimilar(FrameInfo prevFrame, FrameInfo currFrame) {
        final int maxAngle = angleTolerance();
        // Angle changes against the newest history frame use the same limits as isFacingFront,
        // with pitch again doubled.
        if (Math.abs(prevFrame.getYaw() - currFrame.getYaw()) < maxAngle
                && Math.abs(prevFrame.getPitch() - currFrame.getPitch()) < maxAngle * 2
                && Math.abs(prevFrame.getRoll() - currFrame.getRoll()) < maxAngle) {
            return true;
        }
        Log.d("MouthOpen", "towardCompare fail: 水平变化" + Math.abs(prevFrame.getYaw() - currFrame
                .getYaw()) + " | " + "垂直变化" + Math.abs(prevFrame.getPitch() - currFrame.getPitch())
                + " | " + "倾斜变化" + Math.abs(prevFrame.getRoll() - currFrame.getRoll()));
        return false;
    }

    @Override
    public int verify(ActionDifficult difficult, LinkedList<FrameInfo> frameHistory, FrameInfo currentFrame) {
        Log.d("Verify", "MouthOpen featureVerify start");
        //1.检查当前动作是否满足最低要求
        if (!isFacingFront(currentFrame)) {
            Log.d("Verify", "MouthOpen featureVerify toward fail");
            // Below -1, so the base class discards the history rather than storing this frame.
            return -10603;
        }
        Rect prevFace = frameHistory.getLast().getFaceRect();
        Rect currFace = currentFrame.getFaceRect();
        //2.检查当前动作的人脸大小，位置和历史动作是否匹配
        //简单来说就是头部正视正面不要斜视张嘴
        if (sizeMatches(prevFace, currFace)
                && locationMatches(difficult, prevFace, currFace)
                && poseSimilar(frameHistory.getLast(), currentFrame)) {
            //3.计算张嘴幅度差距的最大分数
            return mouthOpenScore(frameHistory, currentFrame);
        }
        return -1;
    }

    //检查当前帧是否有效
    @Override
    public boolean isFrameValid(FrameInfo frame) {
        // Adds a mouth value of exactly 0 to the base angle check, so recordBitmap only replaces
        // screenshots with such frames once two are stored.
        return super.isFrameValid(frame) && frame.getMouth() == 0;
    }
}
