/*
 * Binds merchant records into list rows that show name, phone, creation time, days without a deal
 * and the last transaction date; '-' stands in for a time that is null or empty. Tapping a row
 * goes through BaseFragment.DebouncedClickListener and opens MerchantDetailsActivity with the
 * merchant id and a merchantInfoMark of 2.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MerchantDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.SilenceMerListVO;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class BusinessListAdapter extends BaseRecyclerAdapter<SilenceMerListVO.DataDTO.RowsDTO> {
    public BusinessListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.businesslist_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        SilenceMerListVO.DataDTO.RowsDTO item = items.get(position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.findView(R.id.linearlayout2).getLayoutParams();
        int margin = DensityUtils.dp2px(context, 12.5f);
        // Every row gets 12.5dp left and right and 10dp below; only the first row adds a 12dp gap
        // on top.
        if (position == 0) {

            layoutParams.setMargins(margin, DensityUtils.dp2px(context, 12f), margin, DensityUtils.dp2px(context, 10f));
        }else{
            layoutParams.setMargins(margin, 0, margin, DensityUtils.dp2px(context, 10f));
        }
        TextView name = holder.findView(R.id.tv_type_name);
        TextView number = holder.findView(R.id.phone);
        TextView time = holder.findView(R.id.time);
        TextView silencemer_num = holder.findView(R.id.day);
        TextView nearly_transaction = holder.findView(R.id.nearly_transaction);
        name.setText(item.getBusinessName());
        number.setText(item.getBusinessPhone());
        if (item.getCreateTime() != null && !item.getCreateTime().equals("")) {
            // replaceAll takes a regex, but '-' has no special meaning outside a character class,
            // so each hyphen simply becomes a dot.
            time.setText(item.getCreateTime().replaceAll("-","."));
        } else {
            time.setText("-");
        }
        // noDealNum is joined to '天', so a value of 7 shows as '7天'.
        silencemer_num.setText(item.getNoDealNum() + "天");
        if (item.getLastTime() != null && !item.getLastTime().equals("")) {
            // Keeps the text before the first space and turns its hyphens into dots, so text
            // shaped like 'yyyy-MM-dd HH:mm:ss' shows as 'yyyy.MM.dd'.
            String formattedDate = item.getLastTime().substring(0, item.getLastTime().indexOf(" ")).replaceAll("-",".");
            nearly_transaction.setText("上次交易日期:" + formattedDate);
        } else {
            nearly_transaction.setText("-");
        }
        // The listener is rebuilt on each bind so the intent carries the merId of the record the
        // row currently shows.
        holder.itemView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, MerchantDetailsActivity.class);
                intent.putExtra("id", item.getMerId());
                intent.putExtra("merchantInfoMark",2);
                context.startActivity(intent);
            }
        });

    }
}
