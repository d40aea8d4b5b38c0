package com.obvetor.zhongfu.changshua.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money formatting and chart scaling. Amounts are rounded half-up to two decimals and shown
 * without thousands separators, e.g. 1234.5 gives "1234.50" and 0.125 gives "0.13".
 * <p>
 * Charts pick one unit from the total of a series: the largest of 1, 百, 千, 万, 十万, 百万, 千万
 * that does not exceed the total (e.g. 12345 gives 万). Each point is then divided by that unit,
 * without rounding, so the tooltip multiplier restores the exact value.
 */
public class MoneyUtils {

    /**
     * Headline totals from this value on are shown in 万元 by formatWithUnit.
     */
    private static final double WAN_THRESHOLD = 1000000;

    private static final String[] UNIT_PREFIXES = {"", "百", "千", "万", "十万", "百万", "千万"};
    private static final int[] UNIT_EXPONENTS = {0, 2, 3, 4, 5, 6, 7};

    /**
     * Two decimals, half-up, no grouping: 8 gives "8.00", -3.456 gives "-3.46".
     */
    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatAmount(double value) {
        return format(value);
    }

    /**
     * A numeric string is formatted like format(double). Null gives "", and text that is not a
     * number (e.g. "null") is returned unchanged.
     */
    public static String formatAmount(String value) {
        return formatText(value);
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatMoney(String value) {
        return formatText(value);
    }

    /**
     * Rates are shown like amounts: 85.5 gives "85.50".
     */
    public static String formatRate(double value) {
        return format(value);
    }

    /**
     * The full amount with thousands separators and the yuan unit, for the popup behind an
     * abbreviated headline: 12345678.9 gives "12,345,678.90元".
     */
    public static String formatTotal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(BigDecimal.valueOf(value)) + "元";
    }

    /**
     * Number and unit joined by "-", for a headline that shows the unit in its title. Below
     * 1,000,000 the amount stays in 元 ("1234.50-元"); from there on it is shown in 万元 with two
     * decimals ("123.46-万元" for 1234567.89).
     */
    public static String formatWithUnit(double value) {
        if (Math.abs(value) < WAN_THRESHOLD) {
            return format(value) + "-元";
        }
        return BigDecimal.valueOf(value).movePointLeft(4).setScale(2, RoundingMode.HALF_UP).toPlainString() + "-万元";
    }

    /**
     * Chart unit for a sum of yuan: 50 gives "元", 12345 gives "万元".
     */
    public static String getAmountUnit(double total) {
        return UNIT_PREFIXES[unitIndex(total)] + "元";
    }

    /**
     * Chart unit for a count of partners: 50 gives "位", 150 gives "百位".
     */
    public static String getUnit(double total) {
        return UNIT_PREFIXES[unitIndex(total)] + "位";
    }

    /**
     * Chart unit for a count of merchants: 50 gives "户", 2000 gives "千户".
     */
    public static String getUnitLabel(double total) {
        return UNIT_PREFIXES[unitIndex(total)] + "户";
    }

    /**
     * Chart unit for a count of machines: 50 gives "台", 150000 gives "十万台".
     */
    public static String getMachineUnit(double total) {
        return UNIT_PREFIXES[unitIndex(total)] + "台";
    }

    /**
     * value in the unit picked for total: total 12345 and value 2500 give 0.25.
     */
    public static BigDecimal scaleValue(int total, Double value) {
        return scale(total, value);
    }

    public static BigDecimal scaleByUnit(int total, Double value) {
        return scale(total, value);
    }

    public static BigDecimal scaleToUnit(double total, double value) {
        return scale(total, value);
    }

    /**
     * value divided by the unit picked for total, the same as scaleToUnit.
     */
    public static BigDecimal divide(double total, double value) {
        return scale(total, value);
    }

    private static BigDecimal scale(double total, double value) {
        return BigDecimal.valueOf(value).movePointLeft(UNIT_EXPONENTS[unitIndex(total)]);
    }

    /**
     * Index into UNIT_PREFIXES of the largest unit not above the absolute total; 0 below 100.
     */
    private static int unitIndex(double total) {
        double abs = Math.abs(total);
        int index = 0;
        for (int i = 1; i < UNIT_EXPONENTS.length; i++) {
            if (abs >= Math.pow(10, UNIT_EXPONENTS[i])) {
                index = i;
            }
        }
        return index;
    }

    private static String formatText(String value) {
        if (value == null) {
            return "";
        }
        if (value.trim().isEmpty()) {
            return value;
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
