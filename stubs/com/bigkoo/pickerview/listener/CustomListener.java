// Stand-in for Android-PickerView: gets the picker's custom layout so the caller can bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called with the inflated custom layout of a picker.
 */
public interface CustomListener {

    void customLayout(View v);
}
