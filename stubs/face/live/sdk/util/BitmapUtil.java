// Stand-in for the face liveness SDK: bitmap to RGB byte conversion.
package face.live.sdk.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** The pixels of bitmap as 3 bytes (R, G, B) each, row by row. */
    public static byte[] toRgb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0, j = 0; i < pixels.length; i++, j += 3) {
            int p = pixels[i];
            rgb[j] = (byte) (p >> 16);
            rgb[j + 1] = (byte) (p >> 8);
            rgb[j + 2] = (byte) p;
        }
        return rgb;
    }
}
