/*
 * Shows the logged-in user's paged partner list with pull-to-refresh, load-more and a filter
 * screen. initData asks only for login info, and the first list request is built in
 * onLoginInfoLoaded, which records the user's platform level and recommend code. Until then
 * accessRequest is null, and reloadData just stops the refresh. Every later page reuses that one
 * request. Sub-views of each row open the subordinate list, template management or the details
 * screen, and the filter result replaces the request and reloads from page 1.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryManger;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryManger.DataBean.RowsBean;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessManger;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.AccessoryMangerPresenter;
import com.obvetor.zhongfu.changshua.adapter.AccessoryManagerAdapter2;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryMangerActivity extends MyActivity<AccessoryMangerPresenter> implements TitlebarView.TitlebarClickListener {
    /**
     * Static, so every instance shares it. It is set from login info, and onDestroy of any
     * instance sets it back to 0.
     */
    public static int platformLevel;
    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.rec_survey_discern)
    LRecyclerView mRecyclerView;

    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    /**
     * Set as the page size on each new request and passed to refreshComplete.
     */
    private final int  pageSize =20;//每页条数
    /**
     * Rows received so far, compared with totalCount to decide whether another page is needed.
     */
    private int count = 0;
    private int pageNum = 1;
    private LRecyclerViewAdapter recyclerAdapter = null;
    private AccessoryManagerAdapter2 adapter = null;

    /**
     * Public flag that stays true until the first onLoadComplete. Nothing in this class reads it.
     */
    public boolean isInitialLoad = true;

    /**
     * Sent in the request: 1 by default with the user's own id, and 0 when the filter screen
     * returns a partner number.
     */
    private int descendantStatus =1;
    private int partnerType = 0;
    private String partnerName = "";
    private String partnerNumber = "";
    private String partnerPhoneNumber = "";
    private String startTime = "";
    private String endTime = "";
    private String owner = "";

    /**
     * 0 until the first page arrives, so a load-more before then only marks the list as ended.
     */
    private int totalCount;
    /**
     * Null until onLoginInfoLoaded runs, so reloadData checks for it.
     */
    private PostAccessManger accessRequest = null;

    //自己 的推荐码
    private String selfRecommendCode;
    //是否  是自己
    private boolean isSelf;

    @Override
    public void initData(Bundle savedInstanceState) {
        // This starting value is only sent to the filter screen as its initial choice.
        partnerType = 1;
        initTitleBar();
        initRecyclerView();
        // The first list request is issued from onLoginInfoLoaded, not here.
        getPresenter().loadLoginInfo();

    }

    private void initRecyclerView() {
        adapter = new AccessoryManagerAdapter2(this);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.mipmap.ic_pull_to);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.space)
                .setColorResource(R.color.line_color)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.lessgary, R.color.textgray, R.color.line_color);
        mRecyclerView.setFooterViewColor(R.color.lessgary, R.color.textgray, android.R.color.transparent);

        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Clicks carry the tapped sub-view, and onItemChildClick switches on its id.
        adapter.setOnAccessoryClickListener((view, id, position) -> onItemClick(view,id,position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_recharge_record1;
    }

    @Override
    public AccessoryMangerPresenter createPresenter() {
        return new AccessoryMangerPresenter();
    }


    private void initTitleBar() {
        titlebarView =findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(R.mipmap.icon_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("合伙人管理");
        titlebarView.setRightText("筛选");
        titlebarView.setOnViewClick(this);
    }

    private void onRefresh() {
        reloadData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void onItemClick(View view, String id, int position) {
        //点击合伙人
        onItemChildClick(position,id,view);
    }

    private void loadNextPage() {
        // Before any data totalCount is 0, so this branch is skipped and a still-null request is
        // never touched. With a total of 20, the first page brings count to 20, and the first
        // scroll to the end sets no more without a request.
        if (count < totalCount) {
            pageNum++;
            accessRequest.setPageNum(pageNum);
            getPresenter().queryManagerList(accessRequest);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void reloadData() {
        // Without login info there is no request yet, so a pull-down only ends the refresh
        // animation.
        if (accessRequest == null) {
            mRecyclerView.refreshComplete(pageSize);
            return;
        }
        mRecyclerView.setNoMore(false);
        adapter.clear();
        count = 0;
        pageNum = 1;
        // Only the page number is reset. The page size stays as it was set when the request was
        // built.
        accessRequest .setPageNum(pageNum);
        getPresenter().queryManagerList(accessRequest);
    }

    public void onAccessoryListLoaded(GAccessoryManger.DataBean respond) {
        totalCount = respond.getTotal();
        // All rows are kept, so count and the adapter grow by the same number. A total of 45
        // therefore stops after three pages.
        adapter.addItems(respond.getRows());
        count += respond.getRows().size();
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }


    public void onLoadComplete() {
        isInitialLoad = false;
        mRecyclerView.refreshComplete(pageSize);
    }

    /**
     * 获取 登录的用户信息
     */
    public void onLoginInfoLoaded(GLoginInfo.DataBean body) {

        // Kept in the static field, where directSubordinate and the filter screen read it.
        platformLevel =  body.getPlatformLevel();
        selfRecommendCode =  body.getRecommendCode();
        //请求数据
         accessRequest = new PostAccessManger();
        accessRequest .setPageNum(pageNum);
        accessRequest .setPageSize(pageSize);
        accessRequest.setId(UserInfo.getInstance().getId());
        accessRequest.setDescendantStatus(descendantStatus);

        getPresenter().queryManagerList(accessRequest);
    }

    private void onItemChildClick(int position, String  id,View view) {
        // The item case calls equals on getRecommendCode and getCertifyStatus, so both must be
        // non-null.
        RowsBean rowsBean = adapter.getItems().get(position);

        // "under" opens that row's subordinate list, passing its recommend code and id, which
        // AccessoryListActivity puts into its request. "edit" opens template management with the
        // row's own id instead of the listener's id. "item" opens details. Other ids do nothing.
        switch (view.getId()){
            //直接下级
            case R.id.under:
                //点击进入下级列表
                ActivityLauncher.from(currentActivity)
                        .putString2("recommendCode",rowsBean.getRecommendCode())
                        .putString2("id",id)
                        .putInt2("platformLevel",platformLevel)
                        .setTarget(AccessoryListActivity.class)
                        .start();
                break;
            //模版管理
            case R.id.edit:
                ActivityLauncher.from(currentActivity)
                        .setTarget(AccessoryTemplateListActivity.class)
                        .putString2("name",rowsBean.getRealName())
                        .putString2("number",rowsBean.getRecommendCode())
                        .putString2("id",rowsBean.getId())
                        .start();

                break;
            //点击的 用户   信息
            case R.id.item:
                // Compared with the code taken from login info.
                if (rowsBean.getRecommendCode().equals(selfRecommendCode)) {
                    isSelf = true;
                }else {
                    isSelf = false;
                }
                // directSubordinate is true only when the row is exactly one level above the
                // user's number: user level 2 with row level 3 gives true, and row level 4 gives
                // false. A non-empty status must be numeric, or parseInt throws.
                ActivityLauncher.from(this)
                        .putBoolean2("isSelf",isSelf)
                        .putBoolean2("directSubordinate",platformLevel+1 == rowsBean.getPlatformLevel()?true:false)
                        .putString2("id",id)
                        .putString2("name",rowsBean.getCertifyStatus().equals("0")?"":rowsBean.getRealName())
                        .putString2("number",rowsBean.getRecommendCode())
                        .putString2("mobile",rowsBean.getAccount())
                        .putInt2("accountStatus",TextUtils.isEmpty(rowsBean.getStatus())?0:Integer.parseInt(rowsBean.getStatus()))
                        .putInt2("certificationStatus",!TextUtils.isEmpty(rowsBean.getCertifyStatus())?Integer.parseInt(rowsBean.getCertifyStatus()):0)
                        .putString2("directName",rowsBean.getRealName())
                        .putString2("directCode",rowsBean.getRecommendCode())
                        .putString2("numberOfLowerLevels","")
                        .setTarget(AccessoryDetailsActivity.class)
                        .start();
                break;

        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Sends the current filters back so the screen opens prefilled. Request code 100 is
        // matched in onActivityResult.
        ActivityLauncher.from(this)
                .putBoolean2("directlyUnder",false)
                //平台等级的id
                .putInt2("platformLevel",platformLevel)
                .putString2("owner",owner)
                .putInt2("partnerType",partnerType)
                .putString2("startTime",startTime)
                .putString2("endTime",endTime)
                .putString2("partnerName",partnerName)
                .putString2("partnerNumber",partnerNumber)
                .putString2("partnerPhoneNumber",partnerPhoneNumber)
                .setTarget(ScreenAccessoryActivity.class)
                .withRequestCode(100)
                .start();
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is applied whatever resultCode is.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:

                 // Every string extra must be present, because a null one makes the equals checks
                 // below throw.
                 owner = data.getStringExtra("owen");
                 partnerType = data.getIntExtra("partnerType",0);
                 partnerName = data.getStringExtra("partnerName");
                 partnerNumber = data.getStringExtra("partnerNumber");
                 partnerPhoneNumber = data.getStringExtra("partnerPhoneNumber");
                 startTime = data.getStringExtra("startTime");
                 endTime = data.getStringExtra("endTime");
                   // A fresh request drops earlier filters. Its page size is set here because
                   // reloadData does not set it.
                   accessRequest  = new PostAccessManger();
                 accessRequest .setId(UserInfo.getInstance().getId());
                accessRequest .setPageNum(pageNum);
                accessRequest .setPageSize(pageSize);
                // A returned partner number switches to status 0 and replaces the user's id with
                // owner as the request id.
                if(!partnerNumber.equals("")){
                    descendantStatus = 0;
                    accessRequest .setId(owner);
                }else {
                    descendantStatus = 1;
                }
                if(!partnerPhoneNumber.equals("")){
                    accessRequest .setAccount( partnerPhoneNumber);
                }
                if(!startTime.equals("")){
                    accessRequest .setStartTime(startTime);
                }
                if(!endTime.equals("")){
                    accessRequest .setEndTime(endTime);
                }
                accessRequest.setDescendantStatus(descendantStatus);

                // reloadData then sets the page back to 1 and clears the adapter before querying.
                showLoading();
                reloadData();


                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the shared static level back to 0, which any other live instance also sees.
        platformLevel = 0;
    }
}
