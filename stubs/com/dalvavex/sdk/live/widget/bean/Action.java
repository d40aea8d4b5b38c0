// Stand-in for the liveness widget SDK module: one step of a liveness check (action type and difficulty).
package com.dalvavex.sdk.live.widget.bean;

import com.dalvavex.sdk.live.enums.ActionDifficult;
import com.dalvavex.sdk.live.enums.ActionType;

/**
 * An action the user has to do, and how strictly it is checked.
 */
public class Action {

    private final ActionType actionType;
    private final ActionDifficult difficult;

    public Action(ActionType actionType, ActionDifficult difficult) {
        this.actionType = actionType;
        this.difficult = difficult;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ActionDifficult getDifficult() {
        return difficult;
    }
}
