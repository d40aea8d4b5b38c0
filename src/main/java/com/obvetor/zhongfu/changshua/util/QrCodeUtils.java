/*
 * Renders text as QR code bitmaps with ZXing. Each creator encodes the text into a BitMatrix sized
 * to the requested width and height, copies it row by row into an ARGB int array, and loads that
 * array into a new ARGB_8888 bitmap. The overlay variant uses black on white with the highest
 * error correction and then draws a scaled image over the centre. Empty input and encoding
 * failures yield null.
 */
package com.obvetor.zhongfu.changshua.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {
    /**
     * Draws mark centred over a copy of bitmap, scaled to one fifth of the bitmap's width. Returns
     * null for a missing or zero-sized bitmap or a drawing failure, and returns the input bitmap
     * unchanged when mark is missing or zero-sized.
     */
    private static Bitmap overlayCenter(Bitmap bitmap, Bitmap mark) {
        if (bitmap == null) {
            return null;
        }
        if (mark == null) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int markWidth = mark.getWidth();
        int markHeight = mark.getHeight();

        if (0 == bitmapWidth || 0 == bitmapHeight) {
            return null;
        }

        if (0 == markWidth || 0 == markHeight) {
            return bitmap;
        }
        float scaleDefaultMin = 5f;
        // For example, a bitmap 500 wide and a mark 200 wide give 500 / 5 / 200 = 0.5; the mark is
        // drawn at 150..350 and, scaled by 0.5 about the centre 250, lands at 200..300, a width of
        // 100.
        float scaleValue = bitmapWidth * 1.0f / scaleDefaultMin / markWidth;
        Bitmap tmpBits = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(tmpBits);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The scale pivots on the centre, so the centred draw below stays centred after
            // shrinking.
            canvas.scale(scaleValue, scaleValue, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(mark, (bitmapWidth - markWidth) / 2, (bitmapHeight - markHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            tmpBits = null;
            e.getStackTrace();
        }
        return tmpBits;
    }

    public static Bitmap createQrBitmap(CharSequence contents, int viewWidth, int viewHeight, int bgColor, int qrColor) {
        try {
            if (null != contents && !"".equals(contents)) {
                // Catches empty CharSequences that are not Strings, such as an empty
                // StringBuilder, which the "".equals check does not match.
                if (contents.length() < 1) {
                    return null;
                }
                Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Leaves a quiet zone of 2 modules around the code.
                hst.put(EncodeHintType.MARGIN, 2);
                // QRCodeWriter returns a matrix at least viewWidth by viewHeight, so the loops
                // read within it.
                BitMatrix matrix = new QRCodeWriter().encode(contents.toString(), BarcodeFormat.QR_CODE, viewWidth, viewHeight, hst);
                int[] pixels = new int[viewWidth * viewHeight];
                for (int y = 0; y < viewHeight; y++) {
                    for (int x = 0; x < viewWidth; x++) {
                        // matrix.get(x, y) is true for dark modules, and pixels is row-major with
                        // index y * viewWidth + x.
                        if (matrix.get(x, y)) {
                            pixels[y * viewWidth + x] = qrColor;
                        } else {
                            pixels[y * viewWidth + x] = bgColor;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);
                return  bitmap;
            } else {
                return null;
            }
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQrBitmapWithOverlay(String contents, int viewWidth, int viewHeight, Bitmap overlay) {
        try {
            if (null != contents && !"".equals(contents)) {
                Map<EncodeHintType, Object> hst = new HashMap<>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Level H tolerates the largest damaged area, which leaves room for the overlay
                // covering the centre.
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, viewWidth, viewHeight, hst);
                int[] pixels = new int[viewWidth * viewHeight];
                for (int y = 0; y < viewHeight; y++) {
                    for (int x = 0; x < viewWidth; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * viewWidth + x] = Color.BLACK;
                        } else {
                            pixels[y * viewWidth + x] = Color.WHITE;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);
                if (overlay != null) {
                    return overlayCenter(bitmap, overlay);
                }
                //if logo == null,则表明没有logo,只返回二维码图片
                return  bitmap;
            } else {
                return null;
            }
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

}
