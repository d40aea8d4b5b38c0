/*
 * Renders assessment records as cards, each with merchant name, assessed machines and partner,
 * plus a nested list of per-cycle entries showing target status, assessed and cumulative amounts
 * and a claim button. onBindItem fills the outer card and sets its margins, then setupChildList
 * puts a new layout manager and CommonAdapter over that record's child list on the inner
 * RecyclerView. Because the inner list is rebuilt on every bind, a recycled card never keeps a
 * previous record's children.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;

import java.util.List;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ActivitesAdapter2 extends BaseRecyclerAdapter<ActivitesModel> {
Context context;
    public ActivitesAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.listview_activites3_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        ActivitesModel model = items.get(position);
        LinearLayout ll_merchantinfo = holder.findView(R.id.ll_layout);
        // The cast requires ll_layout to be the row view placed directly in the RecyclerView; both
        // branches set all four margins so a recycled card never keeps the first card's top gap.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) ll_merchantinfo.getLayoutParams();
        int marginH = DensityUtils.dp(context,11f);
        int marginV = DensityUtils.dp(context,20f);
        // Only the first card gets a 31dp top margin; every card gets 11dp on each side and 20dp
        // below, and later cards get no top margin.
        if (position == 0){
            int marginT = DensityUtils.dp(context,31f);
            lp.setMargins(marginH,marginT,marginH,marginV);
        }else {
            lp.setMargins(marginH,0,marginH,marginV);
        }
        RecyclerView listView = holder.findView(R.id.listView);
        TextView tv_businessname = holder.findView(R.id.tv_businessname);
        TextView tv_machine = holder.findView(R.id.tv_machine);
        TextView tv_partner = holder.findView(R.id.tv_partner);
        tv_businessname.setText("商户名称："+model.getName());
        tv_machine.setText("考核机具："+model.getMachinesAndTools());
        tv_partner.setText("合伙人："+model.getAccessory());
        setupChildList(listView,model.getChildList());
    }


    /**
     * Runs once per bind; replacing both the layout manager and the adapter means the inner list
     * shows childList exactly as passed at that moment.
     */
    public void setupChildList(RecyclerView list, List<ActivitesModel.Child> childList){
        list.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<ActivitesModel.Child> adapter = new CommonAdapter<ActivitesModel.Child>(context,R.layout.listview_activites3_childitem,childList) {
            @Override
            protected void convert(ViewHolder holder, ActivitesModel.Child item, int position) {
                // Cycle and time are joined with a tab character between them.
                holder.setText(R.id.tv_level, item.getCycle()+"\t"+item.getTime());
                // Status 1 means the target is met and shows in brown; any other value shows the
                // not-met label in grey.
                holder.setText(R.id.tv_state,item.getStatus()==1?"已达标":"未达标");
                holder.setTextColor(R.id.tv_state, Color.parseColor(item.getStatus()==1?"#8F582B":"#B3B3B3"));
                holder.setText(R.id.tv_calider,MoneyUtils.formatMoney(item.getAssessmentAmount()));
                holder.setText(R.id.tv_finish,MoneyUtils.formatMoney(item.getCumulativeAmount()));
                // These defaults hold for claim status values other than 1, 2 and 3: the label
                // stays 领取 and bg stays 0, which as a resource id means no background. Status 1
                // keeps 领取 with the active background, while 2 and 3 switch to the claimed and
                // ended labels on the other background.
                String str="领取";
                int bg=0;
                if(item.getClaimStatus()==1) {
                    bg = R.drawable.activites_button_linq_bg;
                }else  if(item.getClaimStatus()==2) {
                    str="已领取";
                    bg = R.drawable.activites_btn_linq_bg;
                }else  if(item.getClaimStatus()==3) {
                    str="已结束";
                    bg = R.drawable.activites_btn_linq_bg;
                }

                // The button text colour follows the target status, not the claim status; the
                // eight-digit colour is the same RGB with an added alpha byte, so entries whose
                // target is not met look faded.
                if(item.getStatus()==1) {
                    holder.setTextColor(R.id.tv_btn, Color.parseColor("#973927"));
                }else {
                    holder.setTextColor(R.id.tv_btn, Color.parseColor("#65973927"));
                }

                holder.setBackgroundRes(R.id.ll_btn, bg);
                holder.setText(R.id.tv_btn,str);

            }
        };
        list.setAdapter(adapter);

    }
}
