/*
 * Lists the candidate junior partners for one rule id, lets the user tick some or all of them, and
 * submits the ticked ids to be added under that rule. initData reads the id extra, sets up the
 * title bar and list, then asks the presenter for page 1. The presenter reports back through
 * onListLoaded, onLoadFailed or onAddSuccess. Selection lives both on each JuniorListModel's check
 * flag and in checkedCount and isAllChecked, which selectAll, toggleItemCheck and resetCheckState
 * keep in step. Pull-to-refresh clears the list and the selection and reloads from page 1.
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
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GADDJuniorPartnerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.JuniorListModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.postmodel.AddJuniorPartnerModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.AddJuniorPartnerPresenter;
import com.obvetor.zhongfu.changshua.adapter.JuniorListAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class AddJuniorPartnerActivity extends MyActivity<AddJuniorPartnerPresenter> {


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

    /**
     * Mirrors the tick-all icon; it is flipped by the tick-all click and recomputed by
     * updateCheckAllState after each single-row toggle.
     */
    private boolean isAllChecked;

    /**
     * Kept equal to the number of rows whose check flag is set, without rescanning; it gates the
     * add button and feeds the selected-count label.
     */
    private int checkedCount; // 当前选中的数量


    private int totalCount; // 总条数

    private boolean isLoadingMore;

    /**
     * Sent as the page size on every request and passed to refreshComplete.
     */
    private final int pageSize = 20; // 每页加载的条数

    /**
     * Sum of rows appended by onListLoaded since the last reload.
     */
    private int loadedCount = 0;    //已加载的数量
    /**
     * 1-based; loadNextPage increments it before requesting and reloadList resets it to 1.
     */
    private int pageIndex = 1;    //页码

    private List<JuniorListModel> juniorList = new ArrayList<>();

    private JuniorListAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    private int selectedIndex = -1;

    private List<String> selectedIds = new ArrayList<>();

    private AddJuniorPartnerModel addModel;

    /**
     * Read from the "id" extra; initData closes the screen before any request when it is absent,
     * so every presenter call gets a non-empty rule id.
     */
    private String ruleId;

    private boolean hasChecked; //是否有选中的




    @Override
    public AddJuniorPartnerPresenter createPresenter() {
        return new AddJuniorPartnerPresenter();
    }

    /**
     * The title bar and recycler are set up before the first request because onListLoaded writes
     * into the adapter that initRecycler creates.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        if (getIntent()!=null){
            ruleId = getIntent().getStringExtra("id");
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The return is
        // needed because finish() does not stop the rest of this method from running.
        if (TextUtils.isEmpty(ruleId)){
            ToastUtil.showLongToast(currentActivity,"规则ID为空！");
            finish();
            return;
        }

        initTitlebar();
        initRecycler();

        showLoading();
        getPresenter().loadJuniorPartners(ruleId,pageIndex,pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_junior_partner;
    }


    /**
     * The checkAll branch flips isAllChecked first so that selectAll applies the new value. The
     * add branch rejects an empty selection via checkedCount before submitSelected rescans the
     * rows.
     */
    @OnClick({R.id.checkAll, R.id.add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkAll: //全选

                isAllChecked = !isAllChecked;  // 切换全选状态
                selectAll();
                break;
            case R.id.add: //添加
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
        // selectedIds is reused across submits, so clearing it drops ids left from an earlier
        // attempt. Ids are read from the rows' check flags in list order, e.g. three ticked rows
        // yield three copartner ids.
        selectedIds.clear();
        for (int i=0;i<adapter.getItems().size();i++){
            if (adapter.getItems().get(i).isCheck()){
                selectedIds.add(adapter.getItems().get(i).getCopartnerId());
            }
        }
        if (selectedIds.size()==0){
            ToastUtil.showLongToast(currentActivity,"请选择您要添加的合伙人！");
            return;
        }


        // A new request object is built for each submit, carrying the rule id and the ticked ids;
        // the presenter answers with onAddSuccess.
        addModel = new AddJuniorPartnerModel();

        addModel.setRuleId(ruleId);
        addModel.setCopartnerIds(selectedIds);

        showLoading();
        getPresenter().addJuniorPartners(addModel);
    }



    /**
     * 全选/取消全选
     */
    private void selectAll() {
        // Applies isAllChecked to every loaded row, then sets the count to the row count or 0,
        // e.g. 20 loaded rows shows 20 on the label. Only rows loaded so far are affected.
        for (int i=0;i<adapter.getItems().size();i++){
            adapter.getItems().get(i).setCheck(isAllChecked);
        }
        lRecyclerAdapter.notifyDataSetChanged();
        checkAllImg.setImageResource(isAllChecked ? R.mipmap.gougou : R.drawable.weigou);
        checkedCount = isAllChecked ? adapter.getItems().size() : 0; // 更新选中数量
        number.setText("已选"+checkedCount+"人");
    }

    /**
     * 切换单项选中状态
     */
    private void toggleItemCheck(int item) {
        if (adapter.getItems() == null) return;

        boolean currentState = adapter.getItems().get(item).isCheck();
        adapter.getItems().get(item).setCheck(!currentState); // 切换选中状态
        // Adjusts by the previous state: a row that was ticked gives -1, an unticked one +1.
        checkedCount += currentState ? -1 : 1; // 更新选中数量

        number.setText("已选"+checkedCount+"人");

        lRecyclerAdapter.notifyDataSetChanged();
        // E.g. with 20 rows and 19 ticked, ticking the last one makes the count equal the row
        // count, so the tick-all icon turns on.
        updateCheckAllState(); // 更新全选按钮状态
    }

    private void initRecycler() {

        // 初始化适配器
        adapter = new JuniorListAdapter(this);
        // The wrapper adds the refresh header and load-more footer, so change notifications go to
        // lRecyclerAdapter rather than the inner adapter.
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recycler.setAdapter(lRecyclerAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setOnRefreshListener(this::onRefresh);
        recycler.setOnLoadMoreListener(this::onLoadMore);
        // Load-more is off, so the list is filled only by the first request and by
        // pull-to-refresh.
        recycler.setLoadMoreEnabled(false);

        // 设置监听器
        adapter.setMenuListener(new JuniorListAdapter.OnJuniorMenuClickListener() {
            @Override
            public void onEdit(View view, String menuTag, int position) {
                // The row callback named onEdit serves as the tap-to-toggle action; onDelete does
                // nothing on this screen.
                toggleItemCheck(position);
            }

            @Override
            public void onDelete(int position) {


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
        titlebarView.setTitle("添加下级合伙人");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                // Back returns result 100, while onAddSuccess returns 101, so the caller can tell
                // the two exits apart.
                setResult(100);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }



    private void updateCheckAllState() {
        // Equal counts mean every loaded row is ticked; with zero rows and a count of 0 this also
        // shows the ticked icon.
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
     * Reached only through the load-more listener. It requests the next page while loadedCount is
     * below totalCount and otherwise tells the recycler there is nothing more.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        if (loadedCount < totalCount) {

            pageIndex++;
            getPresenter().loadJuniorPartners(ruleId,pageIndex,pageSize);

        } else {
            recycler.setNoMore(true);
        }
    }

    private void reloadList() {

        // Resetting first puts the label and icon back to zero before the rows are dropped.
        resetCheckState();
        recycler.setNoMore(false);
        isLoadingMore = false;
        // juniorList starts empty and is reassigned in onListLoaded.
        juniorList.clear();
        adapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();
        loadedCount = 0;
        // The page and loaded count restart together so the new request is page 1 and the running
        // sum starts again.
        pageIndex = 1;
        getPresenter().loadJuniorPartners(ruleId,pageIndex,pageSize);

    }

    /**
     * 重置选中状态
     */
    private void resetCheckState() {
        checkedCount = 0;
        isAllChecked = false;
        for (int i=0;i<adapter.getItems().size();i++){
            adapter.getItems().get(i).setCheck(false);
        }
        number.setText("已选"+checkedCount+"人");
        checkAllImg.setImageResource(isAllChecked ? R.mipmap.gougou : R.drawable.weigou);
    }

    private void updateEmptyView() {
        // The empty view and the tick-all bar are mutually exclusive, both driven by the adapter's
        // row count.
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        checkAllLin.setVisibility(adapter.getItems().size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Called when a list request fails; refreshComplete ends the header or footer loading state.
     */
    public void onLoadFailed() {
        dismissLoading();
        if (recycler != null) {
            recycler.refreshComplete(pageSize);
        }
    }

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

        // Removing at i shifts later rows left, so i steps back and the bound shrinks. E.g. rows
        // A(ticked), B(ticked), C: A is removed at 0, B moves to 0, i returns to 0, B is removed,
        // and only C remains.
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

        // Result 101 tells the caller that partners were added.
        setResult(101);
        finish();

    }

    /**
     * Converts each DTO into a JuniorListModel, copying id, name, recommend code, mobile, rule id
     * and head icon. It then appends the page to the rows already in the adapter, adds its size to
     * loadedCount and updates the empty view.
     */
    public void onListLoaded(List<GADDJuniorPartnerModel.DataDTO> list) {

        // A new list is made on each call, so juniorList holds only the latest page while the
        // adapter accumulates all pages.
        juniorList = new ArrayList<>();
        for (GADDJuniorPartnerModel.DataDTO dto : list) {
            JuniorListModel juniorModel = new JuniorListModel();
            juniorModel.setCopartnerId(dto.getCopartnerId());
            juniorModel.setCopartnerName(dto.getCopartnerName());
            juniorModel.setRecommendCode(dto.getRecommendCode());
            juniorModel.setMobile(dto.getMobile());
            juniorModel.setRuleId(dto.getRuleId());
            juniorModel.setHeadIcon(dto.getHeadIcon());
            juniorList.add(juniorModel);

        }

        adapter.addItems(juniorList);
        loadedCount += juniorList.size();
        adapter.notifyDataSetChanged();

        updateEmptyView();

    }

}
