/*
 * Supplies ViewPager pages by inflating one layout per position and keeping up to 20 inflated page
 * views in an LruCache keyed by position. instantiateItem and destroyItem both go through
 * getPageView, so destroy removes the same cached view that was added, as long as it has not been
 * evicted. Subclasses fill each page in bindPage, which receives the list item at that position
 * cast to T.
 */
package com.obvetor.zhongfu.changshua.adapter.pager;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obvetor.zhongfu.changshua.dto.WalletDetailsDTO;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private List<WalletDetailsDTO.DataDTO>items;
    private LruCache<Integer, View> viewCache;
    private LayoutInflater inflater;
    private int layoutId;

    public BasePagerAdapter(Context context, int layoutId, List<WalletDetailsDTO.DataDTO> items) {
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
        // At most 20 positions keep a view; when one is evicted and asked for again, it is
        // inflated anew.
        this.viewCache = new LruCache<Integer, View>(20);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, since instantiateItem returns the view it added.
        return view == o;
    }

    public View getPageView(ViewGroup container, int position) {
        View v = viewCache.get(position);
        if (v == null) {
            v = inflater.inflate(layoutId, container, false);
            viewCache.put(position, v);
        }
        v.setTag(position);
        return v;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = getPageView(container, position);
        container.removeView(v);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = getPageView(container, position);
        container.addView(v);
        bindPage(v, (T) items.get(position));
        return v;
    }

    public abstract void bindPage(View v, T item);

}
