// Stand-in for the AAChartCore chart library: point marker of a series.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

/**
 * The dot drawn at each data point: radius (dp), symbol, fill and outline.
 */
public class AAMarker {
    public Float radius;
    public String symbol;
    public String fillColor;
    public Float lineWidth;
    public String lineColor;

    public AAMarker radius(float radius) {
        this.radius = radius;
        return this;
    }

    public AAMarker symbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public AAMarker fillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AAMarker lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AAMarker lineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }
}
