package com.obvetor.zhongfu.changshua.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture file into a JPEG at a target path. When the source cannot be decoded no
 * target file is written, so callers test for the target file afterwards. With deleteSource the
 * source file is removed once the target has been written (used for temporary camera shots).
 */
public class ImageCompressUtils {

    /**
     * JPEG quality for the size-bounded variants.
     */
    private static final int QUALITY = 90;

    /**
     * Lowest quality the size-limited variant steps down to.
     */
    private static final int MIN_QUALITY = 10;

    /**
     * Re-encodes at full resolution, lowering the JPEG quality in steps of 10 from 100 until the
     * result is at most maxSizeKb kilobytes or the quality reaches 10.
     */
    public static void compress(String srcPath, String targetPath, int maxSizeKb, boolean deleteSource) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        writeFile(out.toByteArray(), targetPath);
        deleteSource(srcPath, targetPath, deleteSource);
    }

    /**
     * Decodes at a reduced size and re-encodes at quality 90. The sample size is the largest power
     * of two that keeps both sides at least reqWidth by reqHeight, so a 4000x3000 photo with a
     * 240x240 request is decoded at 500x375.
     */
    public static void compress(String srcPath, String targetPath, float reqWidth, float reqHeight, boolean deleteSource) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bitmap.recycle();
        writeFile(out.toByteArray(), targetPath);
        deleteSource(srcPath, targetPath, deleteSource);
    }

    public static void compressImage(String srcPath, String targetPath, float reqWidth, float reqHeight, boolean deleteSource) throws IOException {
        compress(srcPath, targetPath, reqWidth, reqHeight, deleteSource);
    }

    private static int calculateInSampleSize(int width, int height, float reqWidth, float reqHeight) {
        int inSampleSize = 1;
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static void writeFile(byte[] data, String targetPath) throws IOException {
        FileOutputStream out = new FileOutputStream(targetPath);
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
    }

    private static void deleteSource(String srcPath, String targetPath, boolean deleteSource) {
        if (deleteSource && !new File(srcPath).getAbsolutePath().equals(new File(targetPath).getAbsolutePath())) {
            new File(srcPath).delete();
        }
    }
}
