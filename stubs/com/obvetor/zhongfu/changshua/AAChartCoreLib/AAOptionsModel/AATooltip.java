// Stand-in for the AAChartCore chart library: tooltip settings (kept; this replacement draws no tooltip).
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

/**
 * The box shown for a touched point. The formatter is a script of the original web chart engine.
 */
public class AATooltip {
    public Boolean useHTML;
    public Boolean shared;
    public String formatter;
    public Integer valueDecimals;
    public String backgroundColor;
    public String borderColor;
    public AAStyle style;

    public AATooltip useHTML(boolean useHTML) {
        this.useHTML = useHTML;
        return this;
    }

    public AATooltip shared(boolean shared) {
        this.shared = shared;
        return this;
    }

    public AATooltip formatter(String formatter) {
        this.formatter = formatter;
        return this;
    }

    public AATooltip valueDecimals(int valueDecimals) {
        this.valueDecimals = valueDecimals;
        return this;
    }

    public AATooltip backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AATooltip borderColor(String borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public AATooltip style(AAStyle style) {
        this.style = style;
        return this;
    }
}
