// Stand-in for the liveness widget SDK module: help demo of blinking the eyes, an AnimationDrawable background of simple face sketches.
package com.dalvavex.sdk.live.widget.views;

import android.content.Context;
import android.view.View;

/**
 * Demo page for blinking the eyes. Its background is an {@link android.graphics.drawable.AnimationDrawable}
 * that the help dialog starts and stops.
 */
public class EyeView extends View {

    public EyeView(Context context) {
        super(context);
        setBackground(DemoFaceDrawable.animation(
                new DemoFaceDrawable(0, 0, false, false),
                new DemoFaceDrawable(0, 0, true, false)));
    }
}
