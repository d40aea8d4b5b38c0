package com.obvetor.zhongfu.changshua.weight.recylerview;

import android.view.View;

/**
 * Holder of the item click callback used by list adapters in the weight package.
 */
public final class OnItemClickHelper {

    private OnItemClickHelper() {
    }

    /** Called when the item at position is tapped. */
    public interface OnItemClickedListener {
        void onItemClicked(View view, int position);
    }
}
