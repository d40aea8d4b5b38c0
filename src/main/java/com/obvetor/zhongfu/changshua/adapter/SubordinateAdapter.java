/*
 * Lists subordinates as real name, two spaces and recommend code. A debounced row tap goes to
 * OnSubordinateClickListener with the name, recommend code and id as separate strings, so the
 * caller need not split the displayed text. Taps are ignored while no listener is set.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.SubordinDTO;

public class SubordinateAdapter extends BaseRecyclerAdapter<SubordinDTO.DataDTO> {
    private OnSubordinateClickListener listener;
    public SubordinateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.name_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        final SubordinDTO.DataDTO item = items.get(position);
        RelativeLayout relativelayout = holder.findView(R.id.relativelayout);
        TextView name = holder.findView(R.id.name4);
        // For a real name A and code 123, the row reads 'A  123'.
        name.setText(item.getRealName() +"  "+item.getRecommendCode());

        relativelayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives taps.
                if (listener != null) {
                    listener.onSubordinateClick(item.getRealName(),item.getRecommendCode(),item.getId());
                }
            }
        });
    }

    /**
     * 点击事件回调接口
     */
    public interface OnSubordinateClickListener {
        /**
         * RecyclerView点击事件回调
         */
        void onSubordinateClick(String name,String code,String id);
    }
    /**
     * 设置点击监听
     */
    public void  setOnSubordinateClickListener(OnSubordinateClickListener listener){
        this.listener=listener;
    }
}
