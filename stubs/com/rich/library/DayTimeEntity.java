// Stand-in for the com.rich calendar: one picked day (year, month 0-11, day of month).
package com.rich.library;

/**
 * A day of the calendar. An entity of zeros means no day.
 */
public class DayTimeEntity {

    public int year;
    /** 0 = January, as in java.util.Calendar. */
    public int month;
    public int day;
    /** Position of the day's month in the calendar list (-1: not known). */
    public int monthPosition;
    /** Position of the day in its month grid (-1: not known). */
    public int dayPosition;

    public DayTimeEntity(int year, int month, int day, int monthPosition, int dayPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthPosition = monthPosition;
        this.dayPosition = dayPosition;
    }
}
