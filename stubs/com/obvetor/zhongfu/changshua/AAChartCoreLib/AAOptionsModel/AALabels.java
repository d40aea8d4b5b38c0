// Stand-in for the AAChartCore chart library: axis label settings.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

/**
 * How the labels of an axis are written.
 */
public class AALabels {
    public Boolean useHTML;
    public AAStyle style;

    public AALabels useHTML(boolean useHTML) {
        this.useHTML = useHTML;
        return this;
    }

    public AALabels style(AAStyle style) {
        this.style = style;
        return this;
    }
}
