/*
 * Pages through merchants that can be added to a white list, filtered by partner name, date range
 * and sn, lets the user tick rows, and submits the ticked merchant ids. initData requests page 1
 * with empty filters. The filter screen opened from the title bar returns new values through
 * onActivityResult, which reloads from page 1. Load-more is enabled and bounded by the total the
 * server reports in onListLoaded, and a failed next page rolls pageIndex back. Selection is kept
 * on each WhiteMangerModel and mirrored in checkedCount and isAllChecked.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.content.Intent;
import android.os.Bundle;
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
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GAddWhiteMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.WhiteMangerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.AddWhiteManggerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.AddWhiteMangerPresenter;
import com.obvetor.zhongfu.changshua.adapter.WhiteListAdapter2;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class AddWhiteMangerActivity extends MyActivity<AddWhiteMangerPresenter> {


    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.checkAllImg)
    ImageView checkAllImg;

    @BindView(R.id.checkAllLin)
    LinearLayout checkAllLin;

    @BindView(R.id.number)
    TextView number;

    private boolean isAllChecked;

    private int checkedCount; // 当前选中的数量


    /**
     * Set from the response total in onListLoaded. E.g. with a total of 45 and 40 rows loaded,
     * loadNextPage requests page 3; with 45 loaded it marks the list as having no more.
     */
    private int totalCount; // 总条数

    /**
     * True while a next-page request is pending, so onLoadFailed knows to undo the pageIndex
     * increment; onListLoaded and reloadList clear it.
     */
    private boolean isLoadingMore;

    private final int pageSize = 20; // 每页加载的条数

    private int loadedCount = 0;    //已加载的数量
    private int pageIndex = 1;    //页码

    private List<WhiteMangerModel> whiteList = new ArrayList<>();

    private WhiteListAdapter2 adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    private int selectedIndex = -1;

    private List<String> selectedIds = new ArrayList<>();

    private AddWhiteManggerModel addModel;


    private boolean hasChecked;     //是否有勾选


    /**
     * These filter values go with every list request; they are empty until the filter screen
     * returns and are passed to it so it can show the current filter.
     */
    private String partnerName = "";
    private String startTime = ""; //开始时间
    private String endTime = ""; //结束时间
    private String sn = "";








    @Override
    public AddWhiteMangerPresenter createPresenter() {
        return new AddWhiteMangerPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitlebar();
        initRecycler();

        showLoading();
        // No id is required here; the first page is requested with all filters empty.
        getPresenter().loadWhiteMangers(partnerName,startTime,endTime,sn,pageIndex,pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_white_manger;
    }




    @OnClick({R.id.checkAll, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_all: //全选

                isAllChecked = !isAllChecked;  // 切换全选状态
                selectAll();
                break;
            case R.id.add: //添加
                // The add branch requires checkedCount above zero before submitSelected rescans
                // the rows.
                if (checkedCount == 0) {
                    ToastUtil.showShortToast(currentActivity,"请先选择！");
                    return;
                }

                submitSelected();
                break;
        }
    }

    /**
     * 添加
     */
    private void submitSelected() {
        // Ids are rebuilt from the rows' check flags on each submit, so nothing from an earlier
        // attempt remains.
        selectedIds.clear();
        for (int i=0;i<adapter.getItems().size();i++){
            if (adapter.getItems().get(i).isCheck()){
                selectedIds.add(adapter.getItems().get(i).getMerId());
            }
        }
        if (selectedIds.size()==0){
            ToastUtil.showLongToast(currentActivity,"请选择您要添加的商户！");
            return;
        }

        // A batch is capped at 50 ids: 51 ticked rows are rejected with a toast and nothing is
        // sent.
        if (selectedIds.size()>50){
            ToastUtil.showLongToast(currentActivity,"批量添加最大支持50个商户！");
            return;
        }


        // Unlike the junior-partner request, this one carries only merchant ids.
        addModel = new AddWhiteManggerModel();

        addModel.setMerIds(selectedIds);

        showLoading();
        getPresenter().addWhiteMangers(addModel);
    }



    /**
     * 全选/取消全选
     */
    private void selectAll() {
        // Applies isAllChecked to every loaded row and sets the count to the row count or 0.
        for (int i=0;i<adapter.getItems().size();i++){
            adapter.getItems().get(i).setCheck(isAllChecked);
        }
        lRecyclerAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(isAllChecked ? R.mipmap.gougou : R.drawable.weigou);
        checkedCount = isAllChecked ? adapter.getItems().size() : 0; // 更新选中数量
        number.setText("已选"+checkedCount+"户");
    }

    /**
     * 切换单项选中状态
     */
    private void toggleItemCheck(int item) {
        if (adapter.getItems() == null) return;

        boolean currentState = adapter.getItems().get(item).isCheck();
        adapter.getItems().get(item).setCheck(!currentState); // 切换选中状态
        // Adds -1 when the row was ticked and +1 when it was not, keeping the count in step with
        // the flags.
        checkedCount += currentState ? -1 : 1; // 更新选中数量

        number.setText("已选"+checkedCount+"户");

        lRecyclerAdapter.notifyDataSetChanged();
        updateCheckAllState(); // 更新全选按钮状态
    }

    private void initRecycler() {

        // 初始化适配器
        adapter = new WhiteListAdapter2(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(this::onRefresh);
        // Both refresh and load-more are wired, and load-more is left enabled.
        recycler.setOnLoadMoreListener(this::onLoadMore);

        // 设置监听器
        adapter.setMenuListener(new WhiteListAdapter2.OnWhiteMenuClickListener() {
            @Override
            public void onMenuClick(View view, String menuTag, int position) {
                // Tapping a row's menu toggles its tick.
                toggleItemCheck(position);
            }
        });


        // 刷新和加载的颜色
        recycler.setHeaderViewColor(R.color.black64, R.color.light_black, R.color.lightRedBg);
        recycler.setFooterViewColor(R.color.black64, R.color.light_black, android.R.color.white);

        // 加载文案
        recycler.setFooterViewHint("拼命加载中", "我是有底线的",
                "网络不给力啊，点击再试一次吧");

        adapter.setEditable(true);
        adapter.setSwipeEnabled(false);
    }

    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.back);
        titlebarView.setBackgroundResource(R.color.theme_redblack9);
        titlebarView.setTitle("添加白名单");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

                // Opens the filter screen with request code 100 and the current filter values;
                // onActivityResult acts only on that code.
                ActivityLauncher.from(AddWhiteMangerActivity.this)
                        .putString2("startTime",startTime)
                        .putString2("endTime",endTime)
                        .putString2("partnerName",partnerName)
                        .putString2("sn",sn)
                        .setTarget(ScreenWhiteMangerActivity.class)
                        .withRequestCode(100)
                        .start();

            }
        });

    }



    private void updateCheckAllState() {
        if (adapter.getItems().size() == checkedCount) {
            isAllChecked = true;
            checkAllImg.setImageResource(R.mipmap.gougou); // 全选图标
        } else {
            isAllChecked = false;
            checkAllImg.setImageResource(R.drawable.weigou); // 默认图标
        }
    }


    /**
     * 刷新
     */
    private void onRefresh() {
        reloadList();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * Reached through the load-more listener; it compares the rows loaded so far with the reported
     * total.
     */
    private void loadNextPage() {
        Logger.debug("mCurrentCounter=" + loadedCount + " TOTAL_COUNTER=" + totalCount);
        if (loadedCount < totalCount) {
            // The flag is set only when a request actually goes out, so the no-more path leaves
            // pageIndex alone.
            isLoadingMore = true;

            pageIndex++;
            getPresenter().loadWhiteMangers(partnerName,startTime,endTime,sn,pageIndex,pageSize);
        } else {
            recycler.setNoMore(true);
        }
    }

    private void reloadList() {

        // Selection is reset before the rows are dropped, then paging restarts at page 1 with the
        // current filters.
        resetCheckState();
        recycler.setNoMore(false);
        isLoadingMore = false;
        // whiteList holds the most recently loaded page, or is empty before the first load.
        whiteList.clear();
        adapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageIndex = 1;
        getPresenter().loadWhiteMangers(partnerName,startTime,endTime,sn,pageIndex,pageSize);

    }

    /**
     * 恢复选中状态
     */
    private void resetCheckState() {
        checkedCount = 0;
        isAllChecked = false;
        for (int i=0;i<adapter.getItems().size();i++){
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选"+checkedCount+"户");
        checkAllImg.setImageResource(isAllChecked ? R.mipmap.gougou : R.drawable.weigou);
    }

    private void updateEmptyView() {
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * For a failed next page, the increment is undone: if page 3 fails, pageIndex returns to 2 so
     * the next load-more asks for page 3 again.
     */
    public void onLoadFailed() {
        dismissLoading();
        if (isLoadingMore) {
            pageIndex--;
            isLoadingMore = false;
        }
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

    /**
     * Drops the ticked rows, resets the selection and closes with result 101.
     */
    public void onAddSuccess() {
        ToastUtil.showShortToast(currentActivity,"添加成功！");

        //刷新list界面
        for (int i=0;i<adapter.getItems().size();i++){
            if (adapter.getItems().get(i).isCheck()){
                hasChecked = true;
                adapter.getItems().get(i).setRemove(true);
            }
        }

        if (!hasChecked){
            ToastUtil.showLongToast(MyApplication.getContext(),"当前没有任何选中！");
            return;
        }


        int oldSize = adapter.getItems().size();

        // Removing at i shifts later rows left, so i steps back and the bound shrinks; with rows
        // A(ticked), B, removing A moves B to 0, and i returns to 0 to examine it.
        for (int i = 0; i < oldSize; i++) {
            if (adapter.getItems().get(i).isRemove()) {
                adapter.getItems().remove(i);
                oldSize--;
                i--; // 调整索引（因为删除了当前元素，后续元素前移）
            }
        }

        adapter.replaceItems(adapter.getItems());
        lRecyclerAdapter.notifyDataSetChanged();

        resetCheckState();

        setResult(101);
        finish();

    }

    /**
     * Sets totalCount from the response, then maps each row's business name, create time, dm code
     * (as merId) and business phone into a WhiteMangerModel before appending.
     */
    public void onListLoaded(GAddWhiteMangerModel.DataDTO list) {

        totalCount = list.getTotal();         //总记录数

        whiteList = new ArrayList<>();
        for (GAddWhiteMangerModel.DataDTO.RowsDTO dto : list.getRows()) {
            WhiteMangerModel whiteMangerModel = new WhiteMangerModel();

            whiteMangerModel.setMerName(dto.getBusinessName());
            whiteMangerModel.setCreateTime(dto.getCreateTime());
            whiteMangerModel.setMerId(dto.getDmCode());
            whiteMangerModel.setMobile(dto.getBusinessPhone());
            whiteList.add(whiteMangerModel);

        }

        adapter.addItems(whiteList);
        loadedCount += whiteList.size();
        adapter.notifyDataSetChanged();
        // Clearing the flag here means a later failed refresh does not decrement pageIndex.
        isLoadingMore = false;

        updateEmptyView();

    }


    /**
     * Results without data, or with a request code other than 100, are ignored. Otherwise the four
     * filters are replaced with the returned extras (getStringExtra gives null for an absent key)
     * and the list reloads from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data==null){
            return;
        }

        if (requestCode==100){
            partnerName = data.getStringExtra("partnerName");
            sn = data.getStringExtra("sn");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            showLoading();
            reloadList();
        }

    }

}
