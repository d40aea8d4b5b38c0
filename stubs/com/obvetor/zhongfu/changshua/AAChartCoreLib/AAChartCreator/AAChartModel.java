// Stand-in for the AAChartCore chart library: the simple chart description that turns into AAOptions.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAOptions;

/**
 * Fluent chart description; {@link #aa_toAAOptions()} gives the options AAChartView draws.
 */
public class AAChartModel {
    private String chartType = "line";
    private String title;
    private String subtitle;
    private String yAxisTitle;
    private Object[] colorsTheme;
    private String markerSymbolStyle;
    private Float yAxisGridLineWidth;
    private String axesTextColor;
    private String[] categories;
    private boolean dataLabelsEnabled;
    private boolean legendEnabled = true;
    private boolean yAxisAllowDecimals = true;
    private boolean touchEventEnabled;
    private AASeriesElement[] series;

    /** "line", "spline", "area", "areaspline", "column" or "bar". */
    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        this.markerSymbolStyle = markerSymbolStyle;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float width) {
        this.yAxisGridLineWidth = width;
        return this;
    }

    public AAChartModel axesTextColor(String axesTextColor) {
        this.axesTextColor = axesTextColor;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean enabled) {
        this.dataLabelsEnabled = enabled;
        return this;
    }

    public AAChartModel legendEnabled(boolean enabled) {
        this.legendEnabled = enabled;
        return this;
    }

    public AAChartModel yAxisAllowDecimals(boolean allow) {
        this.yAxisAllowDecimals = allow;
        return this;
    }

    /** Whether touching the chart reports the point under the finger. */
    public AAChartModel touchEventEnabled(boolean enabled) {
        this.touchEventEnabled = enabled;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }

    /** The drawing options for this description. */
    public AAOptions aa_toAAOptions() {
        // subtitle, yAxisTitle, markerSymbolStyle and legendEnabled are kept but never copied into
        // the options, so they change nothing in this stub, while AAChartCore's own conversion
        // applies them to the chart.
        AAOptions options = new AAOptions();
        options.chartType = chartType;
        options.title = title;
        options.categories = categories;
        options.series = series;
        options.colorsTheme = colorsTheme;
        options.axesTextColor = axesTextColor;
        options.dataLabelsEnabled = dataLabelsEnabled;
        options.yAxisAllowDecimals = yAxisAllowDecimals;
        options.touchEventEnabled = touchEventEnabled;
        if (yAxisGridLineWidth != null) {
            options.yAxis.gridLineWidth(yAxisGridLineWidth);
        }
        return options;
    }
}
