/*
 * Renders GAccessoryManger rows as cards in the item_accessorymanager layout. Each card shows a
 * certification badge, name and recommend code, account, creation time and an avatar loaded by
 * Glide. Every bind rewrites the card's margins, because RecyclerView reuses views and a reused
 * first-row view would otherwise keep its extra top margin. Taps go through handleItemClick, which
 * drops fast repeat clicks via ClickThrottle. It then hands the view, the row id and the bound
 * position to the AccessoryItemClickListener registered with setListener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryManger;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class AccessoryManagerAdapter extends BaseRecyclerAdapter<GAccessoryManger.DataBean.RowsBean> {

    Context context;

    public AccessoryManagerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_accessorymanager;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {

        View itemlayout = viewHolder.findView(R.id.itemLayout);
        // The params are changed in place; the cast assumes itemLayout is the item's root view,
        // whose params RecyclerView creates.
        RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) itemlayout.getLayoutParams();
        int leftRightMargin = DensityUtils.dp2px(context, 12f);
        // First row gets 12 dp on both sides and 16 dp on top; every other row gets 12 dp on both
        // sides and no top margin.
        if (position == 0) {
            int topMargin = DensityUtils.dp2px(context, 16f);
            linearParam.setMargins(leftRightMargin, topMargin, leftRightMargin, 0); // 左，上，右，下
        } else {
            linearParam.setMargins(leftRightMargin, 0, leftRightMargin, 0); // 左，上，右，下
        }

        GAccessoryManger.DataBean.RowsBean rowsBean = items.get(position);
        TextView noReal = viewHolder.findView(R.id.noReal);
        // A certifyStatus of "0" shows the noReal badge; the status must be non-null because
        // equals is called on it.
        if (rowsBean.getCertifyStatus().equals("0")) {
            noReal.setVisibility(View.VISIBLE);
        } else {
            noReal.setVisibility(View.GONE);
        }
        TextView name = viewHolder.findView(R.id.name3);
        // For status "0" the real name is left out and only a tab plus the code is shown;
        // otherwise it is name, two tabs, code.
        name.setText(rowsBean.getCertifyStatus().equals("0") ? "\t" + rowsBean.getRecommendCode() : rowsBean.getRealName() + "\t\t" + rowsBean.getRecommendCode());
        TextView phone = viewHolder.findView(R.id.number);
        phone.setText(rowsBean.getAccount());
        TextView date = viewHolder.findView(R.id.time);
        date.setText(rowsBean.getCreateTime());
        ImageView headicon = viewHolder.findView(R.id.headicon);
        // centerCrop fills the image view, default_avatar is shown if loading fails, and
        // DiskCacheStrategy.ALL keeps both source and transformed images on disk.
        Glide.with(context)
                .load(rowsBean.getHeadIcon())
                .centerCrop()
                .error(R.mipmap.default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(headicon);

        viewHolder.findView(R.id.itemLayout).setOnClickListener(v -> {
            // The position passed on is the one captured when this row was bound.
            handleItemClick(rowsBean, position, v);
        });

    }

    // 防抖后回调item点击
    private void handleItemClick(GAccessoryManger.DataBean.RowsBean data, int position,View v) {
        // Without a listener the click is ignored before ClickThrottle is consulted, so the
        // throttle is only checked when someone is listening.
        if (listener != null) {
            // 防抖逻辑
            if (ClickThrottle.isFastClick()) {
               return;
            }
            listener.onItemClick(v, data.getId(),position);
        }
    }

    /**
     * item点击事件
     */
    private AccessoryItemClickListener listener;

    /**
     * 设置item点击事件
     */
    public void setListener(AccessoryItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击事件接口
     */
    public interface AccessoryItemClickListener {
        void onItemClick(View view,String userId, int pos);
    }
}
