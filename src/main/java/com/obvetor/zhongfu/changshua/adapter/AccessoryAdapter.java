/*
 * Binds each AccessoryModel row to the item_accessory layout. Each row shows a display name, two
 * spaces and the recommend code. The name comes only from the real name: a null real name or one
 * of exactly 11 characters shows "未认证", and any other real name is shown as is. A tap on the row
 * is debounced by BaseFragment.DebouncedClickListener. It is then forwarded to the listener set
 * through setListener, with the row's real name, recommend code and owner id.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;

public class AccessoryAdapter extends BaseRecyclerAdapter<AccessoryModel> {
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private AccessoryClickListener listener;
    Context context;

    public AccessoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_accessory;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {

        AccessoryModel model = items.get(position);
        RelativeLayout itemLayout = viewHolder.findView(R.id.itemLayout);
        TextView name = viewHolder.findView(R.id.name4);
        // Example: a real name "张三" gives "张三  " plus the code, while any 11-character real name
        // is replaced by "未认证".
        if (model.getRealName() != null) {
            if (model.getRealName().length() == 11) {
                name.setText("未认证" + "  " + model.getRecommendCode());
            } else {
                name.setText(model.getRealName() + "  " + model.getRecommendCode());
            }
        } else {
            String realName = model.getRealName();
            if (realName == null) {
                realName = "未认证";
            }
            name.setText(realName + "  " + model.getRecommendCode());
        }
        itemLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // Passes the raw real name rather than the label, so the listener can receive
                    // null or the 11-character value even when "未认证" was shown.
                    listener.onAccessoryClick(model.getRealName(), model.getRecommendCode(), model.getOwerid());
                }
            }
        });
    }

    public void setListener(AccessoryClickListener listener) {
        this.listener = listener;
    }
    public interface AccessoryClickListener {
        void onAccessoryClick(String realName, String recommendCode, String owerId);
    }
}
