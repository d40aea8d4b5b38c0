/*
 * Binds silent-merchant rows: business name and phone, creation date, the number of days without a
 * deal, and the last trade date. Null dates are shown as "-", and non-null ones have their hyphens
 * turned into dots. Tapping a row opens MerchantDetailsActivity for that row's merId, with
 * merchantInfoMark set to 1.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MerchantDetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.SilenceMerVO;

public class SilenceMerAdapter extends BaseRecyclerAdapter<SilenceMerVO.DataDTO.RowsDTO> {

    public SilenceMerAdapter(Context context) {
        super(context);
        mContext = context;

    }
    Context mContext;


    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        SilenceMerVO.DataDTO.RowsDTO item =  items.get(position);

        LinearLayout skip = holder.findView(R.id.item);
        TextView businessName = holder.findView(R.id.businessName);
        TextView businessPhone = holder.findView(R.id.businessPhone);
        TextView createTime = holder.findView(R.id.createTime);
        TextView noDealNum = holder.findView(R.id.noDealNum);
        TextView time = holder.findView(R.id.time);
        businessName.setText(item.getBusinessName());
        businessPhone.setText(item.getBusinessPhone());
        // A null creation time shows "-". Otherwise replaceAll turns every hyphen into a dot.
        if (item.getCreateTime() == null){
            createTime.setText("-");
        }else {
            createTime.setText(item.getCreateTime().replaceAll("-","."));
        }
        // noDealNum is followed by 天; for example, 30 becomes "30天".
        noDealNum.setText(item.getNoDealNum()+"天");
        if (item.getLastTime() == null){
            time.setText("-");
        }else {
            // Keeps only the text before the first space, dropping the time part, so lastTime is
            // expected to contain a space. For example, "A-B-C hh:mm" is shown as 上次交易日期:A.B.C.
            int i = item.getLastTime().indexOf(" ");
            String s = item.getLastTime().substring(0, i);
            time.setText("上次交易日期:"+s.replaceAll("-","."));
        }
        skip.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent  = new Intent(mContext, MerchantDetailsActivity.class);
                // The id extra carries the merchant id, not a row id.
                intent.putExtra("id",item.getMerId());
                intent.putExtra("merchantInfoMark",1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_silence_mer;
    }
}
