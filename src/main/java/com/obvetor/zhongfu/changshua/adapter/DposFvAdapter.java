/*
 * Binds rate template rows for a list. Each row shows the template name and the merchant count.
 * Depending on synRate, it shows either separate ordinary and VIP rate panels or one synced panel.
 * Tapping a row opens MerupdateFvActivity with the whole row plus its merchant count, template
 * name and template id as extras. The adapter holds no state beyond the context it was built with,
 * which it also uses to start that activity.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.MerupdateFvActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.DposFvDTO;

public class DposFvAdapter extends BaseRecyclerAdapter<DposFvDTO.DataDTO.RowsDTO>{

    public DposFvAdapter(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;


    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        DposFvDTO.DataDTO.RowsDTO item =  items.get(position);
        LinearLayout layout = holder.findView(R.id.layout);
        TextView templateName = holder.findView(R.id.fv_template_name);
        TextView selectMer = holder.findView(R.id.selectMer);
        // 已同步
        RelativeLayout ratePanel = holder.findView(R.id.rate_panel);
        LinearLayout ratePanelSynced = holder.findView(R.id.rate_panel_synced);
        // 非vip
        LinearLayout ratePanelOrdinary = holder.findView(R.id.rate_panel_ordinary);
        // vip
        LinearLayout ratePanelVip = holder.findView(R.id.rate_panel_vip);
        // 已同步 普通
        TextView ratePanelSyncedOrdinaryCredit = holder.findView(R.id.rate_panel_synced_ordinary_credit);
        TextView ratePanelSyncedOrdinaryDebit = holder.findView(R.id.rate_panel_synced_ordinary_debit);
        TextView ratePanelSyncedOrdinaryAccount = holder.findView(R.id.rate_panel_synced_ordinary_account);
        // 非vip
        TextView ratePanelOrdinaryCredit = holder.findView(R.id.rate_panel_ordinary_credit);
        TextView ratePanelOrdinaryDebit = holder.findView(R.id.rate_panel_ordinary_debit);
        TextView ratePanelOrdinaryAccount = holder.findView(R.id.rate_panel_ordinary_account);
        // vip
        TextView ratePanelVipCredit = holder.findView(R.id.rate_panel_vip_credit);
        TextView ratePanelVipDebit = holder.findView(R.id.rate_panel_vip_debit);
        TextView ratePanelVipAccount = holder.findView(R.id.rate_panel_vip_account);

        templateName.setText(item.getTemplateName());
        // The merchant count goes into the label in the form 选择商户(N户); for example, 3 merchants
        // gives 选择商户(3户).
        selectMer.setText("选择商户("+item.getMerNum()+"户)");
        // A synRate of 0 shows the outer panel with both the ordinary and the VIP rate groups and
        // hides the synced group. Credit, debit and account rates are then filled for each group.
        if (item.getSynRate() == 0){
            ratePanel.setVisibility(View.VISIBLE);
            ratePanelOrdinary.setVisibility(View.VISIBLE);
            ratePanelVip.setVisibility(View.VISIBLE);
            ratePanelSynced.setVisibility(View.GONE);
            ratePanelOrdinaryCredit.setText(item.getOrdinaryCredit());
            ratePanelOrdinaryDebit.setText(item.getOrdinaryDebit());
            ratePanelOrdinaryAccount.setText(item.getOrdinaryAccount());
            ratePanelVipCredit.setText(item.getVipCredit());
            ratePanelVipDebit.setText(item.getVipDebit());
            ratePanelVipAccount.setText(item.getVipAccount());
        }else if (item.getSynRate() == 1){
            ratePanel.setVisibility(View.GONE);
            ratePanelOrdinary.setVisibility(View.GONE);
            ratePanelVip.setVisibility(View.GONE);
            ratePanelSynced.setVisibility(View.VISIBLE);
            ratePanelSyncedOrdinaryCredit.setText(item.getOrdinaryCredit());
            ratePanelSyncedOrdinaryDebit.setText(item.getOrdinaryDebit());
            ratePanelSyncedOrdinaryAccount.setText(item.getOrdinaryAccount());
        }
        // DebouncedClickListener routes taps to onSingleClick, which starts the activity with the
        // row captured at this bind.
        layout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent  = new Intent(mContext, MerupdateFvActivity.class);
                // The row goes into the intent whole, so its class is Serializable or Parcelable,
                // as putExtra requires. The three extras that follow repeat fields the row already
                // holds.
                intent.putExtra("item",item);
                intent.putExtra("merNum",item.getMerNum());
                intent.putExtra("templateName",item.getTemplateName());
                intent.putExtra("templateId",item.getTemplateId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dpos_fv;
    }
}
