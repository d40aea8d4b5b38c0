/*
 * Collects filter criteria for a machine transfer or recall list and returns them to the calling
 * screen. The criteria are a start and end SN, a proceeds template and an activity date range.
 * init reads the launch extras, titles the screen from logo and type, binds the views and wires
 * every control. Scans and the template picker report back through onActivityResult, told apart by
 * request code 111 and result code 101. The confirm button checks the date order, then finishes
 * with result code 101 and five extras.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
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

/**
 * 机具划拨/召回-sn码筛选
 */
public class MachineSelectionActivity extends BaseActivity {
    /**
     * View fields are bound by findViewById in init, so they are null until init has run.
     */
    EditText startSnEdit;
    EditText endSnEdit;
    ImageView startScanButton;
    ImageView endScanButton;
    RelativeLayout proceedsLayout;
    TextView proceedsText;
    RelativeLayout startDateLayout;
    RelativeLayout endDateLayout;
    TextView startDateText;
    TextView endDateText;
    LinearLayout resetLayout;
    LinearLayout confirmLayout;
    /**
     * These two are cleared by resetFilters, but the SNs returned on confirm are read from the
     * edit texts through the getters, not from these fields.
     */
    String startSnCode = "";
    String endSnCode = "";
    /**
     * Set from the template picker's result and returned unchanged; stays "" until a template is
     * chosen or after a reset.
     */
    String proceedsTemplateId = "";
    /**
     * Holds a yyyy-MM-dd string written by the date picker, or "" when no date has been picked.
     */
    String activityStartDate = "";
    String activityEndDate = "";
    String proceedsTemplateIdName = "";
    String logo = "";
    /**
     * A single picker instance serves both date rows; each row installs its own listener just
     * before showing it.
     */
    TimePickerHelper datePicker = null;
    String scanResult = "";
    /**
     * Set by each scan button before the scanner opens and read when the result comes back, so the
     * text lands in the field whose button was tapped last.
     */
    int scanTarget;// 1: start SN scan, 2: end SN scan

