/*
 * Collects a tool serial-number range and an activity date range, then returns them to the calling
 * screen with result code 101. Each serial field can be typed or filled by the barcode scanner.
 * `scanTarget` records which field a scan belongs to before the camera permission request starts
 * `BarcodeActivity` with request code 111, and `onActivityResult` routes the scanned text back to
 * that field. Both date rows share one picker, whose listener is replaced on every open. Cancel
 * clears the form instead of leaving. Confirm refuses a start date later than the end date.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.Date;

public class ReplacetheMachineSelectionActivity extends BaseActivity  {
    LinearLayout backButton;
    LinearLayout submitButton;
    EditText startSnInput;
    EditText endSnInput;
    ImageView startScanButton;
    ImageView endScanButton;
    TextView hiddenTextB;
    RelativeLayout hiddenLayout;
    TextView hiddenTextA;
    RelativeLayout startDateLayout;
    RelativeLayout endDateLayout;
    TextView startDateText;
    TextView endDateText;
    String startDateLabel = "";
    String endDateLabel = "";
    /**
     * Chosen dates as "yyyy-MM-dd" strings, or empty when no date was picked; they are returned to
     * the caller as they are.
     */
    String activityStartDate = "";
    String activityEndDate = "";
    /**
     * One picker is shared by both date rows, so whichever row opened it last decides where the
     * picked date goes.
     */
    TimePickerHelper datePicker = null;
    int machineType;
    /**
     * 1 routes the next scan result to the start serial field and 2 to the end field; it is set by
     * the scan buttons before the camera request.
     */
    int scanTarget;
    String scannedCode = "";

    /**
     * Asks for the camera permission through `PermissionHelper`. One callback explains how to
     * enable the permission in settings, and the other opens `BarcodeActivity` with request code
     * 111, which `onActivityResult` matches.
     */
    private void requestCameraPermission() {

        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showMessage("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(ReplacetheMachineSelectionActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }
        }, "android.permission.CAMERA");
    }

    /**
     * Returns the form to its empty state: both serial fields blank, both dates empty, and the
     * date rows showing the "请选择" placeholder. `scanTarget` is left as it was.
     */
    private void resetForm() {
        startDateLabel = "";
        endDateLabel = "";
        activityStartDate = "";
        activityEndDate = "";
        startSnInput.setText("");
        endSnInput.setText("");
        startDateText.setText("请选择");
        endDateText.setText("请选择");


    }
    /**
     * Trimmed end serial; an empty or all-space field gives an empty string.
     */
    public String getEndSnCode() {
        return endSnInput.getText().toString().trim();
    }

    public String getStartSnCode() {
        return startSnInput.getText().toString().trim();
    }



    @Override
    protected void init() {
        datePicker = new TimePickerHelper();
        machineType = getIntent().getIntExtra("machineType", 0);


        TitlebarView titleView = findViewById(R.id.title);
        titleView.setTitleSize(18);
        titleView.setRightTextSize(16);
        titleView.setLeftDrawable(R.mipmap.ic_title_back);
        titleView.setBackgroundResource(R.color.bar_white);
        if (machineType == 2) {
            titleView.setTitle("传统机更换机具活动");
        } else if (machineType == 4) {
            titleView.setTitle("电签机更换机具活动");
        }
        titleView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        startSnInput = findViewById(R.id.startSnInput);
        endSnInput = findViewById(R.id.endSnInput);
        startScanButton = findViewById(R.id.startScanButton);
        endScanButton = findViewById(R.id.endScanButton);
        hiddenTextB = findViewById(R.id.hiddenText_b);
           hiddenLayout = findViewById(R.id.hiddenLayout);
        // The hidden layout and the hidden text B are turned off at startup, and nothing in this
        // screen shows them again.
        hiddenLayout.setVisibility(View.GONE);
        hiddenTextB.setVisibility(View.GONE);
        hiddenTextA = findViewById(R.id.hiddenText_a);
        startDateLayout = findViewById(R.id.startDateLayout);
        endDateLayout = findViewById(R.id.endDateLayout);
        startDateText = findViewById(R.id.startDateText);
        endDateText = findViewById(R.id.endDateText);
        backButton = findViewById(R.id.cancelButton);
        submitButton = findViewById(R.id.confirmButton);

        startScanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 1;
                requestCameraPermission();
            }
        });

        endScanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 2;
                requestCameraPermission();

            }
        });

        // The listener is set again on every click, so a date picked here fills only the start
        // field even though the end row uses the same picker.
        startDateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void onDatePicked(Date date, View v) {
                activityStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                startDateText.setText(activityStartDate);
            }
            @Override
            public void onSingleClick(View view) {
                datePicker.setListener((date, v) -> {
                    onDatePicked(date, v);
                });
                datePicker.show(ReplacetheMachineSelectionActivity.this, R.layout.picker_time);
            }

        });
        // Mirror of the start row: each open re-binds the shared picker so the picked date lands
        // in `activityEndDate`.
        endDateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void onDatePicked(Date date, View v) {
                activityEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
               endDateText.setText(activityEndDate);
            }
            @Override
            public void onSingleClick(View view) {
                datePicker.setListener((date, v) -> {
                    onDatePicked(date, v);
                });
                datePicker.show(ReplacetheMachineSelectionActivity.this, R.layout.picker_time);
            }

        });

        // This button clears the form and keeps the screen open, unlike the title bar's back
        // arrow, which finishes.
        backButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetForm();
            }
        });
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When `DateUtils.isFirstGreater` reports the start after the end, a toast is
                // shown and the return keeps the screen open with nothing sent back.
                if (DateUtils.isFirstGreater(activityStartDate,activityEndDate)){
                    ToastUtil.showLongToast(MyApplication.getContext(),"开始时间不能大于结束时间！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("startSnCode",getStartSnCode());
                intent.putExtra("endSnCode",getEndSnCode());
                intent.putExtra("activityStartDate",activityStartDate);
                intent.putExtra("activityEndDate",activityEndDate);
                // Result code 101 carries the four extras under the keys `startSnCode`,
                // `endSnCode`, `activityStartDate` and `activityEndDate`, which the caller reads.
                setResult(101, intent);
                finish();
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results are handled: request code 111 with a non-null intent and extras.
        // `result_type` 1 carries the decoded text, and 2 means decoding failed. Any other type is
        // ignored.
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                scannedCode = bundle.getString("result_string");
                 // Fills the field chosen by the last scan button and places the cursor after the
                 // inserted code.
                 if (scanTarget == 1){
                     startSnInput.setText(scannedCode);
                     startSnInput.setSelection(String.valueOf(scannedCode).length());
                 }else if (scanTarget == 2){
                     endSnInput.setText(scannedCode);
                     endSnInput.setSelection(String.valueOf(scannedCode).length());
                 }
                 
            } else if (bundle.getInt("result_type") == 2) {
                 showToast("解析条码失败");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_replacethe_machine_selection;
    }

}
