package com.obvetor.zhongfu.changshua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, so it can sit inside a scrolling parent and show
 * every item without scrolling itself.
 */
public class AllShowGridView extends GridView {

    public AllShowGridView(Context context) {
        super(context);
    }

    public AllShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllShowGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height makes GridView measure every row.
        int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeightSpec);
    }
}
