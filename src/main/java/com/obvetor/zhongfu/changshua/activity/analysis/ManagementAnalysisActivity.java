/*
 * Hosts three analysis pages (activation rate, machine activity rate and transaction analysis
 * fragments) in a view pager driven by a sliding tab layout. The tab layout gets titles made only
 * of spaces. The visible labels are three separate TextViews, which updateTabStyle restyles each
 * time a page is selected: it bolds and enlarges the current label and shows its indicator.
 * initData sets up the status bar, then the title bar, then the pages, and the screen uses no
 * presenter.
 */
package com.obvetor.zhongfu.changshua.activity.analysis;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.fragment.ActivationRateFragment;
import com.obvetor.zhongfu.changshua.activity.analysis.fragment.ActivityRateFragment;
import com.obvetor.zhongfu.changshua.activity.analysis.fragment.TransactionAnalysisFragment;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ActivityUtil;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.view.NoScrollViewPager;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class ManagementAnalysisActivity extends MyActivity {
    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.implementActivationRate)
    TextView implementActivationRate;
    @BindView(R.id.machineActivityRate)
    TextView machineActivityRate;
    @BindView(R.id.transactionAnalysis)
    TextView transactionAnalysis;
    @BindView(R.id.implementActivationRate_indicator)
    View implementActivationRateIndicator;
    @BindView(R.id.machineActivityRate_indicator)
    View machineActivityRateIndicator;
    @BindView(R.id.transactionAnalysis_indicator)
    View transactionAnalysisIndicator;
    /**
     * The order here fixes the page indexes: 0 activation, 1 machine activity, 2 transaction,
     * matching the positions in updateTabStyle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"     ", "     ", "    "};

    /**
     * For example, position 2 shows only the transaction indicator and makes transactionAnalysis
     * bold at size 19, while the other two are normal at size 16.
     */
    private void updateTabStyle(int position) {
        implementActivationRateIndicator.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        machineActivityRateIndicator.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        transactionAnalysisIndicator.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

        implementActivationRate.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
        machineActivityRate.setTypeface(Typeface.defaultFromStyle(position == 1 ? Typeface.BOLD : Typeface.NORMAL));
        transactionAnalysis.setTypeface(Typeface.defaultFromStyle(position == 2 ? Typeface.BOLD : Typeface.NORMAL));

        implementActivationRate.setTextSize(position == 0 ? 19f : 16f);
        machineActivityRate.setTextSize(position == 1 ? 19f : 16f);
        transactionAnalysis.setTextSize(position == 2 ? 19f : 16f);
    }

    private void initTitleBar() {
        titlebarView.setTitle("经营分析");
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);

        titlebarView.setLeftDrawable(R.mipmap.ic_title_back_white);
        titlebarView.setBackgroundResource(R.color.theme_dark_blue);

        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initViews() {
        // With three pages, a limit of 3 keeps every fragment alive, so switching pages does not
        // recreate them.
        viewpager.setOffscreenPageLimit(3);
        tabLayout.setTextsize(17f);

        ActivationRateFragment rateFragment = new ActivationRateFragment();
        fragments.add(rateFragment);
        ActivityRateFragment machineFragment = new ActivityRateFragment();
        fragments.add(machineFragment);
        TransactionAnalysisFragment transactionFragment = new TransactionAnalysisFragment();
        fragments.add(transactionFragment);

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(fragmentTabAdapter);
        tabLayout.setViewPager(viewpager);

        // updateTabStyle runs only when the page changes, so the style on first display comes from
        // the layout.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityUtil.setImmersive(this, true);
        StatusBarUtil2.transparentStatusBar(this);
        StatusBarUtil2.setStatusBarStyle(this, false, true);

        initTitleBar();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_management_analysis;
    }

    /**
     * No presenter: this screen sends no requests of its own.
     */
    @Override
    public Object createPresenter() {
        return null;
    }
}
