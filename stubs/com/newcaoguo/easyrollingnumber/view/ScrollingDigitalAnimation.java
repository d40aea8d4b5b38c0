// Stand-in for EasyRollingNumber: a TextView that counts from one number up (or down) to another.
package com.newcaoguo.easyrollingnumber.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows a number that rolls from a start value to an end value over the duration, with as many
 * decimals as the more precise of the two strings.
 */
public class ScrollingDigitalAnimation extends AppCompatTextView {

    private long duration = 1500;

    public ScrollingDigitalAnimation(Context context) {
        super(context);
    }

    public ScrollingDigitalAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Length of the next roll in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Starts rolling from fromNumber to toNumber (both decimal strings). */
    public void setNumberString(String fromNumber, String toNumber) {
        final BigDecimal from = new BigDecimal(fromNumber);
        final BigDecimal to = new BigDecimal(toNumber);
        final int scale = Math.max(0, Math.max(from.scale(), to.scale()));
        setText(from.setScale(scale, RoundingMode.HALF_UP).toPlainString());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            BigDecimal fraction = BigDecimal.valueOf(animation.getAnimatedFraction());
            BigDecimal value = from.add(to.subtract(from).multiply(fraction));
            setText(value.setScale(scale, RoundingMode.HALF_UP).toPlainString());
        });
        animator.start();
    }
}
