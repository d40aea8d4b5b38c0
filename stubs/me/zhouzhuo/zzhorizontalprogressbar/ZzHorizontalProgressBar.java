// Stand-in for ZzHorizontalProgressBar: a rounded horizontal bar filled to its progress (0-100).
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar: a light rounded track with the progress part in a darker colour.
 */
public class ZzHorizontalProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        super(context);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Progress out of 100; values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.right = getWidth() * progress / (float) MAX;
        paint.setColor(0xFF3F8CFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
