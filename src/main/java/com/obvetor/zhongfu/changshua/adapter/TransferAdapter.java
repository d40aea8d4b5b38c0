/*
 * Shows one transfer record per row: the serial-number range, the receiving partner id, the
 * transfer time, the machine count and an icon chosen by transfer type. Rows have no click
 * handling.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.dto.CurrentDTO;

public class TransferAdapter extends BaseRecyclerAdapter<CurrentDTO.DataDTO.RowsDTO> {

    public TransferAdapter(Context context) {
        super(context);
    }

    @Override

    public int getLayoutId() {
        return R.layout.item_transfer;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        CurrentDTO.DataDTO.RowsDTO dto = items.get(position);

        // 找到控件
        TextView tvZdNo = holder.findView(R.id.tv_zd_no);
        TextView tvLiuDongId = holder.findView(R.id.tv_liu_dong_id);
        TextView tvTransferTime = holder.findView(R.id.tv_transfer_time);
        TextView tvMachineNum = holder.findView(R.id.tv_machine_num);

        ImageView ivTransferMaterial = holder.findView(R.id.iv_transfer_material);

        // Joins the start and end SN codes with a hyphen, so start A and end B show as "A-B".
        tvZdNo.setText(dto.getStartSnCode() + "-" + dto.getEndSnCode());
        // Text is built by concatenation, so a null toId appears as the word null after the label.
        tvLiuDongId.setText("流动合伙人：" + dto.getToId());
        tvTransferTime.setText("时间：" + dto.getTransferTime());
        // The machine count is turned into text with String.valueOf before display.
        tvMachineNum.setText(String.valueOf(dto.getMachineNum()));


        // Types 1 and 2 show the outgoing PSAM and card icons and type 3 the incoming icon; any
        // other type sets no background here.
        if(dto.getTransferType() == 1) {
            ivTransferMaterial.setBackgroundResource(R.mipmap.ic_psam_flow_out);
        } else if(dto.getTransferType() == 2) {
            ivTransferMaterial.setBackgroundResource(R.mipmap.ic_card_flow_out);
        } else if(dto.getTransferType() == 3) {
            ivTransferMaterial.setBackgroundResource(R.mipmap.ic_flow_in);
        }

    }
}
