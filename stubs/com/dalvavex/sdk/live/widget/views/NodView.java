// Stand-in for the liveness widget SDK module: help demo of nodding the head, an AnimationDrawable background of simple face sketches.
package com.dalvavex.sdk.live.widget.views;

import android.content.Context;
import android.view.View;

/**
 * Demo page for nodding the head. Its background is an {@link android.graphics.drawable.AnimationDrawable}
 * that the help dialog starts and stops.
 */
public class NodView extends View {

    public NodView(Context context) {
        super(context);
        setBackground(DemoFaceDrawable.animation(
                new DemoFaceDrawable(0, -1, false, false),
                new DemoFaceDrawable(0, 0, false, false),
                new DemoFaceDrawable(0, 1, false, false),
                new DemoFaceDrawable(0, 0, false, false)));
    }
}
