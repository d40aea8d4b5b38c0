// Stand-in for Android-PickerView: the settings a picker builder collects for its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeLongTermSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings of one picker. Colours are colour values; 0 keeps the picker's default.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeLongTermSelectListener longTermSelectListener;

    /** Custom layout resource (0: the picker builds its own title bar and buttons). */
    public int layoutRes;
    public CustomListener customListener;
    /** Parent of the picker when it is not a dialog (null: the activity's content view). */
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean cancelable = true;

    public int option1;
    public int option2;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public String[] labels;
    public boolean centerLabel = true;
    public boolean cyclic;
    public boolean longVisible;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm;
    public int textColorCancel;
    public int textSizeTitle = 18;
    public int bgColorTitle;
    public int bgColorWheel;
    public int outSideColor = 0x60000000;

    public int textSizeContent = 18;
    public int textColorCenter;
    public int dividerColor;
    public int selectItemBgColor;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 5;
}
