/*
 * Displays a single overdue business row passed in as the Serializable "item" extra, filling a set
 * of text views from its fields. Dates have "-" replaced by "." for display, and the remark label
 * and row are hidden when the remark is empty.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.dto.OverGqDTO;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class OverdueBusinessDetailsActivity extends BaseActivity {

    OverGqDTO.DataDTO.RowsDTO item;

    TextView typeNameView;
    TextView expireTimeView;
    TextView merNameView;
    TextView snCodeView;
    TextView copartnerView;
    TextView createTimeView;
    TextView serialNoView;
    TextView contentView;
    TextView remarkView;
    TextView remarkLabelView;
    LinearLayout remarkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overdue_business_details;
    }

    @Override
    protected void init() {
        // The item must be present in the intent, because every field below reads from it without
        // a null check.
        item = (OverGqDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("业务详情");
        title.setTitleColor(getResources().getColor(R.color.title_black));
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        typeNameView = findViewById(R.id.name);
        expireTimeView = findViewById(R.id.time);
        merNameView = findViewById(R.id.merName);
        snCodeView = findViewById(R.id.snCode);
        copartnerView = findViewById(R.id.copartnerCode);
        createTimeView = findViewById(R.id.createTime);
        serialNoView = findViewById(R.id.serialNo);
        contentView = findViewById(R.id.content);
        remarkView = findViewById(R.id.remark);
        remarkLabelView = findViewById(R.id.remarkLabel);
        remarkLayout = findViewById(R.id.remarkLayout);

        typeNameView.setText(item.getTypeName());
        // The expiry text is prefixed with "截止:" and its dashes become dots, so a value like
        // 2000-01-02 is shown as 2000.01.02.
        expireTimeView.setText("截止:"+item.getExpireTime().replace("-","."));
        // The merchant and partner names are each shown with their id or code in parentheses.
        merNameView.setText(item.getMerName()+"("+item.getMerId()+")");
        snCodeView.setText(item.getSnCode());
        copartnerView.setText(item.getCopartnerName()+"("+item.getCopartnerCode()+")");
        createTimeView.setText(item.getCreateTime().replace("-","."));
        serialNoView.setText(item.getSerialNo());
        contentView.setText(item.getContent());
        // The whole remark block is hidden rather than showing an empty value.
        if(TextUtils.isEmpty(item.getRemark())){
            remarkLabelView.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
        }else{
            remarkView.setText(item.getRemark());
        }

    }

    @Override
    protected void afterInit() {


    }



}
