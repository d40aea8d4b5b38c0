package com.obvetor.zhongfu.changshua.base;

import android.view.View;

/**
 * Holder of the debounced click listener under the names some screens import.
 */
public class ClickListeners {

    /** Same as {@link com.obvetor.zhongfu.changshua.base.DebouncedClickListener}. */
    public abstract static class DebouncedClickListener extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {
    }

    /** Same as {@link com.obvetor.zhongfu.changshua.base.DebouncedClickListener}. */
    public abstract static class OnSingleClickListener extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {
    }

    /**
     * Debounced listener whose accepted clicks arrive at onViewClick.
     */
    public abstract static class OnViewClickListener extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {

        @Override
        public void onSingleClick(View v) {
            onViewClick(v);
        }

        public abstract void onViewClick(View v);
    }
}
