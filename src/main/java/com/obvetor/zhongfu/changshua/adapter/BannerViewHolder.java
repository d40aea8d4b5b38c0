/*
 * Wraps a banner page whose root view is itself the ImageView, cast once so binding code can reach
 * the image directly.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public BannerViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView;
    }
}
