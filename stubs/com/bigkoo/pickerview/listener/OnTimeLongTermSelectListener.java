// Stand-in for Android-PickerView (the variant with a long-term option): told when the time picker's long-term button is tapped.
package com.bigkoo.pickerview.listener;

/**
 * Called when "长期" (long term, no end date) is picked instead of a date.
 */
public interface OnTimeLongTermSelectListener {

    void onLongTermSelect();
}
