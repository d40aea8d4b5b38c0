/*
 * Shows two six-month machine trend charts, one for activations and one for compliance, each with
 * a coloured text summary beneath it. lazyLoad builds the month range and asks the presenter for
 * both curves with one shared request model. setActiveData and setStandardData each take a list of
 * points, rescale the values into a display unit, write the summary for the last point and draw
 * the chart. Both halves mirror each other and share updateUnitAndValues and buildChartOptions,
 * which pick their arrays, unit and labels by a boolean flag. Moving over a chart point rewrites
 * that chart's summary for the point under the finger.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAMoveOverEventMessageModel;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AALabels;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AATools.AAGradientColor;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.MachinesActivateDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCurveDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.MachinesToolPresenter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.TipDialog;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps parallel state for the activation chart (active fields) and the compliance chart (standard
 * fields); each chart's arrays stay null until its data arrives, so drawing or summarising must
 * only follow a setter call.
 */
public class MachinesToolFragment extends BaseFragment<MachinesToolPresenter> {

    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.toolActivation_lin)
    LinearLayout toolActivationLin;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_machines_tool;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void lazyLoad() {
        // The month list must be filled before loadData, which returns without a request when it
        // is empty.
        dateList = DateUtils.getRecentSixMonths(DateUtils.getCurrentYearMonth());
        loadData();
    }


    /**
     * Throttled here and also debounced by the generated binding, so a quick repeat tap is
     * dropped. Both detail buttons open the same screen, told apart only by the "isActivate" flag.
     */
    @OnClick({R.id.toolActivation_detail, R.id.compliance_detail, R.id.toolActivation_help, R.id.compliance_help})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.toolActivation_detail:
                // Casts the fragment's context to Activity, so this only works while the fragment
                // is attached to an activity.
                ActivityLauncher.from((Activity) context)
                        .setTarget(MachinesActivateDetailsActivity.class)
                        .putBoolean2("isActivate", true)
                        .start();
                break;
            case R.id.compliance_detail:
                ActivityLauncher.from((Activity) context)
                        .setTarget(MachinesActivateDetailsActivity.class)
                        .putBoolean2("isActivate", false)
                        .start();
                break;
            case R.id.toolActivation_help:
                showHelpDialog(true);
                break;
            case R.id.compliance_help:
                showHelpDialog(false);
                break;
        }
    }

    /**
     * Display unit for activation values; starts as plain units and is replaced by
     * updateUnitAndValues once data arrives.
     */
    private String activeUnit = "台";
    /**
     * Points from the last non-empty activation response, read by index when the summary is
     * rebuilt.
     */
    private List<GCurveDataModel.DataBean> activeData;
    private String[] activeDates;
    /**
     * Chart values as boxed Doubles, rescaled in place to the current unit before drawing.
     */
    private Object[] activeValues;

    /**
     * One request model holds the start and end months for both presenter calls.
     */
    private PostMachinesToolModel postModel;

    private List<String> dateList = new ArrayList<>();



    /**
     * Rebuilds the activation summary for the point the user moves over; the index comes from the
     * chart, whose points were built from activeData, so it maps to the same entry.
     */
    AAChartView.AAChartViewCallBack activeChartCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
            // 图表加载完成
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            updateActiveSummary(messageModel.index);
        }
    };

    private TipDialog tipDialog;

    /**
     * Keeps a single help dialog; an earlier one is dismissed before a new one is built, so
     * repeated taps never stack dialogs.
     */
    private void showHelpDialog(boolean isActive) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new TipDialog(context, getResources().getString(isActive ? R.string.hint_tool_activation : R.string.hint_compliance), true, "我知道了");
        tipDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View v) {
                // Only the right button closes the dialog; the left button does nothing.
                tipDialog.dismiss();
            }

            @Override
            public void onLeftClick(View v) {
            }
        });

        tipDialog.setTitleText(isActive ? "机具激活说明" : "机具达标说明");
        tipDialog.show();
    }

    /**
     * Sums every value, truncating to int after each addition, picks a unit from that total, then
     * rewrites each value in place with MoneyUtils.scaleValue against the same total. Only the
     * chosen chart's array and unit change, yet both titles are refreshed, so the other title
     * shows its current unit, the default until its data arrives. Values must already be Double,
     * since each is cast before scaling.
     */
    private void updateUnitAndValues(boolean isActive) {
        int total = 0;
        if (isActive) {
            for (int i = 0; i < activeValues.length; i++) {
                total = (int) (total + NumberUtil.toDouble(String.valueOf(activeValues[i])));
            }
        } else {
            for (int i = 0; i < standardValues.length; i++) {
                total = (int) (total + NumberUtil.toDouble(String.valueOf(standardValues[i])));
            }
        }
        if (isActive) {
            this.activeUnit = MoneyUtils.getMachineUnit(NumberUtil.toDouble(total));
        } else {
            this.standardUnit = MoneyUtils.getMachineUnit(NumberUtil.toDouble(total));
        }
        // The loop bound comes from the chosen array, but the writes go straight to the named
        // field, which is the same array.
        Object[] values = isActive ? activeValues : standardValues;
        for (int i = 0; i < values.length; i++) {
            if (isActive) {
                activeValues[i] = NumberUtil.toDouble(MoneyUtils.scaleValue(total, (Double) values[i]));
            } else {
                standardValues[i] = NumberUtil.toDouble(MoneyUtils.scaleValue(total, (Double) values[i]));

            }
        }
        activeTitle.setText("机具激活(" + activeUnit + ")");
        standardTitle.setText("机具达标(" + standardUnit + ")");
    }

    /**
     * Maps a unit label back to its multiplier, e.g. "千台" gives 1000. Any label not listed
     * gives 1. The unit must not be null.
     */
    private int unitToMultiplier(String unit) {
        int multiplier = 1;
        if (unit.equals("台")) {
            multiplier = 1;
        } else if (unit.equals("百台")) {
            multiplier = 100;
        } else if (unit.equals("千台")) {
            multiplier = 1_000;
        } else if (unit.equals("万台")) {
            multiplier = 10_000;
        } else if (unit.equals("十万台")) {
            multiplier = 100_000;
        } else if (unit.equals("百万台")) {
            multiplier = 1_000_000;
        } else if (unit.equals("千万台")) {
            multiplier = 10_000_000;
        }
        return multiplier;
    }

    /**
     * Builds one area-spline chart with a single series, gradient fill and hollow circle markers,
     * taking categories, values and unit from the side chosen by isActive. The unit must already
     * be set, because its multiplier is written into the tooltip script as a literal number.
     */
    private AAOptions buildChartOptions(boolean isActive) {


        Object[] colorsArr = {"#38489F"};
        // Fill fades from the stronger blue at the top to near-transparent at the base.
        Map<String, Object> gradientColorConfigurationDic = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToTop,
                "rgba(250,252,255,0.15)", "rgba(147, 164, 255, 0.21)"
        );
        AAMarker aaMarker = new AAMarker()
                .radius(2.5f)
                .symbol("circle")
                .fillColor("#ffffff")
                .lineWidth(1f)
                .lineColor("#38489F");

        AAChartModel chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(colorsArr)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(isActive ? activeDates : standardDates)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .yAxisAllowDecimals(false)
                .touchEventEnabled(true)
                .series(
                        new AASeriesElement[]{
                                new AASeriesElement()
                                        .marker(aaMarker)
                                        .data(isActive ? activeValues : standardValues)
                                        .lineWidth(1.7f)
                                        .color("#38489F")
                                        .fillColor(gradientColorConfigurationDic)
                        }
                );

        // The tooltip script multiplies the plotted y by the unit's multiplier and rounds to a
        // whole number; for example y 1.5 with the thousands unit "千台" shows 1500 units.
        AATooltip aTooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +
                        "        return ' <b> '\n" +
                        "        +  this.x\n" +
                        "        + ' <br/>" + (isActive ? "激活数量" : "达标数量") + "'" +
                        "        +  (this.y*" + unitToMultiplier(isActive ? activeUnit : standardUnit) + ").toFixed(0)" +
                        "        + '</b>台\n" +
                        "<br/> ';\n" +
                        "        }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle()
                        .color("#333333")
                        .fontSize(7f)

                );
        // A transparent, zero-width crosshair, so no guide line shows when a point is touched.
        AACrosshair crosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);

        // Tooltip and axis styling are applied to the converted options, which hold settings the
        // chart model does not set.
        AAOptions aaOptions = chartModel.aa_toAAOptions();
        aaOptions.tooltip(aTooltip);
        AALabels  labels = new AALabels().useHTML(true).style(new  AAStyle()
                .fontSize(8f)
                .fontWeight("thin")
                .color("#333333")
        );
        // Both axes share one label style and crosshair; only the y axis draws grid lines.
        aaOptions.xAxis
                .crosshair(crosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f)
                .labels(labels);
        aaOptions.yAxis
                .crosshair(crosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f)
                .labels(labels);
        return aaOptions;
    }

    /**
     * Without a month range no request is sent and both charts stay empty.
     */
    private void loadData() {
        if (dateList.size() == 0) {
            return;
        }
        postModel = new PostMachinesToolModel();
        // Start month is taken from the last list entry and end month from the first.
        postModel.setStartDate(dateList.get(dateList.size() - 1));
        postModel.setEndDate(dateList.get(0));
        getPresenter().fetchMachinesCurveData(postModel);
        getPresenter().fetchMachinesTrendData(postModel);
    }

    /**
     * The callback is attached before drawing so touch events on the new chart reach
     * updateActiveSummary.
     */
    private void drawActiveChart() {
        chart.callBack = activeChartCallBack;
        chart.aa_drawChartWithChartOptions(buildChartOptions(true));
    }

    private void drawStandardChart() {
        standardChart.callBack = standardChartCallBack;
        standardChart.aa_drawChartWithChartOptions(buildChartOptions(false));
    }

    /**
     * Despite its name, percentage is shown as a machine count: above zero is red "increase N",
     * zero is blue "flat", below zero is green "decrease N" using the absolute value. For example
     * -3 gives decrease 3 in green. Only a positive change gets the thank-you line; zero and
     * negative get the keep-going line. The text is HTML so the font colours render.
     */
    private void updateActiveSummary(int n) {

        // n must be a valid index into activeData; a missing entry throws.
        int percentage = activeData.get(n).getPercentage();

        // Determine color based on percentage
        String percentageColor;
        if (percentage > 0) {
            percentageColor = "#FF3D32"; // Red for increase
        } else if (percentage == 0) {
            percentageColor = "#38489F"; // Default color for no change
        } else {
            percentageColor = "#12B27B"; // Green for decrease
        }

        // Determine text based on percentage
        String percentageText;
        if (percentage > 0) {
            percentageText = "增加" + percentage + "台";
        } else if (percentage == 0) {
            percentageText = "⇌持平";
        } else {
            percentageText = "减少" + (-percentage) + "台";
        }

        // Build summary string
        String summary = "<font color='" + percentageColor + "'>近半年</font>机具激活趋势，本月较上月<font color='" + percentageColor + "'>" + percentageText + "</font>，" +
                (percentage > 0 ? "感谢您的付出！" : "加油，成功路上仍需努力！");

        // Set summary to textView
        content.setText(Html.fromHtml(summary));
    }

    @Override
    public MachinesToolPresenter createPresenter() {
        return new MachinesToolPresenter();
    }

    /**
     * An empty list returns early and leaves any earlier data and chart in place. The list is held
     * by reference, not copied.
     */
    public void setActiveData(List<GCurveDataModel.DataBean> data) {
        int len = data.size();
        if (len == 0) {
            return;
        }
        activeData = new ArrayList<>();
        activeData = data;
        activeDates = new String[len];
        activeValues = new Object[len];
        for (int i = 0; i < activeData.size(); i++) {
            activeDates[i] = activeData.get(i).getSubsectionDate();
            // Each num string is parsed directly, so a null or non-numeric value throws and stops
            // the update.
            activeValues[i] = Double.parseDouble(activeData.get(i).getNum());
        }
        // Scaling must precede drawing, since buildChartOptions reads the unit and scaled values.
        updateUnitAndValues(true);
        // The summary starts on the last point, and moving over the chart replaces it.
        updateActiveSummary(activeData.size() - 1);
        drawActiveChart();
    }


    @BindView(R.id.active_title)
    TextView activeTitle;
    @BindView(R.id.standard_title)
    TextView standardTitle;
    @BindView(R.id.compliance_lin)
    LinearLayout complianceLin;
    @BindView(R.id.standard_chart)
    AAChartView standardChart;
    @BindView(R.id.compliance_content)
    TextView complianceContent;

    /**
     * Compliance-side counterparts of the activation fields, used the same way.
     */
    private String standardUnit = "台";
    private List<GCurveDataModel.DataBean> standardData;
    private String[] standardDates;
    private Object[] standardValues;

    /**
     * Same as the activation callback, but routed to the compliance summary.
     */
    AAChartView.AAChartViewCallBack standardChartCallBack = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {
            // 图表加载完成
        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            updateComplianceSummary(messageModel.index);
        }
    };

    /**
     * Same steps as setActiveData for the compliance side: empty input is ignored, values are
     * parsed, scaled, summarised from the last point and drawn.
     */
    public void setStandardData(List<GCurveDataModel.DataBean> data) {
        int len = data.size();
        if (len == 0) {
            return;
        }
        standardData = new ArrayList<>();
        standardData = data;
        standardDates = new String[len];
        standardValues = new Object[len];
        for (int i = 0; i < standardData.size(); i++) {
            standardDates[i] = standardData.get(i).getSubsectionDate();
            standardValues[i] = Double.parseDouble(standardData.get(i).getNum());
        }
        updateUnitAndValues(false);
        updateComplianceSummary(standardData.size() - 1);
        drawStandardChart();
    }

    /**
     * Same colour and wording rules as updateActiveSummary, applied to standardData and written to
     * the compliance text view.
     */
    private void updateComplianceSummary(int n) {
        int percentage = standardData.get(n).getPercentage();

        // Determine color based on percentage
        String percentageColor;
        if (percentage > 0) {
            percentageColor = "#FF3D32"; // Red for increase
        } else if (percentage == 0) {
            percentageColor = "#38489F"; // Default color for no change
        } else {
            percentageColor = "#12B27B"; // Green for decrease
        }

        // Determine text based on percentage
        String percentageText;
        if (percentage > 0) {
            percentageText = "增加" + percentage + "台";
        } else if (percentage == 0) {
            percentageText = "⇌持平";
        } else {
            percentageText = "减少" + (-percentage) + "台";
        }

        // Build summary string
        String summary = "<font color='" + percentageColor + "'>近半年</font>机具达标趋势，本月较上月<font color='" + percentageColor + "'>" + percentageText + "</font>，" +
                (percentage > 0 ? "感谢您的付出！" : "加油，成功路上仍需努力！");

        // Set summary to textView
        complianceContent.setText(Html.fromHtml(summary));
    }
}
