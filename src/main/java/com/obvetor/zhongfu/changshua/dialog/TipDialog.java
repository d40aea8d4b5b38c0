/*
 * Single-button tip dialog. The constructor builds the window at 80% of the screen width, sets the
 * message and button text and routes the button to onClick. The click only forwards to the
 * listener's onRightClick and does not dismiss, so closing is left to the listener or to a cancel.
 * The cancelable flag governs touch-outside cancel only, because back-key cancel is enabled in
 * every case.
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

/**
 * 对话框
 */
public class TipDialog implements View.OnClickListener {

    private Dialog dialog;
    private Context context;
    private boolean cancelable;
    private String message;
    private String buttonText;
    private DialogButtonListener listener;
    TextView titleView ;
    TextView messageView ;
    Button confirmButton ;


    public TipDialog(Context context, String message, boolean cancelable, String rightText) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.buttonText = rightText;

        dialog = new Dialog(context, R.style.confirmDialogStyle);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_tip);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.8f);
        window.setAttributes(layoutParams);

        messageView = window.findViewById(R.id.message);
        titleView = window.findViewById(R.id.title);
        confirmButton = window.findViewById(R.id.btn_right);

        confirmButton.setText(rightText);

        confirmButton.setOnClickListener(this);

        messageView.setText(message);

    }

    public void dismiss(){
        dialog.dismiss();
    }


    /**
     * Without a call, the title keeps the text the layout gives it.
     */
    public void setTitleText(String text){
        if (titleView!=null){
            titleView.setText(text);
        }
    }

    public void show(){
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // Only the right button is wired, so only that id is handled; other ids fall through to
        // default.
        switch (v.getId()){
            case R.id.btn_right:
                if (listener!=null){
                    listener.onRightClick(v);
                }
                break;
            default:break;
        }
    }

    public void setOnBtnOnClickListener(DialogButtonListener listener) {
        this.listener=listener;
    }
}
