/*
 * Builds a centred notice dialog entirely in code: a white rounded card holding a bold title, a
 * grey message, a thin divider and a blue "知道了" label whose click dismisses the dialog. The
 * constructor does all the work, so a caller only creates the dialog and calls show. Every size is
 * given in dp and multiplied by the screen density. Once the content is set, the window is widened
 * to 80% of the width reported by SystemUtil and centred.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.util.SystemUtil;

/**
 * Notice shown on the merchant upgrade form: a title, a message and a "知道了" button that closes
 * it. The window style is the one the screen passes; the views are built in code.
 */
public class UpgradeTipDialog extends Dialog {

    public UpgradeTipDialog(Activity activity, String title, String message, int themeResId) {
        super(activity, themeResId);
        // The no-title feature has to be requested before setContentView further down, because the
        // platform rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turns dp sizes into pixels, so at density 3 the 20dp padding below becomes 60 px and the
        // 10dp corner radius becomes 30 px.
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        int padding = Math.round(20 * density);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        // The bottom padding stays 0 so that the message's 12dp top padding alone sets the gap
        // between title and message.
        titleView.setPadding(padding, padding, padding, 0);
        box.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, Math.round(12 * density), padding, padding);
        box.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider is half a dp, but never thinner than 1 px: at density 0.75,
        // Math.round(0.375f) gives 0, and Math.max raises it to 1 so the line still shows.
        box.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(0.5f * density))));

        TextView confirmView = new TextView(activity);
        confirmView.setText("知道了");
        confirmView.setTextColor(Color.parseColor("#1E6FFF"));
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The fixed 48dp height makes the whole bottom strip tappable, and the gravity set above
        // centres the text in it vertically.
        box.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(48 * density)));

        setContentView(box);
        Window window = getWindow();
        // When getWindow returns null, the resize is skipped and the dialog keeps the size its
        // theme gives it.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The cast truncates: a screen 1080 px wide gives a dialog 864 px wide.
            params.width = (int) (SystemUtil.getScreenWidth(activity) * 0.8f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
