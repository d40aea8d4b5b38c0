// Stand-in for the liveness widget SDK module: the liveness actions, each with a bit value and a label.
package com.dalvavex.sdk.live.enums;

/**
 * A liveness action. Values are distinct bits, so several types can be combined in one mask.
 */
public enum ActionType {
    EYE(1, "眨眼"),
    MOUTH(2, "张嘴"),
    NOD(4, "点头"),
    SHAKE(8, "摇头");

    private final int value;
    private final String label;

    ActionType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /** Bit of this type in an action mask. */
    public int getValue() {
        return value;
    }

    /** Name shown to the user. */
    public String getLabel() {
        return label;
    }
}
