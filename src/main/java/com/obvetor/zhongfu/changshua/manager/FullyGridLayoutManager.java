package com.obvetor.zhongfu.changshua.manager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for a list inside a scrolling page: with a wrap_content height the list
 * measures all its rows (GridLayoutManager's auto-measure), so the page scrolls, not the list.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
