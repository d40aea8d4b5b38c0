package app.action;

import face.live.sdk.core.error.ActionError;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.dalvavex.sdk.live.enums.ActionType;

import java.util.concurrent.Semaphore;

/**
 * Configuration and events for one ActionTask. Each index is an action's position, from 0 to
 * getCount() - 1.
 */
public interface ActionCallback {
    //get action timeout, in seconds
    int getActionTimeout(int index);

    //get action verify threshold
    int getThreshold(int index);

    // get action type
    ActionType getActionType(int index);

    //get action difficulty
    ActionDifficult getDifficulty(int index);

    //get count of actions you need to do int a action series
    int getCount();

    /**
     * Combined with HARD difficulty, this selects CompositeVerifier. Detecting a different action
     * then ends the task with code 10002.
     */
    boolean supportsComposite();

    //get internal action frames count that will be recorded for verify.
    int getBufferSize();

    /**
     * The score arrives clamped to 0..100. The semaphore is the one stopTask releases.
     */
    void onActionScore(int index, int score, Semaphore semaphore);

    void onActionError(int index, int code, Semaphore semaphore);

    void onProgress(int index, int progress);

    void onReadyAction(int index, Semaphore semaphore);

    void onPicData(byte[] data);

    void onTaskError(int index, ActionError error);
}
