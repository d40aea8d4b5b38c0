/*
 * Binds each expiring-machine row: the SN with a machine-type label, its cycle number, the
 * proceeds template name, the activity date range, the remaining days and two formatted amounts.
 * Dates are cut to their date part and dotted before display. Tapping the details area opens
 * MachinedetailsActivity for that machine, keyed by machine type and SN.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.CheckExpireSnListVO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class ExpireSnListAdapter extends BaseRecyclerAdapter<CheckExpireSnListVO.DataDTO.RowsDTO> {
    Context context;

    public ExpireSnListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        // Row layout whose views onBindItem looks up by id.
        return R.layout.activity_expire_item2;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        CheckExpireSnListVO.DataDTO.RowsDTO item = items.get(position);

        LinearLayout detailsLin = holder.findView(R.id.details_lin);
        TextView sn = holder.findView(R.id.sn);
        TextView stages = holder.findView(R.id.stages);
        TextView paysName = holder.findView(R.id.name);
        TextView time = holder.findView(R.id.time);
        TextView residue = holder.findView(R.id.residue);
        TextView standard = holder.findView(R.id.standard);
        TextView trans = holder.findView(R.id.trans);

        // Only machine types 2 and 4 get a label here. Any other type shows the SN alone.
        if (item.getMachineType() == 2) {
            sn.setText(item.getSnCode() + "(传统POS)");
        } else if (item.getMachineType() == 4) {
            sn.setText(item.getSnCode() + "(电签POS)");
        } else {
            sn.setText(item.getSnCode());
        }
        stages.setText("第" + item.getStageMark() + "周期");
        paysName.setText(item.getProceedsTemplateName());
        // There are four cases, depending on which of the start and end times is non-empty, and a
        // missing side is shown as dashes. Each present time keeps only the text before its first
        // space, with hyphens turned to dots, so "YYYY-MM-DD hh:mm:ss" shows as "YYYY.MM.DD". A
        // time with no space makes indexOf return -1 and substring throw, so a non-empty time must
        // contain a space.
        if (item.getActivityStartTime() != null && !item.getActivityStartTime().equals("")) {
            if (item.getActivityEndTime() != null && !item.getActivityEndTime().equals("")) {
                time.setText(
                        item.getActivityStartTime().substring(0, item.getActivityStartTime().indexOf(" ")).replaceAll("-", ".") +
                                "-" +
                                item.getActivityEndTime().substring(0, item.getActivityEndTime().indexOf(" ")).replaceAll("-", ".")
                                + "("
                );
            } else {
                time.setText(
                        item.getActivityStartTime().substring(0, item.getActivityStartTime().indexOf(" ")).replaceAll("-", ".") +
                                "- - ("
                );
            }

        } else {
            if (item.getActivityEndTime() != null && !item.getActivityEndTime().equals("")) {
                time.setText("- -" + item.getActivityEndTime().substring(0, item.getActivityEndTime().indexOf(" ")).replaceAll("-", ".") + "(");
            } else {
                time.setText("- - -(");
            }

        }

        residue.setText("剩余" + item.getResidueDate() + "天");
        standard.setText(MoneyUtils.format(item.getStageReachStandardAmount()) + "元");
        trans.setText(MoneyUtils.format(item.getMachineTransAmount()) + "元");

        // The listener is set again on every bind, so a recycled row always opens the machine it
        // currently shows, since it captures this bind's item.
        detailsLin.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, MachinedetailsActivity.class);
                // The detail screen reads the machine type and SN under the keys "machineType" and
                // "snCode".
                intent.putExtra("machineType", item.getMachineType());
                intent.putExtra("snCode", item.getSnCode());
                context.startActivity(intent);
            }
        });

    }
}
