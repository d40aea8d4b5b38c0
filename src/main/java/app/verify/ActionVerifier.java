/*
 * Decides whether a face action such as a head shake or an open mouth has been done, one camera
 * frame at a time. check() scores the shared currentFrame, then rejects the frame if the face is
 * off-centre, the wrong size, or the averaged DT score is below threshold(). Frames that pass
 * these gates go to the subclass's verify() together with a bounded history of earlier frames.
 * Gate failures clear the history; verify results below -1 clear it too, while -1 or a score
 * pushes a copy of the frame. Each call that gets past the gates also feeds recordBitmap, which
 * keeps two screenshots chosen by DT score.
 */
package app.verify;

import android.graphics.Rect;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.jyface.so.Log;
import com.jyface.so.struct.BitmapInfo;
import com.jyface.so.struct.FrameInfo;

import face.live.sdk.core.FrameScorer;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 动作验证基类
 */
public abstract class ActionVerifier {

    /**
     * DT thresholds for difficulty ordinal 0 and 1; dtPassed compares the averaged DT score
     * against whichever one threshold() picks.
     */
    public final int easyScore = 99000;             //低难度DT分
    public final int hardScore = 99800;             //高难度DT分
    /**
     * Limits on face size as a fraction of the frame's shorter side, applied in checkRectRatio;
     * minSizeRatio is a float literal widened to double.
     */
    public final double maxSizeRatio = 0.5;         //最大人脸比例
    public final double minSizeRatio = 0.3f;        //最小人脸比例
    public final int maxAngle = 15;                 //最大方向角
    public final ActionDifficult difficulty;        //验证难度
    public final LinkedList<FrameInfo> frameHistory;//存储过去帧的帧数据列表
    /**
     * Single instance that is scored and compared on every check; the history holds separate
     * FrameInfo objects built in pushFrame, not this reference.
     */
    public final FrameInfo currentFrame;            //当前帧信息
    public final int historySize;                   //要记录的过去帧数
    public final ArrayList<BitmapInfo> bestBitmaps; //最优截图列表
    /**
     * DT score of the screenshot in slot 0 of bestBitmaps, used by recordBitmap to decide which
     * slot a new screenshot replaces.
     */
    public int bestScore;                           //截图质量分

    public ActionVerifier(ActionDifficult difficult, int historySize) {
        this.difficulty = difficult;
        this.frameHistory = new LinkedList<>();
        this.currentFrame = new FrameInfo();
        this.historySize = historySize;
        this.bestBitmaps = new ArrayList<>();
    }

    // 与历史帧比较，返回动作分数或错误码
    public abstract int verify(ActionDifficult difficult, LinkedList<FrameInfo> frameHistory, FrameInfo currentFrame);

    /**
     * Any difficulty ordinal other than 0 or 1 gives 0, so dtPassed accepts every average.
     */
    public int threshold() { //难度阈值
        int score;
        switch (difficulty.ordinal()) {
            case 0:
                score = easyScore;
                break;
            case 1:
                score = hardScore;
                break;
            default:
                score = 0;
        }
        return score;
    }

    //检查人脸大小，查看是否人脸和视频比例合适
    private int checkRectRatio(Rect face, int width, int height) {
        int err = 0;
        // Portrait frames measure face width against frame width, landscape ones face height
        // against frame height; e.g. 480 wide with a 120-px face gives 0.25, below 0.3, so -10601.
        if (width < height) {//竖屏情况
            if (1.0f * face.width() / width < minSizeRatio) {
                //人脸太远，小于最小尺寸
                err = -10601;
            } else if (1.0f * face.width() / width > maxSizeRatio) {
                //人脸太近，大于最大尺寸
                err = -10600;
            }
        } else {
            if (1.0f * face.height() / height < minSizeRatio) {
                //人脸太远，小于最小尺寸
                err = -10601;
            } else if (1.0f * face.height() / height > maxSizeRatio) {
                //人脸太近，大于最大尺寸
                err = -10600;
            }
        }
        return err;
    }

    /**
     * A result of -1 (no match yet) still records the frame; only codes below -1, such as -10603
     * from a subclass, reset the history.
     */
    private void handleResult(int ret) {
        //1.返回值小于-1说明抛错了，所以清空历史
        //2.抛错的时候，不保存新信息到历史列表中
        if (ret < -1) {
            clearHistory();
        } else {
            pushFrame();
        }
    }

    private boolean dtPassed() {
        //综合平均DT分
        int sum = currentFrame.getDTScore();
        for (FrameInfo frameInfo : frameHistory) {
            sum += frameInfo.getDTScore();
        }
        // Mean over the current frame and every history frame, with integer division; e.g. 99500,
        // 98800 and 99300 give 99200, enough for ordinal 0 but not for ordinal 1 (99800).
        int avgScore = sum / (frameHistory.size() + 1);
        Log.d("Verify", "dtPass fail:" + avgScore);
        return avgScore >= threshold();
    }

