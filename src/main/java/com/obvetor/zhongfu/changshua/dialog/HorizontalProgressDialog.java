/*
 * Non-cancelable dialog showing a horizontal progress bar, sized to the screen width minus 105 dp.
 * The bar is looked up in onCreate, so setProgress needs the dialog to have been created, or
 * progressBar is still null. A click on the bar goes through onBarClicked, which passes the bar to
 * listener only when listener is not null.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class HorizontalProgressDialog extends Dialog {

    private ZzHorizontalProgressBar progressBar;
    private OnProgressClickListener listener;
    private Context context;

    public HorizontalProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        progressBar=findViewById(R.id.progress);
        progressBar.setOnClickListener(v -> onBarClicked(v));
    }

    private void onBarClicked(View view) {
        if (listener != null) {
            listener.onProgressClick(progressBar);
        }
    }

    /**
     * The float is truncated toward zero, so 42.9 sets 42.
     */
    public void setProgress(float multiple){
        progressBar.setProgress((int) multiple);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_horizontal_progress);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.copyFrom(this.getWindow().getAttributes());
        // The cast needs the dialog to be built with an Activity context; any other context throws
        // ClassCastException here.
        int screenWidth = DensityUtils.getScreenWidth((Activity) context);
        localLayoutParams.width = screenWidth- DensityUtils.dpToPx(context,105);
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(localLayoutParams);
        initViews();
    }

    public interface OnProgressClickListener{
        void onProgressClick(ZzHorizontalProgressBar progressBar);
    }
}
