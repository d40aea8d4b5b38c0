/*
 * ViewHolder that remembers child views by id, so findView runs findViewById on the item view only
 * the first time an id is asked for.
 */
package com.obvetor.zhongfu.changshua.adapter.recycler;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView ViewHolder that caches views.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    // Class variables
    private SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View view) {
        super(view);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
