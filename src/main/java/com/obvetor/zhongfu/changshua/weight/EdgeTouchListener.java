package com.obvetor.zhongfu.changshua.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a paged area that is already at both ends (for example a single page). A
 * horizontal fling towards the previous page (finger moving right) calls onReachStart, one
 * towards the next page (finger moving left) calls onReachEnd. Subclasses react, e.g. with a
 * toast. The view must be long-clickable so that it receives the whole gesture.
 */
public class EdgeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public EdgeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Only mostly horizontal flings count.
                if (Math.abs(dx) <= Math.abs(dy)) {
                    return false;
                }
                return dx > 0 ? onReachStart() : onReachEnd();
            }
        });
    }

    /** A fling towards the previous page; returns whether it was handled. */
    public boolean onReachStart() {
        return true;
    }

    /** A fling towards the next page; returns whether it was handled. */
    public boolean onReachEnd() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
