/*
 * Wraps a two-button message dialog. Each constructor builds the Dialog, sets the window to 80% of
 * the screen width, finds the message view and both buttons, and routes both buttons to onClick. A
 * click first calls the matching DialogButtonListener method, if one is set, and then dismisses
 * the dialog. The constructors differ in which button texts they set, whether they hide the left
 * button and whether they hide the view with id container. The cancelable flag controls both
 * back-button cancel and touch-outside cancel.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextPaint;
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
public class MessageDialog implements View.OnClickListener {

    private Dialog dialog;
    private Context context;
    private boolean cancelable;
    private String message;
    private boolean hideLeftButton;
    private String leftText;
    private String rightText;
    private DialogButtonListener listener;
    View container ;
    TextView messageView ;
    Button leftButton ;
    Button rightButton ;


    /**
     * Shortest form: hideLeftButton is still false when it is checked, so both buttons show, and
     * no button text is set, so the layout's text stays.
     */
    public MessageDialog(Context context, String message, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.rightText = rightText;

        dialog = new Dialog(context, R.style.confirmDialogStyle);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_widget);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The cast drops the fraction, so a screen width of 1000 gives 800.
        layoutParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.8f);
        window.setAttributes(layoutParams);

        container = window.findViewById(R.id.container);
        messageView = window.findViewById(R.id.message);
        leftButton = window.findViewById(R.id.btn_left);
        rightButton  = window.findViewById(R.id.btn_right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
        }

        messageView.setText(message);

    }


    /**
     * Full form: sets both button texts and hides the left button when hideLeftButton is true.
     */
    public MessageDialog(Context context, String message, boolean cancelable,boolean hideLeftButton,String leftText,String rightText) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.hideLeftButton = hideLeftButton;
        this.leftText = leftText;
        this.rightText= rightText;

        dialog = new Dialog(context, R.style.confirmDialogStyle);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_widget);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.8f);
        window.setAttributes(layoutParams);

        container = window.findViewById(R.id.container);
        messageView = window.findViewById(R.id.message);
        leftButton = window.findViewById(R.id.btn_left);
        rightButton  = window.findViewById(R.id.btn_right);

        leftButton.setText(leftText);
        rightButton.setText(rightText);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
        }

        messageView.setText(message);

    }

    /**
     * Sets only the right text and hides the container view, so in this form the container is gone
     * whatever the other arguments are.
     */
    public MessageDialog(Context context, String message, boolean cancelable,boolean hideLeftButton,String rightText) {
        this.context = context;
        this.cancelable = cancelable;
        this.message = message;
        this.hideLeftButton = hideLeftButton;
        this.rightText= rightText;

        dialog = new Dialog(context, R.style.confirmDialogStyle);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_widget);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (SystemUtil.getScreenWidth(context) * 0.8f);
        window.setAttributes(layoutParams);

        container = window.findViewById(R.id.container);
        messageView = window.findViewById(R.id.message);
        leftButton = window.findViewById(R.id.btn_left);
        rightButton  = window.findViewById(R.id.btn_right);

        rightButton.setText(rightText);

        container.setVisibility(View.GONE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
        }

        messageView.setText(message);


    }
    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * 字体加粗
     */

    public void boldMessage(){
        // Fake bold is applied to the message paint; the check skips this if the message view was
        // not found.
        if (messageView!=null) {
            TextPaint tp = messageView.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    /**
     * 设置右边的text
     * @param text
     */
    public void setRightText(String text){
        // The button exists from construction on, so this works before or after show.
        if (rightButton!=null){
            rightButton.setText(text);
        }
    }

    public void show(){
        dialog.show();
    }

    /**
     * The views are found and filled in by the constructor, so there is nothing left to set up
     * before show.
     */
    public void initView() {
    }


    @Override
    public void onClick(View v) {
        // Each branch dismisses after notifying, so the listener runs while the dialog is still
        // showing.
        switch (v.getId()){
            case R.id.btn_left:
                if (listener!=null){
                    listener.onLeftClick(v);
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (listener!=null){
                    listener.onRightClick(v);
                }
                dismiss();
                break;
            default:break;
        }
    }

    /**
     * Replaces any earlier listener; without one, the buttons only dismiss.
     */
    public void setOnBtnOnClickListener(DialogButtonListener listener) {
        this.listener=listener;
    }
}
