/*
 * Lists partner counts by date from GPartnerListModel.DataBean, showing a formatted date plus num
 * and directNum in each adapter_partnersummary row, with no click handling wired up during
 * binding.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.model.GPartnerListModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;

public class PartnerSummaryAdapter  extends BaseRecyclerAdapter<GPartnerListModel.DataBean> {
    Context context;
    private PartnerItemClickListener itemClickListener;

    public PartnerSummaryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public interface PartnerItemClickListener {

    }

    @Override
    public void onBindItem(RecyclerViewHolder recyclerViewHolder, int position) {
        GPartnerListModel.DataBean model = items.get(position);

        TextView time = recyclerViewHolder.findView(R.id.time);
        TextView num = recyclerViewHolder.findView(R.id.num);
        TextView directNum = recyclerViewHolder.findView(R.id.directNum);

        String  isTime =model.getIsTime();
        // The date is rebuilt from fixed character ranges: characters 0-3, 5-6 and 8-9 become
        // year, month and day, with 年, 月 and 日 after each. The separators at indices 4 and 7 are
        // skipped. isTime must be non-null and at least ten characters long, or substring throws.
        time.setText(isTime.substring(0,4)+"年"+isTime.substring(5,7)+"月"+isTime.substring(8,10)+"日");
        // Appending an empty string turns the count into text rather than choosing setText's
        // resource-id overload.
        num.setText(model.getNum()+"");
        directNum.setText(model.getDirectNum()+"");

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_partnersummary;
    }

    public void setRecyclerViewOnItemClickListener(PartnerItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
