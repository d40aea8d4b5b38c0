/*
 * Drives a paged list of rate rules that the user can refresh, page through, and edit.
 * Pull-to-refresh and load-more on the list call refreshData and loadMoreData, which ask the
 * presenter for a page. The presenter reports back through onRulesLoaded, onLoadFailed or
 * onUpdateSuccess. pageIndex, loadedCount, total and isLoadingMore are shared by these paths, and
 * they must stay in step so that failed or finished paging is handled right. Row buttons open one
 * of three dialogs, and only one of each kind is kept open; confirming the rate dialog sends a
 * save request whose success reloads from page 1.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import com.obvetor.zhongfu.changshua.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GRules;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.RatePermissionPresenter;
import com.obvetor.zhongfu.changshua.adapter.RulesAdapter;
import com.obvetor.zhongfu.changshua.dialog.CopartnerInputDialog;
import com.obvetor.zhongfu.changshua.dialog.RuleDescDialog;
import com.obvetor.zhongfu.changshua.dialog.TemplateListDialog;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class RatePermissionActivity extends MyActivity<RatePermissionPresenter> {
    /**
     * Set when a next-page request starts, so that onLoadFailed knows to step pageIndex back; a
     * refresh or a successful load clears it.
     */
    private boolean isLoadingMore;
    private TemplateListDialog proceedsDialog;

    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;

    @BindView(R.id.recyclerView2)
    LRecyclerView recycler;
    /**
     * Holds only the rows built from the latest page. The adapter keeps the running list that is
     * shown.
     */
    private List<RulesModel> rules;
    private RulesAdapter rulesAdapter = null;

    @BindView(R.id.title2)
    TextView title;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private CopartnerInputDialog rateDialog = null;
    /**
     * Pages are 1-based. loadedCount counts rows received since the last refresh, and total is the
     * server's row count; comparing them decides whether another page exists.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    private int total = 0;
    private int loadedCount = 0;
    private RuleDescDialog ruleDescDialog = null;

    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadMoreData();
    }

    /**
     * Wraps RulesAdapter in LRecyclerViewAdapter, which supplies the refresh header and load-more
     * footer. The three footer hints are for loading, end of list and network failure, and row
     * button clicks go to onItemChildClick.
     */
    private void initRecycler() {
        this.rulesAdapter = new RulesAdapter(this);
        this.wrapperAdapter = new LRecyclerViewAdapter(this.rulesAdapter);
        recycler.setAdapter(this.wrapperAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setRefreshProgressStyle(23);
        recycler.setArrowImageView(R.drawable.refresh_arrow);
        recycler.setLoadingMoreProgressStyle(22);
        recycler.setOnRefreshListener(() -> onRefresh());
        recycler.setOnLoadMoreListener(() -> onLoadMore());
        this.rulesAdapter.setRecyclerViewOnItemClickListener((view, i) -> onItemChildClick(view, i));
        recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    /**
     * The id of the tapped child view picks the action, and i indexes the adapter's current items.
     */
    private void onItemChildClick(View view, int i) {
        int id = view.getId();
        if (id == R.id.del_btn) {
            showRateDialog(this.rulesAdapter.getItems().get(i));
        } else if (id == R.id.modify_btn) {
            // The rule's id is passed as the "id" extra to JuniorPartnerActivity.
            ActivityLauncher.from(context).putExtra("id", this.rulesAdapter.getItems().get(i).getRuleId()).setTarget(JuniorPartnerActivity.class).start();
        } else if (id == R.id.tv_look) {
            // A null or empty template list shows a toast instead of opening an empty dialog.
            if (this.rulesAdapter.getItems().get(i).getProceedsTemplates() == null || this.rulesAdapter.getItems().get(i).getProceedsTemplates().size() == 0) {
                ToastUtil.showShortToast(context, "没有可查看的收益模板！");
                return;
            }
            showProceedsDialog(this.rulesAdapter.getItems().get(i).getProceedsTemplates());
        }
    }

    /**
     * With total 45 and pageSize 20, pages 1 to 3 bring loadedCount to 20, 40 and then 45. The
     * next load-more finds 45 is not below 45 and marks the list as having no more.
     */
    private void loadMoreData() {
        this.isLoadingMore = true;
        if (this.loadedCount < this.total) {
            this.pageIndex++;
            getPresenter().loadRules(this.pageIndex, this.pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * Clears the footer's no-more state and every shown item before requesting page 1 again, so
     * the new rows are not added to the old ones.
     */
    private void refreshData() {
        recycler.setNoMore(false);
        this.isLoadingMore = false;
        List<RulesModel> list = this.rules;
        // Nothing has been loaded yet when the first request has not completed
        if (list != null) {
            list.clear();
        }
        this.rulesAdapter.clear();
        this.wrapperAdapter.notifyDataSetChanged();
        this.loadedCount = 0;
        this.pageIndex = 1;
        getPresenter().loadRules(this.pageIndex, this.pageSize);
    }

    /**
     * Dismisses any rule description dialog already showing before creating a new one, so only one
     * is on screen.
     */
    private void showLoadingDialog() {
        RuleDescDialog ruleDescDialog = this.ruleDescDialog;
        if (ruleDescDialog != null) {
            ruleDescDialog.dismiss();
        }
        (this.ruleDescDialog = new RuleDescDialog(context, R.style.CustomDialogTheme)).show();
    }

    private void showProceedsDialog(List<RulesModel.proceedsTemplates> list) {
        TemplateListDialog templateListDialog = this.proceedsDialog;
        if (templateListDialog != null) {
            templateListDialog.dismiss();
        }
        (this.proceedsDialog = new TemplateListDialog(context, list, R.style.CustomDialogTheme)).show();
    }

    /**
     * The button with id del_btn leads here. Any earlier rate dialog is dismissed, and confirming
     * sends the rule's new rate or fee to the presenter.
     */
    private void showRateDialog(RulesModel rulesModel) {
        CopartnerInputDialog copartnerInputDialog = this.rateDialog;
        if (copartnerInputDialog != null) {
            copartnerInputDialog.dismiss();
        }
        (this.rateDialog = new CopartnerInputDialog(context, rulesModel, R.style.CustomDialogTheme)).setOnBtnOnClickListener(new CopartnerInputDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClick(View view, Double addedRate, String addedFee) {
                // ruleId is always sent. addedRate is sent as a string and only when a rate was
                // entered, and addedFee only when a fee was entered; for example, rate 0.05 with
                // no fee gives ruleId plus "addedRate":"0.05".
                JSONObject params = new JSONObject();
                params.put("ruleId", rulesModel.getRuleId());
                if (addedRate != null) {
                    params.put("addedRate", "" + addedRate);
                }
                if (addedFee != null) {
                    params.put("addedFee", addedFee);
                }
                RatePermissionActivity.this.getPresenter().saveRateConfig(JSON.toJSONString(params));
            }

            @Override
            public void onCancelClick(View view) {
            }
        });
        this.rateDialog.show();
    }

    /**
     * Stepping pageIndex back after a failed load-more makes the next load-more ask for the same
     * page again.
     */
    public void onLoadFailed() {
        dismissLoading();
        if (this.isLoadingMore) {
            this.isLoadingMore = false;
            this.pageIndex--;
        }
        LRecyclerView lRecyclerView = this.recycler;
        // recycler is null once the view bindings have been cleared, so a late failure callback
        // only hides the loading indicator.
        if (lRecyclerView == null) {
            return;
        }
        lRecyclerView.refreshComplete(this.pageSize);
    }

    /**
     * Reloads from page 1 so the edited rule shows its saved values.
     */
    public void onUpdateSuccess() {
        ToastUtil.showShortToast(context, "修改成功！");
        refreshData();
    }

    /**
     * Copies each row into a fresh RulesModel and appends the page to the adapter. total is
     * refreshed on every page.
     */
    public void onRulesLoaded(GRules.DataDTO data) {
        this.isLoadingMore = false;
        this.rules = new ArrayList<>();
        this.total = data.getTotal();
        for (int i = 0; i < data.getRows().size(); i++) {
            RulesModel rowsDTO = data.getRows().get(i);
            RulesModel rulesModel = new RulesModel();
            // A missing addedType defaults to 1.
            rulesModel.setAddedType(rowsDTO.getAddedType() == null ? 1 : rowsDTO.getAddedType().intValue());
            rulesModel.setRuleId(rowsDTO.getRuleId());
            rulesModel.setRuleName(rowsDTO.getRuleName());
            rulesModel.setRuleDesc(rowsDTO.getRuleDesc());
            rulesModel.setLowCopartnerRate(rowsDTO.getLowCopartnerRate());
            rulesModel.setMaxCopartnerRate(rowsDTO.getMaxCopartnerRate());
            rulesModel.setLowCopartnerFee(rowsDTO.getLowCopartnerFee());
            rulesModel.setMaxCopartnerFee(rowsDTO.getMaxCopartnerFee());
            List<RulesModel.proceedsTemplates> arrayList = new ArrayList<>();
            // A null template list becomes a list with one blank template. Such rows then pass the
            // null or empty check in onItemChildClick.
            if (rowsDTO.getProceedsTemplates() == null) {
                arrayList.add(new RulesModel.proceedsTemplates());
            } else {
                for (RulesModel.proceedsTemplates proceedsTemplatesDTO : rowsDTO.getProceedsTemplates()) {
                    RulesModel.proceedsTemplates proceedstemplates = new RulesModel.proceedsTemplates();
                    proceedstemplates.setProceedsTemplateId(proceedsTemplatesDTO.getProceedsTemplateId());
                    proceedstemplates.setProceedsTemplateName(proceedsTemplatesDTO.getProceedsTemplateName());
                    arrayList.add(proceedstemplates);
                }
            }
            rulesModel.setProceedsTemplates(arrayList);
            this.rules.add(rulesModel);
        }
        // loadedCount grows by this page's size only, which keeps it in line with what the adapter
        // holds.
        this.loadedCount += this.rules.size();
        // 0 = VISIBLE, 8 = GONE
        noDataLin.setVisibility(this.total == 0 ? View.VISIBLE : View.GONE);
        // addItems appends, so an earlier refresh must already have cleared the adapter.
        this.rulesAdapter.addItems(this.rules);
        this.rulesAdapter.notifyDataSetChanged();
    }

    @Override
    public RatePermissionPresenter createPresenter() {
        return new RatePermissionPresenter();
    }

    @Override
    public void initData(Bundle bundle) {
        // The title comes from the "name" extra, with a fixed default when that is empty or
        // missing.
        if (getIntent() != null) {
            String name = getIntent().getStringExtra("name");
            title.setText(TextUtils.isEmpty(name) ? "费率增值权限" : name);
        }
        initRecycler();
        // initRecycler must run before the first request, since onRulesLoaded uses rulesAdapter.
        showLoading();
        getPresenter().loadRules(this.pageIndex, this.pageSize);
    }

    @OnClick({R.id.left_back, R.id.img_rule_tip, R.id.lin_update_logs})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_rule_tip) {
            showLoadingDialog();
        } else if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.lin_update_logs) {
            ActivityLauncher.from(context).setTarget(RateUpdataLogsActivity.class).start();
        }
    }

    /**
     * All three dialogs are dismissed before super.onDestroy so that none is still attached to the
     * finishing activity's window.
     */
    @Override
    protected void onDestroy() {
        if (this.rateDialog != null) {
            this.rateDialog.dismiss();
        }
        if (this.proceedsDialog != null) {
            this.proceedsDialog.dismiss();
        }
        if (this.ruleDescDialog != null) {
            this.ruleDescDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_permission;
    }
}
