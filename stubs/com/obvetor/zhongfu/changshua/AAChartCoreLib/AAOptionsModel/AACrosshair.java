// Stand-in for the AAChartCore chart library: crosshair line settings of an axis.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

/**
 * The line drawn across the chart at the touched point.
 */
public class AACrosshair {
    public String dashStyle;
    public String color;
    public Float width;

    public AACrosshair dashStyle(String dashStyle) {
        this.dashStyle = dashStyle;
        return this;
    }

    public AACrosshair color(String color) {
        this.color = color;
        return this;
    }

    public AACrosshair width(float width) {
        this.width = width;
        return this;
    }
}
