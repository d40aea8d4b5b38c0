/*
 * Lets the user pick a cash-back amount from whole-number steps between two trade limits and posts
 * it to the presenter. initData reads the ids and amounts from the arguments, several into static
 * fields shared by every instance, and registers for EventBus messages until onDestroy. Tapping
 * value opens a bottom options picker, and confirming a row stores and submits the amount.
 * handleResult then colours value by the reply code, and tapping isOpen toggles a masking
 * transformation on content.
 */
package com.obvetor.zhongfu.changshua.activity.accessory.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GModel;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.DataRebatePresenter;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostDataRebate;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class DataRebateFragment extends BaseFragment<DataRebatePresenter> {

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.isOpen)
    ImageView isOpen;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.value)
    TextView value;

    private OptionsPickerView amountPicker;
    private String copartnerId;
    private String proceedsTemplateDetailId;

    /**
     * Static, so every instance and any other class reading them see the last values written;
     * initData overwrites them from the arguments.
     */
    public static Double loginBackAmount;//登录人返现金额
    public static Double backAmount;//返现金额
    public static Double transUpperLimit;//交易金额范围（上限）
    public static Double transLowerLimit;//交易金额范围（下限）
    public static boolean amountSelected = false;

    /**
     * Passed as the open flag to setAmountMasked, so true applies the mask; it starts true, so the
     * first tap on isOpen removes the mask.
     */
    private boolean contentVisible = true;
    private List<String> levelOptions = null;
    private PostDataRebate postData;
    /**
     * Remembers the last colour choice from handleResult so the picker's dismiss listener can
     * restore red after the picker's own blue highlight.
     */
    private boolean valueHighlighted = false;

    private void updateValueColor(boolean red) {
        valueHighlighted = red;
        value.setTextColor(getResources().getColor(red ? R.color.upside_down_red : R.color.rate_text_normal));
    }

    /**
     * 提交数据返现到后台
     */
    private void submitBackAmount() {
        // A new request is built on every submit from the current static backAmount and the ids
        // read in initData.
        postData = new PostDataRebate();
        postData.setBackAmount(backAmount);
        postData.setCopartnerId(copartnerId);
        postData.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().submitDataRebate(postData);
    }

    /**
     * 返现档位选择
     */
    private void showPicker() {
        // Dismisses and drops any earlier picker so a repeat tap never leaves two dialogs open.
        if (amountPicker != null) {
            amountPicker.dismiss();
            amountPicker = null;
        }

        amountPicker = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // Guards against an out-of-range index, e.g. when the limits produced an empty list,
            // so nothing is stored or submitted.
            if (options1 < 0 || options1 >= levelOptions.size()) return;
            amountSelected = true;
            // The row text is a double string such as 3.0, so parsing it back gives the same value
            // that is shown.
            backAmount = Double.valueOf(levelOptions.get(options1));
            value.setText("" + levelOptions.get(options1));
            // 用户点击了确认
            submitBackAmount();
        })
                .setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))//设置选中项文字颜色
                .setLayoutRes(R.layout.picker_options, new CustomListener() {

                    // returnData hands the current row to the select callback above, which stores
                    // and submits it, before the dialog closes.
                    private void onConfirm(View v) {
                        // 返回选中数据并关闭选择器
                        amountPicker.returnData();
                        amountPicker.dismiss();
                    }

                    @Override
                    public void customLayout(View v) {
                        TextView confirmBtn = v.findViewById(R.id.btn_picker_confirm);
                        TextView cancelBtn = v.findViewById(R.id.btn_picker_cancel);

                        confirmBtn.setOnClickListener(view -> onConfirm(view));
                        cancelBtn.setOnClickListener(view -> onCancel(view));
                    }

                    private void onCancel(View v) {
                        // 取消时直接关闭选择器
                        amountPicker.dismiss();
                    }
                })
                .build();

        Dialog mDialog = amountPicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            amountPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
                dialogWindow.setDimAmount(0.1F);
            }
        }

        amountPicker.setPicker(levelOptions);

        // 关闭时恢复显示样式
        amountPicker.setOnDismissListener(o -> {
            // Undoes the blue selected look set in onClick, keeping red if the last reply was
            // rejected.
            value.setBackgroundResource(R.drawable.value_box_normal);
            value.setTextColor(getResources().getColor(valueHighlighted ? R.color.upside_down_red : R.color.rate_text_normal));
        });

        amountPicker.show();
    }

    /**
     * 设置金额遮盖
     */
    private void setAmountMasked(TextView ctx, boolean open) {
        // open true applies MaskTransformationMethod, false shows plain text via
        // HideReturnsTransformationMethod; the toggle icon follows the same flag.
        ctx.setTypeface(Typeface.SANS_SERIF);
        if (open) {
            ctx.setTransformationMethod(new MaskTransformationMethod());
        } else {
            ctx.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        isOpen.setImageResource(open ? R.mipmap.ic_toggle_open : R.mipmap.ic_toggle_closed);
    }

    @OnClick({R.id.isOpen, R.id.value})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isOpen:
                contentVisible = !contentVisible;
                setAmountMasked(content, contentVisible);
                break;
            case R.id.value:
                // While AccessoryTemplateActivity.changue is true the picker does not open and
                // value keeps its look.
                if (AccessoryTemplateActivity.changue) return;
                value.setBackgroundResource(R.drawable.value_box_selected);
                value.setTextColor(getResources().getColor(R.color.theme_dark_blue));
                showAmountPicker();
                break;
        }
    }

    public void showAmountPicker() {
        // Null limits become 0.0, which yields the single option 0.0.
        if (DataRebateFragment.transLowerLimit == null) {
            DataRebateFragment.transLowerLimit = 0.0;
        }
        if (DataRebateFragment.transUpperLimit == null) {
            DataRebateFragment.transUpperLimit = 0.0;
        }
        levelOptions = new ArrayList<>();
        double step = 1;
        // Steps by 1 from lower to upper inclusive, e.g. limits 2.0 and 5.0 give 2.0, 3.0, 4.0,
        // 5.0; a lower limit above the upper gives an empty list.
        for (double i = DataRebateFragment.transLowerLimit; i <= DataRebateFragment.transUpperLimit; i += step) {
            levelOptions.add("" + i);
        }
        showPicker();
    }

    private void useLoginBackAmount() {
        // A negative loginBackAmount means nothing to adopt; otherwise it becomes the chosen
        // amount and is shown, without being submitted.
        if (loginBackAmount < 0) return;
        amountSelected = true;
        backAmount = loginBackAmount;
        value.setText("" + backAmount);
    }

    /**
     * Runs on the main thread because it writes to value; only the string useThisLevel is acted
     * on.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String tip) {
        if (tip.equals("useThisLevel")) {
            useLoginBackAmount();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; messages reach this fragment only between the
        // two.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // Bundle.getDouble returns 0.0 for a missing key, so absent amounts read as 0.0.
            loginBackAmount = bundle.getDouble("loginBackAmount");
            backAmount = bundle.getDouble("backAmount");
            transUpperLimit = bundle.getDouble("transUpperLimit");
            transLowerLimit = bundle.getDouble("transLowerLimit");
            // 设置返现金额
            content.setText(loginBackAmount < 0 ? "0" : "" + loginBackAmount);
            // A negative loginBackAmount shows the no-data layout and content 0; otherwise a
            // negative backAmount shows the prompt 请选择 instead of an amount.
            if (loginBackAmount < 0) {
                noDataLin.setVisibility(View.VISIBLE);
            } else if (backAmount < 0) {
                value.setText("请选择");
            } else {
                value.setText("" + backAmount);
            }
        }
    }

    public void handleResult(GModel result) {
        // Code 9099 shows the message and turns value red, code 1 restores the normal colour, any
        // other code only shows the message.
        if (result.getCode() == 9099) {
            ToastUtil.showLongToast(MyApplication.getContext(), result.getMessage());
            updateValueColor(true);
        } else if (result.getCode() == 1) {
            updateValueColor(false);
        } else {
            ToastUtil.showLongToast(MyApplication.getContext(), result.getMessage());
        }
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public DataRebatePresenter createPresenter() {
        return new DataRebatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_rebate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no further EventBus message reaches this fragment.
        EventBus.getDefault().unregister(this);
    }
}
