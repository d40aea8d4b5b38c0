/*
 * Runs a barcode scan screen that embeds a CaptureFragment from lib_zxing, using the custom
 * my_camera layout, and returns the decoded text to the activity that started it. A tap on the
 * light row toggles the flashlight, and the back button closes the screen. Both decode outcomes
 * set RESULT_OK and finish. The result_type extra tells success (1) from failure (2).
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.ActivityUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class BarcodeActivity extends BaseActivity {

    private CaptureFragment captureFragment;
    /**
     * Static, so every instance shares it. init resets it to false so each new scan screen starts
     * with the light treated as off.
     */
    public static boolean torchOn = false;

    ImageView backButton;

    @Override
    protected void init() {
        captureFragment = new CaptureFragment();
        torchOn = false;
        // The layout argument is set before the fragment is committed, so it is already present
        // when the fragment builds its view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(scanListener);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_zxing_container, captureFragment)
                .commit();

        LinearLayout linearLayout = findViewById(R.id.ll_light);
        // Toggles the flashlight on each tap
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag records only the last requested state. Nothing reads back the real
                // torch state.
                if (!torchOn) {
                    CodeUtils.isLightEnable(true);
                    torchOn = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    torchOn = false;
                }
            }
        });
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                BarcodeActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This also applies immersive mode as a side effect, each time the layout id is requested.
        ActivityUtil.setImmersive(this, true);
        return R.layout.barcode_activity;
    }

    @Override
    protected void afterInit() {
    }

    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            // Callers cannot use the result code to spot failure. They must check for result_type
            // 2 with an empty result_string.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Type 1 means result_string holds the decoded text.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            // Hand the scanned code back to the caller's onActivityResult
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };
}
