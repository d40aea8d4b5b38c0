/*
 * Lists balance-change records (GTransationDetailsModel rows) in item_transactiondetails, with
 * funds type, time, signed amount and an optional remark link. The numeric fundsType code decides
 * two things. Codes 7 and 8 may show the remark link, and codes 19, 20, 29, 30 and 31 add the SN
 * in parentheses. Tapping the remark link opens a centered, non-cancelable dialog with the remark
 * text that only its cancel view closes.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GTransationDetailsModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class TransactionDetailsAdapter extends BaseRecyclerAdapter<GTransationDetailsModel.DataDTO.RowsDTO> {
    Context context;

    public TransactionDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transactiondetails;
    }

    /**
     * Holds the most recently created remark dialog; each showRemarkDialog call replaces it, and
     * the close handler reads this field when tapped.
     */
    Dialog dialog;

    private void showRemarkDialog(String remark) {
        dialog = new Dialog(context, R.style.privateDialog);
        View view = View.inflate(context, R.layout.dialog_transremark, null);
        dialog.setContentView(view);
        // Non-cancelable means back presses and outside taps do nothing, so the cancel view is the
        // only way to close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.LoadingDialogAnim);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The remark text is set after show(); the TextView updates in place on the visible
        // dialog.
        dialog.show();
        TextView remarkTv = view.findViewById(R.id.remarkTv);
        remarkTv.setText(remark);
        TextView close = view.findViewById(R.id.cancel);
        close.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {

        LinearLayout itemLayout = viewHolder.findView(R.id.relativelayout);
        TextView remarkText = viewHolder.findView(R.id.itemRemark);
        TextView fundsType = viewHolder.findView(R.id.fundsType);
        GTransationDetailsModel.DataDTO.RowsDTO rowsDTO = items.get(position);
        // fundsType must be a decimal integer string, or parseInt throws NumberFormatException.
        int type = Integer.parseInt(rowsDTO.getFundsType());
      // For codes 7 and 8 the remark link shows only when remarks is non-empty, and remarks must
      // be non-null here; every other code hides it.
      if(type == 7 || type==8){
          if(!rowsDTO.getRemarks().equals("")){
              remarkText.setVisibility(View.VISIBLE);
          }else{
              remarkText.setVisibility(View.GONE);
          }
      }else{
          remarkText.setVisibility(View.GONE);
      }
        // Example: funds-type text "X" with sn "ABC" gives "X(ABC)", and with a null or empty sn
        // it gives "X(-)".
        if (type == 19 || type == 20 || type == 29 || type == 30 || type == 31) {
            String sn = rowsDTO.getSn();
            String txt = sn;
            if (TextUtils.isEmpty(sn)) {
                txt = "-";
            }
            fundsType.setText(rowsDTO.getFundsTypeTxt() + "(" + txt + ")");
        } else {
            fundsType.setText(rowsDTO.getFundsTypeTxt());
        }
        TextView changeTime = viewHolder.findView(R.id.changeTime);
        changeTime.setText(rowsDTO.getChangeTime());
        TextView changeAmount = viewHolder.findView(R.id.changeAmount);
        // Unboxing requires a non-null changeType. 1 shows "+" in Tgreen and 2 shows "-" in
        // orange; other values leave the view unchanged.
        Integer changeType = rowsDTO.getChangeType();
        if (changeType == 1) {
            changeAmount.setText("+" + MoneyUtils.formatAmount(rowsDTO.getChangeAmount()) + "元");
            changeAmount.setTextColor(context.getResources().getColor(R.color.Tgreen));
        } else if (changeType == 2) {
            changeAmount.setText("-" + MoneyUtils.formatAmount(rowsDTO.getChangeAmount()) + "元");
            changeAmount.setTextColor(context.getResources().getColor(R.color.orange));
        }
        // Set on every row, but the remark view can only be tapped when it is visible.
        remarkText.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showRemarkDialog(rowsDTO.getRemarks());
            }
        });
    }
}
