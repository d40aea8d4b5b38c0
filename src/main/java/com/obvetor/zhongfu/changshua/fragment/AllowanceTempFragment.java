/*
 * Shows a reward template's details from the fragment arguments: allowance rates, activation
 * cash-back, reach cash-back, rate settings and one cash-back amount. initData reads the four
 * lists and the amount from the Bundle. If every list is null or empty and the amount is negative,
 * it shows the no-data panel and stops. Otherwise it gives each RecyclerView a vertical layout
 * manager and calls the four setup methods to attach adapters. Each setup method hides its
 * RecyclerView when its list is null or empty, and its row binder shows a header on the first row
 * and a bottom view on the last.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.TemplateDetailsDTO;
import com.obvetor.zhongfu.changshua.util.NumberUtil;

import java.util.List;

/**
 * 显示的是津贴模板信息的页面
 */
public class AllowanceTempFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.mRecyclerView4)
    RecyclerView mRecyclerView4;
    @BindView(R.id.cashBackOnTrafficChargesLin)
    LinearLayout cashBackOnTrafficChargesLin;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    /**
     * Cash-back amount from the "backAmount" argument; a negative value keeps the cash-back row
     * hidden, and zero or more shows it.
     */
    private Double backAmount;

    /**
     * Filled only from the arguments in initData; the row binders read the list sizes on each bind
     * to find the last row.
     */
    List<TemplateDetailsDTO.DataBean.AllowanceTemplateAppVOSBean> allowanceList;
    List<TemplateDetailsDTO.DataBean.ActivationTemplateAppVOSBean> activationList;
    List<TemplateDetailsDTO.DataBean.ReachTemplateAppVOSBean> reachList;
    List<TemplateDetailsDTO.DataBean.rateSettingLogVOSBean> rateSettingLogList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_allowance_temp;
    }

    /**
     * No presenter is used; this fragment only displays what its arguments carry.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * Left empty; all loading happens in initData.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each list comes back as a Serializable and is cast unchecked; a missing key leaves
            // the field null, which the later checks treat the same as an empty list.
            allowanceList = (List<TemplateDetailsDTO.DataBean.AllowanceTemplateAppVOSBean>) bundle.getSerializable("allowanceTemplateAppVOS");
            activationList = (List<TemplateDetailsDTO.DataBean.ActivationTemplateAppVOSBean>) bundle.getSerializable("activationTemplateAppVOS");
            reachList = (List<TemplateDetailsDTO.DataBean.ReachTemplateAppVOSBean>) bundle.getSerializable("reachTemplateAppVOS");
            rateSettingLogList = (List<TemplateDetailsDTO.DataBean.rateSettingLogVOSBean>) bundle.getSerializable("rateSettingLogVOS");
            // Bundle.getDouble returns 0.0 for a missing key, so an absent amount counts as
            // present and shows the cash-back row.
            backAmount = bundle.getDouble("backAmount");
        }

        // The no-data panel needs all four lists empty and a negative amount. For example, empty
        // lists with backAmount -1 show it and skip all setup, while backAmount 0 falls through
        // and shows only the cash-back row.
        if ((allowanceList == null || allowanceList.size() == 0) && (activationList == null || activationList.size() == 0)
                && (reachList == null || reachList.size() == 0) && (rateSettingLogList == null || rateSettingLogList.size() == 0) && backAmount<0.00) {
            noDataLin.setVisibility(View.VISIBLE);
            return;
        }

        // Layout managers are set after the no-data check because a RecyclerView lays out nothing
        // without one; all four get one, even those whose lists are empty and end up hidden.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView4.setLayoutManager(new LinearLayoutManager(getActivity()));
        setupAllowanceList();
        setupActivationList();
        setupReachList();
        setupRateSettingList();

        // The test is >= 0, so a zero amount is still shown, and a negative amount keeps the row
        // hidden even when some lists have rows.
        if (backAmount>=0.00) {
            cashBackOnTrafficChargesLin.setVisibility(View.VISIBLE);
            number.setText(NumberUtil.stripZeroDecimal(backAmount));
        }
    }

    //显示津贴比例列表
    private void setupAllowanceList() {
        // Visibility is set before the empty check, so a null or empty list hides this
        // RecyclerView and no adapter is attached.
        mRecyclerView.setVisibility(allowanceList == null || allowanceList.size() == 0 ? View.GONE : View.VISIBLE);
        if (allowanceList == null || allowanceList.size() == 0) {
            return;
        }
        // Layout R.layout.item_template_reward is shared with the activation and reach lists. The rows form one block
        // by showing the header only at position 0 and the bottom view only on the last row.
        mRecyclerView.setAdapter(new CommonAdapter<TemplateDetailsDTO.DataBean.AllowanceTemplateAppVOSBean>(context, R.layout.item_template_reward, allowanceList) {
            @Override
            protected void convert(ViewHolder holder, TemplateDetailsDTO.DataBean.AllowanceTemplateAppVOSBean item, int position) {
                LinearLayout headerLin = holder.getView(R.id.headerLin);
                View bottomView = holder.getView(R.id.bottomView);
                TextView type = holder.getView(R.id.name);
                TextView value = holder.getView(R.id.number);

                type.setText(item.getAllowanceType());
                // The rate is printed as stored with a percent sign appended, with no scaling.
                value.setText(NumberUtil.stripZeroDecimal(item.getAllowanceRate())+"%");

                bottomView.setVisibility(position == allowanceList.size() - 1 ? View.VISIBLE : View.GONE);
                headerLin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    //显示激活返现列表
    private void setupActivationList() {
        mRecyclerView2.setVisibility(activationList == null || activationList.size() == 0 ? View.GONE : View.VISIBLE);
        if (activationList == null || activationList.size() == 0) {
            return;
        }
        mRecyclerView2.setAdapter(new CommonAdapter<TemplateDetailsDTO.DataBean.ActivationTemplateAppVOSBean>(context, R.layout.item_template_reward, activationList) {
            @Override
            protected void convert(ViewHolder holder, TemplateDetailsDTO.DataBean.ActivationTemplateAppVOSBean item, int position) {
                LinearLayout headerLin = holder.getView(R.id.headerLin);
                View bottomView = holder.getView(R.id.bottomView);
                TextView title = holder.getView(R.id.title);
                TextView type = holder.getView(R.id.name);
                TextView value = holder.getView(R.id.number);

                title.setText("激活返现");
                // A projectType of 1 picks the first-activation label and 2 the repeat-activation
                // label; any other value falls through to the expiry-activation label.
                type.setText(item.getProjectType() == 1 ? "首次激活" : item.getProjectType() == 2 ? "重复激活" : "到期激活");
                // Amounts get a yuan suffix here and in the reach list, while allowance and rate
                // values get a percent sign.
                value.setText(NumberUtil.stripZeroDecimal(item.getRewardAmount()) + "元");

                // With 3 rows, position 0 shows the header and position 2 the bottom view; with 1
                // row, both show on the same row.
                bottomView.setVisibility(position == activationList.size() - 1 ? View.VISIBLE : View.GONE);
                headerLin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    //显示达标返现列表
    private void setupReachList() {
        mRecyclerView3.setVisibility(reachList == null || reachList.size() == 0 ? View.GONE : View.VISIBLE);
        if (reachList == null || reachList.size() == 0) {
            return;
        }
        mRecyclerView3.setAdapter(new CommonAdapter<TemplateDetailsDTO.DataBean.ReachTemplateAppVOSBean>(context, R.layout.item_template_reward, reachList) {
            @Override
            protected void convert(ViewHolder holder, TemplateDetailsDTO.DataBean.ReachTemplateAppVOSBean item, int position) {
                LinearLayout headerLin = holder.getView(R.id.headerLin);
                View bottomView = holder.getView(R.id.bottomView);
                TextView title = holder.getView(R.id.title);
                TextView type = holder.getView(R.id.name);
                TextView value = holder.getView(R.id.number);

                title.setText("达标返现");
                // Each item's stage name is used as the row label directly, with no type mapping
                // as in the activation list.
                type.setText(item.getStageName());
                value.setText(NumberUtil.stripZeroDecimal(item.getBackAmount()) + "元");

                bottomView.setVisibility(position == reachList.size() - 1 ? View.VISIBLE : View.GONE);
                headerLin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    //显示费率设置列表
    private void setupRateSettingList() {
        mRecyclerView4.setVisibility(rateSettingLogList == null || rateSettingLogList.size() == 0 ? View.GONE : View.VISIBLE);
        if (rateSettingLogList == null || rateSettingLogList.size() == 0) {
            return;
        }
        // Uses item_rate_setting instead of the shared reward layout because each row carries two
        // values: the cost profit rate in number and the scale profit rate in value2, both shown
        // as percentages.
        mRecyclerView4.setAdapter(new CommonAdapter<TemplateDetailsDTO.DataBean.rateSettingLogVOSBean>(context, R.layout.item_rate_setting, rateSettingLogList) {
            @Override
            protected void convert(ViewHolder holder, TemplateDetailsDTO.DataBean.rateSettingLogVOSBean item, int position) {
                LinearLayout headerLin = holder.getView(R.id.headerLin);
                View bottomView = holder.getView(R.id.bottomView);
                TextView title = holder.getView(R.id.name);
                TextView value = holder.getView(R.id.number);
                TextView value2 = holder.getView(R.id.value2);

                title.setText(item.getTransactionName());
                value.setText(NumberUtil.stripZeroDecimal(item.getRateCostProfit()) + "%");
                value2.setText(NumberUtil.stripZeroDecimal(item.getRateScaleProfit())+ "%");

                bottomView.setVisibility(position == rateSettingLogList.size() - 1 ? View.VISIBLE : View.GONE);
                headerLin.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

}
