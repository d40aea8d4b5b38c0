/*
 * Shows one row per transaction type of a profit template. Each row gives the type name, a cost
 * label and unit chosen by that name, and two numbers: profit cost and scale profit cost.
 * NumberUtil.stripZeroDecimal formats both numbers.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.TemplateDetailsDTO;
import com.obvetor.zhongfu.changshua.util.NumberUtil;

public class ProfitTemplateAdapter extends BaseRecyclerAdapter<TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean> {

    public ProfitTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        TemplateDetailsDTO.DataBean.ProfitTemplateAppVOSBean profitTemplateAppVOSBean = items.get(position);

        TextView type_name = holder.findView(R.id.type_name);
        TextView template_type = holder.findView(R.id.name);
        TextView content = holder.findView(R.id.content);
        TextView price_unit = holder.findView(R.id.price_unit);
        TextView proportion = holder.findView(R.id.value);

        type_name.setText(profitTemplateAppVOSBean.getTransactionName());
        // Only the exact name "提现费(贷记卡)" gets the label "提现费" with unit "元/笔" (yuan per
        // transaction). Every other name gets "分润成本" with "%". getTransactionName must not be
        // null, since equals is called on it.
        template_type.setText(profitTemplateAppVOSBean.getTransactionName().equals("提现费(贷记卡)")?"提现费":"分润成本");
        price_unit.setText(profitTemplateAppVOSBean.getTransactionName().equals("提现费(贷记卡)")?"元/笔":"%");
        // The "" prefix makes the formatted value a string before it reaches setText.
        content.setText(""+ NumberUtil.stripZeroDecimal(profitTemplateAppVOSBean.getProfitCost()));
        proportion.setText(""+NumberUtil.stripZeroDecimal(profitTemplateAppVOSBean.getScaleProfitCost()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.profit_template_item;
    }
}
