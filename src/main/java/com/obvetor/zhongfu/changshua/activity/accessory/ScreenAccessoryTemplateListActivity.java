/*
 * Lets the user choose two filters for a list of partner earnings templates, product type and
 * configuration status, and hands them back to the caller. The incoming intent seeds machineType
 * and configStatusIndex and their labels. Each filter button rebuilds a bottom-sheet options
 * picker, and its selection updates the same fields and labels. Confirm returns both values under
 * the extra keys they arrived under, with result code 100, and closes the screen. Reset sets both
 * back to 0 ("全部") and leaves the screen open.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.changshua.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.Collections;

public class ScreenAccessoryTemplateListActivity extends MyActivity implements TitlebarView.TitlebarClickListener {
    @BindView(R.id.title)
    TitlebarView titlebarView;//标题栏



    @BindView(R.id.productTypeTv)
    TextView productTypeTv;
    @BindView(R.id.configurationStatusTv)
    TextView configurationStatusTv;



    private OptionsPickerView pickerView;
    /**
     * Product-type code sent back to the caller: 0 for all, 2 and 4 for the two concrete kinds
     * chosen in the picker. It is a code, not an index into productTypeNames.
     */
    private int machineType;
    /**
     * Index into configurationStatusNames (0 to 2), used both to pick the label and as the value
     * returned under "isUse".
     */
    private int configStatusIndex;

    private String[] productTypeNames = {"全部", "传统机", "电签机"};
    private String[] configurationStatusNames = {"全部", "已配置", "未配置"};
    /**
     * Backing list for whichever picker is open. setupPicker only appends to it, so it must be
     * cleared before each rebuild.
     */
    private ArrayList<String> pickerItems = new ArrayList<>();



    /**
     * Missing extras default to 0. "isUse" must be 0 to 2 because it indexes
     * configurationStatusNames directly. The product label comes from TypeLabelUtil rather than
     * productTypeNames because machineType holds a code, not an index.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        machineType = intent.getIntExtra("machineType", 0);
        configStatusIndex = intent.getIntExtra("isUse", 0);
        configurationStatusTv.setText(configurationStatusNames[configStatusIndex]);
        productTypeTv.setText(TypeLabelUtil.getDeviceKindName(machineType));
    }

    /**
     * Builds a fresh picker on each call: pickerType 1 filters product type, and any other value
     * filters configuration status. The chosen row is matched by its text against the name arrays,
     * so pickerItems must hold exactly one of those arrays. Example: picking the third product row
     * "电签机" sets machineType to 4 and shows that text.
     */
    private void setupPicker(final int pickerType) {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (pickerType != 1) {//用做其他选择
                    if (pickerItems.get(options1).equals(configurationStatusNames[0])) {//全部
                        configStatusIndex = 0;
                    } else if (pickerItems.get(options1).equals(configurationStatusNames[1])) {//已配置
                        configStatusIndex = 1;
                    } else if (pickerItems.get(options1).equals(configurationStatusNames[2])) {//未配置
                        configStatusIndex = 2;
                    }
                    configurationStatusTv.setText(configurationStatusNames[configStatusIndex]);
                } else {
                    // Rows map to codes 0, 2 and 4, not to their row index.
                    if (pickerItems.get(options1).equals(productTypeNames[0])) {
                        machineType = 0;//全部
                    } else if (pickerItems.get(options1).equals(productTypeNames[1])) {
                        machineType = 2;//传统机
                    } else if (pickerItems.get(options1).equals(productTypeNames[2])) {
                        machineType = 4;//电签机
                    }
                    productTypeTv.setText(pickerItems.get(options1));
                }
            }
        }).setTextColorCenter(this.getResources().getColor(R.color.theme_dark_blue)).setLayoutRes(R.layout.picker_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The picker_options layout replaces the library's default buttons, so its finish
                // and cancel views must be wired here for a choice to be committed.
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(v1 -> onConfirmClick(v1));
                tvCancel.setOnClickListener(v12 -> onCancelClick(v12));
            }

            private void onConfirmClick(View view) {
                // returnData fires the OnOptionsSelectListener above with the current rows. Cancel
                // only dismisses, which leaves both filters unchanged.
                pickerView.returnData();
                pickerView.dismiss();
            }

            private void onCancelClick(View view) {
                pickerView.dismiss();
            }
        }).build();

        // When a dialog exists, its container is anchored to the bottom edge at full width with no
        // side margins. Its window gets a slide animation and a light 0.1 dim.
        final android.app.Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            android.view.Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f);
            }
        }
        // Items are added after build and then handed over by setPicker, so the listener reads the
        // same list that is displayed.
        if (pickerType == 1) {//产品类型过滤
            Collections.addAll(pickerItems, productTypeNames);
        } else {//配置状态过滤
            Collections.addAll(pickerItems, configurationStatusNames);
        }
        pickerView.setPicker(pickerItems);
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("合伙人收益模板筛选");
        titlebarView.setOnViewClick(this);
    }

    /**
     * Clearing first matters: without it, the new picker would show the previous picker's rows
     * followed by the new ones.
     */
    private void showFilterPicker(int pickerType) {
        pickerItems.clear();
        setupPicker(pickerType);
        pickerView.show();
    }

    /**
     * Resets both filters in memory only; nothing reaches the caller until confirm.
     */
    private void resetFilter() {
        machineType = 0;
        configStatusIndex = 0;
        productTypeTv.setText("全部");
        configurationStatusTv.setText("全部");
    }


    /**
     * Result code 100 and the two extra keys mirror the ones read in readIntentExtras, so the
     * caller can pass the result into the next launch.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("machineType", machineType);
        intent.putExtra("isUse", configStatusIndex);
        setResult(100, intent);
        finish();
    }

    /**
     * The title-bar back button finishes without setResult, so the caller receives no filter data.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_accessory_template_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initTitleBar();
        readIntentExtras();
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick({R.id.productTypeButton, R.id.configurationButton, R.id.confirmButton, R.id.resetButton})
    void onClick(View view) {
        // Rapid repeat taps are dropped before dispatch, so a double tap cannot open two pickers.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.productTypeButton:
                showFilterPicker(1);
                break;
            case R.id.configurationButton:
                showFilterPicker(2);
                break;
            case R.id.confirmButton:
                returnResult();
                break;
            case R.id.resetButton:
                resetFilter();
                break;
            default:
                break;
        }
    }
}
