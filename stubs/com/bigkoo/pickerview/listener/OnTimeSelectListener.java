// Stand-in for Android-PickerView: told which date/time was picked when the time picker confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked date and time.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
