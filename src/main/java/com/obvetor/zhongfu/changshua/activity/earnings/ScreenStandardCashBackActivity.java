/*
 * Edits the filter for standard cashback records and returns the chosen values to the screen that
 * opened it. readIntent presets the machine-type tabs, SN field, revenue template, claim status
 * and entry status from the incoming extras. After that, taps on tabs, option pickers, the
 * template screen (request 101) and the barcode scanner (request 111) update the fields and their
 * labels. Submit puts every value into a result Intent with result code 102 and closes the screen.
 * Reset returns everything to the same defaults that readIntent uses when no extras are present.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

public class ScreenStandardCashBackActivity extends MyActivity implements TitlebarView.TitlebarClickListener, TextWatcher {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.edit_sn)
    EditText edit_sn;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.btn4)
    TextView btn4;
    @BindView(R.id.revenue_template)
    TextView revenueTemplateTv;
    @BindView(R.id.claim_status_tv)
    TextView claimStatusTv;
    @BindView(R.id.entry_status_tv)
    TextView entryStatusTv;
    private OptionPicker optionPicker;
    /**
     * Reused for each picker and refilled by fillOptions before every showing.
     */
    private ArrayList<String> options = new ArrayList<>();
    private String proceedsTemplateId;
    private String proceedsTemplateName;
    /**
     * -1 means no choice yet ("请选择"), 0 means pending and 1 means credited, matching
     * entryStatusText.
     */
    private int creditStatus = -1;
    /**
     * 0 means all, 4 is shown on btn3 and 2 on btn4, as mapped in onClickBtn and refreshTabs.
     */
    private int machineType = 0;       // 主tab
    private String snCode = "";
    /**
     * 0 means no choice yet, and 1 to 3 are the claim states in the order listed by fillOptions.
     */
    private int stageStatus = 0;

    private int extraFlag =0;
    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        // Asks for the camera permission through PermissionHelper. The barcode screen is launched
        // with request code 111, which onActivityResult matches to fill the SN field.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showToast("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }
            @Override
            public void onFailure() {
                Intent intent = new Intent(currentActivity, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA);
    }

    // 取得列表页传进来的默认值
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) return;

        // These defaults are the same values that reset applies, so opening the screen without
        // extras looks like a fresh reset.
        creditStatus = intent.getIntExtra("creditStatus", -1);
        machineType = intent.getIntExtra("machineType", 0);
        proceedsTemplateId = intent.getStringExtra("proceedsTemplateId");
        proceedsTemplateName = intent.getStringExtra("proceedsTemplateName");
        snCode = intent.getStringExtra("snCode");
        stageStatus = intent.getIntExtra("stageStatus", 0);

        refreshTabs();                   // 刷新上方三个tab
        // Only a non-empty code is written to the field. The text watcher is not attached yet, so
        // this setText does not run onTextChanged.
        if (!TextUtils.isEmpty(snCode)) {
            edit_sn.setText(snCode);
        }
        revenueTemplateTv.setText(proceedsTemplateName);
        claimStatusTv.setText(claimStatusText(stageStatus));
        // Labels are built from the stored codes: stageStatus 0 shows "请选择", and creditStatus 1
        // shows "已入账".
        entryStatusTv.setText(entryStatusText(creditStatus));
    }

    // ===== 点击事件 =====
    @OnClick({ R.id.btn_scan, R.id.reset, R.id.submission_tv, R.id.revenue_template_ll,
               R.id.claim_status_rl, R.id.entry_status_rl })
    void onClick(View v) {
        // ClickThrottle drops taps that come too close together, so a double tap cannot open two
        // pickers or submit twice.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_scan:
                requestCameraPermission();
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.submission_tv:
                submitResult();
                break;
            case R.id.revenue_template_ll:
                ActivityLauncher.from(currentActivity)
                        .setTarget(ScreenTemplatActivity.class)
                        .putString("title", "达标返现收益模板")
                        .withRequestCode(101).start();
                break;
            case R.id.claim_status_rl:
                openPicker(1);
                break;
            case R.id.entry_status_rl:
                openPicker(2);
                break;
            default:
                break;
        }
    }

    /**
     * type selects the option set: 1 for claim status and 2 for entry status. The picker starts on
     * the first row, and its callback carries the type so that the right field is updated.
     */
    private void openPicker(int type) {
        options.clear();
        fillOptions(type);
        optionPicker = new OptionPicker<>();
        optionPicker.setListener((index, option2, option3) -> onPickerSelected(type, index, option2, option3));
        optionPicker.showSinglePicker(this, 0, R.layout.picker_options, options);
    }

    private void fillOptions(int type) {
        options.clear();
        if (type == 0) {
            options.add("全部");
            options.add("传统机");
            options.add("电签机");
        } else if (type == 1) {
            options.add("未领取");
            options.add("已领取");
            options.add("活动结束");
        } else if (type == 2) {
            options.add("待入账");
            options.add("已入账");
        }
    }

    private void onPickerSelected(int type, int index, int option2, int option3) {
        if (type == 0) {
            // 0全部 1传统机(2) 2电签机(4)
            machineType = (index == 0) ? 0 : (index == 1) ? 2 : 4;
        } else if (type == 1) {
            // Picker rows start at 0 while the stored codes start at 1. For example, the third
            // row, index 2, stores 3 and shows "活动结束".
            stageStatus = index + 1;   // 未领取=1 已领取=2 活动结束=3
            claimStatusTv.setText(claimStatusText(stageStatus));
        } else if (type == 2) {
            // Index 0 stores 0 and index 1 stores 1. The label uses the index, which equals the
            // stored code for both rows.
            creditStatus = (index == 0) ? 0 : 1;  // 待入账=0 已入账=1，-1=请选择
            entryStatusTv.setText(entryStatusText(index));
        }
    }

    /**
     * Any value other than -1, 0 or 1 gives an empty label.
     */
    private String entryStatusText(int val) {
        if (val == -1) return "请选择";
        if (val == 0) return "待入账";
        if (val == 1) return "已入账";
        return "";
    }

    /**
     * Any value outside 0 to 3 gives an empty label.
     */
    private String claimStatusText(int val) {
        if (val == 0) return "请选择";
        if (val == 1) return "未领取";
        if (val == 2) return "已领取";
        if (val == 3) return "活动结束";
        return "";
    }

    /**
     * The three tabs map btn1 to 0, btn3 to 4 and btn4 to 2. Ids other than these keep the current
     * value, and the tabs are redrawn either way.
     */
    void onClickBtn(View v) {
        if (v.getId() == R.id.btn1) machineType = 0;
        else if (v.getId() == R.id.btn3) machineType = 4;
        else if (v.getId() == R.id.btn4) machineType = 2;
        refreshTabs();
    }

    /**
     * All three tabs are first set to the normal look, and then the one matching machineType is
     * highlighted. A value other than 0, 2 or 4 leaves none of them highlighted.
     */
    private void refreshTabs() {
        // 上方三个tab：machineType 0 对应btn1, 4 对应btn3, 2 对应btn4
        btn1.setBackgroundResource(R.drawable.btn1);
        btn3.setBackgroundResource(R.drawable.btn1);
        btn4.setBackgroundResource(R.drawable.btn1);
        btn1.setTextColor(getResources().getColor(R.color.tab_text_normal));
        btn3.setTextColor(getResources().getColor(R.color.tab_text_normal));
        btn4.setTextColor(getResources().getColor(R.color.tab_text_normal));

        if (machineType == 0) {
            btn1.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            btn1.setBackgroundResource(R.drawable.blue_put_btn3);
        } else if (machineType == 4) {
            btn3.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            btn3.setBackgroundResource(R.drawable.blue_put_btn3);
        } else if (machineType == 2) {
            btn4.setTextColor(getResources().getColor(R.color.theme_dark_blue));
            btn4.setBackgroundResource(R.drawable.blue_put_btn3);
        }
    }

    private void reset() {
        creditStatus = -1;
        machineType = 0;
        refreshTabs();
        proceedsTemplateId = "";
        // The template label shows "全部" while the id is empty, so no template is chosen.
        proceedsTemplateName = "全部";
        snCode = "";
        stageStatus = 0;
        // Setting the text runs onTextChanged, which also sets snCode to the empty string.
        edit_sn.setText("");
        edit_sn.setHint("请输入机具编号");
        revenueTemplateTv.setText(proceedsTemplateName);
        claimStatusTv.setText(claimStatusText(stageStatus));
        entryStatusTv.setText(entryStatusText(creditStatus));
    }

    /**
     * All six values are returned whether or not they changed. Result code 102 is fixed, and the
     * caller tells this result apart by its own request code.
     */
    private void submitResult() {
        Intent intent = new Intent();
        intent.putExtra("creditStatus", creditStatus);
        intent.putExtra("machineType", machineType);
        intent.putExtra("proceedsTemplateId", proceedsTemplateId);
        intent.putExtra("proceedsTemplateName", proceedsTemplateName);
        intent.putExtra("snCode", snCode);
        intent.putExtra("stageStatus", stageStatus);
        setResult(102, intent);
        finish();
    }

    // ===== TextWatcher =====
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps snCode equal to the field's text, whether it was typed or set by a scan or reset.
        snCode = s.toString();
    }
    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public Object createPresenter() {
        // The screen has no presenter. It builds its result locally and returns it through
        // setResult.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_standard_cash_back;
    }

    @Override
    public void initData(Bundle bundle) {
        // The title bar is set up first, and readIntent runs before the text watcher is attached
        // so that presetting the SN field is not handled as user input.
        initTitlebar();
        readIntent();
        edit_sn.addTextChangedListener(this);
        btn1.setOnClickListener(v -> onClickBtn(v));
        btn3.setOnClickListener(v -> onClickBtn(v));
        btn4.setOnClickListener(v -> onClickBtn(v));
    }

    private void initTitlebar() {
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.home_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("达标返现筛选");
        titlebarView.setOnViewClick(this);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // result_type 1 carries the decoded text in result_string, and 2 means decoding
            // failed. Any other value, or a missing key read as 0, is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                snCode = result;
                edit_sn.setText(result);
                // Moves the cursor to the end of the scanned code so that more typing continues
                // after it.
                edit_sn.setSelection(String.valueOf(snCode).length());
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtil.showLongToast(currentActivity, "解析条码失败");
            }
        } else if (requestCode == 101) {
            if (data == null) return;
            // The template screen returns its choice under id and name. Only a null Intent is
            // rejected, and resultCode is not checked.
            proceedsTemplateId = data.getStringExtra("id");
            proceedsTemplateName = data.getStringExtra("name");
            revenueTemplateTv.setText(proceedsTemplateName);
        }
    }
}
