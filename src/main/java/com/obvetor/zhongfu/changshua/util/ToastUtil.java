/*
 * Shows long or short toasts, both controlled by one static switch.
 */
package com.obvetor.zhongfu.changshua.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * When false, both methods return without showing anything.
     */
    public static boolean enabled = true;//开启显示

    public static void showLongToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }

    }

    public static void showShortToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
    
}
