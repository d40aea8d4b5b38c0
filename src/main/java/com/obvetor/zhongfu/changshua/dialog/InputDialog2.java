/*
 * Wraps a plain Dialog that asks for one number between lowerBound and upperBound and hands the
 * typed text to an InputClickListener. The constructor does all the view work at once: it sizes
 * the window to three quarters of the screen width, and fills in the title, item name, hint and
 * subtitle. It then either limits the decimal places with an InputFilter or, when decimalDigits is
 * 0, switches the field to whole-number input. showDialog and dismissDialog only forward to the
 * inner dialog, and onClick checks the range on confirm before it calls the listener and closes.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 输入弹出框
 */

public class InputDialog2 implements View.OnClickListener {
    private Dialog dialog;
    private InputClickListener listener;
    private Context context;
    private String title,itemName;

    /**
     * Inclusive bounds for the entered value; they also appear as the field's hint in the form
     * "lower~upper".
     */
    private double upperBound;
    private double lowerBound;

    EditText inputView;
    TextView cancelButton;
    TextView confirmButton;
    TextView titleView;
    TextView hintView;
    TextView subtitleView;
    private int decimalDigits = 3;//小数点后的位数默认是3

    public InputDialog2(Context context,String title,String itemName, double lowerBound, double upperBound,String subtitle, int decimalDigits) {
        this.decimalDigits = decimalDigits;
        this.context = context;
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
        this.title = title;
        this.itemName = itemName;
        dialog = new Dialog(context, R.style.TipDialogTheme);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_input2);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.75f);
        window.setAttributes(windowParams);
        // Back presses do not close the dialog, so it closes only through the two buttons, and
        // only while a listener is set.
        dialog.setCancelable(false);
        titleView = window.findViewById(R.id.tv_title);
        subtitleView = window.findViewById(R.id.itemName);
        hintView = window.findViewById(R.id.hint);
        inputView = window.findViewById(R.id.input);
        cancelButton = window.findViewById(R.id.tv_cancel);
        confirmButton = window.findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        titleView.setText(title);
        subtitleView.setText(itemName);
        inputView.setHint(NumberUtil.stripZeroDecimal(lowerBound)+ "~" + NumberUtil.stripZeroDecimal(upperBound));

        hintView.setText(subtitle);
        if (decimalDigits != 0) {
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    //source 输入的字符
                    //start 输入字符开始位置
                    //end 输入字符结束位置
                    //dest 当前已显示的内容
                    //dstart 当前光标开始位置
                    //dend 当前光标结束位置
                    if ("".equals(source.toString())) {
                        return null;
                    }
                    //按小数点拆分当前内容
                    String getText = dest.toString();
                    // The filter reads the text already shown and splits it at the dot; it trims
                    // only when there is a fractional part.
                    String str[] = getText.split("\\.");
                    if (str.length > 1) {
                        // a counts how many inserted characters would go past the limit: with
                        // decimalDigits 3 and shown text "1.23", a is 2 + 1 - 3 = 0 and the
                        // character is accepted; with "1.234", a is 1 and one character is cut
                        // from the end of the insertion.
                        int a = str[1].length() + 1 - decimalDigits;
                        if (a > 0) {
                            return source.subSequence(start, end - a);
                        }
                    }

                    // Returning null keeps the input as typed.
                    return null;
                }
            };
            inputView.setFilters(new InputFilter[]{inputFilter});
        } else {
            inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (null != listener) {
                    // Range checks run only when both title and itemName are non-empty; otherwise
                    // any text, even empty, goes straight to the listener.
                    if(!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(itemName)){
                        NumberFormat nfNumberFormat = NumberFormat.getInstance();
                        // Bounds are formatted with the US locale and no grouping so the text
                        // always parses back as a double, whatever separators the device locale
                        // uses.
                        NumberFormat boundFormat = NumberFormat.getInstance(Locale.US);
                        boundFormat.setGroupingUsed(false);
                        BigDecimal lowerBound1 = new BigDecimal(Double.valueOf(String.valueOf(new SpannedString(boundFormat.format(lowerBound) + ""))));
                        BigDecimal upperBound1 = new BigDecimal(Double.valueOf(String.valueOf(new SpannedString(boundFormat.format(upperBound) + ""))));

                        // Empty or non-numeric text shows a toast and keeps the dialog open.
                        if (TextUtils.isEmpty(inputView.getText().toString())) {
                            ToastUtil.showShortToast(context, "请输入奖励成本");
                            return;
                        } else {
                            try {
                                Double.parseDouble(inputView.getText().toString());
                            } catch (NumberFormatException e) {
                                ToastUtil.showShortToast(context, "请输入奖励成本");
                                return;
                            }
                            // compareTo returning 1 means the lower bound is greater than the
                            // input; the toast strips parentheses from itemName and shows the
                            // range in the device locale's number format.
                            if (lowerBound1.compareTo(new BigDecimal(Double.parseDouble(inputView.getText().toString()))) == 1) {
                                ToastUtil.showShortToast(context,title+itemName.replaceAll("\\(","").replaceAll("\\)","")+"低于范围" + new SpannedString(nfNumberFormat.format(lowerBound) + "") + "~" + new SpannedString(nfNumberFormat.format(upperBound) + ""));
                                return;
                            }
                            // compareTo returning -1 means the upper bound is less than the input,
                            // so values equal to either bound pass.
                            if (upperBound1.compareTo(new BigDecimal(Double.parseDouble(inputView.getText().toString()))) == -1) {
                                ToastUtil.showShortToast(context,title+itemName.replaceAll("\\(","").replaceAll("\\)","")+"高于范围" + new SpannedString(nfNumberFormat.format(lowerBound) + "") + "~" + new SpannedString(nfNumberFormat.format(upperBound) + ""));
                                return;
                            }
                        }
                    }
                    // The raw text is passed on rather than the parsed number, so the caller does
                    // its own conversion.
                    listener.onConfirm(v, inputView.getText().toString());
                    dismissDialog();
                }
                break;
            case R.id.tv_cancel:
                // Cancel with no listener set does nothing, and the dialog stays open.
                if (null != listener) {
                    listener.onCancel(v);
                    dismissDialog();
                }
                break;
            default:
                break;
        }
    }

    //提供外部接口
    public void setOnBtnOnClickListener(InputClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮点击事件需要的方法 写一个接口 给调用者回调使用
     */
    public interface InputClickListener {
        void onConfirm(View view, String value);

        void onCancel(View view);
    }
}
