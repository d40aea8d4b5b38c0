package com.obvetor.zhongfu.changshua.manager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout manager with a pinned copy of one row. The screen places the copy (the
 * stick view) over the top of the list; it is shown once the row at the stick index has scrolled
 * past the list's top edge by the given offset, or has left the screen upwards, and hidden
 * otherwise (made invisible, so the screen does not re-layout while scrolling).
 */
public class StickLayoutManager extends LinearLayoutManager {

    private int stickIndex = -1;
    private View stickView;
    private int stickOffset;

    public StickLayoutManager(Context context) {
        super(context);
    }

    /** Adapter position of the row that the stick view copies. */
    public void setStickIndex(int stickIndex) {
        this.stickIndex = stickIndex;
        updateStickView();
    }

    /**
     * The pinned copy, and how many pixels the row must have scrolled under the top edge before
     * the copy shows (1: as soon as it starts to go under).
     */
    public void setStickView(LinearLayout stickView, int offset) {
        this.stickView = stickView;
        this.stickOffset = offset;
        updateStickView();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        updateStickView();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateStickView();
        return scrolled;
    }

    private void updateStickView() {
        if (stickView == null || stickIndex < 0 || getChildCount() == 0) {
            return;
        }
        boolean stuck;
        View row = findViewByPosition(stickIndex);
        if (row != null) {
            stuck = getDecoratedTop(row) - getPaddingTop() <= -stickOffset;
        } else {
            stuck = findFirstVisibleItemPosition() > stickIndex;
        }
        stickView.setVisibility(stuck ? View.VISIBLE : View.INVISIBLE);
    }
}
