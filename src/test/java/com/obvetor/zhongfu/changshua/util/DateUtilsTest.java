/*
 * Checks DateUtils under Robolectric against fixed month and date strings, so no result depends on
 * today's date. It covers six-month windows that count backwards across a year change, strict
 * ordering of dates, the first and last timestamps of a month, inclusive month ranges, and how
 * typed dates are normalised or refused.
 */
package com.obvetor.zhongfu.changshua.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The month windows and date checks that the list filters page by. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void recentSixMonthsWrapIntoThePreviousYear() {
        // Counting back from March passes January and continues into October of the previous year;
        // counting back from August stays inside one year.
        assertEquals(Arrays.asList("2026-03", "2026-02", "2026-01", "2025-12", "2025-11", "2025-10"),
                DateUtils.getRecentSixMonths("2026-03"));
        assertEquals(Arrays.asList("2026-08", "2026-07", "2026-06", "2026-05", "2026-04", "2026-03"),
                DateUtils.getRecentSixMonths("2026-08"));
        // The list gets "全部" as its first entry, followed by the same six-month window, so it
        // holds seven entries.
        assertEquals(Arrays.asList("全部", "2026-01", "2025-12", "2025-11", "2025-10", "2025-09", "2025-08"),
                DateUtils.getMonthsWithAll("2026-01"));
    }

    @Test
    public void startAfterEndIsDetectedOnDates() {
        assertTrue(DateUtils.isFirstGreater("2026-03-02", "2026-03-01"));
        // Equal dates are not counted as greater, so the check is strict, and an empty first date
        // gives false instead of throwing.
        assertFalse(DateUtils.isFirstGreater("2026-03-01", "2026-03-01"));
        assertFalse(DateUtils.isFirstGreater("", "2026-03-01"));
    }

    @Test
    public void monthBoundsAndRanges() throws Exception {
        // 2024 is a leap year, so February ends on the 29th. The end stamp is the last second of
        // that day, and the start stamp on the next line is midnight.
        assertEquals("2024-02-29 23:59:59", DateUtils.getLastDayOfMonth("2024-02"));
        assertEquals("2026-03-01 00:00:00", DateUtils.getFirstDayOfMonth("2026-03"));
        assertEquals(Arrays.asList("2025-12", "2026-01", "2026-02"), DateUtils.monthsBetween("2025-12", "2026-02"));
        // A start month later than the end month yields an empty list, not a reversed range.
        assertEquals(Collections.emptyList(), DateUtils.monthsBetween("2026-03", "2026-01"));
    }

    @Test
    public void enteredDatesAreNormalisedOrRefused() throws Exception {
        assertEquals("2021-03-05", DateUtils.normalize("2021年3月5日"));
        assertTrue(DateUtils.isValidDate("2021-03-15"));
        // February 30 fails validation, so days that do not exist are refused rather than rolled
        // over into March.
        assertFalse(DateUtils.isValidDate("2021-02-30"));
        assertFalse(DateUtils.canParse("长期"));
    }
}
