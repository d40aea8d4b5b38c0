/*
 * Binds each partner row of an activity-expiration list into an item showing avatar, name, phone
 * and the two POS counts, and opens a per-partner list when the row is tapped. The base adapter
 * supplies the rows as items, takes the item layout from getLayoutId and calls onBindItem for each
 * position. The context given to the constructor serves both the Glide image load and the
 * startActivity call in the click handler.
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
import com.obvetor.zhongfu.changshua.activity.businesswarning.ActiveExpirationListActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ActivityExpireVO;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActiveExpirationAdapter extends BaseRecyclerAdapter<ActivityExpireVO.DataDTO.RowsDTO> {
    /**
     * Kept so the click handler can start the next screen and Glide can load images, long after
     * the constructor returns.
     */
    Context context;

    public ActiveExpirationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_expiration_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ActivityExpireVO.DataDTO.RowsDTO row = items.get(position);
        LinearLayout layout = holder.findView(R.id.ll_layout);
        CircleImageView avatarView = holder.findView(R.id.active_expiration_item_avatar);
        TextView nameView = holder.findView(R.id.active_expiration_item_name);
        TextView phoneView = holder.findView(R.id.active_expiration_item_phone);
        TextView eposView = holder.findView(R.id.active_expiration_item_epos);
        TextView tposView = holder.findView(R.id.active_expiration_item_tpos);
        // Placeholder and error share the default avatar, so a missing or failing head icon still
        // leaves a picture in the circle; DiskCacheStrategy.ALL keeps both the source image and
        // the center-cropped result on disk.
        Glide.with(context).
                load(row.getHeadIcon()).placeholder(R.drawable.icon_avatar).error(R.drawable.icon_avatar).
                centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
        nameView.setText(row.getCopartnerName());
        phoneView.setText(row.getCopartnerPhone());
        // Counts are joined into fixed labels, e.g. an eposNum of 3 shows as 电签POS：3台.
        eposView.setText("电签POS："+row.getEposNum()+"台");
        tposView.setText("传统POS："+row.getTposNum()+"台");
        // The handler captures this row, so the extras always describe the partner bound here; the
        // receiving screen must read the same key strings.
        layout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, ActiveExpirationListActivity.class);
                intent.putExtra("copartnerId", row.getCopartnerId());
                intent.putExtra("copartnerName", row.getCopartnerName());
                intent.putExtra("tposNum", row.getTposNum());
                intent.putExtra("eposNum", row.getEposNum());
                context.startActivity(intent);
            }
        });
    }
}
