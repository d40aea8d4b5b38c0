/*
 * Shows material images loaded through Glide with rounded corners. Two views forward taps to the
 * same OnMaterialClickListener.onItemClick with the row position: the whole item view and its
 * rootView child. Only the rootView path checks for a missing listener and skips fast repeat taps
 * through ClickThrottle.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;

public class MaterialAdapter extends BaseRecyclerAdapter<MaterialModel> {
    private OnMaterialClickListener listener;
    public MaterialAdapter(Context context) {
        super(context);
    }

    /**
     * Calls the listener without a null check, so a listener must be set before a tap reaches the
     * item view; with none, this throws NullPointerException.
     */
    private void onItemClicked(int positon, View v) {
        listener.onItemClick(positon);
    }

    /**
     * Returns early when no listener is set or when ClickThrottle.isFastClick reports a repeat
     * tap.
     */
    private void onImageClicked(int positon, View v) {
        if (listener != null) {
            if (ClickThrottle.isFastClick()) return;
            listener.onItemClick(positon);
        }
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {

        MaterialModel data = items.get(position);
        //加载图片
        Glide.with(context).load(data.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .into((ImageView) holder.findView(R.id.img));

        // Both click listeners are reassigned on each bind, so a recycled view reports the
        // position it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClicked(position, v));

        holder.findView(R.id.rootView).setOnClickListener(v -> onImageClicked(position, v));

    }

    public void setItemClickListener(OnMaterialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_item;
    }


    public interface OnMaterialClickListener {
        void onItemClick(int position);
    }
}
