/*
 * Collects whitelist filter values (partner name, serial number, start and end dates) and hands
 * them back to the caller as a result. Values passed in the starting intent prefill the form.
 * Dates come from a TimePickerHelper, and the serial number can be typed or scanned through
 * BarcodeActivity. Submitting returns the values as extras with result code 100 and closes the
 * screen, while reset clears the form.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.activity.other.BarcodeActivity;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.Date;

public class ScreenWhiteMangerActivity extends MyActivity implements TitlebarView.TitlebarClickListener {
    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.sncode)
    EditText sncode;
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.startTimeTv)
    TextView startTimeTv;
    /**
     * These hold the values that will be returned. startTime and endTime change only through the
     * date picker or reset.
     */
    private String partnerName = "";
    private String startTime = "";
    private String endTime = "";
    private String serialNumber = "";
    private int scanType = 0;
    private TimePickerHelper timePicker = null;

    @Override
    public Object createPresenter() {
        // The screen runs without a presenter.
        return null;
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Asks for the camera permission. The success callback shows a tip about enabling the camera
     * in settings, and the failure callback opens BarcodeActivity with request code 111, which
     * onActivityResult matches.
     */
    private void openScanner() {
        PermissionHelper.requestPermissions((FragmentActivity) context, new StateCallback() {
            @Override
            public void onSuccess() {
                ScreenWhiteMangerActivity.this.showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(ScreenWhiteMangerActivity.this, BarcodeActivity.class);
                ScreenWhiteMangerActivity.this.startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {
            }
        }, "android.permission.CAMERA");
    }

    /**
     * Reads the same extra keys that submitForm writes. A missing extra leaves its field null, and
     * the isEmpty checks then show the "请选择" placeholder or leave the box unchanged.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.partnerName = intent.getStringExtra("partnerName");
            this.startTime = intent.getStringExtra("startTime");
            this.endTime = intent.getStringExtra("endTime");
            this.serialNumber = intent.getStringExtra("sn");
            this.startTimeTv.setText(!TextUtils.isEmpty(this.startTime) ? this.startTime : "请选择");
            this.endTimeTv.setText(!TextUtils.isEmpty(this.endTime) ? this.endTime : "请选择");
            if (!TextUtils.isEmpty(this.serialNumber)) {
                this.sncode.setText(this.serialNumber);
            }
            if (!TextUtils.isEmpty(this.partnerName)) {
                this.name.setText(this.partnerName);
            }
        }
    }

    private void initTitleBar() {
        // This looks the title bar up again by id and sets it up, with this activity handling its
        // clicks.
        this.titlebarView = findViewById(R.id.title);
        this.titlebarView.setTitleSize(18);
        this.titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        this.titlebarView.setBackgroundResource(R.color.bar_white);
        this.titlebarView.setTitle("添加白名单");
        this.titlebarView.setRightTextSize(17);
        this.titlebarView.setOnViewClick(this);
    }

    /**
     * z true sets the start date and false sets the end date, both formatted as yyyy-MM-dd.
     */
    private void onDateSelected(boolean z, Date date, View view) {
        if (z) {
            this.startTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            this.startTimeTv.setText(this.startTime);
            return;
        }
        this.endTime = DateUtils.formatDate(date, "yyyy-MM-dd");
        this.endTimeTv.setText(this.endTime);
    }

    /**
     * Restores the same state as an empty intent: blank fields, blank boxes and placeholder date
     * labels.
     */
    private void clearForm() {
        this.partnerName = "";
        this.startTime = "";
        this.endTime = "";
        this.serialNumber = "";
        this.name.setText("");
        this.sncode.setText("");
        this.startTimeTv.setText("请选择");
        this.endTimeTv.setText("请选择");
    }

    /**
     * The name and serial number are read from the text boxes at submit time, and the dates are
     * taken from the fields set by the picker.
     */
    private void submitForm() {
        this.partnerName = this.name.getText().toString();
        this.serialNumber = this.sncode.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("partnerName", this.partnerName);
        intent.putExtra("startTime", this.startTime);
        intent.putExtra("endTime", this.endTime);
        intent.putExtra("sn", this.serialNumber);
        // 100 is the result code the caller receives along with the four extras.
        setResult(100, intent);
        finish();
    }

    /**
     * The listener is replaced on every call, so one shared picker writes to whichever date was
     * tapped last.
     */
    private void showDatePicker(final boolean z) {
        this.timePicker.setListener((date, view) -> onDateSelected(z, date, view));
        this.timePicker.show(context, R.layout.picker_time);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        initTitleBar();
        loadIntentData();
        // timePicker is created here, so showDatePicker depends on initData having run.
        this.timePicker = new TimePickerHelper();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_white_manger;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner request 111 that carry extras are handled.
        if (requestCode == 111 && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string, and 2 means decoding
            // failed.
            if (extras.getInt("result_type") == 1) {
                this.serialNumber = extras.getString("result_string");
                this.sncode.setText(this.serialNumber);
                // Puts the cursor at the end of the scanned text.
                this.sncode.setSelection(String.valueOf(this.serialNumber).length());
            } else if (extras.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    @OnClick({R.id.tv_start_time, R.id.end_time, R.id.submission_tv, R.id.reset_form, R.id.btn_scan})
    void onClick(View view) {
        // Clicks that ClickThrottle reports as too fast are ignored entirely.
        if (!ClickThrottle.isFastClick()) {
            switch (view.getId()) {
                case R.id.btn_scan:
                    openScanner();
                    return;
                case R.id.end_time:
                    showDatePicker(false);
                    return;
                case R.id.reset_form:
                    clearForm();
                    return;
                case R.id.tv_start_time:
                    showDatePicker(true);
                    return;
                case R.id.submission_tv:
                    submitForm();
                    return;
                default:
                    return;
            }
        }
    }
}
