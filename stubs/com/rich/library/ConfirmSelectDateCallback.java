// Stand-in for the com.rich calendar: told which days were picked when the calendar's confirm button is pressed.
package com.rich.library;

/**
 * Confirm callback of {@link CalendarSelectView}.
 */
public interface ConfirmSelectDateCallback {

    /** One day picked. */
    void selectSingleDate(DayTimeEntity timeEntity);

    /** A range picked; both entities are zeros when nothing was picked. */
    void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity);
}
