package com.obvetor.zhongfu.changshua.base;

/**
 * Holder of the debounced click listener under the names some screens import.
 */
public class ClickHelper {

    /** Same as {@link com.obvetor.zhongfu.changshua.base.DebouncedClickListener}. */
    public abstract static class DebouncedClickListener extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {
    }

    /** Same as {@link com.obvetor.zhongfu.changshua.base.DebouncedClickListener}. */
    public abstract static class ClickProxy extends com.obvetor.zhongfu.changshua.base.DebouncedClickListener {
    }
}
