/*
 * Builds rectangle drawables in code and pairs two drawables into a press selector.
 * createRoundedDrawable wraps plain int colours as one-colour ColorStateLists and hands off to
 * createGradientDrawable, so both share one shape setup. createPressedSelector accepts any two
 * drawables, such as two results of these builders.
 */
package com.obvetor.zhongfu.changshua.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

/**
 * Describe: drawable 工具类
 */

public class DrawableUtil {

    /**
     * Each colour becomes a ColorStateList holding only that colour, so the result looks the same
     * in every view state.
     */
    public static Drawable createRoundedDrawable(int solidColor,
                                                 int strokeColor,
                                                 int width,
                                                 float dashWidth,
                                                 float dashGap,
                                                 float radius) {
        return createGradientDrawable(ColorStateList.valueOf(solidColor),
                ColorStateList.valueOf(strokeColor),
                width,
                dashWidth,
                dashGap,
                radius);
    }

    public static Drawable createGradientDrawable(ColorStateList solidColor,
                                                  ColorStateList strokeColor,
                                                  int width,
                                                  float dashWidth,
                                                  float dashGap,
                                                  float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        // ColorStateList setters need API 21. Below that only each list's default colour is
        // applied, so state-dependent colours do not change on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setColor(solidColor);
            // The width is in pixels. A dashWidth of 0 draws a solid stroke instead of dashes.
            drawable.setStroke(width, strokeColor, dashWidth, dashGap);
        }
        else {
            drawable.setColor(solidColor.getDefaultColor());
            drawable.setStroke(width, strokeColor.getDefaultColor(), dashWidth, dashGap);
        }
        return drawable;
    }

    public static StateListDrawable createPressedSelector(Drawable normalDrawable, Drawable pressedDrawable) {
        // StateListDrawable uses the first entry whose states all match, so the
        // pressed-and-enabled entry must come first. A view that is disabled but pressed falls
        // through to one of the later entries, all of which give normalDrawable.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Add the item states.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_window_focused}, normalDrawable);
        // Set the default state.
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

}
