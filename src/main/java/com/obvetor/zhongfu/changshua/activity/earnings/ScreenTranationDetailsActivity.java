/*
 * Filter screen for cash-back details. It reads the caller's current filter values from the
 * intent, shows them as labels, and lets the user change them with two single-choice pickers and a
 * date-range dialog. State lives in changeType, fundsType, startTime and endTime. Submit returns
 * them with result code 102, and reset restores the unset state. Every click goes through a
 * throttle before the switch on view id.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

public class ScreenTranationDetailsActivity extends MyActivity implements TitlebarView.TitlebarClickListener {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.types_of_deposits_and_withdrawals)
    TextView typesOfDepositsAndWithdrawals;
    @BindView(R.id.type_of_change)
    TextView typeOfChange;
    @BindView(R.id.date_of_detail_change)
    TextView dateOfDetailChange;
    private CalendarDialog2 dateDialog;
    private OptionPicker optionPicker;
    /**
     * For changeType and fundsType, -2 means no filter has been set (the label stays blank, and
     * reset restores this); -1 means the "全部" option.
     */
    private int changeType = -2;
    private int fundsType = -2;
    private String startTime = "";
    private String endTime = "";
    private ArrayList<String> optionList1 = new ArrayList<>();
    private int index = 0;
    private String machinetype;

    private void initTitlebar() {
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("达标返现筛选");
        titlebarView.setOnViewClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transation_details1;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitlebar();
        Intent intent = getIntent();
        // Without an intent the defaults stay, and the labels remain blank.
        if (intent == null) {
            return;
        }
        machinetype = intent.getStringExtra("machinetype");
        changeType = intent.getIntExtra("changeType", -2);
        fundsType = intent.getIntExtra("fundsType", -2);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        // Only "1", "2" and "4" replace the title; any other value keeps the default title set in
        // initTitlebar.
        if (machinetype.equals("1")) {
            titlebarView.setTitle("钱包明细(蓝牙机)筛选");
        } else if (machinetype.equals("2")) {
            titlebarView.setTitle("钱包明细(传统机)筛选");
        } else if (machinetype.equals("4")) {
            titlebarView.setTitle("钱包明细(电签机)筛选");
        }
        if (changeType != -2) {
            // Example: -1 shows "全部", 1 shows "入账", and any other value, such as 2, shows "出账".
            typesOfDepositsAndWithdrawals.setText(changeType == -1 ? "全部" : changeType == 1 ? "入账" : "出账");
        }
        // The date label is filled only when both ends are present, joined here with a bare "-".
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            dateOfDetailChange.setText(startTime + "-" + endTime);
        }
        if (fundsType != -2) {
            typeOfChange.setText(fundsType == -1 ? "全部" : TypeLabelUtil.codeToLabel(fundsType));
        }
    }

    private void showDateDialog() {
        // Any open dialog is closed before a new one is built, so only one is ever shown.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // The current startTime and endTime are handed to the new dialog each time it opens.
        dateDialog = new CalendarDialog2(context, startTime, endTime, false, R.style.Transparent);
        dateDialog.onOnclickListener((start, end) -> {
            onDateRangeSelected(start, end);
        });
        dateDialog.show();
    }

    private void showOptionPicker(int index) {
        // The option list is rebuilt on each open. Index 0 gets three fixed labels and index 1
        // gets the labels from TypeLabelUtil. onOptionPicked reads from this same list, so it must
        // not change between show and pick.
        optionList1.clear();
        if (index == 0) {
            optionList1.add("全部");
            optionList1.add("入账");
            optionList1.add("出账");
        } else if (index == 1) {
            optionList1.addAll(TypeLabelUtil.getAllLabels());
        }

        optionPicker = new OptionPicker<>();
        optionPicker.setListener((one, two, three) -> {
            onOptionPicked(index, one, two, three);
        });
        optionPicker.showSinglePicker(this, 0, R.layout.item_picker_text, optionList1);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRightClick() {}

    private void onOptionPicked(int index, int one, int two, int three) {
        switch (index) {
            case 0:
                // Picker position 0 ("全部") is stored as -1, and other positions are stored as they
                // are: 1 is "入账" and 2 is "出账".
                changeType = one == 0 ? -1 : one;
                typesOfDepositsAndWithdrawals.setText(optionList1.get(one));
                break;
            case 1:
                // Position 0 is stored as -1; any other choice has its label mapped back to a code
                // by TypeLabelUtil.labelToCode.
                fundsType = one == 0 ? -1 : TypeLabelUtil.labelToCode(optionList1.get(one));
                typeOfChange.setText(optionList1.get(one));
                break;
        }
    }

    private void onDateRangeSelected(String start, String end) {
        // When both ends are empty the range is cleared. Otherwise each '-' becomes '.' for
        // display only: values "a-b" and "c-d" show as "a.b - c.d", while the stored strings keep
        // their dashes.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            startTime = "";
            endTime = "";
            dateOfDetailChange.setText("");
        } else {
            startTime = start;
            endTime = end;
            String s = startTime.replaceAll("-", ".");
            String s1 = endTime.replaceAll("-", ".");
            dateOfDetailChange.setText(s + " - " + s1);
        }
        // dateDialog is the dialog whose callback got here, so it is non-null at this point.
        dateDialog.dismiss();
    }

    private void resetFilters() {
        // These are the same sentinels and empty strings that initData leaves for missing extras.
        changeType = -2;
        fundsType = -2;
        startTime = "";
        endTime = "";
        typesOfDepositsAndWithdrawals.setText("");
        typeOfChange.setText("");
        dateOfDetailChange.setText("");
    }

    /**
     * Values are returned as they are, so an untouched filter comes back as -2 or "". Callers
     * check result code 102.
     */
    private void submitResult() {
        Intent intent = new Intent();
        intent.putExtra("changeType", changeType);
        intent.putExtra("fundsType", fundsType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        setResult(102, intent);
        finish();
    }

    private void openOptionPicker(int index) {
        showOptionPicker(index);
    }

    @OnClick({R.id.types_of_deposits_and_withdrawals_rl, R.id.type_of_change_rl, R.id.date_of_detail_change_rl, R.id.submission_tv, R.id.reset_tv})
    void onClick(View view) {
        // Taps that ClickThrottle treats as too fast are dropped before any picker or dialog
        // opens.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.types_of_deposits_and_withdrawals_rl:
                openOptionPicker(0);
                break;
            case R.id.type_of_change_rl:
                openOptionPicker(1);
                break;
            case R.id.date_of_detail_change_rl:
                showDateDialog();
                break;
            case R.id.submission_tv:
                submitResult();
                break;
            case R.id.reset_tv:
                resetFilters();
                break;
        }
    }


}
