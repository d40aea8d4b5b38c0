// Stand-in for the liveness widget SDK module: a text view that counts seconds down to 0.
package com.dalvavex.sdk.live.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left, updated once a second, until 0 or {@link #stopCountDown()}.
 */
public class CountDownTextView extends TextView {

    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            setText(String.valueOf(secondsLeft));
            if (secondsLeft > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows seconds and counts down from there. */
    public void startCountDown(int seconds) {
        removeCallbacks(tick);
        secondsLeft = seconds;
        setText(String.valueOf(secondsLeft));
        if (secondsLeft > 0) {
            postDelayed(tick, 1000);
        }
    }

    /** Stops counting; the text stays as it is. */
    public void stopCountDown() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
