/*
 * Lists templates by name for picking one. A tap reports the template's id and name to
 * OnTemplateSelectedListener. The adapter keeps no record of which template was chosen.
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
import com.obvetor.zhongfu.changshua.dto.ScreenTemplatDTO;

public class ScreenTemplateAdapter extends BaseRecyclerAdapter<ScreenTemplatDTO.DataDTO> {
    /**
     * Null until setOnTemplateSelectedListener is called, and taps are ignored while it is null.
     */
    private OnTemplateSelectedListener listener;
    public ScreenTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, final int position) {
        ScreenTemplatDTO.DataDTO dataDTO = items.get(position);
        RelativeLayout rootView = holder.findView(R.id.itemLayout);
        TextView template_name = holder.findView(R.id.name4);
        template_name.setText(dataDTO.getTemplateName());

        rootView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(listener!=null){
                    // Uses the dataDTO captured when the row was bound, so the id and name always
                    // belong to the same item.
                    listener.onTemplateSelected(dataDTO.getId(),dataDTO.getTemplateName());
                }
            }
        });

    }
    public void setOnTemplateSelectedListener(OnTemplateSelectedListener listener) {
        this.listener = listener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_scrrentemplate;
    }
    public interface OnTemplateSelectedListener {
        /**
         * Receives the chosen template's id and display name together.
         */
        void onTemplateSelected(String id, String name);
    }
}
