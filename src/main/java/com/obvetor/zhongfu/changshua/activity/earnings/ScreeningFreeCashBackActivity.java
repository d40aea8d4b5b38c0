/*
 * Filter screen that reads the current filter values from the launching Intent and lets the user
 * change them. Changes come through tab rows, text fields, a status picker, two date-range
 * calendars, a template chooser screen and a barcode scanner. The fields are the working state:
 * every handler and result callback updates a field, then refreshes the matching views, and the
 * text inputs are read back only on submit. Submit writes the values onto the same Intent and
 * finishes with result code 112, so the caller must read them under the same keys. initData must
 * look up the views before readIntentExtras runs, because that method writes into them.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.BarcodeActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

/**
 * Reads and writes the same extra keys, so a caller can pass back a previous result to reopen the
 * screen with those filters restored.
 */
public class ScreeningFreeCashBackActivity extends MyActivity {
    LinearLayout filterContainer;
    ImageView scanButton;
    TextView periodOneTab;
    TextView periodTwoTab;
    TextView periodThreeTab;
    TextView extraTabOne;
    TextView extraTabTwo;
    TextView statusText;
    EditText snCodeInput;
    TextView transTimeText;
    TextView creditTimeText;
    TextView templateNameText;
    private EditText merNameInput;
    TextView machineTwoTab;
    TextView machineFourTab;
    TextView machineAllTab;
    TextView periodAllTab;

    private OptionsPickerView optionsPicker;
    private CalendarDialog2 transTimeDialog;
    private CalendarDialog2 creditTimeDialog;
    /**
     * Only statusOptions is used by the picker here; it is cleared by the status click listener
     * and refilled by showOptionsPicker(3).
     */
    private ArrayList<String> templateOptions = new ArrayList<>();
    private ArrayList<String> statusOptions = new ArrayList<>();
    private ArrayList<String> cycleOptions = new ArrayList<>();
    /**
     * Takes 99 for the all tab and 1, 2 or 3 for the other tabs; updatePeriodTabs highlights the
     * tab for this value, and resetFilters puts it back to 99.
     */
    private int periodType = 99;//时段

