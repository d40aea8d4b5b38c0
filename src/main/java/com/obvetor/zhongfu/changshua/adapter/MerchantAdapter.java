/*
 * Binds each merchant or agent row: the name, an icon chosen by merchantInfoMark, a
 * direct-subordinate line for agents, the merchant code, the registration time and a
 * pending-activation tag. The row and the tag lead to different screens. The row opens
 * MerchantDetailsActivity, and the tag opens MachineInformationActivity for that merchant code.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MachineInformationActivity;
import com.obvetor.zhongfu.changshua.activity.other.MerchantDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.BusinessDTO;

public class MerchantAdapter extends BaseRecyclerAdapter<BusinessDTO.DataDTO.RowsDTO> {
    Context context;

    public MerchantAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        BusinessDTO.DataDTO.RowsDTO item = items.get(position);

        LinearLayout terminalLin = holder.findView(R.id.terminal_lin);
        TextView name = holder.findView(R.id.name);
        ImageView merchantIcon = holder.findView(R.id.merchant_icon);
        TextView merchantCode = holder.findView(R.id.merchant_code);
        TextView directly = holder.findView(R.id.directly);
        TextView registrationTime = holder.findView(R.id.registration_time);
        TextView activation = holder.findView(R.id.activation);
        name.setText(item.getName());
        // Mark 1 shows the merchant icon and hides the subordinate line, and mark 2 shows the
        // agent icon and the subordinate name. Any other mark leaves both views as they were.
        if (item.getMerchantInfoMark() == 1){
            merchantIcon.setBackgroundResource(R.mipmap.mer_emoji);
            directly.setVisibility(View.GONE);
        }else if (item.getMerchantInfoMark() == 2){
            merchantIcon.setBackgroundResource(R.mipmap.agent_emoji);
            directly.setVisibility(View.VISIBLE);
            directly.setText("直属下级："+item.getNextName());
        }
        merchantCode.setText("商户编号："+item.getDmCode());
        registrationTime.setText("注册时间："+item.getRegisterTime());

        //待激活标签：terminalStatus为0必须显示待激活标签： 已激活：terminalStatus为1不显示待激活标签
        if (item.getTerminalStatus() == 0){
            activation.setVisibility(View.VISIBLE);
        }else {
            activation.setVisibility(View.GONE);
        }
        // Both listeners are set on every bind, so they capture the current item rather than one
        // from an earlier use of the holder.
        terminalLin.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, MerchantDetailsActivity.class);
                // The details screen receives the row's id plus the two flags that drive this
                // row's icon and tag.
                intent.putExtra("id",item.getId());
                intent.putExtra("merchantInfoMark",item.getMerchantInfoMark());
                intent.putExtra("terminalStatus",item.getTerminalStatus());
                context.startActivity(intent);
            }
        });
        activation.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, MachineInformationActivity.class);
                // Unlike the row click, these values go in a Bundle as strings. type is the
                // literal "2", and dmCode is the merchant code shown above.
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("dmCode",item.getDmCode());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
