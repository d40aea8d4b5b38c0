// Stand-in for Android-PickerView: told when a picker is closed.
package com.bigkoo.pickerview.listener;

/**
 * Called when a picker is dismissed; o is the picker.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
