/*
 * Supplies the PictureSelector library with one Glide-based ImageEngine through getEngine, which
 * returns the same static instance on every call. Plain, folder and grid loads pass the URL
 * straight to Glide, and folder and grid loads center-crop the image. The preview load first
 * decodes a bitmap so its size can be measured. It then routes the bitmap to either the
 * subsampling view or the ordinary ImageView, switching their visibility, and wraps the load with
 * the callback's loading indicator.
 */
package com.obvetor.zhongfu.changshua.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image engine backed by Glide, shared by every picker and preview.
 */
public class ImageEngineProvider {

    /**
     * GlideImageEngine has no fields, so one instance created when the class loads can serve all
     * callers.
     */
    private static final ImageEngine ENGINE = new GlideImageEngine();

    public static ImageEngine getEngine() {
        return ENGINE;
    }

    private static class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * Preview: a long image (much taller than wide) goes to the subsampling view so it can be
         * scrolled; any other image goes to imageView. The callback brackets the load.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // asBitmap gives onResourceReady a decoded bitmap whose width and height can be
            // tested. Because the target is a CustomTarget, Glide fills neither view itself, so
            // each branch below must set both visibility and content.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The indicator is hidden on success here and on failure in onLoadFailed, so a
                    // started load does not leave the spinner showing.
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // When no long-image view is passed, every image takes the ImageView branch
                    // whatever its shape.
                    boolean longImage = longImageView != null
                            && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    if (longImage) {
                        longImageView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        // Scaled to fill the view, so the long side can be scrolled.
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setImage(ImageSource.cachedBitmap(resource));
                    } else {
                        // Hiding the long view here keeps only one of the two views visible for
                        // the image just loaded.
                        if (longImageView != null) {
                            longImageView.setVisibility(View.GONE);
                        }
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // With asBitmap, an animated image is decoded as a still first frame for the folder
            // cover.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // No asBitmap here, so an animated image keeps its animation in the grid; centerCrop
            // fills the cell.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