    /**
     * Read from the launch extra "type". It picks the title variant and is forwarded to the
     * template picker.
     */
    int type = 0;
    int machineType = 0;//机具形态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snscreening;
    }

    @Override
    protected void afterInit() {

    }

    /**
     * Requests the CAMERA permission through PermissionHelper. Callers set scanTarget first,
     * because the scan result is routed by it.
     */
    private void startCameraScan() {
        PermissionHelper.requestPermissions((FragmentActivity) context, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                // Request code 111 is matched in onActivityResult, which unpacks the scan bundle.
                Intent intent = new Intent(MachineSelectionActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Clears the stored ids and dates and the visible fields, and restores the "请选择" placeholder
     * on both date labels.
     */
    private void resetFilters() {
        startSnCode = "";
        endSnCode = "";
        proceedsTemplateId = "";
        activityStartDate = "";
        activityEndDate = "";
        startSnEdit.setText("");
        endSnEdit.setText("");
        proceedsText.setText("");
        startDateText.setText("请选择");
        endDateText.setText("请选择");
    }

    /**
     * Trimmed so spaces from typing or scanning do not reach the result, e.g. " ABC " becomes
     * "ABC".
     */
    public String getEndSnCode() {
        return endSnEdit.getText().toString().trim();
    }

    public String getStartSnCode() {
        return startSnEdit.getText().toString().trim();
    }

    @Override
    protected void init() {

        // Created before any listener is wired, because both date rows use it.
        datePicker = new TimePickerHelper();
        logo = getIntent().getStringExtra("logo");
        type = getIntent().getIntExtra("type",0);
        machineType = getIntent().getIntExtra("machineType",0);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.drawable.icon_back);
        titlebarView.setBackgroundResource(R.color.white);
        // logo "1" selects the transfer titles and any other value the recall titles. type 0 and 1
        // choose the two machine variants; any other type leaves the title unset.
        if (logo.equals("1")) {
            if (type==0){
                titlebarView.setTitle("电签机机具划拨筛选");
            }else if (type==1){
                titlebarView.setTitle("传统机机具划拨筛选");
            }
        } else {
            if (type==0){
                titlebarView.setTitle("电签机机具召回筛选");
            }else if (type==1){
                titlebarView.setTitle("传统机机具召回筛选");
            }
        }
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        startSnEdit = findViewById(R.id.et_start_sn);
        endSnEdit = findViewById(R.id.et_end_sn);
        startScanButton = findViewById(R.id.iv_start_scan);
        endScanButton = findViewById(R.id.iv_end_scan);
        proceedsLayout = findViewById(R.id.rl_proceeds_template);
        proceedsText = findViewById(R.id.tv_proceeds_template);
        startDateLayout = findViewById(R.id.rl_snscreening_start_time);
        endDateLayout = findViewById(R.id.rl_snscreening_end_time);
        startDateText = findViewById(R.id.tv_start_time);
        endDateText = findViewById(R.id.tv_exception_enddata);
        resetLayout = findViewById(R.id.ll_reset);
        confirmLayout = findViewById(R.id.ll_ok);
        // Each scan button records its target before starting the scan, so one scanner flow serves
        // both fields.
        startScanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 1;
                startCameraScan();
            }
        });
        endScanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 2;
                startCameraScan();
            }
        });
        startDateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            // Formats the chosen date with the pattern yyyy-MM-dd and shows the same string on the
            // label, so what is shown is exactly what is returned.
            private void onDateSelected(Date date, View v) {
                activityStartDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                startDateText.setText(activityStartDate);
            }

            @Override
            public void onSingleClick(View v) {
                // 显示日期、时间选择器
                datePicker.setListener((date, view) -> onDateSelected(date, view));
                // The listener is replaced on every tap, so the shared picker writes to whichever
                // row opened it last.
                datePicker.show(MachineSelectionActivity.this, R.layout.picker_time);
            }
        });
        endDateLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            private void onDateSelected(Date date, View v) {
                activityEndDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                endDateText.setText(activityEndDate);
            }

            @Override
            public void onSingleClick(View v) {
                // 显示日期、时间选择器
                datePicker.setListener((date, view) -> onDateSelected(date, view));
                datePicker.show(MachineSelectionActivity.this, R.layout.picker_time);
            }
        });
        proceedsLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes type on to the template picker. Its result arrives with result code 101
                // and is handled in onActivityResult.
                Intent intent = new Intent(MachineSelectionActivity.this, RevenuescreeningActivity.class);
                intent.putExtra("type",type);
                startActivityForResult(intent, 101);
            }
        });
        resetLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilters();
            }
        });
        confirmLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checked before the result is built, so a start date after the end date never
                // leaves this screen. How unset ("") dates compare is up to DateUtils.
                if (DateUtils.isFirstGreater(activityStartDate,activityEndDate)){
                    ToastUtil.showLongToast(MyApplication.getInstance(), "开始时间不能大于结束时间！");
                    return;
                }
                // The SNs come from the trimmed edit text contents; the template id and dates come
                // from the fields, which may be "".
                Intent intent = new Intent();
                intent.putExtra("startSnCode", getStartSnCode());
                intent.putExtra("endSnCode", getEndSnCode());
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("activityStartDate", activityStartDate);
                intent.putExtra("activityEndDate", activityEndDate);
                // The screen returns result code 101 rather than RESULT_OK, so the caller has to
                // match on 101.
                setResult(101, intent);
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch tests the result code, not the request code, and carries the template id and
        // its display name.
        if (resultCode == 101) {
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateIdName = data.getStringExtra("proceedsTemplateIdName");
            proceedsText.setText(proceedsTemplateIdName);
        }
        // 二维码扫码页面
        if (requestCode == 111) {
            // Without data or extras there is nothing to read, so the scan result is dropped.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string and 2 means decoding failed;
            // any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                scanResult = bundle.getString("result_string");
                if (scanTarget == 1) {
                    startSnEdit.setText(scanResult);
                    // Places the cursor after the scanned text so further typing appends to it.
                    startSnEdit.setSelection(String.valueOf(scanResult).length());
                } else if (scanTarget == 2) {
                    endSnEdit.setText(scanResult);
                    endSnEdit.setSelection(String.valueOf(scanResult).length());
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }

    }
}
