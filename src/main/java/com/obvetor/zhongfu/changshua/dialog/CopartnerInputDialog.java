/*
 * Shows a bottom-anchored dialog for entering a value-added rate, a withdrawal fee, or both,
 * depending on the mode number from the RulesModel passed in. onCreate sizes the window and calls
 * initViews, which hides the unused field, shows each allowed range as a hint and attaches
 * decimal-limiting watchers. The toggle fields rateEnabled and feeEnabled are flipped by onClick
 * and read again by the two range checks on confirm. A listener set through
 * setOnBtnOnClickListener receives the entered values only after validation passes, and the dialog
 * then dismisses itself.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

public class CopartnerInputDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText etRate, etFee;//输入框
    private TextView tvConfirm, tvCancel;

    private boolean rateEnabled = true;//增值费率开关状态
    private boolean feeEnabled = true;//提现费开关状态

    private ImageView ivRateToggle, ivFeeToggle;
    private LinearLayout rateLayout, feeLayout;//增值费率布局、提现费布局

    private RulesModel rules;
    private OnBtnClickListener listener;

    /**
     * Keeps the rules for the range hints and checks, and the context for toasts and dp
     * conversion; the window is not configured until onCreate.
     */
    public CopartnerInputDialog(Context context, RulesModel model, int themeResId) {
        super(context, themeResId);
        this.rules = model;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_copartner_layout);
        // Tapping outside the sheet does not close it, so the dialog closes only through the
        // confirm or cancel buttons.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only gravity, width and height are
        // overridden below.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The fixed 279dp height is converted to pixels for the current screen density.
        layoutParams.height = DensityUtils.dp2px(context, 279.0F);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.picker_view_slide_anim);

        initViews();
    }

    private void initViews() {
        ivRateToggle = findViewById(R.id.iv_rate_toggle);
        ivFeeToggle = findViewById(R.id.iv_fee_toggle);
        rateLayout = findViewById(R.id.rate_layout);
        feeLayout = findViewById(R.id.fee_layout);
        etRate = findViewById(R.id.et_rate_value);
        etFee = findViewById(R.id.et_fee_value);
        tvConfirm = findViewById(R.id.tv_delegate_confirm);
        tvCancel = findViewById(R.id.tv_delegate_cancel);

        //增值费率开关点击事件
        ivRateToggle.setOnClickListener(this);
        //提现费开关点击事件
        ivFeeToggle.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        //设置输入框小数位数
        etRate.addTextChangedListener(new DecimalThreeWatcher(etRate));
        etFee.addTextChangedListener(new DecimalTwoWatcher(etFee));

        // Mode 1 offers only the rate, mode 2 only the fee, and any other value shows both;
        // onClick branches on the same three cases.
        if (rules.getAddedType() == 1) {
            feeLayout.setVisibility(View.GONE);
            // The hint joins the raw bound strings, so it shows them exactly as the rules model
            // returns them.
            etRate.setHint("范围：" + rules.getLowCopartnerRate() + "-" + rules.getMaxCopartnerRate());
            setEditEnabled(etRate, true);
        } else if (rules.getAddedType() == 2) {
            rateLayout.setVisibility(View.GONE);
            etFee.setHint("范围：" + rules.getLowCopartnerFee() + "-" + rules.getMaxCopartnerFee());
            setEditEnabled(etFee, true);
        } else {
            etRate.setHint("范围：" + rules.getLowCopartnerRate() + "-" + rules.getMaxCopartnerRate());
            etFee.setHint("范围：" + rules.getLowCopartnerFee() + "-" + rules.getMaxCopartnerFee());
            setEditEnabled(etRate, true);
            setEditEnabled(etFee, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_rate_toggle: // 增值费率开关
                rateEnabled = !rateEnabled;
                setEditEnabled(etRate, rateEnabled);
                ivRateToggle.setImageResource(rateEnabled ? R.mipmap.open_btn : R.mipmap.close_btn);
                break;

            case R.id.iv_fee_toggle: // 提现费开关
                feeEnabled = !feeEnabled;
                setEditEnabled(etFee, feeEnabled);
                ivFeeToggle.setImageResource(feeEnabled ? R.mipmap.open_btn : R.mipmap.close_btn);
                break;

            case R.id.tv_delegate_confirm: // 确定
                // A missing bound, either empty or the literal text "null", falls back to 0; if
                // both rate bounds fall back, only a rate of exactly 0 passes the range check.
                double lowRate = Double.parseDouble(!TextUtils.isEmpty(rules.getLowCopartnerRate()) && !"null".equals(rules.getLowCopartnerRate()) ? rules.getLowCopartnerRate() : "0");
                double maxRate = Double.parseDouble(!TextUtils.isEmpty(rules.getMaxCopartnerRate()) && !"null".equals(rules.getMaxCopartnerRate()) ? rules.getMaxCopartnerRate() : "0");
                double lowFee = Double.parseDouble(!TextUtils.isEmpty(rules.getLowCopartnerFee()) && !"null".equals(rules.getLowCopartnerFee()) ? rules.getLowCopartnerFee() : "0");
                double maxFee = Double.parseDouble(!TextUtils.isEmpty(rules.getMaxCopartnerFee()) && !"null".equals(rules.getMaxCopartnerFee()) ? rules.getMaxCopartnerFee() : "0");
                // The rate is parsed to a Double here, but the fee stays a String and is parsed
                // only inside checkWithdrawFee, so the listener receives the fee as text.
                Double rate = TextUtils.isEmpty(etRate.getText().toString()) ? null : Double.parseDouble(etRate.getText().toString());
                String fee = TextUtils.isEmpty(etFee.getText().toString()) ? null : etFee.getText().toString();

                if (rules.getAddedType() == 1) {
                    if (rate == null) {
                        ToastUtil.showShortToast(context, "请输入增值费率！");
                        return;
                    }
                    // checkRateRange also reads rateEnabled, so a rate that was switched off in
                    // this mode would skip the range check.
                    if (!checkRateRange(rate, maxRate, lowRate)) return;
                    if (listener != null) listener.onConfirmClick(v, rate, null);

                } else if (rules.getAddedType() == 2) {
                    if (fee == null) {
                        ToastUtil.showShortToast(context, "请输入增值提现费！");
                        return;
                    }
                    if (!checkWithdrawFee(fee, maxFee, lowFee)) return;
                    if (listener != null) listener.onConfirmClick(v, null, fee);

                } else {
                    // Text left in a switched-off field is dropped here, so it is neither
                    // validated nor sent to the listener.
                    if (!rateEnabled) rate = null;
                    if (!feeEnabled) fee = null;
                    if (!checkRateRange(rate, maxRate, lowRate)) return;
                    if (!checkWithdrawFee(fee, maxFee, lowFee)) return;

                    // Both checks above reject an empty field whose toggle is on, so this message
                    // appears only when both toggles are off; for example, both off gives rate and
                    // fee null, both checks return true, and this branch stops the confirm.
                    if (rate == null && fee == null) {
                        ToastUtil.showShortToast(context, "请输入增值费率或增值提现费！");
                        return;
                    }
                    if (listener != null) listener.onConfirmClick(v, rate, fee);
                }
                // Reached only after the checks pass.
                dismiss();
                break;

            case R.id.tv_delegate_cancel: // 取消
                if (listener != null) {
                    listener.onCancelClick(v);
                }
                dismiss();
                break;
        }
    }

    /**
     * 检查增值费率范围
     */
    private boolean checkRateRange(Double rate, double maxRate, double lowRate) {
        // Returns false after showing a toast; callers simply return, so the dialog stays open for
        // correction.
        if (rateEnabled && rate == null) {
            ToastUtil.showShortToast(context, "请输入增值费率！");
            return false;
        }
        if (rate == null) return true;

        // Both bounds are inclusive: with lowRate 0.1 and maxRate 0.5, an entry of 0.5 passes and
        // 0.6 is rejected.
        if (rate > maxRate || rate < lowRate) {
            ToastUtil.showShortToast(MyApplication.getContext(), "增值费率不在范围内！");
            return false;
        }
        return true;
    }

    /**
     * 检查增值提现费
     */
    private boolean checkWithdrawFee(String fee, double maxFee, double lowFee) {
        // Same order as the rate check: a required empty fee fails first, and an empty fee that is
        // switched off passes without a range test.
        if (feeEnabled && fee == null) {
            ToastUtil.showShortToast(context, "请输入增值提现费！");
            return false;
        }
        if (fee == null) return true;

        // The fee text is parsed twice, once per bound, and both bounds are inclusive.
        if (Double.parseDouble(fee) > maxFee || Double.parseDouble(fee) < lowFee) {
            ToastUtil.showShortToast(MyApplication.getContext(), "增值提现费不在范围内！");
            return false;
        }
        return true;
    }

    /**
     * 设置输入框是否可编辑
     */
    private void setEditEnabled(EditText editText, boolean enabled) {
        // Only focusability changes. In combined mode, confirm ignores text already in a
        // switched-off field.
        editText.setFocusableInTouchMode(enabled);
        editText.setFocusable(enabled);
    }

    public void setOnBtnOnClickListener(OnBtnClickListener listener) {
        // Replaces any earlier listener; while none is set, confirm and cancel still validate and
        // dismiss.
        this.listener = listener;
    }

    /**
     * rate and fee are null when the matching field is hidden, switched off or, in combined mode,
     * left out.
     */
    public interface OnBtnClickListener {
        void onConfirmClick(View v, Double rate, String fee);

        void onCancelClick(View v);
    }

    /**
     * Limits the rate field to three decimal places and normalises a leading dot or a leading zero
     * while the user types.
     */
    private class DecimalThreeWatcher implements TextWatcher {

        private EditText editText;
        private int maxDecimals = 3;

        public DecimalThreeWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Counts the characters after the dot: for "1.2345" the dot is at index 1, so 6 -
                // 1 - 1 = 4 exceeds 3 and the text is cut to index 5, giving "1.234".
                if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + maxDecimals + 1);
                    // setText fires this watcher again with the shortened text, and the second
                    // pass finds nothing to trim; setSelection then moves the cursor to the end.
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // Matches only when the whole trimmed text is a single dot, which becomes "0." with
            // the cursor after it.
            if (s.toString().trim().substring(0).equals(".")) {
                // "."前面补"0"
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // 第一个字符为"0",第二个字符不为"."时
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                // Keeps only the leading zero, so typing "05" leaves "0", while "0.5" is kept
                // because its second character is the dot.
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Same rules as DecimalThreeWatcher but with at most two decimal places, which the fee field
     * uses.
     */
    private class DecimalTwoWatcher implements TextWatcher {

        private EditText editText;
        private int maxDecimals = 2;

        public DecimalTwoWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // For "3.456" the dot is at index 1 and 5 - 1 - 1 = 3 exceeds 2, so the text is
                // cut to "3.45".
                if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + maxDecimals + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                // "."前面补"0"
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // 第一个字符为"0",第二个字符不为"."时
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                // Any text that starts with "0" and is not followed by a dot is cut back to "0"
                // alone, for example "007" becomes "0".
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