    private String templateId;
    private String templateName;//模板名称
    private String merName;//商户名称
    /**
     * The empty default can become null after readIntentExtras, since getStringExtra returns null
     * for an absent key.
     */
    private String snCode = "";//sn码
    /**
     * Reset and an absent extra give -1, while choosing the picker's first entry gives 99;
     * getStatusText shows both as the all label.
     */
    private int creditStatus = -1;//状态  -1/99(全部) 0(待入账) 1(已入账)
    /**
     * Drives which machine tab updateMachineTabs highlights; a value other than -1, 2 or 4 leaves
     * no tab highlighted.
     */
    private int machineType = -1;//机具类型：-1(全部)、2、4
    private String transStartTime;//交易开始时间
    private String transEndTime;//交易结束时间
    /**
     * Passed to CalendarDialog2 as the initial range, so a chosen range is preselected when the
     * dialog reopens.
     */
    private String creditStartTime = "";//入账开始时间
    private String creditEndTime = "";//入账结束时间
    String pageTitle = "";

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.screening_freecashback_activity;
    }

    /**
     * View lookups come first because readIntentExtras and the listeners below write to these
     * views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        TitlebarView titleBar = findViewById(R.id.title);
        filterContainer = findViewById(R.id.ll_filter_cashVest_message);
        scanButton = findViewById(R.id.iv_xiaohuihualiebiao_suoimage);
        merNameInput = findViewById(R.id.et_tom_merName);
        snCodeInput = findViewById(R.id.et_filter_astpubmatch_sncode);
        templateNameText = findViewById(R.id.tv_screening_freeCashBack_template);
        machineAllTab = findViewById(R.id.machineAllTab);
        machineFourTab = findViewById(R.id.machineFourTab);
        machineTwoTab = findViewById(R.id.machineTwoTab);
        periodAllTab = findViewById(R.id.periodAllTab);
        periodOneTab = findViewById(R.id.periodOneTab);
        periodTwoTab = findViewById(R.id.periodTwoTab);
        periodThreeTab = findViewById(R.id.periodThreeTab);
        extraTabOne = findViewById(R.id.extraTabOne);
        extraTabTwo = findViewById(R.id.extraTabTwo);
        statusText = findViewById(R.id.tv_filter_status);
        creditTimeText = findViewById(R.id.tv_filter_credit_time);
        transTimeText = findViewById(R.id.tv_filter_trans_time);

        // Must run before setTitle below, because it fills pageTitle from the "title" extra.
        readIntentExtras();
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(R.mipmap.back_normal);
        titleBar.setBackgroundResource(R.color.background_white);
        titleBar.setTitle(pageTitle);
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        statusText.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // showOptionsPicker(3) appends the three status labels, so without this clear each
                // opening would add three more entries to the list.
                statusOptions.clear();
                showOptionsPicker(3);
                optionsPicker.show();
            }
        });

        scanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraPermission();
            }
        });

        // 时段选择监听
        periodAllTab.setOnClickListener(this::onPeriodAllClick);
        periodOneTab.setOnClickListener(this::onPeriodOneClick);
        periodTwoTab.setOnClickListener(this::onPeriodTwoClick);
        periodThreeTab.setOnClickListener(this::onPeriodThreeClick);

        // 机具类型选择监听
        machineAllTab.setOnClickListener(this::onMachineAllClick);
        machineFourTab.setOnClickListener(this::onMachineFourClick);
        machineTwoTab.setOnClickListener(this::onMachineTwoClick);
    }

    /**
     * Request 111 is the barcode scanner started from requestCameraPermission, and 101 is the
     * template chooser started from onClick; resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 111) {
            Bundle bundle = data.getExtras();
            if (bundle == null)
                return;
            // result_type 1 carries the scanned text in result_string and 2 means decoding failed;
            // any other type is ignored.
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");
                snCodeInput.setText(snCode);
                // Moves the caret to the end of the scanned text so further typing appends to it.
                snCodeInput.setSelection(String.valueOf(snCode).length());
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        } else if (requestCode == 101) {
            // The chooser returns the template under the keys "id" and "name", which are stored
            // and later sent back as proceedsTemplateId and proceedsTemplateName.
            templateId = data.getStringExtra("id");
            templateName = data.getStringExtra("name");
            templateNameText.setText(templateName);
        }
    }

    /**
     * Butter Knife binds this method to five views through
     * ScreeningFreeCashBackActivity_ViewBinding; ClickThrottle drops a click that follows the
     * previous one too closely.
     */
    @OnClick({R.id.btn_filter_reset, R.id.btn_filter_submit, R.id.tv_screening_freeCashBack_template, R.id.tv_filter_trans_time, R.id.tv_filter_credit_time})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {

            case R.id.btn_filter_reset://重置
                resetFilters();
                break;
            case R.id.btn_filter_submit://提交
                // The SN code and merchant name are read from their inputs only here, so typed
                // text reaches the fields only when the user submits.
                snCode = snCodeInput.getText().toString();
                merName = merNameInput.getText().toString();
                // Reuses the launching Intent, so extras that are not overwritten here, such as
                // "title", also go back to the caller.
                Intent intent = this.getIntent();
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("snCode", snCode);
                intent.putExtra("machineType", machineType);
                intent.putExtra("creditStartTime", creditStartTime);
                intent.putExtra("creditEndTime", creditEndTime);
                intent.putExtra("transStartTime", transStartTime);
                intent.putExtra("transEndTime", transEndTime);
                intent.putExtra("merName", merName);
                intent.putExtra("proceedsTemplateId", templateId);
                intent.putExtra("proceedsTemplateName", templateName);
                // The caller tells this result apart by code 112; leaving with the title bar back
                // button sets no result.
                setResult(112, intent);
                finish();
                break;
            case R.id.tv_screening_freeCashBack_template://收益模板
                // Opens the template chooser under request code 101; onActivityResult stores the
                // template it returns.
                ActivityLauncher.from(currentActivity)
                        .setTarget(ScreenTemplatActivity.class)
                        .putString2("title", "冻结返现收益模板")
                        .withRequestCode(101)
                        .start();
                break;
            case R.id.tv_filter_trans_time://交易时间
                showTransTimeDialog();
                break;
            case R.id.tv_filter_credit_time://入账时间
                showCreditTimeDialog();
                break;
        }
    }



    /**
     * Asks PermissionHelper for CAMERA. Its onFailure callback starts BarcodeActivity under
     * request 111, whose result fills the SN field; onSuccess shows a tip dialog; onCancel does
     * nothing.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(ScreeningFreeCashBackActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Restores state from extras written by a caller or by an earlier submit; with no Intent the
     * field defaults and the blank views stay.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent == null)
            return;
        pageTitle = intent.getStringExtra("title");
        // -1 defaults keep the all state when the caller passes no status or machine type.
        creditStatus = intent.getIntExtra("creditStatus", -1);
        snCode = intent.getStringExtra("snCode");
        machineType = intent.getIntExtra("machineType", -1);
        creditStartTime = intent.getStringExtra("creditStartTime");
        creditEndTime = intent.getStringExtra("creditEndTime");
        transStartTime = intent.getStringExtra("transStartTime");
        transEndTime = intent.getStringExtra("transEndTime");

        merName = intent.getStringExtra("merName");
        templateId = intent.getStringExtra("proceedsTemplateId");
        templateName = intent.getStringExtra("proceedsTemplateName");

        // Only the machine tabs are restyled here; period tabs keep their layout styling until a
        // period tab is clicked.
        updateMachineTabs();
        if (!TextUtils.isEmpty(merName)) {
            merNameInput.setText(merName);
        }
        if (!TextUtils.isEmpty(templateName)) {
            templateNameText.setText(templateName);
        }
        // A range is shown only when both ends are present, joined as start-end, so "A" and "B"
        // display as "A-B".
        if (!TextUtils.isEmpty(transStartTime) && !TextUtils.isEmpty(transEndTime)) {
            transTimeText.setText(transStartTime + "-" + transEndTime);
        }
        if (!TextUtils.isEmpty(creditStartTime) && !TextUtils.isEmpty(creditEndTime)) {
            creditTimeText.setText(creditStartTime + "-" + creditEndTime);
        }
        // -1 leaves the status text blank; 0 and 1 show their labels, and 99 or any other value
        // shows the all label.
        if (creditStatus != -1) {
            statusText.setText(getStatusText(creditStatus));
        }
        if (!TextUtils.isEmpty(snCode)) {
            snCodeInput.setText(snCode);
        }
    }

    /**
     * Any open dialog is dismissed and replaced by a new one seeded with the current range, so
     * only one trade-time dialog exists at a time.
     */
    private void showTransTimeDialog() {
        if (transTimeDialog != null) {
            transTimeDialog.dismiss();
        }

        transTimeDialog = new CalendarDialog2(currentActivity, transStartTime, transEndTime, false, R.style.CalendarDialogTheme);
        transTimeDialog.onOnclickListener(this::onTransTimeSelected);
        transTimeDialog.show();
    }

    /**
     * Builds a fresh picker on each call and replaces optionsPicker. The selection callback acts
     * only for type 3, mapping the chosen index to creditStatus: index 0 gives 99, index 1 gives
     * 0, and any higher index gives 1. Picking the second entry therefore stores 0 and shows that
     * entry's label.
     */
    private void showOptionsPicker(final int type) {
        optionsPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (type == 3) {
                if (options1 == 0) {
                    creditStatus = 99;
                } else if (options1 == 1) {
                    creditStatus = 0;
                } else {
                    creditStatus = 1;
                }
                // The label comes from the list passed to setPicker, so the index lines up with
                // what the user saw.
                statusText.setText(statusOptions.get(options1));
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.common_theme_color))
                .setLayoutRes(R.layout.select_datetime_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: confirm calls returnData,
                        // which fires the selection callback above, then dismisses; cancel only
                        // dismisses, so the status stays unchanged.
                        TextView sure = v.findViewById(R.id.tv_common_dialog_Confirm);
                        TextView cancel = v.findViewById(R.id.tv_common_dialog_Cancel);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .build();

        // When the picker has a dialog, its container is stretched to full width at the bottom
        // with no side margins, and the window slides in over a light dim of 0.1.
        Dialog pickerDialog = optionsPicker.getDialog();
        if (pickerDialog != null) {
            // 设置宽度并移除边距
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);

            // 获取并配置 Dialog 的窗口
            Window dialogWindow = pickerDialog.getWindow(); // 获取 Dialog 的 Window
            if (dialogWindow != null) {
                //设置动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM); // 确保位于底部

                // 设置背景透明度
                dialogWindow.setDimAmount(0.1f); // 控制背景透明度
            }
        }

        // The type picks which list fills the wheel; the status click listener is the only caller
        // here and passes 3.
        if (type == 1) {
            String currentYearMonth = DateUtils.getCurrentYearMonth();
            templateOptions = (ArrayList<String>) DateUtils.getMonthsWithAll(currentYearMonth);
            optionsPicker.setPicker(templateOptions);
        }
        if (type == 2) {
            cycleOptions.add("全部");
            cycleOptions.add("日结");
            cycleOptions.add("月结");
            optionsPicker.setPicker(cycleOptions);
        }
        if (type == 3) {
            statusOptions.add("全部");
            statusOptions.add("待入账");
            statusOptions.add("已入账");
            optionsPicker.setPicker(statusOptions);
        }
    }

    private void showCreditTimeDialog() {
        if (creditTimeDialog != null) {
            creditTimeDialog.dismiss();
        }

        creditTimeDialog = new CalendarDialog2(currentActivity, creditStartTime, creditEndTime, false, R.style.CalendarDialogTheme);
        creditTimeDialog.onOnclickListener(this::onCreditTimeSelected);
        creditTimeDialog.show();
    }

    /**
     * Clears the range only when both ends are empty; otherwise both values are stored as given,
     * even if one is empty, and shown joined by " - ".
     */
    private void onTransTimeSelected(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            transStartTime = "";
            transEndTime = "";
            transTimeText.setText("");
        } else {
            transStartTime = startTime;
            transEndTime = endTime;
            transTimeText.setText(transStartTime + " - " + transEndTime);
        }
        // Dismisses the dialog after every selection, whether the range was set or cleared.
        transTimeDialog.dismiss();
    }

    /**
     * Follows the same rules as onTransTimeSelected, but for the credit range.
     */
    private void onCreditTimeSelected(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            creditStartTime = "";
            creditEndTime = "";
            creditTimeText.setText("");
        } else {
            creditStartTime = startTime;
            creditEndTime = endTime;
            creditTimeText.setText(creditStartTime + " - " + creditEndTime);
        }
        creditTimeDialog.dismiss();
    }

    /**
     * Each period handler stores its value and restyles the whole row, so exactly one period tab
     * is highlighted.
     */
    private void onPeriodAllClick(View view) {
        periodType = 99;
        updatePeriodTabs();
    }

    private void onPeriodOneClick(View view) {
        periodType = 1;
        updatePeriodTabs();
    }

    private void onPeriodTwoClick(View view) {
        periodType = 2;
        updatePeriodTabs();
    }

    private void onPeriodThreeClick(View view) {
        periodType = 3;
        updatePeriodTabs();
    }

    /**
     * The machine handlers store -1, 4 or 2 and restyle the row; the stored value is what submit
     * sends as machineType.
     */
    private void onMachineAllClick(View view) {
        machineType = -1;
        updateMachineTabs();
    }

    private void onMachineFourClick(View view) {
        machineType = 4;
        updateMachineTabs();
    }

    private void onMachineTwoClick(View view) {
        machineType = 2;
        updateMachineTabs();
    }

    /**
     * Puts all three tabs in the normal style first, then highlights the one matching machineType,
     * so a tab selected before never stays highlighted.
     */
    private void updateMachineTabs() {

        machineAllTab.setBackgroundResource(R.drawable.bg_btn_record_normal);
        machineFourTab.setBackgroundResource(R.drawable.bg_btn_record_normal);
        machineTwoTab.setBackgroundResource(R.drawable.bg_btn_record_normal);

        machineAllTab.setTextColor(getResources().getColor(R.color.text_gray));
        machineFourTab.setTextColor(getResources().getColor(R.color.text_gray));
        machineTwoTab.setTextColor(getResources().getColor(R.color.text_gray));

        switch (machineType) {
            case -1:
                machineAllTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                machineAllTab.setBackgroundResource(R.drawable.bg_btn_record_selected);
                break;
            case 2:
                machineTwoTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                machineTwoTab.setBackgroundResource(R.drawable.bg_btn_record_selected);
                break;
            case 4:
                machineFourTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                machineFourTab.setBackgroundResource(R.drawable.bg_btn_record_selected);

                break;

        }

    }

    /**
     * Puts every filter back to its default and blanks the views but stays on the screen; the
     * caller only sees the cleared values after a submit. Strings become "" rather than null, so
     * the submit extras are empty strings.
     */
    private void resetFilters() {
        creditStatus = -1;
        snCode = "";
        machineType = -1;
        periodType = 99;
        creditStartTime = "";
        creditEndTime = "";
        transStartTime = "";
        transEndTime = "";

        merName = "";
        templateId = "";
        templateName = "";
        updateMachineTabs();
        merNameInput.setText("");
        templateNameText.setText("");
        transTimeText.setText("");
        statusText.setText("");
        creditTimeText.setText("");
        snCodeInput.setText("");
    }

    /**
     * Uses the same two passes as updateMachineTabs: it resets all four period tabs, then
     * highlights the tab for periodType; values outside 99 and 1 to 3 leave none highlighted.
     */
    private void updatePeriodTabs() {

        periodAllTab.setBackgroundResource(R.drawable.bg_btn_record_normal);
        periodOneTab.setBackgroundResource(R.drawable.bg_btn_record_normal);
        periodTwoTab.setBackgroundResource(R.drawable.bg_btn_record_normal);
        periodThreeTab.setBackgroundResource(R.drawable.bg_btn_record_normal);

        periodAllTab.setTextColor(getResources().getColor(R.color.text_gray));
        periodOneTab.setTextColor(getResources().getColor(R.color.text_gray));
        periodTwoTab.setTextColor(getResources().getColor(R.color.text_gray));
        periodThreeTab.setTextColor(getResources().getColor(R.color.text_gray));

        switch (periodType) {
            case 99:
                periodAllTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                periodAllTab.setBackgroundResource(R.drawable.bg_btn_record_selected);
                break;
            case 1:
                periodOneTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                periodOneTab.setBackgroundResource(R.drawable.bg_btn_record_selected);
                break;
            case 2:
                periodTwoTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                periodTwoTab.setBackgroundResource(R.drawable.bg_btn_record_selected);
                break;
            case 3:
                periodThreeTab.setTextColor(getResources().getColor(R.color.common_theme_color));
                periodThreeTab.setBackgroundResource(R.drawable.bg_btn_record_selected);

                break;

        }

    }

    /**
     * Turns a stored creditStatus into its picker label: 1 and 0 get their own labels, and any
     * other value, including 99 and -1, falls through to the all label.
     */
    private String getStatusText(int statusValue) {
        if (statusValue == 1) {
            return "已入账";
        } else if (statusValue == 0) {
            return "待入账";
        } else {
            return "全部";
        }
    }
}
