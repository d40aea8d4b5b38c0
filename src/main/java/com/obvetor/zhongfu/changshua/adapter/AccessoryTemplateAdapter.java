/*
 * Binds template rows into a grouped card list. The first row gets a rounded-top background, the
 * last a rounded-bottom one, and a single row gets both; the last row also hides its divider.
 * "Last" is decided by the static totalCount in AccessoryTemplateListActivity, not by the size of
 * the adapter's list, so the two must agree. Each row shows its configured state and a type label
 * built from machineType and templateName. A throttled tap hands proceedsTemplateDetailId and the
 * position to the registered OnTemplateClickListener.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.AccessoryTemplateListActivity;
import com.obvetor.zhongfu.changshua.dto.MyTemplateDTO;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

public class AccessoryTemplateAdapter extends BaseRecyclerAdapter<MyTemplateDTO.DataDTO.RowsDTO> {
    public AccessoryTemplateAdapter(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;
    private OnTemplateClickListener listener;

    public interface OnTemplateClickListener {
        void onItemClick(View view,String string,int items);
    }
    /**
     * Does nothing without a listener. A tap that ClickThrottle reports as too fast is dropped.
     */
    private void onTemplateItemClick(MyTemplateDTO.DataDTO.RowsDTO bean, int pos, View v) {
        //防止不断点击
        if (this.listener != null) {
            if (ClickThrottle.isFastClick()) return;
            this.listener.onItemClick(v,bean.getProceedsTemplateDetailId(),pos);
        }
    }
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        LinearLayout top = holder.findView(R.id.top);
        RelativeLayout item = holder.findView(R.id.item);
        int margin = DensityUtils.dp2px(mContext, 12.0f);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) top.getLayoutParams();
        PrefsHelper.getInt("isSelf");

        // With totalCount 5, position 4 hides its bottom divider. Nothing here shows the divider
        // again.
        if (position == AccessoryTemplateListActivity.totalCount -1){
            View bottomLine = holder.findView(R.id.tv_bottomLine);
            bottomLine.setVisibility(View.GONE);
        }
        // A single row gets no vertical margins and a background rounded on both ends. Otherwise
        // position 0 gets top_gray, the last row gets a 12dp bottom margin with bottom_gray, and
        // middle rows keep their layout's defaults.
        if (items.size() == 1){
            layoutParams.setMargins(margin, 0, margin, 0);
            item.setBackgroundResource(R.drawable.top_bottom_gray);
        }else {
            if (position == 0) {
                layoutParams.setMargins(margin, 0, margin, 0);
                item.setBackgroundResource(R.drawable.top_gray);
            }else if (position == AccessoryTemplateListActivity.totalCount -1){
                layoutParams.setMargins(margin, 0, margin, margin);
                top.setLayoutParams(layoutParams);
                item.setBackgroundResource(R.drawable.bottom_gray);
            }
        }
        top.setLayoutParams(layoutParams);
        MyTemplateDTO.DataDTO.RowsDTO bean = items.get(position);
        TextView isConfig = holder.findView(R.id.isConfig);
        // An isUse of 1 means configured and is drawn in the theme color. Any other value is shown
        // as not configured, in gray.
        isConfig.setText(bean.getIsUse() == 1 ? "已配置" : "未配置");
        isConfig.setTextColor(mContext.getResources().getColor(bean.getIsUse() == 1 ? R.color.colorTheme : R.color.gray));
        TextView templateNameType = holder.findView(R.id.typeName);
        // Rows whose isDirectCopartner is not 1 get the grays text color on the type label.
        if(bean.getIsDirectCopartner() != 1){
            templateNameType.setTextColor(mContext.getResources().getColor(R.color.grays));
        }
        // machineType 2 and 4 prefix the template name with their POS kind. Other types leave the
        // label's text as the layout set it.
        if (bean.getMachineType() == 2) {
                        templateNameType.setText("传统POS("+bean.getTemplateName()+")");
                }   else if (bean.getMachineType() == 4) {
                        templateNameType.setText("电签POS("+bean.getTemplateName()+")");
                } 
        item.setOnClickListener(v -> onTemplateItemClick(bean,position,v));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_accessory_template;
    }
    public void setOnTemplateClickListener(OnTemplateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then never reuses a
     * holder made for one position at another, so the visibility and background set above never
     * carry over between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
