/*
 * Shows flow-back earnings rows in item_dataflowback. Each row shows merchant name and id, SN with
 * a machine-kind suffix, transaction and credit times, and the profit amount colored by credit
 * status. Margins are rewritten on every bind so a recycled view gets the spacing for its new
 * position. Amounts go through MoneyUtils.formatAmount and end with "元". A debounced tap reports
 * the view and bound position to the FlowbackItemClickListener set by
 * setRecyclerViewOnItemClickListener; without one, taps are ignored.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GDataFlowbackModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class DataFlowbackAdapter extends BaseRecyclerAdapter<GDataFlowbackModel.DataDTO.RowsDTO> {

    Context context;

    public DataFlowbackAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dataflowback;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {

        View itemlayout = viewHolder.findView(R.id.itemLayout);
        RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) itemlayout.getLayoutParams();
        // 定义左右边距
        int leftRightMargin = DensityUtils.dp2px(context, 12f);
        // First row has an 11 dp top gap and later rows 13 dp, so each card is spaced from the one
        // above; the bottom margin is always 0.
        if (position == 0) {
            // 第一条item，设置上边距
            int topMargin = DensityUtils.dp2px(context, 11f);
            linearParam.setMargins(leftRightMargin, topMargin, leftRightMargin, 0); // 左，上，右，下
        } else {
            // 其他条目，设置上边距
            int bottom = DensityUtils.dp2px(context, 13f);
            linearParam.setMargins(leftRightMargin, bottom, leftRightMargin, 0); // 左，上，右，下
        }
        TextView merName = viewHolder.findView(R.id.merName);
        // Example: merName "A" and merId "123" give "商户信息:A(123)".
        merName.setText("商户信息:"+items.get(position).getMerName()+"("+items.get(position).getMerId()+")");
        TextView snCode = viewHolder.findView(R.id.number);
        // Only machineType 2 and 4 write the SN text, with the suffix "(传统机)" and "(电签机)"
        // respectively.
        if(items.get(position).getMachineType() == 2){
            snCode.setText(items.get(position).getSnCode()+"(传统机)");
        }else if(items.get(position).getMachineType() == 4){
            snCode.setText(items.get(position).getSnCode()+"(电签机)");
        }
        TextView transTime = viewHolder.findView(R.id.transTime);
        // A null time is shown as "-", while an empty string is shown as is.
        if(items.get(position).getTransTime() == null){
            transTime.setText("-");
        }else {
            transTime.setText(items.get(position).getTransTime());
        }
        TextView creditTime = viewHolder.findView(R.id.creditTime);
        if(items.get(position).getCreditTime() == null){
            creditTime.setText("-");
        }else {
            creditTime.setText(items.get(position).getCreditTime());
        }
        TextView income = viewHolder.findView(R.id.money);
        // creditStatus 0 shows "待入账：" in yellow and 1 shows "已入账：" in Tgreen; other values leave
        // the text and color as they were.
        if(items.get(position).getCreditStatus() == 0){
            income.setTextColor(context.getResources().getColor(R.color.yellow));
            income.setText("待入账："+MoneyUtils.formatAmount(items.get(position).getFlowRealProfit())+"元");
        }else if(items.get(position).getCreditStatus() == 1){
            income.setTextColor(context.getResources().getColor(R.color.Tgreen));
            income.setText("已入账："+MoneyUtils.formatAmount(items.get(position).getFlowRealProfit())+"元");
        }


        viewHolder.itemView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this row was bound.
                    listener.onItemClick(v, position);
                }
            }
        });
    }


    /**
     * item点击事件
     */
    private FlowbackItemClickListener listener;

    /**
     * 设置item点击事件
     */
    public void setRecyclerViewOnItemClickListener(FlowbackItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击事件接口
     */
    public interface FlowbackItemClickListener {
        void onItemClick(View view, int pos);
    }
}
