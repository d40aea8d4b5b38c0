// Stand-in for Android-PickerView: collects the settings of an options picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

/**
 * Builder of an {@link OptionsPickerView}; the listener gets the picked indexes on confirm.
 */
public class OptionsPickerBuilder {

    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    /** Custom layout (instead of the default title bar); the listener binds its buttons. */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        options.layoutRes = res;
        options.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        options.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        options.option1 = option1;
        options.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.textContentTitle = text;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int color) {
        options.outSideColor = color;
        return this;
    }

    /** Item text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        options.textSizeContent = size;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    /** This stand-in always draws the divider lines across the full width. */
    public OptionsPickerBuilder setDividerType(WheelView.DividerType type) {
        return this;
    }

    public OptionsPickerBuilder setSelectItemBgColor(int color) {
        options.selectItemBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
