/*
 * Shows one modal confirm dialog from a given layout and keeps it in static fields, together with
 * its title, confirm and cancel views. Because of this, setTitleText and setConfirmText can change
 * the open dialog from anywhere. show must run first; before that, and after dismiss clears the
 * fields, the setters do nothing. Confirm calls the listener and then closes the dialog, while
 * cancel only closes it. Both close through dismiss, which also resets every static field to null.
 */
package com.obvetor.zhongfu.changshua.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseFragment;

public class LoadingDialog {

    /**
     * Holds only the most recent dialog; calling show again overwrites these fields with the new
     * dialog's views.
     */
    public  static Dialog dialog;
    public  static TextView titleView;
    public  static TextView confirmView;
    public  static TextView cancelView;

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        confirmView = null;
        titleView = null;
        cancelView = null;
    }

    public static void setConfirmText(String text) {
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }
    public static void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * 展示对话框
     */
    public static void show(Context context, int layoutId, OnConfirmClickListener listener) {
        dialog = new Dialog(context, R.style.ConfirmDialogTheme);
        View loadView = View.inflate(context, layoutId, null);
        dialog.setContentView(loadView);
        // Not cancelable, so Back and taps outside do not close it; only the confirm and cancel
        // buttons do.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ConfirmDialogAnimation);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The layout passed in must contain views with the ids title, cancel and confirm, or the
        // click listener setup below fails.
        titleView = loadView.findViewById(R.id.title);
        cancelView = loadView.findViewById(com.obvetor.zhongfu.changshua.R.id.cancel);
        confirmView = loadView.findViewById(com.obvetor.zhongfu.changshua.R.id.confirm);
        confirmView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener runs before the dialog closes, so the static views are still set
                // while it runs.
                if (listener != null) {
                    listener.onClick(v);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clears the static fields after closing, so later setter calls do nothing until
                // the next show.
                dismiss();
            }
        });


        cancelView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dismiss();
            }
        });

    }

    public interface OnConfirmClickListener {
        void onClick(View view);
    }
}
