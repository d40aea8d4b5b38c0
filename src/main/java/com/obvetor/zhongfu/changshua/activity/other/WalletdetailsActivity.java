/*
 * Shows the wallet detail list for one machine type as three tabs (all, incoming and outgoing) in
 * a ViewPager driven by a SlidingTabLayout. The machinetype extra from the launching intent picks
 * the title and is passed unchanged to every tab fragment in its arguments.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.changshua.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.fragment.BillOutFragment;
import com.obvetor.zhongfu.changshua.fragment.BillSummaryFragment;
import com.obvetor.zhongfu.changshua.fragment.CreditBillFragment;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包明细
 */

public class WalletdetailsActivity extends BaseActivity {


    private final String[] titles = {"全部", "入账", "出账"};
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    String machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walletdetails;
    }

    @Override
    protected void init() {
        machineType =getIntent().getStringExtra("machinetype");
        TitlebarView mTitle = findViewById(R.id.title);
        mTitle.setTitleSize(18);
        mTitle.setRightTextSize(16);
        mTitle.setLeftDrawable(R.mipmap.back_icon);
        mTitle.setBackgroundResource(R.color.white);
        // The extra must be present, since equals is called on it directly. The values "1", "2"
        // and "4" each choose a title, and any other value sets no title here.
        if(machineType.equals("1")){
          mTitle.setTitle("蓝牙机钱包明细");
        }else if(machineType.equals("2")){
          mTitle.setTitle("传统机钱包明细");
        }else if(machineType.equals("4")){
          mTitle.setTitle("电签机钱包明细");
        }
        mTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.view_paper);
        // A limit of 3 covers all three pages, so no tab fragment is torn down while swiping
        // between them.
        viewPager.setOffscreenPageLimit(3);
        //文字大小设置
        tabLayout.setTextsize(17);
        // Fragment order must match titles: index 0 is all, 1 is incoming, 2 is outgoing.
        Fragment fragment = new BillSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("machinetype",machineType);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        Fragment fragments1 = new CreditBillFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("machinetype",machineType);
        fragments1.setArguments(bundle1);
        fragments.add(fragments1);
        Fragment fragments2 = new BillOutFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("machinetype",machineType);
        fragments2.setArguments(bundle2);
        fragments.add(fragments2);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Called after setAdapter, because the tab layout builds its tabs from the pager's adapter
        // titles.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected void afterInit() {


    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches VerifiedActivity's teardown by calling the base class's disposeAll after
        // super.onDestroy.
        disposeAll();
    }
}
