/*
 * Shows a single-choice list of templates and returns the chosen one to the caller. initData sets
 * up the title bar and then asks the presenter to fetch templates. setupTemplateList turns the
 * fetched entries into rows backed by the shared templates list, and tapping a row moves the check
 * mark there and records its id and name. Tapping the right title-bar text ("确认") finishes the
 * screen with result code 101 and the recorded id and name.
 */
package com.obvetor.zhongfu.changshua.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.activity.earnings.model.GTemplatModel;
import com.obvetor.zhongfu.changshua.activity.earnings.model.TemplatMdoel;
import com.obvetor.zhongfu.changshua.activity.earnings.presenter.ScreenTemplatPresenter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScreenTemplatActivity extends MyActivity<ScreenTemplatPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Backing list for the adapter; row taps change its check flags in place.
     */
    private List<TemplatMdoel> templates = new ArrayList<>();
    /**
     * selectedId and selectedName stay null until a row is tapped, so confirming first returns
     * null "id" and "name" extras.
     */
    private String selectedId;
    private String selectedName;

    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setRightTextSize(18);
        titlebarView.setRightTextColor(getResources().getColor(R.color.theme_color));
        titlebarView.setRightText("确认");
        titlebarView.setTitle("达标返现收益模板");
        // A non-empty "title" extra replaces the default title; a missing or empty one keeps the
        // default.
        if (getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
            titlebarView.setTitle(getIntent().getStringExtra("title"));
        }
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                intent.putExtra("id", selectedId);
                intent.putExtra("name", selectedName);
                // Callers must check for result code 101 to read the "id" and "name" extras.
                setResult(101, intent);
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_template;
    }

    @Override
    public ScreenTemplatPresenter createPresenter() {
        return new ScreenTemplatPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitlebar();
        getPresenter().fetchTemplates();
    }

    /**
     * Each entry is copied into a new row that starts unchecked. The list is not cleared here, so
     * each call appends to the rows already present.
     */
    public void setupTemplateList(List<GTemplatModel.DataBean> list) {

        for (GTemplatModel.DataBean data :
                list) {
            TemplatMdoel templatMdoel = new TemplatMdoel();
            templatMdoel.setName(data.getTemplateName());
            templatMdoel.setId(data.getId());
            templatMdoel.setCheck(false);
            templates.add(templatMdoel);
        }

        recycler.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<TemplatMdoel> adapter1 = new CommonAdapter<TemplatMdoel>(context, R.layout.item_template, templates) {

            @Override
            protected void convert(ViewHolder holder, TemplatMdoel bean, int position) {

                RelativeLayout item1 = holder.getView(R.id.item);//模板
                ImageView check = holder.getView(R.id.check);
                View line3 = holder.getView(R.id.line3);//分割线

                TextView name1 = holder.getView(R.id.name);

                // The icon comes only from the row's flag, so it changes only after the adapter
                // rebinds the row.
                if (bean.isCheck()) {
                    check.setImageResource(R.mipmap.ic_yes);
                }else {
                    check.setImageResource(R.mipmap.ic_no);
                }
                name1.setText(bean.getName());
                // Only the last row hides its divider; with three rows, position 2 gets GONE and
                // positions 0 and 1 stay VISIBLE.
                if (position == templates.size() - 1) {
                    line3.setVisibility(View.GONE);
                } else {
                    line3.setVisibility(View.VISIBLE);
                }
                // The handler clears every flag and then sets the tapped one, so only one row is
                // ever checked. For example, after row 0, a tap on row 2 unchecks row 0 and checks
                // row 2. notifyDataSetChanged rebinds all rows so each icon shows its new flag.
                item1.setOnClickListener(view -> {
                    for (TemplatMdoel templatMdoel :
                            templates) {
                        templatMdoel.setCheck(false);
                    }
                    selectedId = templates.get(position).getId();
                    selectedName = templates.get(position).getName();
                    templates.get(position).setCheck(true);
                    if (recycler.getAdapter() != null) {
                        recycler.getAdapter().notifyDataSetChanged();
                    }
                });

            }
        };
        recycler.setAdapter(adapter1);
    }
}
