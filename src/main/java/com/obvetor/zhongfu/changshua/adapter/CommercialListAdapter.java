/*
 * Shows one row per day with a date and two counts: num and directNum. The date is rebuilt from
 * the raw time string by fixed character positions.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCommercialListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;

public class CommercialListAdapter extends BaseRecyclerAdapter<GCommercialListModel.DataBean> {
    private CommercialItemListener listener;

    public CommercialListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {

        GCommercialListModel.DataBean dataBean = items.get(position);

        TextView time = holder.findView(R.id.time);
        TextView num = holder.findView(R.id.num);
        TextView directNum = holder.findView(R.id.direct_num);

        String times = dataBean.getIsTime();
        // Needs isTime to be at least 10 characters, with the year at 0–3, month at 5–6 and day at
        // 8–9. "YYYY-MM-DD" becomes "YYYY年MM月DD日", and shorter strings make substring throw.
        time.setText( times.substring(0,4) + "年" + times.substring(5,7) + "月" + times.substring(8,10) + "日");
        // Appending "" turns the counts into text. If a count is an int, passing it straight to
        // setText would pick the setText(int) overload, which treats the value as a string
        // resource id.
        num.setText(dataBean.getNum()+"");
        directNum.setText(dataBean.getDirectNum()+"");


    }

    public void setRecyclerViewOnItemClickListener(CommercialItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commercial_list;
    }

    /**
     * Declares no methods, so it only marks the type that setRecyclerViewOnItemClickListener
     * accepts.
     */
    public interface CommercialItemListener {
    }
}
