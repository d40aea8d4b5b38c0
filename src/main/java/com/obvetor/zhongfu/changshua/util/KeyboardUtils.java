package com.obvetor.zhongfu.changshua.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Soft keyboard helper for one activity: get/of/with return a helper bound to the activity.
 * Visibility is read from the window insets of the activity's decor view.
 */
public class KeyboardUtils {

    public interface KeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final Activity activity;

    private KeyboardUtils(Activity activity) {
        this.activity = activity;
    }

    public static KeyboardUtils get(Activity activity) {
        return new KeyboardUtils(activity);
    }

    public static KeyboardUtils of(Activity activity) {
        return new KeyboardUtils(activity);
    }

    public static KeyboardUtils with(Activity activity) {
        return new KeyboardUtils(activity);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static boolean isShowing(Activity activity) {
        return isSoftInputVisible(activity);
    }

    /**
     * Reports each change of keyboard visibility after this call, checked on every layout pass of
     * the activity's window. The listener stays registered for the life of the window.
     */
    public void setKeyboardVisibilityListener(final KeyboardVisibilityListener listener) {
        View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasVisible = isSoftInputVisible(activity);

            @Override
            public void onGlobalLayout() {
                boolean visible = isSoftInputVisible(activity);
                if (visible == wasVisible) {
                    return;
                }
                wasVisible = visible;
                if (visible) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        });
    }

    /**
     * Opens the keyboard for the focused view, or for the window when nothing has focus.
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusOrDecor(), InputMethodManager.SHOW_IMPLICIT);
    }

    public void hide() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusOrDecor().getWindowToken(), 0);
    }

    private View focusOrDecor() {
        View focus = activity.getCurrentFocus();
        return focus != null ? focus : activity.getWindow().getDecorView();
    }
}
