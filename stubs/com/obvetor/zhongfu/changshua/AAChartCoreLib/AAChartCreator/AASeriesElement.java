// Stand-in for the AAChartCore chart library: one data series of a chart.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAMarker;

/**
 * Values (one per category; numbers or numeric strings, null for a gap) and how they are drawn.
 */
public class AASeriesElement {
    String name;
    Object[] data;
    Float lineWidth;
    Object color;
    Object fillColor;
    AAMarker marker;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    /** Line width in dp. */
    public AASeriesElement lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    /** Line or column colour, a CSS colour string. */
    public AASeriesElement color(Object color) {
        this.color = color;
        return this;
    }

    /** Area fill: a CSS colour string or a gradient from {@code AAGradientColor}. */
    public AASeriesElement fillColor(Object fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement marker(AAMarker marker) {
        this.marker = marker;
        return this;
    }
}
