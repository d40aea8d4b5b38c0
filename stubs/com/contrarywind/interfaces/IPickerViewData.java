// Stand-in for Android-PickerView (WheelView): an item that gives the text a wheel shows for it.
package com.contrarywind.interfaces;

/**
 * Wheel items implementing this are shown by this text; other items by toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
