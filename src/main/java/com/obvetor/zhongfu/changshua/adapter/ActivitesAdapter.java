/*
 * Binds each activity record to a card with merchant, assessed machines and partner, and fills a
 * nested list with the record's child periods. Each child row shows its cycle and time, whether
 * its target was met, its assessed and cumulative amounts, and a claim label and background chosen
 * by claim status. Rows that met the target and are still claimable get an endless scale pulse on
 * the bg view, and other rows have any pulse on that view cancelled. Taps on a child row reach
 * OnChildClickListener through onChildItemClick, which returns early when
 * ClickThrottle.isFastClick reports a fast click.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;

public class ActivitesAdapter extends BaseRecyclerAdapter<ActivitesModel> {
    Context context;
    /**
     * Read at tap time, so it can be set before or after binding; while it is null, child taps do
     * nothing.
     */
    private OnChildClickListener listener;

    public interface OnChildClickListener {
        void onItemClick(View view, ActivitesModel.Child item, int position);
    }
    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public ActivitesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activites_list;
    }


    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        final ActivitesModel e = items.get(position);

        LinearLayout ll_item_machines = holder.findView(R.id.ll_item_machines);

        // 默认布局参数
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_item_machines.getLayoutParams();
        // 外边距
        int spacing = 11;
        // item的外边距
        int itemPadding = DensityUtils.dp2px(context, spacing);

        {
            // Only the first card gets a 244dp top margin. The else branch resets the top to 0
            // because a recycled holder once bound at position 0 would otherwise keep the gap.
            // Sides are 11dp and the bottom is 20dp for every card.
            if (position == 0) {
                layoutParams.setMargins(itemPadding, DensityUtils.dp2px(context, 244), itemPadding, DensityUtils.dp2px(context, 20));
            } else {
                layoutParams.setMargins(itemPadding, 0, itemPadding, DensityUtils.dp2px(context, 20));
            }
        }


        RecyclerView img_uplv_binding_list2 = holder.findView(R.id.img_uplv_binding_list2);

        TextView machines_merchants = holder.findView(R.id.machines_merchants);
        TextView examines_machines = holder.findView(R.id.examines_machines);
        TextView partner = holder.findView(R.id.partner);

        machines_merchants.setText("商户名称："+e.getName());
        examines_machines.setText("考核机具："+e.getMachinesAndTools());
        partner.setText("合伙人："+e.getAccessory());

        // A new layout manager and child adapter are made on every bind, so a recycled holder
        // never shows the previous record's children.
        setupChildList(img_uplv_binding_list2, e.getChildList());


    }

    /**
     * The fields hold the most recently started pair. Each startPulseAnimation call overwrites both
     * fields, and stopAnimation acts on every started set.
     */
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    private final List<AnimatorSet> pulseSets = new ArrayList<>();
    // 配置子 RecyclerView
    public void setupChildList(RecyclerView recyclerView, List<ActivitesModel.Child> children) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        CommonAdapter<ActivitesModel.Child> childAdapter = new CommonAdapter<ActivitesModel.Child>(context, R.layout.item_activites_list_item, children) {

            @Override
            protected void convert(ViewHolder holder, ActivitesModel.Child e, int position_chile) {

                holder.setText(R.id.TimePeriod, e.getCycle()+"\t"+e.getTime())
                        .setText(R.id.arrival_status, e.getStatus()==1?"已达标":"未达标")
                        .setTextColor(R.id.arrival_status, Color.parseColor(e.getStatus()==1?"#8F582B":"#B3B3B3"))
                        .setText(R.id.steps_marked, MoneyUtils.formatAmount(e.getAssessmentAmount()))
                        .setText(R.id.cumulative_performance, MoneyUtils.formatAmount(e.getCumulativeAmount()));

                // These are the defaults for a claim status other than 1, 2 or 3; resource 0
                // clears the machine_img background.
                int imgFb = 0;
                String statusFb = "领取";
                if(e.getClaimStatus() == 1){
                    statusFb = "￥"+MoneyUtils.format( children.get(position_chile).getCashBackAmount() );
                    imgFb = R.mipmap.bg_zi_fb;
                }else if(e.getClaimStatus() == 2){
                    statusFb = "已领取";
                    imgFb = R.mipmap.bg_hui_fb;
                }else if(e.getClaimStatus() == 3){
                    statusFb = "已结束";
                    imgFb = R.mipmap.bg_hui_fb;
                }

                if(e.getStatus() == 1){
                    holder.setTextColor(R.id.fanbiao_statu, Color.parseColor("#973927"));
                }else{
                    // In the 8-digit form Color.parseColor reads the first pair as alpha, so 0x65
                    // (101 of 255, about 40% opacity) dims the same red that status 1 uses.
                    holder.setTextColor(R.id.fanbiao_statu, Color.parseColor("#65973927"));
                }

                // The else branch cancels a pulse left on a recycled bg view and resets its scale,
                // so an old animation never follows the view onto a row that should be still.
                if(e.getStatus() == 1 && e.getClaimStatus() == 1){
                    holder.setBackgroundRes(R.id.machine_img, R.mipmap.machine_animation);
                    View view = holder.getView(R.id.bg);
                    startPulseAnimation(view);
                }else{
                    holder.setBackgroundRes(R.id.machine_img, imgFb);
                    cancelPulseAnimation(holder.getView(R.id.bg));
                }

                holder.setText(R.id.fanbiao_statu, statusFb);

                View view = holder.getView(R.id.bg);
                view.setOnClickListener(view1 -> onChildItemClick(children, position_chile, view1));

            }

        };
        recyclerView.setAdapter(childAdapter);
    }

    private void startPulseAnimation(View view) {
        // Cancelling first keeps a rebind of the same view from stacking a second set on it.
        cancelPulseAnimation(view);
        // 放大 缩小
        AnimatorSet scaleAnimatorSet = new AnimatorSet();

        // 缩放 X 方向的动画
        scaleXAnimator  = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.15f, 1.3f, 1.0f);
        // 缩放 Y 方向的动画
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.15f, 1.3f, 1.0f);

        // 将放大动画设置为无限循环
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 将缩放动画添加到动画集合中
        scaleAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
        scaleAnimatorSet.setDuration(3000);

        // 开始动画
        scaleAnimatorSet.start();
        view.setTag(R.id.bg, scaleAnimatorSet);
        pulseSets.add(scaleAnimatorSet);
    }

    /**
     * With no stored set, this still clears the tag and sets both scales to 1.0.
     */
    private void cancelPulseAnimation(View view) {
        Object tag = view.getTag(R.id.bg);
        if (tag instanceof AnimatorSet) {
            ((AnimatorSet) tag).cancel();
            pulseSets.remove(tag);
        }
        view.setTag(R.id.bg, null);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    /**
     * Pauses the last pair and every set in pulseSets, then clears the list. The sets stay in
     * their view tags, so a later bind that calls cancelPulseAnimation on such a view still
     * cancels its set.
     */
    public void stopAnimation(){
        if(scaleXAnimator!=null){
            scaleXAnimator.pause();
            scaleXAnimator = null;
        }
        if(scaleYAnimator!=null){
            scaleYAnimator.pause();
            scaleYAnimator = null;
        }
        for (AnimatorSet set : pulseSets) {
            set.pause();
        }
        pulseSets.clear();

    }

    private void onChildItemClick(List<ActivitesModel.Child> children, int position_chile, View view) {

        // The throttle is asked only when a listener exists. On a fast repeat tap the click is
        // dropped before the child is looked up.
        if (listener != null) {
            // 防止快速点击
            if (ClickThrottle.isFastClick()) {
                return;
            }
            ActivitesModel.Child child = children.get(position_chile);
            listener.onItemClick(view, child, position_chile);
        }
    }

}
