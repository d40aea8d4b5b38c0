/*
 * Lists direct partners (DirectDTO rows) with the same item_accessory layout and name rule as
 * AccessoryAdapter. A real name that is null or 11 characters long is shown as "未认证", any other as
 * itself, followed by two spaces and the recommend code. A debounced tap passes the raw real name,
 * recommend code and row id to the OnPartnerSelectedListener set with setListener.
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
import com.obvetor.zhongfu.changshua.dto.DirectDTO;

public class DirectAdapter extends BaseRecyclerAdapter<DirectDTO.DataDTO.RowsDTO> {

    Context context;
    public DirectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // 选择监听接口
    public interface OnPartnerSelectedListener {
        /**
         * name is the unmodified real name, not the label, so it may be null or the 11-character
         * value.
         */
        void onPartnerSelected(String name, String code, String id);
    }
    // 选择监听器
    private OnPartnerSelectedListener listener;
    public void setListener(OnPartnerSelectedListener listener){
        this.listener = listener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_accessory;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {
        DirectDTO.DataDTO.RowsDTO model = items.get(position);
        RelativeLayout itemLayout = viewHolder.findView(R.id.itemLayout);
        TextView name = viewHolder.findView(R.id.name4);

        if (model.getRealName() != null) {
            // Example: a 2-character name is shown itself, while a name of length 11 becomes "未认证
            // " followed by the code.
            if(model.getRealName().length() == 11){
                name.setText("未认证" + "  " + model.getRecommendCode());
            }else{
                name.setText(model.getRealName() + "  " +  model.getRecommendCode());
            }
        } else {
            String realName = model.getRealName();
            if (realName == null){
                realName = "未认证";
            }
            name.setText(realName + "  " +   model.getRecommendCode());
        }

        itemLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a listener the tap has no effect.
                if (listener != null) {
                    listener.onPartnerSelected(model.getRealName(), model.getRecommendCode(), model.getId());
                }
            }
        });

    }
}
