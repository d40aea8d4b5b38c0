// Stand-in for the JY face SDK's JPEG encoder: encodes RGB pixels to JPEG with android.graphics.Bitmap.compress.
package com.jyface.so;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.jyface.so.struct.BufParam;

import java.io.ByteArrayOutputStream;

/**
 * JPEG encoding of raw frames.
 */
public class JYJpgUtil {

    /**
     * Encodes rgb (3 bytes per pixel, row by row) of width x height into out.DataBuf.
     *
     * @param quality  JPEG quality 0..100
     * @param rotation clockwise rotation in degrees applied before encoding; 0 keeps the image
     * @return 0 on success, -1 when rgb is shorter than width x height pixels
     */
    public static int getJpgBuf(byte[] rgb, int width, int height, int quality, int rotation, BufParam out) {
        if (rgb == null || rgb.length < width * height * 3) {
            return -1;
        }
        int[] pixels = new int[width * height];
        for (int i = 0, j = 0; i < pixels.length; i++, j += 3) {
            pixels[i] = Color.rgb(rgb[j] & 0xff, rgb[j + 1] & 0xff, rgb[j + 2] & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        out.DataBuf = stream.toByteArray();
        return 0;
    }
}
