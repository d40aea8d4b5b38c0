/*
 * Detects a head shake by comparing how far the head turns left versus right in the current frame
 * against each of up to five stored frames. Before scoring, the current pitch and roll must stay
 * under 15 degrees. The face must also keep roughly the size, centre and pitch/roll of the newest
 * history frame. A failed pose gives -10603, which makes the base class clear the history. Any
 * other mismatch gives -1, and a match returns the largest turn difference, scaled down by
 * difficulty. The threshold is fixed at 99000 whatever the difficulty, and a frame is counted as
 * valid for screenshots only when both head-turn values are 0.
 */
package app.verify;

import android.graphics.Rect;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.jyface.so.Log;
import com.jyface.so.struct.FrameInfo;

import java.util.LinkedList;

/*
 *摇头动作：评估中心、大小、DT均分以及俯仰偏转角是否在合适范围内
 */
public class HeadShakeVerifier extends ActionVerifier {

    public final float sizeTolerance = 0.3f;   //人脸大小变化允许范围
    public final int easyCenterOffset = 20;    //允许偏离范围
    public final int mediumCenterOffset = 10;  //允许偏离范围
    public final int angleTolerance = 15;      //角度允许范围
    /**
     * Divisors for the head-turn difference; the larger one for non-EASY difficulty needs a wider
     * turn to reach the same score.
     */
    public final float easyHeadScale = 120.0f;
    public final float hardHeadScale = 150.0f;

    public HeadShakeVerifier(ActionDifficult difficulty) {
        super(difficulty, 5);
    }

    /**
     * 获取难度系数
     * @param difficulty 难度 枚举
     * @return 头部偏移的缩放系数
     */
    private float headScale(ActionDifficult difficulty) {
        if (difficulty == ActionDifficult.EASY) {
            return easyHeadScale;
        }
        return hardHeadScale;
    }

    //人脸中心检测范围
    private int centerTolerance(ActionDifficult difficulty) {
        // Any ordinal besides 0 and 1 gives 0, which makes locationMatches always fail, since an
        // absolute value is never below 0.
        switch (difficulty.ordinal()) {
            case 0:
                return easyCenterOffset;
            case 1:
                return mediumCenterOffset;
            default:
                return 0;
        }
    }

    //计算当前帧和历史帧头部偏移差值的最大分数
    private int headShakeScore(ActionDifficult difficult,
            LinkedList<FrameInfo> frameHistory, FrameInfo currentFrame) {
        //1)计算当前帧的头部左右偏移差值
        int headTowardCurr = currentFrame.getHeadLeft() - currentFrame.getHeadRight();
        int maxScore = 0;
        int histSize = frameHistory.size();
        float scale = headScale(difficult);
        for (int i = 0; i < histSize; i++) {
            //a)计算历史帧的头部左右偏移差值
            int histToward = frameHistory.get(i).getHeadLeft() - frameHistory.get(i).getHeadRight();
            //b)计算当前帧和历史帧的头部差值
            int diff = Math.abs(headTowardCurr - histToward);
            //c)计算当前帧和历史帧的头部差值的最大分数
            int score = Math.round(diff / scale) / 10;
            if (score > maxScore) maxScore = score;
        }
        Log.d("HeadShake", "当前帧分数：" + maxScore);
        return maxScore;
    }

    private float sizeTolerance() {
        return sizeTolerance;
    }

    private int angleTolerance() {
        return angleTolerance;
    }

    private boolean locationMatches(ActionDifficult difficult, Rect prevFace, Rect currFace) {
        int offset = centerTolerance(difficult);
        // The horizontal centre shift may be up to twice the offset, the vertical one only the
        // offset; with offset 20, X must move less than 40 px and Y less than 20.
        if (Math.abs(prevFace.left + prevFace.width() / 2 - (currFace.left + currFace.width() / 2))
                < offset * 2 && Math.abs(prevFace.top + prevFace.height() / 2
                        - (currFace.top + currFace.height() / 2)) < offset) {
            return true;
        } else {
            Log.d("HeadShake", "locationCompare fail: 中心X偏移" + (Math.abs(prevFace.left
                    + prevFace.width() / 2 - (currFace.left + currFace.width() / 2)))
                    + " | 中心Y偏移" + (Math.abs(prevFace.top + prevFace.height() / 2 - (currFace.top
                    + currFace.height() / 2))));
            return false;
        }
    }

