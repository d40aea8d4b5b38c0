/*
 * Wraps a Dialog with three text fields and a confirm button, all built in the constructor, so
 * show can be called right away. Confirm reads the three fields at click time and passes them to
 * the listener in field order, without closing the dialog. A cancel, by back or by a touch
 * outside, dismisses the dialog and finishes the Activity passed in.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

/**
 * 确认对话框
 */
public class InputDialog implements View.OnClickListener {

    private Dialog dialog;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private EditText firstEdit;
    private EditText secondEdit;
    private Button confirmButton;
    private EditText thirdEdit;
    private OnInputConfirmListener listener;

    public InputDialog(Context context, Activity activity) {
        dialog = new Dialog(context, R.style.confirmDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialog.dismiss();
                activity.finish();
            }
        });

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_edit);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 90% of the screen width, truncated; a width of 1080 gives 972.
        layoutParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.9f);
        layoutParams.gravity=Gravity.CENTER;
        window.setAttributes(layoutParams);

        firstEdit=window.findViewById(R.id.et_account);
        secondEdit=window.findViewById(R.id.et_phone);
        thirdEdit=window.findViewById(R.id.et_company);
        confirmButton=window.findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(this);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // Fields are read only when a listener is set, and the dialog stays open
                // afterwards, so the listener has to dismiss it if needed.
                if (listener!=null){
                    firstValue=firstEdit.getText().toString();
                    secondValue=secondEdit.getText().toString();
                    thirdValue=thirdEdit.getText().toString();
                    listener.onConfirm(firstValue,secondValue,thirdValue);
                }
                break;
        }
    }

    public void setOnBtnOnClickListener(OnInputConfirmListener listener) {
        this.listener=listener;
    }

    /**
     * input confirm listener
     */
    public interface OnInputConfirmListener {
        /**
         * Arguments come from the account, phone and company fields, in that order.
         */
        void onConfirm(String account, String phone,String company);
    }
}
