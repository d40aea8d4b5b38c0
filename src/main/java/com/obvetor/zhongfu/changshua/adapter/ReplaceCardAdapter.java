/*
 * Lists bank card replacement requests. Each row shows the bank name, the review status as
 * coloured text, a partly hidden card number and the creation time. Tapping a row opens
 * ReplaceDetailsActivity with the row object as the item extra, through
 * BaseFragment.DebouncedClickListener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.ReplaceDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.BankinfoDTO;

public class ReplaceCardAdapter extends BaseRecyclerAdapter<BankinfoDTO.DataDTO> {
    Context mContext;
    public ReplaceCardAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_replace_card;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        BankinfoDTO.DataDTO item = items.get(position);
        LinearLayout card_layout = holder.findView(R.id.card_layout);

        TextView bank_name = holder.findView(R.id.bank_name);
        TextView reason_status = holder.findView(R.id.reason_status);
        TextView card_number = holder.findView(R.id.card_number);
        TextView creation_date = holder.findView(R.id.creation_date);


        bank_name.setText(item.getBankName());
        // Status 0 is under review, 1 passed and 2 rejected. Any other value leaves the text and
        // colour the recycled view already had.
        if (item.getStatus() == 0){
            reason_status.setText("审核中");
            reason_status.setTextColor(mContext.getResources().getColor(R.color.status_pending_orange));
        }else if (item.getStatus() == 1){
            reason_status.setText("已通过");
            reason_status.setTextColor(mContext.getResources().getColor(R.color.theme_dark_blue));
        }else if (item.getStatus() == 2){
            reason_status.setText("未通过");
            reason_status.setTextColor(mContext.getResources().getColor(R.color.status_failed_red));
        }

        String text = item.getBankCardNo();
        if (!TextUtils.isEmpty(text)){
            // Keeps the first and last four characters, so 1234567812345678 becomes 1234 ****
            // ****  5678. A number shorter than four characters, or an empty one, leaves the
            // view's previous text, and exactly four characters repeats them on both sides.
            if (text.length() >= 4) {
               card_number.setText(text.substring(0 , 4) + " ****  ****  " + text.substring(text.length() - 4 , text.length()));
            }
        }

        creation_date.setText(item.getCreateTime());

        card_layout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext , ReplaceDetailsActivity.class);
                // Passing the row as an extra compiles only because DataDTO is Serializable or
                // Parcelable.
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });
    }
}
