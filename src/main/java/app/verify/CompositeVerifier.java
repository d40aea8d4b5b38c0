/*
 * Scores one expected action while watching for the others. A primary verifier for the expected
 * type scores each frame, and sub-verifiers for the other types detect a different action
 * completing first. ActionTask uses it on HARD difficulty when the callback supports composite,
 * and treats its -10618 result as a wrong action.
 */
package app.verify;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.dalvavex.sdk.live.enums.ActionType;
import com.jyface.so.Log;
import com.jyface.so.struct.FrameInfo;

import java.util.ArrayList;
import java.util.LinkedList;

public class CompositeVerifier extends ActionVerifier {

    private ArrayList<ActionVerifier> subVerifiers = new ArrayList<>();
    private ActionVerifier primaryVerifier;

    public CompositeVerifier(ActionDifficult difficulty, ActionType primaryType) {
        super(difficulty, 5);
        // The eye check has no else branch, so an eye-close verifier is never added as a
        // sub-verifier. With EYE as the primary, the sub-verifiers are nod, shake and mouth; with
        // NOD they are shake and mouth.
        if (primaryType == ActionType.EYE) {
            primaryVerifier = new EyeCloseVerifier(difficulty);
        }
        if (primaryType == ActionType.NOD) {
            primaryVerifier = new HeadNodVerifier(difficulty);
        } else {
            subVerifiers.add(new HeadNodVerifier(difficulty));
        }
        if (primaryType == ActionType.SHAKE) {
            primaryVerifier = new HeadShakeVerifier(difficulty);
        } else {
            subVerifiers.add(new HeadShakeVerifier(difficulty));
        }
        if (primaryType == ActionType.MOUTH) {
            primaryVerifier = new MouthOpenVerifier(difficulty);
        } else {
            subVerifiers.add(new MouthOpenVerifier(difficulty));
        }
    }

    @Override
    public int verify(ActionDifficult difficulty, LinkedList<FrameInfo> infos, FrameInfo current) {
        // The primary is scored first, and every sub-verifier then sees the same history and
        // current frame.
        int primaryScore = primaryVerifier.verify(difficulty, infos, current);

        for (int i = 0, size = subVerifiers.size(); i < size; i++) {
            ActionVerifier subVerifier = subVerifiers.get(i);
            int subScore = subVerifier.verify(difficulty, infos, current);
            Log.d("Verify", "other featureVerify:" + subScore);
            // another action completed while the expected one did not
            if (primaryScore < 100 && subScore >= 100)
                return -10618;
        }
        // Trace: a primary score of 60 with a sub score of 100 returns -10618 from the loop, while
        // 100 with 100 returns 100. A negative primary code such as -10603 becomes -1, so
        // ActionTask only resets progress.
        return Math.max(-1, primaryScore);
    }

    @Override
    public boolean isFrameValid(FrameInfo frame) {
        // Frame validity is judged by the primary verifier alone.
        return primaryVerifier.isFrameValid(frame);
    }
}
