/*
 * Binds blacklist entries into swipeable rows that show a name or recommend code, a number, an
 * optional checkbox and edit and delete actions. Row data comes from the inherited items list. Two
 * flags, editable and swipeEnabled, shape every bind, and their setters rebind the whole list so a
 * change reaches rows already on screen. Edit and delete taps go through private helpers to one
 * OnItemMenuClickListener; if none is set, the taps do nothing.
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

public class BlackListAdapter extends BaseRecyclerAdapter<BlackMangerModel> {
    /**
     * When true, each bound row shows its checkbox; the flag is read in onBindItem.
     */
    boolean editable;
    boolean swipeEnabled = true;
    Context context;
    public BlackListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    private OnItemMenuClickListener menuListener;
    /**
     * Passes the model's id as the second argument of onEdit, along with the tapped view and the
     * position captured at bind time.
     */
    private void onEditClick(BlackMangerModel model,int position,View view){
        if(menuListener!=null){
            menuListener.onEdit(view,model.getId(),position);
        }
    }
    /**
     * The tapped view is not forwarded; the listener receives only the position captured when the
     * row was bound.
     */
    private void onDeleteClick(int position,View view){
        if(menuListener!=null){
            menuListener.onDelete(position);
        }
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ImageView delete = holder.findView(R.id.iv_delete);
        ImageView checkbox = holder.findView(R.id.iv_check);
        checkbox.setVisibility(editable ? View.VISIBLE : View.GONE);
        SwipeMenuView swipeMenuView =  (SwipeMenuView )holder.itemView;
        // Swipe settings are reapplied on every bind because a recycled row view keeps whatever
        // was set for its previous item; swipeEnabled lets the host freeze swiping for all rows.
        swipeMenuView.setIos( true).setLeftSwipe( true);
        swipeMenuView.setSwipeEnable(swipeEnabled);
        RecyclerView.LayoutParams View1 = ((RecyclerView.LayoutParams) holder.findView(R.id.ll_bottom).getLayoutParams());
        int dp10 = DensityUtils.dpToPx(context,10);
        // The first row gets a 10 dp top margin as well as the 10 dp bottom margin every row gets,
        // so the space above the list matches the gap between rows. The else branch resets the top
        // to 0 for a recycled view that was once row 0.
        if(position==0){
            View1.setMargins(0,dp10,0,dp10);
        }else{
            View1.setMargins(0,0,0,dp10);
        }

        BlackMangerModel model = items.get(position);
        checkbox.setImageResource(model.isCheck() ? R.mipmap.icon_accet : R.drawable.checkbox_unchecked);
        // A certification status of 0 shows the tag view and reduces the name line to a tab and
        // the recommend code; any other status shows the name, two tabs and the code.
        holder.findView(R.id.tv_tag).setVisibility(model.getCertificationStatus()==0?View.VISIBLE:View.GONE);
        TextView tv_name =holder.findView(R.id.tv_name);
        tv_name.setText(model.getCertificationStatus()==0?"\t"+model.getRecommendcode():model.getName()+"\t\t"+model.getRecommendcode());
        holder.<TextView>findView(R.id.tv_phone).setText(model.getNumber());

        // Listeners are replaced on each bind so the captured model and position match the row's
        // current data.
        holder.findView(R.id.iv_edit).setOnClickListener( v -> onEditClick(model,position,v));
        delete.setOnClickListener( v -> onDeleteClick(position,v));

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lv_black;
    }

    /**
     * notifyDataSetChanged rebinds every row, so checkboxes appear or disappear at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }

    public void setMenuListener(OnItemMenuClickListener listener) {
        this.menuListener = listener;
    }
    /**
     * Row action callbacks: onEdit receives the tapped view, the model id and the position, and
     * onDelete receives only the position.
     */
    public interface OnItemMenuClickListener{
        void onEdit(View v,String recommendCode,int position);
        void onDelete(int position);
    }
}
