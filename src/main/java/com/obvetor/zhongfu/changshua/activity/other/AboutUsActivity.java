/*
 * Shows a static about screen: a title bar whose back button closes the activity, and one link
 * that opens an in-app web page. getLayoutId supplies the layout, and init then looks up the title
 * and link views in it by id.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        TitlebarView dialogTitle = findViewById(R.id.title);
        dialogTitle.setTitleSize(18);
        dialogTitle.setRightTextSize(16);
        dialogTitle.setLeftDrawable(R.mipmap.ic_title_back);
        dialogTitle.setBackgroundResource(R.color.bar_white);
        dialogTitle.setTitle("关于我们");
        // Only the left (back) button acts. The right-click callback is left empty, so a right
        // text set on this bar does nothing.
        dialogTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        payLinkView = findViewById(R.id.tv_pay_link);
        // The debounced listener uses onSingleClick instead of onClick. A tap starts
        // HomeH5Activity and passes the page title and address as the "title" and "url" extras.
        payLinkView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this, HomeH5Activity.class);
                intent.putExtra("title", "示例公司");
                intent.putExtra("url", "https://www.company.example");
                startActivity(intent);
            }
        });
    }
    TextView payLinkView;

}
