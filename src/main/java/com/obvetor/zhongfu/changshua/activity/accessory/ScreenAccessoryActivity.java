/*
 * Lets the user edit the filters of a partner list and sends them back to the caller. initData
 * copies the incoming filter values from the Intent into fields and labels. The partner row opens
 * a chooser (request code 102), the date rows open a date picker, the phone field updates its
 * field as the user types, and reset clears everything. Submit returns every field as extras with
 * result code 100. The fields are the single source for the result, and the labels only show them.
 * The partner-type row is hidden at startup, but its picker remains wired to that row.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.AccessorylowerActivity;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.util.TimePickerHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.Date;

public class ScreenAccessoryActivity extends MyActivity implements TextWatcher, TitlebarView.TitlebarClickListener {
    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.partner_type_tv)
    TextView partnerTypeTv;//合伙人类型

    @BindView(R.id.partner_name_tv)
    TextView partnerNameTv;//合伙人名称

    @BindView(R.id.partner_information_rel)
    RelativeLayout partnerInformationRel;//合伙人信息搜索框布局可见视图

    @BindView(R.id.partner_mobile_number)
    EditText partnerMobileNumber;//合伙人手机号

    @BindView(R.id.start_time_tv)
    TextView startTimeTv;//开始时间

    @BindView(R.id.end_time_tv)
    TextView endTimeTv;//结束时间

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.partner_type_rel)
    RelativeLayout partnerTypeRel;//合伙人类型筛选栏布局可见视图


    private int platformLevel;
    private boolean directlyUnder;
    /**
     * 0 means "全部" and 1 means "直属下级". It is read from the Intent and changed by the picker.
     */
    private int partnerType = 0;//合伙人类型 0："全部" 1："直属下级"
    private String partnerName = "";//合伙人名称
    private String partnerNumber = "";//合伙人编号
    /**
     * Set from the chooser's "owerid" extra and returned under the key "owen".
     */
    private String owner = "";
    private String partnerPhone = "";//合伙人手机号
    private String startTime = "";//开始日期
    private String endTime = "";//结束日期

    private ArrayList<String> partnerTypeOptions = new ArrayList<>();//合伙人类型选项
    private OptionPicker partnerTypePicker;//合伙人类型选取器
    /**
     * The index last picked, so the picker opens preselected at it next time.
     */
    private int pickedOptionIndex = 0;//合伙人类型选项索引
    /**
     * Starts at 0 and is not read from the Intent. If the Intent gives type 1, the first pick of
     * "直属下级" still counts as a change and clears the partner.
     */
    private int lastPartnerType;

    private TimePickerHelper datePicker = null;

    /**
     * Returns early with the defaults if there is no Intent. A missing string extra replaces the
     * "" default with null. The name label reads name+number, for example "A"+"123" gives "A123",
     * with "-" in place of a null name, or the placeholder when the number is empty.
     */
    private void initData(){
        Intent intent = getIntent();
        if(intent == null)
            return;
        platformLevel = intent.getIntExtra("platformLevel",0);
        directlyUnder = intent.getBooleanExtra("directlyUnder",false);
        owner = intent.getStringExtra("owner");
        partnerType = intent.getIntExtra("partnerType",0);
        partnerName = intent.getStringExtra("partnerName");
        partnerNumber = intent.getStringExtra("partnerNumber");
        partnerPhone = intent.getStringExtra("partnerPhoneNumber");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        partnerTypeTv.setText(partnerType == 0 ? "全部" : "直属下级");
        partnerNameTv.setText(!TextUtils.isEmpty(partnerNumber) ? ((partnerName == null) ? "-" : partnerName)+partnerNumber : "请输入合伙人名称");
        partnerMobileNumber.setText(!TextUtils.isEmpty(partnerPhone) ? partnerPhone : "");
        startTimeTv.setText(!TextUtils.isEmpty(startTime) ? startTime : "请选择");
        endTimeTv.setText(!TextUtils.isEmpty(endTime) ? endTime : "请选择");

        // Hides the partner-type row and its divider, then gives the partner row a 12.5dp top
        // margin to keep the gap above it.
        partnerTypeRel.setVisibility(View.GONE);//隐藏合伙人筛选栏
        line1.setVisibility(View.GONE);//隐藏分割线
        ((LinearLayout.LayoutParams)partnerInformationRel.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(context,12.5f),0,0);
    }

    /**
     * 显示合伙人类型选择器
     */
    private void showPartnerTypePicker(){
        // The list is rebuilt each time, so index 0 is "全部" and index 1 is "直属下级".
        partnerTypeOptions.clear();
        partnerTypeOptions.add("全部");
        partnerTypeOptions.add("直属下级");
        partnerTypePicker = new OptionPicker();
        partnerTypePicker.setListener((pickedIndex, second, third) -> onPartnerTypeSelected(pickedIndex,second,third));
        partnerTypePicker.showSinglePicker(this, pickedOptionIndex, R.layout.picker_options, partnerTypeOptions);
    }

    private void initTitleBar(){
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("合伙人列表筛选");
        titlebarView.setOnViewClick(this);
    }

    /**
     * 合伙人类型选择
     * @param pickedIndex - 选择的索引
     * @param second - 2级联动索引
     * @param third - 3级联动索引
     */
    private void onPartnerTypeSelected(int pickedIndex,int second,int third){
        pickedOptionIndex = pickedIndex;
        // Maps the picked label back to a type by string comparison; any other label leaves
        // partnerType unchanged.
        if(partnerTypeOptions.get(pickedIndex).equals("全部")){
            partnerType = 0;
        }else if(partnerTypeOptions.get(pickedIndex).equals("直属下级")){
            partnerType = 1;
        }
        // A partner chosen under the old type is cleared when the type changes.
        if(partnerType != lastPartnerType){ //合伙人类型变了，应该那么清除合伙人信息
            partnerNameTv.setText("");//合伙人名称
            partnerName = "";
            partnerNumber = "";
        }
        lastPartnerType = partnerType;
        partnerTypeTv.setText(partnerTypeOptions.get(pickedIndex));
    }

    /**
     * 用户选取日期后的处理
     * @param isStartTime 是否为开始时间
     * @param date 用户选择的日期
     * @param view view
     */
    private void onDateSelected(boolean isStartTime, Date date, View view){
        // Dates are stored and shown as yyyy-MM-dd text, and the same text is returned to the
        // caller.
        if(isStartTime){
            startTime = DateUtils.formatDate(date,"yyyy-MM-dd");
            startTimeTv.setText(startTime);
        }else{
            endTime = DateUtils.formatDate(date,"yyyy-MM-dd");
            endTimeTv.setText(endTime);
        }
    }

    /**
     * 合伙人类型筛选栏点击
     */
    private void onPartnerTypeClick(){
        partnerTypeOptions.clear();
        showPartnerTypePicker(); //合伙人类型选择器
    }

    /**
     * 重置筛选条件
     */
    private void resetFilters(){
        // Clearing the phone field also fires onTextChanged, which sets partnerPhone to "" again.
        // The type label becomes empty rather than "全部", while partnerType returns to 0.
        owner = "";
        partnerType = 0;
        partnerName = "";
        partnerNumber = "";
        partnerPhone = "";
        startTime = "";
        endTime = "";

        partnerTypeTv.setText("");//合伙人类型
        partnerNameTv.setText("");//合伙人名称
        partnerMobileNumber.setText("");//合伙人手机号
        startTimeTv.setText("请选择");//开始时间
        endTimeTv.setText("请选择");//结束时间
    }

    /**
     * 提交筛选条件，然后返回
     */
    private void returnResult(){
        // Every filter goes back as an extra, including nulls read from the Intent. The phone and
        // date keys match those read in initData, so the values make the round trip.
        Intent result = new Intent();
        result.putExtra("owen",owner);
        result.putExtra("partnerType",partnerType); //合伙人类型
        result.putExtra("partnerName",partnerName); //合伙人名称
        result.putExtra("partnerNumber",partnerNumber); //合伙人编号
        result.putExtra("partnerPhoneNumber",partnerPhone);
        result.putExtra("startTime",startTime); //开始时间
        result.putExtra("endTime",endTime); //结束时间
        setResult(100,result);
        finish();
    }

    /**
     * 显示开始时间选择器(isStartTime为true表示开始时间，否则为结束时间)
     * @param isStartTime
     */
    private void showDatePicker(boolean isStartTime){
        // The listener is replaced on each call, so the captured flag decides which date the pick
        // fills. datePicker is created in initData(Bundle), so this must not run earlier.
        datePicker.setListener((date, view) -> onDateSelected(isStartTime,date,view));
        datePicker.show(context,R.layout.picker_time);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The title bar has no right action on this screen.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_accessory;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData() needs the bound views. The text watcher is added after the phone field has
        // been filled, so that initial setText does not go through onTextChanged.
        initTitleBar();
        initData();
        datePicker = new TimePickerHelper();
        partnerMobileNumber.addTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null)
            return;
        // Only result code 102, from the partner chooser, is handled. The chosen partner replaces
        // name, number and owner.
        if(resultCode == 102){
            partnerName = data.getStringExtra("realName");
            partnerNumber = data.getStringExtra("recommendCode");
            owner = data.getStringExtra("owerid");
            partnerNameTv.setText(((partnerName == null) ? "-" : partnerName)+partnerNumber);
        }
    }

    /**
     * This screen has no presenter.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick({R.id.partner_type_rel,R.id.partner_information_rel,R.id.tv_start_time,R.id.end_time,R.id.submit,R.id.reset})
    void onClick(View v) {
        // ClickThrottle drops rapid repeat clicks, in addition to the debouncing listener the
        // binding class installs.
        if (ClickThrottle.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.partner_type_rel: //选择合伙人类型
                onPartnerTypeClick();
                break;
            case R.id.partner_information_rel: //选择合伙人
                // Opens the partner chooser; a result with code 102 fills the partner in
                // onActivityResult.
                ActivityLauncher.from(this)
                        .putInt2("deletehis", 2)
                        .putInt2("partnerType",0)
                        .putInt2("platformLevel",platformLevel) //用户的身份级别
                        .setTarget(AccessorylowerActivity.class)
                        .withRequestCode(102)
                        .start();
                break;
            case R.id.tv_start_time: //开始时间
                showDatePicker(true);
                break;
            case R.id.end_time: //结束时间
                showDatePicker(false);
                break;
            case R.id.submit: //提交
                returnResult();
                break;
            case R.id.reset: //重置
                resetFilters();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps partnerPhone in step with every edit, so returnResult never has to read the
        // EditText.
        partnerPhone = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
