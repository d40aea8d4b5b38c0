/*
 * Shows a history of rate changes: each row has a creation time, an apply status, an effective
 * time and two sections, ordinary and VIP, listing before and after rates. A section is hidden
 * when its list is empty. Otherwise its three fixed rows, one each for transaction types 1, 2 and
 * 3, are first hidden and then revealed for each entry of that type found in the list. Types 1 and
 * 2 are shown as percentages and type 3 as an amount per transaction.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.RatechangeDTO;

public class RateChangeAdapter extends BaseRecyclerAdapter<RatechangeDTO.DataDTO.RowsDTO> {
    Context mContext;
    public RateChangeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rate_change;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        // getOrdinary() and getVip() must return non-null lists, since their size is read without
        // a null check.
        RatechangeDTO.DataDTO.RowsDTO item = items.get(position);
        TextView tv_modification_time = holder.findView(R.id.tv_modification_time);
        tv_modification_time.setText("修改时间："+item.getCreateTime());

        TextView tv_rate_status = holder.findView(R.id.tv_rate_status);
        // applyStatus 0 shows pending and 1 shows in effect, each with its own colour; other
        // values clear the text.
        if (item.getApplyStatus() == 0) {
            tv_rate_status.setText("待生效");
            tv_rate_status.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
        }else  if (item.getApplyStatus() == 1) {
            tv_rate_status.setText("已生效");
            tv_rate_status.setTextColor(mContext.getResources().getColor(R.color.rate_status_orange));
        }else {
            tv_rate_status.setText("");
        }

        TextView tv_effective_time = holder.findView(R.id.tv_effective_time);
        tv_effective_time.setText("生效时间："+item.getEffectiveTime());

        LinearLayout tv_ordinary_rate_layout = holder.findView(R.id.tv_ordinary_rate_layout);
        LinearLayout tv_vip_rate_layout = holder.findView(R.id.tv_vip_rate_layout);
        RelativeLayout ordinary_type2_layout = holder.findView(R.id.ordinary_type2_layout);
        TextView ordinary_type2_before_tv = holder.findView(R.id.ordinary_type2_before_tv);
        TextView ordinary_type2_after_tv = holder.findView(R.id.ordinary_type2_after_tv);

        RelativeLayout ordinary_type1_layout = holder.findView(R.id.ordinary_type1_layout);
        TextView ordinary_type1_before_tv = holder.findView(R.id.ordinary_type1_before_tv);
        TextView ordinary_type1_after_tv = holder.findView(R.id.ordinary_type1_after_tv);

        RelativeLayout ordinary_type3_layout = holder.findView(R.id.ordinary_type3_layout);
        TextView ordinary_type3_before_tv = holder.findView(R.id.ordinary_type3_before_tv);
        TextView ordinary_type3_after_tv = holder.findView(R.id.ordinary_type3_after_tv);

        RelativeLayout vip_type2_layout = holder.findView(R.id.vip_type2_layout);
        TextView vip_type2_before_tv = holder.findView(R.id.vip_type2_before_tv);
        TextView vip_type2_after_tv = holder.findView(R.id.vip_type2_after_tv);

        RelativeLayout vip_type1_layout = holder.findView(R.id.vip_type1_layout);
        TextView vip_type1_before_tv = holder.findView(R.id.vip_type1_before_tv);
        TextView vip_type1_after_tv = holder.findView(R.id.vip_type1_after_tv);

        RelativeLayout vip_type3_layout = holder.findView(R.id.vip_type3_layout);
        TextView vip_type3_before_tv = holder.findView(R.id.vip_type3_before_tv);
        TextView vip_type3_after_tv = holder.findView(R.id.vip_type3_after_tv);

        // An empty ordinary list hides the whole section, and the type rows inside keep whatever
        // visibility they had.
        if (item.getOrdinary().size() == 0){
            tv_ordinary_rate_layout.setVisibility(View.GONE);
        }else {
            tv_ordinary_rate_layout.setVisibility(View.VISIBLE);
            // All three rows are hidden before the loop because holders are recycled. Without
            // this, a row shown for the previous item would stay visible.
            ordinary_type1_layout.setVisibility(View.GONE);
            ordinary_type2_layout.setVisibility(View.GONE);
            ordinary_type3_layout.setVisibility(View.GONE);

            // Entries whose transaction type is not 1, 2 or 3 are skipped, and if several entries
            // share a type, the last one's rates are shown. Example: a single entry of type 3 with
            // before 0.5 and after 0.3 shows only the type 3 row, reading 0.5 元/笔 and 0.3 元/笔.
            for (int i = 0; i < item.getOrdinary().size(); i++) {
                if (item.getOrdinary().get(i).getTransactionType() == 1){
                    ordinary_type1_layout.setVisibility(View.VISIBLE);
                    // For types 1 and 2, a percent suffix is appended to the raw value with no
                    // further number formatting.
                    ordinary_type1_before_tv.setText(item.getOrdinary().get(i).getBeforeRate()+" %");
                    ordinary_type1_after_tv.setText(item.getOrdinary().get(i).getAfterRate()+" %");
                }else if (item.getOrdinary().get(i).getTransactionType() == 2){
                    ordinary_type2_layout.setVisibility(View.VISIBLE);
                    ordinary_type2_before_tv.setText(item.getOrdinary().get(i).getBeforeRate()+" %");
                    ordinary_type2_after_tv.setText(item.getOrdinary().get(i).getAfterRate()+" %");
                }else if (item.getOrdinary().get(i).getTransactionType() == 3){
                    ordinary_type3_layout.setVisibility(View.VISIBLE);
                    ordinary_type3_before_tv.setText(item.getOrdinary().get(i).getBeforeRate()+" 元/笔");
                    ordinary_type3_after_tv.setText(item.getOrdinary().get(i).getAfterRate()+" 元/笔");
                }
            }
        }

        // The VIP section follows the same rules as the ordinary one: an empty list hides it, and
        // otherwise its rows are reset and then shown per transaction type.
        if (item.getVip().size() == 0){
            tv_vip_rate_layout.setVisibility(View.GONE);
        }else {
            tv_vip_rate_layout.setVisibility(View.VISIBLE);
            vip_type1_layout.setVisibility(View.GONE);
            vip_type2_layout.setVisibility(View.GONE);
            vip_type3_layout.setVisibility(View.GONE);
            // If every VIP entry has an unknown type, the section stays visible with all three
            // rows hidden.
            for (int i = 0; i < item.getVip().size(); i++) {
                if (item.getVip().get(i).getTransactionType() == 1){
                    vip_type1_layout.setVisibility(View.VISIBLE);
                    vip_type1_before_tv.setText(item.getVip().get(i).getBeforeRate()+" %");
                    vip_type1_after_tv.setText(item.getVip().get(i).getAfterRate()+" %");
                }else if (item.getVip().get(i).getTransactionType() == 2){
                    vip_type2_layout.setVisibility(View.VISIBLE);
                    vip_type2_before_tv.setText(item.getVip().get(i).getBeforeRate()+" %");
                    vip_type2_after_tv.setText(item.getVip().get(i).getAfterRate()+" %");
                }else if (item.getVip().get(i).getTransactionType() == 3){
                    vip_type3_layout.setVisibility(View.VISIBLE);
                    vip_type3_before_tv.setText(item.getVip().get(i).getBeforeRate()+" 元/笔");
                    vip_type3_after_tv.setText(item.getVip().get(i).getAfterRate()+" 元/笔");
                }
            }
        }
    }

}
