/*
 * Lists withdrawal-fee records, each row showing a pay-type icon with amount, the transaction
 * time, the real profit in yuan and a credit-status label. Binding derives the icon, the amount
 * prefix and the label from numeric codes on WithdrawalfeeDTO.DataDTO.RowsDTO. Tapping a row opens
 * WithdrawalfeeDetailsActivity and passes the whole record as the item extra.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.WithdrawalfeeDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.WithdrawalfeeDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class WithdrawalFeeAdapter extends BaseRecyclerAdapter<WithdrawalfeeDTO.DataDTO.RowsDTO> {
    Context context;
    public WithdrawalFeeAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {

        WithdrawalfeeDTO.DataDTO.RowsDTO Data = items.get(position);

        RelativeLayout layout = recyclerViewHolder.findView(R.id.item);
        ImageView payType = recyclerViewHolder.findView(R.id.payType);
        TextView transAmount = recyclerViewHolder.findView(R.id.transAmount);
        TextView transTime = recyclerViewHolder.findView(R.id.transTime);
        TextView  realProfit= recyclerViewHolder.findView(R.id.realProfit);
        TextView withdrawalCredit=recyclerViewHolder.findView(R.id.withdrawalCredit);


        // payType 1 is card swipe, 2 is QR scan and 3 is quick pass. Only these three set the icon
        // and the amount text; other values clear both.
        if (Data.getPayType()==1) {
            payType.setBackgroundResource(R.mipmap.ic_credit_card);
            // The amount is prefixed with the pay method's label and a yuan sign, then formatted
            // by MoneyUtils.
            transAmount.setText("刷卡 ¥ " + MoneyUtils.formatAmount(Data.getTransAmount()));
        } else if (Data.getPayType()==2) {
            payType.setBackgroundResource(R.mipmap.ic_qr);
            transAmount.setText("扫码 ¥ " +MoneyUtils.formatAmount(Data.getTransAmount()));
        } else if (Data.getPayType()==3) {
            payType.setBackgroundResource(R.mipmap.icon_quickpayment);
            transAmount.setText("闪付 ¥ " +MoneyUtils.formatAmount(Data.getTransAmount()));
        } else {
            // Resource id 0 removes the background, so a recycled row does not keep the icon of
            // the previous record.
            payType.setBackgroundResource(0);
            transAmount.setText("");
        }
        transTime.setText(Data.getTransTime());
        // The withdrawal real profit is shown formatted, with the yuan unit appended.
        realProfit.setText(MoneyUtils.formatAmount(Data.getWithdrawalRealProfit())+"元");

        // withdrawalCreditStatus 0 means pending credit and 1 means credited.
        // isflagWithdrawalMonth 0 means daily settlement and 1 means monthly. Any other
        // combination clears the label.
        withdrawalCredit.setText("");
        if (Data.getWithdrawalCreditStatus()==0){

            if (Data.getIsflagWithdrawalMonth()==0){
                withdrawalCredit.setText("待入账/日结");
            }else if (Data.getIsflagWithdrawalMonth()==1){
                withdrawalCredit.setText("待入账/月结");
            }
        }else if (Data.getWithdrawalCreditStatus()==1){

            if (Data.getIsflagWithdrawalMonth()==0){
                withdrawalCredit.setText("已入账/日结");
            }else if (Data.getIsflagWithdrawalMonth()==1){
                withdrawalCredit.setText("已入账/月结");
            }
        }

            // Attached anew on each bind so the captured Data is the record this row now shows,
            // not one from before recycling.
            layout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(context, WithdrawalfeeDetailsActivity.class);
                    // putExtra accepts the record only as a Serializable or Parcelable, so RowsDTO
                    // must remain one of those for this call to compile and reach the details
                    // screen.
                    intent.putExtra("item", Data);
                    context.startActivity(intent);
                }
            });

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_withdrawalfee;
    }
}
