/*
 * Lets the user set filters for a list (a device serial typed in or scanned, a settlement type, a
 * credit status and a set of tool checkboxes) and hands them back to the caller in a result
 * Intent. The filter fields start at their defaults and change through picker callbacks, checkbox
 * listeners and the scan result. Confirm packs every field into the launching Intent and finishes,
 * while reset restores the defaults. Both pickers share one pickerView field that is rebuilt on
 * each tap, so the option list must be cleared before each build.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

/**
 * 提现费分润-筛选
 **/
public class ScreeningFeeActivity extends MyActivity {
    EditText etSnCode;
    CheckBox checkBoxTools0;
    CheckBox checkBoxTools4;
    CheckBox checkBoxTools2;
    ImageView ivScan;
    /**
     * Rebuilt on every showOptionsPicker call; the finish and cancel buttons in its custom layout
     * refer to this field, so they always act on the most recent picker.
     */
    private OptionsPickerView pickerView;
    private ArrayList<String> extraOptions = new ArrayList<>();
    private ArrayList<String> settleOptions = new ArrayList<>();
    private ArrayList<String> creditOptions = new ArrayList<>();
    /**
     * 99 is the code the picker callback assigns for the "全部" entry, and reset restores it, so
     * both status fields start and reset to the all option.
     */
    int creditStatus = 99;
    int monthSettleStatus = 99;
    String snCode = "";
    /**
     * Sent as "transTime" on confirm; nothing in this class changes it from "6".
     */
    String transTime = "6";
    TextView tvCreditStatus;
    TextView tvSettleType;
    /**
     * Holds the codes "0", "4" and "2" of the checked tool boxes; the checkbox handlers add and
     * remove them, and confirm sends the list as "jtools".
     */
    ArrayList<String> selectedTools = new ArrayList<>();

