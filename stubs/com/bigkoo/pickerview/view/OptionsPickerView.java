// Stand-in for Android-PickerView: picker of one option, or of an option and its sub-option, on linked wheels.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Shows the first-level options on one wheel and, when given, the sub-options of the current
 * first-level option on a second wheel. {@link #returnData()} hands the current indexes to the
 * builder's listener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        List<WheelView> wheels = setUpContent(3, this::onSubmitClick);
        wheel1 = wheels.get(0);
        wheel2 = wheels.get(1);
        wheel3 = wheels.get(2);
        wheel3.setVisibility(View.GONE);
    }

    private void onSubmitClick(View v) {
        clickView = v;
        returnData();
        dismiss();
    }

    /** One wheel of options. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** Options and, per option (same index), its sub-options. */
    public void setPicker(List<T> options1Items, final List<List<T>> options2Items) {
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(mPickerOptions.option1);
        if (options2Items == null) {
            wheel2.setVisibility(View.GONE);
            wheel1.setOnItemSelectedListener(null);
            return;
        }
        wheel2.setVisibility(View.VISIBLE);
        wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(wheel1.getCurrentItem())));
        wheel2.setCurrentItem(mPickerOptions.option2);
        wheel1.setOnItemSelectedListener(index -> wheel2.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index))));
    }

    /** Calls the listener with the current indexes (0 for a hidden wheel). */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), option2, 0, clickView);
        }
    }
}
