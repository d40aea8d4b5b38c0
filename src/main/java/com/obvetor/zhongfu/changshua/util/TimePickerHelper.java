/*
 * Shows a date-time picker from the pickerview library at the bottom of the screen, using a custom
 * button layout. Each call to show closes any earlier picker and builds a new one. The layout's
 * finish button dismisses the picker and passes the chosen time to the builder's callback, which
 * forwards it to the static listener. Because that listener is static and shared by all instances,
 * setListener must be called before the user confirms.
 */
package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Date;

public class TimePickerHelper {

    /**
     * Static, so setting it through any instance replaces it for all instances. If it is null when
     * a time is returned, the callback throws.
     */
    public static OnTimeSelectListener listener;
    public TimePickerView pickerView;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public void show(Activity activity, int layoutId) {
        if (null != pickerView) {
            pickerView.dismiss();
        }

        pickerView = new TimePickerBuilder(activity, (date, view) -> {
            listener.onTimeSelect(date, view);
        })
                .setCancelColor(activity.getResources().getColor(R.color.picker_cancel_gray))
                .setSubmitColor(activity.getResources().getColor(R.color.theme_blue))
                .setDividerColor(activity.getResources().getColor(R.color.picker_divider))
                .setTextColorCenter(activity.getResources().getColor(R.color.theme_dark_blue))
                .setContentTextSize(18)
                .setLayoutRes(layoutId, view -> {
                    // Runs with the inflated custom layout so that its own finish and cancel
                    // buttons control the picker.
                    bindPickerButtons(view);
                })
                .build();

        Dialog pickerDialog = pickerView.getDialog();
        // The container and window changes apply only when the picker has a dialog; otherwise they
        // are skipped.
        if (null != pickerDialog) {
            // Full width, content height, pinned to the bottom, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = pickerDialog.getWindow();
            if (null != window) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);//设置弹出框背景透明度
            }
        }
        pickerView.show();
    }

    private void bindPickerButtons(View pickView) {
        // The layout must contain tv_finish and tv_cancel, or setting their listeners fails.
        TextView submit = pickView.findViewById(com.obvetor.zhongfu.changshua.R.id.tv_finish);
        TextView cancel = pickView.findViewById(com.obvetor.zhongfu.changshua.R.id.tv_cancel);
        submit.setOnClickListener(this::onSubmitClick);
        cancel.setOnClickListener(this::onCancelClick);
    }

    private void onSubmitClick(View v) {
        pickerView.dismiss();
        // returnData hands the selected time to the builder callback, which calls the static
        // listener.
        pickerView.returnData();
    }

    private void onCancelClick(View v) {
        pickerView.dismiss();
    }

    public void setListener(OnTimeSelectListener listener) {
        TimePickerHelper.listener = listener;
    }
}
