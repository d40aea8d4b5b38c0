/*
 * Shows a paged, searchable list of merchants on a whitelist and lets the user remove them one at
 * a time by tapping a row, or in bulk via select-all and a confirm dialog. initData sets up the
 * title bar, search field and list, then requests page 1 from WhiteManagerPresenter. The presenter
 * answers through onListLoaded, onLoadFailed and onRemoveSuccess. keyword, pageIndex, loadedCount
 * and totalCount are shared by every load path: refresh, search, clearing the search field,
 * load-more and returning from the add screen. Selection state (checkedCount, allChecked,
 * selectedPosition, singleRemove) decides what a confirmed removal acts on.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GWhiteMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.WhiteManagerPresenter;
import com.obvetor.zhongfu.changshua.adapter.WhiteListAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class WhiteMangerActivity extends MyActivity<WhiteManagerPresenter> implements TextWatcher {


    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recyclerView2)
    LRecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.checkAllImg)
    ImageView checkAllImg;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.search2)
    EditText search;
    @BindView(R.id.checkAllLin)
    LinearLayout checkAllLin;
    @BindView(R.id.addBlackManger)
    TextView addBlackManger;
    /**
     * Changed only by applyCheckAll and resetSelection; updateCheckAllState compares it with the
     * adapter's item count.
     */
    private int checkedCount;//选中数量
    /**
     * Total rows on the server for the current keyword, taken from each response; paging stops
     * once loadedCount reaches it.
     */
    private int totalCount;
    private List<WhiteMangerModel> merchantList;
    private boolean allChecked;//商户列表是否都选中
    private final int pageSize = 20;//分页大小
    /**
     * Sum of the row counts of every page appended since the last reload.
     */
    private int loadedCount = 0;//记录已经加载的总数量
    private int pageIndex = 1;
    /**
     * Set while a next-page request is in flight, so onLoadFailed knows to roll pageIndex back.
     */
    private boolean loadingMore;
    private WhiteListAdapter adapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;
    //标记当前选中的item位置
    private int selectedPosition = -1;
    /**
     * Chosen when the confirm dialog opens; true for a row tap and false for the bulk "add"
     * button. onRemoveSuccess uses it to decide what to drop from the list.
     */
    private boolean singleRemove;//是否是单个移除
    private boolean hasChecked;
    private boolean editMode;//是否是编辑
    private MessageDialog confirmDialog;
    private List<String> selectedMerIds = new ArrayList<>();
    /**
     * Search text used by every load; it changes only on a search action or when the field is
     * cleared.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_manger;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        initSearch();
        initRecycler();
        getPresenter().loadWhiteList(keyword, pageIndex, pageSize);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 reloads the list. The add screen is launched with request code 101
        // in onClick, but that code is not checked here.
        if (resultCode == 101) {
            recycler.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public WhiteManagerPresenter createPresenter() {
        return new WhiteManagerPresenter();
    }


    private void initRecycler() {
        adapter = new WhiteListAdapter(this);
        // The wrapper adds the pull-to-refresh header and load-more footer around
        // WhiteListAdapter, so whole-list updates are signalled on recyclerAdapter.
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(recyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(() -> onRefresh());
        recycler.setOnLoadMoreListener(() -> onLoadMore());
        // A row tap records its position and opens the single-removal confirm; nothing is deleted
        // until the dialog's right button is pressed.
        adapter.setOnItemClickListener(new WhiteListAdapter.PositionClickListener() {
            @Override
            public void onPositionClick(int pos) {
                selectedPosition = pos;
                singleRemove = true;
                showRemoveConfirm("确认移出白名单？", singleRemove);
            }
        });
        recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的","网络不给力啊，点击再试一次吧");
    }

    private void initSearch() {
        search.addTextChangedListener(this);
        search.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v,actionId,event));
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setRightTextSize(16);
        titlebarView.setTitle("商户费率增值白名单");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    //根据选中数量更新全选状态
    private void updateCheckAllState() {
        if (adapter.getItems().size() == checkedCount) {
            allChecked = true;
            checkAllImg.setImageResource(R.mipmap.checkbox_checked);
        } else {
            allChecked = false;
            checkAllImg.setImageResource(R.drawable.checkbox_unchecked);
        }
    }

    private void onRefresh() {
        reloadList();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private boolean onSearchAction(TextView v,int actionId, KeyEvent event) {
        // Accepts the IME send action or a hardware Enter key; event is null for IME actions,
        // hence the null check before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A second trigger within the fast-click window is consumed (true) without reloading,
            // so one Enter press does not start two searches.
            if (DoubleUtils.isFastDoubleClick()) {
                return true;
            }
            keyword = v.getText().toString();
            reloadList();
            return true;
        }
        // Returning false lets the field handle any other editor action normally.
        return false;
    }

    private void loadNextPage() {
        // Example: totalCount 45, with 40 loaded after two pages, requests page 3. Once 45 are
        // loaded, the footer shows that no more rows exist.
        if (loadedCount < totalCount) {
            loadingMore = true;
            pageIndex++;
            getPresenter().loadWhiteList(keyword,pageIndex, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    private void reloadList() {
        //重新初始化移除数据参数
        resetSelection();
        recycler.setNoMore(false);
        loadingMore = false;
        if (merchantList != null) {
            merchantList.clear();
        }
        adapter.clear();
        //刷新数据
        recyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;
        // Paging restarts from page 1 with the current keyword, so the next onListLoaded fills the
        // cleared list.
        getPresenter().loadWhiteList(keyword,pageIndex, pageSize);
    }

    private void removeMerchant(boolean single) {
        showLoading();
        // The merchant id comes from the row at selectedPosition. The presenter's success callback
        // continues in onRemoveSuccess.
        getPresenter().deleteWhiteMerchant(adapter.getItems().get(selectedPosition).getMerId());
    }

    private void resetSelection() {
        checkedCount = 0;
        singleRemove = false;
        allChecked = false;
        // Unchecks every loaded row so a later bulk removal cannot pick up stale marks.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选" + checkedCount + "人");
        checkAllImg.setImageResource(allChecked ? R.mipmap.checkbox_checked : R.drawable.checkbox_unchecked);

    }


    private void updateEmptyState() {
        // The empty panel shows only with zero rows. An empty list also forces edit mode off and
        // re-enables swiping in the adapter.
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        if (editMode) {
            checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
        }
        if (adapter.getItems().size() == 0) {
            editMode = false;
            adapter.setEditMode(editMode);
            adapter.setSwipeEnabled(!editMode);
        }
        // The add-to-whitelist entry is hidden while in edit mode and shown otherwise.
        addBlackManger.setVisibility(editMode ? View.GONE : View.VISIBLE);
    }

    private void showRemoveConfirm(String message, boolean singleRemove) {
        // An open dialog is dismissed before a new one is built, so repeated taps never stack
        // dialogs.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new MessageDialog(currentActivity, message, false);
        confirmDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onRightClick(View view) {
                removeMerchant(singleRemove);
            }

            @Override
            public void onLeftClick(View view) {

            }
        });
        confirmDialog.show();
    }

    @OnClick({R.id.addBlackManger, R.id.check_all, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addBlackManger:
                // Request code 101 is passed to the add screen; onActivityResult reloads when that
                // screen returns result code 101.
                ActivityLauncher.from(currentActivity).setTarget(AddWhiteMangerActivity.class).withRequestCode(101).start();
                break;
            case R.id.check_all:
                // Toggling select-all on an empty list only shows a toast and leaves allChecked
                // unchanged.
                if (adapter.getItems().size() == 0) {
                    ToastUtil.showLongToast(currentActivity, "没有可选的合伙人！");
                    return;
                }
                allChecked = !allChecked;
                applyCheckAll();
                break;
            case R.id.add:
                if (adapter.getItems().size() == 0) {
                    return;
                }
                // Bulk removal needs at least one checked row. An empty list returns silently, and
                // no selection shows a prompt.
                if (checkedCount == 0) {
                    ToastUtil.showShortToast(currentActivity, "请先选择！");
                    return;
                }

                singleRemove = false;
                showRemoveConfirm("确认移出白名单？", singleRemove);
                break;
        }
    }

    //设置全选和全部取消
    private void applyCheckAll() {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(allChecked);
        }
        recyclerAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(allChecked ? R.mipmap.checkbox_checked : R.drawable.checkbox_unchecked);
        //选中数量
        checkedCount = allChecked ? adapter.getItems().size() : 0;
        number.setText("已选" + checkedCount + "人");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an emptied field reloads, restoring the unfiltered list. Typed text waits for the
        // search action in onSearchAction.
        if (TextUtils.isEmpty(s)) {
            keyword = "";
            reloadList();
        }

    }

    public void onLoadFailed() {
        dismissLoading();
        // Example: a failed request for page 3 puts pageIndex back to 2, so the next load-more
        // asks for page 3 again. A failed reload keeps page 1.
        if (loadingMore) {
            pageIndex--;
            loadingMore = false;
        }
        if (recycler != null) {
            // Ends the header or footer loading state, whether the failure came from a refresh or
            // a load-more.
            recycler.refreshComplete(pageSize);
        }
    }

    public void onListLoaded(GWhiteMangerModel.DataDTO data) {

        // Total is overwritten on every page, so a changed server count takes effect on the next
        // paging check.
        totalCount = data.getTotal();
        merchantList = new ArrayList<>();
        //转换对象
        for (WhiteMangerModel row : data.getRows()) {
            // Each row is copied into a new model with six fields, so the list holds fresh objects
            // rather than the response's own.
            WhiteMangerModel whiteMangerModel = new WhiteMangerModel();
            whiteMangerModel.setRuleId(row.getRuleId());
            whiteMangerModel.setMerId(row.getMerId());
            whiteMangerModel.setCreateTime(row.getCreateTime());
            whiteMangerModel.setRegisterTime(row.getRegisterTime());
            whiteMangerModel.setMerName(row.getMerName());
            whiteMangerModel.setMobile(row.getMobile());
            merchantList.add(whiteMangerModel);
        }
        //绑定数据
        adapter.addItems(merchantList);
        // Example: a total of 45 loaded 20 at a time gives loadedCount 20, 40, then 45 after three
        // pages.
        loadedCount += merchantList.size();
        adapter.notifyDataSetChanged();
        loadingMore = false;
        updateEmptyState();
        // Appended rows are unchecked, so a list whose rows were all checked drops out of the
        // all-checked state here.
        updateCheckAllState();
    }

    public void onRemoveSuccess() {
        ToastUtil.showShortToast(currentActivity, "移出成功！");
        removeSelected(singleRemove);
    }


    private void removeSelected(boolean singleRemove) {
        if (singleRemove && selectedPosition != -1) {
            // The removed row's followers shift up by one. Example: 5 rows, remove index 2; the
            // new size is 4, so rows 2 and 3 are rebound to refresh their positions.
            adapter.getItems().remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
            // When the last row was removed, selectedPosition equals the new size and no rows
            // follow it to rebind.
            if (selectedPosition != adapter.getItems().size()) {
                adapter.notifyItemRangeChanged(selectedPosition, adapter.getItems().size() - selectedPosition);
            }
            selectedPosition = -1;
            updateEmptyState();

        } else {
            int stability = 0;
            // First pass: every checked row is marked for removal, so the second pass can delete
            // by flag.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i).isCheck()) {
                    hasChecked = true;
                    adapter.getItems().get(i).setRemove(true);
                }
            }
            if (!hasChecked) {
                ToastUtil.showLongToast(MyApplication.getAppContext(), "当前没有任何选中！");
                return;
            }
            int size = adapter.getItems().size();
            // Removing shifts later rows down, so i is stepped back to re-examine the same index.
            // Example: [A✓, B✓, C]: A is removed at 0, B moves to 0 and is removed there, and C is
            // kept.
            for (int i = stability; i < size; i++) {
                WhiteMangerModel item = adapter.getItems().get(i);
                if (item.isRemove()) {
                    adapter.getItems().remove(i);
                    size--;
                    i--;
                }
            }
            recyclerAdapter.notifyDataSetChanged();
            // After the bulk delete, the count and select-all icon go back to zero, and the empty
            // panel updates if nothing is left.
            resetSelection();
            updateEmptyState();
        }

    }
}
