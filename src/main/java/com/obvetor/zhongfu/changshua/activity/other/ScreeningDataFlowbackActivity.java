/*
 * Collects filter choices for a flow-back data listing and returns them to the caller as
 * activity-result extras. initData looks up the views. It then calls readIntentExtras, which
 * copies the caller's current filters from the launching intent into fields and views so the
 * screen opens pre-filled. The tabs, the option picker, the two calendar dialogs, the barcode
 * scanner and the template screen each update one field and its view, and resetFilters restores
 * the defaults. Confirm reads the two text inputs, writes the filters back into the same intent
 * and finishes with result code 112.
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
import com.obvetor.zhongfu.changshua.activity.earnings.ScreenTemplatActivity;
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

public class ScreeningDataFlowbackActivity extends MyActivity{


    ImageView scanButton;

    TextView rangeAllTab;
    TextView rangeDayTab;
    TextView rangeMonthTab;
    TextView rangeStatusTab;
    TextView extraTabFirst;
    TextView extraTabSecond;
    TextView machineTypeAllView;
    TextView machineTypeFourView;
    TextView machineTypeTwoView;


    LinearLayout containerLayout;
    TextView creditStatusView;
    EditText snCodeInput;
    TextView creditTimeView;
    TextView transTimeView;
    TextView proceedsTemplateView;
    private EditText merchantNameInput;

    /**
     * Read from the launching intent and shown in the title bar by initData.
     */
    String title = "";
    /**
     * 99 highlights the "all" range tab, and 1, 2 and 3 highlight the day, month and status tabs;
     * refreshRangeTabs matches these exact values.
     */
    private int rangeType = 99;
    private String snCode="";
    /**
     * -1 means unset and leaves the status view blank. The picker sets 99, 0 or 1, and statusText
     * turns the value back into a label.
     */
    private int creditStatus=-1;
    /**
     * -1 selects the "all" machine tab, and 4 or 2 select the other two; refreshMachineTabs
     * highlights no tab for any other value.
     */
    private int machineType=-1;
    /**
     * An empty start and end mean no credit range. Both values are also passed to CalendarDialog2
     * as its initial selection.
     */
    private String creditStartTime="";
    private String creditEndTime="";
    /**
     * Stays null until set from the intent, the calendar dialog or resetFilters.
     */
    private String transStartTime;
    private String transEndTime;
    private String merName;
    private String proceedsTemplateId;
    private String proceedsTemplateName;
    private CalendarDialog2 transDateDialog;
    private CalendarDialog2 creditDateDialog;
    /**
     * Rebuilt on each showOptionsPicker call; the finish and cancel buttons act on whatever
     * instance this field holds when they are clicked.
     */
    private OptionsPickerView pickerView;
    private ArrayList<String> templateOptions=new ArrayList<>();
    /**
     * Label lists for the picker; creditStatusOptions is cleared by its caller before each rebuild
     * because showOptionsPicker appends to it.
     */
    private ArrayList<String> creditCycleOptions=new ArrayList<>();
    private ArrayList<String> creditStatusOptions=new ArrayList<>();

    /**
     * Requests CAMERA through PermissionHelper. The onFailure branch opens BarcodeActivity with
     * request code 111, and onActivityResult reads that code. The onSuccess branch shows the
     * settings tip dialog, and cancel does nothing.
     */
    private void openScanner() {
        PermissionHelper.requestPermissions(
                (FragmentActivity) context,
                new StateCallback() {
                    @Override
                    public void onSuccess() {
                        showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFailure() {
                        Intent intent = new Intent(ScreeningDataFlowbackActivity.this, BarcodeActivity.class);
                        startActivityForResult(intent, 111);
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                Manifest.permission.CAMERA);

    }

    /**
     * Must run after the views are looked up, because it writes to them. A null intent leaves the
     * field defaults. A missing string extra becomes null, which TextUtils.isEmpty treats as
     * empty, so that view stays blank.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) return;
        title = intent.getStringExtra("title");
        creditStatus = intent.getIntExtra("creditStatus",-1);
        snCode = intent.getStringExtra("snCode");
        machineType = intent.getIntExtra("machineType",-1);
        creditStartTime = intent.getStringExtra("creditStartTime");
        creditEndTime = intent.getStringExtra("creditEndTime");
        transStartTime = intent.getStringExtra("transStartTime");
        transEndTime = intent.getStringExtra("transEndTime");
        merName = intent.getStringExtra("merName");
        proceedsTemplateId = intent.getStringExtra("proceedsTemplateId");
        proceedsTemplateName = intent.getStringExtra("proceedsTemplateName");

        // Highlights the tab for the machineType just read; a missing extra yields -1, which
        // selects the "all" tab.
        refreshMachineTabs();
        if (!TextUtils.isEmpty(merName)){
            merchantNameInput.setText(merName);
        }
        if (!TextUtils.isEmpty(proceedsTemplateName)){
            proceedsTemplateView.setText(proceedsTemplateName);
        }
        // A range is shown only when both ends are present, joined as "start-end".
        if (!TextUtils.isEmpty(transStartTime)&&!TextUtils.isEmpty(transEndTime)){
            transTimeView.setText(transStartTime+"-"+transEndTime);
        }
        if (!TextUtils.isEmpty(creditStartTime)&&!TextUtils.isEmpty(creditEndTime)){
            creditTimeView.setText(creditStartTime+"-"+creditEndTime);
        }
        // A missing creditStatus extra gives -1, which keeps the status view blank; any other
        // value is mapped through statusText.
        if (creditStatus!=-1){
            creditStatusView.setText(statusText(creditStatus));
        }
        if (!TextUtils.isEmpty(snCode)) {
            snCodeInput.setText(snCode);
        }
    }


    /**
     * Any earlier dialog is dismissed before the reference is replaced, so only one
     * transaction-date dialog is open. The current range is passed in as the initial selection,
     * and the result arrives in onTransDateSelected.
     */
    private void showTransDateDialog() {
        if (transDateDialog != null) {
            transDateDialog.dismiss();
        }
        transDateDialog = new CalendarDialog2(context, transStartTime, transEndTime, false, R.style.CustomDialogTheme);
        transDateDialog.onOnclickListener(this::onTransDateSelected);
        transDateDialog.show();


    }


    /**
     * Builds a new bottom-anchored picker. For type 3 the select listener turns the chosen index
     * into creditStatus. The caller must call show() afterwards, because this method only builds
     * the picker and fills its list.
     */
    private void showOptionsPicker(int type){
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Index 0 maps to 99, index 1 to 0 and index 2 to 1. For example, picking index 2
                // sets 1, and statusText(1) returns the same label as creditStatusOptions.get(2),
                // so the label survives a round trip through the intent.
                if (type==3){
                    if (options1==0){
                        creditStatus=99;
                    }else
                        if (options1==1){
                            creditStatus=0;
                        }else{
                            creditStatus=1;
                        }
                    creditStatusView.setText(creditStatusOptions.get(options1));
                }

            }
        }).setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))
                .setLayoutRes(R.layout.picker_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView ensureBtn = v.findViewById(R.id.tv_finish);
                        TextView cancelBtn = v.findViewById(R.id.tv_cancel);
                        ensureBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current indices to onOptionsSelect, so the
                                // selection is applied before the dialog closes; cancel skips this
                                // step and changes nothing.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).build();
        Dialog dialog = pickerView.getDialog();

        // Layout and window adjustments apply only when the picker supplies a dialog. They make it
        // full width at the bottom, with a slide animation and a light 0.1 dim.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        if (type==1){
            // Type 1 replaces the list with the months DateUtils derives from the current
            // year-month.
            templateOptions=(ArrayList<String>) DateUtils.getMonthsWithAll(DateUtils.getCurrentYearMonth());
            pickerView.setPicker(templateOptions);

        }
        if (type==2){
            creditCycleOptions.add("全部");
            creditCycleOptions.add("日结");
            creditCycleOptions.add("月结");
            pickerView.setPicker(creditCycleOptions);
        }
        // Appends three labels in the order the index mapping in onOptionsSelect expects; initData
        // clears the list first so repeated opens do not add duplicates.
        if (type==3){
            creditStatusOptions.add("全部");
            creditStatusOptions.add("待入账");
            creditStatusOptions.add("已入账");
            pickerView.setPicker(creditStatusOptions);

        }

    }


    /**
     * Works like showTransDateDialog but for the credit range, with results delivered to
     * onCreditDateSelected.
     */
    private void showCreditDateDialog() {
        if (creditDateDialog != null) {
            creditDateDialog.dismiss();
        }
        creditDateDialog = new CalendarDialog2(context, creditStartTime, creditEndTime, false, R.style.CustomDialogTheme);
        creditDateDialog.onOnclickListener(this::onCreditDateSelected);
        creditDateDialog.show();
    }

    /**
     * When both dates are empty the range is cleared to empty strings. Otherwise both values are
     * stored as given and shown as "start - end". The dialog is dismissed in either case.
     */
    private void onTransDateSelected(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            transStartTime = "";
            transEndTime = "";
            transTimeView.setText("");
        } else {
            transStartTime = startDate;
            transEndTime = endDate;
            transTimeView.setText(transStartTime + " - " + transEndTime);
        }
        transDateDialog.dismiss();
    }

    /**
     * Same clearing and storing rule as onTransDateSelected, applied to the credit range.
     */
    private void onCreditDateSelected(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            creditStartTime = "";
            creditEndTime = "";
            creditTimeView.setText("");
        } else {
            creditStartTime = startDate;
            creditEndTime = endDate;
            creditTimeView.setText(creditStartTime + " - " + creditEndTime);
        }
        creditDateDialog.dismiss();
    }

    /**
     * Each range tab handler sets its rangeType value and re-highlights the range tabs.
     */
    private void onRangeAllClick(View view) {
        rangeType=99;
        refreshRangeTabs();
    }

    private void onRangeDayClick(View view) {
        rangeType=1;
        refreshRangeTabs();
    }

    private void onRangeMonthClick(View view) {
        rangeType=2;
        refreshRangeTabs();
    }

    private void onRangeStatusClick(View view) {
        rangeType=3;
        refreshRangeTabs();
    }


    /**
     * Each machine tab handler sets its machineType value (-1, 4 or 2) and re-highlights the
     * machine tabs.
     */
    private void onMachineAllClick(View view) {
        machineType=-1;
        refreshMachineTabs();
    }

    private void onMachineFourClick(View view) {
        machineType=4;
        refreshMachineTabs();
    }

    private void onMachineTwoClick(View view) {
        machineType=2;
        refreshMachineTabs();
    }


    /**
     * Resets all three machine tabs to normal style, then highlights only the one matching
     * machineType, so calling it after any change leaves exactly one tab marked for -1, 2 or 4.
     */
    private void refreshMachineTabs(){
        machineTypeAllView.setBackgroundResource(R.drawable.tab_option_normal);
        machineTypeFourView.setBackgroundResource(R.drawable.tab_option_normal);
        machineTypeTwoView.setBackgroundResource(R.drawable.tab_option_normal);
        machineTypeAllView.setTextColor(getResources().getColor(R.color.tab_text_normal));
        machineTypeFourView.setTextColor(getResources().getColor(R.color.tab_text_normal));
        machineTypeTwoView.setTextColor(getResources().getColor(R.color.tab_text_normal));

        switch (machineType){
            case 2:
                machineTypeTwoView.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                machineTypeTwoView.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 4:
                machineTypeFourView.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                machineTypeFourView.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case -1:
                machineTypeAllView.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                machineTypeAllView.setBackgroundResource(R.drawable.tab_option_selected);
                break;
        }

    }

    /**
     * Restores the same defaults as the field initialisers, except that the transaction times
     * become "" rather than null. The text views and inputs are cleared directly, and the machine
     * tabs are re-highlighted to "all".
     */
    private void resetFilters() {
        creditStatus=-1;
        snCode="";
        machineType=-1;
        rangeType=99;
        creditStartTime="";
        creditEndTime="";
        transStartTime="";
        transEndTime="";
        merName="";
        proceedsTemplateId="";
        proceedsTemplateName="";
        refreshMachineTabs();
        merchantNameInput.setText("");
        proceedsTemplateView.setText("");
        transTimeView.setText("");
        creditStatusView.setText("");
        creditTimeView.setText("");
        snCodeInput.setText("");


    }



    /**
     * Same pattern as refreshMachineTabs for the four range tabs, keyed on 1, 2, 3 and 99.
     */
    private void refreshRangeTabs(){
        rangeAllTab.setBackgroundResource(R.drawable.tab_option_normal);
        rangeDayTab.setBackgroundResource(R.drawable.tab_option_normal);
        rangeMonthTab.setBackgroundResource(R.drawable.tab_option_normal);
        rangeStatusTab.setBackgroundResource(R.drawable.tab_option_normal);
        rangeAllTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
        rangeDayTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
        rangeMonthTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
        rangeStatusTab.setTextColor(getResources().getColor(R.color.tab_text_normal));

        switch (rangeType){
            case 1:
                rangeDayTab.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                rangeDayTab.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 2:
                rangeMonthTab.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                rangeMonthTab.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 3:
                rangeStatusTab.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                rangeStatusTab.setBackgroundResource(R.drawable.tab_option_selected);
                break;
            case 99:
                rangeAllTab.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                rangeAllTab.setBackgroundResource(R.drawable.tab_option_selected);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening_data_flowback;
    }

    /**
     * Views are looked up before readIntentExtras because it writes to them. The title is set
     * afterwards so the value from the intent is used. The back arrow finishes without setting a
     * result.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        TitlebarView mTvTitle = findViewById(R.id.title);
        containerLayout = findViewById(R.id.container_layout);
        scanButton = findViewById(R.id.iv_scan);
        merchantNameInput = findViewById(R.id.et_mer_name);
        snCodeInput = findViewById(R.id.et_sn_code);
        proceedsTemplateView = findViewById(R.id.tv_proceeds_template);
        machineTypeAllView = findViewById(R.id.tv_machine_type_all);
        machineTypeFourView = findViewById(R.id.tv_machine_type_four);
        machineTypeTwoView = findViewById(R.id.tv_machine_type_two);
        rangeAllTab = findViewById(R.id.tv_range_all);
        rangeDayTab = findViewById(R.id.tv_range_day);
        rangeMonthTab = findViewById(R.id.tv_range_month);
        rangeStatusTab = findViewById(R.id.tv_range_status);
        extraTabFirst = findViewById(R.id.tv_range_extra_first);
        extraTabSecond = findViewById(R.id.tv_range_extra_second);
        creditStatusView = findViewById(R.id.tv_credit_status);
        creditTimeView = findViewById(R.id.tv_credit_time);
        transTimeView = findViewById(R.id.tv_trans_time);
        readIntentExtras();
        mTvTitle.setTitleSize(18);
        mTvTitle.setLeftDrawable(R.mipmap.ic_title_back);
        mTvTitle.setBackgroundResource(R.color.bar_white);
        mTvTitle.setTitle(title);
        mTvTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

       creditStatusView.setOnClickListener(new BaseFragment.DebouncedClickListener() {

           @Override
           public void onSingleClick(View view) {
               // Cleared first because type 3 appends its labels; the picker is shown only after
               // it has been built and filled.
               creditStatusOptions.clear();
               showOptionsPicker(3);
               pickerView.show();
           }
       });
        scanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {

                openScanner();


            }
        });
        // The range and machine tabs use plain method references. The reset, confirm, template and
        // time views are routed to onClick through the binding class.
        rangeAllTab.setOnClickListener(this::onRangeAllClick);
      rangeDayTab.setOnClickListener(this::onRangeDayClick);
       rangeMonthTab.setOnClickListener(this::onRangeMonthClick);
       rangeStatusTab.setOnClickListener(this::onRangeStatusClick);
        machineTypeAllView.setOnClickListener(this::onMachineAllClick);
        machineTypeFourView.setOnClickListener(this::onMachineFourClick);
       machineTypeTwoView.setOnClickListener(this::onMachineTwoClick);
    }

    /**
     * A null data intent, such as when the user backs out, is ignored. Code 111 carries the
     * scanner outcome and code 101 carries the chosen template.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 111) {

            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            // result_type 1 copies the scanned string into the input and moves the cursor to its
            // end, while result_type 2 shows a parse-failure toast.
            if (extras.getInt("result_type") == 1) {
                snCode = extras.getString("result_string");
                snCodeInput.setText(snCode);
                snCodeInput.setSelection((String.valueOf(snCode)).length());
            } else if (extras.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }else if (requestCode==101){

            // The template screen returns its choice as "id" and "name" extras; the name is shown
            // and both are sent back on confirm.
            proceedsTemplateId = data.getStringExtra("id");
            proceedsTemplateName = data.getStringExtra("name");
            proceedsTemplateView.setText(proceedsTemplateName);
        }

    }
    @Override
    public Object createPresenter() {
        return null;
    }


    /**
     * Handles the five views bound by the binding class, and returns early whenever
     * ClickThrottle.isFastClick reports true.
     */
    @OnClick({R.id.btn_reset, R.id.btn_confirm,R.id.tv_proceeds_template,R.id.tv_trans_time,R.id.tv_credit_time})
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_reset:
                resetFilters();
                break;
            case R.id.tv_proceeds_template:
                // Opens the template list with request code 101, which onActivityResult reads.
                ActivityLauncher.from(context)
                        .setTarget(ScreenTemplatActivity.class)
                        .putString2("title", "流量费返现收益模板")
                        .withRequestCode(101)
                        .start();
                break;
            case R.id.tv_trans_time:
                showTransDateDialog();
                break;
            case R.id.tv_credit_time:
                showCreditDateDialog();
                break;
            case R.id.btn_confirm:
                // The two text inputs are read only here, so typing does not change snCode or
                // merName until confirm.
                snCode = snCodeInput.getText().toString();
                merName = merchantNameInput.getText().toString();
                // The filters are written back into the launching intent under the same keys
                // readIntentExtras reads, so the caller receives a complete set with result code
                // 112.
                Intent intent = getIntent();
                intent.putExtra("creditStatus",creditStatus);
                intent.putExtra("snCode",snCode);
                intent.putExtra("machineType",machineType);
                intent.putExtra("creditStartTime",creditStartTime);
                intent.putExtra("creditEndTime",creditEndTime);
                intent.putExtra("transStartTime",transStartTime);
                intent.putExtra("transEndTime",transEndTime);
                intent.putExtra("merName",merName);
                intent.putExtra("proceedsTemplateId",proceedsTemplateId);
                intent.putExtra("proceedsTemplateName",proceedsTemplateName);
                setResult(112,intent);
                finish();
                break;

        }
    }

    /**
     * Only 1 and 0 have their own labels. Any other value, such as the 99 set by the first picker
     * option, falls back to the "all" label.
     */
    private String statusText(int status){
        if (status==1){
            return "已入账";
        }
        if (status==0){
            return "待入账";
        }
        return "全部";

    }


}
