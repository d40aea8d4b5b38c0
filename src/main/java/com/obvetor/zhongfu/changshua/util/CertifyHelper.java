package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.VerifiedActivity;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;

/**
 * Asks an uncertified user to complete real-name certification, with the same dialog the
 * withdrawal screen shows.
 */
public class CertifyHelper {

    /**
     * Shows the certify dialog. It cannot be cancelled by back or an outside tap: confirm closes
     * it and opens VerifiedActivity, a tap on the content text only closes it.
     */
    public static void promptCertify(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.edit_AlertDialog_style);
        View view = View.inflate(activity, R.layout.dialog_certify, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView contentText = view.findViewById(R.id.content);
        TextView confirmButton = view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, VerifiedActivity.class));
            }
        });
        contentText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
