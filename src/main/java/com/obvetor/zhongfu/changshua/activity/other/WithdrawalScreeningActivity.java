/*
 * Lets the user pick a date range and withdrawal status codes, then hands them back to the calling
 * screen as a result. Dates are prefilled from the launching intent and changed through one shared
 * TimePickerHelper, whose listener is replaced each time the picker opens. The change listeners on
 * the four check boxes keep tradingtypes in step with their states. Confirm checks the order of
 * the dates and returns startTime, endTime and tradingtype with RESULT_OK; reset clears everything
 * and checks the all box.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 提现查询筛选
 */

public class WithdrawalScreeningActivity extends BaseActivity {
    RelativeLayout startDateLayout;
    RelativeLayout endDateLayout;
    TextView startDateView;
    TextView endDateView;
    LinearLayout confirmLayout;
    LinearLayout resetLayout;
    CheckBox allCheckBox;
    CheckBox successCheckBox;
    CheckBox failCheckBox;
    CheckBox reviewCheckBox;


    private ArrayList<String> typeList = new ArrayList<>();
    String type = null;
    private ArrayList<String> tradingTypes = new ArrayList<>();
    /**
     * Status codes returned to the list screen: "1" success box, "-1" fail box, "2" review box.
     * While the all box is checked this list is kept empty.
     */
    ArrayList<String> tradingtypes = new ArrayList<>();

    /**
     * The empty defaults are overwritten by showInitialDates with the intent extras, which are
     * null when the caller sent none.
     */
    private String startTime = "", endTime = "";

    /**
     * One picker serves both dates; showDatePicker swaps its listener to choose which field it
     * fills.
     */
    private TimePickerHelper datePicker = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_screening;
    }


    @Override
    protected void init() {
        datePicker = new TimePickerHelper();
        TitlebarView tv_title = findViewById(R.id.title);
        tv_title.setTitleSize(18);
        tv_title.setRightTextSize(16);
        tv_title.setLeftDrawable(R.mipmap.ic_title_back);
        tv_title.setBackgroundResource(R.color.bar_white);
        tv_title.setTitle("提现记录筛选");
        tv_title.setRightTextColor(getResources().getColor(R.color.theme_dark_blue));

        tv_title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        startDateLayout = findViewById(R.id.startDate_layout);
        endDateLayout = findViewById(R.id.endDate_layout);
        startDateView = findViewById(R.id.startDate);
        endDateView = findViewById(R.id.endDate);
        endDateView = findViewById(R.id.endDate);
        confirmLayout = findViewById(R.id.confirm_buttonLayout);
        resetLayout = findViewById(R.id.reset_buttonLayout);
        startDateLayout.setOnClickListener(this::onStartDateClick);
        endDateLayout.setOnClickListener(this::onEndDateClick);
        confirmLayout.setOnClickListener(this::onConfirmClick);
        resetLayout.setOnClickListener(this::onResetClick);

        allCheckBox = findViewById(R.id.checkbox_all);
        successCheckBox = findViewById(R.id.checkbox_success);
        failCheckBox = findViewById(R.id.checkbox_fail);
        reviewCheckBox = findViewById(R.id.checkbox_review);
        showInitialDates();
        allCheckBox.setOnCheckedChangeListener(this::onAllChecked);
        successCheckBox.setOnCheckedChangeListener(this::onSuccessChecked);
        failCheckBox.setOnCheckedChangeListener(this::onFailChecked);
        reviewCheckBox.setOnCheckedChangeListener(this::onReviewChecked);
    }

    /**
     * Each field shows the caller's date, or the placeholder when that date is null or empty.
     */
    private void showInitialDates() {
        Intent data = getIntent();
        if (data == null) {
            return;
        }
        startTime = data.getStringExtra("startTime");
        endTime = data.getStringExtra("endTime");
        startDateView.setText(TextUtils.isEmpty(startTime) ? "请选择" : startTime);
        endDateView.setText(TextUtils.isEmpty(endTime) ? "请选择" : endTime);
    }

    private void onStartDateClick(View view) {
        showDatePicker(true);
    }

    private void onEndDateClick(View view) {
        showDatePicker(false);
    }

    private void onConfirmClick(View view) {
        // Keeps the screen open with a toast when DateUtils.isFirstGreater judges the start date
        // later than the end date.
        if (DateUtils.isFirstGreater(startTime, endTime)) {
            ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
            return;
        }
        // Reuses the launching intent as the result, so its other extras travel back too; the keys
        // match those WithdrawalRecordActivity reads in onActivityResult.
        Intent data = getIntent();
        data.putExtra("startTime", startTime);
        data.putExtra("endTime", endTime);
        data.putStringArrayListExtra("tradingtype", tradingtypes);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onResetClick(View view) {
        startTime = "";
        endTime = "";
        // Cleared directly because checking an all box that is already checked fires no listener;
        // unchecking the other boxes then calls remove on an empty list, which changes nothing.
        tradingtypes.clear();
        startDateView.setText("请选择");
        endDateView.setText("请选择");
        allCheckBox.setChecked(true);
        successCheckBox.setChecked(false);
        failCheckBox.setChecked(false);
        reviewCheckBox.setChecked(false);
    }

    /**
     * Because the list stays empty while all is checked, unchecking all rebuilds it from the three
     * boxes; for example, success and review checked gives ["1", "2"].
     */
    private void onAllChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tradingtypes.clear();
        } else {
            if (successCheckBox.isChecked()) {
                tradingtypes.add("1");
            }
            if (failCheckBox.isChecked()) {
                tradingtypes.add("-1");
            }
            if (reviewCheckBox.isChecked()) {
                tradingtypes.add("2");
            }
        }

    }

    /**
     * Checking a box while all is checked keeps the list empty. remove("1") is the Object
     * overload, so it removes that code and not an index.
     */
    private void onSuccessChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (allCheckBox.isChecked()) {
                tradingtypes.clear();
            } else {
                tradingtypes.add("1");
            }

        } else {
            tradingtypes.remove("1");
        }
    }

    /**
     * Same pattern as onSuccessChecked, for code -1.
     */
    private void onFailChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (allCheckBox.isChecked()) {
                tradingtypes.clear();
            } else {
                tradingtypes.add("-1");
            }

        } else {
            tradingtypes.remove("-1");
        }
    }

    /**
     * Same pattern as onSuccessChecked, for code 2.
     */
    private void onReviewChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (allCheckBox.isChecked()) {
                tradingtypes.clear();
            } else {
                tradingtypes.add("2");
            }

        } else {
            tradingtypes.remove("2");
        }
    }

    @Override
    protected void afterInit() {

    }

    /**
     * Stores the date as yyyy-MM-dd text, which is both shown in the field and sent back to the
     * list screen.
     */
    private void onDatePicked(boolean isStartTime, Date date, View view) {
        if (isStartTime) {
            startTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            startDateView.setText(startTime);
        } else {
            endTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            endDateView.setText(endTime);
        }
    }

    private void showDatePicker(boolean isStartTime) {
        // The lambda captures isStartTime, so the shared picker writes to whichever field opened
        // it last.
        datePicker.setListener((date, view) -> onDatePicked(isStartTime, date, view));
        datePicker.show(this.currentActivity, R.layout.picker_time);
    }


}
