/*
 * Shows a filter screen whose scope row opens a bottom wheel picker with two labels and writes the
 * chosen label into selectedText. Each tap rebuilds the picker: openPicker empties options,
 * initPicker refills it and binds it to a fresh OptionsPickerView, and then the picker is shown.
 * Confirm applies the wheel's current choice, and cancel only closes the picker.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

public class PartnerSelectionActivity extends BaseActivity {

    RelativeLayout pickerTrigger;
    TextView selectedText;
    EditText nameInput;
    EditText codeInput;
    RelativeLayout nameRow;
    RelativeLayout codeRow;
    TextView nameLabel;
    TextView codeLabel;
    /**
     * Rebuilt by initPicker each time the picker opens.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Wheel labels, filled by initPicker; the select listener reads the label at index options1
     * from it.
     */
    private ArrayList<String> options = new ArrayList<>();

    /**
     * Builds the picker with the custom confirm and cancel layout, adjusts its dialog window, then
     * loads the two labels into it.
     */
    private void initPicker() {
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Single-column picker, so only options1 is used: 0 gives the first label and 1
                // the second.
                String item = options.get(options1);
                selectedText.setText(item);
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))
                .setLayoutRes(R.layout.picker_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvConfirm = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the current wheel position to the select
                                // listener above, which writes the label into selectedText;
                                // dismiss then closes the picker.
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel only closes the picker and leaves selectedText as it was.
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        Dialog dialog = optionsPicker.getDialog();
        // The container and window tweaks apply only when the picker has a dialog; without one
        // they are skipped.
        if (dialog != null) {
            // Full width, anchored at the bottom with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Slides in with the picker animation, sits at the bottom and dims what lies
                // behind only slightly.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        options.add("全部");
        options.add("直属下级");
        optionsPicker.setPicker(options);
    }

    private void openPicker(View anchor) {
        // Clearing first keeps the list at two labels. Without it, each open would append two
        // more, giving four labels on the second open.
        options.clear();
        initPicker();
        optionsPicker.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_selection;
    }

    @Override
    protected void init() {
        final TitlebarView titlebarView = findViewById(R.id.title);
        //初始化titlebarView
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("合伙人管理筛选");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

        });
        pickerTrigger = findViewById(R.id.picker_trigger);
        selectedText = findViewById(R.id.selected_text);
        nameInput = findViewById(R.id.name_input);
        codeInput = findViewById(R.id.code_input);
        nameRow = findViewById(R.id.name_row);
        codeRow = findViewById(R.id.code_row);
        nameLabel = findViewById(R.id.name_label);
        codeLabel = findViewById(R.id.code_label);
        // Each tap rebuilds and shows the picker.
        pickerTrigger.setOnClickListener(v -> openPicker((View) v));
    }

    @Override
    protected void afterInit() {

    }
}