    @Override
    public void initData(Bundle bundle) {
        etSnCode = findViewById(R.id.et_sn_code);
        checkBoxTools0 = findViewById(R.id.checkBox_tools0);
        checkBoxTools4 = findViewById(R.id.checkBox_tools4);
        checkBoxTools2 = findViewById(R.id.checkBox_tools2);
        ivScan = findViewById(R.id.iv_scan);
        tvCreditStatus = findViewById(R.id.tv_credit_status);
        tvSettleType = findViewById(R.id.tv_settle_type);

        // The checkbox listeners are attached further down, so a box that the layout already shows
        // as checked would never fire; this seeds its code by hand.
        if (checkBoxTools0.isChecked()) {
            selectedTools.clear();
            selectedTools.add("0");
        }

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(R.mipmap.icon_back);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setTitle("提现费分润筛选");
        initExtra();

        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        tvSettleType.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing first matters because showOptionsPicker appends the labels again;
                // without it each tap would add another copy of all three options.
                settleOptions.clear();
                showOptionsPicker(2);
                pickerView.show();
            }
        });

        tvCreditStatus.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                creditOptions.clear();
                showOptionsPicker(3);
                pickerView.show();
            }
        });

        ivScan.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraPermission();
            }
        });
        // Each box maps to one fixed code: box 0 to "0", box 4 to "4", box 2 to "2".
        checkBoxTools0.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTools0Checked(buttonView, isChecked);
        });
        checkBoxTools4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTools4Checked(buttonView, isChecked);
        });
        checkBoxTools2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTools2Checked(buttonView, isChecked);

        });
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showToast("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(ScreeningFeeActivity.this, BarcodeActivity.class);
                // Request code 111 is matched in onActivityResult to read the scanned serial.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {
            }
        }, "android.permission.CAMERA");
    }


    private void initExtra() {
    }

    /**
     * Type 2 builds the settlement picker and type 3 the credit picker; the select callback turns
     * the chosen label back into a code by comparing the list entry at the chosen index. For
     * example, index 2 of the settlement list is "月结", which sets monthSettleStatus to 1 and shows
     * "月结" in the label. A label that matches no branch leaves the field unchanged.
     */
    private void showOptionsPicker(int type) {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == 2) {
                    //2 结算类型
                    if (settleOptions.get(options1).equals("全部")) {
                        monthSettleStatus = 99;

                    } else if (settleOptions.get(options1).equals("日结")) {
                        monthSettleStatus = 0;
                    } else if (settleOptions.get(options1).equals("月结")) {
                        monthSettleStatus = 1;
                    }
                    tvSettleType.setText(settleOptions.get(options1));

                }
                // Credit labels map as 全部 to 99, 待入账 to 0, 已入账 to 1 and 已冲正 to 2, so index 3 gives
                // creditStatus 2.
                if (type == 3) {
                    if (creditOptions.get(options1).equals("全部")) {
                        creditStatus = 99;
                    } else if (creditOptions.get(options1).equals("待入账")) {
                        creditStatus = 0;
                    } else if (creditOptions.get(options1).equals("已入账")) {
                        creditStatus = 1;
                    } else if (creditOptions.get(options1).equals("已冲正")) {
                        creditStatus = 2;
                    }
                    tvCreditStatus.setText(creditOptions.get(options1));

                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.black50))
                .setLayoutRes(R.layout.pickerview_options_top, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView tvComplete = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the select
                                // callback above, so fields only change on finish; cancel just
                                // dismisses and keeps the previous values.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).build();
        // When the picker has a dialog, its container is stretched to full width at the bottom,
        // and the window slides in from the bottom with a light 0.1 dim.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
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
        // The labels are filled after the picker is built, and the select callback reads the same
        // list object, so the indexes it receives line up with these entries.
        if (type == 2) {
            settleOptions.add("全部");
            settleOptions.add("日结");
            settleOptions.add("月结");
            pickerView.setPicker(settleOptions);

        }
        if (type == 3) {
            creditOptions.add("全部");
            creditOptions.add("待入账");
            creditOptions.add("已入账");
            creditOptions.add("已冲正");
            pickerView.setPicker(creditOptions);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening_fee;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick({R.id.reset_button, R.id.confirm_button})
    public void onClick(View v) {
        // Drops rapid repeat taps, on top of the debouncing listener that the view binding already
        // installs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.reset_button:
                resetFilters();
                break;
            case R.id.confirm_button:
                // The field is read at confirm time, so a serial the user edited after scanning
                // replaces the scanned value.
                snCode = etSnCode.getText().toString();
                // The launching Intent is reused to carry the results; the caller reads the extras
                // under these key names, with both statuses as ints and transTime as a String.
                Intent intent = getIntent();
                intent.putExtra("transTime", transTime);
                intent.putExtra("snCode", snCode);
                intent.putExtra("monthSettleStatus", monthSettleStatus);
                intent.putExtra("creditStatus", creditStatus);
                intent.putStringArrayListExtra("jtools", selectedTools);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * The list is cleared first; unchecking the boxes then fires their listeners, whose remove
     * calls do nothing on the empty list. transTime is not touched.
     */
    private void resetFilters() {
        selectedTools.clear();
        checkBoxTools0.setChecked(false);
        checkBoxTools4.setChecked(false);
        checkBoxTools2.setChecked(false);
        monthSettleStatus = 99;
        creditStatus = 99;
        snCode = "";
        tvSettleType.setText("");
        tvCreditStatus.setText("");
        etSnCode.setText("");
        tvSettleType.setHint("请选择");
        tvCreditStatus.setHint("请选择");
        etSnCode.setHint("请输入机具编号");
    }

    /**
     * Adds the code when checked and removes one copy when unchecked; a listener only fires on a
     * real state change, so the list follows the box.
     */
    private void onTools0Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedTools.add("0");
        } else {
            selectedTools.remove("0");
        }
    }

    private void onTools4Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedTools.add("4");
        } else {
            selectedTools.remove("4");
        }
    }

    private void onTools2Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectedTools.add("2");
        } else {
            selectedTools.remove("2");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理二维码扫描结果
        if (requestCode == 111) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the serial in result_string, which fills the field with
                // the cursor moved to its end; 2 shows a parse-failure toast, and any other value
                // is ignored.
                if (bundle.getInt("result_type") == 1) {
                    snCode = bundle.getString("result_string");
                    etSnCode.setText(snCode);
                    etSnCode.setSelection(String.valueOf(snCode).length());
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析条码失败");

                }
            }
        }
    }
}
