/*
 * Shows the junior partners attached to the rule whose id arrives in the intent extra "id", and
 * lets the user remove them. Rows are fetched from the presenter in pages of 20 and appended to
 * JuniorListAdapter2. pageNo, loadedCount and total decide whether another page is requested. A
 * removal starts from a row's icon (single) or from the remove button (checked rows) and goes
 * through a confirmation dialog, then the presenter. On success the rows are removed locally, not
 * reloaded. pendingPosition and pendingRemove carry the chosen row and the removal mode from the
 * tap to that success callback.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GJuniorPartnerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.JuniorPartnerPresenter;
import com.obvetor.zhongfu.changshua.adapter.JuniorListAdapter2;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级合伙人
 */
public class JuniorPartnerActivity extends MyActivity<JuniorPartnerPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;//标题栏
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.checkAllImg)
    ImageView checkAllImg;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.checkAllLin)
    LinearLayout checkAllLin;//全选
    @BindView(R.id.addBlackManger)
    TextView addBlackManger;

    /**
     * Total row count reported by the server for this rule; loadNextPage compares it with
     * loadedCount to decide whether another page exists.
     */
    private int total;
    /**
     * Holds only the most recently received page after mapping; the adapter keeps the accumulated
     * rows.
     */
    private List<JuniorListModel> juniorList;
    /**
     * Sent as the page size with every request and also passed to refreshComplete when a load
     * fails.
     */
    private final int pageSize = 20;
    /**
     * Rows appended since the last refresh; reset to 0 by refreshList.
     */
    private int loadedCount = 0;
    /**
     * 1-based page index, incremented before a load-more request and stepped back by onLoadError
     * if that request fails.
     */
    private int pageNo = 1;
    private JuniorListAdapter2 adapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;
    /**
     * Rule the partners belong to; it is sent with every list and removal request, so initData
     * closes the screen when it is empty.
     */
    private String ruleId;

    /**
     * True only while a load-more request is outstanding, so onLoadError knows whether to roll
     * pageNo back.
     */
    private boolean loadingMore;//是否正在加载更多
    /**
     * Set by removeChecked once any checked row is marked for removal.
     */
    private boolean hasRemoved;
    private boolean selectAll;//是否全选
    /**
     * Number of rows currently checked, kept in step by toggleItem, applyCheckAll and
     * resetSelection, and compared with the row count to derive selectAll.
     */
    private int checkedCount;
    /**
     * Adapter index of the row whose remove icon was tapped; -1 means no row is pending.
     */
    private int pendingPosition = -1;//当前待移除项
    /**
     * True for a single-row removal started from a row icon, false for removing all checked rows;
     * removeChecked picks its branch from it.
     */
    private boolean pendingRemove;
    /**
     * toggleItem ignores row taps unless this is true, and updateEmptyView turns it off when the
     * list becomes empty.
     */
    private boolean selectMode;//多选模式

    private List<String> selectedIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_junior_partner_manger;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The rule id must be read before any request, because every presenter call below needs
        // it.
        if (getIntent() != null) {
            ruleId = getIntent().getStringExtra("id");
        }

        if (TextUtils.isEmpty(ruleId)) {
            ToastUtil.showLongToast(currentActivity, "规则ID为空！");
            finish();
            // Returning here skips view setup and the first request, so nothing is sent with an
            // empty rule id.
            return;
        }

        initTitleBar();
        initRecycler();
        getPresenter().loadJuniorPartners(ruleId, pageNo, pageSize);//获取下级合伙人列表数据
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.icon_back2);
        titlebarView.setBackgroundResource(R.color.colorAccent);
        titlebarView.setRightTextSize(16);
        titlebarView.setTitle("下级合伙人");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {

            }
        });
    }

    private void initRecycler() {
        // The LRecyclerViewAdapter wraps the row adapter, so whole-list refreshes are notified on
        // the wrapper while item changes go to the inner adapter.
        adapter = new JuniorListAdapter2(this);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(recyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.setOnRefreshListener(() -> onRefresh());
        recycler.setOnLoadMoreListener(() -> onLoadMore());

        adapter.setOnRuleActionListener(new JuniorListAdapter2.OnRuleActionListener() {
            @Override
            public void onRuleClick(View view, String ruleId, int position) {
                // A row tap toggles its checkbox, which only takes effect in select mode.
                toggleItem(position);
            }

            @Override
            public void onIconClick(int position) {
                // Position and mode are stored before the dialog opens, because the confirm and
                // success callbacks read them later.
                pendingPosition = position;
                pendingRemove = true;
                showRemoveDialog("移出后将收回该合伙人的费率增值权限", pendingRemove);
            }
        });

        recycler.setHeaderViewColor(R.color.color6c5efd, R.color.refresh_hint_gray, R.color.colorFF4Fffff);
        recycler.setFooterViewColor(R.color.color6c5efd, R.color.refresh_hint_gray, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
    }

    /**
     * 加载下级合伙人列表成功
     */
    public void showJuniorList(GJuniorPartnerModel.DataDTO model) {
        // Each RowsDTO is copied field by field into a JuniorListModel and appended, so pages
        // accumulate; with total 45, loadedCount goes 20, 40, 45 over three pages.
        total = model.getTotal();//总数量
        juniorList = new ArrayList<>();
        for (GJuniorPartnerModel.DataDTO.RowsDTO juniorPartner : model.getRows()) {
            JuniorListModel juniorListModel = new JuniorListModel();
            juniorListModel.setCopartnerId(juniorPartner.getCopartnerId());
            juniorListModel.setCopartnerName(juniorPartner.getCopartnerName());
            juniorListModel.setCreateTime(juniorPartner.getCreateTime());
            juniorListModel.setMobile(juniorPartner.getMobile());
            juniorListModel.setRuleId(juniorPartner.getRuleId());
            juniorListModel.setRecommendCode(juniorPartner.getRecommendCode());
            juniorListModel.setHeadIcon(juniorPartner.getHeadIcon());
            juniorList.add(juniorListModel);
        }
        adapter.addItems(juniorList);
        loadedCount += juniorList.size();
        adapter.notifyDataSetChanged();
        // Clearing the flag after a successful page means a later failure will not step pageNo
        // back.
        loadingMore = false;

        updateEmptyView();
        // Newly appended rows are unchecked, so selectAll has to be recomputed against the larger
        // row count.
        updateCheckAllState();
    }

    private void onRefresh() {
        refreshList();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    @OnClick({R.id.addBlackManger, R.id.check, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addBlackManger://跳转至添加下级合伙人
                // Opens the add screen with the rule id; onActivityResult reloads the list when
                // that screen returns result code 101.
                ActivityLauncher.from(currentActivity)
                        .putString2("id", ruleId)
                        .setTarget(AddJuniorPartnerActivity.class)//添加下级合伙人
                        .withRequestCode(101)
                        .start();
                break;

            case R.id.check://全选按钮
                // With no rows there is nothing to select, so the toggle is refused before
                // selectAll flips.
                if (adapter.getItems().size() == 0) {
                    ToastUtil.showLongToast(currentActivity, "没有可选的合伙人！");
                    return;
                }
                selectAll = !selectAll;
                applyCheckAll();
                break;

            case R.id.add://移出按钮
                if (adapter.getItems().size() == 0) {
                    return;
                }
                // Removing the checked rows needs at least one checked row, counted by
                // checkedCount.
                if (checkedCount == 0) {
                    ToastUtil.showShortToast(currentActivity, "请先选择！");
                    return;
                }
                // false selects the batch branch of removeChecked once the deletion succeeds.
                pendingRemove = false;
                showRemoveDialog("移出后将收回该合伙人的费率增值权限", pendingRemove);
                break;
        }
    }

    /**
     * 结束加载状态
     */
    public void onLoadError() {
        // Hides the loading indicator and ends the refresh or load-more animation whichever
        // request failed.
        dismissLoading();
        if (loadingMore) {
            // A failed load-more steps the page back so the next attempt asks for the same page; a
            // failure on page 3 leaves pageNo 2, and the retry raises it to 3 again.
            pageNo--;
            loadingMore = false;
        }

        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    private void loadNextPage() {
        // More pages exist while fewer rows are loaded than the server total; with total 20 and
        // loadedCount 20 the footer switches to its no-more state instead of sending a request.
        if (loadedCount < total) {
            loadingMore = true;
            pageNo++;
            getPresenter().loadJuniorPartners(ruleId, pageNo, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    private void refreshList() {
        // Selection counters are cleared first so the label and check-all icon do not describe
        // rows that are about to be discarded.
        resetSelection();

        recycler.setNoMore(false);
        loadingMore = false;
        if (juniorList != null) {
            juniorList.clear();
        }
        adapter.clear();
        recyclerAdapter.notifyDataSetChanged();

        // Paging restarts from page 1 with an empty count, so the next response is treated as the
        // first page.
        loadedCount = 0;
        pageNo = 1;
        getPresenter().loadJuniorPartners(ruleId, pageNo, pageSize);
    }

    /**
     * 全选
     */
    private void applyCheckAll() {
        // Every row takes the new selectAll value, so the count becomes either all rows or zero;
        // with 7 rows and selectAll true the label reads 7.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(selectAll);
        }
        recyclerAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(selectAll ? R.mipmap.xuanze : R.drawable.no_xuanze);
        checkedCount = selectAll ? adapter.getItems().size() : 0;
        number.setText("已选" + checkedCount + "人");
    }

    /**
     * 选中或取消
     */
    private void toggleItem(int position) {
        // Taps are ignored outside select mode, so the count only changes while checkboxes are in
        // use.
        if (adapter.getItems() == null || !selectMode) {
            return;
        }

        boolean checked = adapter.getItems().get(position).isCheck();
        adapter.getItems().get(position).setCheck(!checked);
        // The count moves by one in the direction of the change: a row that was checked lowers it,
        // an unchecked one raises it.
        checkedCount += checked ? -1 : 1;
        number.setText("已选" + checkedCount + "人");
        recyclerAdapter.notifyDataSetChanged();
        // With 3 rows, checking the third raises checkedCount to 3, equal to the row count, so
        // selectAll becomes true.
        updateCheckAllState();
    }

    /**
     * 更新全选状态
     */
    private void updateCheckAllState() {
        // Equality of checked and total rows means everything is selected; with no rows and no
        // checks both are 0, so selectAll becomes true.
        if (adapter.getItems().size() == checkedCount) {
            selectAll = true;
            checkAllImg.setImageResource(R.mipmap.xuanze);
        } else {
            selectAll = false;
            checkAllImg.setImageResource(R.drawable.no_xuanze);
        }
    }

    private MessageDialog dialog;

    /**
     * 移出
     */
    private void showRemoveDialog(String message, boolean isLongClick) {
        // Any earlier dialog is dismissed first, so at most one confirmation is open at a time.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(currentActivity, message, false);
        dialog.setOnBtnOnClickListener(new DialogButtonListener() {

            @Override
            public void onRightClick(View v) {
                // The mode flag captured when the dialog opened is passed on; the left button adds
                // no action here.
                deleteJunior(isLongClick);
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * 移除下级合伙人
     */
    private void deleteJunior(boolean isLongClick) {
        // The row at pendingPosition supplies the partner id, which is sent with the rule id;
        // onDeleteSuccess then removes the row locally.
        showLoading();
        String id = adapter.getItems().get(pendingPosition).getCopartnerId();
        getPresenter().updateCopartnerRule(id, ruleId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is compared with 101 here; requestCode is not checked.
        if (resultCode == 101) {//添加后刷新列表
            recycler.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the counters and every row's check flag and updates the label and icon, but does not
     * notify the adapter; callers notify afterwards.
     */
    private void resetSelection() {
        checkedCount = 0;
        pendingRemove = false;
        selectAll = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选" + checkedCount + "人");
        checkAllImg.setImageResource(selectAll ? R.mipmap.xuanze : R.drawable.no_xuanze);
    }

    /**
     * 更新列表页面诸状态
     */
    private void updateEmptyView() {
        // Shows the empty-state view when the adapter holds no rows.
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);//暂无数据
        if (selectMode) {
            checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
        }
        // An empty list leaves select mode: checkboxes are hidden and swipe is enabled again.
        if (adapter.getItems().size() == 0) {
            selectMode = false;
            adapter.setShowCheckBox(selectMode);
            adapter.setSwipeEnabled(!selectMode);
        }
        // The add button is hidden while select mode is on.
        addBlackManger.setVisibility(selectMode ? View.GONE : View.VISIBLE);
    }

    /**
     * 移除下级合伙人成功
     */
    public void onDeleteSuccess() {
        ToastUtil.showShortToast(currentActivity, "删除成功！");
        // pendingRemove decides whether only the pending row or every checked row is removed.
        removeChecked(pendingRemove);
    }

    /**
     * 删除选中
     */
    private void removeChecked(boolean isLongClick) {
        // Single removal: with 5 rows, removing index 1 leaves 4, so items 1 to 3 shifted and are
        // rebound through notifyItemRangeChanged; that call is skipped when the last row was
        // removed.
        if (isLongClick && pendingPosition != -1) {
            adapter.getItems().remove(pendingPosition);
            adapter.notifyItemRemoved(pendingPosition);
            if (pendingPosition != adapter.getItems().size()) {
                adapter.notifyItemRangeChanged(pendingPosition, adapter.getItems().size() -  pendingPosition);
            }
            // Cleared so a later removal cannot reuse a stale position.
            pendingPosition = -1;
        } else {
            // Batch removal works in two passes: the first marks each checked row, the second
            // removes the marked ones.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isCheck()) {
                    hasRemoved = true;
                    adapter.getItems().get(i).setRemove(true);
                }
            }
            if (!hasRemoved) {
                ToastUtil.showLongToast(MyApplication.getContext(), "当前没有任何选中！");
                return;
            }
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isRemove()) {
                    adapter.getItems().remove(i);
                    // Stepping back makes the loop re-examine the row that slid into index i; with
                    // A and B marked, A is removed at 0, i returns to 0 and B, now at 0, is
                    // removed next.
                    i--;
                }
            }
            recyclerAdapter.notifyDataSetChanged();
            // The removed rows were the checked ones, so the selection counters are reset
            // afterwards.
            resetSelection();
        }
        updateEmptyView();
    }

    @Override
    public JuniorPartnerPresenter createPresenter() {
        return new JuniorPartnerPresenter();
    }
}
