/*
 * Binds allowance rows: each shows a name, a login allowance rate and an allowance rate, with the
 * rate text turned red when the row is flagged upside down. bindItem masks the content and label
 * views when the row's isOpen flag is true. The status view passes taps with the whole row object
 * to the listener from setClickListener, after ClickThrottle filters fast taps.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.MaskTransformationMethod;
import com.obvetor.zhongfu.changshua.util.NumberUtil;

public class GrantsAdapter extends BaseRecyclerAdapter<GrantsModel.GrantsChildModel> {
    Context mContext;
    public interface OnGrantsClickListener {
        void onGrantsClick(View v, GrantsModel.GrantsChildModel bean, int position);
    }

    private OnGrantsClickListener clickListener;

    public GrantsAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grants;
    }

    private void bindItem(RecyclerViewHolder holder, GrantsModel.GrantsChildModel bean, int position) {
        TextView name = holder.findView(R.id.name);
        TextView text=holder.findView(R.id.firstTv);
        TextView releasedTv = holder.findView(R.id.tv_discountrate3);
        TextView content=holder.findView(R.id.content);
        TextView status = holder.findView(R.id.status);
        name.setText(bean.getName());
        status.setTextColor(mContext.getResources().getColor(R.color.title_black));
        content.setText(NumberUtil.stripZeroDecimal(bean.getLoginAllowanceRate()));
        // A null allowance rate shows an empty string instead of being passed to
        // NumberUtil.stripZeroDecimal.
        status.setText( bean.getAllowanceRate()==null?"": NumberUtil.stripZeroDecimal(bean.getAllowanceRate()));
        status.setTextColor(bean.isUpsideDown()?mContext.getResources().getColor(R.color.upside_down_red):mContext.getResources().getColor(R.color.title_black));
        // Masking follows isOpen directly: true installs MaskTransformationMethod and false shows
        // the text as is. Both views share the flag.
        setTextMasked(content,bean.isOpen());
        setTextMasked(text,bean.isOpen());
        // The phoneView footer appears only on the last row: with three items it is visible at
        // position 2 and hidden at 0 and 1.
        holder.findView(R.id.phoneView).setVisibility(items.size() - 1 == position ? View.VISIBLE : View.GONE);
        status.setOnClickListener((v) -> onGrantsClick(bean, position, v));
    }
    private void onGrantsClick(GrantsModel.GrantsChildModel bean, int position, View v) {
        if (clickListener != null) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            clickListener.onGrantsClick(v, bean, position);
        }
    }
    /**
     * Both branches install a transformation, so a recycled view never keeps the mask state of the
     * row it showed before.
     */
    private void setTextMasked(TextView et, boolean isMask) {
        et.setTypeface(Typeface.SANS_SERIF);
        if ( isMask) {
            et.setTransformationMethod(new MaskTransformationMethod());
        } else {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setClickListener(OnGrantsClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
