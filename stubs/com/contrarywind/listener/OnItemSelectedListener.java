// Stand-in for Android-PickerView (WheelView): told when a wheel settles on an item.
package com.contrarywind.listener;

/**
 * Called when a wheel settles on a new item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
