/*
 * Shows a chart of newly added partners across recent months, with a coloured sentence comparing
 * this month to the previous one. lazyLoad builds a list of recent months and asks the
 * PartnerCurveRequest presenter for curve data over that range. setData takes the resulting points
 * and fills the shared categories, values and curveData arrays. It then rescales the values to one
 * display unit, writes the summary for the last point and draws the chart. Moving over a chart
 * point sends its index back through chartCallback, which rewrites the summary for that month.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.obvetor.zhongfu.changshua.activity.summary.PartnerDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCurveDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.PartnerCurveRequest;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartnerFragment extends BaseFragment<PartnerCurveRequest> {
   
    /**
     * These views are injected by the generated binding class when the layout is bound, and they
     * stay null until then.
     */
    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.newPartner)
    TextView newPartner;
    /**
     * The request body is rebuilt on every trend request to carry the start and end month.
     */
    private PostMachinesToolModel machinesToolModel;
    /**
     * setData fills categories, values and curveData together with one shared index, so a chart
     * point index also picks the matching curveData entry.
     */
    private String[] categories;
    private Object[] values;
    private List<GCurveDataModel.DataBean> curveData;
    /**
     * This unit is shown in the newPartner label and passed to unitMultiplier. updateTotal
     * replaces it, and the default 位 maps to a multiplier of 1.
     */
    private String unit = "位";
    /**
     * The list starts empty, so requestTrend sends nothing until lazyLoad has filled it.
     */
    private List<String> dates = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.summary_partner_layout;
    }

    @Override
    public PartnerCurveRequest createPresenter() {
        return new PartnerCurveRequest();
    }

    @OnClick({R.id.details})
    public void onClick(View view) {
        // Taps that ClickThrottle reports as coming too soon after the previous one are dropped.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.details:
                ActivityLauncher.from(getActivity())
                        .setTarget(PartnerDetailsActivity.class)
                        .start();
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // The month list must be set before requestTrend runs, because it reads the list's first
        // and last entries.
        dates = DateUtils.getRecentSixMonths(DateUtils.getCurrentYearMonth());
        requestTrend();
    }

    // Sums the values, picks a display unit for the total and scales every value to that unit
    private void updateTotal() {
        int total = 0;
        for (int i = 0; i < values.length; i++) {
            total += NumberUtil.toDouble(String.valueOf(values[i]));
        }
        // The unit is chosen from the sum rather than from any single month, so every point is
        // scaled by the same factor.
        unit = MoneyUtils.getUnit(NumberUtil.toDouble(total));
        for (int i = 0; i < values.length; i++) {
            // Each entry is a Double placed there by setData, so the cast holds. The result of
            // MoneyUtils.scaleByUnit replaces the raw count in place, and the chart plots that
            // figure.
            values[i] = NumberUtil.toDouble(MoneyUtils.scaleByUnit(total, (Double) values[i]));
        }
        newPartner.setText("新增合伙人("+unit+")");
    }

    /**
     * Maps a unit label to a power of ten, for example 千位 to 1000 and 十万位 to 100000. Any label not
     * listed here falls back to 1.
     */
    private int unitMultiplier(String unit) {
        int unit2 = 1;
        if (unit.equals("位")) {
            unit2 = 1;
        } else if (unit.equals("百位")) {
            unit2 = 100;
        } else if (unit.equals("千位")) {
            unit2 = 1000;
        } else if (unit.equals("万位")) {
            unit2 = (1000 * 10);
        } else if (unit.equals("十万位")) {
            unit2 = 100000;
        } else if (unit.equals("百万位")) {
            unit2 = 1000000;
        } else if (unit.equals("千万位")) {
            unit2 = 10000000;
        }
        return unit2;
    }

    private AAOptions buildChartOptions() {
        Object[] aa_colorsArr = {
                "#38489F"
        };

        // The fill under the line fades vertically between the two translucent colours.
        Map<String, Object> aa_linearGradient = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToTop,
                "rgba(250,252,255,0.15)",
                "rgba(147, 164, 255, 0.21)"
        );
        // Each point gets a small white-filled circle outlined in the line colour.
        AAMarker markerStyle = new AAMarker().radius(2.5f).symbol("circle").fillColor("#ffffff").lineWidth(1f).lineColor("#38489F");
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(aa_colorsArr)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(categories)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .yAxisAllowDecimals(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                                new AASeriesElement()
                                        .marker(markerStyle)
                                        .data(values)
                                        .lineWidth(1.7f)
                                        .color("#38489F")
                                        .fillColor(aa_linearGradient)
                        }
                );

        // The tooltip formatter is JavaScript run by the chart. It multiplies the plotted y by
        // unitMultiplier(unit) and rounds with toFixed(0), so with unit 千位 a point plotted at 2.5
        // reads 新增数量2500位. The factor is fixed when the options are built, so unit must already be
        // set.
        AATooltip tooltip = new AATooltip().useHTML(true)
                .formatter(" function () {\n" +
                        "        return ' <b> '\n" +
                        "        +  this.x\n" +
                        "        + ' <br/>新增数量'" +
                        "        +  (this.y*" + unitMultiplier(unit) + ").toFixed(0)" +
                        "        + '</b>位\n" +
                        "<br/> ';\n" +
                        "        }"
                )
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle().color("#333333").fontSize(7f));
        // A zero width and transparent colour keep the crosshair from showing on either axis.
        AACrosshair aa_crossHair = new AACrosshair().dashStyle("LongDashDot").color("#00000000").width(0f);
        // The tooltip and axis styling are applied to the AAOptions produced from the model, after
        // conversion.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.tooltip(tooltip);
        AALabels labels = new AALabels().useHTML(true).style(new AAStyle().fontSize(8f).fontWeight("thin").color("#333333"));
        aaOptions.xAxis
                .crosshair(aa_crossHair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f).labels(labels);
        aaOptions.yAxis.crosshair(aa_crossHair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f).labels(labels);
        return aaOptions;
    }

    private void requestTrend() {
        // With no months there is no range, so no request is sent.
        if (this.dates.size() == 0) return;
        machinesToolModel = new PostMachinesToolModel();
        // The range runs from the list's last entry as start to its first entry as end.
        machinesToolModel.setStartDate(this.dates.get(this.dates.size() - 1));
        machinesToolModel.setEndDate(this.dates.get(0));
        getPresenter().loadCurveData(machinesToolModel);
    }

    /**
     * Touch events are enabled in the chart model, so moving over a point reports its index here
     * and the summary sentence follows the touched month.
     */
    AAChartView.AAChartViewCallBack chartCallback = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            updateTip(messageModel.index);
        }
    };

    private void drawChart() {
        chart.callBack = chartCallback;
        chart.aa_drawChartWithChartOptions(buildChartOptions());
    }

    private void updateTip(int index) {
        // The index comes from the chart, whose points were built one per curveData entry.
        int data = curveData.get(index).getPercentage();
        String color;
        String arrow;
        // The sign picks the wording and colour: 5 gives red 新增5位, 0 gives 持平, and -3 gives green
        // 减少3位 with the sign dropped.
        if (data > 0) {
            arrow = "新增" + data + "位";
            color = "#FF3D32";
        } else if (data == 0) {
            arrow = "⇌持平";
            color = "#38489F";
        } else {
            arrow = "减少" + (-data) + "位";
            color = "#12B27B";
        }
        // Html.fromHtml turns the font tags into coloured text. Only a positive change gets the
        // thank-you ending, while zero and drops get the encouragement.
        String rangeTrend = "<font color='" + color + "'>近半年</font>"
                + "新增合伙人趋势，本月较上月" + "<font color='" + color + "'>" + arrow + "</font>，" +
                (data > 0 ? "感谢您的付出！" : "加油，成功路上仍需努力！");
        content.setText(Html.fromHtml(rangeTrend));
    }

    public void setData(List<GCurveDataModel.DataBean> data) {
        int l = data.size();
        // An empty list leaves the previous data, summary and chart untouched.
        if (l == 0) return;
        curveData = new ArrayList<>();
        curveData = data;
        categories = new String[l];
        values = new Object[l];
        for (int i = 0; i < curveData.size(); i++) {
            categories[i] = curveData.get(i).getSubsectionDate();
            // getNum must hold a number, because Double.parseDouble throws NumberFormatException
            // otherwise.
            values[i] = Double.parseDouble(curveData.get(i).getNum());
        }
        // Order matters: updateTotal rescales values and sets unit before drawChart reads both.
        // The summary first shows the last point.
        updateTotal();
        updateTip(curveData.size() - 1);
        drawChart();
    }
}
