/*
 * Shows merchant rate-change applications (ModifymerchantsDTO rows) in item_modify. The mode fixed
 * at construction picks which fee block is visible for all rows. Mode 1 shows the applyCredit
 * block with swipe rate and withdrawal fee. Any other mode shows the applySdebit block with debit
 * rate, debit cap and credit rate. Each row also shows its apply time and a colored review status,
 * and no click handling is set.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.ModifymerchantsDTO;

public class ModifyMerchantAdapter extends BaseRecyclerAdapter<ModifymerchantsDTO.DataDTO.RowsDTO> {
    Context context;
    /**
     * 1 selects the applyCredit fee block; any other value selects the applySdebit block.
     */
    int mode;
    public ModifyMerchantAdapter(Context context,int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_modify;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {
        ModifymerchantsDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        TextView time = viewHolder.findView(R.id.name);
        TextView status = viewHolder.findView(R.id.status);
        TextView jF = viewHolder.findView(R.id.jF);
        TextView SF = viewHolder.findView(R.id.SF);
        TextView DF = viewHolder.findView(R.id.DF);
        TextView c = viewHolder.findView(R.id.c);
        TextView tixian = viewHolder.findView(R.id.tixian);
        LinearLayout odCardLayout = viewHolder.findView(R.id.applyCredit);
        LinearLayout applySdebitLayout = viewHolder.findView(R.id.applySdebit);
        // Both visibilities are set on each bind, so a recycled view shows exactly one of the two
        // blocks.
        if(mode == 1){
            odCardLayout.setVisibility(View.VISIBLE);
            applySdebitLayout.setVisibility(View.GONE);
            // Example: an agent cost printing as 0.6 gives "刷卡费率：0.6%".
            c.setText("刷卡费率："+rowsDTO.getAgentCost()+"%");
            tixian.setText("提现费："+rowsDTO.getExtractionFee()+"元/每笔");
        }else{
            odCardLayout.setVisibility(View.GONE);
            applySdebitLayout.setVisibility(View.VISIBLE);
            jF.setText("借记卡费率："+rowsDTO.getDebitCardApplyCost()+"%");
            SF.setText("借记卡封顶费："+rowsDTO.getDebitCardUpperLimitApplyCost()+"元/每笔");
            DF.setText("贷记卡费率："+rowsDTO.getCreditCardApplyCost()+"%");
        }
        time.setText("申请时间："+rowsDTO.getCreateTime());
        // The status must be non-null. "0" shows "待审批" in yellow, "1" "已通过" in Tgreen and "-1"
        // "未通过" in red; any other value keeps the view's previous text and color.
        if(rowsDTO.getStatus().equals("0")){//待审批
            status.setText("待审批");
            status.setTextColor(context.getResources().getColor(R.color.yellow));
        }else if(rowsDTO.getStatus().equals("1")){//审核通过
            status.setText("已通过");
            status.setTextColor(context.getResources().getColor(R.color.Tgreen));
        }else if(rowsDTO.getStatus().equals("-1")){//审核未通过
            status.setText("未通过");
            status.setTextColor(context.getResources().getColor(R.color.red));
        }
    }
}
