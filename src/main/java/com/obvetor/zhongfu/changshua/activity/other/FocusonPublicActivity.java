/*
 * Shows a screen with an animated image, a back button that closes it, and a copy button. The copy
 * button puts a fixed text on the clipboard and then tries to open WeChat's launcher activity.
 * Glide loads the image from a mipmap resource and caches only the decoded resource on disk.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ViewListeners;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;

public class FocusonPublicActivity extends BaseActivity {

    ImageView backButton;
    ImageView gifImage;
    ImageView copyButton;
    /**
     * Sets the status bar style as a side effect each time the layout id is requested, before
     * returning the layout.
     */
    @Override
    protected int getLayoutId() { StatusBarUtil2.setStatusBar(this);return R.layout.activity_focuson_public; }

    @Override
    protected void init() {
        backButton=findViewById(R.id.backbutton);
        copyButton=findViewById(R.id.copy_button);

        gifImage = findViewById(R.id.gif_image);
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_image).apply(requestOptions).into(gifImage);

        backButton.setOnClickListener(new ViewListeners.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {finish();
            }
        });

        copyButton.setOnClickListener(new ViewListeners.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The text is copied first, so it stays on the clipboard even when the launch
                // below fails.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label",
                        "星河支付"); // 将要复制的内容放在第二个参数并实例化
                cmb.setPrimaryClip(clip); //复制到剪切板
                showToast("复制成功!");
                // Targets WeChat's launcher activity by package and class name. NEW_TASK starts it
                // in its own task, and a missing app raises ActivityNotFoundException, which is
                // shown as a toast instead of crashing.
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                try {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setComponent(cmp);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    showToast("检查到您手机没有安装微信，请安装后使用该功能");
                }
            }
        });
    }

    @Override
    protected void afterInit() {

    }
}
