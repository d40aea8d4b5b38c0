/*
 * Binds whitelist merchants into rows showing the merchant name, mobile number, creation time and
 * a checkbox image set from the model's check flag. Row data comes from the inherited items list,
 * and the edit icon forwards the merchant id and position to one OnWhiteMenuClickListener if one
 * is set. The editable and swipeEnabled setters store their flag and rebind all rows.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class WhiteListAdapter2 extends BaseRecyclerAdapter<WhiteMangerModel> {
    boolean editable;
    boolean swipeEnabled = true;
    Context context;
    public WhiteListAdapter2(Context context) {
        super(context);
        this.context = context;
    }


    private OnWhiteMenuClickListener menuListener;
    /**
     * Forwards the merchant id rather than the model, together with the tapped view and the bound
     * position.
     */
    private void onSelectClick(WhiteMangerModel model, int position, View view){
        if (menuListener!=null){
            menuListener.onMenuClick(view,model.getMerId(),position);
        }
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ImageView checkbox = holder.findView(R.id.iv_check);
        TextView merName =holder.findView(R.id.tv_meridncode);//商户名称
        TextView mobileName =holder.findView(R.id.tv_mobile);//手机号码
        TextView createTime = holder.findView(R.id.tv_creatime);//时间
        RecyclerView.LayoutParams View1 = ((RecyclerView.LayoutParams) holder.findView(R.id.ll_bottom).getLayoutParams());
        // The first row gets a 10 dp top and bottom margin and later rows only a bottom margin, so
        // gaps stay 10 dp. The else branch also clears a top margin left on a recycled former
        // first row.
        int dp10 = DensityUtils.dpToPx(context,10);
        if(position==0){
            View1.setMargins(0,dp10,0,dp10);
        }else{
            View1.setMargins(0,0,0,dp10);
        }
        WhiteMangerModel model = items.get(position);
        // The check image switches between the accepted icon and the unchecked drawable on every
        // bind, so a recycled row never shows the previous item's state.
        checkbox.setImageResource(model.isCheck() ? R.mipmap.icon_accet : R.drawable.checkbox_unchecked);
        // Each field is written when non-empty. An empty value clears the TextView's current
        // text.
        if(!TextUtils.isEmpty(model.getMerName())){
            merName.setText(model.getMerName());
        }else{
            merName.setText("");
        }
        if(!TextUtils.isEmpty(model.getMobile())){
            mobileName.setText(model.getMobile());
        }else{
            mobileName.setText("");
        }
        if(!TextUtils.isEmpty(model.getCreateTime())){
            createTime.setText(model.getCreateTime());
        }else{
            createTime.setText("");
        }
        // Replaced on each bind so the captured model and position match the current item.
        holder.findView(R.id.iv_edit).setOnClickListener( v -> onSelectClick(model,position,v));

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_lv_white;
    }
    /**
     * Rebinds every row after storing the flag.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();

    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }

    public void setMenuListener(OnWhiteMenuClickListener listener) {
        this.menuListener = listener;
    }
    /**
     * Single row action callback; meridncode receives the model's merchant id.
     */
    public interface OnWhiteMenuClickListener{
        void onMenuClick(View v,String meridncode,int position);
    }

}
