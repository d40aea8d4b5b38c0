// Stand-in for the AAChartCore chart library: settings of the x or y axis.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

/**
 * Axis line, grid lines (width in dp, 0 for none), labels and crosshair.
 */
public class AAAxis {
    public AACrosshair crosshair;
    public Float lineWidth;
    public String lineColor;
    public Float gridLineWidth;
    public AALabels labels;

    public AAAxis crosshair(AACrosshair crosshair) {
        this.crosshair = crosshair;
        return this;
    }

    public AAAxis lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AAAxis lineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public AAAxis gridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
        return this;
    }

    public AAAxis labels(AALabels labels) {
        this.labels = labels;
        return this;
    }
}
