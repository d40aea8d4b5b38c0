/*
 * Draws a six-month curve of new merchants, with a sentence comparing one point to the month
 * before it. lazyLoad builds the recent month list and asks the presenter for data over that
 * range. The presenter hands the points to onDataLoaded, which fills the axis arrays, rescales the
 * values to a display unit, writes the text for the last point and draws the chart. Touching the
 * chart moves the text to the touched point through chartCallback.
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
import com.obvetor.zhongfu.changshua.activity.summary.CommercialDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCurveDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.CommercialCurvePresenter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommercialFragment extends BaseFragment<CommercialCurvePresenter> {
    @BindView(R.id.chart)
    AAChartView chart;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.details)
    TextView details;

    @BindView(R.id.newPartner)
    TextView newPartner;

    private PostMachinesToolModel requestModel;
    private List<GCurveDataModel.DataBean> curveData;

    /**
     * Parallel arrays with one entry per returned point, rebuilt on each load; values holds
     * Doubles.
     */
    private String[] dateLabels;   // X轴：各月份
    private Object[] values;       // Y轴：各月份新增数量
    /**
     * Shown in the heading; unitMultiplier turns it back into a factor for the tooltip.
     */
    private String unitLabel = "户";
    /**
     * Month strings from DateUtils; loadMachineData reads only the first and last entries.
     */
    private List<String> dates = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commercial;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public CommercialCurvePresenter createPresenter() {
        return new CommercialCurvePresenter();
    }

    @OnClick({R.id.details})
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) return;
        if (v.getId() == R.id.details) {
            ActivityLauncher.from(getActivity())
                    .setTarget(CommercialDetailsActivity.class)
                    .start();
        }
    }

    @Override
    protected void lazyLoad() {

        dates = DateUtils.getRecentSixMonths(DateUtils.getCurrentYearMonth());
        loadMachineData();
    }

    /**
     * Maps a unit label to its multiplier, so "百户" gives 100; any label not listed falls back to
     * 1.
     */
    private int unitMultiplier(String name) {
        if (name.equals("户")) return 1;
        if (name.equals("百户")) return 100;
        if (name.equals("千户")) return 1000;
        if (name.equals("万户")) return 10000;
        if (name.equals("十万户")) return 100000;
        if (name.equals("百万户")) return 1000000;
        if (name.equals("千万户")) return 10000000;
        return 1;
    }

    //计算Y轴的单位，并按该单位缩放各月数据
    private void computeTotals() {
        // The unit is chosen from the sum of all points, not the largest one, and the same total
        // is then passed with each point to MoneyUtils.scaleValue.
        int total = 0;
        for (int i = 0; i < values.length; i++) {
            total += NumberUtil.toDouble(String.valueOf(values[i]));
        }

        unitLabel = MoneyUtils.getUnitLabel(NumberUtil.toDouble(total));

        for (int i = 0; i < values.length; i++) {
            // The cast needs each entry to still be the Double stored by onDataLoaded; from here
            // on values holds scaled numbers, not raw counts.
            values[i] = NumberUtil.toDouble(MoneyUtils.scaleValue(total, (Double)values[i]));
        }
        newPartner.setText("新增商戶(" + unitLabel + ")");
    }

    private AAOptions buildChartOptions() {

        Object[] colorsTheme = {"#38489F"};
        //设置渐变区域填充色
        Map<String, Object> gradientColorDic = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop,
                "rgba(250,252,255,0.15)",
                "rgba(147, 164, 255, 0.21)");

        //markerStyle  折线上圆圈的ui
        AAMarker markerStyle = new AAMarker()
                .radius(2.5f)
                .symbol("circle")
                .fillColor("#ffffff")
                .lineWidth(1f)
                .lineColor("#38489F");

        // areaspline draws a smoothed line over a filled area; categories label the x positions
        // with dateLabels, in the same order as values.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(colorsTheme)
                .markerSymbolStyle("innerBlank")//设置折线连接点样式:内部空心
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(dateLabels)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .yAxisAllowDecimals(false);
        // Must be on for the chart to report move-over events to chartCallback.
        aaChartModel.touchEventEnabled(true);

        AASeriesElement element1 = new AASeriesElement()
                .marker(markerStyle)
                .data(values)
                .lineWidth(1.7f)
                .color("#38489F")
                .fillColor(gradientColorDic);

        aaChartModel.series(new AASeriesElement[]{element1});

        // The script multiplies each plotted y by the current unit's factor, fixed as a number
        // when the options are built, and rounds it to a whole count; with a factor of 100, a
        // plotted 3.5 shows as 350.
        AATooltip aatooltip = new AATooltip()
                .useHTML(true)
                .formatter(
                        " function () {\n" +
                                "        return ' <b> '\n" +
                                "        +  this.x\n" +
                                "        + ' <br/>新增数量'" +
                                "        +  (this.y*" + unitMultiplier(unitLabel) + ").toFixed(0)" +
                                "        + '</b>户\n" +
                                "<br/> ';\n" +
                                "        }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(
                        new AAStyle()
                                .color("#333333")
                                .fontSize(7.0f)
                );
        //Chart crosshairs in X/Y.
        AACrosshair aaCrosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);

        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.tooltip(aatooltip);

        AALabels alabs = new AALabels()
                .useHTML(true)
                .style(new AAStyle().fontSize(8f).fontWeight("thin").color("#333333"));

        // The shared crosshair has zero width and a transparent color, so none is drawn on either
        // axis.
        aaOptions.xAxis
                .crosshair(aaCrosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f)
                .labels(alabs);

        aaOptions.yAxis
                .crosshair(aaCrosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f)
                .labels(alabs);

        return aaOptions;
    }

    private void loadMachineData() {
        // No request is sent when DateUtils returns no months, which also keeps the index reads
        // below in range.
        if (dates.size() == 0) { return; }

        requestModel = new PostMachinesToolModel();
        // The last entry is sent as the start date and the first as the end, so the list is read
        // as newest first.
        requestModel.setStartDate(dates.get(dates.size() - 1));
        requestModel.setEndDate(dates.get(0));
        getPresenter().fetchCurveData(requestModel);
    }

    private void drawChart() {
        // The callback is attached before drawing, so move-over events from the new chart reach
        // showNewCountTip.
        chart.callBack = chartCallback;
        AAOptions chartOptions = buildChartOptions();
        chart.aa_drawChartWithChartOptions(chartOptions);
    }

    AAChartView.AAChartViewCallBack chartCallback = new AAChartView.AAChartViewCallBack() {
        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {}

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
            // The touched index is used directly on curveData, so chart points must stay in
            // curveData's order.
            showNewCountTip(aaMoveOverEventMessageModel.index);
        }
    };

    /**
     * Colors and words the text by the sign of getPercentage for that point. Positive is red with
     * the count, zero is blue and flat, and negative is green with the sign removed, so -3 reads
     * as a decrease of 3. Only positive values get the thank-you ending.
     */
    private void showNewCountTip(int index) {
        int newCount = curveData.get(index).getPercentage();
        String color = "#38489F";
        if (newCount > 0) {
            color = "#FF3D32";//上升
        } else if (newCount == 0) {
            color = "#38489F";//蓝色
        } else {
            color = "#12B27B";//绿色
        }
        String countString;
        if (newCount > 0) {
            countString = "新增" + newCount + "户";
        } else if (newCount == 0) {
            countString = "⇌持平";
        } else {
            countString = "减少" + (-newCount) + "户";
        }
        String contentString = "<font color='" + color + "'>近半年</font>新增商户趋势，本月较上月<font color='" + color + "'>" + countString + "</font>，"
                + (newCount > 0 ? "感谢您的付出！" : "加油，成功路上仍需努力！");
        content.setText(Html.fromHtml(contentString));
    }

    public void onDataLoaded(List<GCurveDataModel.DataBean> mCurveDatas) {
        int count = mCurveDatas.size();
        // An empty response leaves the previous chart, arrays and text unchanged.
        if (count == 0) {return;}

        curveData = new ArrayList<>();
        curveData = mCurveDatas;
        //X轴coordinate
        dateLabels = new String[count];
        //Y轴coordinate
        values = new Object[count];
        for (int i = 0; i < curveData.size(); i++) {
            dateLabels[i] = curveData.get(i).getSubsectionDate();
            // getNum must hold a number string; parseDouble throws otherwise, and the update stops
            // before drawing.
            values[i] = Double.parseDouble(curveData.get(i).getNum());
        }
        // values must be filled before computeTotals rescales them and sets unitLabel, and both
        // must happen before drawChart, whose tooltip reads unitLabel.
        computeTotals();
        showNewCountTip(curveData.size() - 1);
        drawChart();
    }


}
