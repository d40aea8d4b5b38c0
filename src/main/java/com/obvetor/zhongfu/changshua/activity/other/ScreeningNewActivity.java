/*
 * Lets the user set transaction filters (date range, SN code, settlement type, credit status,
 * machine type and pay type) and hands them back to the caller. initData finds the views and
 * stores them in fields. loadIntentExtras then fills the filter fields and their labels from the
 * launching intent. Click listeners change those fields directly for the tab rows, or through a
 * calendar dialog, a bottom options picker or the barcode screen. The confirm button writes every
 * filter back into the launching intent and finishes with RESULT_OK, while reset returns each
 * filter to its unselected value.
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
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;

public class ScreeningNewActivity extends MyActivity {

    /**
     * When the caller passes 1, loadIntentExtras hides classTypeContainer; any other value,
     * including the default 0, leaves it shown.
     */
    private int classType;

    /**
     * Replaced in loadIntentExtras by the intent's title extra before the title bar reads it.
     */
    String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitlebarView titleBar = findViewById(R.id.title);
        classTypeContainer = findViewById(R.id.rl_class);
        TextView selectDate = findViewById(R.id.select_date);
        ImageView camera = findViewById(R.id.camera);
        EditText jijuNum = findViewById(R.id.jiju_num);
        TextView machineAll = findViewById(R.id.machine_all);
        TextView machine4Day = findViewById(R.id.m_four_day);
        TextView machineBatch = findViewById(R.id.m_batch);
        TextView payAll = findViewById(R.id.pay_all);
        TextView pay1 = findViewById(R.id.pay_one);
        TextView pay2 = findViewById(R.id.pay_two);
        TextView pay3 = findViewById(R.id.pay_three);
        TextView pay4 = findViewById(R.id.pay_four);
        TextView pay5 = findViewById(R.id.pay_five);
        TextView chu = findViewById(R.id.select_chu);
        TextView shou = findViewById(R.id.select_shou);
        // The views must be stored in fields before loadIntentExtras runs, because that method
        // writes the incoming filters straight into these fields' views; calling it earlier would
        // hit null fields.
        this.creditStatusText = chu;
        this.monthSettleText = shou;
        this.dateRangeText = selectDate;
        this.machineTypeAllTab = machineAll;
        this.machineTypeTab4 = machine4Day;
        this.machineTypeTab2 = machineBatch;
        this.payTypeAllTab = payAll;
        this.payTypeTab1 = pay1;
        this.payTypeTab2 = pay2;
        this.payTypeTab3 = pay3;
        this.extraLabelOne = pay4;
        this.extraLabelTwo = pay5;
        this.snCodeEdit = jijuNum;
        this.scanButton = camera;
        loadIntentExtras();
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle(title);
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        selectDate.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangeDialog();
            }
        });
        shou.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The list is emptied first because showOptionsPicker appends the labels on every
                // call; without clearing, a second opening would show six entries instead of
                // three.
                monthSettleOptions.clear();
                showOptionsPicker(2);
                optionsPicker.show();
            }
        });
        chu.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same reason as above: the four credit labels are re-added on every opening, so
                // an uncleared list would grow to eight.
                creditStatusOptions.clear();
                showOptionsPicker(3);
                optionsPicker.show();
            }
        });
        camera.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraPermission();
            }
        });
        // Tab rows need no dialog: each handler just stores its code and repaints the row.
        payAll.setOnClickListener(v -> onPayTypeAllClick(v));
        pay1.setOnClickListener(v -> onPayType1Click(v));
        pay2.setOnClickListener(v -> onPayType2Click(v));
        pay3.setOnClickListener(v -> onPayType3Click(v));
        machineAll.setOnClickListener(v -> onMachineTypeAllClick(v));
        machine4Day.setOnClickListener(v -> onMachineType4Click(v));
        machineBatch.setOnClickListener(v -> onMachineType2Click(v));
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(ScreeningNewActivity.this, BarcodeActivity.class);
                // Request code 111 is the one onActivityResult checks to read the scanned SN back.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA);
    }

    TextView monthSettleText;
    TextView creditStatusText;
    private ArrayList<String> machineTypeList = new ArrayList<String>();
    /**
     * Labels shown by the settle and credit pickers; onOptionsSelect maps the picked index back to
     * a code by comparing against these same labels, so the strings here and in its if chains must
     * match.
     */
    private ArrayList<String> monthSettleOptions = new ArrayList<String>();
    private ArrayList<String> creditStatusOptions = new ArrayList<String>();
    /**
     * 入账状态：-1 未选择，99 全部，0 待入账，1 已入账，2 已冲正
     */
    int creditStatus = -1;
    /**
     * 0 means all machine types; the tabs also set 4 and 2, and refreshMachineTypeTabs highlights
     * only these three values.
     */
    int machineType = 0;
    /**
     * -1 means nothing chosen, 99 all, 0 日结 and 1 月结, matching the picker labels.
     */
    int monthSettleStatus = -1;
    /**
     * 支付类型，99 表示全部
     */
    int payType = 99;
    String snCode = "";
    /**
     * Both stay empty when no range is set; onDateRangeSelected and resetFilters clear them
     * together.
     */
    String startTransDate = "";
    String endTransDate = "";
    @Override
    public Object createPresenter() {
        return null;
    }

    LinearLayout classTypeContainer;
    ImageView scanButton;
    EditText snCodeEdit;
    TextView machineTypeAllTab;
    TextView machineTypeTab4;
    TextView machineTypeTab2;
    TextView payTypeAllTab;
    TextView payTypeTab1;
    TextView payTypeTab2;
    TextView payTypeTab3;
    TextView extraLabelOne;
    TextView extraLabelTwo;
    TextView dateRangeText;
    /**
     * Rebuilt by every showOptionsPicker call, so it always refers to the picker for the latest
     * settle or credit choice; the click handlers call show() on it right after building.
     */
    private OptionsPickerView optionsPicker;


    /**
     * Kept so an open calendar can be dismissed before a new one is built, and so
     * onDateRangeSelected can close it.
     */
    private CalendarDialog2 dateRangeDialog;

    /**
     * Reads the incoming filters into the fields and mirrors them on the views. Missing int extras
     * default to 99 (all) for settle status, credit status and pay type and to 0 for machine type,
     * so a fresh launch shows 全部 labels rather than empty ones; -1 only arrives when a caller
     * passes it.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if(intent==null){
            return ;
        }
        title = intent.getStringExtra("title");
        classType = intent.getIntExtra("classType",0);
        startTransDate = intent.getStringExtra("startTransDate");
        endTransDate = intent.getStringExtra("endTransDate");
        snCode = intent.getStringExtra("snCode");
        monthSettleStatus = intent.getIntExtra("monthSettleStatus",99);
        creditStatus = intent.getIntExtra("creditStatus",99);
        payType = intent.getIntExtra("payType",99);
        // The range label is only set when both ends came in; otherwise the view keeps what the
        // layout shows.
        if(!TextUtils.isEmpty(startTransDate) && !TextUtils.isEmpty(endTransDate)){
            dateRangeText.setText(startTransDate+"-"+endTransDate);
        }
        if(monthSettleStatus!=-1){
            // Any code other than 99 and 0 shows 月结, e.g. 1.
            monthSettleText.setText(monthSettleStatus == 99 ? "全部" : monthSettleStatus == 0 ? "日结" : "月结");
        }
        if(creditStatus!=-1){
            creditStatusText.setText(creditStatusLabel(creditStatus));
        }
        snCodeEdit.setText(snCode);
        machineType = intent.getIntExtra("machineType",0);
        // Repaints both tab rows so the tabs match the pay type and machine type just read.
        refreshPayTypeTabs();
        refreshMachineTypeTabs();
        if(classType==1){
            classTypeContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Any previous calendar is dismissed first, then a new one opens on the current range so the
     * dialog starts from what is already chosen; its result goes to onDateRangeSelected.
     */
    private void showDateRangeDialog() {
        if (dateRangeDialog != null) {
            dateRangeDialog.dismiss();
        }
        dateRangeDialog = new CalendarDialog2(currentActivity, startTransDate, endTransDate, false, R.style.CustomDialogTheme);
        dateRangeDialog.onOnclickListener(this::onDateRangeSelected);
        dateRangeDialog.show();
    }

    /**
     * Builds a fresh bottom picker for the given type: 2 fills it with settle labels, 3 with
     * credit labels. The selection listener turns the chosen label back into its code, e.g. index
     * 2 in the credit list is 已入账 and sets creditStatus to 1, then shows the label. Callers must
     * clear the matching list first because this method appends to it.
     */
    private void showOptionsPicker(final int type) {
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 2) {
                    if (monthSettleOptions.get(options1).equals("全部")) {
                        monthSettleStatus = 99;
                    } else if (monthSettleOptions.get(options1).equals("日结")) {
                        monthSettleStatus = 0;
                    } else if (monthSettleOptions.get(options1).equals("月结")) {
                        monthSettleStatus = 1;
                    }
                    monthSettleText.setText(monthSettleOptions.get(options1));
                }
                if (type == 3) {
                    if (creditStatusOptions.get(options1).equals("全部")) {
                        creditStatus = 99;
                    } else if (creditStatusOptions.get(options1).equals("待入账")) {
                        creditStatus = 0;
                    } else if (creditStatusOptions.get(options1).equals("已入账")) {
                        creditStatus = 1;
                    } else if (creditStatusOptions.get(options1).equals("已冲正")) {
                        creditStatus = 2;
                    }                    creditStatusText.setText(creditStatusOptions.get(options1));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.theme_dark_blue)).setLayoutRes(R.layout.picker_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView submit, cancel;
                submit = v.findViewById(R.id.tv_finish);
                cancel = v.findViewById(R.id.tv_cancel);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to the
                        // OnOptionsSelectListener above; cancel skips it, so the filter and its
                        // label stay unchanged.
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
        }).build();
        Dialog mDialog = optionsPicker.getDialog();
        if (mDialog != null) {
            // The container is pinned to the bottom with zero side margins so the picker spans the
            // full screen width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置背景色透明度
            }
        }
        if (type == 1) {
            machineTypeList = (ArrayList<String>) DateUtils.getMonthsWithAll(DateUtils.getCurrentYearMonth());
            optionsPicker.setPicker(machineTypeList);
        }
        if (type == 2) {
            monthSettleOptions.add("全部");
            monthSettleOptions.add("日结");
            monthSettleOptions.add("月结");
            optionsPicker.setPicker(monthSettleOptions);
        }
        if (type == 3) {
            creditStatusOptions.add("全部");
            creditStatusOptions.add("待入账");
            creditStatusOptions.add("已入账");
            creditStatusOptions.add("已冲正");
            optionsPicker.setPicker(creditStatusOptions);
        }
    }

    /**
     * Clears the range only when both ends are empty; any other pair is stored as given and shown
     * as start - end. Either way the calendar is closed here.
     */
    private void onDateRangeSelected(String start, String end) {
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            startTransDate = "";
            endTransDate = "";
            dateRangeText.setText("");
        } else {
            startTransDate = start;
            endTransDate = end;
            dateRangeText.setText(startTransDate + " - " + endTransDate);
        }
        dateRangeDialog.dismiss();
    }

    /**
     * Each pay tab handler stores its code (99 for all, then 1 to 3) and repaints the row so only
     * that tab looks selected.
     */
    private void onPayTypeAllClick(View view) {
        payType = 99;
        refreshPayTypeTabs();
    }

    private void onPayType1Click(View view) {
        payType = 1;
        refreshPayTypeTabs();
    }

    private void onPayType2Click(View view) {
        payType = 2;
        refreshPayTypeTabs();
    }

    private void onPayType3Click(View view) {
        payType = 3;
        refreshPayTypeTabs();
    }

    /**
     * Machine tabs store 0 for all, 4 or 2, the codes refreshMachineTypeTabs switches on.
     */
    private void onMachineTypeAllClick(View view) {
        machineType = 0;
        refreshMachineTypeTabs();
    }

    private void onMachineType4Click(View view) {
        machineType = 4;
        refreshMachineTypeTabs();
    }

    private void onMachineType2Click(View view) {
        machineType = 2;
        refreshMachineTypeTabs();
    }

    /**
     * Puts all three machine tabs into the normal look first, then styles only the one whose code
     * equals machineType; a code other than 0, 4 or 2 leaves every tab normal.
     */
    private void refreshMachineTypeTabs() {
        machineTypeAllTab.setBackgroundResource(R.drawable.tab_option_normal);
        machineTypeTab4.setBackgroundResource(R.drawable.tab_option_normal);
        machineTypeTab2.setBackgroundResource(R.drawable.tab_option_normal);
        machineTypeAllTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
        machineTypeTab4.setTextColor(getResources().getColor(R.color.tab_text_normal));
        machineTypeTab2.setTextColor(getResources().getColor(R.color.tab_text_normal));
        switch (machineType) {
            case 0:
                machineTypeAllTab.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                machineTypeAllTab.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 4:
                machineTypeTab4.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                machineTypeTab4.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 2:
                machineTypeTab2.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                machineTypeTab2.setBackgroundResource(R.drawable.tab_option_selected);
                break;
        }
    }

    /**
     * Unlike loadIntentExtras, which defaults missing settle and credit codes to 99, reset sets
     * them to -1, so a confirm after a reset returns -1 for both and empty strings for the dates
     * and SN code. Machine and pay type go back to all (0 and 99).
     */
    private void resetFilters() {
        machineType = 0;
        payType = 99;
        refreshMachineTypeTabs();
        refreshPayTypeTabs();
        startTransDate = "";
        endTransDate = "";
        monthSettleStatus  =-1;
        creditStatus =-1;
        snCode="";
        dateRangeText.setText("");
        monthSettleText.setText("");
        creditStatusText.setText("");
        snCodeEdit.setText("");
        monthSettleText.setHint("请选择");
        creditStatusText.setHint("请选择");
        snCodeEdit.setHint("请输入机具编号");
    }

    /**
     * Same reset-then-highlight pattern as the machine tabs, for codes 99, 1, 2 and 3.
     */
    private void refreshPayTypeTabs() {
        payTypeAllTab.setBackgroundResource(R.drawable.tab_option_normal);
        payTypeTab1.setBackgroundResource(R.drawable.tab_option_normal);
        payTypeTab2.setBackgroundResource(R.drawable.tab_option_normal);
        payTypeTab3.setBackgroundResource(R.drawable.tab_option_normal);
        payTypeAllTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
        payTypeTab1.setTextColor(getResources().getColor(R.color.tab_text_normal));
        payTypeTab2.setTextColor(getResources().getColor(R.color.tab_text_normal));
        payTypeTab3.setTextColor(getResources().getColor(R.color.tab_text_normal));
        switch (payType) {
            case 99:
                payTypeAllTab.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                payTypeAllTab.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 1:
                payTypeTab1.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                payTypeTab1.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 2:
                payTypeTab2.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                payTypeTab2.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 3:
                payTypeTab3.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                payTypeTab3.setBackgroundResource(R.drawable.tab_option_selected);
                break;
        }
    }

    @OnClick({R.id.reset_button, R.id.confirm_button})
    public void onClick(View view) {
        // Returns early when ClickThrottle.isFastClick reports true, so such a click neither
        // resets nor confirms.
        if(ClickThrottle.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.reset_button:
                resetFilters();
                break;

            case R.id.confirm_button:
                // The SN code is read from the field at confirm time, so typed edits count, not
                // just scanned ones.
                snCode = snCodeEdit.getText().toString();
                // The launching intent is reused, so its other extras such as title and classType
                // travel back with the filters; the caller reads them under RESULT_OK.
                Intent intent = getIntent();
                intent.putExtra("startTransDate", startTransDate);
                intent.putExtra("endTransDate", endTransDate);
                intent.putExtra("snCode", snCode);
                intent.putExtra("monthSettleStatus", monthSettleStatus);
                intent.putExtra("creditStatus", creditStatus);
                intent.putExtra("machineType", machineType);
                intent.putExtra("payType", payType);
                //设置返回数据
                ScreeningNewActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Maps 99, 1 and 0 to their labels; every other value, e.g. 2, falls through to 已冲正.
     */
    private String creditStatusLabel(int status) {
        if (status == 99) {
            return "全部";
        }
        if (status == 1) {
            return "已入账";
        }
        if (status == 0) {
            return "待入账";
        }
        return "已冲正";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==111){
            // 处理条码扫描结果
            if (data != null) {
                //处理扫描结果（在界面上显示）
                Bundle bundle = data.getExtras();
                if(bundle==null){
                    return ;
                }
                // result_type 1 carries the scanned text under result_string, which fills the SN
                // field with the cursor moved to its end; 2 means the code could not be read and
                // only shows a toast. Other types are ignored.
                if (bundle.getInt("result_type") == 1) {
                    snCode = bundle.getString("result_string");
                    snCodeEdit.setText(snCode);
                    snCodeEdit.setSelection(String.valueOf(snCode).length());
                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析条码失败");
                }

            }
        }


    }
}
