/*
 * Lets the user pick filter conditions for the bulk-change record list and returns them to the
 * caller as result extras. init first seeds the fields from the launching intent. It then binds
 * the views, copies the seeded values into the widgets and wires the click handlers, which update
 * a field and its widget together. Two child screens reply through onActivityResult: the barcode
 * scanner (request code 111) fills the machine code, and the template screen (request code 101)
 * fills the template id and name. On confirm the date range is checked, then the fields and the
 * trimmed text of both input boxes are written into the launch intent and returned with result
 * code 112.
 */
package com.obvetor.zhongfu.changshua.activity.other;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

/**
 * 批量修改记录筛选页面
 * 功能：提供批量修改记录的筛选功能，支持按机器类型、模板名称、机器编码、应用状态等条件筛选
 */
public class BulkchangesFvRecordscreeningActivity extends BaseActivity {

    // 筛选条件相关变量
    int machineType = -1;           // 机器类型：-1全部
    /**
     * The template id is never shown on screen; it only travels from the launch intent or the
     * template screen's reply to the confirm result, while the name is what the user sees.
     */
    String proceedsTemplateId;           // 收款模板ID
    String proceedsTemplateName;     // 收款模板名称
    /**
     * Only seeds the input box in init and is cleared by reset; confirm returns getDmCode(), the
     * live trimmed box text, not this field.
     */
    String dmCode;                  // 机器代码
    /**
     * Starts at -1 or the incoming extra. The status picker writes 99, 0 or 1, and reset puts back
     * -1, so both -1 and 99 can stand for the all option.
     */
    int applyStatus = -1;           // 应用状态：-1全部，0待生效，1已生效
    /**
     * Both times stay null or empty until picked, then hold text in yyyy-MM-dd form; confirm
     * rejects a range with only one end set.
     */
    String applyStartTime;          // 应用开始时间
    String applyEndTime;            // 应用结束时间
    /**
     * Written by a successful scan along with the input box, but confirm reads the box through
     * getSnCode(), so later typing in the box wins.
     */
    String snCode;                  // 机器编码
    /**
     * Filled with three labels each time showStatusPicker(3) runs; the wheel index chosen by the
     * user is used directly as an index into this list.
     */
    private ArrayList<String> applyStatusNames = new ArrayList<>(); // 应用状态选项列表
    /**
     * Rebuilt on every status click; the custom layout's buttons reach the current instance
     * through this field.
     */
    private OptionsPickerView pickerView;    // 状态选择器

    // UI组件
    TextView machineTypeAllView;      // 全部按钮
    /**
     * Shown as selected only when machineType is 4; the button below matches machineType 2.
     */
    TextView machineType4View;        // 机器类型4按钮
    TextView machineType2View;        // 机器类型2按钮
    TextView templateNameView;        // 模板名称文本
    EditText dmCodeEdit;              // 设备码输入
    TextView applyStatusView;         // 应用状态文本
    RelativeLayout startTimeLayout;   // 开始时间布局
    RelativeLayout endTimeLayout;     // 结束时间布局
    TextView startTimeView;           // 开始时间文本
    TextView endTimeView;             // 结束时间文本
    EditText snCodeEdit;              // 机器编码输入
    ImageView scanButton;             // 扫码按钮

    LinearLayout resetLayout;         // 重置按钮布局
    LinearLayout confirmLayout;       // 确认按钮布局

    /**
     * One helper is shared by both time rows. Each row sets its own listener just before showing
     * it, so the row tapped last decides which field the picked date fills.
     */
    TimePickerHelper timePicker = null;  // 时间选择器

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {

        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                //启动扫描
                Intent intent = new Intent(BulkchangesFvRecordscreeningActivity.this, BarcodeActivity.class);
                // Request code 111 is the value onActivityResult checks before reading the scan
                // result extras.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA);

    }

