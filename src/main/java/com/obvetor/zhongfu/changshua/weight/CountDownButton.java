package com.obvetor.zhongfu.changshua.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * SMS code button with a 60 second countdown. While counting it shows the remaining seconds in
 * the format of util.VerifyCodeTimer ("59秒后可重试"); when the countdown ends it shows again the
 * last label the screen set (for example "重新获取"). The button stays clickable while counting,
 * so screens decide from its label what a tap does.
 */
public class CountDownButton extends AppCompatTextView {

    private static final long COUNTDOWN_MS = 60 * 1000L;
    private static final long TICK_MS = 1000L;

    private CountDownTimer timer;
    private boolean finished = true;
    /** Label set by the screen; shown again when the countdown ends. */
    private CharSequence label;
    /** True while the countdown itself writes the text, so the label is not replaced. */
    private boolean ticking;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts a new countdown, replacing a running one. */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        finished = false;
        timer = new CountDownTimer(COUNTDOWN_MS, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCountText(millisUntilFinished / 1000 + "秒后可重试");
            }

            @Override
            public void onFinish() {
                finished = true;
                setText(label);
            }
        };
        timer.start();
    }

    /** Stops the countdown and shows the label again. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (!finished) {
            finished = true;
            setText(label);
        }
    }

    /** True when no countdown is running. */
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!ticking) {
            label = text;
        }
        super.setText(text, type);
    }

    private void showCountText(String text) {
        ticking = true;
        setText(text);
        ticking = false;
    }
}
