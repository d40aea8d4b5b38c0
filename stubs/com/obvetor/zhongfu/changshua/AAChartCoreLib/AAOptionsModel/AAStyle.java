// Stand-in for the AAChartCore chart library: text style of labels and tooltips.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

/**
 * Text colour, size (dp) and weight.
 */
public class AAStyle {
    public String color;
    public Float fontSize;
    public String fontWeight;

    public AAStyle color(String color) {
        this.color = color;
        return this;
    }

    public AAStyle fontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public AAStyle fontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
        return this;
    }
}