    /**
     * 从Intent中加载参数
     */
    private void loadIntentExtras() {
        // Missing int extras fall back to -1, meaning all, and missing string extras leave the
        // field null, which the TextUtils.isEmpty checks in init treat as unset.
        machineType = getIntent().getIntExtra("machineType", -1);
        proceedsTemplateId = getIntent().getStringExtra("proceedsTemplateId");
        proceedsTemplateName = getIntent().getStringExtra("proceedsTemplateName");
        dmCode = getIntent().getStringExtra("dmCode");
        applyStatus = getIntent().getIntExtra("applyStatus", -1);
        applyStartTime = getIntent().getStringExtra("applyStartTime");
        applyEndTime = getIntent().getStringExtra("applyEndTime");
        snCode = getIntent().getStringExtra("snCode");
    }

    /**
     * 显示状态选择器
     * @param pickerType 选择器类型
     */
    private void showStatusPicker(int pickerType) {
        // The select listener maps the wheel index to a status code: index 0 gives 99, index 1
        // gives 0 and index 2 gives 1. It then shows the label at the same index.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only picker type 3 is handled; any other type leaves the fields unchanged when
                // an option is chosen.
                if (pickerType == 3) {
                    if (options1 == 0) {
                        applyStatus = 99;
                    }else if (options1 == 1) {
                        applyStatus = 0;
                    }else {
                        applyStatus = 1;
                    }
                    applyStatusView.setText(applyStatusNames.get(options1));
                }
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.main_bg))
                .setLayoutRes(R.layout.layout_picker_options_view, new CustomListener() {
                    // Replaces the picker's default layout, so its finish and cancel buttons must
                    // be wired here or the dialog could not be confirmed.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // returnData pushes the current wheel position into the select
                                // listener above; dismissing alone, as cancel does, keeps the
                                // previous status.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .build();

        // Docks the picker across the full width at the bottom of the screen with a light dim; the
        // block is skipped when the picker has no dialog.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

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
        // The options are set after build, so the list is already filled by the time the click
        // handler calls show().
        if (pickerType == 3) {
            applyStatusNames.add("全部");
            applyStatusNames.add("待生效");
            applyStatusNames.add("已生效");
            pickerView.setPicker(applyStatusNames);
        }

    }

    /**
     * 机器类型：全部按钮点击事件
     */
    private void onMachineTypeAllClick(View view) {
        // Each type button stores its code and repaints all three buttons, so only one of them
        // appears selected at a time.
        machineType = -1;
        updateMachineTypeStyles();
    }

    /**
     * 机器类型：类型4按钮点击事件
     */

    private void onMachineType4Click(View view) {
        machineType = 4;
        updateMachineTypeStyles();
    }

    /**
     * 机器类型：类型2按钮点击事件
     */

    private void onMachineType2Click(View view) {
        machineType = 2;
        updateMachineTypeStyles();
    }

    /**
     * 更新机器类型按钮样式
     */
    private void updateMachineTypeStyles() {
        // 重置所有按钮样式
        machineTypeAllView.setBackgroundResource(R.drawable.bg_search_hollow_gray_bg);
        machineType4View.setBackgroundResource(R.drawable.bg_search_hollow_gray_bg);
        machineType2View.setBackgroundResource(R.drawable.bg_search_hollow_gray_bg);

        machineTypeAllView.setTextColor(getResources().getColor(R.color.tv_title_black));
        machineType4View.setTextColor(getResources().getColor(R.color.tv_title_black));
        machineType2View.setTextColor(getResources().getColor(R.color.tv_title_black));

        // 根据机器类型设置对应按钮样式
        switch (machineType) {
            // A machineType other than -1, 4 or 2, for example from an intent extra, matches no
            // case, and every button stays grey.
            case -1:
                machineTypeAllView.setTextColor(getResources().getColor(R.color.main_bg));
                machineTypeAllView.setBackgroundResource(R.drawable.bg_search_hollow_blue_bg);
                break;
            case 4:
                machineType4View.setTextColor(getResources().getColor(R.color.main_bg));
                machineType4View.setBackgroundResource(R.drawable.bg_search_hollow_blue_bg);
                break;
            case 2:
                machineType2View.setTextColor(getResources().getColor(R.color.main_bg));
                machineType2View.setBackgroundResource(R.drawable.bg_search_hollow_blue_bg);
                break;
        }
    }

    /**
     * 重置所有筛选条件
     */
    private void resetFilters() {
        // 重置机器类型
        machineType = -1;
        // Fields are reset to empty strings rather than null; the TextUtils.isEmpty checks used
        // later treat both the same way.
        updateMachineTypeStyles();

        // 重置模板相关信息
        proceedsTemplateId = "";
        proceedsTemplateName = "";
        templateNameView.setText("");

        // 重置机器代码
        dmCode = "";
        dmCodeEdit.setText("");

        // 重置应用状态
        applyStatus = -1;
        // Status goes back to -1, which getApplyStatusText would label all, but the view here is
        // simply blanked.
        applyStatusView.setText("");

        // 重置时间范围
        applyStartTime = "";
        applyEndTime = "";
        startTimeView.setText("");
        endTimeView.setText("");

        // 重置机器编码
        snCode = "";
        snCodeEdit.setText("");
    }


    /**
     * Reads the box at call time and drops surrounding whitespace, so typed edits override the
     * snCode field.
     */
    public String getSnCode() {
        return snCodeEdit.getText().toString().trim();
    }


    /**
     * Same pattern as getSnCode: the trimmed box text is returned, not the dmCode field.
     */
    public String getDmCode() {
        return dmCodeEdit.getText().toString().trim();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulkchanges_fv_recordscreeninglayout;
    }

    @Override
    protected void init() {

        // Created before any handler is wired because both time rows use it.
        timePicker = new TimePickerHelper();

        // 加载参数
        loadIntentExtras();

        // 初始化标题栏
        TitlebarView titlebar = findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setLeftDrawable(R.mipmap.right_arrowhead_gray);
        titlebar.setBackgroundResource(R.color.main_back_bg);
        titlebar.setTitle("修改记录筛选");
        titlebar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // 获取视图
        machineTypeAllView = findViewById(R.id.tv_machine_type_all);
        machineType4View = findViewById(R.id.tv_machine_type_4);
        machineType2View = findViewById(R.id.tv_machine_type_2);
        templateNameView = findViewById(R.id.tv_template_name);
        dmCodeEdit = findViewById(R.id.et_dm_code);
        applyStatusView = findViewById(R.id.tv_apply_status);
        startTimeLayout = findViewById(R.id.rl_apply_time_start);
        endTimeLayout = findViewById(R.id.rl_apply_time_end);
        startTimeView = findViewById(R.id.tv_apply_time_start);
        endTimeView = findViewById(R.id.tv_apply_time_end);
        snCodeEdit = findViewById(R.id.et_sn_code);
        scanButton = findViewById(R.id.scan_button);
        resetLayout = findViewById(R.id.ll_reset);
        confirmLayout = findViewById(R.id.ll_confirm);

        // 初始化UI状态
        updateMachineTypeStyles();

        // Incoming values are copied into the widgets only when they are set, so unset ones keep
        // the layout's default text.
        if (!TextUtils.isEmpty(proceedsTemplateName)) {
            templateNameView.setText(proceedsTemplateName);
        }
        if (!TextUtils.isEmpty(dmCode)) {
            dmCodeEdit.setText(dmCode);
        }
        if (!TextUtils.isEmpty(applyStartTime)) {
            startTimeView.setText(applyStartTime);
        }
        if (!TextUtils.isEmpty(applyEndTime)) {
            endTimeView.setText(applyEndTime);
        }
        // -1 means no status filter here; any other value, including 99, gets a label from
        // getApplyStatusText.
        if (applyStatus != -1) {
            applyStatusView.setText(getApplyStatusText(applyStatus));
        }
        if (!TextUtils.isEmpty(snCode)) {
            snCodeEdit.setText(snCode);
        }

        // 设置点击事件
        machineTypeAllView.setOnClickListener(view -> onMachineTypeAllClick(view));
        machineType4View.setOnClickListener(view -> onMachineType4Click(view));
        machineType2View.setOnClickListener(view -> onMachineType2Click(view));

        // 应用状态选择器
        applyStatusView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // showStatusPicker appends three labels on every call, so without this clear the
                // list would hold six labels on the second open and nine on the third.
                applyStatusNames.clear();
                showStatusPicker(3);
                pickerView.show();
            }
        });

        // 扫描按钮点击事件
        scanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                requestCameraPermission();

            }
        });

        // 模板名称点击事件
        templateNameView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Request code 101 links the template screen's reply to the branch in
                // onActivityResult that reads the template id and name.
                ActivityLauncher.from(BulkchangesFvRecordscreeningActivity.this)
                        .setTarget(ScreeningTemplatActivity.class)
                        .withRequestCode(101)
                        .start();

            }
        });

        // 开始时间选择
        startTimeLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                timePicker.setListener((date, view) -> {
                    // The picked date is stored as yyyy-MM-dd text, the form confirm compares and
                    // returns.
                    applyStartTime = DateUtils.formatDate(date, "yyyy-MM-dd");
                    startTimeView.setText(applyStartTime);
                });
                timePicker.show(BulkchangesFvRecordscreeningActivity.this, R.layout.layout_time_picker);
            }
        });

        // 结束时间选择
        endTimeLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                timePicker.setListener((date, view) -> {
                    applyEndTime = DateUtils.formatDate(date, "yyyy-MM-dd");
                    endTimeView.setText(applyEndTime);
                });
                timePicker.show(BulkchangesFvRecordscreeningActivity.this, R.layout.layout_time_picker);
            }
        });

        // 重置按钮点击事件
        resetLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                resetFilters();

            }
        });

        // 确认按钮点击事件
        confirmLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The order check runs before the completeness checks, so DateUtils.isFirstGreater
                // is also called when one or both times are empty or null.
                if (DateUtils.isFirstGreater(applyStartTime, applyEndTime)) {
                    ToastUtil.showLongToast(MyApplication.getContext(), "开始时间不能大于结束时间！");
                    return;
                }


                // A range needs both ends or neither; with one end alone a short toast appears and
                // the screen stays open.
                if (!TextUtils.isEmpty(applyStartTime) && TextUtils.isEmpty(applyEndTime)) {
                    ToastUtil.showShortToast(MyApplication.getContext(), "请选择完整时间");
                    return;
                }
                if (TextUtils.isEmpty(applyStartTime) && !TextUtils.isEmpty(applyEndTime)) {
                    ToastUtil.showShortToast(MyApplication.getContext(), "请选择完整时间");
                    return;
                }
                // 返回筛选条件
                Intent intent1 = getIntent();
                // The launch intent is reused, so any extras it carried that are not overwritten
                // here also go back to the caller.
                intent1.putExtra("applyStatus", applyStatus);
                intent1.putExtra("snCode", getSnCode());
                intent1.putExtra("machineType", machineType);
                intent1.putExtra("applyStartTime", applyStartTime);
                intent1.putExtra("applyEndTime", applyEndTime);
                intent1.putExtra("dmCode", getDmCode());
                intent1.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent1.putExtra("proceedsTemplateName", proceedsTemplateName);
                // The filter reply is marked with result code 112 rather than the platform's
                // RESULT_OK.
                setResult(112, intent1);
                finish();
            }
        });
    }

    /**
     * 处理Activity返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens reply with a data intent; when it is null, nothing changes.
        if (data == null) {
            return;
        }

        if (requestCode == 111) {
            // 条码扫描结果处理
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string, 2 shows a failure toast,
            // and any other value is ignored.
            if (extras.getInt("result_type") == 1) {
                snCode = extras.getString("result_string");
                snCodeEdit.setText(snCode);
                // Puts the cursor at the end of the scanned text so the user can keep typing after
                // it.
                snCodeEdit.setSelection(String.valueOf(snCode).length());
            } else if (extras.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        } else if (requestCode == 101) {
            // 模板选择结果处理
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateIdName");
            templateNameView.setText(proceedsTemplateName);
        }
    }

    /**
     * 获取应用状态文本
     * @param status 状态值
     * @return 状态文本
     */
    private String getApplyStatusText(int status) {
        // Maps status codes to labels: 1 and 0 get their own labels, and anything else, including
        // -1 and the 99 written by the picker, reads as all.
        if (status == 1) {
            return "已生效";
        } else if (status == 0) {
            return "待生效";
        } else {
            return "全部";
        }
    }

}
