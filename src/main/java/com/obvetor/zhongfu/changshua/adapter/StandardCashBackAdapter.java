/*
 * Shows cash-back assessment rows, one per machine. Each row gives the SN with its kind name from
 * TypeLabelUtil, the stage name, amount, assessment period, reach and receive times, and credit
 * status. Views are found by ButterKnife.bind into this adapter's own fields on every bind, not
 * held per holder. Those fields therefore point at the most recently bound row and are valid only
 * inside onBindItem. Taps go to OnCashBackItemClickListener with the row position.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.TypeLabelUtil;

public class StandardCashBackAdapter extends BaseRecyclerAdapter<GStandardCashBackModel.DataBean.RowsBean> {
    /**
     * Shared by all rows and overwritten at each bind. Reading them outside onBindItem gives the
     * views of whichever row was bound last.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.machine_tool)
    TextView machineTool;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.assessmentAmount)
    TextView assessmentAmount;
    @BindView(R.id.examTime)
    TextView examTime;
    @BindView(R.id.complianceTime)
    TextView complianceTime;
    @BindView(R.id.collectionTime)
    TextView collectionTime;
    @BindView(R.id.status)
    TextView status;


    /**
     * Null until setRecyclerViewOnItemClickListener is called, and taps are ignored while it is
     * null.
     */
    private OnCashBackItemClickListener listener;

    public StandardCashBackAdapter(Context context) {
        super(context);
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        // Must run before any annotated field is read, because it points them at this holder's
        // views. The returned Unbinder is not kept.
        ButterKnife.bind(this, holder.itemView);
        GStandardCashBackModel.DataBean.RowsBean data = items.get(position);

        // The cast requires rootView's layout params to be RecyclerView.LayoutParams, which holds
        // only when rootView is the item's root view. The margins are 12 dp on the sides, 6 dp on
        // top and 0 at the bottom.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        int size = DensityUtils.dp2px(context, 12f);
        layoutParams.setMargins(size,DensityUtils.dp2px(context, 6f),size,0);
        machineTool.setText("考核机具:" + data.getSnCode() + "(" + TypeLabelUtil.getDeviceKindName(data.getMachineType()) + ")");
        cycle.setText(data.getStageName());
        assessmentAmount.setText("考核金额："+ MoneyUtils.format(data.getSumTransAmount()) + "元");
        // Takes only the part before the first space of each time, joined by " - ". If either time
        // is null, the line shows "-" instead.
        if(data.getActivityStartTime()!=null && data.getActivityEndTime()!=null){
            examTime.setText("考核时间："+ data.getActivityStartTime().split(" ")[0] + " - " + data.getActivityEndTime().split(" ")[0]);
        }else {
            examTime.setText("考核时间："+ "-");
        }

        // A null time is joined as the text "null", since string concatenation turns null into
        // that word.
        complianceTime.setText("达标时间："+ data.getReachStandardTime());
        collectionTime.setText("领取时间："+ data.getReceiveTime());
        // Status 1 reads "已入账" (credited) and any other non-null value reads "待入账" (pending).
        // Colour is chosen separately: only 0 gets tongji, and every other value gets tab_select.
        // So status 2 shows pending text in the tab_select colour.
        if(data.getCreditStatus()!=null){
            if(data.getCreditStatus()==1){
                status.setText("已入账："+ MoneyUtils.format(data.getStageRealProfit()) + "元");
            }else {
                status.setText("待入账："+ MoneyUtils.format(data.getStageRealProfit()) + "元");
            }
            status.setTextColor(data.getCreditStatus()==0?context.getResources().getColor(R.color.tongji):context.getResources().getColor(R.color.tab_select));
        }else {
            // A null status shows "-" in tab_select.
            status.setTextColor(context.getResources().getColor(R.color.tab_select));
            status.setText("-");
        }



        holder.itemView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public void setRecyclerViewOnItemClickListener(OnCashBackItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_standard_cashback;
    }

    public interface OnCashBackItemClickListener {
        /**
         * Gets the tapped view and the position captured at bind time.
         */
        void onItemClick(View v, int position);
    }

}
