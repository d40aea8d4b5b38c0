/*
 * Message dialog with confirm and cancel buttons, wrapping a plain Dialog that is built entirely
 * in the constructor. Because the views exist from construction, setMessage can update the text
 * before or after showDialog. Each button calls the matching ButtonClickListener method and then
 * dismisses, but only while a listener is set.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

public class TipDialog2 implements View.OnClickListener {
    private Dialog dialog;
    private ButtonClickListener listener;
    private Context context;
    private String message;
    private boolean hideConfirmButton;
    TextView messageView;

    Button confirmButton;
    Button cancelButton;

    public TipDialog2(Context context, String message) {
        this.context = context;
        this.message = message;
        dialog = new Dialog(context, R.style.TipDialogTheme);//构建的时候初始化dialog
        dialog.setCanceledOnTouchOutside(true);
        // Back presses do not close the dialog, so the buttons are the way out.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();//获取到对话框上的 window 进行设置。
        window.setContentView(R.layout.dialog_tip2);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Width is 80 percent of the screen width.
        windowParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.8f);
        window.setAttributes(windowParams);
        messageView = window.findViewById(R.id.message);
        confirmButton = window.findViewById(R.id.confirm);
        cancelButton = window.findViewById(R.id.cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (hideConfirmButton) {
            confirmButton.setVisibility(View.GONE);
        }
        messageView.setText(message);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * Updates both the stored message and the view already inflated in the constructor.
     */
    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Without a listener a button tap does nothing and the dialog stays open.
                if (null != listener) {
                    listener.onConfirm(v);
                    dismissDialog();
                }
                break;
            case R.id.cancel:
                if (null != listener) {
                    // Cancel reports onCancel before the dialog is dismissed.
                    listener.onCancel(v);
                    dismissDialog();
                }
                break;
            default:
                break;
        }
    }

    //提供外部接口
    public void setOnBtnOnClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按钮点击事件的回调接口
     */
    public interface ButtonClickListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
