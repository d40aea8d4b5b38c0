/*
 * Lists partners with their count of silent merchants. Each row shows a round avatar loaded by
 * Glide, the partner's name and phone, and the count followed by '户'. A debounced tap on the row
 * opens SilentMerchantListActivity with that partner's id and name as extras.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.businesswarning.SilentMerchantListActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.SilenceMerVO;

import de.hdodenhof.circleimageview.CircleImageView;

public class SilentMerchantAdapter extends BaseRecyclerAdapter<SilenceMerVO.DataDTO.RowsDTO> {

    public SilentMerchantAdapter(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.silentmerchant_judior_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        SilenceMerVO.DataDTO.RowsDTO merchant = items.get(position);
        LinearLayout linearlayout = holder.findView(R.id.linearlayout2);
        CircleImageView icon = holder.findView(R.id.iconImg);
        TextView name = holder.findView(R.id.name2);
        TextView phone = holder.findView(R.id.phone);
        TextView silencemer_num = holder.findView(R.id.silencemer_num);
        // The default head image serves as both placeholder and error image, so a row whose avatar
        // is still loading or fails to load shows the default instead of a stale picture.
        Glide.with(context).load(merchant.getHeadIcon())//开始加载一个图片。路径可是是本地路径、URL记录
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);//填充到的View

        name.setText(merchant.getCopartnerName());
        phone.setText(merchant.getCopartnerPhone());
        // String.valueOf turns the number into text before '户' is added, so 3 becomes '3户'.
        silencemer_num.setText(String.valueOf(merchant.getSilenceMerNum()) + "户");

        // The click handler captures the merchant bound here, so a reused row opens the list for
        // the partner it currently shows.
        linearlayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, SilentMerchantListActivity.class);
                // copartnerId and copartnerName are the extra keys the opened screen is started
                // with.
                intent.putExtra("copartnerId", merchant.getCopartnerId());
                intent.putExtra("copartnerName", merchant.getCopartnerName());
                context.startActivity(intent);
            }
        });
    }

}
