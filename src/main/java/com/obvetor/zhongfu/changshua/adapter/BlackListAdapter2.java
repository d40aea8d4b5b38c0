/*
 * Shows blacklist entries as swipeable rows in the juniorlist_item layout, each with an optional
 * selection image. Two flags, showCheckBox and swipeEnable, are read on every bind. Their setters
 * store the new value and call notifyDataSetChanged, so every visible row is rebound with it. Row
 * taps and taps on the img icon go to one OnBlackActionListener, which receives the entry id or
 * the bound position; with no listener set, taps do nothing.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.BlackMangerModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.view.SwipeMenuView;

public class BlackListAdapter2 extends BaseRecyclerAdapter<BlackMangerModel> {
    /**
     * When true, the img_linearlayout image is shown so rows display their check state; it is
     * hidden until setShowCheckBox(true) is called.
     */
    boolean showCheckBox;
    boolean swipeEnable=true;
    private OnBlackActionListener listener;
    public BlackListAdapter2(Context context) {
        super(context);
    }
    /**
     * onItemClick gets the tapped view, the entry's id (passed in as ruleId) and the row position,
     * while onIconClick gets only the position.
     */
    public interface OnBlackActionListener {
        void onItemClick(View view, String ruleId, int position);
        void onIconClick(int position);
    }
    @Override
    public int getLayoutId() {
        return R.layout.juniorlist_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ImageView icon = holder.findView(R.id.img);
        ImageView img = holder.findView(R.id.img_linearlayout);
        img.setVisibility(showCheckBox ? View.VISIBLE:View.GONE);
        ((SwipeMenuView) holder.itemView).setVerticalSwipe(true).setHorizontalSwipe(true);
        ((SwipeMenuView) holder.itemView).setSwipeEnable(swipeEnable);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.findView(R.id.linearlayout2).getLayoutParams();
        int margin =  DensityUtils.dp2px(context,10);
        // Only the first row gets a 10dp top margin and every row gets 10dp below it, so rows sit
        // 10dp apart and the list starts 10dp down.
        if (position == 0){
            layoutParams.setMargins(0, margin, 0, margin);
        }else {
            layoutParams.setMargins(0, 0, 0, margin);
        }

        BlackMangerModel model = items.get(position);
        // Check state is kept in the model rather than in the view, so a recycled row shows the
        // selected or unselected image of the entry it is now bound to.
        img.setImageResource(model.isCheck() ? R.mipmap.ic_select : R.drawable.img_detail_unselect);
        TextView certification = holder.findView(R.id.certification);
        // certificationStatus 0 shows the certification label and leaves the name out of the name
        // line, which becomes a tab followed by the recommend code. Any other status shows the
        // name, two tabs and the code.
        certification.setVisibility(model.getCertificationStatus()==0?View.VISIBLE:View.GONE);
        TextView name = holder.findView(R.id.name);
        name.setText(model.getCertificationStatus()==0?"\t"+model.getRecommendcode():model.getName()+"\t\t"+model.getRecommendcode());
        TextView number = holder.findView(R.id.number);
        number.setText(model.getNumber());
        TextView time = holder.findView(R.id.time);
        time.setText("添加时间："+model.getTime());

        holder.findView(R.id.linearlayout).setOnClickListener(v -> handleItemClick(model, position, v));
        icon.setOnClickListener(v -> handleIconClick(position, v));
    }
    private void handleItemClick(BlackMangerModel model, int position, View v) {
        if (listener != null) {
            listener.onItemClick(v, model.getId(), position);
        }
    }
    private void handleIconClick(int position, View v) {
        if (listener != null) {
            listener.onIconClick(position);
        }
    }
    //用于更新列表样式
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged(); // 更新列表
    }
    public void setSwipeEnabled(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        notifyDataSetChanged(); // 更新列表
    }

    public void setOnBlackActionListener(OnBlackActionListener listener) {
        this.listener = listener;
    }

}
