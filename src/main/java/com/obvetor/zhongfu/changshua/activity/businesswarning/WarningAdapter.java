/*
 * Adapter for warning rows. Each item inflates item_warning, and onBindItem fills nothing in, so
 * every row shows its layout as is. The constructor loads a DIN font from assets, and
 * setItemListener stores an ItemListener.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

import com.obvetor.zhongfu.changshua.R;

import android.content.Context;
import android.graphics.Typeface;

import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;

public class WarningAdapter extends BaseRecyclerAdapter<WarningItem> {

    Typeface typeface;
    Context context;

    private ItemListener itemListener;

    public WarningAdapter(Context context) {
        super(context);
        this.context = context;
        // The font is loaded once for each adapter, from the app's assets folder.
        typeface = Typeface.createFromAsset(context.getAssets(),"fonts/DIN Alternate Bold.ttf");
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_warning;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {

    }

    /**
     * A marker interface with no methods; NoOpListener is its shared empty implementation.
     */
    public interface ItemListener {

    }

}
