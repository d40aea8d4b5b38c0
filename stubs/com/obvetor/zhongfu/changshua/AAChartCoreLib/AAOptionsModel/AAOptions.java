// Stand-in for the AAChartCore chart library: the complete drawing options of a chart, as AAChartView reads them.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AASeriesElement;

/**
 * Everything needed to draw a chart. Made by {@code AAChartModel.aa_toAAOptions()}; axes and
 * tooltip may then be adjusted.
 */
public class AAOptions {
    /** "line", "spline", "area", "areaspline", "column" or "bar". */
    public String chartType;
    public String title;
    public String[] categories;
    public AASeriesElement[] series;
    /** Series colours used in turn when a series has none of its own. */
    public Object[] colorsTheme;
    public String axesTextColor;
    public boolean dataLabelsEnabled;
    public boolean yAxisAllowDecimals = true;
    public boolean touchEventEnabled;
    public AATooltip tooltip;
    public AAAxis xAxis = new AAAxis();
    public AAAxis yAxis = new AAAxis();

    public AAOptions tooltip(AATooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }
}
