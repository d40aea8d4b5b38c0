/*
 * Shows six-month trend charts for one partner, with the EPOS (电签POS) series in chart and the TPOS
 * (传统POS) series in chart2, and four tab headers that switch between four statistics. initData
 * reads the id, partner text and avatar path from the launching Intent, then asks the presenter to
 * load type 1. Each tab click restyles the headers, resets the titles and asks the presenter to
 * load again with the chosen type. showData copies both series into the array fields and runs
 * computeAverages once per series to pick a unit and rescale the values. Only then does it build
 * both charts' options, because buildChartOptions reads those arrays and unit fields.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisChartModel;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.TransactionChartPresenter;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.Map;

/**
 *交易分析页
 */
public class TransactionAnalysisChartActivity extends XActivity<TransactionChartPresenter> {
    @BindView(R.id.title)
    TitlebarView titlebarView; //标题栏

    /**
     * The four tab containers; onClick maps them, in this order, to statistic types 1 to 4.
     */
    @BindView(R.id.transaction)
    LinearLayout transaction;
    @BindView(R.id.pen_count)
    LinearLayout penCount;
    @BindView(R.id.per_transaction)
    LinearLayout perTransaction;
    @BindView(R.id.total_transaction)
    LinearLayout totalTransaction;

    /**
     * Header text of tabs 1 to 4; selectTab colors all of them title_black at the small size, then
     * gives only the selected one the dark blue color and the large size.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    /**
     * Indicator under each tab: VISIBLE only for the selected tab, INVISIBLE for the others so the
     * row keeps its layout space.
     */
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.image_3)
    ImageView image_3;
    @BindView(R.id.image_4)
    ImageView image_4;

    /**
     * Filled from the "info" extra in readIntentExtras.
     */
    @BindView(R.id.partner_name)
    TextView partnerName;
    @BindView(R.id.head_img)
    ImageView headImg;

    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;

    /**
     * Value labels above each chart; updateTitles sets them with a fixed unit, and computeAverages
     * later overwrites them with the unit it computes for that series.
     */
    @BindView(R.id.taiwan_average_transaction_tv1)
    TextView taiwanAverageTransactionTv1;
    @BindView(R.id.taiwan_average_transaction_tv2)
    TextView taiwanAverageTransactionTv2;


    @BindView(R.id.chart)
    AAChartView chart;
    @BindView(R.id.chart2)
    AAChartView chart2;

    /**
     * Read from the "id" extra and passed to every loadChartData call; getStringExtra gives null
     * when the extra is absent.
     */
    private String transactionId;
    private String partnerInfo;
    private String headPath;

    // 当前统计类型：1=台均交易，2=台均刷卡笔数，3=笔均交易，4=交易金额汇总
    private int currentType = 1;
    /**
     * True until the first showData call that gets past its empty-list check; it decides between
     * drawing the charts and refreshing them.
     */
    private boolean firstLoad = true;

    /**
     * Replaced in computeAverages by MoneyUtils.getAmountUnit of the EPOS sum. That text goes inside the
     * label brackets and is looked up in unitMultiplier.
     */
    private String averageUnit = "元";
    /**
     * TPOS counterpart of averageUnit: set by computeAverages(false), it is shown in the second
     * label and gives chart2's tooltip factor.
     */
    private String totalUnit = "元";

    /**
     * One category label per EPOS entry, used as chart's x axis.
     */
    private String[] dateStrs;
    /**
     * Holds raw values until computeAverages replaces each one in place on the amount tabs. The
     * chart plots these values.
     */
    private Object[] eposValues;


    /**
     * Sized from the longer of the two list lengths, so a shorter TPOS list leaves the trailing slots null.
     */
    private String[] tposDateStrs;
    /**
     * TPOS values, sized like tposDateStrs; computeAverages rescales them in place in the same way
     * as eposValues.
     */
    private Object[] tposValues;

    @Override
    public void initData(Bundle savedInstanceState) {
        // readIntentExtras must run before the load call because it sets transactionId; the first
        // load uses type 1, the tab that initViews highlights.
        initViews();
        readIntentExtras();
        getPresenter().loadChartData(transactionId, currentType);
    }

    @Override
    public TransactionChartPresenter createPresenter() {
        return new TransactionChartPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_analysis_chart;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        transactionId = intent.getStringExtra("id");
        partnerInfo = intent.getStringExtra("info");
        headPath = intent.getStringExtra("headPath");
        partnerName.setText(partnerInfo);
        // With no avatar path, the image load is skipped and headImg keeps what the layout gives
        // it.
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadImage(currentActivity, headPath, headImg);
        }
    }

    private void initViews() {
        titlebarView.setTitleSize(18);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // 默认选中第一个
        tv_1.setTextColor(getResources().getColor(R.color.theme_dark_blue));
        tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_large));
        image_1.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.transaction, R.id.pen_count, R.id.per_transaction, R.id.total_transaction})
    public void onClick(View view) {
        int id = view.getId();
        // Each tab id maps to one statistic type; any other id does nothing.
        if (id == R.id.transaction) {
            selectTab(1);
        } else if (id == R.id.pen_count) {
            selectTab(2);
        } else if (id == R.id.per_transaction) {
            selectTab(3);
        } else if (id == R.id.total_transaction) {
            selectTab(4);
        }
    }

    private void selectTab(int type) {
        // Both fields always get the same value here: currentType drives the titles and the load,
        // while unitIndex drives the label text, the tooltip text and whether computeAverages
        // rescales.
        currentType = type;
        unitIndex = type;
        // 重置所有
        tv_1.setTextColor(getResources().getColor(R.color.title_black));
        tv_2.setTextColor(getResources().getColor(R.color.title_black));
        tv_3.setTextColor(getResources().getColor(R.color.title_black));
        tv_4.setTextColor(getResources().getColor(R.color.title_black));
        tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_small));
        tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_small));
        tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_small));
        tv_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_small));

        image_1.setVisibility(View.INVISIBLE);
        image_2.setVisibility(View.INVISIBLE);
        image_3.setVisibility(View.INVISIBLE);
        image_4.setVisibility(View.INVISIBLE);

        if (type == 1) {
            tv_1.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_large));
            image_1.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tv_2.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_large));
            image_2.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tv_3.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_large));
            image_3.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            tv_4.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            tv_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chart_text_large));
            image_4.setVisibility(View.VISIBLE);
        }

        // Titles change as soon as the tab is clicked, but the charts keep showing the previous
        // data until the next showData.
        updateTitles(currentType);
        getPresenter().loadChartData(transactionId, currentType);
    }

    // 统计类型，用于数值标签和图表提示文字
    private int unitIndex = 1;

    /**
     * Any type other than 1, 2 or 3 gets the transaction-amount-sum texts.
     */
    private void updateTitles(int type) {
        String eposTitle;
        String tposTitle;
        String eposAve;
        String tposAve;
        if (type == 1) {
            eposTitle = "电签POS台均交易(近6个月）";
            tposTitle = "传统POS台均交易(近6个月）";
            eposAve = "台均交易(元）";
            tposAve = "台均交易(元）";
        } else if (type == 2) {
            eposTitle = "电签POS台均刷卡笔数(近6个月)";
            tposTitle = "传统POS台均刷卡笔数(近6个月)";
            eposAve = "台均刷卡笔数(笔)";
            tposAve = "台均刷卡笔数(笔)";
        } else if (type == 3) {
            eposTitle = "电签POS笔均交易(近6个月)";
            tposTitle = "传统POS笔均交易(近6个月)";
            eposAve = "笔均交易(元)";
            tposAve = "笔均交易(元)";
        } else {
            eposTitle = "电签POS交易金额汇总(近6个月)";
            tposTitle = "传统POS交易金额汇总(近6个月)";
            eposAve = "交易金额(元)";
            tposAve = "交易金额(元)";
        }
        title1.setText(eposTitle);
        title2.setText(tposTitle);
        taiwanAverageTransactionTv1.setText(eposAve);
        taiwanAverageTransactionTv2.setText(tposAve);

    }

    /**
     * Sums one series, keeps the unit picked for the sum as the unit text, then, on the amount tabs,
     * replaces each value with MoneyUtils.divide(sum, value). The values are overwritten, so call it
     * only once per load on fresh arrays.
     */
    private void computeAverages(boolean isEposChart) {
        // Each call fills only one of the two sums, chosen by isEposChart.
        double eposSum = 0;
        double totalSum = 0;
        if (isEposChart) {
            for (int i = 0; i < eposValues.length; i++) {
                // Each value is converted through its String form, so any Object the model returns
                // for a value goes through the same parsing.
                double value1 = NumberUtil.toDouble(String.valueOf(eposValues[i]));
                eposSum = eposSum + value1;
            }
        } else {
            for (int i = 0; i < tposValues.length; i++) {
                double value1 = NumberUtil.toDouble(String.valueOf(tposValues[i]));
                totalSum = totalSum + value1;
            }
        }
        if (isEposChart) {
            // The unit is chosen from the series total, so a single unit applies to every point of
            // that series.
            averageUnit = MoneyUtils.getAmountUnit(NumberUtil.toDouble(eposSum));
        } else {
            totalUnit = MoneyUtils.getAmountUnit(NumberUtil.toDouble(totalSum));
        }


        // unitIndex, not the argument, decides whether values are rescaled, so it must still hold
        // the tab whose data was loaded.
        if (isEposChart && unitIndex != 2) {
            for (int i = 0; i < eposValues.length; i++) {
                eposValues[i] = NumberUtil.toDouble(MoneyUtils.divide(NumberUtil.toDouble(eposSum), NumberUtil.toDouble(eposValues[i])));
            }

        } else if (!isEposChart && unitIndex != 2) {
            for (int i = 0; i < tposValues.length; i++) {
                tposValues[i] = NumberUtil.toDouble(MoneyUtils.divide(NumberUtil.toDouble(totalSum), NumberUtil.toDouble(tposValues[i])));
            }
        }
        // The count tab (2) keeps its counts unscaled and always shows "(笔)". The other tabs show
        // the unit text computed above.
        taiwanAverageTransactionTv1.setText(unitIndex == 1 ? ("台均交易(" + averageUnit + ")") : (unitIndex == 2 ? "台均刷卡笔数(笔)" : (unitIndex == 3 ? ("笔均交易(" + averageUnit + ")") : ("交易金额(" + averageUnit + ")"))));
        taiwanAverageTransactionTv2.setText(unitIndex == 1 ? ("台均交易(" + totalUnit + ")") : (unitIndex == 2 ? "台均刷卡笔数(笔)" : (unitIndex == 3 ? ("笔均交易(" + totalUnit + ")") : ("交易金额(" + totalUnit + ")"))));
    }

    /**
     * Maps a unit text to the factor the tooltip multiplies the plotted y by. For example, "万元"
     * gives 10000; any unlisted text, including "元", gives 1. A null argument would throw
     * NullPointerException in the switch.
     */
    private int unitMultiplier(String averageUnit) {
        int unitMultiplier;
        switch (averageUnit) {
            case "百元":
                unitMultiplier = 100;
                break;
            case "千元":
                unitMultiplier = 1000;
                break;
            case "万元":
                unitMultiplier = 10000;
                break;
            case "十万元":
                unitMultiplier = 100000;
                break;
            case "百万元":
                unitMultiplier = 1000000;
                break;
            case "千万元":
                unitMultiplier = 10000000;
                break;
            default:
                unitMultiplier = 1;
        }
        Logger.debug("* " + unitMultiplier);
        return unitMultiplier;
    }

    private AAOptions buildChartOptions(int type) {
        Object[] colors = new Object[]{"#38489F"};
        Map<String, Object> linearGradient = AAGradientColor.linearGradient(AALinearGradientDirection.ToTop, "rgba(250,252,255,0.15)", "rgba(147, 164, 255, 0.21)");
        AAMarker marker = new AAMarker().radius(2.5f).symbol("circle").fillColor("#ffffff").lineWidth(1f).lineColor("#38489F");
        float width = 1;
        // Type 1 picks dateStrs and eposValues; any other type picks the TPOS arrays.
        AAChartModel chartModel = new AAChartModel().chartType("areaspline").title("").subtitle("").yAxisTitle("").colorsTheme(colors).markerSymbolStyle("innerBlank").yAxisGridLineWidth(width).axesTextColor("#333333").categories(type == 1 ? dateStrs : type == 2 ? tposDateStrs : tposDateStrs).dataLabelsEnabled(false).legendEnabled(false).yAxisAllowDecimals(false).touchEventEnabled(true).series(new AASeriesElement[]{new AASeriesElement().marker(marker).data(type == 1 ? eposValues : type == 2 ? tposValues : tposValues).lineWidth(1.7f).color("#38489F").fillColor(linearGradient),});
        // With zero width and a fully transparent color, the crosshair does not show on either
        // axis.
        AACrosshair crosshair = new AACrosshair().dashStyle("LongDashDot").color("#00000000").width(0f);
        // Converted to AAOptions so that the tooltip and axis settings below can be applied.
        AAOptions aaOptions = chartModel.aa_toAAOptions();
        // The count tab prints y, the unscaled count. The others multiply y by the unit factor and
        // round to two decimals.
        AATooltip aaTooltop = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +
                        "        return ' <b> '\n" +
                        "        +  this.x\n" +
                        "        + ' <br/>" + (unitIndex == 1 ? "台均交易(元)：" : (unitIndex == 2 ? "台均刷卡笔数(笔)：" : (unitIndex == 3 ? "笔均交易(元)" : "交易总额(元)"))) + "'   +'<span style =' + 'color:#38489F' + '>'  +  " + (unitIndex == 1 ? ("(this.y*" + unitMultiplier(type == 1 ? averageUnit : (type == 2 ? totalUnit : averageUnit)) + ").toFixed(2)") : (unitIndex == 2 ? "this.y" : (unitIndex == 3 ? ("(this.y*" + unitMultiplier(type == 1 ? averageUnit : (type == 2 ? totalUnit : averageUnit)) + ").toFixed(2)") : ("(this.y*" + unitMultiplier(type == 1 ? averageUnit : (type == 2 ? totalUnit : averageUnit)) + ").toFixed(2)")))) + " + '</span>'" +
                        "        + '</b>\n" +
                        "<br/> ';\n" +
                        "        }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .borderColor("#ffffff")
                .style(new AAStyle().color("#333333").fontSize(7f));
        // One label style is shared by both axes.
        AALabels labels = new AALabels()
                .useHTML(true)
                .style(new AAStyle().fontSize(8f).fontWeight("thin").color("#333333"));

        // Example: for an EPOS chart on tab 1 with averageUnit "千元", the formatter evaluates
        // (this.y*1000).toFixed(2), so a point of 2.345 reads 2345.00. Type 2 takes its factor
        // from totalUnit instead.
        aaOptions.tooltip(aaTooltop);

        // On the x axis only the labels show; its line and grid lines have zero width.
        aaOptions.xAxis
                .crosshair(crosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0f)
                .labels(labels);
        // The y axis has 0.8-wide grid lines but no axis line.
        aaOptions.yAxis
                .crosshair(crosshair)
                .lineWidth(0f)
                .lineColor("#E8E8E8")
                .gridLineWidth(0.8f)
                .labels(labels);
        return aaOptions;
    }

    private void drawChart() {
        // First draw only; later loads refresh the chart from showData instead.
        chart.aa_drawChartWithChartOptions(buildChartOptions(1));
    }

    private void drawChart2() {
        chart2.aa_drawChartWithChartOptions(buildChartOptions(2));
    }


    public void showData(GTransactionAnalysisChartModel.DataDTO dataDTO) {
        // An empty EPOS list returns before any field changes, so the previous arrays, units and
        // charts stay; the TPOS list is not checked here.
        int length = dataDTO.getEposDataList().size();
        if (length == 0) { //没有数据直接return
            return;
        }
        dateStrs = new String[length];
        eposValues = new Object[length];

        // The TPOS arrays take the longer of the two lengths. With 6 EPOS and 4 TPOS entries they
        // have length 6, and slots 4 and 5 stay null. With 4 EPOS and 8 TPOS entries they have
        // length 8.
        int tposLength = Math.max(length, dataDTO.getTposDataList().size());
        tposDateStrs = new String[tposLength];
        tposValues = new Object[tposLength];

        for (int i = 0; i < dataDTO.getEposDataList().size(); i++) {
            dateStrs[i] = dataDTO.getEposDataList().get(i).getDateStr();
            eposValues[i] = dataDTO.getEposDataList().get(i).getValue();
        }
        for (int i = 0; i < dataDTO.getTposDataList().size(); i++) {
            tposDateStrs[i] = dataDTO.getTposDataList().get(i).getDateStr();
            tposValues[i] = dataDTO.getTposDataList().get(i).getValue();
        }
        // Both calls must run before the options are built, since they leave the rescaled arrays
        // and the unit fields that buildChartOptions reads.
        computeAverages(true);
        computeAverages(false);

        // Later loads refresh the existing charts; the first load draws them and then clears
        // firstLoad.
        if (!firstLoad) {
            chart.aa_refreshChartWithChartOptions(buildChartOptions(1));
            chart2.aa_refreshChartWithChartOptions(buildChartOptions(2));
        } else {
            drawChart();
            drawChart2();
            firstLoad = false;
        }
    }

}
