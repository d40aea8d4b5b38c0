/*
 * Screen that lets the user set list filters (transaction month, settlement mode, credit status,
 * device code, device kind and transaction-type checkboxes), seeded from the launching Intent's
 * extras and handed back to it as a result. initData binds the views, reads the incoming extras
 * into the shared filter fields and wires the listeners. The pickers, checkboxes, scan result and
 * reset all write those same fields. Confirm copies the fields onto the launching Intent and
 * finishes with RESULT_OK, so the caller reads back the same extra keys it sent.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

public class ScreeningActivity extends MyActivity {

    CheckBox checkBoxA;

    CheckBox checkBoxB;

    CheckBox allTypeCheckBox;

    CheckBox checkBoxC;

    CheckBox checkBoxD;

    CheckBox checkBoxE;

    CheckBox checkBoxG;

    CheckBox checkBoxH;

    LinearLayout filterContainer;

    TextView tvShenqingYw;

    TextView tvShenqingFv;

    TextView tvShenqingStatus;

    EditText tvShenqingHL;

    private OptionsPickerView pvOptions;

    ImageView scanButton;

    CheckBox tvShenqingZz;

    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();
    private ArrayList<String> options3Items = new ArrayList<>();

    /**
     * Filter fields use sentinel values for "all": 99 for state and monthSettleStatus, and "6" for
     * transTime. resetFilters restores these same values, and confirm returns them.
     */
    int state = 99;
    int machineType = 0;
    int monthSettleStatus = 99;
    String snCode = "";
    String transTime = "6";
    /**
     * Selected transaction-type codes are "99" for all and "1" to "3" for checkBoxC, D and E. The
     * toggles append or remove by value, so the order follows the click order.
     */
    ArrayList<String> tradingtype = new ArrayList<>();
    String title = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_screening;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    private void requestCameraPermission() {

        PermissionHelper.requestPermissions((FragmentActivity) context,
                new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                // 打开扫码界面
                Intent intent = new Intent(ScreeningActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {
            }
        }, android.Manifest.permission.CAMERA);
    }

    // 读取传入的筛选条件
    private void readIntentExtras() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // These keys match the ones onClick writes on confirm; the credit status travels under
        // "creditStatus" but is stored in state.
        title = intent.getStringExtra("title");
        transTime = intent.getStringExtra("transTime");
        snCode = intent.getStringExtra("snCode");
        monthSettleStatus = intent.getIntExtra("monthSettleStatus", 99);
        state = intent.getIntExtra("creditStatus", 99);

        // The all-months sentinel "6" leaves the month field at its layout text and hint. Any
        // other value is shown, and "0" is shown as 全部.
        boolean isAllTransTime = transTime.equals("6");
        if (!isAllTransTime) {
            String displayText = transTime.equals("0") ? "全部" : transTime;
            tvShenqingYw.setText(displayText);
        }

        // Example: 0 shows 日结, 99 shows 全部, and 1 or any other value shows 月结.
        String statusText = monthSettleStatus != 99 ? (monthSettleStatus == 0 ? "日结" : "月结") : "全部";
        tvShenqingFv.setText(statusText);

        tvShenqingStatus.setText(formatCreditStatus(state));

        tvShenqingHL.setText(snCode);

        // Device kind defaults to 0 when the extra is absent. Nothing else in this class changes
        // it, so confirm returns it unchanged.
        machineType = intent.getIntExtra("machineType", 0);
        tvShenqingZz.setText(TypeLabelUtil.getDeviceKindName(machineType));

    }

    // 根据类型创建选择器：1 交易月份，2 结算方式，3 入账状态
    private void setupPicker(int click) {

        // A fresh picker is built on every open, and the callback uses the captured click to
        // choose which list and field it maps. Each picker has a single column, so options1
        // indexes whichever list was loaded, even in cases 2 and 3.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (click == 1) {
                    //返回的分别是三个级别的选中位置
                    if (options1Items.get(options1).equals("全部")) {
                        transTime = "6";
                    } else {
                        transTime = options1Items.get(options1);
                    }
                    tvShenqingYw.setText(options1Items.get(options1));
                }
                // Example: choosing index 2 of [全部, 日结, 月结] sets monthSettleStatus to 1 and shows
                // 月结.
                if (click == 2) {
                    //返回的分别是三个级别的选中位置
                    if (options2Items.get(options1).equals("全部")) {
                        monthSettleStatus = 99;
                    } else if (options2Items.get(options1).equals("日结")) {
                        monthSettleStatus = 0;
                    } else if (options2Items.get(options1).equals("月结")) {
                        monthSettleStatus = 1;
                    }
                    tvShenqingFv.setText(options2Items.get(options1));
                }
                // These codes mirror formatCreditStatus: 全部 is 99, 待入账 is 0, 已入账 is 1 and 已冲正 is
                // 2.
                if (click == 3) {
                    //返回的分别是三个级别的选中位置
                    if (options3Items.get(options1).equals("全部")) {
                        state = 99;
                    } else if (options3Items.get(options1).equals("待入账")) {
                        state = 0;
                    } else if (options3Items.get(options1).equals("已入账")) {
                        state = 1;
                    } else if (options3Items.get(options1).equals("已冲正")) {
                        state = 2;
                    }
                    tvShenqingStatus.setText(options3Items.get(options1));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))
                .setLayoutRes(R.layout.picker_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        final TextView ivCancel = v.findViewById(R.id.ivCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current selection to onOptionsSelect
                                // before the dialog closes. Cancel only dismisses, so the filter
                                // fields stay as they were.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                    }
                })
                .build();
        // The null checks skip restyling when the picker has no dialog. Otherwise the container
        // spans the full width with no side margins and sits at the bottom.
        Dialog mDialog = pvOptions.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);// 设置背景变暗程度
            }

        }

        // Month options are assigned from DateUtils based on the current year-month, replacing
        // options1Items. Cases 2 and 3 append to their existing lists instead, which is why each
        // click handler clears its list before calling here.
        if (click == 1) {
            options1Items = (ArrayList<String>) DateUtils.getMonthsWithAll(DateUtils.getCurrentYearMonth());
            pvOptions.setPicker(options1Items);
        }
        if (click == 2) {
            options2Items.add("全部");
            options2Items.add("日结");
            options2Items.add("月结");

            pvOptions.setPicker(options2Items);
        }

        if (click == 3) {
            options3Items.add("全部");
            options3Items.add("待入账");
            options3Items.add("已入账");
            options3Items.add("已冲正");
            pvOptions.setPicker(options3Items);
        }

    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to "99".
     */
    private void toggleAllTypes(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tradingtype.add("99");
        } else {
            tradingtype.remove("99");
        }
        // 处理全部复选框的状态改变
    }

    /**
     * checkBoxC corresponds to code "1".
     */
    private void toggleTypeC(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tradingtype.add("1");
        } else {
            tradingtype.remove("1");
        }
        // 处理 C 对应的复选框的状态改变
    }

    /**
     * checkBoxD corresponds to code "2".
     */
    private void toggleTypeD(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tradingtype.add("2");
        } else {
            tradingtype.remove("2");
        }
        // 处理 D 对应的复选框的状态改变
    }

    /**
     * checkBoxE corresponds to code "3".
     */
    private void toggleTypeE(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tradingtype.add("3");
        } else {
            tradingtype.remove("3");
        }
        // 处理 E 对应的复选框的状态改变
    }

    /**
     * Restores every sentinel and leaves tradingtype holding just "99". Unchecking a box that was
     * checked fires its listener, which tries to remove a code that is already cleared, so nothing
     * more changes.
     */
    private void resetFilters() {
        tradingtype.clear(); // 清空已选交易类型列表
        tradingtype.add("99");

        checkBoxA.setChecked(false);
        checkBoxB.setChecked(false);
        checkBoxC.setChecked(false);
        checkBoxD.setChecked(false);
        checkBoxE.setChecked(false);

        transTime = "6";
        monthSettleStatus = 99;
        state = 99;
        snCode = "";

        // Empty text lets the hints set below show through.
        tvShenqingYw.setText("");
        tvShenqingFv.setText("");
        tvShenqingStatus.setText("");
        tvShenqingHL.setText("");
        tvShenqingYw.setHint("请选择交易月份");

        tvShenqingFv.setHint("请选择");
        tvShenqingStatus.setHint("请选择");
        tvShenqingHL.setHint("请输入机具编号");
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        TitlebarView mTitleBar = findViewById(R.id.title);
        filterContainer = findViewById(R.id.filterContainer);

        scanButton = findViewById(R.id.btn_scan);

        tvShenqingHL = findViewById(R.id.tvShenqingHL);
        tvShenqingZz = findViewById(R.id.machineAllTab);

        checkBoxA = findViewById(R.id.machineFourTab);
        checkBoxB = findViewById(R.id.machineTwoTab);
        allTypeCheckBox = findViewById(R.id.periodAllTab);
        checkBoxC = findViewById(R.id.periodOneTab);
        checkBoxD = findViewById(R.id.periodTwoTab);
        checkBoxE = findViewById(R.id.periodThreeTab);
        checkBoxG = findViewById(R.id.extraTabOne);
        checkBoxH = findViewById(R.id.extraTabTwo);

        tvShenqingStatus = findViewById(R.id.tvShenqingStatus);
        tvShenqingFv = findViewById(R.id.tvShenqingFv);
        tvShenqingYw = findViewById(R.id.tvShenqingYw);

        // “全部”被选中时，交易类型列表只保留全部
        if (allTypeCheckBox.isChecked()) {
            tradingtype.clear(); // 清空已选交易类型列表
            tradingtype.add("99");
        }

        // 读取传入参数
        readIntentExtras();

        // This runs after readIntentExtras, so title already holds the passed-in value.
        mTitleBar.setTitleSize(18);
        mTitleBar.setLeftDrawable(R.mipmap.ic_title_back);
        mTitleBar.setBackgroundResource(R.color.bar_white);
        mTitleBar.setTitle(title);

        mTitleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        tvShenqingYw.setOnClickListener(new BaseFragment.DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {
                options1Items.clear();

                setupPicker(1);
                pvOptions.show();
            }
        });

        tvShenqingFv.setOnClickListener(new BaseFragment.DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {
                // Without this clear, setupPicker(2) would append another three options every time
                // the picker reopens.
                options2Items.clear();

                setupPicker(2);
                pvOptions.show();

            }
        });

        tvShenqingStatus.setOnClickListener(new BaseFragment.DebouncedClickListener(){

            @Override
            public void onSingleClick(View v) {
                options3Items.clear();

                setupPicker(3);
                pvOptions.show();
            }
        });

        scanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //请求权限
                requestCameraPermission();
            }
        });

        // Checkbox listeners only edit tradingtype; checkBoxA, B, G and H get none here.
        allTypeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleAllTypes(buttonView, isChecked);
        });

        checkBoxC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleTypeC(buttonView, isChecked);
        });

        checkBoxD.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleTypeD(buttonView, isChecked);
        });

        checkBoxE.setOnCheckedChangeListener((buttonView, isChecked) -> {
            toggleTypeE(buttonView, isChecked);
        });


    }

    // 扫码结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // 111 is the request code used when BarcodeActivity is started in
         // requestCameraPermission.
         if (requestCode == 111) {
            // 二维码扫描结果回调
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                // 判断是否扫描成功
                if (extras.getInt("result_type") == 1) {
                    snCode = extras.getString("result_string");
                    tvShenqingHL.setText(snCode);
                    // Places the cursor at the end of the scanned code.
                    tvShenqingHL.setSelection(String.valueOf(snCode).length());

                } else if (extras.getInt("result_type") == 2) {
                    showToast("解析条码失败");
                }
            }
        }
    }

    @OnClick({R.id.resetLayout, R.id.confirmLayout})
    public void onClick(View view) {
        // Returns early when ClickThrottle reports a fast click, so both the reset and confirm
        // actions are skipped.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.resetLayout:
                // 在这里处理重置按钮的点击事件
                resetFilters();
                break;
            case R.id.confirmLayout:
                // 在这里处理确认按钮的点击事件，返回筛选条件
                snCode = tvShenqingHL.getText().toString();

                // Reusing the launching Intent keeps its other extras, such as title, while the
                // filter keys are overwritten.
                Intent resultIntent = getIntent();
                resultIntent.putExtra("transTime", transTime);
                resultIntent.putExtra("snCode", snCode);
                resultIntent.putExtra("monthSettleStatus", monthSettleStatus);
                resultIntent.putExtra("creditStatus", state);
                resultIntent.putExtra("machineType", machineType);
                resultIntent.putStringArrayListExtra("tradingtype", tradingtype);

                // 设置结果意图
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * This is the inverse of the credit-status picker mapping. Any value other than 99, 1 and 0,
     * such as 2 or 5, falls through to 已冲正.
     */
    private String formatCreditStatus(int state) {
        if (state == 99) {
            return "全部";
        }
        if (state == 1) {
            return "已入账";
        }
        if (state == 0) {
            return "待入账";
        }
        return "已冲正";
    }



}
