/*
 * Lists proceeds templates by name and opens ReplacethemachineActivity for the tapped one. Each
 * row's debounced click builds an Intent carrying the template id, name and machine type under
 * fixed extra keys, and starts it with the Context passed to the constructor.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.ReplacethemachineActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ReplacetemplateDTO;

public class ReplaceTemplateAdapter extends BaseRecyclerAdapter<ReplacetemplateDTO.DataDTO> {
    /**
     * Used both by the base adapter and to start the activity from row clicks.
     */
    Context context;
    public ReplaceTemplateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
       ReplacetemplateDTO.DataDTO item = items.get(position);
        RelativeLayout rlView = holder.findView(R.id.rl_view);
        TextView tvName = holder.findView(R.id.name4);
        tvName.setText(item.getProceedsTemplateIdName());
        rlView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The template id goes under the key proceedsTemplateDetailId and the name under
                // proceedsTemplateDetailName, so the receiving side must read those keys, not
                // names built from the getter names.
                Intent intent = new Intent(context,ReplacethemachineActivity.class);
                intent.putExtra("proceedsTemplateDetailId",item.getProceedsTemplateId());
                intent.putExtra("proceedsTemplateDetailName",item.getProceedsTemplateIdName());
                intent.putExtra("machineType",item.getMachineType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_replace_template;
    }
}
