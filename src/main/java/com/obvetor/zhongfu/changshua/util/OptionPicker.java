/*
 * Shows bottom-sheet option pickers from the Android-PickerView library, with one or two wheels,
 * inside a caller-supplied layout. Each show call dismisses the previous picker and builds a new
 * one whose select callback forwards the chosen indices to a static listener. It then wires the
 * layout's finish and cancel text views and restyles the dialog to sit full width at the bottom,
 * with a slide animation and a light dim. Confirm dismisses and then asks the picker to return its
 * data, which fires that callback; cancel only dismisses.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.R;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker<T> {
    private OptionsPickerView pickerView;
    private ArrayList<T> items = new ArrayList<>();
    private ArrayList<ArrayList<String>> secondLevelItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> thirdLevelItems = new ArrayList<>();
    /**
     * Static, so setListener on any instance replaces it for every OptionPicker; both builders
     * read it when a selection is returned, so it must be set before the user confirms.
     */
    public static OptionSelectListener listener;
    public interface OptionSelectListener {
        void onOptionsSelect(int option1, int option2, int options3);
    }
    /**
     * Dismisses first, then calls returnData, which reads the current wheel positions and passes
     * them to the builder's callback and from there to listener.
     */
    private void onConfirmClickMulti(View v) {
        pickerView.dismiss();
        pickerView.returnData();
    }
    private void onCancelClickMulti(View v){
        pickerView.dismiss();
    }

    /**
     * The layout given as layoutRes must contain TextViews with ids tv_finish and tv_cancel.
     */
    private void bindMultiLayout(final View v) {
        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
        TextView ivCancel = v.findViewById(R.id.tv_cancel);
        tvSubmit.setOnClickListener(v1 -> onConfirmClickMulti(v1));
        ivCancel.setOnClickListener(v12 -> onCancelClickMulti(v12));
    }
    private void onConfirmClickSingle(View v) {
        pickerView.dismiss();
        pickerView.returnData();
    }

    private void onCancelClickSingle(View v) {
        pickerView.dismiss();
    }

    private void bindSingleLayout(final View v) {
        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
        TextView ivCancel = v.findViewById(R.id.tv_cancel);
        tvSubmit.setOnClickListener(v1 -> onConfirmClickSingle(v1));
        ivCancel.setOnClickListener(v12 -> onCancelClickSingle(v12));
    }
    /**
     * Takes its arguments in the order (layoutRes, options1, options2), while showSinglePicker
     * takes options1 before layoutRes. pickerView holds only one picker, so an earlier one is
     * dismissed before it is replaced.
     */
    public void showMultiPicker(Activity activity, int layoutRes, int options1,int options2 , List<T> items, List<List<T>> secondLevel) {
        if (pickerView != null) {
            pickerView.dismiss();
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity,
                (options1Result, options2Result, options3Result, v1) -> listener.onOptionsSelect(options1Result, options2Result, options3Result));
        // setSelectOptions sets the wheel positions shown when the picker opens; for example, (2,
        // 0) starts on the third first-level item and the first second-level item.
        pickerView = builder.setTextColorCenter(activity.getResources().getColor(R.color.colorBlackText))
                .setSelectOptions(options1, options2)
                .setLayoutRes(layoutRes, v -> bindMultiLayout(v))
                .build();
        Dialog pickerDialog = pickerView.getDialog();
        // The restyling below runs only when the picker returns a dialog.
        if (pickerDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins let the container span the full window width.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = pickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置背景暗淡
            }
        }
        pickerView.setPicker(items, secondLevel);
        pickerView.show();
    }

    /**
     * Follows the same flow as showMultiPicker with a single wheel; options1 comes before
     * layoutRes here.
     */
    public void showSinglePicker(Activity activity, int options1, int layoutRes, List<T> items) {
        if (pickerView != null) {
            pickerView.dismiss();
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity,
                (options1Result, options2Result, options3Result, v1) -> listener.onOptionsSelect(options1Result, options2Result, options3Result));
        pickerView = builder.setSelectOptions(options1)
                .setTextColorCenter(activity.getResources().getColor(R.color.colorBlackText))
                .setLayoutRes(layoutRes, v -> bindSingleLayout(v))
                .build();

        Dialog pickerDialog = pickerView.getDialog();
        if (pickerDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = pickerDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置背景暗淡
            }
        }
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Assigns the shared static field, which affects all instances.
     */
    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }
}
