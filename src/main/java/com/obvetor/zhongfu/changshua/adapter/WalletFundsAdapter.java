/*
 * Lists wallet fund changes. Each row shows a label chosen by fundsType, the change time, and an
 * amount whose sign and colour come from changeType. Rows of fundsType 7 or 8 with non-empty
 * remarks show a remarks view. Tapping that view builds a centred, non-cancelable dialog with the
 * remarks, which only its tv_konw button closes. The dialog is created anew on each tap and held
 * in the dialog field.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.WalletlistDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

public class WalletFundsAdapter extends BaseRecyclerAdapter<WalletlistDTO.DataDTO.RowsDTO> {

    public WalletFundsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet_funds;
    }

    /**
     * Holds the most recently created remarks dialog; the close button's listener dismisses
     * whatever dialog this field refers to.
     */
    Dialog dialog;
    /**
     * Builds, shows and fills a new dialog on every call, using the adapter's context for both the
     * Dialog and the inflated view.
     */
    private void showRemarkDialog(String remarks) {
        dialog = new Dialog(context, R.style.apkDialogNormal);
        View dialogView = View.inflate(context, R.layout.dialog_remarks, null);
        dialog.setContentView(dialogView);
        // Not cancelable, so the back key and touches outside leave it open; the tv_konw button is
        // the way to close it.
        dialog.setCancelable(false);

        // 弹框的窗口，弹框显示初始设置
        Window window = dialog.getWindow();
        // Centres the window and applies the bottomDialog animation style, with a size that wraps
        // the content.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottomDialog);
        // 设置弹框的宽高
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView textVIew = dialogView.findViewById(R.id.tv_content);
        // Setting the text after show still updates the dialog, because dialogView is the content
        // view already attached to it.
        textVIew.setText(remarks);

        // 点击关闭弹框
        dialogView.findViewById(R.id.tv_konw).setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // DebouncedClickListener from BaseFragment delivers the tap through onSingleClick.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        // The row is read by position from the base adapter's items.
        WalletlistDTO.DataDTO.RowsDTO dto = items.get(position);

        LinearLayout layout = holder.findView(R.id.layout_item);
        TextView tvRemarks = holder.findView(R.id.tv_remarks);
        TextView tvFundsType = holder.findView(R.id.tv_funds_type);
        TextView tvChangeTime = holder.findView(R.id.tv_change_time);
        TextView tvChangeAmount = holder.findView(R.id.tv_change_amount);

        // The remarks view shows only for fundsType 7 or 8 whose remarks differ from ""; every
        // other row hides it, which also resets reused holders.
        if(dto.getFundsType() == 7 || dto.getFundsType() == 8) {
            if(dto.getRemarks().equals("")) {
                tvRemarks.setVisibility(View.GONE);
            } else {
                tvRemarks.setVisibility(View.VISIBLE);
            }
        } else {
            tvRemarks.setVisibility(View.GONE);
        }

        // 资金类型显示
        if(dto.getFundsType() == 1) {
            // 分润日结
            tvFundsType.setText("分润日结");
        } else if(dto.getFundsType() == 2) {
            // 分润月结
            tvFundsType.setText("分润月结");
        } else if(dto.getFundsType() == 14) {
            // 分润冲正
            tvFundsType.setText("分润冲正");
        } else if(dto.getFundsType() == 3) {
            // 提现费月结
            tvFundsType.setText("提现费月结");
        } else if(dto.getFundsType() == 4) {
            // 提现费日结
            tvFundsType.setText("提现费日结");
        } else if(dto.getFundsType() == 15) {
            // 提现费冲正
            tvFundsType.setText("提现费冲正");
        } else if(dto.getFundsType() == 5) {
            // 津贴月结
            tvFundsType.setText("津贴月结");
        } else if(dto.getFundsType() == 6) {
            // 津贴日结
            tvFundsType.setText("津贴日结");
        } else if(dto.getFundsType() == 16) {
            // 津贴冲正
            tvFundsType.setText("津贴冲正");
        } else if (dto.getFundsType() == 7) {
            //7：调账入账
            tvFundsType.setText("调账入账");
        } else if (dto.getFundsType() == 8) {
            //8：调账出账
            tvFundsType.setText("调账出账");
        } else if (dto.getFundsType() == 9) {
            //9：创业金-借出
            tvFundsType.setText("创业金-借出");
        } else if (dto.getFundsType() == 10) {
            //10：创业金-还款
            tvFundsType.setText("创业金-还款");
        } else if (dto.getFundsType() == 11) {
            //首次激活奖励
            tvFundsType.setText("首次激活奖励");
        } else if (dto.getFundsType() == 12) {
            //重复激活奖励
            tvFundsType.setText("重复激活奖励");
        } else if (dto.getFundsType() == 17) {
            //到期激活奖励
            tvFundsType.setText("到期激活奖励");
        } else if (dto.getFundsType() == 19) {
            //未激活扣款
            tvFundsType.setText("未激活扣款");
        } else if (dto.getFundsType() == 13) {
            // The label chain covers fundsType 1 to 31 except 18; any value outside that set
            // leaves tvFundsType without new text.
            tvFundsType.setText("达标奖励");
        } else if (dto.getFundsType() == 20) {
            tvFundsType.setText("未达标扣款");
        } else if(dto.getFundsType() == 21) {
            // Types 21 and 22 are labelled as a withdrawal and its return.
            tvFundsType.setText("提现");
        } else if(dto.getFundsType() == 22) {
            tvFundsType.setText("提现返回");
        } else if(dto.getFundsType() == 23) {
            tvFundsType.setText("流量费返现");
        } else if(dto.getFundsType() == 24) {
            // 24-红包活动
            tvFundsType.setText("红包活动");
        } else if(dto.getFundsType() == 25) {
            tvFundsType.setText("冻结费退款");
        } else if(dto.getFundsType() == 26) {
            tvFundsType.setText("增值分润日结");
        } else if(dto.getFundsType() == 27) {
            tvFundsType.setText("增值分润月结");
        } else if(dto.getFundsType() == 28) {
            tvFundsType.setText("增值分润冲正");
        }else if(dto.getFundsType() == 29) {
            tvFundsType.setText("未达标扣回返现");
        } else if(dto.getFundsType() == 30) {
            tvFundsType.setText("投诉扣回激活返现");
        } else if(dto.getFundsType() == 31) {
            tvFundsType.setText("投诉扣回达标返现");
        }
        // 变动时间
        tvChangeTime.setText(dto.getChangeTime());
        // 变动金额
        if(dto.getChangeType() == 1) {
            // 入账
            tvChangeAmount.setText("+" + MoneyUtils.format(dto.getChangeAmount()) + "元");
            // changeType 1 prefixes "+" and uses green, and 2 prefixes "-" and uses red. The
            // amount is formatted by MoneyUtils with 元 appended, so a formatted amount X shows as
            // "+X元". Any other changeType sets neither text nor colour.
            tvChangeAmount.setTextColor(context.getResources().getColor(R.color.green));
        } else if(dto.getChangeType() == 2) {
            // 出账
            tvChangeAmount.setText("-" + MoneyUtils.format(dto.getChangeAmount()) + "元");
            tvChangeAmount.setTextColor(context.getResources().getColor(R.color.red));
        }

        // The listener is attached on every row, but only rows whose remarks view is visible can
        // be tapped. It captures this row's dto, so the dialog shows this row's remarks.
        tvRemarks.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showRemarkDialog(dto.getRemarks());
            }
        });
    }
}
