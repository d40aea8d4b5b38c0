// Stand-in for the JY face SDK: one camera frame as RGB bytes with its size.
package com.jyface.so.struct;

/**
 * A frame: 3 bytes (R, G, B) per pixel, row by row.
 */
public class BitmapInfo {

    private final byte[] rgb;
    private final int width;
    private final int height;

    public BitmapInfo(byte[] rgb, int width, int height) {
        this.rgb = rgb;
        this.width = width;
        this.height = height;
    }

    public byte[] getRgb() {
        return rgb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
