// Stand-in for Android-PickerView: told which options were picked when the picker confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the indexes of the picked options (0 for a level the picker does not show).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
