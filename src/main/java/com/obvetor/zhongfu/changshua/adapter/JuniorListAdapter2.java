/*
 * Lists junior partners in the shared juniorlist_item layout. Each row shows a Glide-loaded
 * avatar, the partner name, the mobile number or '-', and the add time, and it can swipe and show
 * a selection image. showCheckBox and swipeEnable are read on each bind, and their setters refresh
 * the whole list so a change reaches every visible row. Row taps report the partner's rule id and
 * position through OnRuleActionListener, and taps on the img icon report only the position. Both
 * kinds of tap are ignored until setOnRuleActionListener supplies a listener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.view.SwipeMenuView;

public class JuniorListAdapter2 extends BaseRecyclerAdapter<JuniorListModel>{
    private OnRuleActionListener listener;
    /**
     * When true, img_linearlayout is shown on every row. It stays hidden until
     * setShowCheckBox(true) is called.
     */
    boolean showCheckBox;
    /**
     * Swiping is on by default until setSwipeEnabled(false) is called.
     */
    boolean swipeEnable=true;
    public JuniorListAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.juniorlist_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ImageView iconImg = holder.findView(R.id.iconImg);
        ImageView icon = holder.findView(R.id.img);
        ImageView img_linearlayout = holder.findView(R.id.img_linearlayout);
        img_linearlayout.setVisibility(showCheckBox ? View.VISIBLE:View.GONE);
        ((SwipeMenuView) holder.itemView).setVerticalSwipe(true).setHorizontalSwipe(true);
        ((SwipeMenuView) holder.itemView).setSwipeEnable(swipeEnable);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.findView(R.id.linearlayout2).getLayoutParams();
        int margin =  DensityUtils.dp2px(context,10);
        // The first row gets 10dp above and below, and later rows get 10dp below only, which gives
        // even 10dp gaps.
        if (position == 0){
            layoutParams.setMargins(0, margin, 0, margin);
        }else {
            layoutParams.setMargins(0, 0, 0, margin);
        }

        JuniorListModel model = items.get(position);
        // Check state lives in the model, so a recycled row shows the right selected or unselected
        // image for the entry now bound.
        img_linearlayout.setImageResource(model.isCheck() ? R.mipmap.ic_select : R.drawable.img_detail_unselect);
        TextView name = holder.findView(R.id.name);
        TextView number = holder.findView(R.id.number);
        TextView time = holder.findView(R.id.time);
        name.setText(model.getCopartnerName());
        // An empty or null mobile number shows '-' so the row never renders a blank number.
        number.setText(TextUtils.isEmpty(model.getMobile())?"-":model.getMobile());
        time.setText("添加时间："+model.getCreateTime());

        // The default head image shows while the avatar loads and again if loading fails.
        // DiskCacheStrategy.ALL caches both the source image and the center-cropped result.
        Glide.with(context).load(model.getHeadIcon())
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconImg);

        // position is captured when the row is bound and is passed to the listener with that
        // value.
        holder.findView(R.id.linearlayout).setOnClickListener(v -> handleRuleClick(model, position, v));
        icon.setOnClickListener(v -> handleIconClick(position, v));
    }

    private void handleRuleClick(JuniorListModel model, int position, View v) {
        if (listener != null) {
            listener.onRuleClick(v, model.getRuleId(), position);
        }
    }
    private void handleIconClick(int position, View v) {
        if (listener != null) {
            listener.onIconClick(position);
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged(); // 更新列表
    }
    public void setSwipeEnabled(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        notifyDataSetChanged(); // 更新列表
    }

    /**
     * onRuleClick receives the tapped view, the model's rule id and the bound position, while
     * onIconClick receives only the position.
     */
    public interface OnRuleActionListener {
        void onRuleClick(View view, String ruleId, int position);
        void onIconClick( int position);

    }

    public void setOnRuleActionListener(OnRuleActionListener listener) {
        this.listener = listener;
    }
}
