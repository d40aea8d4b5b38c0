/*
 * Builds the batch rate-change screen: a title bar whose left button closes the screen and whose
 * right text opens the change-record list, above a ViewPager of two fragments driven by a
 * SlidingTabLayout. The fragments and the tab titles are two parallel lists, handed together to
 * FragmentTabAdapter, so their positions must match.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.changshua.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.fragment.DposFvBatchFragment;
import com.obvetor.zhongfu.changshua.fragment.DposFragment;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 批量修改
 */
public class BulkchangesFvActivity extends BaseActivity {

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;
    private int selectedIndex = 0;
    /**
     * Tab labels in page order; index 0 labels the first fragment added to fragments and index 1
     * the second.
     */
    private final String[] titles = {"电签POS", "传统POS"};

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulkchanges_fv;
    }

    @Override
    protected void init() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("修改记录");
        titlebarView.setRightTextColor(getResources().getColor(R.color.theme_blue));
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("批量修改费率");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                Intent intent = new Intent(BulkchangesFvActivity.this, BulkchangesFvRecordActivity.class);
                startActivity(intent);
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // A limit of 2 covers the other page with both tabs, so neither page is torn down when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setTextsize(17);
        Fragment pool = new DposFragment();//电签
        Bundle b = new Bundle();
        pool.setArguments(b);

        Fragment look = new DposFvBatchFragment();//传统
        Bundle bb = new Bundle();
        look.setArguments(bb);

        // The order of these adds must follow titles, so pool shows under the first label and look
        // under the second.
        fragments.add(pool);
        fragments.add(look);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Binding the tab strip after the adapter is set lets it read the page count and titles
        // from that adapter.
        tabLayout.setViewPager(viewPager);
    }

}
