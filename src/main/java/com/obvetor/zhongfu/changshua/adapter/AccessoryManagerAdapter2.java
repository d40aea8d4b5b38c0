/*
 * Binds one row per account record into a RecyclerView list. Each row gets its margins, a
 * certification label, a name-and-code line, the account, the creation time and a subordinate
 * count, and its head image is loaded with Glide. Whether the assign controls appear depends on
 * comparing the row's platformLevel with the static platformLevel in AccessoryMangerActivity. A
 * row has three tap targets: the whole item, the edit view and the subordinate label. All three
 * pass a throttle and then reach the one OnAccessoryClickListener that the host registers through
 * setOnAccessoryClickListener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryMangerActivity;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryManger;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class AccessoryManagerAdapter2 extends BaseRecyclerAdapter<GAccessoryManger.DataBean.RowsBean> {
    public AccessoryManagerAdapter2(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;
    private OnAccessoryClickListener listener;

    /**
     * One callback serves every tap target of a row. It receives the tapped view, the row's id and
     * its adapter position, so only the view argument tells the targets apart.
     */
    public interface OnAccessoryClickListener {
        void onItemClick(View view,String string,int items);
    }
    /**
     * Does nothing when no listener is set. Otherwise a tap that ClickThrottle reports as too fast
     * is dropped before the callback runs.
     */
    private void onAccessoryItemClick(GAccessoryManger.DataBean.RowsBean bean, int pos, View v) {
        //防止不断点击
        if (this.listener != null) {
            if (ClickThrottle.isFastClick()) return;
            this.listener.onItemClick(v,bean.getId(),pos);
        }
    }
    /**
     * Takes the same path as the item tap and also reports the row id, so an edit tap differs only
     * in the view passed.
     */
    private void onAccessoryEditClick(GAccessoryManger.DataBean.RowsBean bean, int pos, View v) {
        //防止不断点击
        if (this.listener != null) {
            if (ClickThrottle.isFastClick()) return;
            this.listener.onItemClick(v,bean.getId(),pos);
        }
    }
    /**
     * Takes the same path again for the subordinate label.
     */
    private void onSubordinateClick(GAccessoryManger.DataBean.RowsBean bean, int pos, View v) {
        //防止不断点击
        if (this.listener != null) {
            if (ClickThrottle.isFastClick()) return;
            this.listener.onItemClick(v,bean.getId(),pos);
        }
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        View itemView = holder.findView(R.id.item);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Every row gets 12dp side margins. Only the first row also gets a 16dp top margin, and
        // every other row has its top reset to 0, so a recycled holder that once sat at position 0
        // loses that gap.
        int margin = DensityUtils.dp2px(mContext, 12.0f);
        if (position == 0){
            layoutParams.setMargins(margin, DensityUtils.dp2px(mContext, 16.0f), margin, 0);
        }else {
            layoutParams.setMargins(margin, 0, margin, 0);
        }
        GAccessoryManger.DataBean.RowsBean bean = items.get(position);
        View line1 = holder.findView(R.id.line1);
        ImageView head = holder.findView(R.id.head);
        LinearLayout assign = holder.findView(R.id.assign);
        TextView statusName = holder.findView(R.id.status_name);
        // A certifyStatus of "0" shows the status label and leaves out the real name, so the name
        // line becomes a tab plus recommendCode. Any other status gives realName, two tabs, then
        // recommendCode.
        statusName.setVisibility(bean.getCertifyStatus().equals("0")?View.VISIBLE:View.GONE);
        TextView nameID = holder.findView(R.id.nameID);
        nameID.setText((bean.getCertifyStatus().equals("0")?"\t":bean.getRealName()+"\t\t")+bean.getRecommendCode());
        TextView under = holder.findView(R.id.under);
        TextView account = holder.findView(R.id.account);
        TextView time = holder.findView(R.id.time);
        account.setText(bean.getAccount());
        time.setText(bean.getCreateTime());
        // A null recommendCount is shown as 0, giving the label 查看下级(0).
        int recommendCount = bean.getRecommendCount() != null ? bean.getRecommendCount() : 0;
        under.setText("查看下级("+recommendCount+")");
        // The assign controls and their divider appear only for rows exactly one level below the
        // activity's static level. With that level at 2, a row at 3 shows them, while rows at 2 or
        // 4 hide them.
        if (AccessoryMangerActivity.platformLevel +1 == bean.getPlatformLevel()){
            line1.setVisibility(View.VISIBLE);
            assign.setVisibility(View.VISIBLE);
        }else {
            line1.setVisibility(View.GONE);
            assign.setVisibility(View.GONE);
        }
        // Crops the head icon to fill the view and falls back to merchant_icon_head when loading
        // fails. Both the original and the transformed image are cached on disk.
        Glide.with(mContext)
                .load(bean.getHeadIcon())
                .centerCrop()
                .error(R.mipmap.merchant_icon_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(head);
        // The listeners capture this bind's bean and position. They are set again on every bind,
        // so a recycled holder reports the row it now shows.
        itemView.setOnClickListener(v -> onAccessoryItemClick(bean,position,v));
        holder.findView(R.id.edit)
                .setOnClickListener((v -> onAccessoryEditClick(bean,position,v)));
        under.setOnClickListener(v -> onSubordinateClick(bean,position,v));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_accessory_manger;
    }
    public void setOnAccessoryClickListener(OnAccessoryClickListener listener) {
        this.listener = listener;
    }

}
