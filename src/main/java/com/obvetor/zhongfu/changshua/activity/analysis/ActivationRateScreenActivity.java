/*
 * Filter screen where the user picks a rate comparison from a bottom picker, a machine type, a
 * value from 0 to 100, a sort direction and optionally a partner, then hands these back to the
 * screen that opened it. initData runs initViews and then loadIntentData, which restores earlier
 * choices from the launching Intent so the screen reopens showing the same filter. The private
 * fields hold the current filter state, and onClick routes taps to the picker, the machine-type
 * toggles, the sort cycle, reset and confirm. onConfirm checks which combination is filled in and,
 * when it accepts one, returnResult writes the same extra keys that are read on entry and finishes
 * with result code 111.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.AccessorylowerActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.XActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

public class ActivationRateScreenActivity extends XActivity {
    /**
     * Built anew on every showPicker call; the confirm and cancel handlers always act on the most
     * recent instance.
     */
    private OptionsPickerView pickerView;

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.activationRate_tv)
    TextView activationRateTv;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.variable)
    EditText variable;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.activationRate_title)
    TextView activationRateTitle;
    @BindView(R.id.partner_information)
    LinearLayout partnerInformation;
    @BindView(R.id.image_sort)
    ImageView image_sort;
    private boolean isLive;
    private boolean lower;
    /**
     * 0 and 1 pick the label set in loadIntentData; any other value leaves pickerOptions empty,
     * and the titles fall back to the second wording.
     */
    private int activationType;//激活分析or活跃分析
    private ArrayList<String> pickerOptions = new ArrayList<>();// 激活率
    /**
     * Uses -1 for "none chosen" and 1 for ">"; "<" and "=" map to 2 and 3, or to 3 and 2 when
     * isLive is true.
     */
    private int activationRate = -1;// 激活率
    /**
     * Uses 4 when btn1 is selected, 2 when btn2 is selected and -1 when neither is.
     */
    private int machineType = -1;// 机具类型
    /**
     * Uses -1 when the field is blank; otherwise it holds the parsed input, which
     * DecimalTextWatcher keeps within 0 to 100.
     */
    private double variableValue = -1;//变量值
    /**
     * Uses 1 for no sort, 3 for the bottom icon and 2 for the top icon; onConfirm can rewrite
     * these to 5 or 4 before returning.
     */
    private int sortRule = 1;// 排序规则
    private String partnerName = "";// 合伙人姓名
    private String partnerNumber = "";// 合伙人编号
    private String ownerId = "";// 合伙人id
    /**
     * Records which machine-type button was last selected (0 for btn1, 1 for btn2, -1 for none),
     * so that tapping the same button again deselects it.
     */
    private int buttonState = -1;

    /**
     * Must run after initViews, because it writes into the bound views as well as into the fields.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        activationType = intent.getIntExtra("type", 0);
        if (activationType == 0) {
            pickerOptions.add("激活率>");
            pickerOptions.add("激活率<");
            pickerOptions.add("激活率=");
        } else if (activationType == 1) {
            pickerOptions.add("活跃率>");
            pickerOptions.add("活跃率<");
            pickerOptions.add("活跃率=");
        }
        isLive = intent.getBooleanExtra("isLive",false);
        lower = intent.getBooleanExtra("lower",false);
        activationRate = intent.getIntExtra("activationRate", -1);
        machineType = intent.getIntExtra("machineType", -1);
        variableValue = intent.getDoubleExtra("variableValue", -1);
        sortRule = intent.getIntExtra("sortRule", 1);
        ownerId = intent.getStringExtra("owerid");
        partnerName = intent.getStringExtra("partnerName");
        partnerNumber = intent.getStringExtra("partnerNumber");
        activationRateTitle.setText(activationType == 0 ? "激活率" : "活跃率");
        titlebarView.setTitle(activationType == 0 ? "激活率筛选" : "活跃率筛选");
        // In non-live mode the 1-based code indexes pickerOptions directly, e.g. 2 gives index 1,
        // "<". In live mode 2 shows "=" and 3 shows "<", which matches the mapping in
        // onPickerSelected.
        if (activationRate > 0){
            if (!isLive) {
                activationRateTv.setText(pickerOptions.get(activationRate - 1));
            }else {
                activationRateTv.setText(activationRate == 1?"活跃率>":activationRate == 2 ?"活跃率=":"活跃率<");
            }
            // The value field only becomes editable once a comparison exists; resetFilters locks
            // it again.
            variable.setFocusableInTouchMode(true);
            variable.setFocusable(true);
        }
        if (machineType > 0){
            // buttonState is still -1 here, so the call selects rather than toggles off. A stored
            // 4 highlights btn1, and any other positive type highlights btn2 and becomes 2.
            selectMachineType(machineType == 4);
        }
        // The -1 default from getDoubleExtra leaves the field blank.
        if (variableValue >= 0){
            variable.setText(NumberUtil.stripZeroDecimal(variableValue));
        }
        partnerInformation.setVisibility(lower ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(ownerId)){
            // A null name is shown as "-", and the number is appended straight after it.
            settlement.setText((partnerName == null ? "-" : partnerName) + partnerNumber);
        }
        // Rules 4 to 7 written by onConfirm fold back to 2 or 3, e.g. 5 becomes 3, so that the
        // icon and the tap cycle only ever see 1, 2 and 3.
        if (sortRule == 2 || sortRule == 4 || sortRule == 6){
            sortRule = 2;
        }
        if (sortRule == 3 || sortRule == 5 || sortRule == 7){
            sortRule = 3;
        }
        // A missing sortRule extra arrives as 1, the "no sort" value, and shows the default icon.
        if (sortRule == 1){
            image_sort.setBackgroundResource(R.mipmap.nav_bt_classify_default);
        }else if (sortRule == 2){
            image_sort.setBackgroundResource(R.mipmap.icon_sort_top);
        }else if (sortRule == 3){
            image_sort.setBackgroundResource(R.mipmap.icon_sort_bottom);
        }
    }

    private void showPicker() {
        // The select listener only fires when returnData is called from the custom finish button
        // wired in bindPickerView.
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onPickerSelected(options1, option2, options3, v)).setTextColorCenter(getResources().getColor(R.color.theme)).setLayoutRes(R.layout.pickerview_bottom_layout, v -> bindPickerView(v)).setLineSpacingMultiplier(2.5f).build();
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width and anchors it at the bottom of the
            // dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.setPicker(pickerOptions);
        // Resets the arrow that onClick rotated to 270 while the picker was open.
        pickerView.setOnDismissListener(o -> onPickerDismiss(o));
        pickerView.show();
    }

    /**
     * Matches on the label text rather than the index. ">" gives 1, "<" gives 2 (3 when isLive),
     * "=" gives 3 (2 when isLive). Example: with isLive true, picking "活跃率<" stores 3, and the
     * live branch below shows "活跃率<" again.
     */
    private void onPickerSelected(int options1, int option2, int option3, View v) {
        if (pickerOptions.get(options1).equals("激活率>")) {
            activationRate = 1;
        } else if (pickerOptions.get(options1).equals("激活率<")) {
            activationRate = isLive ? 3 : 2;
        } else if (pickerOptions.get(options1).equals("激活率=")) {
            activationRate = isLive ? 2 : 3;
        } else if (pickerOptions.get(options1).equals("活跃率>")) {
            activationRate = 1;
        } else if (pickerOptions.get(options1).equals("活跃率<")) {
            activationRate = isLive ? 3 : 2;
        } else if (pickerOptions.get(options1).equals("活跃率=")) {
            activationRate = isLive ? 2 : 3;
        }
        variable.setFocusableInTouchMode(true);
        variable.setFocusable(true);
        if (!isLive) {
            activationRateTv.setText(pickerOptions.get(options1));
        }else {
            activationRateTv.setText(activationRate == 1?"活跃率>":activationRate == 2 ?"活跃率=":"活跃率<");
        }
    }

    /**
     * returnData delivers the current wheel position to onPickerSelected before the dialog closes.
     */
    private void onPickerConfirm(View v) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    private void bindPickerView(View v) {
        TextView tvSubmit = v.findViewById(R.id.tv_finish);
        TextView ivCancel = v.findViewById(R.id.tv_cancel);
        tvSubmit.setOnClickListener(v1 -> onPickerConfirm(v1));
        ivCancel.setOnClickListener(v1 -> onPickerCancel(v1));
    }

    private void onPickerDismiss(Object o) {
        arrow.setRotation(0f);
    }

    /**
     * Sets every field back to the same "not chosen" values onConfirm tests for and blanks the
     * views; nothing is returned until confirm is pressed, and confirm then returns at once
     * because every condition is empty.
     */
    private void resetFilters() {
        buttonState = -1;
        activationRate = -1;
        machineType = -1;
        variableValue = -1;
        partnerName = "";
        partnerNumber = "";
        ownerId = "";
        image_sort.setBackgroundResource(R.mipmap.nav_bt_classify_default);
        sortRule = 1;
        btn1.setBackgroundResource(R.drawable.rect_no_c);
        btn2.setBackgroundResource(R.drawable.rect_no_c);
        btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btn1.setTextColor(getResources().getColor(R.color.string));
        btn2.setTextColor(getResources().getColor(R.color.string));
        activationRateTv.setText("");
        variable.setText("");
        settlement.setText("");
        variable.setFocusableInTouchMode(false);
        variable.setFocusable(false);
    }

    /**
     * First styles the tapped button as selected and the other as plain. If that button was
     * already selected, it undoes the change and sets machineType to -1. Example: btn1 tapped
     * twice gives 4 with state 0, then -1 with state -1. Tapping btn2 after btn1 moves the
     * selection to btn2, with state 1.
     */
    private void selectMachineType(boolean isPos) {
        machineType = isPos ? 4 : 2;
        btn1.setBackgroundResource(isPos ? R.drawable.rect_c_red : R.drawable.rect_no_c);
        btn2.setBackgroundResource(isPos ? R.drawable.rect_no_c : R.drawable.rect_c_red);
        btn1.setTypeface(Typeface.defaultFromStyle(isPos ? Typeface.BOLD : Typeface.NORMAL));
        btn2.setTypeface(Typeface.defaultFromStyle(!isPos ? Typeface.BOLD : Typeface.NORMAL));
        btn1.setTextColor(getResources().getColor(isPos ? R.color.theme : R.color.string));
        btn2.setTextColor(getResources().getColor(isPos ? R.color.string : R.color.theme));
        if (isPos) {
            if (buttonState == 0) {
                machineType = -1;
                buttonState = -1;
                btn1.setBackgroundResource(R.drawable.rect_no_c);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn1.setTextColor(getResources().getColor(R.color.string));
            } else {
                buttonState = 0;
            }
        } else {
            if (!isPos) {
                if (buttonState == 1) {
                    machineType = -1;
                    buttonState = -1;
                    btn2.setBackgroundResource(R.drawable.rect_no_c);
                    btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    btn2.setTextColor(getResources().getColor(R.color.string));
                } else {
                    buttonState = 1;
                }
            }
        }
    }

    private void onConfirm() {
        String variableStr = variable.getText().toString();
        // A blank field becomes -1, so "no value" and "no comparison" use the same sentinel.
        variableValue = TextUtils.isEmpty(variableStr)?-1:Double.parseDouble(variableStr);
        // 无任何条件可以直接传空值
        if (machineType == -1 && this.sortRule == 1 && activationRate == -1 && variableValue == -1){
            returnResult();
            return;
        }
        // 任何同时存在可以传值
        if (machineType != -1 && this.sortRule != 1 && activationRate != -1 && variableValue != -1){
            if (activationType == 0) {
                if (this.sortRule == 3) {
                    if (machineType == 4) {
                        this.sortRule = 3;
                    } else if (machineType == 2) {
                        this.sortRule = 5;
                    }
                }
                if (this.sortRule == 2) {
                    if (machineType == 4) {
                        this.sortRule = 2;
                    } else if (machineType == 2) {
                        this.sortRule = 4;
                    }
                }
            }
            returnResult();
            return;
        }
        // 选排序可以传值
        if (machineType != -1 && this.sortRule != 1 && activationRate == -1 && variableValue == -1){
            if (activationType == 0) {
                if (this.sortRule == 3) {
                    if (machineType == 4) {
                        this.sortRule = 3;
                    } else if (machineType == 2) {
                        this.sortRule = 5;
                    }
                }
                if (this.sortRule == 2) {
                    if (machineType == 4) {
                        this.sortRule = 2;
                    } else if (machineType == 2) {
                        this.sortRule = 4;
                    }
                }
            }
            returnResult();
            return;
        }
        // 筛选激活率和变量并有机具类型可以传值
        if (machineType != -1 && activationRate != -1 && variableValue != -1 && sortRule == 1) {
            returnResult();
            return;
        }
        // 筛选激活率和变量不选机具类型提示
        if (machineType == -1 && (this.sortRule != 1 || activationRate != -1 || variableValue != -1)){
            showToast("请选择机具类型！");
            return;
        }
        // 筛选机具类型不选激活率和变量提示
        if (machineType != -1 && this.sortRule == 1 && activationRate == -1 && variableValue == -1){
            showToast("请选择变量！");
            return;
        }
        // 筛选机具类型不选激活率和变量提示
        if (machineType != -1 && this.sortRule == 1 && activationRate == -1 && variableValue == -1){
            ToastUtil.showShortToast(currentActivity, "请选择变量！");
            return;
        }
        // 筛选机具类型选激活率不填变量值提示
        if (machineType != -1 && this.sortRule == 1 && activationRate != -1 && variableValue == -1){
            ToastUtil.showShortToast(currentActivity, "请输入变量值！");
            return;
        }
        // 筛选机具类型、激活率和排序不填变量值提示
        if (machineType != -1 && this.sortRule != 1 && activationRate != -1 && variableValue == -1){
            ToastUtil.showShortToast(currentActivity, "请输入变量值！");
            return;
        }
    }

    /**
     * The keys mirror those read in loadIntentData, so the caller can pass the result back when it
     * next opens this screen.
     */
    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("activationRate", activationRate);// 激活率
        intent.putExtra("machineType", machineType);// 机具类型
        intent.putExtra("variableValue", variableValue);// 变量值
        intent.putExtra("owerid", ownerId);
        intent.putExtra("sortRule", sortRule);// 排序规则
        intent.putExtra("partnerName", partnerName);// 合伙人姓名
        intent.putExtra("partnerNumber", partnerNumber);
        setResult(111, intent);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        loadIntentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_rate_screen;
    }

    private void initViews() {
        titlebarView.setTitleSize(18);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                ActivationRateScreenActivity.this.finish();
            }
            @Override
            public void onRightClick() {

            }
        });
        // Limits what can be typed into the value field; see DecimalTextWatcher.
        variable.addTextChangedListener(new DecimalTextWatcher(variable));
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.activationRate_tv, R.id.reset, R.id.confirm, R.id.variable, R.id.partner_information, R.id.image_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activationRate_tv:
                arrow.setRotation(270);
                showPicker();
                break;
            case R.id.btn1:
                selectMachineType(true);
                break;
            case R.id.btn2:
                selectMachineType(false);
                break;
            case R.id.variable:
                // A tap only warns while no comparison is chosen; until then the field stays
                // non-focusable and cannot be typed into.
                if (activationRate < 0){
                    ToastUtil.showShortToast(currentActivity, "请先选择变量！");
                }
                break;
            case R.id.reset:
                resetFilters();
                break;
            case R.id.confirm:
                onConfirm();
                break;
            case R.id.partner_information:
                // Request code 102 opens the partner search; onActivityResult reads its answer.
                ActivityLauncher.from(this)
                        .putString2("title", "合伙人信息搜索")
                        .putInt2("deletehis", 2)
                        .putInt2("partnerType", 0)
                        .putInt2("platformLevel", UserInfo.getInstance().getPlatformLevel())
                        .setTarget(AccessorylowerActivity.class)
                        .withRequestCode(102)
                        .start();
                break;
            case R.id.image_sort:
                // Both modes cycle 1 → 3 → 2 → 1 and switch the icon to match; any other value is
                // left unchanged.
                if (activationType == 0) {
                    if (sortRule == 1) {
                        image_sort.setBackgroundResource(R.mipmap.icon_sort_bottom);
                        sortRule = 3;
                    } else if (sortRule == 3) {
                        image_sort.setBackgroundResource(R.mipmap.icon_sort_top);
                        sortRule = 2;
                    } else if (sortRule == 2) {
                        image_sort.setBackgroundResource(R.mipmap.nav_bt_classify_default);
                        sortRule = 1;
                    }
                } else {
                    if (sortRule == 1) {
                        image_sort.setBackgroundResource(R.mipmap.icon_sort_bottom);
                        sortRule = 3;
                    } else if (sortRule == 3) {
                        image_sort.setBackgroundResource(R.mipmap.icon_sort_top);
                        sortRule = 2;
                    } else if (sortRule == 2) {
                        image_sort.setBackgroundResource(R.mipmap.nav_bt_classify_default);
                        sortRule = 1;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled search, leave the partner unchanged.
        if (data == null) return;
        // Only the result code is checked, not the request code.
        if (resultCode == 102){
            partnerName = data.getStringExtra("realName");
            partnerNumber = data.getStringExtra("recommendCode");
            ownerId = data.getStringExtra("owerid");
            settlement.setText((partnerName == null ? "-" : partnerName) + partnerNumber);
        }
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    /**
     * Limits the value field to two decimals, turns a lone "." into "0.", allows only "." after a
     * leading zero, and drops the last character once the value exceeds 100. Each setText call
     * fires onTextChanged again with the corrected text.
     */
    private class DecimalTextWatcher implements TextWatcher
    {
        private EditText editText;
        private int decimalPlaces = 2;

        public DecimalTextWatcher(EditText editText)
        {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

            if (s.toString().contains("."))
            {
                // Example: in "12.345" the dot is at index 2, and 6 - 1 - 2 = 3 decimals is more
                // than 2, so the text is cut to "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces)
                {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }

            // substring(0) is the whole trimmed text, so only the exact input "." becomes "0.",
            // with the cursor placed after the dot.
            if (s.toString().trim().substring(0).equals("."))
            {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            if (s.toString().startsWith("0"))
            {
                if (s.toString().trim().length() > 1)
                {
                    // Example: "05" is cut back to "0", while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals("."))
                    {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    // Example: typing "1001" exceeds 100, so the text becomes "100". Text that
                    // fails to parse is left as it is.
                    if (Double.parseDouble(s.toString()) > 100) {
                        ToastUtil.showShortToast(currentActivity, "取值范围在0-100之间！");
                        editText.setText(s.subSequence(0, s.length() - 1));
                        editText.setSelection(s.length() - 1);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
}
