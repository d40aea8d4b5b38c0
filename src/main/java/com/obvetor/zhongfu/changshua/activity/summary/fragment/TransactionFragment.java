/*
 * Shows two area-spline transaction trend charts. One is fed by requests with machine type 2 and
 * the other by requests with machine type 4, and each has its own seven-day / half-year tabs,
 * amount-unit label and trend sentence. lazyLoad builds the recent dates and months, then
 * requestTransactionData asks the presenter for one or both series over the chosen range.
 * setChartData and setEposData turn a returned list into date and value arrays, rescale the values
 * to a display unit, write the trend text for the last point and draw or refresh the chart. Moving
 * over a point rewrites the trend text for that point through the chart callbacks.
 */
package com.obvetor.zhongfu.changshua.activity.summary.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.obvetor.zhongfu.changshua.activity.summary.TransactionDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GTranCureDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.TransactionFragmentRequest;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TransactionFragment extends BaseFragment<TransactionFragmentRequest> {
    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.nearly_seven_days)
    TextView nearlySevenDays;
    @BindView(R.id.nearly_half_a_year)
    TextView nearlyHalfAYear;
    @BindView(R.id.transaction_amount)
    TextView transactionAmount;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.chart_epos)
    AAChartView chartEpos;
    @BindView(R.id.nearly_seven_days_epos)
    TextView nearlySevenDaysEpos;
    @BindView(R.id.nearly_half_a_year_epos)
    TextView nearlyHalfAYearEpos;
    @BindView(R.id.transaction_amount_epos)
    TextView transactionAmountEpos;
    @BindView(R.id.content_epos)
    TextView contentEpos;

    /**
     * isSevenDayMode is the period used for the next request and is shared by both charts.
     * chartSevenDays and chartEposSevenDays remember which tab each chart shows, so that chart's
     * trend text names the right period.
     */
    private boolean isSevenDayMode = true;
    private boolean chartSevenDays = true;
    private boolean chartEposSevenDays = true;
    /**
     * Despite the names, true means the chart has not been drawn yet. The first data set draws the
     * chart with its callback and sets the flag to false. After that, new data only refreshes the
     * chart, and a tab switch may reload just that one chart.
     */
    private boolean chartLoaded = true;
    private boolean chartEposLoaded = true;

    /**
     * Records which chart's tab was clicked last. Together with the loaded flags, it decides
     * whether requestTransactionData asks for one series or both.
     */
    private boolean isEposMode = false;

    /**
     * Parallel arrays: chartDates[i] is the x-axis category for chartValues[i]. The values are
     * rewritten in place into the current display unit by updateAmounts.
     */
    private String[] chartDates;
    private Object[] chartValues;

    private String[] chartEposDates;
    private Object[] chartEposValues;
    private PostMachinesToolModel postRequest;
    private String chartUnit = "元";
    private String chartEposUnit = "元";
    /**
     * Filled by lazyLoad: dayList holds seven dates and monthList the recent months.
     * requestTransactionData returns without a request while the list it needs is empty.
     */
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();

    /**
     * Moving over a point on the second chart rewrites that chart's trend sentence for the point's
     * index in chartEposItems.
     */
    AAChartView.AAChartViewCallBack eposCallBack = new AAChartView.AAChartViewCallBack() {

        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            updateTrendText(messageModel.index, true);

        }
    };

    AAChartView.AAChartViewCallBack chartCallBack = new AAChartView.AAChartViewCallBack() {

        @Override
        public void chartViewDidFinishLoad(AAChartView aaChartView) {

        }

        @Override
        public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {
            updateTrendText(messageModel.index, false);
        }
    };

    /**
     * Kept so updateTrendText can read each point's percentage by its chart index.
     */
    private List<GTranCureDataModel.DataBean.ListBean> chartItems;
    private List<GTranCureDataModel.DataBean.ListBean> chartEposItems;

    /**
     * Sums the raw values of one series and lets MoneyUtils pick a unit name for that total. It
     * then overwrites each value with MoneyUtils.scaleToUnit of the total and the value. It works
     * in place, so it should run once per freshly parsed array. It must run before
     * buildChartOptions, because the tooltip reads the unit chosen here. Both amount labels are
     * rewritten, so the other chart's label shows that chart's last stored unit.
     */
    private void updateAmounts(boolean isEpos) {
        double sum = 0;
        if (isEpos) {
            for (int i = 0; i < chartEposValues.length; i++) {
                sum += NumberUtil.toDouble(String.valueOf(chartEposValues[i]));
            }
            chartEposUnit = MoneyUtils.getAmountUnit(NumberUtil.toDouble(sum));
        } else {
            for (int i = 0; i < chartValues.length; i++) {
                sum += NumberUtil.toDouble(String.valueOf(chartValues[i]));
            }

            chartUnit =MoneyUtils.getAmountUnit(NumberUtil.toDouble(sum));
        }
        // targetValues is the same array being written, so each value is read just before it is
        // replaced at the same index.
        Object[] targetValues = isEpos ? chartEposValues : chartValues;

        for (int i = 0; i < targetValues.length; i++) {
            if (isEpos) {
                chartEposValues[i] = NumberUtil.toDouble(MoneyUtils.scaleToUnit(NumberUtil.toDouble(sum),NumberUtil.toDouble(targetValues[i])));
            } else {
                chartValues[i] = NumberUtil.toDouble(MoneyUtils.scaleToUnit(NumberUtil.toDouble(sum),NumberUtil.toDouble(targetValues[i])));
            }
        }
        transactionAmount.setText("交易金额(" + chartUnit + ")");
        transactionAmountEpos.setText("交易金额(" + chartEposUnit + ")");
    }

    /**
     * Maps a unit name to its factor in yuan, and any name not listed here yields 1. For example,
     * "万元" gives 10000 and "千万元" gives 10000000.
     */
    private int getUnitMultiplier(String unit) {
        int multiplier = 1;
        if (unit.equals("元")) {
            multiplier = 1;
        } else if (unit.equals("百元")) {
            multiplier = 100;
        } else if (unit.equals("千元")) {
            multiplier = 1000;
        } else if (unit.equals("万元")) {
            multiplier = 10000;
        } else if (unit.equals("十万元")) {
            multiplier = 100000;
        } else if (unit.equals("百万元")) {
            multiplier = 1000000;
        } else if (unit.equals("千万元")) {
            multiplier = 10000000;
        }
        Logger.debug("* "+multiplier);
        return multiplier;
    }

    /**
     * Builds the options for one chart from its date array, value array and current unit. The
     * tooltip's JavaScript formatter multiplies the plotted y by the unit factor and prints two
     * decimals followed by 元, so with unit 万元 a plotted 1.5 shows as 15000.00元. The crosshair is
     * transparent with zero width. Both axes share one label style, and only the y axis keeps grid
     * lines.
     */
    private AAOptions buildChartOptions(boolean isEpos) {
        Object[] colorsTheme = {"#38489F"};
        Map<String, Object> gradientColorDic = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToTop,
                "rgba(250,252,255,0.15)",
                "rgba(147, 164, 255, 0.21)"
        );
        AAMarker aaMarker = new AAMarker()
                .radius(2.5f)
                .symbol("circle")
                .fillColor("#ffffff")
                .lineWidth(1f)
                .lineColor("#38489F");
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(colorsTheme)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(isEpos ? chartEposDates : chartDates)
                .dataLabelsEnabled(false) // 设置是否显示图值
                .legendEnabled(false)
                .yAxisAllowDecimals(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(aaMarker)
                                .data(isEpos ? chartEposValues :chartValues)
                                .lineWidth(1.7f)
                                .color("#38489F")
                                .fillColor(gradientColorDic)
                });

        // The unit factor is fixed into the formatter string when the options are built, so a
        // later unit change needs freshly built options.
        AATooltip tooltip = new AATooltip()
                .useHTML(true)
                .valueDecimals(2)
                .formatter( // 使用格式化的浮点数
                        " function () {\n" +
                                "        return ' <b> '\n" +
                                "        +  this.x\n" +
                                "        + ' <br/>交易额'" +
                                "        +  (this.y*"+getUnitMultiplier(isEpos?chartEposUnit:chartUnit)+").toFixed(2)" +
                                "        + '</b>" +
                                "元" +
                                "\n" +
                                "<br/> ';\n" +
                                "        }"
                )
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle().color("#333333").fontSize(7f));


        //设置纵横线
        AACrosshair crosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0f);
        // The tooltip, crosshair and label settings are applied to the options object produced
        // from the model, not to the model itself.
        AAOptions aaOptions = aaChartModel.aa_toAAOptions().tooltip(tooltip);
        AALabels labels = new AALabels()
                .useHTML(true)
                .style(new AAStyle().fontSize(8f).fontWeight("thin").color("#333333"));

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


    @Override
    public TransactionFragmentRequest createPresenter() {
        return new TransactionFragmentRequest();
    }

    /**
     * Draws the standard chart once from whatever arrays are set at this point. No callback is
     * attached here; drawChart attaches it later.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        chart.aa_drawChartWithChartOptions(buildChartOptions(false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction;
    }

    /**
     * Builds a request for the chosen period and hands it to the presenter, with type 1 for seven
     * days and 2 for half a year. Once the chart whose tab was clicked has been drawn, only its
     * series is requested: machine type 2 goes through loadCureStats and type 4 through
     * loadCureData. Otherwise both are requested. The same request object is reused, with its
     * machine type set just before each call.
     */
    @SuppressLint("NewApi")
    private void requestTransactionData() {
        if (isSevenDayMode) {
            // The seven-day range runs from dayList[0] to the last entry. A call made before
            // lazyLoad has filled the list does nothing.
            if (dayList.size() == 0) return;
            postRequest = new PostMachinesToolModel();
            postRequest.setEndDate(dayList.get(dayList.size() - 1));
            postRequest.setStartDate(dayList.get(0));
            postRequest.setType(isSevenDayMode ? 1 : 2);
            if (!chartLoaded && !isEposMode) {
                postRequest.setMachineType(2);
                getPresenter().loadCureStats(postRequest);
                return;
            }

            if (!chartEposLoaded && isEposMode) {
                postRequest.setMachineType(4);
                getPresenter().loadCureData(postRequest);
                return;
            }

            postRequest.setMachineType(2);
            getPresenter().loadCureStats(postRequest);
            postRequest.setMachineType(4);
            getPresenter().loadCureData(postRequest);
        } else {
            if (monthList.size() == 0) return;
            postRequest = new PostMachinesToolModel();
            // The start comes from the last month in monthList and the end from the first. split
            // keeps only the text before the first space of each boundary returned by DateUtils.
            postRequest.setStartDate(DateUtils.getFirstDayOfMonth(monthList.get(monthList.size() - 1)).split(" ")[0]);
            postRequest.setEndDate(DateUtils.getLastDayOfMonth(monthList.get(0)).split(" ")[0]);
            postRequest.setType(isSevenDayMode ? 1 : 2);
            if (!chartLoaded && !isEposMode) {
                postRequest.setMachineType(2);
                getPresenter().loadCureStats(postRequest);
                return;
            }

            if (!chartEposLoaded && isEposMode) {
                postRequest.setMachineType(4);
                getPresenter().loadCureData(postRequest);
                return;
            }

            postRequest.setMachineType(2);
            getPresenter().loadCureStats(postRequest);
            postRequest.setMachineType(4);
            getPresenter().loadCureData(postRequest);
        }


    }

    /**
     * Attaches the hover callback before drawing, so moving over points updates the trend text.
     */
    private void drawChart() {
        chart.callBack = chartCallBack;
        chart.aa_drawChartWithChartOptions(buildChartOptions(false));
    }

    private void drawEposChart() {
        chartEpos.callBack = eposCallBack;
        chartEpos.aa_drawChartWithChartOptions(buildChartOptions(true));
    }

    /**
     * Stores the period both for this chart and as the shared request period. It restyles the
     * chart's two tabs so the chosen one looks selected, then requests data.
     */
    private void switchPeriod(boolean sevenDays, boolean isEpos) {
        isEposMode = isEpos;
        isSevenDayMode = sevenDays;
        if (isEpos) {
            chartEposSevenDays = sevenDays;
            nearlySevenDaysEpos.setTextColor(sevenDays ? getResources().getColor(R.color.white_ffffff) : getResources().getColor(R.color.gray_666666));
            nearlySevenDaysEpos.setBackgroundResource(sevenDays ? R.drawable.date_tab_left_selected : R.drawable.date_tab_left_normal);
            nearlyHalfAYearEpos.setTextColor(sevenDays ? getResources().getColor(R.color.gray_666666) : getResources().getColor(R.color.white_ffffff));
            nearlyHalfAYearEpos.setBackgroundResource(sevenDays ? R.drawable.date_tab_right_selected : R.drawable.date_tab_right_normal);
        } else {
            chartSevenDays = sevenDays;
            nearlySevenDays.setTextColor(sevenDays ? getResources().getColor(R.color.white_ffffff) : getResources().getColor(R.color.gray_666666));
            nearlySevenDays.setBackgroundResource(sevenDays ? R.drawable.date_tab_left_selected : R.drawable.date_tab_left_normal);
            nearlyHalfAYear.setTextColor(sevenDays ? getResources().getColor(R.color.gray_666666) : getResources().getColor(R.color.white_ffffff));
            nearlyHalfAYear.setBackgroundResource(sevenDays ? R.drawable.date_tab_right_selected : R.drawable.date_tab_right_normal);
        }
        requestTransactionData();
    }

    // 更新趋势文本的通用方法
    private void updateTrendText(int index, boolean isEpos) {
        // Reads the percentage of the point at index and writes a colored sentence for it. Above
        // zero is red with 上升 and a thank-you; zero is blue with 持平; below zero is green with 下降
        // and the absolute value, so -12 gives 下降12% in green. The period words follow the chart's
        // own tab flag, not the shared request period. An index outside the item list throws.
        List<GTranCureDataModel.DataBean.ListBean> items = isEpos ? chartEposItems : chartItems;
        int percentage = items.get(index).getPercentage();

        boolean sevenDays = isEpos ? chartEposSevenDays : chartSevenDays;
        String period = sevenDays ? "七天" : "半年";
        String compare = sevenDays ? "昨日" : "上月";
        String color;
        String trend;

        if (percentage > 0) {
            color = "#FF3D32";
        } else if (percentage == 0) {
            color = "#38489F";
        } else {
            color = "#12B27B";
        }

        if (percentage > 0) {
            trend = "上升" + percentage + "%";
        } else if (percentage == 0) {
            trend = "⇌持平";
        } else {
            trend = "下降" + (-percentage) + "%";
        }

        String text = "<font color='" + color + "'>近" + period + "</font>交易趋势，较" + compare +
                "<font color='" + color + "'>" + trend + "</font>，" +
                (percentage > 0 ? "感谢您的付出！" : "加油，成功路上仍需努力！");

        // Html.fromHtml turns the font tags into colored spans in the TextView.
        if (isEpos) {
            contentEpos.setText(Html.fromHtml(text));
        } else {
            content.setText(Html.fromHtml(text));
        }
    }

    /**
     * Replaces the second chart's items and arrays with the new list. An empty list returns early
     * and leaves the previous chart as it is. Each num is parsed with Double.parseDouble, which
     * throws on text that is not a number. The trend text starts at the last point and the values
     * are rescaled. The chart is drawn the first time and refreshed on later calls.
     */
    public void setEposData(GTranCureDataModel.DataBean data) {
        int itemSize = data.getList().size();
        if (itemSize == 0) return;

        chartEposItems = new ArrayList<>();
        chartEposItems = data.getList();

        chartEposDates = new String[itemSize];
        chartEposValues = new Object[itemSize];

        for (int i = 0; i < chartEposItems.size(); i++) {
            chartEposDates[i] = chartEposItems.get(i).getSubsectionDate();
            chartEposValues[i] = Double.parseDouble(chartEposItems.get(i).getNum());
        }

        updateTrendText(chartEposItems.size() - 1, true);
        updateAmounts(true);

        if (!chartEposLoaded) {
            chartEpos.aa_refreshChartWithChartOptions(buildChartOptions(true));
        } else {
            drawEposChart();
            chartEposLoaded = false;
        }
    }

    /**
     * Runs the same steps as setEposData, but for the first chart and its own arrays, unit and
     * loaded flag.
     */
    public void setChartData(GTranCureDataModel.DataBean data) {
        int itemSize = data.getList().size();
        if (itemSize == 0) return;

        chartItems = new ArrayList<>();
        chartItems = data.getList();

        chartDates = new String[itemSize];
        chartValues = new Object[itemSize];

        for (int i = 0; i < chartItems.size(); i++) {
            chartDates[i] = chartItems.get(i).getSubsectionDate();
            chartValues[i] = Double.parseDouble(chartItems.get(i).getNum());
        }

        // updateAmounts must run before the draw or refresh below, because buildChartOptions reads
        // the unit it sets.
        updateTrendText(chartItems.size() - 1, false);
        updateAmounts(false);

        if (!chartLoaded) {
            chart.aa_refreshChartWithChartOptions(buildChartOptions(false));
        } else {
            drawChart();
            chartLoaded = false;
        }
    }

    /**
     * Fast repeated clicks are dropped by ClickThrottle. The two details rows open
     * TransactionDetailsActivity with isEpos set to false for the first row and true for the
     * second.
     */
    @OnClick({R.id.nearly_seven_days, R.id.nearly_half_a_year, R.id.nearly_seven_days_epos, R.id.nearly_half_a_year_epos, R.id.linear_daily_transaction_details, R.id.linear_epos_transaction_details})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.nearly_seven_days:
                switchPeriod(true, false);
                break;
            case R.id.nearly_half_a_year:
                switchPeriod(false, false);
                break;
            case R.id.nearly_seven_days_epos:
                switchPeriod(true, true);
                break;
            case R.id.nearly_half_a_year_epos:
                switchPeriod(false, true);
                break;
            case R.id.linear_daily_transaction_details:
                ActivityLauncher.from(getActivity()).setTarget(TransactionDetailsActivity.class).putBoolean2("isEpos", false).start();
                break;
            case R.id.linear_epos_transaction_details:
                ActivityLauncher.from(getActivity()).setTarget(TransactionDetailsActivity.class).putBoolean2("isEpos", true).start();
                break;
        }
    }

    /**
     * Rebuilds the date lists each time it runs. It then requests data for the current period and
     * chart state.
     */
    @Override
    protected void lazyLoad() {
        // monthList is replaced on every call, and dayList is cleared and refilled.
        monthList = DateUtils.getRecentSixMonths(DateUtils.getCurrentYearMonthChinese());
        dayList.clear();

        // i runs from 0 down to -6, giving seven dates. The reverse puts the date for i = -6
        // first, so that date becomes the start of the seven-day range.
        for (long i = 0; i > -7; i--) {
            dayList.add(DateUtils.formatDate(DateUtils.dateBeforeDays(new Date(), i)));
        }
        Collections.reverse(dayList);

        Logger.debug("dayList=" + JSON.toJSONString(dayList) + " monthList=" + JSON.toJSONString(monthList));

        requestTransactionData();
    }
}
