package com.obvetor.zhongfu.changshua.base;

/**
 * Holder of the debounced click listener under the name some screens import.
 */
public class ViewListeners {

    /** Same as {@link com.obvetor.zhongfu.changshua.base.DebouncedClickListener}. */
    public abstract static class DebouncedClickListener extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {
    }
}
