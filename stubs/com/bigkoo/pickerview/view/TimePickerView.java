// Stand-in for Android-PickerView: date/time picker with year, month, day, hour, minute and second wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.List;

/**
 * Wheels for year (1900-2100), month, day (as many as the month has), hour, minute and second;
 * the builder's type chooses which are shown. {@link #returnData()} hands the picked date to the
 * builder's listener.
 */
public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final String[] DEFAULT_LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final List<WheelView> wheels;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheels = setUpContent(6, this::onSubmitClick);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        String[] labels = options.labels != null ? options.labels : DEFAULT_LABELS;
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, 31, 23, 59, 59};
        int[] value = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels.get(i);
            wheel.setAdapter(new NumericWheelAdapter(min[i], max[i]));
            wheel.setCurrentItem(value[i] - min[i]);
            wheel.setLabel(labels[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        updateDays();
        wheels.get(0).setOnItemSelectedListener(index -> updateDays());
        wheels.get(1).setOnItemSelectedListener(index -> updateDays());
    }

    /** Gives the day wheel as many days as the picked month has, keeping the day if it fits. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(), 1);
        WheelView dayWheel = wheels.get(2);
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new NumericWheelAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dayWheel.setCurrentItem(day);
    }

    @Override
    protected void addTitleBarExtras(LinearLayout bar, int padding) {
        if (mPickerOptions.longVisible) {
            TextView longTerm = createButton("长期", mPickerOptions.textColorConfirm, padding);
            longTerm.setOnClickListener(v -> {
                dismiss();
                if (mPickerOptions.longTermSelectListener != null) {
                    mPickerOptions.longTermSelectListener.onLongTermSelect();
                }
            });
            bar.addView(longTerm);
        }
    }

    private void onSubmitClick(View v) {
        clickView = v;
        returnData();
        dismiss();
    }

    /** Calls the listener with the date the wheels show. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(START_YEAR + wheels.get(0).getCurrentItem(), wheels.get(1).getCurrentItem(),
                wheels.get(2).getCurrentItem() + 1, wheels.get(3).getCurrentItem(),
                wheels.get(4).getCurrentItem(), wheels.get(5).getCurrentItem());
        mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), clickView);
    }
}
