// Stand-in for the AAChartCore chart library: direction of a linear gradient fill.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AATools;

/**
 * Where a gradient runs, as start (x1, y1) and end (x2, y2) points relative to the filled area
 * (0..1, y growing downwards).
 */
public enum AALinearGradientDirection {
    /** From the bottom edge to the top edge. */
    ToTop(0, 1, 0, 0);

    public final int x1;
    public final int y1;
    public final int x2;
    public final int y2;

    AALinearGradientDirection(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
