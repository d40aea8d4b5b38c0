package com.obvetor.zhongfu.changshua.widget.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Frame that wraps a screen's content and shows a loading state over it until showContent() is
 * called. The loading state is a spinner on a plain background that hides the content beneath
 * and takes its touches.
 */
public class FStatusLayout extends FrameLayout {

    private final FrameLayout loadingView;

    public FStatusLayout(Context context) {
        this(context, null);
    }

    public FStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new FrameLayout(context);
        loadingView.setBackgroundColor(Color.WHITE);
        loadingView.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        loadingView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the children from the layout, so it lies on top of them.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hides the loading state and shows the content. */
    public void showContent() {
        loadingView.setVisibility(View.GONE);
    }
}
