package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.fragment.ActivityExpireFragment;
import com.obvetor.zhongfu.changshua.fragment.PseudoActivationFragment;
import com.obvetor.zhongfu.changshua.fragment.SilenceMerFragment;
import com.obvetor.zhongfu.changshua.fragment.SilenceMerFragment2;
import com.obvetor.zhongfu.changshua.fragment.SubordinatePseudoActivationFragment;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警数据, opened from the Mine page: one tab per warning list (stock machines whose activity
 * expires, silent merchants of the partner and of subordinates, pseudo-activated machines of the
 * partner and of subordinates). The lists that switch between two kinds (their rankType 1 and 2)
 * get a two-option bar under the tabs; a tap posts the EventMessage type that list listens for,
 * and the list reloads. The views are built in code (getLayoutId() is 0).
 */
public class BusinessEarlyWarningActivity extends MyActivity {

    private static final String[] TAB_TITLES = {"活动到期", "沉默商户", "下级沉默商户", "伪激活", "下级伪激活"};
    /** Per tab, the two kinds shown in the bar (rankType 1, rankType 2); null: no bar. */
    private static final String[][] RANK_LABELS = {
            {"即将到期", "已到期"}, {"活跃商户", "流失商户"}, null, {"已激活", "已失效"}, null};
    /** Per tab, the EventMessage types that switch its list to rankType 1 and 2. */
    private static final String[][] RANK_EVENTS = {
            {"updateIsactivity", "updateloseactivity"}, {"updateIsbusiness", "updatelosebusiness"}, null,
            {"updateIsactivation", "updateloseactivation"}, null};

    private static final int SELECTED_COLOR = Color.parseColor("#1E6FFF");
    private static final int TEXT_COLOR = Color.parseColor("#666666");

    /** Per tab, the chosen kind (0: rankType 1, 1: rankType 2); every list starts with rankType 1. */
    private final int[] rankChoice = new int[TAB_TITLES.length];
    private int currentTab;
    private LinearLayout rankBar;
    private final TextView[] rankViews = new TextView[2];

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F5F5"));

        TitlebarView titlebarView = new TitlebarView(this);
        titlebarView.setTitle("预警数据");
        titlebarView.setTitleSize(18);
        titlebarView.setBackgroundColor(Color.WHITE);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        root.addView(titlebarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(48 * density)));

        SlidingTabLayout tabLayout = new SlidingTabLayout(this);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setTextsize(15f);
        tabLayout.setTextSelectColor(SELECTED_COLOR);
        tabLayout.setTextUnselectColor(TEXT_COLOR);
        tabLayout.setIndicatorColor(SELECTED_COLOR);
        tabLayout.setTabPadding(12f);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(44 * density)));

        rankBar = new LinearLayout(this);
        rankBar.setOrientation(LinearLayout.HORIZONTAL);
        rankBar.setBackgroundColor(Color.WHITE);
        int padding = Math.round(8 * density);
        rankBar.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < rankViews.length; i++) {
            final int choice = i;
            TextView option = new TextView(this);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            option.setPadding(0, padding, 0, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseRank(choice);
                }
            });
            rankViews[i] = option;
            rankBar.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(rankBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Same order as TAB_TITLES.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ActivityExpireFragment());
        fragments.add(new SilenceMerFragment());
        fragments.add(new SilenceMerFragment2());
        fragments.add(new PseudoActivationFragment());
        fragments.add(new SubordinatePseudoActivationFragment());
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, TAB_TITLES));
        tabLayout.setViewPager(viewPager, TAB_TITLES);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateRankBar();
            }
        });
        updateRankBar();
    }

    /** Shows the current tab's two kinds, or hides the bar when its list has only one. */
    private void updateRankBar() {
        String[] labels = RANK_LABELS[currentTab];
        if (labels == null) {
            rankBar.setVisibility(View.GONE);
            return;
        }
        rankBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < rankViews.length; i++) {
            boolean selected = rankChoice[currentTab] == i;
            rankViews[i].setText(labels[i]);
            rankViews[i].setTextColor(selected ? SELECTED_COLOR : TEXT_COLOR);
            rankViews[i].setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** Switches the current tab's list to the chosen kind; choosing the shown kind does nothing. */
    private void chooseRank(int choice) {
        if (RANK_EVENTS[currentTab] == null || rankChoice[currentTab] == choice) {
            return;
        }
        rankChoice[currentTab] = choice;
        updateRankBar();
        EventBus.getDefault().post(new EventMessage(RANK_EVENTS[currentTab][choice]));
    }
}
