// Stand-in for the uuzuche ZXing scanner library: scan fragment set-up, torch switch and the scan result callback (no camera here).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Helpers around {@link CaptureFragment}.
 */
public class CodeUtils {

    /** Argument key holding the layout the scan fragment shows. */
    public static final String LAYOUT_ID = "layout_id";

    private static boolean lightOn;

    /** Makes the fragment show the given layout instead of its default one. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** Switches the camera torch; there is no camera torch here, so only the wish is kept. */
    public static void isLightEnable(boolean enable) {
        lightOn = enable;
    }

    /** Result of a scan. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
