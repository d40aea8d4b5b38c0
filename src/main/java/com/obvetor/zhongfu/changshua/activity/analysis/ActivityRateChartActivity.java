/*
 * Shows a partner's device activity rates as two area-spline charts, one for the EPOS lists and
 * one for the TPOS lists, each with its own day/week/month tab row. initData sets up the title
 * bar, reads the intent extras, selects the starting tab in both rows and then asks the presenter
 * to load data for partnerId. The presenter hands the result to onDataLoaded, which keeps it and
 * rebuilds both charts; a later tab click rebuilds only the chart for that row. Each rebuild
 * copies the chosen list into category, value and packed series-name fields, which
 * buildChartOptions reads to make the chart options.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AAChartView;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AALabels;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AATools.AAGradientColor;
import com.obvetor.zhongfu.changshua.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateChartModel;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.ActivityRateChartPresenter;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.Map;

/**
 * 活跃率图表
 */
public class ActivityRateChartActivity extends XActivity<ActivityRateChartPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    /**
     * partnerId is sent to the presenter, partnerInfo is shown in partnerName, and headPath is
     * loaded into headImg only when it is non-empty.
     */
    private String partnerId, partnerInfo, headPath;

    @BindView(R.id.partner_name)
    TextView partnerName;
    @BindView(R.id.head_img)
    ImageView headImg;

    @BindView(R.id.title_flag)
    TextView titleFlag;
    @BindView(R.id.title_flag2)
    TextView titleFlag2;

    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    /**
     * Tab index 0 is day, 1 is week and 2 is month. The refresh code treats any other value as
     * month. It starts at 0, so setEposTab(0, ...) returns at once until another tab has been
     * chosen.
     */
    private int eposTabIndex;
    /**
     * True until the first EPOS draw. refreshEposChart does a full draw while it is true, then
     * clears it, and later calls refresh the chart in place.
     */
    private boolean eposChartDrawn = true;

    @BindView(R.id.day2)
    TextView day2;
    @BindView(R.id.week2)
    TextView week2;
    @BindView(R.id.month2)
    TextView month2;
    private int tposTabIndex;
    private boolean tposChartDrawn = true;

    /**
     * 时间类型
     * 1：近7天
     * 2：近4周
     * 3：近6个月
     */
    private int timerType;

    //图表
    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.chart2)
    AAChartView chart2;
    /**
     * Reassigned on every buildChartOptions call, so it holds the model of whichever chart was
     * built last.
     */
    AAChartModel chartModel;
    private boolean initialized = true;

    /**
     * Rebuilt by refreshEposChart and read by buildChartOptions(1). Category i, value i and the
     * i-th segment of the series name all describe the same point.
     */
    private String[] eposCategories;
    private Object[] eposValues;
    private String eposSeriesName;
    private String[] tposCategories;
    private Object[] tposValues;
    private String tposSeriesName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_chart;

    }

    /**
     * Views are prepared and the extras are read before the load request because readIntentExtras
     * writes into partnerName and the tab views. Nothing is drawn here: the refresh methods return
     * while dataDto is still null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();

        //获取参数
        readIntentExtras();

        //请求数据
        getPresenter().loadActivityRateChart(partnerId);

    }

    @Override
    public ActivityRateChartPresenter createPresenter() {
        return new ActivityRateChartPresenter();
    }

    private void initViews() {
        titlebarView.setTitleSize(18);
        // Back finishes the activity; the right button does nothing.
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    //接收数据
    public void onDataLoaded(GActivityRateChartModel.DataDTO dataDto) {
        // Stored before the refreshes because both refresh methods read this field and do nothing
        // while it is null.
        this.dataDto = dataDto;
        Logger.debug("拿到数据");
        refreshEposChart();
        refreshTposChart();
    }

    /**
     * The first three ids drive the EPOS row and the last three drive the TPOS row. force/from is
     * false, so a change of tab also rebuilds that row's chart.
     */
    @OnClick({R.id.day, R.id.week, R.id.month, R.id.day2, R.id.week2, R.id.month2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.day:
                setEposTab(0, false);
                break;
            case R.id.week:
                setEposTab(1, false);
                break;
            case R.id.month:
                setEposTab(2, false);
                break;
            case R.id.day2:
                setTposTab(0, false);
                break;
            case R.id.week2:
                setTposTab(1, false);
                break;
            case R.id.month2:
                setTposTab(2, false);
                break;
        }
    }

    //图表数据
    private GActivityRateChartModel.DataDTO dataDto;

    private void readIntentExtras() {
        // timerType defaults to 1 when the extra is absent. Subtracting 1 gives the tab index,
        // e.g. 2 gives index 1 (week).
        timerType = getIntent().getIntExtra("timerType", 1);
        partnerId = getIntent().getStringExtra("id");
        partnerInfo = getIntent().getStringExtra("info");
        headPath = getIntent().getStringExtra("headPath");
        partnerName.setText(partnerInfo);

        // force is true, so neither call refreshes a chart here. With timerType 1 the index
        // already equals 0, so both calls return before any styling.
        setEposTab(timerType - 1, true);
        setTposTab(timerType - 1, true);
        // Repeats what the setters store when they run past their early return.
        this.eposTabIndex=timerType - 1;
        this.tposTabIndex=timerType - 1;

        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadImage(currentActivity, headPath, headImg);
        }
    }

    /**
     * 点击切换tab
     */
    private void setEposTab(int index, boolean force) {
        // Tapping the tab that is already selected returns without restyling or redrawing.
        if (this.eposTabIndex == index) return;
        this.eposTabIndex=index;
        // Only the tab matching index gets the selected background and white text. An index
        // outside 0..2 leaves all three unselected.
        day.setBackgroundResource(index == 0 ? R.drawable.shape_bg_all_top_left : R.drawable.tab_left_normal);
        week.setBackgroundResource(index == 1 ? R.drawable.bg_center_selected : R.drawable.tab_center_normal);
        month.setBackgroundResource(index == 2 ? R.drawable.bg_right_selected : R.drawable.tab_right_normal);

        day.setTextColor(getResources().getColor(index == 0 ? R.color.white : R.color.cs_app_theme));
        week.setTextColor(getResources().getColor(index == 1 ? R.color.white : R.color.cs_app_theme));
        month.setTextColor(getResources().getColor(index == 2 ? R.color.white : R.color.cs_app_theme));
        // Rewrites the titles of both rows, not only this one.
        updateTabTitles();
        // force true skips the rebuild, as at startup when no data has arrived yet.
        if (!force) refreshEposChart();
    }

    /**
     * Same steps as setEposTab for the TPOS row, with from playing the part of force.
     */
    private void setTposTab(int index, boolean from) {
        if (tposTabIndex == index) return;
        tposTabIndex = index;
        day2.setBackgroundResource(index == 0 ? R.drawable.shape_bg_all_top_left : R.drawable.tab_left_normal);
        week2.setBackgroundResource(index == 1 ? R.drawable.bg_center_selected : R.drawable.tab_center_normal);
        month2.setBackgroundResource(index == 2 ? R.drawable.bg_right_selected : R.drawable.tab_right_normal);
        day2.setTextColor(getResources().getColor(index == 0 ? R.color.white : R.color.cs_app_theme));
        week2.setTextColor(getResources().getColor(index == 1 ? R.color.white : R.color.cs_app_theme));
        month2.setTextColor(getResources().getColor(index == 2 ? R.color.white : R.color.cs_app_theme));
        updateTabTitles();
        if (!from)
            refreshTposChart();
    }

    /**
     * Builds the EPOS categories, values and series name from the selected tab's list. Does nothing
     * while dataDto is null; otherwise all three EPOS lists must be non-null. An empty list gives
     * zero-length arrays.
     */
    private void refreshEposChart() {
        Logger.debug("changeCharDataEpos");
        // Returns while no data has arrived, e.g. when a tab is tapped before loading ends; the
        // previous arrays stay as they were.
        if (dataDto == null) return;
        StringBuffer seriesName = new StringBuffer();
        int dayLen = dataDto.getEposDayInfo().size();
        int weekLen = dataDto.getEposWeekInfo().size();
        int monthLen = dataDto.getEposMonthInfo().size();
        // len is the size of the list the switch walks, so the arrays are filled exactly. An index
        // other than 0 or 1 picks the month list both here and in the default branch.
        int len = eposTabIndex == 0 ? dayLen : eposTabIndex == 1 ? weekLen : monthLen;
        eposCategories = new String[len];
        eposValues = new Object[len];

        switch (eposTabIndex) {
            case 0:
                for (int i = 0; i < dataDto.getEposDayInfo().size(); i++) {
                    eposCategories[i] = dataDto.getEposDayInfo().get(i).getCreateTime();
                    eposValues[i] = dataDto.getEposDayInfo().get(i).getActiveRate();
                    // Each point adds "count_time" followed by the ZF_APP marker, so the tooltip
                    // can split the name back into per-point counts.
                    seriesName.append(dataDto.getEposDayInfo().get(i).getActiveNum()+"_"+dataDto.getEposDayInfo().get(i).getCreateTime()+"ZF_APP");
                }
                break;
            case 1:
                for (int i = 0; i < dataDto.getEposWeekInfo().size(); i++) {
                    eposCategories[i] = dataDto.getEposWeekInfo().get(i).getCreateTime();
                    eposValues[i] = dataDto.getEposWeekInfo().get(i).getActiveRate();
                    seriesName.append(dataDto.getEposWeekInfo().get(i).getActiveNum()+"_"+dataDto.getEposWeekInfo().get(i).getCreateTime()+"ZF_APP");
                }
                break;
            default:
                for (int i = 0; i < dataDto.getEposMonthInfo().size(); i++) {
                    eposCategories[i] = dataDto.getEposMonthInfo().get(i).getCreateTime();
                    eposValues[i] = dataDto.getEposMonthInfo().get(i).getActiveRate();
                    seriesName.append(dataDto.getEposMonthInfo().get(i).getActiveNum()+"_"+dataDto.getEposMonthInfo().get(i).getCreateTime()+"ZF_APP");

                }
                break;
        }
        eposSeriesName = seriesName.toString();
        // The first call draws the chart. Later calls push new options into the chart already
        // drawn.
        if (!eposChartDrawn) {
            chart.aa_refreshChartWithChartOptions(buildChartOptions(1));
        } else {
            drawEposChart();
            eposChartDrawn = false;
        }
    }

    /**
     * TPOS counterpart of refreshEposChart: the same steps on the Tpos lists, writing the tpos
     * fields, chart2 and tposChartDrawn.
     */
    private void refreshTposChart() {
        Logger.debug("changeCharDataTpos");
        if (dataDto == null) return;
        StringBuffer seriesName = new StringBuffer();
        int dayLen = dataDto.getTposDayInfo().size();
        int weekLen = dataDto.getTposWeekInfo().size();
        int monthLen = dataDto.getTposMonthInfo().size();
        // Same rule as the EPOS row: any index other than 0 or 1 picks the month list.
        int len = tposTabIndex == 0 ? dayLen : tposTabIndex == 1 ? weekLen : monthLen;
        tposCategories = new String[len];
        tposValues = new Object[len];
        switch (tposTabIndex) {
            case 0:
                for (int i = 0; i < dataDto.getTposDayInfo().size(); i++) {
                    tposCategories[i] = dataDto.getTposDayInfo().get(i).getCreateTime();
                    tposValues[i] = dataDto.getTposDayInfo().get(i).getActiveRate();
                    seriesName.append(dataDto.getTposDayInfo().get(i).getActiveNum()+"_"+dataDto.getTposDayInfo().get(i).getCreateTime()+"ZF_APP");
                }
                break;
            case 1:
                for (int i = 0; i < dataDto.getTposWeekInfo().size(); i++) {
                    tposCategories[i] = dataDto.getTposWeekInfo().get(i).getCreateTime();
                    tposValues[i] = dataDto.getTposWeekInfo().get(i).getActiveRate();
                    seriesName.append(dataDto.getTposWeekInfo().get(i).getActiveNum()+"_"+dataDto.getTposWeekInfo().get(i).getCreateTime()+"ZF_APP");
                }
                break;
            default:
                for (int i = 0; i < dataDto.getTposMonthInfo().size(); i++) {
                    tposCategories[i] = dataDto.getTposMonthInfo().get(i).getCreateTime();
                    tposValues[i] = dataDto.getTposMonthInfo().get(i).getActiveRate();
                    seriesName.append(dataDto.getTposMonthInfo().get(i).getActiveNum()+"_"+dataDto.getTposMonthInfo().get(i).getCreateTime()+"ZF_APP");
                }
                break;
        }
        tposSeriesName = seriesName.toString();
        if (!tposChartDrawn) {
            chart2.aa_refreshChartWithChartOptions(buildChartOptions(2));
        } else {
            drawTposChart();
            tposChartDrawn = false;
        }
    }

    /**
     * 更新标题
     */
    private void updateTabTitles() {
        // Each row's title follows its own tab index, and any index other than 0 or 1 shows the
        // month title.
        titleFlag.setText(eposTabIndex == 0 ? "电签POS日活跃(近7天)" : eposTabIndex == 1 ? "电签POS周活跃(近4周)" : "电签POS月活跃(近6个月)");
        titleFlag2.setText(tposTabIndex == 0 ? "传统POS日活跃(近7天)" : tposTabIndex == 1 ? "传统POS周活跃(近4周)" : "传统POS月活跃(近6个月)");
    }

    //图表
    private AAOptions buildChartOptions(int flag) {
        // flag 1 takes the EPOS arrays and name; any other value takes the TPOS ones. A new
        // options object is built on every call.
        Object[] yzColor = new Object[]{"#38489F"};
        // Area fill gradient drawn toward the top, from alpha 0.15 to alpha 0.21.
        Map<String, Object> yColor = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop,
                "rgba(250,252,255,0.15)", "rgba(147, 164, 255, 0.21)");
        // Point markers are white circles of radius 2.5 with a 1-wide outline in the series
        // colour.
        AAMarker markerSymbol = new AAMarker()
                .radius(2.5f)
                .symbol("circle")
                .fillColor("#ffffff")
                .lineWidth(1f)
                .lineColor("#38489F");

        // A single series with no titles and no legend; yAxisAllowDecimals false keeps the y-axis
        // labels whole numbers.
        chartModel = new AAChartModel()
                .chartType("areaspline")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(yzColor)
                .markerSymbolStyle("innerBlank")
                .yAxisGridLineWidth(1f)
                .axesTextColor("#333333")
                .categories(flag == 1 ? eposCategories : tposCategories)
                .legendEnabled(false)
                .yAxisAllowDecimals(false)
                .touchEventEnabled(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .marker(markerSymbol)
                                .name(flag == 1 ? eposSeriesName : tposSeriesName)
                                .data(flag == 1 ? eposValues : tposValues)
                                .lineWidth(1.7f)
                                .color("#38489F")
                                .fillColor(yColor)
                });

        // The crosshair has zero width, so hovering draws no visible guide line on either axis.
        AACrosshair aaCrosshair = new AACrosshair()
                .dashStyle("LongDashDot")
                .color("#00000000")
                .width(0.f);
        // The tooltip formatter splits the series name on ZF_APP and then each piece on '_'. A
        // piece whose time part equals this.x supplies the count. Example: name
        // "12_w1ZF_APP15_w2ZF_APP" hovered at x "w2" gives pieces "12_w1", "15_w2" and "", so it
        // shows 15, with y to two decimals. If no piece matches, the whole name is shown.
        AAOptions aaOptions = chartModel.aa_toAAOptions();
        // 系列名中按 "活跃数_时间ZF_APP" 拼接，提示框据此取出当前点的活跃数
        aaOptions.tooltip(new AATooltip()
                .shared(false)
                .useHTML(true)
                .formatter("        function(){\n"
                + "            let x_name = this.series.name;\n"
                + "            let countArr = x_name.split('ZF_APP');\n"
                + "            for(let j=0; j<countArr.length;j++){\n"
                + "                let changes= countArr[j];\n"
                + "                let itarr = changes.split('_');\n"
                + "                if(itarr[1] == this.x){\n"
                + "                    x_name = itarr[0]\n"
                + "                }\n"
                + "            }\n"
                + "        return '<b>' + this.x + '<br/>'"
                + "+ '活跃机具(台)：<span style =' + 'color:#38489F' + '>' + x_name + '</span><br/>'"
                + "+ '活跃率(%): <span style =' + 'color:#38489F' + '>' + this.y.toFixed(2) + '</span></b>' }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle()
                        .color("#333333")
                        .fontSize(7f)
                ));
        // One label style object is shared by both axes.
        AALabels labels = new AALabels()
                .useHTML(true)
                .style(
                        new AAStyle()
                                .fontSize(8f)
                                .fontWeight("thin")
                                .color("#333333")
                );
        // No x grid lines; the y axis keeps 0.8-wide grid lines as the only guides.
        aaOptions.xAxis.crosshair(aaCrosshair).lineWidth(0.f).lineColor("#E8E8E8").gridLineWidth(0.f).labels(labels);
        aaOptions.yAxis.crosshair(aaCrosshair).lineWidth(0.f).lineColor("#E8E8E8").gridLineWidth(0.8f).labels(labels);
        return aaOptions;
    }

    /**
     * Full draw; refreshEposChart uses it only while eposChartDrawn is true.
     */
    private void drawEposChart() {
        chart.aa_drawChartWithChartOptions(buildChartOptions(1));
    }

    /**
     * Full draw for chart2; refreshTposChart uses it only while tposChartDrawn is true.
     */
    private void drawTposChart() {
        chart2.aa_drawChartWithChartOptions(buildChartOptions(2));
    }

}
