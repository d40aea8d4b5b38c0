/*
 * Shows three agreement rows under a title bar whose only working button is back. Each row is a
 * debounced click target that opens HomeH5Activity with its own "title" and "url" extras. Adding a
 * document means one more row in activity_agreement and one more listener of the same shape in
 * init.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init() {
        TitlebarView dialogTitle = findViewById(R.id.title);
        dialogTitle.setTitleSize(18);
        dialogTitle.setRightTextSize(16);
        dialogTitle.setLeftDrawable(R.mipmap.ic_title_back);
        dialogTitle.setBackgroundResource(R.color.bar_white);
        dialogTitle.setTitle("协议与条款");
        dialogTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Each row is looked up by id. If an id is missing from the layout, findViewById returns
        // null and setting that row's listener fails.
        cooperationLayout = findViewById(R.id.rl_cooperation_link);
        riskLayout = findViewById(R.id.rl_risk_link);
        privacyLayout = findViewById(R.id.rl_privacy_link);
        cooperationLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AgreementActivity.this, HomeH5Activity.class);
                intent.putExtra("title", "合伙人合作协议");
                intent.putExtra("url", "http://www.partner-app.example/protocol/cooperation.html");
                startActivity(intent);
            }
        });
        riskLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AgreementActivity.this, HomeH5Activity.class);
                intent.putExtra("title", "合作风险管理规范");
                intent.putExtra("url", "http://www.partner-app.example/protocol/riskmanagement.html");
                startActivity(intent);
            }
        });
        privacyLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AgreementActivity.this, HomeH5Activity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.partner-app.example/protocol/privacy.html");
                startActivity(intent);
            }
        });

    }

    RelativeLayout cooperationLayout;
    RelativeLayout riskLayout;
    RelativeLayout privacyLayout;
}
