/*
 * Shows the overall results screen: three formatted counts, an animated transaction total and four
 * statistics tabs in a ViewPager. initData sets up the status bar, EventBus registration, the
 * total's font and the tabs. Each onResume asks the presenter for the summary, which comes back
 * through showSummary. A "toLogin" string event, posted by PartnerDetailsActivity on logout,
 * finishes this screen. Registration in initData is paired with unregistration in onDestroy.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.newcaoguo.easyrollingnumber.view.ScrollingDigitalAnimation;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.CommercialFragment;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.MachinesToolFragment;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.PartnerFragment;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.TransactionFragment;
import com.obvetor.zhongfu.changshua.activity.summary.model.GResultsSummaryModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.ResultsSummaryRequest;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.NumberUtil;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultsSummaryActivity extends MyActivity<ResultsSummaryRequest> implements ViewPager.OnPageChangeListener {
    @BindView(R.id.m_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.m_tab)
    SlidingTabLayout mMyTab;
    private TransactionFragment transactionFragment;
    private PartnerFragment partnerFragment;
    private CommercialFragment commercialFragment;
    @BindView(R.id.accessory)
    TextView accessory;
    @BindView(R.id.merchant_summary)
    TextView merchantSummary;
    @BindView(R.id.activate_the_tool)
    TextView activateTheTool;
    @BindView(R.id.transaction_summary)
    ScrollingDigitalAnimation transactionSummary;
    private int currentPosition = 0;
    private MachinesToolFragment machinesToolFragment;
    /**
     * Order must match the tab titles in initTabs, since both are matched by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initTabs() {
        mViewpager.setOnPageChangeListener(this);
        // With four pages, a limit of 4 keeps every tab's fragment alive while switching.
        mViewpager.setOffscreenPageLimit(4);
        mMyTab.setTextsize(16);
        mMyTab.setTextSelectColor(Color.parseColor("#38489F"));
        mMyTab.setTextUnselectColor(Color.parseColor("#333333"));
        mMyTab.setIndicatorColor(Color.parseColor("#38489F"));
        transactionFragment = new TransactionFragment();
        partnerFragment = new PartnerFragment();
        commercialFragment = new CommercialFragment();
        machinesToolFragment = new MachinesToolFragment();
        fragments.add(transactionFragment);
        fragments.add(partnerFragment);
        fragments.add(commercialFragment);
        fragments.add(machinesToolFragment);
        // Titles pair with fragments by index: the first title with TransactionFragment, and so on
        // to MachinesToolFragment.
        mMyTab.setViewPager(mViewpager, new String[]{"交易", "合伙人", "商户","机具"}, this, fragments);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected tab index.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String tag) {
        if (tag.equals("toLogin")) {
            finish();
        }
    }

    @OnClick({R.id.m_back_img})
    public void onClick(View v) {
        // Fast repeated taps are dropped here, on top of the debounce added by the view binding.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.m_back_img:
                finish();
                break;
        }
    }

    public void showSummary(GResultsSummaryModel.DataBean data) {
        // All three counts go through NumberUtil.format with the same first argument.
        accessory.setText(NumberUtil.format(true, data.getCopartnerNum()));
        merchantSummary.setText(NumberUtil.format(true, data.getMerchantNum()));
        activateTheTool.setText(NumberUtil.format(true,  data.getActivityMachineNum()));
        // The total rolls from "0.00" up to the server value over 3000 ms.
        transactionSummary.setNumberString("0.00", String.valueOf(data.getResultsSummaryNum()));
        transactionSummary.setDuration(3000);
    }


    @Override
    public int getLayoutId() {
        return R.layout.p_summary_account_menu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil2.setTranslucent(this);
        StatusBarUtil2.setStatusBarMode(this,true,true);
        // Registered before any data loads and unregistered in onDestroy, so the "toLogin" handler
        // is live for the whole screen.
        EventBus.getDefault().register(this);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        transactionSummary.setTypeface(typeface);
        initTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the totals are re-fetched after leaving and
        // coming back.
        getPresenter().loadResultsSummary();
    }

    @Override
    public ResultsSummaryRequest createPresenter() {
        return new ResultsSummaryRequest();
    }

}
