// Stand-in for the liveness widget SDK module: one frame of the help animations, a simple face sketch drawn with Canvas.
package com.dalvavex.sdk.live.widget.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * A face outline with eyes and mouth. The face can be shifted (head turned or nodded), the eyes
 * closed and the mouth opened, which makes the frames of the action demos.
 */
class DemoFaceDrawable extends Drawable {

    /** Time each demo frame is shown. */
    static final int FRAME_MS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float shiftX;
    private final float shiftY;
    private final boolean eyesClosed;
    private final boolean mouthOpen;

    /**
     * @param shiftX sideways shift of the features, as a share of the face radius (-1..1)
     * @param shiftY up/down shift of the features, as a share of the face radius (-1..1)
     */
    DemoFaceDrawable(float shiftX, float shiftY, boolean eyesClosed, boolean mouthOpen) {
        this.shiftX = shiftX;
        this.shiftY = shiftY;
        this.eyesClosed = eyesClosed;
        this.mouthOpen = mouthOpen;
        paint.setColor(Color.parseColor("#38489F"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** An endlessly repeating animation of the given frames. */
    static AnimationDrawable animation(DemoFaceDrawable... frames) {
        AnimationDrawable animation = new AnimationDrawable();
        for (DemoFaceDrawable frame : frames) {
            animation.addFrame(frame, FRAME_MS);
        }
        animation.setOneShot(false);
        return animation;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) * 0.4f;
        if (r <= 0) {
            return;
        }
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float stroke = Math.max(2f, r / 15f);
        paint.setStrokeWidth(stroke);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(new RectF(cx - r, cy - r * 1.15f, cx + r, cy + r * 1.15f), paint);

        float fx = cx + shiftX * r * 0.45f;
        float fy = cy + shiftY * r * 0.45f;
        float eyeDx = r * 0.38f;
        float eyeY = fy - r * 0.25f;
        float eyeR = r * 0.12f;
        if (eyesClosed) {
            canvas.drawLine(fx - eyeDx - eyeR, eyeY, fx - eyeDx + eyeR, eyeY, paint);
            canvas.drawLine(fx + eyeDx - eyeR, eyeY, fx + eyeDx + eyeR, eyeY, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(fx - eyeDx, eyeY, eyeR, paint);
            canvas.drawCircle(fx + eyeDx, eyeY, eyeR, paint);
            paint.setStyle(Paint.Style.STROKE);
        }

        float mouthY = fy + r * 0.45f;
        float mouthW = r * 0.3f;
        if (mouthOpen) {
            canvas.drawOval(new RectF(fx - mouthW * 0.7f, mouthY - r * 0.18f, fx + mouthW * 0.7f, mouthY + r * 0.18f), paint);
        } else {
            canvas.drawLine(fx - mouthW, mouthY, fx + mouthW, mouthY, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
