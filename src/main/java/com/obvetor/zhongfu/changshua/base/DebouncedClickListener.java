package com.obvetor.zhongfu.changshua.base;

import android.view.View;

/**
 * Click listener that ignores clicks within 1000 ms of the last accepted click, tracked per
 * listener instance (the same window as common.mvp.BaseFragment.DebouncedClickListener).
 * Callers override onSingleClick; some override onDebouncedClick instead, which onSingleClick
 * hands the click to by default.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /** ms */
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks don't move the window.
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentTime;
        onSingleClick(v);
    }

    /**
     * An accepted click. Passes it on to onDebouncedClick unless overridden.
     */
    public void onSingleClick(View v) {
        onDebouncedClick(v);
    }

    /**
     * An accepted click, for callers that override this name instead of onSingleClick.
     */
    public void onDebouncedClick(View v) {
    }
}
