/*
 * Color helpers: one scales a colour's HSV brightness and substitutes a translucent grey when the
 * top byte is zero, and the other joins three ints as unpadded hex.
 */
package com.obvetor.zhongfu.changshua.util;

import android.graphics.Color;

public class ColorUtils {

    public static int adjustColorBrightness(int color, float value) {
        if ((color >> 24) == 0) {
            color = 0x22808080;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= value;
        return Color.HSVToColor(color >> 24, hsv);
    }

    /**
     * No zero padding is added, so (1, 255, 16) gives "1ff10".
     */
    public static String hexConcat(int value1, int value2, int value3) {
        String hexValue1 = Integer.toHexString(value1);
        String hexValue2 = Integer.toHexString(value2);
        String hexValue3 = Integer.toHexString(value3);
        return hexValue1 + hexValue2 + hexValue3;
    }
}
