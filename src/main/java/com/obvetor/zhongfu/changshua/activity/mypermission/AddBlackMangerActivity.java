/*
 * Lists copartners, 20 per page, that can be added to a blacklist for the permission whose id
 * arrives as the "id" extra. Page loads go through the presenter, and results come back through
 * the public methods showBlackList and onLoadComplete. Selection lives in each item's check flag,
 * with checkedCount and isAllChecked kept in step by the toggle, select-all and reset methods.
 * After a confirm dialog, the checked ids go to removeBlack. removeCheckedItems then drops those
 * rows and finishes with result 101; the title back button finishes with result 100.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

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
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GADDBlackListModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.AddBlackMangerPresenter;
import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;
import com.obvetor.zhongfu.changshua.adapter.BlackListAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/*
 * 添加到黑名单列表
 */
public class AddBlackMangerActivity extends MyActivity<AddBlackMangerPresenter>{

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    /**
     * Holds only the rows converted from the latest page; showBlackList replaces it on every
     * response.
     */
    private List<BlackMangerModel> dataList;
    private boolean isLoadingMore;
    /**
     * Server-side row count, compared with loadedCount to decide whether another page exists.
     */
    private int total;
    @BindView(R.id.nodata_lin)
    LinearLayout noDataLin;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.checkAll_img)
    ImageView checkAllImg;
    @BindView(R.id.checkAll_lin)
    LinearLayout checkAllLin;
    private MessageDialog confirmDialog;
    /**
     * Must equal the number of items whose flag is set, because updateCheckAllState compares it
     * with the item count.
     */
    private int checkedCount;
    private boolean isAllChecked;
    private final int pageSize = 20;
    private int loadedCount = 0;
    /**
     * Page numbers start at 1; loadedCount is the running total of rows appended.
     */
    private int pageIndex = 1;
    private RemoveBlackModel removeModel;
    private BlackListAdapter adapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;
    private int selectedPosition = -1;
    private List<String> selectedIds = new ArrayList<>();
    private boolean hasChecked;
    private String authId;

    @Override
    public AddBlackMangerPresenter createPresenter() {
        return new AddBlackMangerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_black_manger;
    }

    /**
     * A missing or empty id shows a toast and closes the page; the return keeps the views from
     * being initialised and stops any request with no id.
     */
    @Override
    public void initData(Bundle intent) {
        if(getIntent()!=null){
            authId = getIntent().getStringExtra("id");
        }
        if(TextUtils.isEmpty(authId)){
            ToastUtil.showLongToast(currentActivity, "功能权限ID为空！");
            finish();
            return;
        }

        initTitleBar();
        initRecycler();
        showLoading();
        getPresenter().loadAddBlackList(authId,pageIndex,pageSize);
    }

    @OnClick({R.id.check_all,R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The dialog opens only when at least one row is checked.
                if(checkedCount == 0){
                    ToastUtil.showShortToast(currentActivity, "请先选择！");
                    return;
                }
                showConfirmDialog("请您确定是把选中合伙人添加至黑名单?");
                break;
            case R.id.check_all:
                isAllChecked = !isAllChecked;
                setAllChecked();
                break;
        }
    }


    /**
     * Rebuilds selectedIds from the items' flags rather than from checkedCount, then sends authId
     * and those ids in a RemoveBlackModel to the presenter's removeBlack.
     */
    private void addToBlackList() {
        selectedIds.clear();
        for(int i = 0;i<adapter.getItems().size();i++){
            if(adapter.getItems().get(i).isCheck()){
                selectedIds.add(adapter.getItems().get(i).getId());
            }
        }

        if(selectedIds.size() == 0){
            ToastUtil.showLongToast(currentActivity, "请选择您要添加到黑名单的合伙人！");
            return;
        }

        removeModel = new RemoveBlackModel();
        removeModel.setAuthId(authId);
        removeModel.setCopartnerIds(selectedIds);

        showLoading();
        getPresenter().removeBlack(removeModel);
    }

    /**
     * Applies one flag to every item, so the count becomes the full size or zero: with 15 rows,
     * selecting all shows 已选15人.
     */
    private void setAllChecked() {
        for(int i= 0;i <adapter.getItems().size();i++){
            adapter.getItems().get(i).setCheck(isAllChecked);
        }
        recyclerAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(isAllChecked?R.mipmap.checkbox_checked:R.drawable.checkbox_unchecked);
        checkedCount = isAllChecked ? adapter.getItems().size():0;
        number.setText("已选"+checkedCount+"人");
    }


    /**
     * 切换选中状态
     *
     * @param position 列表位置
     */
    private void toggleItemCheck(int position) {
        if (adapter.getItems() == null) return;
        boolean isChecked = adapter.getItems().get(position).isCheck();
        adapter.getItems().get(position).setCheck(!isChecked);
        // Adjusts by the state before the toggle: with 3 checked, unchecking a row leaves 2.
        checkedCount += isChecked ? -1 : 1;
        number.setText("已选"+checkedCount+"人");
        recyclerAdapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // LRecyclerViewAdapter wraps the item adapter to add the refresh header and load-more
        // footer. Pull-to-refresh calls reloadData and scrolling to the end calls loadMore. The
        // adapter's edit callback toggles a row's checkbox, and swipe actions are turned off.
        adapter = new BlackListAdapter(this);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(recyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);
        adapter.setMenuListener(new BlackListAdapter.OnItemMenuClickListener() {
            @Override
            public void onEdit(View view, String id, int position) {
                toggleItemCheck(position);
            }

            @Override
            public void onDelete(int position) {

            }
        });
        recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        adapter.setEditable(true);
        adapter.setSwipeEnabled(false); //不支持滑动删除
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("添加黑名单");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {

            @Override
            public void onLeftClick() {
                // Result 100 tells the caller the page was left without adding anyone.
                setResult(100);
                finish();

            }

            @Override
            public void onRightClick() {

            }
        });
    }


    /**
     * 更新全选状态
     */
    private void updateCheckAllState() {
        // Equal counts mark everything as checked. This includes an empty list with nothing
        // checked, where 0 == 0.
        if (adapter.getItems().size() == checkedCount) {
            isAllChecked = true;
            checkAllImg.setImageResource(R.mipmap.checkbox_checked);
        } else {
            isAllChecked = false;
            checkAllImg.setImageResource(R.drawable.checkbox_unchecked);
        }
    }

    private void onRefresh() {
        reloadData();
    }

    private void onLoadMore() {
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests the next page only while rows are still missing: with total 45 and 40 loaded,
        // page 3 is requested; with 45 loaded, the footer switches to no-more.
        if (loadedCount < total) {
            isLoadingMore = true;
            pageIndex++;
            //执行网络请求
            getPresenter().loadAddBlackList(authId, pageIndex, pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    /**
     * 刷新
     */
    private void reloadData() {
        // The check state is cleared first, while the old items still exist, so their flags are
        // reset before the list is emptied. Paging then restarts at page 1.
        resetCheckState();
        recycler.setNoMore(false);
        isLoadingMore = false;
        if (dataList != null) {
            dataList.clear();
        }
        adapter.clear();
        recyclerAdapter.notifyDataSetChanged();

        loadedCount = 0;
        pageIndex = 1;
        getPresenter().loadAddBlackList(authId, pageIndex, pageSize);
    }

    private void resetCheckState() {
        checkedCount = 0;
        isAllChecked = false;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选" + checkedCount + "人");
        checkAllImg.setImageResource(isAllChecked ? R.mipmap.checkbox_checked : R.drawable.checkbox_unchecked);
    }

    /**
     * 设置空显示
     */
    private void updateEmptyState() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showConfirmDialog(String msg) {
        if(confirmDialog!=null) confirmDialog.dismiss();
        confirmDialog = new MessageDialog(currentActivity, msg, false);
        confirmDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                addToBlackList();
            }
        });
        confirmDialog.show();
    }
    /**
     * 加载完毕
     */
    public void onLoadComplete() {
        dismissLoading();
        // showBlackList clears isLoadingMore on success, so the flag is still set only when a
        // load-more ended without data. The page number is stepped back so the next attempt
        // retries the same page: a failed request for page 3 returns pageIndex to 2.
        if (isLoadingMore) {
            pageIndex--;
            isLoadingMore = false;
        }
        if (recycler != null) {
            // Ends the header or footer animation for both refresh and load-more.
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * 移除选中
     */
    public void removeCheckedItems() {
        // First pass marks each checked row for removal.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isCheck()) {
                hasChecked = true;
                adapter.getItems().get(i).setRemove(true);
            }
        }
        if (hasChecked) {
            for (int i = 0, len = adapter.getItems().size(); i < len; i++) {
                if (adapter.getItems().get(i).isRemove()) {
                    // Removing shifts the next row into index i, so i and len are both decremented
                    // to test that row. With [A✓, B✓, C], A goes, B moves to 0, and B is checked
                    // again.
                    adapter.getItems().remove(i);
                    len--;
                    i--;
                }
            }

            adapter.replaceItems(adapter.getItems());
            recyclerAdapter.notifyDataSetChanged();
            resetCheckState();
            // Result 101 tells the caller that rows were added, and the page closes.
            setResult(101);
            finish();
        } else {
            ToastUtil.showLongToast(MyApplication.getContext(), "当前没有任何选中！");
        }

    }


    /**
     * Maps each server row to a BlackMangerModel by certify status, id, real name, account and
     * recommend code, appends it, and grows loadedCount. The check-all state and the empty view
     * are refreshed because new unchecked rows change both.
     */
    public void showBlackList(GADDBlackListModel.DataBean data) {
        total = data.getTotal();

        dataList = new ArrayList<>();
        for (CopartnerIdModel.DataBean removedDTO: data.getRows()) {
            BlackMangerModel model = new BlackMangerModel();
            model.setCertificationStatus(removedDTO.getCertifyStatus());
            model.setId(removedDTO.getId());
            model.setName(removedDTO.getRealName());
            model.setNumber(removedDTO.getAccount());
            model.setRecommendcode(removedDTO.getRecommendCode());
            dataList.add(model);
        }

        adapter.addItems(dataList);
        loadedCount += dataList.size();
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
        updateCheckAllState();
        updateEmptyState();
    }
}
