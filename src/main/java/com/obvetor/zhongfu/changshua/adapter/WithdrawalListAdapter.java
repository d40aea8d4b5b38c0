/*
 * Binds each withdrawal to a row with a status label and icon, the extract-cash text, and the
 * requested amount in yuan colored by status. Tapping a row hands the row's id to
 * OnWithdrawalClickListener when one is set.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.WithdrawallistDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class WithdrawalListAdapter extends BaseRecyclerAdapter<WithdrawallistDTO.DataDTO.RowsDTO> {
    Context context;
    /**
     * Read at tap time, so it may be set after rows are bound; while it is null, taps are ignored.
     */
    private OnWithdrawalClickListener listener;
    public interface OnWithdrawalClickListener {
        void onWithdrawalClick(String id);
    }
    public void setOnWithdrawalClickListener(OnWithdrawalClickListener listener) {
        this.listener = listener;
    }
    public WithdrawalListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_withdrawal_list;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        final WithdrawallistDTO.DataDTO.RowsDTO rowsDTO = items.get(position);

        RelativeLayout rl_item_withdrawal = holder.findView(R.id.rl_item_withdrawal);

        ImageView imgIsSuccess = holder.findView(R.id.img_Is_Success);

        // The lookups pair names and ids as they stand: tv_examina_state holds the tv_with_number
        // view, tv_with_name holds the tv_time view and tv_nuber holds the tv_fenrun view.
        TextView tv_examina_state = holder.findView(R.id.tv_with_number);

        TextView tv_with_name = holder.findView(R.id.tv_time);
        TextView tv_nuber = holder.findView(R.id.tv_fenrun);

        // Status 1 is success, -1 is failure and 2 is processing, and each sets the label, the
        // icon and the amount color. Other values set none of the three on this bind.
        if(rowsDTO.getStatus() == 1){
            tv_examina_state.setText("提现成功");
            imgIsSuccess.setBackgroundResource(R.mipmap.withdrawal_success);
            tv_nuber.setTextColor(context.getResources().getColor(R.color.color_D8510D));
        }else if(rowsDTO.getStatus() == -1){
            tv_examina_state.setText("提现失败");
            imgIsSuccess.setBackgroundResource(R.mipmap.withdrawal_fail);
            tv_nuber.setTextColor(context.getResources().getColor(R.color.color_BE0808));
        }else if(rowsDTO.getStatus() == 2){
            tv_examina_state.setText("提现处理中");
            imgIsSuccess.setBackgroundResource(R.mipmap.pending_icon);
            tv_nuber.setTextColor(context.getResources().getColor(R.color.color_F5A623));
        }

        tv_with_name.setText(rowsDTO.getExtractCash());
        // The amount is formatted by MoneyUtils.format with the yuan suffix and keeps the color
        // chosen above.
        tv_nuber.setText(MoneyUtils.format(rowsDTO.getExtractCashApplyAmount())+"元");

        rl_item_withdrawal.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    listener.onWithdrawalClick(rowsDTO.getId());
                }
            }
        });

    }
}