    /**
     * An empty rect always fails with -5004.
     */
    private int checkFaceCenter(Rect rect, int width, int height) {
        if (rect.width() != 0 && rect.height() != 0) {
            // The face centre must lie strictly inside a square of half-side min(width,height)/3
            // around the frame centre; for 480x640 that is 80<x<400 and 160<y<480.
            int margin = Math.min(width, height) / 3; // 分割线代表的间隔像素
            int x = rect.left + rect.width() / 2;  // 人脸中心X
            int y = rect.top + rect.height() / 2;  // 人脸中心Y
            int midX = width / 2;                  // 屏宽中心X 最中间的区域
            int midY = height / 2;                  // 屏高中心Y
            if (midX - margin < x && x < midX + margin && midY - margin < y && y < midY + margin) {
                return 0;
            }
            return -5004;
        } else {
            return -5004;
        }
    }

    //记录最佳截图的逻辑
    private void recordBitmap(BitmapInfo bitmapInfo) {
        // The first two calls always store their bitmaps regardless of pose; bestScore comes from
        // the first one. After that only frames passing isFrameValid replace slot 0 (new best) or
        // slot 1.
        if (bestBitmaps.size() < 2) {
            //bestBitmaps.size() < 2，刚开始的时候：直接添加到列表，记录初始分数作为对比基准，无论当前帧质量如何，都保存第一张和第二张截图
            if (bestBitmaps.isEmpty()) bestScore = currentFrame.getDTScore();
            bestBitmaps.add(bitmapInfo);
        } else {
            //检查当前帧是否有效, 不满足条件则直接返回
            if (!isFrameValid(currentFrame)) return;
            if (currentFrame.getDTScore() > bestScore) { //如果当前帧分数大于最佳分数
                bestBitmaps.set(0, bitmapInfo); //替换最优截图
                bestScore = currentFrame.getDTScore();
            } else { //否则替换次优截图
                bestBitmaps.set(1, bitmapInfo);
            }
        }
    }

    public ArrayList<BitmapInfo> getBitmaps() {
        return bestBitmaps;
    }

    public void pushFrame() {
        FrameInfo cur = new FrameInfo();
        cur.copy(currentFrame);
        // Keeps at most historySize entries by dropping the oldest before adding, so the history
        // stays a sliding window.
        if (frameHistory.size() == historySize) {//去除第一个
            frameHistory.removeFirst();
        }
        frameHistory.add(cur);
    }

    public boolean isFrameValid(FrameInfo frameInfo) {
        return Math.abs(frameInfo.getYaw()) < maxAngle
                && Math.abs(frameInfo.getPitch()) < maxAngle
                && Math.abs(frameInfo.getRoll()) < maxAngle;
    }

    public void clearHistory() {
        frameHistory.clear();
    }

    /**
     * Returns -1 while no decision is possible, a negative error code from the gates or verify, or
     * verify's non-negative action score.
     */
    public int check(BitmapInfo bitmapInfo) {
        int width = bitmapInfo.getWidth();
        int height = bitmapInfo.getHeight();
        //获取当前帧信息和人脸特征分数
        int frameScore = FrameScorer.getInstance().score(currentFrame);
        //人脸特征失败，抛错，结束本次流程
        if (frameScore == -5003) {
            Log.d("Verify", "getFrameValue fail");
            // Returns before touching the history or the screenshots, so a failed scoring pass
            // leaves the state unchanged.
            return -1;
        }
        //检查是否人脸在规定范围内
        Rect currentFace = currentFrame.getFaceRect();
        int faceCenterRet = checkFaceCenter(currentFace, width, height);
        if (faceCenterRet != 0) {
            Log.d("Verify", "faceCenter fail");
            clearHistory();
            return faceCenterRet;
        }
        //检查是否人脸大小在规定范围内
        int rectRet = checkRectRatio(currentFace, width, height);
        if (rectRet != 0) {
            Log.d("Verify", "checkSize fail");
            clearHistory();
            return rectRet;
        }
        //质量分是否超过阈值
        if (!dtPassed()) {
            Log.d("Verify", "dtPass fail");
            clearHistory();
            return -1;
        }
        int ret;
        // verify reads frameHistory.getLast(), so it needs at least one stored frame; the first
        // frame after a reset is only stored.
        if (frameHistory.isEmpty()) {//历史无记录，则先把当前动作抛入历史frame里，然后等待下次操作
            pushFrame();
            ret = -1;
        } else {
            //和历史帧列表中的帧比较，评估动作
            ret = verify(difficulty, frameHistory, currentFrame);
            //handle result 处理结果: 用于重置历史帧记录或者更新历史帧记录
            handleResult(ret);
        }
        // Only runs for frames that got past every gate, after any push, so the screenshots follow
        // frames that reached verification.
        recordBitmap(bitmapInfo);
        return ret;
    }
}
