package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
 * 预警数据, opened from the Mine page: one tab per warning list. Three of the lists switch their
 * rankType (1 or 2) on an EventMessage; for those a two-option bar under the tabs posts that
 * message, and the list reloads. The views are built in code (getLayoutId() is 0).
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

    private static final int SELECTED_COLOR = Color.parseColor("#38489F");
    private static final int TEXT_COLOR = Color.parseColor("#666666");

    /** Per tab, the chosen kind (0: rankType 1, 1: rankType 2); every list starts with rankType 1. */
    private final int[] rankChoice = new int[TAB_TITLES.length];
    private int currentTab;
    private final TextView[] tabViews = new TextView[TAB_TITLES.length];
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
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TitlebarView titlebarView = new TitlebarView(this);
        titlebarView.setTitle("预警数据");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        root.addView(titlebarView);

        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());

        LinearLayout tabStrip = new LinearLayout(this);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int position = i;
            tabViews[i] = option(TAB_TITLES[i]);
            tabViews[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tabViews[i]);
        }
        HorizontalScrollView tabs = new HorizontalScrollView(this);
        tabs.setHorizontalScrollBarEnabled(false);
        tabs.addView(tabStrip);
        root.addView(tabs);

        rankBar = new LinearLayout(this);
        for (int i = 0; i < rankViews.length; i++) {
            final int choice = i;
            rankViews[i] = option("");
            rankViews[i].setOnClickListener(v -> chooseRank(choice));
            rankBar.addView(rankViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(rankBar);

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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateBars();
            }
        });
        updateBars();
    }

    /** A tab or rank option: centred 14sp text with padding. */
    private TextView option(String text) {
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /**
     * Highlights the current tab and shows its two kinds, the chosen one highlighted, or hides the
     * bar when its list has none.
     */
    private void updateBars() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == currentTab ? SELECTED_COLOR : TEXT_COLOR);
        }
        String[] labels = RANK_LABELS[currentTab];
        rankBar.setVisibility(labels == null ? View.GONE : View.VISIBLE);
        if (labels == null) {
            return;
        }
        for (int i = 0; i < rankViews.length; i++) {
            rankViews[i].setText(labels[i]);
            rankViews[i].setTextColor(rankChoice[currentTab] == i ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    /** Switches the current tab's list to the chosen kind; choosing the shown kind does nothing. */
    private void chooseRank(int choice) {
        if (rankChoice[currentTab] == choice) {
            return;
        }
        rankChoice[currentTab] = choice;
        updateBars();
        EventBus.getDefault().post(new EventMessage(RANK_EVENTS[currentTab][choice]));
    }
}
