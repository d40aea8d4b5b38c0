/*
 * Binds junior partner entries into swipeable rows showing an avatar, name, mobile number, an
 * optional checkbox and edit and delete actions, reusing the same row layout as the blacklist
 * list. Each bind reads the inherited items list plus the editable and swipeEnabled flags, and
 * their setters rebind all rows. Edit taps forward the copartner id and position, and delete taps
 * only the position, to one OnJuniorMenuClickListener if one is set.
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
import com.bumptech.glide.request.RequestOptions;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.view.SwipeMenuView;

public class JuniorListAdapter extends BaseRecyclerAdapter<JuniorListModel>  {
    boolean editable;
    boolean swipeEnabled = true;
    Context context;
    public JuniorListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    private OnJuniorMenuClickListener menuListener;
    /**
     * Sends the copartner id, so the listener can identify the partner without looking up the
     * model by position.
     */
    private void onEditClick(JuniorListModel model,int position,View view){
        if(menuListener!=null){
            menuListener.onEdit(view,model.getCopartnerId(),position);
        }
    }
    private void onDeleteClick(int position,View view){
        if(menuListener!=null){
            menuListener.onDelete(position);
        }
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ImageView ivImage =  holder.findView(R.id.ivImage);
        ImageView delete = holder.findView(R.id.iv_delete);
        ImageView checkbox = holder.findView(R.id.iv_check);
        checkbox.setVisibility(editable ? View.VISIBLE : View.GONE);
        SwipeMenuView swipeMenuView =  (SwipeMenuView )holder.itemView;
        // Swipe settings are applied on every bind because recycled row views keep whatever was
        // set for their previous item.
        swipeMenuView.setIos( true).setLeftSwipe( true);
        swipeMenuView.setSwipeEnable(swipeEnabled);
        RecyclerView.LayoutParams View1 = ((RecyclerView.LayoutParams) holder.findView(R.id.ll_bottom).getLayoutParams());
        // Row 0 gets 10 dp above and below and later rows only below, which keeps a uniform 10 dp
        // gap, including above the first row. Setting the top to 0 in the else branch clears the
        // margin left on a recycled former first row.
        int dp10 = DensityUtils.dpToPx(context,10);
        if(position==0){
            View1.setMargins(0,dp10,0,dp10);
        }else{
            View1.setMargins(0,0,0,dp10);
        }
        JuniorListModel model = items.get(position);
        checkbox.setImageResource(model.isCheck() ? R.mipmap.icon_accet : R.drawable.checkbox_unchecked);
        TextView tv_name =holder.findView(R.id.tv_name);
        tv_name.setText(model.getCopartnerName());
        // An empty or null mobile number shows a dash instead of a blank.
        holder.<TextView>findView(R.id.tv_phone).setText(TextUtils.isEmpty(model.getMobile()) ? "-" :model.getMobile());

        // A missing or failing head icon falls back to the empty-image icon, both while loading
        // and on error.
        RequestOptions options =new RequestOptions()
            .placeholder(R.mipmap.ic_image_empty)
            .error(R.mipmap.ic_image_empty)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
            .load(model.getHeadIcon())
            .apply(options)
            .into(ivImage);
        // Listeners are rebound each time so the captured model and position belong to the current
        // item.
        holder.findView(R.id.iv_edit).setOnClickListener( v -> onEditClick(model,position,v));
        delete.setOnClickListener( v -> onDeleteClick(position,v));

    }

    @Override
    public int getLayoutId() {
        // Shares its row layout with the blacklist adapter, which is why the same view ids are
        // looked up.
        return R.layout.layout_lv_black;
    }


    /**
     * Rebinds every row so checkbox visibility follows the flag immediately.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();

    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }

    public void setMenuListener(OnJuniorMenuClickListener listener) {
        this.menuListener = listener;
    }
    /**
     * Row action callbacks: onEdit gets the tapped view, the copartner id and the position, and
     * onDelete gets only the position.
     */
    public interface OnJuniorMenuClickListener{
        void onEdit(View v,String copartnerId,int position);
        void onDelete(int position);
    }
}
