package com.obvetor.zhongfu.changshua.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<T> items = new ArrayList<>();
    protected Context context;
    private LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.context=context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        onBindItem(holder,position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindItemWithPayloads(holder,position,payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(getLayoutId(), parent, false);
        return new RecyclerViewHolder(v);
    }

    public abstract int getLayoutId();

    public abstract void onBindItem(RecyclerViewHolder viewHolder, final int position);

    public void onBindItemWithPayloads(RecyclerViewHolder viewHolder, final int position, @NonNull List<Object> payloads){

    }

    public void replaceItems(Collection<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(Collection<T> newItems) {
        // The old size is the first inserted index: with 3 rows and 2 new items, positions 3 and 4
        // are reported.
        int originalPosition = items.size();
        boolean b = items.addAll(newItems);
        // addAll returns false when nothing was added, for example for an empty collection, so no
        // insert is reported then.
        if (b) {
            notifyItemRangeInserted(originalPosition,newItems.size());
        }
    }

    /**
     * Returns the live list, so edits made on it directly are not reported to the RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }
}
