/*
 * Centered dialog that lists the names of proceedsTemplates items in a RecyclerView, one row per
 * item using the item_template_dialog layout. The list passed to the constructor is bound as it
 * stands when onCreate calls initViews, so it should be filled before the dialog is first shown.
 * The only action is the cancel button, which dismisses; outside taps do not.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfu.changshua.util.SystemUtil;

import java.util.List;

public class TemplateListDialog extends Dialog implements View.OnClickListener {
    private RecyclerView templateList;
    private Button cancelButton;
    private Context context;
    private List<RulesModel.proceedsTemplates> templates;
    private DialogButtonListener selectListener;

    public TemplateListDialog(Context context, List<RulesModel.proceedsTemplates> templates, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.templates = templates;
    }

    private void initViews() {
        templateList = findViewById(R.id.rv_profit_list);
        cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        // The adapter receives the same list object as the constructor, with no copy made here.
        CommonAdapter<RulesModel.proceedsTemplates> adapter = new CommonAdapter<RulesModel.proceedsTemplates>(context, R.layout.item_template_dialog, templates) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(ViewHolder helper, RulesModel.proceedsTemplates item, int position) {
                // A null or empty template name shows "-" so no row appears blank.
                helper.setText(R.id.title, TextUtils.isEmpty(item.getProceedsTemplateName())? "-": item.getProceedsTemplateName());
            }
        };
        // A vertical LinearLayoutManager must be set for the RecyclerView to lay out any rows.
        templateList.setLayoutManager(new LinearLayoutManager(context));
        templateList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Click ids other than the cancel button are ignored.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_template);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.copyFrom(getWindow().getAttributes());
        // Width is 80 percent of the screen width, and the height wraps the list.
        windowParams.width = (int) (SystemUtil.getScreenWidth(getContext()) * 0.8f);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(windowParams);
        initViews();
    }

    public void setOnBtnOnClickListener(DialogButtonListener listener) {
        this.selectListener = listener;
    }
}
