// Stand-in for LRecyclerView: divider line of a given height, side padding and colour below each data row (not below the header and footer rows of an LRecyclerViewAdapter).
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

/**
 * Draws a line of {@code height} pixels in {@code color} below each data row, inset by
 * {@code padding} on the left and right. Build it with {@link Builder}.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final int padding;
    private final Paint paint = new Paint();

    private DividerDecoration(int height, int padding, int color) {
        this.height = height;
        this.padding = padding;
        paint.setColor(color);
    }

    /** Whether the row at this adapter position gets a divider. */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return !(adapter instanceof LRecyclerViewAdapter)
                || ((LRecyclerViewAdapter) adapter).isContentPosition(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(child.getLeft() + padding, top, child.getRight() - padding, top + height, paint);
        }
    }

    /** Collects height, padding and colour from resources. */
    public static class Builder {

        private final Context context;
        private int height;
        private int padding;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /** Line height from a dimension resource. */
        public Builder setHeight(@DimenRes int resource) {
            height = context.getResources().getDimensionPixelSize(resource);
            return this;
        }

        /** Left and right inset from a dimension resource. */
        public Builder setPadding(@DimenRes int resource) {
            padding = context.getResources().getDimensionPixelSize(resource);
            return this;
        }

        /** Line colour from a colour resource. */
        public Builder setColorResource(@ColorRes int resource) {
            color = ContextCompat.getColor(context, resource);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, padding, color);
        }
    }
}
