// Stand-in for BannerViewPager (zhpan): adapter of banner pages; subclasses give the page layout and fill each page.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a {@link BannerViewPager}. When the banner loops, the pages repeat many times so the
 * user can keep swiping; {@link #bindData} always gets the position within the data.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** How many times the data is repeated when the banner loops. */
    static final int LOOP_REPEAT = 500;

    private final List<T> data = new ArrayList<>();
    private boolean canLoop = true;

    /** Fills one page; position is within the data (0..pageSize-1). */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** Layout resource of a page. */
    public abstract int getLayoutId(int viewType);

    void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    int getListSize() {
        return data.size();
    }

    boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int realPosition = position % data.size();
        bindData(holder, data.get(realPosition), realPosition, data.size());
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_REPEAT : data.size();
    }
}