    //检查当前动作和历史动作的人脸框尺寸差异是否在允许范围内
    private boolean sizeMatches(Rect prevFace, Rect currFace) {
        // Only the current rect is checked for zero, because its area is the divisor.
        if (currFace.width() == 0 || currFace.height() == 0) {
            Log.d("HeadShake", "sizeCompare fail: width or height 为0");
            return false;
        }
        //计算当前动作和历史动作的人脸框尺寸差异
        float difference = Math.abs(1 - (prevFace.width() * prevFace.height() * 1f) / (currFace
                .width() * currFace.height()));
        if (difference > sizeTolerance()) {
            Log.d("HeadShake", "sizeCompare fail: size变化=" + (Math.abs(1 - (prevFace.width()
                    * prevFace.height()
                    * 1f)
                    / (currFace.width() * currFace.height()))));
            return false;
        }
        return true;
    }

    //判断当前动作是否满足最低要求
    private boolean poseSteady(FrameInfo currFrame) {
        final int maxAngle = angleTolerance();
        // Yaw is not limited here, so the head may turn sideways while pitch and roll stay within
        // 15 degrees.
        if (Math.abs(currFrame.getPitch()) < maxAngle && Math.abs(currFrame.getRoll()) < maxAngle) {
            return true;
        }
        Log.d("HeadShake", "toward fail: 垂直倾斜" + currFrame.getPitch() + " | " + "倾斜倾斜" + currFrame
                .getRoll());
        return false;
    }

    //检测当前动作和历史动作的角度姿态是否相似
    private boolean poseSimilar(FrameInfo prevFrame, FrameInfo currFrame) {
        final int maxAngle = angleTolerance();
        // Yaw is left out of the similarity test as well; only pitch and roll changes against the
        // newest history frame must stay under 15.
        if (Math.abs(prevFrame.getPitch() - currFrame.getPitch()) < maxAngle
                && Math.abs(prevFrame.getRoll() - currFrame.getRoll()) < maxAngle) {
            return true;
        }
        Log.d("HeadShake",
                "towardCompare fail: 垂直变化" + Math.abs(prevFrame.getPitch() - currFrame.getPitch())
                        + " | "
                        + "倾斜变化" + Math.abs(prevFrame.getRoll() - currFrame.getRoll()));
        return false;
    }

    @Override
    public int verify(ActionDifficult difficult, LinkedList<FrameInfo> frameHistory, FrameInfo currentFrame) {
        Log.d("Verify", "HeadShake featureVerify start");
        //1.检测当前动作是否满足最低要求
        if (!poseSteady(currentFrame)) {
            // This code is below -1, so the base class clears the history instead of storing this
            // frame.
            return -10603;
        }
        Rect prevFace = frameHistory.getLast().getFaceRect();
        Rect currFace = currentFrame.getFaceRect();
        //2.校验，人脸大小，人脸位置，人脸角度，
        if (sizeMatches(prevFace, currFace)
                && locationMatches(difficult, prevFace, currFace)
                && poseSimilar(frameHistory.getLast(), currentFrame)) {
            //3.返回摇头角度差距分数
            return headShakeScore(difficult, frameHistory, currentFrame);
        }
        // Returning -1 lets the base class still push this frame into the history.
        return -1;
    }

    @Override
    public int threshold() {
        // Overrides the base value, so difficulty has no effect on the DT gate for this action.
        return 99000;
    }

    //检查当前帧是否有效
    @Override
    public boolean isFrameValid(FrameInfo frameg) {
        return super.isFrameValid(frameg) && frameg.getHeadLeft() == 0
                && frameg.getHeadRight() == 0;
    }
}
