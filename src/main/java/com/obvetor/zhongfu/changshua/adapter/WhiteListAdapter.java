/*
 * Lists white-list entries in swipeable rows, each showing name, mobile, register time and create
 * time from WhiteMangerModel. Every bind sets up the SwipeMenuView row root for left swipe and
 * applies the adapter-wide swipeEnabled flag. Because of that, setSwipeEnabled must rebind all
 * rows for a change to take effect. Tapping a row's delete icon sends its position to the
 * PositionClickListener from setOnItemClickListener, and the adapter itself removes nothing.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.view.SwipeMenuView;

public class WhiteListAdapter extends BaseRecyclerAdapter<WhiteMangerModel> {
    Context context;
    boolean editMode;
    /**
     * Starts true, so rows can be swiped until setSwipeEnabled(false) is called.
     */
    boolean swipeEnabled = true;
    private PositionClickListener itemClickListener;

    public WhiteListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * When no listener is set, the delete tap is ignored. Only the position reaches the listener.
     */
    private void dispatchItemClick(int position,View view) {
        if (itemClickListener != null) {
            itemClickListener.onPositionClick(position);
        }
    }

    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {

        TextView name = recyclerViewHolder.findView(R.id.name);
        TextView phoneNum = recyclerViewHolder.findView(R.id.phoneNum);
        TextView signTime = recyclerViewHolder.findView(R.id.signTime);
        TextView addTime = recyclerViewHolder.findView(R.id.addTime);
        ImageView delete = recyclerViewHolder.findView(R.id.delete);

        // The cast requires adapter_whitelist to have a SwipeMenuView as its root, or binding
        // throws ClassCastException.
        SwipeMenuView customView = (SwipeMenuView) recyclerViewHolder.itemView;  // 外部布局

        customView.setIos(true).setLeftSwipe(true);
        // This is applied on every bind because a holder keeps whatever swipe setting it last
        // received.
        customView.setSwipeEnable(swipeEnabled);


        View llMain = recyclerViewHolder.findView(R.id.llMain);
        // The cast needs llMain to carry RecyclerView layout params, or it throws
        // ClassCastException. The margins are then changed on that object in place.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) llMain.getLayoutParams();
        int bottomMarginInPx = DensityUtils.dpToPx(context, 10);
        int leftBottomMarginInPx = DensityUtils.dpToPx(context, 12.5f);
        // Only the first row gets a top margin. Both branches set every side so a recycled row
        // drops a stale top gap.
        if (position == 0) {
            layoutParams.setMargins(leftBottomMarginInPx, bottomMarginInPx, leftBottomMarginInPx, bottomMarginInPx);
        }else {
            layoutParams.setMargins(leftBottomMarginInPx, 0, leftBottomMarginInPx, bottomMarginInPx);
        }
        WhiteMangerModel listModel = items.get(position);
        // A null or empty value clears the TextView's text.
        if (!TextUtils.isEmpty(listModel.getMerName())) {
            name.setText(listModel.getMerName());
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(listModel.getMobile())) {
            phoneNum.setText(listModel.getMobile());
        } else {
            phoneNum.setText("");
        }
        if (!TextUtils.isEmpty(listModel.getRegisterTime())) {
            signTime.setText(listModel.getRegisterTime());
        } else {
            signTime.setText("");
        }
        if (!TextUtils.isEmpty(listModel.getCreateTime())) {
            addTime.setText(listModel.getCreateTime());
        } else {
            addTime.setText("");
        }
        delete.setOnClickListener((v -> {
            // Sends the position this row was bound at, captured by the lambda when onBindItem
            // ran.
            dispatchItemClick(position, v);
        }));


    }
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Calls notifyDataSetChanged because the flag is only read in onBindItem, so already bound
     * rows would otherwise keep the old setting.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_whitelist;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Replaces any earlier listener. Null turns delete taps off.
     */
    public void setOnItemClickListener(PositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
