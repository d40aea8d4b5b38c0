/*
 * Shows a filter screen for transaction analysis, in which the user picks a machine type, up to
 * three comparison conditions with typed values, one of three sort columns with ascending or
 * descending order, and optionally a partner. The option lists are filled in initViews, and
 * iniinitFromIntent then restores the state handed in by the caller into the views. Picker
 * callbacks, toggle buttons and sort-icon clicks write into shared int fields, where -1 (or
 * sortRule 1) means unset. submit checks those fields and returns them with result code 111 under
 * the same extra keys the screen reads on entry, while reset clears them without leaving.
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

/**
 * 交易分析
 */
public class TransactionAnalysisScreenActivity extends XActivity {


    @BindView(R.id.title)
    TitlebarView titlebarView;
    /**
     * btn1 selects machine type 4 and btn2 machine type 2 through setMachineType, and each acts as
     * a toggle that a second tap turns off.
     */
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.tran_tv)
    TextView tranTv;
    /**
     * The three value fields only become focusable once their comparison has been chosen, either
     * in the picker callback or on restore from the Intent, and reset makes them unfocusable
     * again.
     */
    @BindView(R.id.tran_variable)
    EditText tranVariable;
    @BindView(R.id.swipe_tv)
    TextView swipeTv;
    @BindView(R.id.swipe_variable)
    EditText swipeVariable;
    @BindView(R.id.average_tv)
    TextView averageTv;
    @BindView(R.id.average_variable)
    EditText averageVariable;
    /**
     * At most one of the three sort icons shows an asc or desc image at a time, matching sortRule;
     * the other two always show icon_team.
     */
    @BindView(R.id.image_sort_1)
    ImageView image_sort_1;
    @BindView(R.id.image_sort_2)
    ImageView image_sort_2;
    @BindView(R.id.image_sort_3)
    ImageView image_sort_3;
    /**
     * Hidden when the caller passes "lower" as true; tapping it opens the partner search.
     */
    @BindView(R.id.partnerInformation)
    LinearLayout partnerInformation;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.tran_arrow)
    ImageView tranArrow;
    @BindView(R.id.swipe_arrow)
    ImageView swipeArrow;
    @BindView(R.id.average_arrow)
    ImageView averageArrow;

    /**
     * A new picker is built on every showPicker call, and the sure and cancel handlers act on
     * whichever one was built last.
     */
    private OptionsPickerView pickerView;

    /**
     * initViews fills these in the order >, <, =, and a stored type is the list index plus one, so
     * 1 means >, 2 means < and 3 means =.
     */
    private ArrayList<String> tranOptions = new ArrayList<>();
    private ArrayList<String> swipeOptions = new ArrayList<>();
    private ArrayList<String> averageOptions = new ArrayList<>();

    /**
     * 1 means no sort; 2 and 3 are descending and ascending on the first sort column, 4 and 5 on
     * the second, and 6 and 7 on the third, matching the icons set below.
     */
    private int sortRule = 1;
    /**
     * -1 means no comparison has been chosen; otherwise the value is 1 to 3, one more than the
     * picker row.
     */
    private int tranType = -1;
    private int swipeType = -1;
    private int averageType = -1;
    /**
     * -1 means none, 4 means btn1 is on and 2 means btn2 is on.
     */
    private int machineType = -1;
    /**
     * These receive typed values in submit and may be null after restore, because getStringExtra
     * returns null for a missing key; the TextUtils.isEmpty checks treat null and empty the same.
     */
    private String tranVariableValue = "";
    private String swipeVariableValue = "";
    private String averageVariableValue = "";
    private boolean isLower;
    private String partnerName = "";//合伙人名称
    private String partnerNumber = "";//推荐码
    private String ownerId = "";//归属Id

    /**
     * Records which machine button was last turned on: 0 for btn1, 1 for btn2 and -1 for neither.
     * setMachineType compares against it so that a second tap on the same button turns it off.
     */
    private int machineToggleState = -1;

    /**
     * 从上个页面传下来的值
     */
    private void iniinitFromIntent() {

        // Reads filter state using the same keys submit writes, then redraws the labels, fields,
        // machine buttons, partner row and sort icons from that state.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // An absent extra gives 1, which means no sorting.
        sortRule = intent.getIntExtra("sortRule",1);
        isLower = intent.getBooleanExtra("lower",false);
        tranType = intent.getIntExtra("tranType",-1);
        averageType = intent.getIntExtra("averageType",-1);
        swipeType = intent.getIntExtra("swipeType",-1);
        machineType = intent.getIntExtra("machineType",-1);
        tranVariableValue = intent.getStringExtra("tranVariableValue");
        swipeVariableValue = intent.getStringExtra("swipeVariableValue");
        averageVariableValue = intent.getStringExtra("averageVariableValue");
        ownerId = intent.getStringExtra("owerid");
        partnerName = intent.getStringExtra("partnerName");
        partnerNumber = intent.getStringExtra("partnerNumber");

        // Indexes the option lists, so initViews must already have run; for example, tranType 2
        // shows tranOptions.get(1), the "<" label. The field is made focusable just as the picker
        // callback would make it.
        if (tranType > 0){
            tranTv.setText(tranOptions.get(tranType -1));
            tranVariable.setFocusableInTouchMode(true);
            tranVariable.setFocusable(true);
        }
        if (swipeType > 0){
            swipeTv.setText(swipeOptions.get(swipeType -1));
            swipeVariable.setFocusableInTouchMode(true);
            swipeVariable.setFocusable(true);
        }
        if (averageType > 0){
            averageTv.setText(averageOptions.get(averageType -1));
            averageVariable.setFocusableInTouchMode(true);
            averageVariable.setFocusable(true);
        }
        // Any positive machineType other than 4 is treated as btn2 and stored as 2.
        // machineToggleState is still -1 at this point, so setMachineType selects the button
        // instead of toggling it off.
        if (machineType > 0){
            boolean isSwipeCard = machineType == 4;
            setMachineType(isSwipeCard);
        }

        // The transaction and average values pass through NumberUtil.stripZeroDecimal before
        // display, while the swipe count is shown as received.
        if (!TextUtils.isEmpty(tranVariableValue)){
            tranVariable.setText(NumberUtil.stripZeroDecimal(tranVariableValue));
        }
        if (!TextUtils.isEmpty(swipeVariableValue)){
            swipeVariable.setText(swipeVariableValue);
        }
        if (!TextUtils.isEmpty(averageVariableValue)){
            averageVariable.setText(NumberUtil.stripZeroDecimal(averageVariableValue));
        }

        partnerInformation.setVisibility(isLower ?View.GONE:View.VISIBLE);
        // The partner label is rebuilt only when an owner id came in, and a null name shows as
        // "-".
        if (!TextUtils.isEmpty(ownerId)){
            settlement.setText((partnerName == null ? "-" : partnerName) + partnerNumber);
        }

        // Uses the same sortRule-to-icon mapping that the sort clicks produce; a value outside 1
        // to 7 leaves the icons from the layout unchanged.
        if (sortRule == 1){
            image_sort_1.setBackgroundResource(R.drawable.icon_team);
            image_sort_2.setBackgroundResource(R.drawable.icon_team);
            image_sort_3.setBackgroundResource(R.drawable.icon_team);
        }else if (sortRule == 2){
            image_sort_1.setBackgroundResource(R.drawable.icon_sort_desc);
            image_sort_2.setBackgroundResource(R.drawable.icon_team);
            image_sort_3.setBackgroundResource(R.drawable.icon_team);
        }else if (sortRule == 3){
            image_sort_1.setBackgroundResource(R.drawable.icon_sort_asc);
            image_sort_2.setBackgroundResource(R.drawable.icon_team);
            image_sort_3.setBackgroundResource(R.drawable.icon_team);
        }else if (sortRule == 4){
            image_sort_1.setBackgroundResource(R.drawable.icon_team);
            image_sort_2.setBackgroundResource(R.drawable.icon_sort_desc);
            image_sort_3.setBackgroundResource(R.drawable.icon_team);
        }else if (sortRule == 5){
            image_sort_1.setBackgroundResource(R.drawable.icon_team);
            image_sort_2.setBackgroundResource(R.drawable.icon_sort_asc);
            image_sort_3.setBackgroundResource(R.drawable.icon_team);
        }else if (sortRule == 6){
            image_sort_1.setBackgroundResource(R.drawable.icon_team);
            image_sort_2.setBackgroundResource(R.drawable.icon_team);
            image_sort_3.setBackgroundResource(R.drawable.icon_sort_desc);
        }else if (sortRule == 7){
            image_sort_1.setBackgroundResource(R.drawable.icon_team);
            image_sort_2.setBackgroundResource(R.drawable.icon_team);
            image_sort_3.setBackgroundResource(R.drawable.icon_sort_asc);
        }

    }

    private void showPicker(int type) {

        // This select callback runs when returnData is called from the custom sure button. option1
        // is the picked row, so row 0 (">") stores type 1. Any type other than 1 or 2 is handled
        // as the average condition.
        pickerView = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {

            if (type == 1){

                this.tranType = option1 + 1;
                tranVariable.setFocusableInTouchMode(true);//设置点击才能输入
                tranVariable.setFocusable(true);
                tranTv.setText(tranOptions.get(option1));
            }else if (type == 2){
                this.swipeType = option1 + 1;
                swipeVariable.setFocusableInTouchMode(true);//设置点击才能输入
                swipeVariable.setFocusable(true);
                swipeTv.setText(swipeOptions.get(option1));
            }else {
                this.averageType = option1 + 1;
                averageVariable.setFocusableInTouchMode(true);//设置点击才能输入
                averageVariable.setFocusable(true);
                averageTv.setText(averageOptions.get(option1));
            }

        }).setTextColorCenter(getResources().getColor(R.color.color_bule_3d7))//设置中间选中项字体颜色
                .setLayoutRes(R.layout.addmachine_picke_view, view1 -> {

                    // 初始化自定义布局的View
                    initPickerButtons(view1);

                })
                .setLineSpacingMultiplier(2.5f)//设置上下行数据之间的间距
                .build();

        // 让底部弹出
        Dialog dialog = pickerView.getDialog();
        // Applies only when the picker has a dialog: it stretches the container to full width at
        // the bottom and gives the window a slide animation and a light 0.1 dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;

            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();

            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }

        // Loads the list that matches type; 3 or any other value gets averageOptions, matching the
        // callback's else branch.
        if (type == 1){
            pickerView.setPicker(tranOptions);
        }else if (type == 2){
            pickerView.setPicker(swipeOptions);
        }else {
            pickerView.setPicker(averageOptions);
        }

        // Dismissal turns the arrow that onClick rotated to 270 back to 0.
        pickerView.setOnDismissListener(o -> onPickerDismiss(type, o));

        pickerView.show();

    }

    /**
     * 确定选项
     */
    private void onPickerConfirm(View v) {
            // returnData hands the current wheel selection to the select callback built in
            // showPicker, and the picker is then closed.
            pickerView.returnData();
            pickerView.dismiss();
    }

    /**
     * 取消选择
     */
    private void onPickerCancel(View v) {
        pickerView.dismiss();
    }

    /**
     * The picker builder calls this when it inflates addmachine_picke_view, which wires that
     * layout's sure and cancel views to the handlers above.
     */
    private void initPickerButtons(View view) {
        TextView sure = view.findViewById(R.id.tv_sure);
        TextView cancel = view.findViewById(R.id.tv_cancel);

        sure.setOnClickListener(v -> onPickerConfirm(v));
        cancel.setOnClickListener(v -> onPickerCancel(v));
    }

    private void onPickerDismiss(int type,Object o) {

        // The arrow is chosen with the same type split as showPicker, so any value other than 1 or
        // 2 resets the average arrow.
        if (type == 1){
            tranArrow.setRotation(0);
        }else if (type == 2){
            swipeArrow.setRotation(0);
        }else {
            averageArrow.setRotation(0);
        }

    }

    /**
     * 重置
     */
    private void reset(){

        // Returns every filter field to its unset value and clears the views, but keeps the screen
        // open; nothing goes back to the caller until submit. isLower and the partner row's
        // visibility are left unchanged.
        machineToggleState = -1;
        sortRule = 1;
        image_sort_1.setBackgroundResource(R.drawable.icon_team);
        image_sort_2.setBackgroundResource(R.drawable.icon_team);
        image_sort_3.setBackgroundResource(R.drawable.icon_team);
        tranType = -1;
        swipeType = -1;
        this.averageType = -1;
        this.machineType = -1;
        this.tranVariableValue = "";
        this.swipeVariableValue = "";
        this.averageVariableValue = "";
        partnerName = "";
        partnerNumber = "";
        ownerId = "";

        btn1.setBackgroundResource(R.drawable.shape_circular_frame_bluebg);
        btn2.setBackgroundResource(R.drawable.shape_circular_frame_bluebg);
        btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btn1.setTextColor(getResources().getColor(R.color.color_blue));
        btn2.setTextColor(getResources().getColor(R.color.color_blue));
        tranTv.setText("");
        swipeTv.setText("");
        averageTv.setText("");
        tranVariable.setText("");
        swipeVariable.setText("");
        averageVariable.setText("");
        settlement.setText("");

        // The value fields cannot be typed into again until a comparison is picked.
        tranVariable.setFocusableInTouchMode(false);//不能输入
        tranVariable.setFocusable(false);
        swipeVariable.setFocusableInTouchMode(false);//不能输入
        swipeVariable.setFocusable(false);
        averageVariable.setFocusableInTouchMode(false);//不能输入
        averageVariable.setFocusable(false);

    }
    private void setMachineType(boolean isSwipeCard){
        // Styles both buttons for the tapped side first, after which the toggle check below may
        // undo that choice for the tapped button.
        this.machineType = isSwipeCard ? 4:2;
        btn1.setBackgroundResource(isSwipeCard ? R.drawable.shape_circular_frame_blue:R.drawable.shape_circular_frame_bluebg);
        btn2.setBackgroundResource(isSwipeCard ? R.drawable.shape_circular_frame_bluebg:R.drawable.shape_circular_frame_blue);
        btn1.setTypeface(Typeface.defaultFromStyle(isSwipeCard ? Typeface.BOLD:Typeface.NORMAL));
        btn2.setTypeface(Typeface.defaultFromStyle(isSwipeCard ? Typeface.NORMAL:Typeface.BOLD));
        btn1.setTextColor(getResources().getColor(isSwipeCard ? R.color.color_bule_3d7:R.color.color_blue));
        btn2.setTextColor(getResources().getColor(isSwipeCard ? R.color.color_blue:R.color.color_bule_3d7));
        // Suppose nothing is on and btn1 is tapped: machineType becomes 4 and the state 0. On a
        // second btn1 tap the state 0 matches, so machineType and the state return to -1 and btn1
        // gets its default look back. If btn2 is tapped while btn1 is on, the styling above has
        // already swapped both buttons, the state becomes 1 and machineType 2.
        if (isSwipeCard){
            if (machineToggleState == 0){
                machineToggleState = -1;
                this.machineType = -1;
                btn1.setBackgroundResource(R.drawable.shape_circular_frame_bluebg);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn1.setTextColor(getResources().getColor(R.color.color_blue));
                return;
            }
            machineToggleState = 0;
            return;
        }
        if (!isSwipeCard){
            // This is the same toggle for btn2, keyed on state 1.
            if (machineToggleState == 1){
                machineToggleState = -1;
                this.machineType = -1;
                btn2.setBackgroundResource(R.drawable.shape_circular_frame_bluebg);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setTextColor(getResources().getColor(R.color.color_blue));
                return;
            }
            machineToggleState = 1;
        }
    }

    /**
     * 提交
     */
    private void submit(){

        // Copies the typed text into the fields that go into the result.
        String tranText = tranVariable.getText().toString();
        this.tranVariableValue = TextUtils.isEmpty(tranText) ? "":tranText;
        String swipeText = swipeVariable.getText().toString();
        this.swipeVariableValue = TextUtils.isEmpty(swipeText) ? "":swipeText;
        String averageText = averageVariable.getText().toString();
        this.averageVariableValue = TextUtils.isEmpty(averageText) ? "":averageText;

        // When nothing is set (no machine, no comparisons, no values and sortRule 1), validation
        // is skipped and the empty filter is returned as it stands.
        if (machineType == -1 && tranType == -1 && TextUtils.isEmpty(tranVariableValue) &&
                swipeType == -1 && TextUtils.isEmpty(swipeVariableValue) && averageType == -1 &&
                TextUtils.isEmpty(averageVariableValue) && sortRule == 1){

        }else {

            // Once anything has been set, a machine type is required.
            if (machineType < 0){
                ToastUtil.showShortToast(currentActivity,"请选择机具类型！");
                return;
            }

            // Without a sort, at least one comparison or value is needed; once a sort column is
            // chosen, the comparisons may all be empty.
            if (sortRule == 1){

                if (tranType == -1 &&TextUtils.isEmpty(tranVariableValue) &&
                        swipeType == -1 &&TextUtils.isEmpty(swipeVariableValue) && averageType == -1 &&
                        TextUtils.isEmpty(averageVariableValue)){

                    ToastUtil.showShortToast(currentActivity,"请选择台均交易变量、台均刷卡笔数变量" +
                            "或笔均交易变量！");
                    return;
                }
            }
            // Each chosen comparison needs a typed value. The checks run in tran, swipe, average
            // order, so only the first gap is reported.
            if (tranType != -1 && TextUtils.isEmpty(tranVariableValue)){

                ToastUtil.showShortToast(currentActivity,"请输入台均交易变量值！");
                return;
            }
            if (swipeType != -1 && TextUtils.isEmpty(swipeVariableValue)){

                ToastUtil.showShortToast(currentActivity,"请输入台均刷卡笔数变量值！");
                return;
            }
            if (averageType != -1 && TextUtils.isEmpty(averageVariableValue)){

                ToastUtil.showShortToast(currentActivity,"请输入笔均交易变量值！");
                return;
            }
        }

        // These keys mirror the ones read by iniinitFromIntent, so passing this data back when
        // reopening restores the same state, partner included.
        Intent intent = new Intent();
        intent.putExtra("machineType",machineType);
        intent.putExtra("sortRule",sortRule);
        intent.putExtra("tranType",tranType);
        intent.putExtra("swipeType",swipeType);
        intent.putExtra("averageType",averageType);
        intent.putExtra("tranVariableValue",tranVariableValue);
        intent.putExtra("swipeVariableValue",swipeVariableValue);
        intent.putExtra("averageVariableValue",averageVariableValue);
        intent.putExtra("owerid",ownerId);
        intent.putExtra("partnerName",partnerName);
        intent.putExtra("partnerNumber",partnerNumber);
        setResult(111,intent);
        finish();

    }

    private void initViews() {

        // The left title button closes the screen without setting a result, and the right one does
        // nothing.
        titlebarView.setTitleSize(18);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {

            }
        });

        // This order fixes the mapping type = index + 1 that showPicker and iniinitFromIntent rely
        // on.
        tranOptions.add("台均交易>");
        tranOptions.add("台均交易<");
        tranOptions.add("台均交易=");

        swipeOptions.add("台均刷卡笔数>");
        swipeOptions.add("台均刷卡笔数<");
        swipeOptions.add("台均刷卡笔数=");

        averageOptions.add("笔均交易>");
        averageOptions.add("笔均交易<");
        averageOptions.add("笔均交易=");

        // All three value fields, the swipe count included, are limited to two decimal places by
        // the watcher below.
        averageVariable.addTextChangedListener(new DecimalInputWatcher(averageVariable));
        tranVariable.addTextChangedListener(new DecimalInputWatcher(tranVariable));
        swipeVariable.addTextChangedListener(new DecimalInputWatcher(swipeVariable));

    }

    // 自定义TextWatcher，限制小数输入
    private class DecimalInputWatcher implements TextWatcher {
        /**
         * The watcher reads the changed text from s but writes any correction back through this
         * field.
         */
        private EditText editText;
        private int decimalPlaces = 2; // 限制小数点后的位数

        public DecimalInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 在文本改变前执行的操作（可选）
        }

        /**
         * Rewrites the field when the input breaks a rule. Each setText re-enters this method with
         * the corrected text, which then passes through unchanged.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 检查输入的内容并限制小数点后的位数
            if (s.toString().contains(".")) {
                int index = s.toString().indexOf(".");
                // Counts the digits after the first dot. For "12.345", index is 2 and 6 - 1 - 2 =
                // 3 > 2, so the text is cut to subSequence(0, 5), "12.34", and the cursor moves to
                // the end.
                if (s.length() - 1 - index > decimalPlaces) {
                    s = s.toString().subSequence(0, index + decimalPlaces + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // 如果输入的是小数点且在第一位，左边自动加0
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // 如果第一位是0且第二位不是点，则只保留第一位的0
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 在文本改变后执行的操作（可选）
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initViews must come first, because it fills the option lists that iniinitFromIntent
        // indexes with type - 1.
        initViews();
        iniinitFromIntent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_analysis_screen;
    }

    @Override
    public Object createPresenter() {
        // No presenter is used, so all of the screen's state lives in this activity's fields.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that carry no data are ignored.
        if (data == null){
            return;
        }
        // Result code 102 carries a chosen partner, and requestCode itself is not checked. The
        // name and recommend code are shown together, with a null name shown as "-".
        if (resultCode == 102){//选择合伙人
            partnerName = data.getStringExtra("realName");
            partnerNumber = data.getStringExtra("recommendCode");
            ownerId = data.getStringExtra("owerid");
            settlement.setText((partnerName == null ? "-" : partnerName) + partnerNumber);
        }

    }

    /**
     * One handler serves all bound views. Taps on the value fields only warn when no comparison
     * has been chosen yet.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.tran_tv, R.id.swipe_tv, R.id.reset,
            R.id.submit,R.id.tran_variable, R.id.swipe_variable, R.id.partnerInformation,
            R.id.average_tv,R.id.average_variable, R.id.image_sort_1,R.id.image_sort_2,R.id.image_sort_3,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn1:
                setMachineType(true);
                break;
            case R.id.btn2:
                setMachineType(false);
                break;
            // The arrow stays rotated while the picker is open, and onPickerDismiss sets it back.
            case R.id.swipe_tv:
                swipeArrow.setRotation(270);
                showPicker(2);
                break;
            case R.id.average_tv:
                averageArrow.setRotation(270);
                showPicker(3);
                break;
            case R.id.swipe_variable:
                if (swipeType < 0){
                    ToastUtil.showShortToast(currentActivity,"请先选择变量！");
                }
                break;
            case R.id.average_variable:
                if (averageType < 0){
                    ToastUtil.showShortToast(currentActivity,"请先选择变量！");
                }
                break;
            // Each sort column cycles from none (1) to ascending and then descending before
            // returning to none. Tapping a different column starts it at ascending and clears the
            // other two icons. For the first column this gives 1 → 3 → 2 → 1, and from 5 it jumps
            // straight to 3.
            case R.id.image_sort_1:
                if (sortRule == 1 || sortRule == 3 || sortRule == 2){
                    if (sortRule == 1){
                        image_sort_1.setBackgroundResource(R.drawable.icon_sort_asc);
                        sortRule = 3;
                    }else if (sortRule == 3){
                        image_sort_1.setBackgroundResource(R.drawable.icon_sort_desc);
                        sortRule = 2;
                    }else if (sortRule == 2){
                        image_sort_1.setBackgroundResource(R.drawable.icon_team);
                        sortRule = 1;
                    }
                }else {
                    sortRule = 1;
                    image_sort_1.setBackgroundResource(R.drawable.icon_sort_asc);
                    sortRule = 3;
                }
                image_sort_2.setBackgroundResource(R.drawable.icon_team);
                image_sort_3.setBackgroundResource(R.drawable.icon_team);
                break;
            // The second column cycles 1 → 5 → 4 → 1, and from any other column's value it starts
            // at 5.
            case R.id.image_sort_2:
                if (sortRule == 1 || sortRule == 5 || sortRule == 4){
                    if (sortRule == 1){
                        image_sort_2.setBackgroundResource(R.drawable.icon_sort_asc);
                        sortRule = 5;
                    }else if (sortRule == 5){
                        image_sort_2.setBackgroundResource(R.drawable.icon_sort_desc);
                        sortRule = 4;
                    }else if (sortRule == 4){
                        image_sort_2.setBackgroundResource(R.drawable.icon_team);
                        sortRule = 1;
                    }
                }else {
                    sortRule = 1;
                    image_sort_2.setBackgroundResource(R.drawable.icon_sort_asc);
                    sortRule = 5;
                }
                image_sort_1.setBackgroundResource(R.drawable.icon_team);
                image_sort_3.setBackgroundResource(R.drawable.icon_team);
                break;
            // The third column cycles 1 → 7 → 6 → 1, and from any other column's value it starts
            // at 7.
            case R.id.image_sort_3:
                if (sortRule == 1 || sortRule == 7 || sortRule == 6){
                    if (sortRule == 1){
                        image_sort_3.setBackgroundResource(R.drawable.icon_sort_asc);
                        sortRule = 7;
                    }else if (sortRule == 7){
                        image_sort_3.setBackgroundResource(R.drawable.icon_sort_desc);
                        sortRule = 6;
                    }else if (sortRule == 6){
                        image_sort_3.setBackgroundResource(R.drawable.icon_team);
                        sortRule = 1;
                    }
                }else {
                    sortRule = 1;
                    image_sort_3.setBackgroundResource(R.drawable.icon_sort_asc);
                    sortRule = 7;
                }
                image_sort_1.setBackgroundResource(R.drawable.icon_team);
                image_sort_2.setBackgroundResource(R.drawable.icon_team);
                break;
            case R.id.tran_tv:
                tranArrow.setRotation(270);
                showPicker(1);
                break;
            case R.id.tran_variable:
                if (tranType < 0){

                    ToastUtil.showShortToast(currentActivity,"请先选择变量！");
                }
                break;
            // Opens the partner search with request code 102; the chosen partner comes back
            // through onActivityResult.
            case R.id.partnerInformation:
                ActivityLauncher.from(this).putString2("title", "合伙人信息搜索").putInt2("deletehis", 2)
                        .putInt2("partnerType",0)
                        .putInt2("platformLevel", UserInfo.getInstance().getPlatformLevel())
                        .setTarget(AccessorylowerActivity.class)
                        .withRequestCode(102)
                        .start();
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.submit:
                submit();
                break;
            default:
                break;
        }

    }

}
