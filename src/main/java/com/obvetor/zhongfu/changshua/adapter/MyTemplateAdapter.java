/*
 * Lists the user's templates by name with a status label; an isFlag of 2 marks a template that is
 * not yet configured. Tapping an unconfigured row shows a one-button tip dialog asking the user to
 * have a superior configure it. Tapping any other row opens TemplatedetailsActivity with the
 * template's detail id, name and machine type. The adapter holds at most one such dialog at a
 * time, in its dialog field.
 */
package com.obvetor.zhongfu.changshua.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.other.TemplatedetailsActivity;
import com.obvetor.zhongfu.changshua.adapter.recycler.BaseRecyclerAdapter;
import com.obvetor.zhongfu.changshua.adapter.recycler.RecyclerViewHolder;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.dto.MyTemplateDTO;

public class MyTemplateAdapter extends BaseRecyclerAdapter<MyTemplateDTO.DataDTO.RowsDTO> {
    public MyTemplateAdapter(Context context) {
        super(context);
        mContext = context;
    }
    Context mContext;
    private MessageDialog dialog;
    @Override
    public void onBindItem(RecyclerViewHolder holder, int position) {
        MyTemplateDTO.DataDTO.RowsDTO item = items.get(position);
        RelativeLayout template = holder.findView(R.id.template);
        TextView templateName = holder.findView(R.id.templateName);
        TextView status = holder.findView(R.id.typeName);
        templateName.setText(item.getTemplateName());
        // An isFlag of 2 gives the not-configured label. Every other value gives the view label,
        // which begins with a space.
        String statusName =  items.get(position).getIsFlag() == 2? "未配置"
                :" 查看";
        status.setText(statusName);

        template.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The check reads the list at click time, using the position captured when the row
                // was bound.
                if(items.get(position).getIsFlag() == 2){
                    showConfigTipDialog();
                } else {
                    Intent intent  = new Intent(mContext, TemplatedetailsActivity.class);
                    intent.putExtra("proceedsTemplateDetailId",item.getProceedsTemplateDetailId());
                    intent.putExtra("templateName",item.getTemplateName());
                    intent.putExtra("machineType",item.getMachineType());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_template;
    }
    // 展示配置提醒弹窗
    private void showConfigTipDialog() {
        if(dialog!=null){
            dialog.dismiss();
        }
        dialog =  new MessageDialog(mContext, "请先联系上级配置该模板！", true, true, "确定");
        dialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View v) {
                dialog.dismiss();
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        dialog.boldMessage();
        dialog.show();
    }
}
