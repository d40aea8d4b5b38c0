/*
 * Hosts a QR scanning screen: init places a scanner fragment, built with the camera layout and a
 * result callback, into the layout container, then wires a flash toggle and a back button. The
 * callback hands the scan outcome back to the launching activity through setResult and then
 * finishes. Both success and failure return RESULT_OK, so a caller tells them apart by the
 * result_type extra.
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
import com.obvetor.zhongfu.changshua.base.ClickListeners;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/*
 * 二维码扫描界面
 */

public class QrCodeActivity extends BaseActivity {

    ImageView backImage;

    private CaptureFragment captureFragment;

    //来判断灯是否打开的
    public static boolean flashOn = false;


    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // The camera starts with the light off, so the shared flag starts off too.
        flashOn = false;
        // The fragment gets its layout arguments and its callback before the transaction commits,
        // so both are in place when it starts.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera);
        captureFragment.setAnalyzeCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();


        //闪光灯
        LinearLayout linear = findViewById(R.id.linear_flash_open);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the light and the flag together. The flag is the only record of
                // the current light state, so the two must change in step.
                if (!flashOn) {
                    CodeUtils.isLightEnable(true);
                    flashOn = true;
                } else {
                    CodeUtils.isLightEnable(false);
                    flashOn = false;
                }
            }
        });


        backImage = findViewById(R.id.iv_my_back);
        backImage.setOnClickListener(new ClickListeners.OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtil2.setDarkMode(this, true);
        return R.layout.activity_my_scanning;
    }

    /**
     * This is a field rather than a local, so it already exists when init passes it to
     * setAnalyzeCallback.
     */
    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Failure is reported as result_type 2 with an empty result_string, still under
            // RESULT_OK.
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            QrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            QrCodeActivity.this.finish();
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Success is reported as result_type 1, with the decoded text in result_string.
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            QrCodeActivity.this.setResult(RESULT_OK, resultIntent);
            QrCodeActivity.this.finish();
        }
    };
}
