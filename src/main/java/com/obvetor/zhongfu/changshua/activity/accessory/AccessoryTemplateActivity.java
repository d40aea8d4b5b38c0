/*
 * Shows one income template's details in two tabs, transaction profit sharing and activity
 * rewards, and saves the edited values back. Loading starts in initData through the presenter, and
 * onDetailsLoaded then builds the two fragments from the returned data. The fragments and this
 * activity share state through static lists and dirty flags on TransactionShareFragment and
 * GrantsFragment, which onDestroy resets. On save, onClick copies the credit-card withdrawal fee
 * into the typed rows, checks each section for unset values in a fixed order, turns all rows into
 * one PostAccessoryAdd request and submits it as JSON.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.GrantsFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.fragment.TransactionShareFragment;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessoryAdd;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessoryTemplateDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.AccessoryTemplatePresenter;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配件模板详情
 */

public class AccessoryTemplateActivity extends MyActivity<AccessoryTemplatePresenter> implements TitlebarView.TitlebarClickListener {
    /**
     * Title bar whose back arrow reaches onLeftClick, because initTitle registers this activity as
     * its click listener.
     */
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels, matched by index to the fragments added in setPageAdapter: transaction sharing
     * first, rewards second.
     */
    private String[] tabTitles = {"交易分润", "活动奖励"};
    /**
     * Read from the intent, defaulting to 0. A value of 1 sets changue after loading and skips the
     * one-click dialog, and onClick passes isUse != 1 to submitTemplate.
     */
    private int isUse;
    private String id;
    /**
     * Together with id, it must be non-empty for setdata to send anything.
     */
    private String proceedsTemplateDetailId;//详情的iD
    /**
     * Defaults to 0 when absent, and is passed unchanged to both fragments.
     */
    private int machineType;
    private String name, number;
    private String[] machineTypeFilters = {"全部", "传统机", "电签机"};
    /**
     * Loaded details, kept so that onClick can send their transaction lower and upper limits back
     * unchanged.
     */
    private GAcessoryTemplateDetails.DataBean dataBean;
    private String templateName;
    /**
     * Set to true by the hasUnset* scans when a row reports upside-down, and cleared in onClick
     * before each scan.
     */
    private boolean profitUpsideDown, allowanceUpsideDown, activationUpsideDown, reachUpsideDown, rateUpsideDown;
    /**
     * Pages handed to FragmentTabAdapter, added only in setPageAdapter.
     */
    private List<Fragment> fragments;
    /**
     * At most one dialog is kept, because both show methods dismiss the previous one before
     * creating a new one.
     */
    private MessageDialog messageDialog;
    /**
     * Static, so it outlives this instance. It becomes true after a successful save or after
     * loading with isUse 1, false after loading with any other isUse, and onDestroy resets it to
     * false.
     */
    public static boolean changue;

