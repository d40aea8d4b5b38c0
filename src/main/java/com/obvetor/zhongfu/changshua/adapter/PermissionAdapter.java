/*
 * Renders permission rows (MyPermissionModel) in item_mypermission, each with name, description
 * and either an on/off SwitchButton or a list-type link, chosen by the row type. Two separate
 * listeners receive events. A PermissionItemClickListener gets taps on the right area or the
 * list-type link, with the permission id and position. A PermissionCheckListener gets switch
 * toggles, with the new checked state and position. Toggles are only forwarded; the adapter does
 * not write them back into the model, so the caller owns the checked state.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.MyPermissionModel;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.DensityUtils;

public class PermissionAdapter  extends BaseRecyclerAdapter<MyPermissionModel> {
    Context context;

    public PermissionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mypermission;
    }

    @Override
    public void onBindItem(RecyclerViewHolder viewHolder, int position) {

        LinearLayout itemlayout = viewHolder.findView(R.id.itemLayout);
        RelativeLayout RightLayout = viewHolder.findView(R.id.RightLayout);
        TextView permissionName = viewHolder.findView(R.id.name);
        TextView describe = viewHolder.findView(R.id.describe);
        TextView listType = viewHolder.findView(R.id.listType);
        TextView blackList = viewHolder.findView(R.id.blackList);
        SwitchButton switchButton = viewHolder.findView(R.id.check);
        int verticalMargin = DensityUtils.dp2px(context, 11f);
        int horizontalMargin = DensityUtils.dp2px(context, 12f);
        // First row gets 12 dp sides with 11 dp above and below; later rows get 11 dp only below,
        // which keeps equal gaps between cards.
        if (position == 0) {
            // 第一条item，额外设置上边距
            RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) itemlayout.getLayoutParams();
            linearParam.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin); // 左，上，右，下
        } else {
            RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) itemlayout.getLayoutParams();
            // 其他条目，设置底部间距
            linearParam.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin); // 左，上，右，下
        }

        permissionName.setText(items.get(position).getPermissionName());
        describe.setText(items.get(position).getPermissionDescribe());
        // Detaching the listener first stops setChecked from firing the previous row's callback
        // when a recycled switch takes on this row's state.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(items.get(position).isCheck());
        // Type 1 hides the switch and shows the listType link with "白名单管理"; any other type shows
        // the switch with "黑名单管理".
        if(items.get(position).getType() == 1){
            switchButton.setVisibility(View.GONE);
            listType.setVisibility(View.VISIBLE);
            blackList.setText("白名单管理");
        }else{
            switchButton.setVisibility(View.VISIBLE);
            listType.setVisibility(View.GONE);
            blackList.setText("黑名单管理");
        }
        // The right area and the listType link fire the same callback, so only the passed view
        // tells them apart.
        RightLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v,items.get(position).getId(),position);
                }
            }
        });
        listType.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v,items.get(position).getId(),position);
                }
            }
        });
      // Attached after setChecked, so the state restored during binding does not reach
      // onCheckChanged.
      switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
          onCheckChanged(position, buttonView, isChecked);
      });
    }

    private PermissionCheckListener itemCheckListener;
    public void setRecyclerViewOnItemCheckListener(PermissionCheckListener listener){
        this.itemCheckListener = listener;
    }
    public interface PermissionCheckListener {
        void onItemChecked(View view,boolean isClick,int pos);
    }
    /**
     * With no check listener the change is dropped, though the switch still shows its new state.
     */
    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        if (itemCheckListener != null) {
            itemCheckListener.onItemChecked(buttonView, isChecked, position);
        }
    }
    private PermissionItemClickListener itemClickListener;
    public void setRecyclerViewOnItemClickListener(PermissionItemClickListener listener){
        this.itemClickListener = listener;
    }
    public interface PermissionItemClickListener {
        void onItemClick(View view,String permisionId,int pos);
    }

}
