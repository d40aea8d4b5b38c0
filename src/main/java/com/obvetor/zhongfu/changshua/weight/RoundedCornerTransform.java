/*
 * Rounds the corners by drawing the loaded bitmap through a shader as a single rounded rectangle
 * into a pooled bitmap of the same size, so pixels outside the curves stay transparent. equals,
 * hashCode and updateDiskCacheKey all depend only on radiusDp. Glide therefore treats two
 * transforms with the same radius as equal and keeps separate cached results for each radius.
 */
package com.obvetor.zhongfu.changshua.weight;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the four corners of the loaded image. The radius is given in
 * dp and converted with the screen density.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    private static final String ID = "com.obvetor.zhongfu.changshua.weight.RoundedCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusDp;

    public RoundedCornerTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The radius uses the system display density, so 8 dp at density 3.0 becomes 24 px.
        float radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
        // getConfig can return null, and ARGB_8888 is the fallback.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        // A bitmap from the pool may be marked opaque, and the corners need alpha to become
        // transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Detaches the canvas so it no longer refers to the returned bitmap.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes after the ID, so each radius gives its own
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusDp).array());
    }
}
