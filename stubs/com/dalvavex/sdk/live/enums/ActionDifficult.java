// Stand-in for the liveness widget SDK module: difficulty of a liveness action (ordinal 0 easy, 1 hard).
package com.dalvavex.sdk.live.enums;

/**
 * How strictly an action is checked. The verifiers pick thresholds by ordinal: 0 is easy, 1 is
 * hard.
 */
public enum ActionDifficult {
    EASY,
    HARD
}
