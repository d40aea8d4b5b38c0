// Stand-in for Android-PickerView (WheelView): the items a wheel shows.
package com.contrarywind.adapter;

/**
 * Source of a wheel's items.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
