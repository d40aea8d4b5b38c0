/*
 * Shows a paged list of partners on the blacklist for one permission id and lets the user take
 * them off it, either singly through an item's icon or in bulk through an edit mode with
 * checkboxes. Pages are requested through the presenter: showBlackList appends each returned page,
 * finishLoad ends the loading state, and loadedCount compared with total decides whether another
 * page exists. Selection state lives both on the items (isCheck) and in selectedCount, checkAll
 * and the check-all image, which resetSelection, applyCheckAll, toggleItem and updateCheckAllState
 * keep in step. A removal is confirmed in a dialog and submitted by removeBlack, then
 * confirmRemove applies it to the list using the path recorded at submit time.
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
import com.obvetor.zhongfu.changshua.activity.mypermission.model.BlackMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GBlackMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.BlackMangerPresenter;
import com.obvetor.zhongfu.changshua.adapter.BlackListAdapter2;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class BlackMangerActivity extends MyActivity<BlackMangerPresenter> {


    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycleview)
    LRecyclerView recycler;
    /**
     * 当前页的黑名单数据
     */
    private List<BlackMangerModel> models;
    /**
     * 是否加载更多
     */
    private boolean loadingMore;
    /**
     * 显示无数据
     */
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    /**
     * 全选按钮
     */
    @BindView(R.id.check_all_img)
    ImageView checkAllImg;

    /**
     * 个数
     */
    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.add_black_manger)
    TextView addBlackManger;
    @BindView(R.id.check_all_lin)
    LinearLayout checkAllLin;


    /**
     * 移出数据提交
     */
    private RemoveBlackModel removeModel;
    /**
     * 是否编辑,是否全选,是否单个移出
     */
    private boolean editMode, checkAll,singleRemove;
    /**
     * 已提交的移出是否为单个移出
     */
    private boolean pendingSingleRemove;
    /**
     * Sent with every page request and also passed to refreshComplete in finishLoad.
     */
    private final int pageSize = 20;
    /**
     * loadedCount sums the rows received since the last first-page load and is compared with the
     * server's total; page is the 1-based page last requested.
     */
    private int  loadedCount = 0, page = 1,total;
    private BlackListAdapter2 adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * 被选的的个数
     */
    private int selectedCount ,clickedPosition = -1;
    private boolean hasSelected;
    /**
     * 被选中的条目ID
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Kept so that opening a new confirmation can dismiss the previous one.
     */
    private MessageDialog dialog;
    /**
     * Permission id read from the launching intent; every load and removal request carries it.
     */
    private String authId;

    /**
     * One handler for three views, dispatched by view id; the generated binding attaches it with
     * click debouncing.
     */
    @OnClick({R.id.add_black_manger, R.id.check_all, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_black_manger:
                // Opens the add screen with the same permission id under request code 101.
                ActivityLauncher.from(currentActivity)
                        .putString("id", authId)
                        .setTarget(AddBlackMangerActivity.class)
                        .withRequestCode(101)
                        .start();
                break;
            case R.id.check_all:
                // With no items the toggle is refused, so checkAll keeps its old value.
                if (adapter.getItems().size() == 0) {
                    ToastUtil.showLongToast(currentActivity, "没有可选的合伙人！");
                    return;
                }
                // The flag is flipped first because applyCheckAll reads the new value to set every
                // item, the image and the count.
                checkAll = !checkAll;
                applyCheckAll();
                break;
            case R.id.add:
                // An empty list returns silently, while an empty selection gets a toast instead.
                if (adapter.getItems().size() == 0)
                    return;
                if (selectedCount == 0) {
                    ToastUtil.showShortToast(currentActivity, "请先选择！");
                    return;
                }
                // Marks the batch path, so removeBlack rebuilds selectedIds from the checked items
                // rather than using an id set by an icon click.
                singleRemove = false;
                showRemoveDialog("请您确定是把选中合伙人移出黑名单?",singleRemove);
                break;
            default:
                break;
        }

    }


    /**
     * Applies a removal the server has accepted, touching only adapter data. The single path drops
     * the row at clickedPosition; otherwise every checked item is flagged first and then taken out
     * in a second pass.
     */
    private void removeSelected(boolean single) {
        if (single && clickedPosition != -1) {
            adapter.getItems().remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition);
            int itemCount = adapter.getItems().size();
            // Rebinds the rows that moved up. With 5 items and clickedPosition 2, the size becomes
            // 4 and rows 2 and 3 are refreshed; removing position 4 of 5 leaves the size equal to
            // the position, so nothing follows it.
            if (clickedPosition != itemCount) {
                adapter.notifyItemRangeChanged(clickedPosition, itemCount - clickedPosition);
            }  // 重置点击位置
            clickedPosition = -1;
            updateEmptyState();
            return;
        }
        // Step 1: 标记删除项
        for (int i = 0; i < adapter.getItems().size(); i++) {
            // Flagging before removing keeps indexes stable during this scan; the rows are
            // actually taken out in the next loop.
            if (adapter.getItems().get(i).isCheck()) {
                hasSelected = true;
                adapter.getItems().get(i).setRemove(true);
            }
        }
        if (!hasSelected){
            ToastUtil.showLongToast(MyApplication.getContext(),"当前没有任何选中！");
            return;
        }

        // Step 2: 删除被标记的项
        int size = adapter.getItems().size();
        // Each removal shifts later items left, so i steps back to reread the same index and size
        // shrinks with the list. For [A, B, C] with A and B checked: A goes at i=0, B moves to
        // index 0 and goes, and C stays while the loop ends at size 1.
        for (int i = 0; i < size; i++) {
            if (adapter.getItems().get(i).isRemove()) {
                adapter.getItems().remove(i);
                size--;
                i--;
            }
        }
        // The whole wrapper is refreshed because several rows may have gone.
        wrapAdapter.notifyDataSetChanged();
        resetSelection(); // 重置所有 isCheck 状态 + selectedCount
        updateEmptyState();  // 再次更新界面状态
    }
    private void applyCheckAll() {
        for (int index = 0; index < adapter.getItems().size(); index++) {
            adapter.getItems().get(index).setCheck(checkAll);
        }
        wrapAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(checkAll ? R.mipmap.checkbox_checked : R.drawable.shape_checkbox_gray);
        // The count is set straight to the item count or to zero, not summed from the items.
        selectedCount = checkAll ? adapter.getItems().size() : 0;
        number.setText("已选" + selectedCount + "人");
    }

    private void toggleItem(int position) {
        // Outside edit mode a row click changes nothing.
        if (adapter.getItems() == null || !editMode) return;
        boolean isChecked = adapter.getItems().get(position).isCheck();
        adapter.getItems().get(position).setCheck(!isChecked);
        // The count moves by one from the old state: unchecking subtracts one and checking adds
        // one.
        selectedCount = isChecked ? selectedCount - 1 : selectedCount + 1;
        number.setText("已选" + selectedCount + "人");
        wrapAdapter.notifyDataSetChanged();
        // Keeps the check-all image in line; for example, checking the third of three items turns
        // it on.
        updateCheckAllState();
    }

    private void setEditMode(boolean enable) {
        editMode = enable;
        // Edit mode swaps the add button for the select-all bar, turns swiping off in the adapter,
        // and clears every check on the way in or out.
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        checkAllLin.setVisibility(editMode ? View.VISIBLE : View.GONE);
        titlebarView.setRightText(editMode ? "取消" : "编辑");
        adapter.setShowCheckBox(editMode);
        adapter.setSwipeEnabled(!editMode);
        resetSelection();
    }

    private void initRecyclerView() {
        adapter = new BlackListAdapter2(this);
        // Whole-list refreshes go through the wrapper, while the single-row notifications in
        // removeSelected go to the inner adapter.
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(wrapAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        //设置下拉刷新监听
        recycler.setOnRefreshListener(this::refreshList);
        //设置上拉加载更多监听
        recycler.setOnLoadMoreListener(this::loadMoreList);
        adapter.setOnBlackActionListener(new BlackListAdapter2.OnBlackActionListener() {

            @Override
            public void onItemClick(View view, String id, int position) {
                toggleItem(position);
            }

            @Override
            public void onIconClick(int position) {
                // Records the row and its one id, so that removeBlack and removeSelected can act
                // on it after the dialog is confirmed.
                clickedPosition = position;
                selectedIds.clear();
                selectedIds.add(adapter.getItems().get(position).getCopartnerId());
                singleRemove = true;
                showRemoveDialog("请您确定是把该合伙人移出黑名单?", singleRemove);
            }
        });
        //设置加载视图颜色
        recycler.setHeaderViewColor(R.color.bbbb, R.color.test1, R.color.white);
        recycler.setFooterViewColor(R.color.bbbb, R.color.test1, android.R.color.white);
        //设置加载提示文字
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bottom_unchecked);
        titlebarView.setRightTextSize(16);
        titlebarView.setRightText("编辑");
        titlebarView.setTitle("黑名单管理");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button toggles edit mode; updateEmptyState blanks its text when
                // the list is empty.
                setEditMode(!editMode);

            }
        });
    }

    private void updateCheckAllState() {
        // Everything counts as selected when the count equals the item count, which also holds for
        // an empty list with a count of zero.
        if (adapter.getItems().size() == selectedCount) {
            checkAll = true;
            checkAllImg.setImageResource(R.mipmap.checkbox_checked);
        } else {
            checkAll = false;
            checkAllImg.setImageResource(R.drawable.shape_checkbox_gray);
        }
    }

    private void refreshList() {
        //下拉刷新
        fetchFirstPage();
    }

    private void loadMoreList() {
        fetchNextPage();

    }

    private void fetchNextPage() {
        // More pages exist while fewer rows have arrived than total. With total 45 and 40 loaded,
        // page 3 is requested; with 45 loaded, the list is marked as finished.
        if (loadedCount < total) {
            loadingMore = true;
            page += 1;
            getPresenter().loadBlackMangers(authId, page, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * 加载第一页数据
     */
    private void fetchFirstPage() {
        // Selection, cached items, counters and the no-more flag are all reset before page 1 is
        // requested, so the response is appended to an empty list.
        resetSelection();
        recycler.setNoMore(false);
        loadingMore = false;
        if (models != null) {
            models.clear();
        }
        adapter.clear();
        wrapAdapter.notifyDataSetChanged();
        loadedCount = 0;
        page = 1;
        getPresenter().loadBlackMangers(authId, page, pageSize);
    }

    /**
     * 黑名单移除
     */
    private void removeBlack(boolean single) {
        //单选操作，要根据点击到item时item的ID进行处理，与多选的操作是不一样的，所以定义boolean值进行区分
        if (!single) {
            // On the batch path selectedIds is rebuilt from the checked items; the single path
            // keeps the one id set by onIconClick.
            selectedIds.clear();
            for (int index = 0; index < adapter.getItems().size(); index++) {
                if (adapter.getItems().get(index).isCheck()) {
                    selectedIds.add(adapter.getItems().get(index).getCopartnerId());
                }
            }
        }
        removeModel = new RemoveBlackModel();
        removeModel.setAuthId(authId);
        removeModel.setCopartnerIds(selectedIds);
        // Recorded because singleRemove can change before the server answers; confirmRemove reads
        // this value instead.
        pendingSingleRemove = single;
        showLoading();
        getPresenter().removeBlackManger(removeModel);
    }

    private void resetSelection() {
        selectedCount = 0;
        singleRemove = false;
        checkAll = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选" + selectedCount + "人");
        checkAllImg.setImageResource(checkAll ? R.mipmap.checkbox_checked : R.drawable.shape_checkbox_gray);
    }

    private void updateEmptyState() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);

        if (editMode) {
            checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
        }

        // An emptied list leaves edit mode, since nothing is left to select, and the title button
        // text is blanked below.
        if (adapter.getItems().size() == 0) {
            editMode = false;
            adapter.setShowCheckBox(editMode);
            adapter.setSwipeEnabled(!editMode);
        }

        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
        titlebarView.setRightText(adapter.getItems().size() == 0 ? "" : (editMode ? "取消" : "编辑"));
    }

    /**
     * 打开dialog
     *
     * @param msg
     */
    private void showRemoveDialog(String msg,final boolean single) {
        // Any open dialog is dismissed first, so only one confirmation shows.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(currentActivity, msg, false);
        dialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View view){
                // single was fixed when the dialog opened, so a later change to singleRemove does
                // not alter what this button does.
                removeBlack(single);
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        dialog.show();
    }

    public void finishLoad() {
        dismissLoading();
        // If the flag is still set, showBlackList did not run for this load-more request, so page
        // steps back and the same page is asked for next time.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }

    }

    /**
     * 显示数据
     *
     * @param dataBean
     */
    public void showBlackList(GBlackMangerModel.DataBean dataBean) {
        // total is taken from every response and bounds paging in fetchNextPage.
        total = dataBean.getTotal();
        models = new ArrayList<>();
        // Each server row is copied into the list model; the account becomes number and the
        // partner code becomes recommendcode.
        for (final GBlackMangerModel.DataBean.RowsBean bean : dataBean.getRows()) {
            BlackMangerModel entity = new BlackMangerModel();
            entity.setCertificationStatus(bean.getCertifyStatus());
            entity.setId(bean.getId());
            entity.setCopartnerId(bean.getCopartnerId());
            entity.setName(bean.getCopartnerName());
            entity.setNumber(bean.getAccount());
            entity.setRecommendcode(bean.getCopartnerCode());
            entity.setTime(bean.getCreateTime());
            models.add(entity);
        }
        adapter.addItems(models);
        // Accumulates across pages until fetchFirstPage resets it.
        loadedCount = loadedCount + models.size();
        adapter.notifyDataSetChanged();
        loadingMore = false;
        updateEmptyState();
        // Check-all is rechecked because new rows can turn a previous full selection into a
        // partial one.
        updateCheckAllState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_manger_layout;
    }

    @Override
    public BlackMangerPresenter createPresenter() {
        return new BlackMangerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            authId = getIntent().getStringExtra("id");
        }
        // Without a permission id the screen closes before any view or request is set up.
        if (TextUtils.isEmpty(authId)) {
            ToastUtil.showLongToast(currentActivity, "功能权限ID为空！");
            finish();
            return;
        }
        initTitlebar();
        initRecyclerView();
        // The first load requests page 1 directly rather than through fetchFirstPage, since
        // nothing is cached yet.
        getPresenter().loadBlackMangers(authId, page, pageSize);
    }

    /**
     * 从列表中移除已移出黑名单的合伙人
     */
    public void confirmRemove() {
        // Takes the path of the most recently submitted removal.
        removeSelected(pendingSingleRemove);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list through the pull-to-refresh path when the returning screen's result
        // code is 101.
        if (resultCode == 101) {
            recycler.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
