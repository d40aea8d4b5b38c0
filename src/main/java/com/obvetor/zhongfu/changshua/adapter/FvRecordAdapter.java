/*
 * Binds each rate-change record to its row: creation and effective times, the proceeds template,
 * the business name with its code, the SN with a machine-type label and an apply-status badge.
 * Below that, an ordinary group and a VIP group each hold three fixed rate rows keyed by
 * transaction type. The binder hides all six rows, then shows only the ones present in the
 * record's lists and fills in their before and after rates. No click handling is attached.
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
import com.obvetor.zhongfu.changshua.dto.FvRecordDTO;

public class FvRecordAdapter extends BaseRecyclerAdapter<FvRecordDTO.DataDTO.RowsDTO> {
    Context context;

    public FvRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fv_record_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        FvRecordDTO.DataDTO.RowsDTO item = items.get(position);

        TextView modifyTime = holder.findView(R.id.modify_time);
        TextView pays = holder.findView(R.id.pays);
        TextView time = holder.findView(R.id.time4);
        TextView sn = holder.findView(R.id.sn_code2);
        TextView effective = holder.findView(R.id.effective);
        TextView effective_time = holder.findView(R.id.effective_time);
        // ordinary_lin and vip_lin wrap each group, and the type rows inside them are toggled
        // separately from these containers.
        LinearLayout ordinary_lin = holder.findView(R.id.ordinary_lin);
        LinearLayout vip_lin = holder.findView(R.id.vip_lin);

        RelativeLayout ordinary_type_2 = holder.findView(R.id.ordinary_type_2);
        TextView ordinary_type_2_before1 = holder.findView(R.id.ordinary_type_2_before1);
        TextView ordinary_type_2_after1 = holder.findView(R.id.ordinary_type_2_after1);
        RelativeLayout ordinary_type_1 = holder.findView(R.id.ordinary_type_1);
        TextView ordinary_type_1_before1 = holder.findView(R.id.ordinary_type_1_before1);
        TextView ordinary_type_1_after1 = holder.findView(R.id.ordinary_type_1_after1);
        RelativeLayout ordinary_type_3 = holder.findView(R.id.ordinary_type_3);
        TextView ordinary_type_3_before = holder.findView(R.id.ordinary_type_3_before);
        TextView ordinary_type_3_after = holder.findView(R.id.ordinary_type_3_after);

        RelativeLayout vip_type_2 = holder.findView(R.id.vip_type_2);
        TextView vip_type_2_before1 = holder.findView(R.id.vip_type_2_before1);
        TextView vip_type_2_after1 = holder.findView(R.id.vip_type_2_after1);
        RelativeLayout vip_type_1 = holder.findView(R.id.vip_type_1);
        TextView vip_type_1_before1 = holder.findView(R.id.vip_type_1_before1);
        TextView vip_type_1_after1 = holder.findView(R.id.vip_type_1_after1);
        RelativeLayout vip_type_3 = holder.findView(R.id.vip_type_3);
        TextView vip_type_3_before = holder.findView(R.id.vip_type_3_before);
        TextView vip_type_3_after = holder.findView(R.id.vip_type_3_after);

        modifyTime.setText("修改时间："+item.getCreateTime());
        pays.setText(item.getProceedsTemplateName());
        // The view named time shows the business name with its code in parentheses: name "A" and
        // code "123" give "A(123)".
        time.setText(item.getBusinessName() + "(" + item.getDmCode() + ")");
        // Only machine types 2 and 4 get a label. Any other type shows the SN alone.
        if (item.getMachineType() == 2) {
            sn.setText(item.getSnCode() + "(传统POS)");
        } else if (item.getMachineType() == 4) {
            sn.setText(item.getSnCode() + "(电签POS)");
        } else {
            sn.setText(item.getSnCode());
        }
        // applyStatus 0 is pending and 1 is effective. Other values clear the text.
        if (item.getApplyStatus() == 0) {
            effective.setText("待生效");
            effective.setTextColor(context.getResources().getColor(R.color.black_12));
        } else if (item.getApplyStatus() == 1) {
            effective.setText("已生效");
            effective.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            effective.setText("");
        }

        // The effective time is shown as returned, without any trimming.
        effective_time.setText("生效时间："+item.getEffectiveTime());
        // All six rate rows are hidden first because the holder may be recycled from a record with
        // other types. Without this step, rows from an earlier record would stay visible with
        // stale rates.
        ordinary_type_1.setVisibility(View.GONE);
        ordinary_type_2.setVisibility(View.GONE);
        ordinary_type_3.setVisibility(View.GONE);
        vip_type_1.setVisibility(View.GONE);
        vip_type_2.setVisibility(View.GONE);
        vip_type_3.setVisibility(View.GONE);
        // An empty ordinary list hides the whole group. getOrdinary() must not be null, because
        // size() is called on it.
        if (item.getOrdinary().size() == 0){
            ordinary_lin.setVisibility(View.GONE);
        }else {
            ordinary_lin.setVisibility(View.VISIBLE);
            // Each entry turns on the row for its transaction type. Types 1 and 2 show rates with
            // a percent sign, and type 3 shows amounts per transaction. Entries of other types are
            // ignored, and if two entries share a type, the later one overwrites the earlier
            // texts. For example, entries of types 1 and 3 leave row 2 hidden.
            for (int i = 0; i < item.getOrdinary().size(); i++) {
                if (item.getOrdinary().get(i).getTransactionType() == 1) {
                    ordinary_type_1.setVisibility(View.VISIBLE);
                    // Rates are concatenated as returned, so 0.6 becomes "0.6 %" with no rounding
                    // here.
                    ordinary_type_1_before1.setText(item.getOrdinary().get(i).getBeforeRate() + " %");
                    ordinary_type_1_after1.setText(item.getOrdinary().get(i).getAfterRate() + " %");
                } else if (item.getOrdinary().get(i).getTransactionType() == 2) {
                    ordinary_type_2.setVisibility(View.VISIBLE);
                    ordinary_type_2_before1.setText(item.getOrdinary().get(i).getBeforeRate() + " %");
                    ordinary_type_2_after1.setText(item.getOrdinary().get(i).getAfterRate() + " %");
                } else if (item.getOrdinary().get(i).getTransactionType() == 3) {
                    ordinary_type_3.setVisibility(View.VISIBLE);
                    ordinary_type_3_before.setText(item.getOrdinary().get(i).getBeforeRate() + " 元/笔");
                    ordinary_type_3_after.setText(item.getOrdinary().get(i).getAfterRate() + " 元/笔");
                }
            }
        }
        // Works the same as the ordinary group, applied to the VIP list and its own three rows.
        // getVip() must not be null.
        if (item.getVip().size() == 0){
            vip_lin.setVisibility(View.GONE);
        }else {
            vip_lin.setVisibility(View.VISIBLE);
            // Loop index j mirrors i above. VIP types 1 and 2 are percentages and type 3 is a
            // per-transaction amount, and an entry of an unknown type turns on no row.
            for (int j = 0; j < item.getVip().size(); j++) {
                if (item.getVip().get(j).getTransactionType() == 1) {
                    vip_type_1.setVisibility(View.VISIBLE);
                    vip_type_1_before1.setText(item.getVip().get(j).getBeforeRate() + " %");
                    vip_type_1_after1.setText(item.getVip().get(j).getAfterRate() + " %");
                } else if (item.getVip().get(j).getTransactionType() == 2) {
                    vip_type_2.setVisibility(View.VISIBLE);
                    vip_type_2_before1.setText(item.getVip().get(j).getBeforeRate() + " %");
                    vip_type_2_after1.setText(item.getVip().get(j).getAfterRate() + " %");
                } else if (item.getVip().get(j).getTransactionType() == 3) {
                    vip_type_3.setVisibility(View.VISIBLE);
                    vip_type_3_before.setText(item.getVip().get(j).getBeforeRate() + " 元/笔");
                    vip_type_3_after.setText(item.getVip().get(j).getAfterRate() + " 元/笔");
                }
            }
        }

    }
}
