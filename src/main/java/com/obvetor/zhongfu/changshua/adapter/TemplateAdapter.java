/*
 * Lists templates as single-choice rows: the chosen row shows a check mark and gradient
 * background, every other row an invisible check and a bordered background. The choice is held in
 * selectedPosition, where -1 means none. A debounced tap sets it, restyles the tapped row and
 * rebinds the list, then reports the template's id and name to the listener if one is set.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.model.TemplatMdoel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;

public class TemplateAdapter extends BaseRecyclerAdapter<TemplatMdoel> {
    private OnTemplateClickListener listener;
    Context context;
    public TemplateAdapter(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Index into items, not an id, so it points at a different template if the list is replaced or
     * reordered.
     */
    private int selectedPosition = -1;
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        TemplatMdoel model = this.items.get(position);
        LinearLayout rlView = holder.findView(R.id.ll_view);
        TextView tvName = holder.findView(R.id.tvName);
        ImageView ivCheck = holder.findView(R.id.ivCheck);
        tvName.setText(model.getName());
        // Both branches set the background and check visibility because recycled rows keep the
        // previous item's styling.
        if(position == selectedPosition){
            ivCheck.setVisibility(View.VISIBLE);
            rlView.setBackground(context.getResources().getDrawable(R.drawable.gradient_shape));
        }else{
            ivCheck.setVisibility(View.INVISIBLE);
            rlView.setBackground(context.getResources().getDrawable(R.drawable.border_round_background));
        }
        rlView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Styling the tapped row directly gives immediate feedback, and
                // notifyDataSetChanged then rebinds the rest, which clears the previous selection.
                // For example, tapping row 3 while row 1 is selected sets selectedPosition to 3,
                // and row 1 rebinds with the border background.
                selectedPosition = position;
                rlView.setBackground(context.getResources().getDrawable(R.drawable.gradient_shape));
                ivCheck.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
                if (listener != null){
                    listener.onItemClick(view,model.getId(),model.getName());
                }
            }
        });
    }
    public void  setRecyclerViewOnItemClickListener(OnTemplateClickListener listener){
        this.listener = listener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_template;
    }
    public interface OnTemplateClickListener {
        void  onItemClick(View v,String id,String templateName);
    }
}
