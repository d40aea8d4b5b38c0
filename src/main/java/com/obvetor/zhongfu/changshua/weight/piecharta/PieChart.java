/*
 * Draws a ring chart and lets the user pick a slice by tapping it. setPie, selectSlice and
 * setCenterText store state and invalidate. onDraw then paints a grey full track, each slice's arc
 * in list order from twelve o'clock, and the centre texts. The geometry helpers (outerRadius,
 * ringWidth, selectionGrow, centerX, centerY) are shared by onDraw and sliceAt, so drawing and hit
 * testing agree. startPieAnimation scales every sweep by progress from 0 to 1, and sliceAt uses
 * the same progress, so a tap during the animation hits the slices as they are drawn.
 */
package com.obvetor.zhongfu.changshua.weight.piecharta;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring-shaped pie chart. Slices are drawn clockwise from twelve o'clock with the sweep angles
 * they carry; the selected slice is drawn wider. The middle shows the centre text and, below it,
 * the selected slice's text in its colour. Tapping a slice selects it and reports its index.
 */
public class PieChart extends View {

    private static final int DEFAULT_SIZE_DP = 200;
    private static final long ANIMATION_MS = 800;
    private static final int TRACK_COLOR = Color.parseColor("#EEEEEE");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Pixels per dp, used for the default size, the selected slice's extra width and the gap under
     * the centre text.
     */
    private final float density;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * The caller's list is kept as given, so changes made to it later show on the next draw;
     * onDraw and sliceAt call size() on it.
     */
    private List<PieSlice> slices = new ArrayList<>();
    /**
     * -1 means none; an index outside 0..size-1 matches no slice in onDraw and shows no label.
     */
    private int selectedIndex = -1;
    private String centerText = "";
    /** Share of each sweep drawn, 0..1; below 1 only while the opening animation runs. */
    private float progress = 1f;
    private ValueAnimator animator;
    private OnSubClickListener subClickListener;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Text sizes are multiplied by scaledDensity so they follow the user's font scale.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // With STROKE, drawArc paints a band of strokeWidth centred on the oval's edge, which
        // forms the ring.
        arcPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setColor(TEXT_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        centerPaint.setTextSize(16 * scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * scaledDensity);
    }

    /** Replaces the slices; their order gives the indexes used by selectSlice and the listener. */
    public void setPie(List<PieSlice> slices) {
        this.slices = slices;
        invalidate();
    }

    public void selectSlice(int index) {
        selectedIndex = index;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public void setsubClickListener(OnSubClickListener listener) {
        this.subClickListener = listener;
    }

    /** Draws the slices growing from nothing to their full angles. */
    public void startPieAnimation() {
        // Cancelling first keeps an earlier animator from writing progress alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200 dp (600 px at density 3); resolveSize keeps it under UNSPECIFIED, takes the
        // smaller of it and the limit under AT_MOST, and uses the parent's size under EXACTLY.
        int size = Math.round(DEFAULT_SIZE_DP * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Resets progress so a view reattached after a cut-off animation draws full sweeps
            // instead of staying partly drawn.
            progress = 1f;
        }
        super.onDetachedFromWindow();
    }

    /** Outer radius of the unselected ring; the selected slice reaches selectionGrow() further. */
    private float outerRadius() {
        float half = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the smaller padded side, less the growth, so the widened selected slice still fits;
        // for 600 x 600 px at density 3, half is 300, grow 18, outer 282, ring 98.7, inner edge
        // 183.3.
        return Math.max(0f, half - selectionGrow());
    }

    private float ringWidth() {
        return outerRadius() * 0.35f;
    }

    private float selectionGrow() {
        return 6 * density;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centerX();
        float cy = centerY();
        float outer = outerRadius();
        float ring = ringWidth();
        // Zero before layout or when the padding leaves no room.
        if (outer <= 0f) {
            return;
        }

        // The oval's radius is the middle of the band, so the stroke spans outer - ring to outer;
        // in the example mid is 232.65.
        float mid = outer - ring / 2f;
        oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
        arcPaint.setStrokeWidth(ring);
        arcPaint.setColor(TRACK_COLOR);
        // The track is drawn first so the slices cover it; while animating, the part not yet swept
        // stays grey.
        canvas.drawArc(oval, 0f, 360f, false, arcPaint);

        // Canvas angles grow clockwise from three o'clock, so -90 is twelve o'clock.
        float start = -90f;
        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            float sweep = slice.getAngle() * progress;
            arcPaint.setColor(slice.getColor());
            if (i == selectedIndex) {
                float grow = selectionGrow();
                // Moving the radius out by grow/2 and widening the stroke by grow keeps the inner
                // edge in place and pushes the outer edge out by grow.
                float selectedMid = mid + grow / 2f;
                oval.set(cx - selectedMid, cy - selectedMid, cx + selectedMid, cy + selectedMid);
                arcPaint.setStrokeWidth(ring + grow);
                canvas.drawArc(oval, start, sweep, false, arcPaint);
                // The oval and stroke width are shared, so both are restored for the slices after
                // the selected one.
                oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
                arcPaint.setStrokeWidth(ring);
            } else {
                canvas.drawArc(oval, start, sweep, false, arcPaint);
            }
            // Advancing by the scaled sweep keeps the slices joined end to end while they grow.
            start += sweep;
        }

        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        boolean hasLabel = selectedIndex >= 0 && selectedIndex < slices.size()
                && slices.get(selectedIndex).getLabel() != null;
        // With a label, the centre text's descent ends at cy, so it sits just above the middle.
        // Without one, its baseline shifts by half of ascent plus descent (ascent is negative),
        // which centres the glyphs on cy.
        float centerBaseline = hasLabel ? cy - metrics.descent : cy - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(centerText == null ? "" : centerText, cx, centerBaseline, centerPaint);
        if (hasLabel) {
            PieSlice selected = slices.get(selectedIndex);
            labelPaint.setColor(selected.getColor());
            // Subtracting the negative ascent puts the label's top on the centre line, and the
            // extra 2 dp keeps it clear of the centre text.
            canvas.drawText(selected.getLabel(), cx, cy - labelPaint.getFontMetrics().ascent + 2 * density, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on ACTION_DOWN is what lets the view receive the matching
                // ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Only the lift position is tested, so a press that starts on one slice and ends
                // on another picks the second.
                int index = sliceAt(event.getX(), event.getY());
                if (index >= 0) {
                    selectSlice(index);
                    if (subClickListener != null) {
                        subClickListener.onSubClick(index);
                    }
                }
                // performClick runs the standard click handling for every completed tap, including
                // taps off the ring.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Index of the slice under the point, or -1 when the point is off the ring. */
    private int sliceAt(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float outer = outerRadius();
        // The band runs from the inner edge to the selected slice's outer edge for every slice, so
        // unselected slices also take taps in the extra grow band.
        if (distance < outer - ringWidth() || distance > outer + selectionGrow()) {
            return -1;
        }
        // Degrees clockwise from twelve o'clock, 0..360.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
        float start = 0f;
        for (int i = 0; i < slices.size(); i++) {
            float sweep = slices.get(i).getAngle() * progress;
            // Ranges are half-open, so a boundary belongs to the later slice, and angles past the
            // total sweep return -1. The count starts at 0 rather than -90 because the angle is
            // already shifted.
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    /** Slice taps, with the slice index. */
    public interface OnSubClickListener {
        void onSubClick(int index);
    }
}
