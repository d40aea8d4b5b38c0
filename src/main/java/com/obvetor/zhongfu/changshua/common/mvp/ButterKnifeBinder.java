/*
 * Static helpers that choose the ButterKnife bind overload from the object's runtime type and
 * return its Unbinder, with Unbinder.EMPTY meaning nothing was bound.
 */
package com.obvetor.zhongfu.changshua.common.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ButterKnifeBinder {
    public static Unbinder bindActivityOrView(Object obj) {
        if (obj instanceof Activity) {
            return ButterKnife.bind((Activity) obj);
        }
        if (obj instanceof Dialog) {
            return ButterKnife.bind((Dialog) obj);
        }
        if (obj instanceof View) {
            return ButterKnife.bind((View) obj);
        }
        // Any other type binds nothing, and so does null, because instanceof is false for it.
        return Unbinder.EMPTY;
    }

    /**
     * sourse supplies the view hierarchy and target receives the bound fields and listeners; the
     * type checks mirror bindActivityOrView.
     */
    public static Unbinder bindWithTarget(Object target, Object sourse) {
        if (sourse instanceof Activity) {
            return ButterKnife.bind(target, (Activity) sourse);
        }
        if (sourse instanceof Dialog) {
            return ButterKnife.bind(target, (Dialog) sourse);
        }
        if (sourse instanceof View) {
            return ButterKnife.bind(target, (View) sourse);
        }
        return Unbinder.EMPTY;
    }

    /**
     * EMPTY is skipped because it is what the bind helpers return when nothing matched; the
     * argument must not be null, since null reaches unbind() and throws.
     */
    public static void unbindSafely(Unbinder unbinder) {
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}
