/*
 * Turns number-like values into display strings or Double values.
 */
package com.obvetor.zhongfu.changshua.util;

import java.math.BigDecimal;
import java.util.Locale;

public class NumberUtil {

    /**
     * 小数去掉零
     */
    public static String stripZeroDecimal(Object decimalObj) {
        // Only a fraction that is entirely zero is dropped: "3.00" gives "3", while "1.50" stays
        // "1.50". Input with no dot, or with a fraction too long for an int, throws inside the try
        // and comes back unchanged.
        if (decimalObj == null) return "";
        try {
            String decimal = decimalObj.toString();
            String start = decimal.split("\\.")[0];
            String end = decimal.split("\\.")[1];
            if (Integer.parseInt(end) == 0) {
                decimal = start;
            }
            return decimal;
        } catch (Exception e) {
            return decimalObj.toString();
        }
    }
    /**
     * String转Double
     */
    public static Double toDouble(Object stringObj) {
        // The argument must be non-null and parse as a BigDecimal, or an exception is thrown.
        // toPlainString turns a form like "1E+3" into "1000" before it is parsed as a double.
        return Double.parseDouble(new BigDecimal(stringObj.toString()).toPlainString());
    }
    /**
     * Whole number for display: with grouping 12345 gives "12,345", without it "12345"; null gives "0".
     */
    public static String format(boolean grouping, Integer value) {
        if (value == null) return "0";
        return grouping ? String.format(Locale.US, "%,d", value) : String.valueOf(value);
    }
}
