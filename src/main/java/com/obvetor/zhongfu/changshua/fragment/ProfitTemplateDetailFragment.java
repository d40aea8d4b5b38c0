/*
 * Displays a fixed list of profit template rows passed in through the fragment arguments, with no
 * network call, refresh or paging. initViews copies every template into displayTemplates. It then
 * appends one extra withdrawal-fee row for each template whose transactionType is 1 and hands the
 * combined list to ProfitTemplateAdapter. When the combined list is empty, the empty layout is
 * shown instead.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.ProfitTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.TemplateDetailsDTO;

import java.util.ArrayList;
import java.util.List;

public class ProfitTemplateDetailFragment extends BaseFragment {
    private LRecyclerView recyclerView = null;
    private ProfitTemplateAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    LinearLayout emptyLayout;
    List<TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean> profitTemplates;
    String subtitle = null;
    List<TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean> displayTemplates;

    public ProfitTemplateDetailFragment() {

    }

    private void showRows(final List<TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean> rows) {
        adapter.addItems(rows);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_template_detail;
    }

    @Override
    protected void initViews(View view) {
        displayTemplates = new ArrayList<>();
        Bundle arguments = getArguments();
        if (null != arguments) {
            // The templates come from the Serializable stored under "profitTemplateAppVOS"; the
            // steps below use this list directly.
            profitTemplates = (List<TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean>) arguments.getSerializable("profitTemplateAppVOS");
        }
        // The original templates come first, in their given order; the extra rows are added after
        // all of them.
        displayTemplates.addAll(profitTemplates);

        // Example: templates A (type 1), B (type 2) and C (type 1) give A, B, C, then a fee row
        // built from A and one built from C.
        for (int i = 0; i < profitTemplates.size(); i++) {

            TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean bean = new TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean();
            if (profitTemplates.get(i).getTransactionType() == 1) {
                TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean profitTemplateAppVOSBean = profitTemplates.get(i);
                // The extra row reuses the transaction name, cost and scale fields, so the adapter
                // shows the withdrawal fee cost and scale like any other row.
                bean.setTransactionName("提现费(贷记卡)");
                bean.setProfitCost(profitTemplateAppVOSBean.getWithdrawalFeeCost());
                bean.setScaleProfitCost(profitTemplateAppVOSBean.getWithdrawalFeeScale());
                displayTemplates.add(bean);
            }
        }


        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.llEmpty);

        adapter = new ProfitTemplateAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Pull-refresh and load-more are both off because the whole list is supplied up front.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnabled(false);

        // The empty view is chosen once here; nothing later changes the list.
        if (null == displayTemplates || displayTemplates.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {

            showRows(displayTemplates);
        }

    }

    @Override
    protected void lazyLoad() {

    }
}
