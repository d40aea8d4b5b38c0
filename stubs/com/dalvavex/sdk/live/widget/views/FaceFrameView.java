// Stand-in for the liveness widget SDK module: the face frame drawn with Canvas (circle, progress arc, step dots, action name).
package com.dalvavex.sdk.live.widget.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round frame the face should fill. A progress arc runs around it (green while the face is
 * valid, red otherwise), one dot per step sits above it (done and current steps filled) and the
 * current action's name is written below it.
 */
public class FaceFrameView extends View {

    private static final int COLOR_FRAME = Color.parseColor("#DDDDDD");
    private static final int COLOR_VALID = Color.parseColor("#2BC17E");
    private static final int COLOR_INVALID = Color.parseColor("#F25643");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private float progress;
    private boolean faceValid = true;
    private String actionName = "";
    private int maxStep;
    private int currentStep;

    public FaceFrameView(Context context) {
        super(context);
    }

    public FaceFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of steps shown as dots. */
    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
        invalidate();
    }

    /** Index (from 0) of the step being done. */
    public void setCurrentStepIndex(int index) {
        this.currentStep = index;
        invalidate();
    }

    public void setActionName(String name) {
        this.actionName = name == null ? "" : name;
        invalidate();
    }

    /** Whether the face currently passes the checks; sets the arc colour. */
    public void setFaceValid(boolean valid) {
        this.faceValid = valid;
        invalidate();
    }

    /** Moves the arc to progress (0..100) in a short animation. */
    public void setProgressWithAnimation(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(100, target)));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        float textSize = 18 * density;
        float dotRadius = 4 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() / 2f, getHeight() / 2f - textSize * 2) - stroke;
        if (radius <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_FRAME);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setColor(faceValid ? COLOR_VALID : COLOR_INVALID);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, -90, progress * 3.6f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        float dotsY = cy - radius - textSize;
        float gap = dotRadius * 4;
        float startX = cx - gap * (maxStep - 1) / 2f;
        for (int i = 0; i < maxStep; i++) {
            paint.setColor(i <= currentStep ? COLOR_VALID : COLOR_FRAME);
            canvas.drawCircle(startX + gap * i, dotsY, dotRadius, paint);
        }

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(actionName, cx, cy + radius + textSize * 1.5f, paint);
    }
}
