/*
 * Shows freeze details for one machine type as two swipeable tabs, risk freeze and pre-freeze. The
 * type arrives as the string extra "machinetype". It is parsed to an int only to label the title
 * through TypeLabelUtil, and is passed unchanged to each fragment in its arguments.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.changshua.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.fragment.FreezeFragment;
import com.obvetor.zhongfu.changshua.fragment.FreezeRiskFragment;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class FreezeDetailsActivity extends BaseActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private final String[] tabTitles = {"风险冻结","预冻结"};
    private List<Fragment> fragments = new ArrayList<>();
    String machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freeze_details;
    }

    @Override
    protected void init() {
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a whole
        // number, so callers must supply a numeric "machinetype".
        machineType=getIntent().getStringExtra("machinetype");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("冻结明细"+"("+TypeLabelUtil.getDeviceModelName(Integer.parseInt(machineType))+")");

        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        tabLayout = findViewById(R.id.mine_tab);
        viewPager = findViewById(R.id.freeze_detail_vp);
        // A limit of 2 covers both pages, so neither tab's fragment is torn down when the other
        // tab is shown.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setTextsize(17);
        // Fragments are added in the same order as tabTitles, which FragmentTabAdapter receives
        // alongside them, so index 0 is the risk tab and index 1 the pre-freeze tab.
        FreezeRiskFragment riskFragment = new FreezeRiskFragment();
        Bundle bundle_risk=new Bundle();
        bundle_risk.putString("machinetype",machineType);
        riskFragment.setArguments(bundle_risk);
        fragments.add(riskFragment);

        FreezeFragment freezeFragment = new FreezeFragment();
        Bundle bundle_freeze=new Bundle();
        bundle_freeze.putString("machinetype",machineType);
        freezeFragment.setArguments(bundle_freeze);
        fragments.add(freezeFragment);

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(fragmentTabAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }
}
