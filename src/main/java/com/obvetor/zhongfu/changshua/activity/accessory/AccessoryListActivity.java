/*
 * Shows a paged, pull-to-refresh list of the partners below one parent, whose id, recommend code
 * and platform level come from the intent. initData builds one PostAccessManger request and hands
 * it to the presenter. Each page and each refresh reuses and changes that same object, so filters
 * set on it stay in force. The public onAccessoryListLoaded and onLoadComplete receive each page's
 * rows and the end of each load. The right title button opens the filter screen, whose result
 * replaces the request and reloads from page 1, and tapping a row opens AccessoryDetailsActivity
 * with that row's fields.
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
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.AccessoryListPresenter;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAccessManger;
import com.obvetor.zhongfu.changshua.adapter.AccessoryManagerAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryListActivity extends MyActivity<AccessoryListPresenter> implements TitlebarView.TitlebarClickListener {
    @BindView(R.id.title)
    TitlebarView titlebarView;

    @BindView(R.id.rec_survey_discern)
    LRecyclerView mRecyclerView;

    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    /**
     * Sent as the page size of every request and also passed to refreshComplete, whatever number
     * of rows actually arrived.
     */
    private final int  pageSize =20;//每页条数
    /**
     * Counts the rows the server sent, the dropped own and parent rows included. It is compared
     * with the server total to decide whether another page is requested.
     */
    private int count = 0;
    /**
     * 1-based page counter: reloadData sets it back to 1, and loadNextPage raises it before each
     * further request.
     */
    private int pageNum = 1;
    /**
     * The row adapter holds the items, and this wrapper is what the RecyclerView is given.
     */
    private LRecyclerViewAdapter recyclerAdapter = null;
    private AccessoryManagerAdapter adapter = null;

    /**
     * Public flag that stays true until the first onLoadComplete. Nothing in this class reads it.
     */
    public boolean isInitialLoad = true;

    /**
     * Value sent in the request: 2 by default, and 0 after the filter screen returns a partner
     * number.
     */
    private int descendantStatus =2;
    private int partnerType = 0;
    /**
     * Filter values last returned by the filter screen. onRightClick sends them back so that
     * screen opens prefilled. partnerType and partnerName go only there and never into the
     * request.
     */
    private String partnerName = "";
    private String partnerNumber = "";
    private String partnerPhoneNumber = "";
    private String startTime = "";
    private String endTime = "";
    private String owner = "";

    private String accessoryId;
    /**
     * The parent's recommend code from the intent. When it is non-empty, the parent id is put into
     * the request, and a row carrying this code is dropped from each page.
     */
    private String recommendCode;
    /**
     * Server total taken from the latest page. It is 0 until the first page arrives.
     */
    private int totalCount;
    /**
     * One request object reused for every page. onActivityResult replaces it with a fresh one.
     */
    private PostAccessManger accessRequest = null;

    //自己 的推荐码
    private String selfRecommendCode;
    //是否  是自己
    private boolean isSelf;

    /**
     * Taken from the intent only to be forwarded to the filter screen.
     */
    private int platformLevel;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            accessoryId = getIntent().getStringExtra("id");
            platformLevel = getIntent().getIntExtra("platformLevel",0);
            recommendCode = getIntent().getStringExtra("recommendCode");
        }
        // The adapter must exist before any result reaches onAccessoryListLoaded, which appends to
        // it.
        initTitleBar();
        initRecyclerView();
        accessRequest = new PostAccessManger();
        accessRequest .setPageNum(pageNum);
        accessRequest .setPageSize(pageSize);
        // An empty or missing recommendCode leaves the id unset, so the first request carries only
        // paging and status 2.
        if (!TextUtils.isEmpty(recommendCode)) {
            accessRequest.setId(accessoryId);
        }
        accessRequest.setDescendantStatus(descendantStatus);

        getPresenter().queryAccessoryList(accessRequest);
    }

    private void initRecyclerView() {
        adapter = new AccessoryManagerAdapter(this);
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
        // Pulling down restarts at page 1, and reaching the end asks for the next page.
        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.lessgary, R.color.textgray, R.color.line_color);
        mRecyclerView.setFooterViewHint("拼命加载中", " ", "网络不给力啊，点击再试一次吧");
        // Row taps report the row's id and adapter position, and onItemClick uses the position to
        // look the row up again.
        adapter.setListener((view, id, position) -> onItemClick(view, id, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_recharge_record1;
    }

    @Override
    public AccessoryListPresenter createPresenter() {
        return new AccessoryListPresenter();
    }


    private void initTitleBar() {
        titlebarView =findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setLeftDrawable(R.mipmap.icon_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("合伙人管理");
        titlebarView.setRightText("筛选");
        // Sends back-icon taps to onLeftClick and right-text taps to onRightClick.
        titlebarView.setOnViewClick(this);
    }

    private void onRefresh() {
        reloadData();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void onItemClick(View view, String id, int position) {
        RowsBean rowsBean = adapter.getItems().get(position);
        if (rowsBean.getRecommendCode().equals(selfRecommendCode)) {
            isSelf = true;
        }else {
            isSelf = false;
        }
        // getCertifyStatus and getRecommendCode must be non-null, because equals is called on
        // them. A non-empty status must be numeric, or parseInt throws, and an empty one becomes
        // 0. A certify status of "0" sends an empty name, while directName always carries the real
        // name.
        ActivityLauncher.from(this)
                .putBoolean2("noCheck",true)
                .putBoolean2("isSelf",isSelf)
                .putBoolean2("directSubordinate",false)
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
    }

    /**
     * Asks for the next page only while fewer rows have come than the server total. Otherwise the
     * list is told there is no more.
     */
    private void loadNextPage() {
        // With a total of 45: after page 1 count is 20, so page 2 is asked for. After page 2 count
        // is 40, so page 3 follows. After page 3 count is 45, and the next scroll sets no more.
        // Because count includes dropped rows, dropping never triggers an extra request.
        if (count < totalCount) {
            pageNum++;
            accessRequest.setPageNum(pageNum);
            getPresenter().queryAccessoryList(accessRequest);
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void reloadData() {
        // Clears the no-more state first so load-more works again after a refresh. Filters already
        // on accessRequest are kept.
        mRecyclerView.setNoMore(false);
        adapter.clear();
        // count and pageNum are reset together with the cleared adapter, so the next loadNextPage
        // comparison starts from nothing.
        count = 0;
        pageNum = 1;
        accessRequest .setPageNum(pageNum);
        accessRequest .setPageSize(pageSize);
        getPresenter().queryAccessoryList(accessRequest);
    }

    /**
     * Drops at most one row matching the logged-in user's recommend code and at most one matching
     * the parent recommend code, then appends the rest. count grows by the rows the server sent,
     * 20 for a full page even when a row is dropped. The empty view shows only when the adapter
     * holds nothing.
     */
    public void onAccessoryListLoaded(GAccessoryManger.DataBean respond) {
        totalCount = respond.getTotal();
        count += respond.getRows().size();
        // Each loop stops at its first removal, so indices shifted by remove are never read. For
        // example, in a page of 20 with the user at row 0 and the parent at row 5, count rises by
        // 20 and the adapter receives 18 rows.
        for (int i = 0; i < respond.getRows().size(); i++) {
            if (respond.getRows().get(i).getRecommendCode().equals(UserInfo.getInstance().getRecommendCode())) {
                respond.getRows().remove(i);
                break;
            }
        }
        // Works on the already shortened list. With a null recommendCode, equals never matches and
        // nothing more is dropped.
        for (int i = 0; i < respond.getRows().size(); i++) {
            if (respond.getRows().get(i).getRecommendCode().equals(recommendCode)) {
                respond.getRows().remove(i);
                break;
            }
        }

        // Rows are appended to earlier pages. Only reloadData clears them.
        adapter.addItems(respond.getRows());
        // Checks everything the adapter holds, so an empty later page does not show the empty view
        // once earlier rows exist.
        noDataLin.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }


    public void onLoadComplete() {
        isInitialLoad = false;
        // Passes the fixed pageSize rather than the number of rows received.
        mRecyclerView.refreshComplete(pageSize);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Request code 100 is the one onActivityResult acts on.
        ActivityLauncher.from(this)
                .putString2("owner",owner)
                .putInt2("partnerType",partnerType)
                .putString2("startTime",startTime)
                .putString2("endTime",endTime)
                .putString2("partnerName",partnerName)
                .putInt2("platformLevel",platformLevel)
                .putString2("partnerNumber",partnerNumber)
                .putString2("partnerPhoneNumber",partnerPhoneNumber)
                .setTarget(ScreenAccessoryActivity.class)
                .withRequestCode(100)
                .start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is applied whatever resultCode is. A return without data changes
        // nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                 // Read from the key "owen". When a partner number is present, this value becomes
                 // the request id.
                 owner = data.getStringExtra("owen");
                 partnerType = data.getIntExtra("partnerType",0);
                 partnerName = data.getStringExtra("partnerName");
                 partnerNumber = data.getStringExtra("partnerNumber");
                 partnerPhoneNumber = data.getStringExtra("partnerPhoneNumber");
                 startTime = data.getStringExtra("startTime");
                 endTime = data.getStringExtra("endTime");
                // The fresh request drops earlier filters but keeps the parent id. reloadData sets
                // its page number and size, so it must run after this.
                accessRequest  = new PostAccessManger();
                accessRequest.setId(accessoryId);
                Logger.debug("partnerNumber="+partnerNumber);

                // The filter screen must return every string extra. A missing one is null and
                // equals would throw. A picked partner selects mode 0 and its id becomes the
                // request id.
                if (!partnerNumber.equals("")) {
                    descendantStatus = 0;
                    accessRequest.setId(owner);
                }else {
                    descendantStatus = 2;
                }
                if (!partnerPhoneNumber.equals("")) {
                    accessRequest.setAccount(partnerPhoneNumber);
                }
                if (!startTime.equals("")) {
                    accessRequest.setStartTime(startTime);
                }
                if (!endTime.equals("")) {
                    accessRequest.setEndTime(endTime);
                }
                accessRequest.setDescendantStatus(descendantStatus);

                showLoading();
                reloadData();

                break;
        }
    }

}
