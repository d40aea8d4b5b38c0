/*
 * Renders promotion banner pages as rounded-corner images and dims the pages next to the selected
 * one. The selected index comes from the static PromotionFragment.selectedPosition, so pages
 * reflect a change to it only when they are rebound. onCreateHolder builds a bare ImageView as the
 * page root, which BannerViewHolder casts back to an ImageView.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvetor.zhongfu.changshua.activity.material.fragment.PromotionFragment;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class PromotionBannerAdapter extends BannerAdapter<MaterialModel, BannerViewHolder> {

    public PromotionBannerAdapter(List<MaterialModel> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder,  MaterialModel data, int position, int size) {
        // Pages at selectedPosition minus one and plus one get half opacity, and all others full
        // opacity; for example, with selectedPosition 2, positions 1 and 3 are dimmed while 0, 2
        // and 4 stay opaque. Full opacity is set explicitly because pages are reused.
        if(PromotionFragment.selectedPosition-1==position){
            holder.itemView.setAlpha(0.5f);
        }else if((PromotionFragment.selectedPosition+1)==position){
            holder.itemView.setAlpha(0.5f);
        }else{
            holder.itemView.setAlpha(1);
        }

        // 使用 Glide 加载图片并设置圆角
        int radius = 35; // 圆角的半径，单位是像素
        Glide.with(holder.itemView).load(data.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners( radius)))
                .into(holder.image);

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

}
