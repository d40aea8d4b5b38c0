/*
 * Binds one period of machine-activation statistics per row: the period date, a comparison word,
 * an emoji and colour chosen by the sign of the change, and the two machine counts. Whether a
 * period is a day or a month comes from the static dateType on MachinesActivateDetailsActivity. It
 * is read at bind time, so it must be set before the list is bound.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.summary.MachinesActivateDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GMachinesActivatelistModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;

public class MachineActivateAdapter extends BaseRecyclerAdapter<GMachinesActivatelistModel.DataBean> {

    Context context;
    private OnItemClickListener listener;

    public MachineActivateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machine_activate_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        int i = position;
        GMachinesActivatelistModel.DataBean item = items.get(i);

        TextView time = holder.findView(R.id.time);
        TextView con = holder.findView(R.id.con);
        ImageView emoji = holder.findView(R.id.emoji);
        TextView number = holder.findView(R.id.number);
        TextView epos_number = holder.findView(R.id.epos_number);
        TextView tops_number = holder.findView(R.id.tops_number);
        int percentage = item.getPercentage();
        int icon;
        String color;

        // The sign of percentage picks the icon and colour. Zero gives the equal emoji and blue,
        // positive gives the up emoji and red, and negative gives the down emoji and green. For
        // example, -3 gives the down emoji, green text and "3台".
        if (percentage == 0) {
            icon = R.mipmap.equal_emoji;
            color = "#38489F";
        } else if (percentage > 0) {
            icon = R.mipmap.up_emoji;
            color = "#FF3D32";
        } else {
            icon = R.mipmap.down_emoji;
            color = "#12B27B";
        }
        String isTime = item.getIsTime();
        // isTime is sliced at fixed positions, so it must be in "YYYY-MM-DD" form. It needs at
        // least 10 characters for the daily view and 7 for the monthly view, or substring throws.
        if (MachinesActivateDetailsActivity.dateType == 1){
            time.setText(isTime.substring(0, 4) +"年"+isTime.substring(5, 7) +"月"+isTime.substring(8, 10) +"日");
        }else {
            time.setText(isTime.substring(0, 4) +"年"+isTime.substring(5, 7) +"月");
        }

        con.setText(MachinesActivateDetailsActivity.dateType == 1 ? "较昨日" : "较上月");
        emoji.setImageResource(icon);
        number.setText(percentage == 0 ? "持平" : Math.abs(percentage) + "台");
        con.setTextColor(Color.parseColor(color));
        number.setTextColor(Color.parseColor(color));
        epos_number.setText(item.getEposNum() +"台");
        tops_number.setText(item.getTposNum() +"台");

    }

    // 定义点击事件接口
    public interface OnItemClickListener {
    }

    // 设置点击监听器的方法
    public void setRecyclerViewOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
