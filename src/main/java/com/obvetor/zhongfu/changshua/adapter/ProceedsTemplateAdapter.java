/*
 * Lists proceeds templates by name and reports a debounced row tap to OnTemplateSelectListener
 * with the template's id and name, so the caller can record the choice without looking the item up
 * by position. Taps are ignored until setOnTemplateSelectListener runs.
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
import com.obvetor.zhongfu.changshua.dto.ReveDTO;

public class ProceedsTemplateAdapter extends BaseRecyclerAdapter<ReveDTO.DataDTO> {
    private ProceedsTemplateAdapter.OnTemplateSelectListener listener;
    public ProceedsTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.proceedstemplate_item;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        ReveDTO.DataDTO item = items.get(position);
        RelativeLayout relativelayout = holder.findView(R.id.relativelayout);
        TextView text = holder.findView(R.id.name4);
        text.setText(item.getProceedsTemplateIdName());
        // item is captured on each bind, so a reused row reports the template it currently shows.
        relativelayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener field is checked at tap time, so one registered after binding still
                // receives taps.
                if (listener != null) {
                    listener.onTemplateSelected(item.getProceedsTemplateId(), item.getProceedsTemplateIdName());
                }

            }
        });
    }
    /**
     * 数据点击回调接口
     */


    public interface OnTemplateSelectListener {
        /**
         * 数据点击回调
         */
        void onTemplateSelected(String id,String name);
    }

    /**
     * 设置数据点击监听
     */

    public void  setOnTemplateSelectListener(ProceedsTemplateAdapter.OnTemplateSelectListener onResultsListener){
        // This replaces any earlier listener, and passing null turns taps off again.
        listener=onResultsListener;
    }
}
