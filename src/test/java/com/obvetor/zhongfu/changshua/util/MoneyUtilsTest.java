/*
 * Checks how MoneyUtils turns numbers and numeric text into display strings. It covers half-up
 * rounding to two decimals, text that is not a number, grouped totals, the switch to units of ten
 * thousand, and the unit chosen for chart axes.
 */
package com.obvetor.zhongfu.changshua.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Amounts as the screens show them: two decimals rounded half up, plain or grouped, with the unit for large sums. */
public class MoneyUtilsTest {

    @Test
    public void twoDecimalsRoundedHalfUp() {
        assertEquals("8.00", MoneyUtils.formatMoney(8));
        // As a double, 2.675 is stored just below 2.675, so expecting 2.68 means the rounding
        // works on the decimal value as written, not on the exact binary value.
        assertEquals("2.68", MoneyUtils.format(2.675));
        assertEquals("-3.46", MoneyUtils.formatAmount(-3.456));
        // The plain format adds no grouping separators, even in the millions.
        assertEquals("1234567.89", MoneyUtils.formatMoney(1234567.891));
    }

    @Test
    public void textAmountsAreFormattedAndOtherTextKept() {
        assertEquals("12.50", MoneyUtils.formatMoney(" 12.5 "));
        assertEquals("", MoneyUtils.formatMoney((String) null));
        // Text that is not a number, even the word "null", comes back unchanged, while an actual
        // null gives "".
        assertEquals("null", MoneyUtils.formatAmount("null"));
    }

    @Test
    public void totalsAreGroupedAndLargeSumsShownInTenThousands() {
        assertEquals("12,345,678.90元", MoneyUtils.formatTotal(12345678.9));
        // 999999.99 is still shown in 元. 1234567.89 / 10000 = 123.456789, which rounds to 123.46
        // in 万元.
        assertEquals("999999.99-元", MoneyUtils.formatWithUnit(999999.99));
        assertEquals("123.46-万元", MoneyUtils.formatWithUnit(1234567.89));
    }

    @Test
    public void chartUnitIsTheLargestPowerNotAboveTheTotal() {
        assertEquals("元", MoneyUtils.getAmountUnit(50));
        assertEquals("万元", MoneyUtils.getAmountUnit(12345));
        assertEquals("十万台", MoneyUtils.getMachineUnit(150000));
        // For a total of 12345 the unit is 万 (10000), so 2500 is scaled to 2500 / 10000 = 0.25.
        assertEquals(0.25, MoneyUtils.scaleValue(12345, 2500.0).doubleValue(), 1e-9);
    }
}