    /**
     * 判断数据是否设置完成
     */
    private boolean hasUnsetProfitRows() {
        // A null list counts as complete, so it never blocks saving.
        if (TransactionShareFragment.templateProfitList == null) return false;
        for (int i = 0; i < TransactionShareFragment.templateProfitList.size(); i++) {
            // Each flag is set before the null check that follows, so a row with an upside-down
            // cost and a missing value still sets profitUpsideDown before the method returns.
            if (TransactionShareFragment.templateProfitList.get(i).getCostProfitVO() != null && TransactionShareFragment.templateProfitList.get(i).getCostProfitVO().isUpsideDown()) {
                profitUpsideDown = true;
            }

            // A row whose cost or scale profit part exists but has no cost counts as unset,
            // whatever its transaction type.
            if (TransactionShareFragment.templateProfitList.get(i).getCostProfitVO() != null && TransactionShareFragment.templateProfitList.get(i).getCostProfitVO().getProceedsCost() == null) {
                return true;
            }
            if (TransactionShareFragment.templateProfitList.get(i).getScaleProfitVO() != null && TransactionShareFragment.templateProfitList.get(i).getScaleProfitVO().getProceedsCost() == null) {
                return true;
            }
            // Types 4 and 5 skip the withdrawal-fee checks, and onClick later sends their null
            // withdrawal costs as 0. For example, a type 4 row with both profit costs set passes
            // even when its cost withdrawal part has no cost.
            if (TransactionShareFragment.templateProfitList.get(i).getTransactionType() == 4 || TransactionShareFragment.templateProfitList.get(i).getTransactionType() == 5) {
                continue;
            }
            if (TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO() != null && TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().getProceedsCost() == null) {
                return true;
            }
            // The cost withdrawal upside-down flag is read only after the scale withdrawal check,
            // so a row with an unset scale fee returns before this flag is looked at.
            if (TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO() != null && TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().isUpsideDown()) {
                profitUpsideDown = true;
            }
            if (TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO() != null && TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().getProceedsCost() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断数据是否设置完成
     */
    private boolean hasUnsetActivationRows() {

        // Same contract as the other scans: a null list is complete, and true means a row without
        // a reward amount was found.
        if (GrantsFragment.activationList == null) return false;
        for (int i = 0; i < GrantsFragment.activationList.size(); i++) {
            if (GrantsFragment.activationList.get(i).isUpsideDown()) {
                activationUpsideDown = true;
            }

            // The first row without a reward amount stops the scan, so activationUpsideDown reflects
            // only the rows checked up to that point.
            if (GrantsFragment.activationList.get(i).getRewardAmount() == null) {
                return true;
            }

        }
        return false;
    }

    /**
     * 判断数据是否设置完成
     */
    private boolean hasUnsetAllowanceRows() {

        // A null list counts as complete here too, and each row's upside-down value is recorded
        // before its rate is checked.
        if (GrantsFragment.allowanceList == null) return false;
        for (int i = 0; i < GrantsFragment.allowanceList.size(); i++) {
            if (GrantsFragment.allowanceList.get(i).getUpsideDown()) {
                allowanceUpsideDown = true;
            }

            // Same early stop as hasUnsetActivationRows. An unset allowance rate ends the scan.
            if (GrantsFragment.allowanceList.get(i).getAllowanceRate() == null) {
                return true;
            }

        }
        return false;
    }

    /**
     * Each rate row may carry a cost part, a scale part, both or neither. Only the parts that
     * exist are checked, so a row with neither passes, and within a part the upside-down flag is
     * set before its cost is checked.
     */
    private boolean hasUnsetRateRows() {

        if (GrantsFragment.rateList == null) return false;
        for (int i = 0; i < GrantsFragment.rateList.size(); i++) {

            GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO rateSettingLogVOSDTO = GrantsFragment.rateList.get(i);
            GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateCostProfitVODTO costProfitVO = rateSettingLogVOSDTO.getRateCostProfitVO();
            GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateScaleProfitVODTO scaleProfitVO = rateSettingLogVOSDTO.getRateScaleProfitVO();

            if (costProfitVO != null) {
                if (costProfitVO.isUpsideDown()) {
                    rateUpsideDown = true;
                }
                if (costProfitVO.getProceedsCost() == null) {
                    return true;
                }
            }
            if (scaleProfitVO != null) {
                if (scaleProfitVO.isUpsideDown()) {
                    rateUpsideDown = true;
                }
                if (scaleProfitVO.getProceedsCost() == null) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 判断数据是否设置完成
     */
    private boolean hasUnsetReachRows() {

        // Looks for a reach row without a back amount and, like the other scans, stops at the
        // first one found.
        if (GrantsFragment.reachList == null) return false;
        for (int i = 0; i < GrantsFragment.reachList.size(); i++) {
            if (GrantsFragment.reachList.get(i).isUpsideDown()) {
                reachUpsideDown = true;
            }

            if (GrantsFragment.reachList.get(i).getBackAmount() == null) {
                return true;
            }

        }
        return false;
    }

    /**
     * 各页签是否有未保存的修改
     */
    private boolean hasChanges() {
        // True as soon as any tab has raised its dirty flag. Back, the title back arrow and save
        // all consult this: with no change, back leaves at once and save only shows a toast.
        return TransactionShareFragment.dataChanged || GrantsFragment.isAllowanceList || GrantsFragment.isActivationList
                || GrantsFragment.isReachList || GrantsFragment.isBackAmount || GrantsFragment.isRateList;
    }

    /**
     * Asks the presenter for the template details of this partner and detail id. It sends nothing
     * unless both ids are non-empty, and refreshDetails is its only caller here.
     */
    private void setdata() {
        if (TextUtils.isEmpty(proceedsTemplateDetailId)) return;
        if (TextUtils.isEmpty(id)) return;
        PostAccessoryTemplateDetails postAccessoryTemplateDetails = new PostAccessoryTemplateDetails();
        postAccessoryTemplateDetails.setCopartnerId(id);
        postAccessoryTemplateDetails.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().loadTemplateDetails(postAccessoryTemplateDetails);
    }

    /**
     * Reads the launch extras and sets the title, falling back to 收益模板 when no template name is
     * given. It then styles the title bar and starts loading through loadProceedsTemplate. Integer
     * extras default to 0, and a missing string stays null.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before any load, so setPageAdapter always has a list to add to.
        fragments = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            isUse = intent.getIntExtra("isUse", 0);
            id = intent.getStringExtra("id");
            machineType = intent.getIntExtra("machineType", 0);
            templateName = intent.getStringExtra("templateName");
            name = intent.getStringExtra("name");
            number = intent.getStringExtra("number");
            proceedsTemplateDetailId = intent.getStringExtra("proceedsTemplateDetailId");
            titlebarView.setTitle(TextUtils.isEmpty(templateName) ? "收益模板" : templateName);
        }
        initTitle();

        // Runs even when the intent is null, in which case both ids are still null.
        getPresenter().loadProceedsTemplate(id, proceedsTemplateDetailId);

    }

    private void initTitle() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setRightTextColor(getResources().getColor(R.color.theme_blue));

        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        // Hooks the back arrow to onLeftClick.
        titlebarView.setOnViewClick(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accessory_template;
    }

    @Override
    public void initView() {

    }

    /**
     * Back arrow in the title bar, following the same rule as onBackPressed.
     */
    @Override
    public void onLeftClick() {
        if (!hasChanges()) {
            finish();
            return;
        }

        showChangeDialog();
    }


    @Override
    public void onBackPressed() {
        // With pending changes, the system back is held and the discard dialog decides instead.
        if (!hasChanges()) {
            super.onBackPressed();
            return;
        }
        showChangeDialog();

    }

    /**
     * Asks whether to configure this level's cost in one click. Confirming posts the plain string
     * event useThisLevel on the default EventBus, and the left button handler is empty.
     */
    private void showSwichDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        messageDialog = new MessageDialog(currentActivity, "是否‘一键配置’本级成本？", true);
        messageDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View view) {
                EventBus.getDefault().post("useThisLevel");
            }

            @Override
            public void onLeftClick(View view) {

            }
        });
        messageDialog.setRightText("一键配置");
        messageDialog.show();


    }

    /**
     * Warns that leaving discards edits. Only the right button leaves: it dismisses the dialog,
     * then finishes the activity, whose onDestroy clears the shared lists. The left button handler
     * is empty.
     */
    private void showChangeDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        messageDialog = new MessageDialog(currentActivity, "离开当前页面将不会保存您的更改！", false);
        messageDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View view) {
                messageDialog.dismiss();
                finish();
            }

            @Override
            public void onLeftClick(View view) {

            }
        });
        messageDialog.show();
    }

    /**
     * Builds both tabs from one loaded DataBean. Each fragment gets the launch values plus its own
     * slice of the data as Serializable arguments. The lists are cast to Serializable, so a list
     * type that does not implement it would throw ClassCastException here.
     */
    private void setPageAdapter(GAcessoryTemplateDetails.DataBean dataBean) {
        this.dataBean = dataBean;

        // With only two pages, a limit of 5 keeps both fragments alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(5);
        tabLayout.setTextsize(17);
        TransactionShareFragment shareFragment = new TransactionShareFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("name", name);
        bundle2.putString("number", number);
        bundle2.putInt("machineType", machineType);
        bundle2.putInt("isUse", isUse);
        bundle2.putString("id", id);
        bundle2.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        bundle2.putSerializable("profitTemplateAppVOS", (Serializable) dataBean.getProceedsSettingLogDTOS());

        shareFragment.setArguments(bundle2);
        fragments.add(shareFragment);
        GrantsFragment grantsFragment = new GrantsFragment();
        Bundle bundl = new Bundle();
        bundl.putString("name", name);
        bundl.putString("number", number);
        bundl.putInt("machineType", machineType);
        bundl.putString("id", id);
        bundl.putInt("isUse", isUse);
        bundl.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        //津贴
        bundl.putSerializable("allowanceTemplateAppVOS", (Serializable) dataBean.getAllowanceSettingLogQueryDTOs());

        //激活返现
        bundl.putSerializable("activationTemplateAppVOS", (Serializable) dataBean.getActivationSettingLogVOS());
        //达标返现
        bundl.putSerializable("reachTemplateAppVOS", (Serializable) dataBean.getReachStandardTemplateLogDTOS());
        //费率增值分润
        if (dataBean.getRateSettingLogVOS() != null && dataBean.getRateSettingLogVOS().size() != 0) {
            // Only a non-empty rate list is passed, so GrantsFragment gets no rateSettingLogVOS
            // key when the data has none or an empty list.
            bundl.putSerializable("rateSettingLogVOS", (Serializable) dataBean.getRateSettingLogVOS());
        }

        // -1 marks an unset amount, which onClick detects by comparing GrantsFragment.backAmount
        // and loginBackAmount with 0. For example, a null loginBackAmount reaches the fragment as
        // -1.0.
        bundl.putDouble("loginBackAmount", dataBean.getLoginBackAmount() == null ? -1 : dataBean.getLoginBackAmount());
        bundl.putDouble("backAmount", dataBean.getBackAmount() == null ? -1 : dataBean.getBackAmount());

        // Missing limits become 0 rather than -1, so they carry no unset marker.
        bundl.putDouble("transUpperLimit", dataBean.getTransUpperLimit() == null ? 0 : dataBean.getTransUpperLimit());
        bundl.putDouble("transLowerLimit", dataBean.getTransLowerLimit() == null ? 0 : dataBean.getTransLowerLimit());
        grantsFragment.setArguments(bundl);
        fragments.add(grantsFragment);
        // The adapter pairs fragments with tabTitles by index, and tabLayout is bound only after
        // the pager has its adapter.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(fragmentTabAdapter);
        tabLayout.setViewPager(viewpager);

    }

    /**
     * Empty, so the flag it receives has no effect.
     */
    public void onProceedsTemplateLoaded(boolean enabledOrDisabled) {
    }

    @Override
    public AccessoryTemplatePresenter createPresenter() {
        return new AccessoryTemplatePresenter();
    }

    /**
     * Reloads the details through setdata, so both ids must be non-empty.
     */
    public void refreshDetails() {

        setdata();
    }

    @Override
    protected void onDestroy() {
        // Clears every static list and flag shared with the two fragments, so the next opening of
        // this screen starts without stale rows or dirty flags. It then posts reflashTemplateList
        // on the default EventBus.
        super.onDestroy();
        TransactionShareFragment.templateProfitList = null;
        TransactionShareFragment.displayProfitList = null;
        TransactionShareFragment.dataChanged = false;
        GrantsFragment.allowanceList = null;
        GrantsFragment.isAllowanceList = false;
        GrantsFragment.activationList = null;
        GrantsFragment.isActivationList = false;
        GrantsFragment.reachList = null;
        GrantsFragment.rateList = null;
        GrantsFragment.isReachList = false;
        GrantsFragment.isBackAmount = false;
        GrantsFragment.isRateList = false;
        GrantsFragment.backAmount = null;
        GrantsFragment.loginBackAmount = null;
        changue = false;
        EventBus.getDefault().post("reflashTemplateList");

    }

    /**
     * Save button. The steps run in this order: dirty check, withdrawal-fee copy, reset of the
     * upside-down flags, five section scans, request building, back-amount check, then submission.
     * A failed check shows a toast and returns without submitting.
     */
    @OnClick(R.id.tv_save)
    public void onClick(View view) {

        if (!hasChanges()) {
            ToastUtil.showLongToast(currentActivity, "您没有做任何修改！");
            return;
        }

        // The credit-card withdrawal fee is edited on a single display row ("提现费(贷记卡)"). Its cost
        // and scale values are copied into the withdrawal-fee objects of every type 1 and type 2
        // entry. This must run before the validation below, because hasUnsetProfitRows() checks those
        // withdrawal-fee costs for null.
        if (TransactionShareFragment.displayProfitList != null && TransactionShareFragment.templateProfitList != null) {
            // Each type 1 or type 2 entry is compared with every display row, so if several rows
            // carry the name, the last match wins.
            for (int i = 0; i < TransactionShareFragment.templateProfitList.size(); i++) {
                if (TransactionShareFragment.templateProfitList.get(i).getTransactionType() == 1) {
                    for (int j = 0; j < TransactionShareFragment.displayProfitList.size(); j++) {
                        if (TransactionShareFragment.displayProfitList.get(j).getTransactionName().equals("提现费(贷记卡)")) {
                            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = TransactionShareFragment.displayProfitList.get(j).getCostProfitVO();
                            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVO = TransactionShareFragment.displayProfitList.get(j).getScaleProfitVO();
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProceedsGradeId(costProfitVO.getProceedsGradeId());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProceedsCost(costProfitVO.getProceedsCost());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setLevel(costProfitVO.getLevel());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProceedsProjectId(costProfitVO.getProceedsProjectId());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProjectType(costProfitVO.getProjectType());

                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProceedsGradeId(scaleProfitVO.getProceedsGradeId());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProceedsCost(scaleProfitVO.getProceedsCost());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setLevel(scaleProfitVO.getLevel());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProceedsProjectId(scaleProfitVO.getProceedsProjectId());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProjectType(scaleProfitVO.getProjectType());
                        }
                    }
                } else if (TransactionShareFragment.templateProfitList.get(i).getTransactionType() == 2) {
                    for (int j = 0; j < TransactionShareFragment.displayProfitList.size(); j++) {
                        if (TransactionShareFragment.displayProfitList.get(j).getTransactionName().equals("提现费(贷记卡)")) {
                            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = TransactionShareFragment.displayProfitList.get(j).getCostProfitVO();
                            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVO = TransactionShareFragment.displayProfitList.get(j).getScaleProfitVO();
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProceedsGradeId(costProfitVO.getProceedsGradeId());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProceedsCost(costProfitVO.getProceedsCost());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setLevel(costProfitVO.getLevel());
                            TransactionShareFragment.templateProfitList.get(i).getCostWithdrawalFeeVO().setProjectType(costProfitVO.getProjectType());

                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProceedsGradeId(scaleProfitVO.getProceedsGradeId());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProceedsCost(scaleProfitVO.getProceedsCost());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setLevel(scaleProfitVO.getLevel());
                            TransactionShareFragment.templateProfitList.get(i).getScaleWithdrawalFeeVO().setProjectType(scaleProfitVO.getProjectType());
                        }
                    }
                }
            }
        }
        // The hasUnset* methods only ever set these flags to true and never clear them, so they are
        // reset here before each validation pass.
        rateUpsideDown = reachUpsideDown = activationUpsideDown = allowanceUpsideDown = profitUpsideDown = false;

        // A true result from a hasUnset* method means some value is still unset, not that the data is
        // complete. The checks run in a fixed order, and only the first incomplete section is
        // reported, so the user fixes one section per save attempt.
        if (hasUnsetProfitRows()) {
            ToastUtil.showLongToast(currentActivity, "交易分润存在未配置参数！");
            return;
        }
        if (hasUnsetAllowanceRows()) {
            ToastUtil.showLongToast(currentActivity, "津贴奖励存在未配置参数！");
            return;
        }
        if (hasUnsetActivationRows()) {
            ToastUtil.showLongToast(currentActivity, "激活返现存在未配置参数！");
            return;
        }
        if (hasUnsetReachRows()) {
            ToastUtil.showLongToast(currentActivity, "达标返现存在未配置参数！");
            return;
        }

        if (hasUnsetRateRows()) {
            ToastUtil.showLongToast(currentActivity, "费率增值分润存在未配置参数！");
            return;
        }

        // Built only after every scan has passed, and the ids come from the launch extras.
        PostAccessoryAdd postAccessoryAdd = new PostAccessoryAdd();
        postAccessoryAdd.setCopartnerId(id);
        postAccessoryAdd.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        // The limits come from the loaded data, not from the tabs, so they go back as loaded. Both
        // are left unset if no details were loaded.
        if (dataBean != null) {
            postAccessoryAdd.setTransLowerLimit(dataBean.getTransLowerLimit());
            postAccessoryAdd.setTransUpperLimit(dataBean.getTransUpperLimit());
        }
        List<PostAccessoryAdd.ProceedsSettingLogAddDTOSBean> proceedsSettingLogAddDTOSBeans = new ArrayList<>();
        List<PostAccessoryAdd.AllowanceSettingLogAddDTOSBean> allowanceSettingLogAddDTOSBeans = new ArrayList<>();
        List<PostAccessoryAdd.ActivationSettingLogAddDTOSBean> activationSettingLogAddDTOSBeans = new ArrayList<>();
        List<PostAccessoryAdd.ReachStandardSettingLogAddDTOSBean> reachStandardSettingLogDTOSBeans = new ArrayList<>();
        List<PostAccessoryAdd.RateSettingLogAddDTOSBean> rateSettingLogDTOSBeans = new ArrayList<>();
        //处理交易分润数据
        // 所有数据
        List<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean> templateProfitList = TransactionShareFragment.templateProfitList;
        // Each template row adds up to four entries to one flat list, in the order scale profit,
        // cost profit, scale withdrawal fee, cost withdrawal fee, and a missing part adds nothing.
        // For example, a row with only the two profit parts adds two entries.
        if (templateProfitList != null) {
            for (int i = 0; i < templateProfitList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean bean = templateProfitList.get(i);
                // Four new beans per row, and a bean is added to the list only when its source
                // part exists.
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean scaleProfitSettingBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean costProfitSettingBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean scaleWithdrawalFeeBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean costWithdrawalFeeBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();

                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVO = bean.getScaleProfitVO();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = bean.getCostProfitVO();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleWithdrawalFeeVOBean scaleWithdrawalFeeVO = bean.getScaleWithdrawalFeeVO();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostWithdrawalFeeVOBean costWithdrawalFeeVO = bean.getCostWithdrawalFeeVO();

                if (scaleProfitVO != null) {
                    scaleProfitSettingBean.setLevel(scaleProfitVO.getLevel());
                    scaleProfitSettingBean.setProceedsCost(scaleProfitVO.getProceedsCost());
                    scaleProfitSettingBean.setProceedsGradeId(scaleProfitVO.getProceedsGradeId());
                    scaleProfitSettingBean.setProceedsProjectId(scaleProfitVO.getProceedsProjectId());
                    scaleProfitSettingBean.setProjectType(scaleProfitVO.getProjectType());
                    proceedsSettingLogAddDTOSBeans.add(scaleProfitSettingBean);
                }
                if (costProfitVO != null) {
                    //成本提交

                    costProfitSettingBean.setLevel(costProfitVO.getLevel());
                    costProfitSettingBean.setProceedsCost(costProfitVO.getProceedsCost());
                    costProfitSettingBean.setProceedsGradeId(costProfitVO.getProceedsGradeId());
                    costProfitSettingBean.setProceedsProjectId(costProfitVO.getProceedsProjectId());
                    costProfitSettingBean.setProjectType(costProfitVO.getProjectType());
                    proceedsSettingLogAddDTOSBeans.add(costProfitSettingBean);
                }
                if (scaleWithdrawalFeeVO != null) {
                    scaleWithdrawalFeeBean.setLevel(scaleWithdrawalFeeVO.getLevel());
                    // A null withdrawal cost is sent as 0. After the scans pass, this can happen
                    // only for types 4 and 5, whose withdrawal costs hasUnsetProfitRows does not
                    // check.
                    scaleWithdrawalFeeBean.setProceedsCost(scaleWithdrawalFeeVO.getProceedsCost() == null ? 0 : scaleWithdrawalFeeVO.getProceedsCost());
                    scaleWithdrawalFeeBean.setProceedsGradeId(scaleWithdrawalFeeVO.getProceedsGradeId());
                    scaleWithdrawalFeeBean.setProceedsProjectId(scaleWithdrawalFeeVO.getProceedsProjectId());
                    scaleWithdrawalFeeBean.setProjectType(scaleWithdrawalFeeVO.getProjectType());
                    proceedsSettingLogAddDTOSBeans.add(scaleWithdrawalFeeBean);
                }
                if (costWithdrawalFeeVO != null) {
                    costWithdrawalFeeBean.setLevel(costWithdrawalFeeVO.getLevel());
                    costWithdrawalFeeBean.setProceedsCost(costWithdrawalFeeVO.getProceedsCost() == null ? 0 : costWithdrawalFeeVO.getProceedsCost());
                    costWithdrawalFeeBean.setProceedsGradeId(costWithdrawalFeeVO.getProceedsGradeId());
                    costWithdrawalFeeBean.setProceedsProjectId(costWithdrawalFeeVO.getProceedsProjectId());
                    costWithdrawalFeeBean.setProjectType(costWithdrawalFeeVO.getProjectType());
                    proceedsSettingLogAddDTOSBeans.add(costWithdrawalFeeBean);
                }


            }
        }


        //处理津贴奖励数据
        List<GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean> allowanceList = GrantsFragment.allowanceList;
        // One entry per allowance row, holding its transaction id and rate. The earlier scan has
        // already checked that no rate is null.
        if (allowanceList != null) {
            for (int i = 0; i < allowanceList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean allowanceSettingLogQueryDTOsBean = allowanceList.get(i);
                PostAccessoryAdd.AllowanceSettingLogAddDTOSBean allowanceSettingLogAdd = new PostAccessoryAdd.AllowanceSettingLogAddDTOSBean();
                allowanceSettingLogAdd.setTransactionId(allowanceSettingLogQueryDTOsBean.getTransactionId());
                allowanceSettingLogAdd.setAllowanceRate(allowanceSettingLogQueryDTOsBean.getAllowanceRate());
                allowanceSettingLogAddDTOSBeans.add(allowanceSettingLogAdd);
            }
        }

        //处理激活返现数据
        List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean> activationList = GrantsFragment.activationList;
        if (activationList != null) {
            for (int i = 0; i < activationList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean activationSettingLogVOSBean = activationList.get(i);
                PostAccessoryAdd.ActivationSettingLogAddDTOSBean bean = new PostAccessoryAdd.ActivationSettingLogAddDTOSBean();
                bean.setProceedsProjectId(activationSettingLogVOSBean.getProceedsProjectId());
                // projectType is sent as text: concatenating with an empty string turns, for
                // example, 2 into "2".
                bean.setProjectType(activationSettingLogVOSBean.getProjectType() + "");
                bean.setRewardAmount(activationSettingLogVOSBean.getRewardAmount());
                activationSettingLogAddDTOSBeans.add(bean);
            }
        }

        //达标返现数据
        List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean> reachList = GrantsFragment.reachList;
        // Copies each reach row's rule and stage fields together with its back amount.
        if (reachList != null) {
            for (int i = 0; i < reachList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean reachStandardTemplateVOSBean = reachList.get(i);
                PostAccessoryAdd.ReachStandardSettingLogAddDTOSBean bean = new PostAccessoryAdd.ReachStandardSettingLogAddDTOSBean();
                bean.setBackAmount(reachStandardTemplateVOSBean.getBackAmount());
                bean.setRuleId(reachStandardTemplateVOSBean.getRuleId());
                bean.setStageId(reachStandardTemplateVOSBean.getStageId());
                bean.setStageMark(reachStandardTemplateVOSBean.getStageMark());
                bean.setStageName(reachStandardTemplateVOSBean.getStageName());
                reachStandardSettingLogDTOSBeans.add(bean);
            }
        }

        //费率增值分润
        List<GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO> rateList = GrantsFragment.rateList;
        // Rate rows follow the transaction pattern with up to two entries each, scale first and
        // cost second. The source proceedsGradeId is sent as rateGradeId.
        if (rateList != null) {
            for (int i = 0; i < rateList.size(); i++) {
                GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO rateSettingLogVOSDTO = rateList.get(i);
                PostAccessoryAdd.RateSettingLogAddDTOSBean rateScaleProfitVOBean = new PostAccessoryAdd.RateSettingLogAddDTOSBean();
                PostAccessoryAdd.RateSettingLogAddDTOSBean rateCostProfitVODTOBean = new PostAccessoryAdd.RateSettingLogAddDTOSBean();
                GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateScaleProfitVODTO rateScaleProfitVODTO = rateSettingLogVOSDTO.getRateScaleProfitVO();
                GAcessoryTemplateDetails.DataBean.RateSettingLogVOSDTO.RateCostProfitVODTO rateCostProfitVODTO = rateSettingLogVOSDTO.getRateCostProfitVO();

                if (rateScaleProfitVODTO!= null) {
                    rateScaleProfitVOBean.setLevel(rateScaleProfitVODTO.getLevel());
                    rateScaleProfitVOBean.setProceedsCost(rateScaleProfitVODTO.getProceedsCost());
                    rateScaleProfitVOBean.setRateGradeId(rateScaleProfitVODTO.getProceedsGradeId());
                    rateScaleProfitVOBean.setRateProjectId(rateScaleProfitVODTO.getRateProjectId());
                    rateScaleProfitVOBean.setProjectType(rateScaleProfitVODTO.getProjectType());
                    rateSettingLogDTOSBeans.add(rateScaleProfitVOBean);
                }

                if (rateCostProfitVODTO!= null) {
                    rateCostProfitVODTOBean.setLevel(rateCostProfitVODTO.getLevel());
                    rateCostProfitVODTOBean.setProceedsCost(rateCostProfitVODTO.getProceedsCost());
                    rateCostProfitVODTOBean.setRateGradeId(rateCostProfitVODTO.getProceedsGradeId());
                    rateCostProfitVODTOBean.setRateProjectId(rateCostProfitVODTO.getRateProjectId());
                    rateCostProfitVODTOBean.setProjectType(rateCostProfitVODTO.getProjectType());
                    rateSettingLogDTOSBeans.add(rateCostProfitVODTOBean);
                }
            }
            // The rate list is attached only when GrantsFragment has one. The other four lists are
            // always attached, and are empty when their source was null.
            postAccessoryAdd.setRateSettingLogAddDTOS(rateSettingLogDTOSBeans);
        }

        postAccessoryAdd.setActivationSettingLogAddDTOS(activationSettingLogAddDTOSBeans);
        postAccessoryAdd.setAllowanceSettingLogAddDTOS(allowanceSettingLogAddDTOSBeans);
        postAccessoryAdd.setProceedsSettingLogAddDTOS(proceedsSettingLogAddDTOSBeans);
        postAccessoryAdd.setReachStandardSettingLogAddDTOS(reachStandardSettingLogDTOSBeans);
        // Both back amounts use -1 for unset, as set up in setPageAdapter, which gives three
        // outcomes. An unset back amount with a set login amount stops the save with a toast, any
        // other negative case saves without sending either amount, and two set amounts sends both.
        // For example, backAmount 5 with loginBackAmount -1 saves without either amount, while
        // backAmount -1 with loginBackAmount 3 is refused.
        if (GrantsFragment.backAmount < 0 && GrantsFragment.loginBackAmount >= 0) {
            ToastUtil.showLongToast(currentActivity, "流量费返现存在未配置参数！");
            return;
        } else if (GrantsFragment.backAmount < 0 || GrantsFragment.loginBackAmount < 0) {
        } else {
            // Both values are non-negative in this branch, so they are sent as they are.
            postAccessoryAdd.setLoginBackAmount(GrantsFragment.loginBackAmount < 0 ? 0 : GrantsFragment.loginBackAmount);
            postAccessoryAdd.setBackAmount(GrantsFragment.backAmount < 0 ? 0 : GrantsFragment.backAmount);
        }

        // Logs the complete request before it is submitted.
        Logger.printLong("待保存flog", JSON.toJSONString(postAccessoryAdd));
        // DisableCircularReferenceDetect makes fastjson write repeated objects in full instead of
        // as $ref references.
        String s = JSON.toJSONString(postAccessoryAdd, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect});
        // The second argument is true unless isUse is 1.
        getPresenter().submitTemplate(s, isUse != 1);


    }

    /**
     * Sets changue, changes the right title text to 编辑 and closes the screen. The flag picks the
     * toast: true shows 保存成功, false shows 修改成功.
     */
    public void onSaveSuccess(boolean b) {
        changue = true;
        titlebarView.setRightText("编辑");
        ToastUtil.showLongToast(currentActivity, b ? "保存成功" : "修改成功");
        finish();
    }

    /**
     * Logs the data and builds the tabs from it, then sets changue from isUse. A value of 1 makes
     * it true, and any other value clears it and offers the one-click configuration dialog.
     */
    public void onDetailsLoaded(GAcessoryTemplateDetails.DataBean data) {
        Logger.printLong("数据flog", JSON.toJSONString(data));
        setPageAdapter(data);
        if (isUse == 1)
            changue = true;
        else {
            changue = false;
            showSwichDialog();
        }

    }

}
