/*
 * Shows a paged list of expiring tool serial numbers for one partner, fetched by POST and shown
 * through ExpireSnListAdapter inside an LRecyclerView. init reads the partner and counts from the
 * intent and sets up the title, tabs, sort toggle and list listeners; initData then requests page
 * 1. The tabs set machineType and the sort button sets rankType. Both reset pageNum and call
 * recyclerView.refresh(), whose refresh listener clears the list and requests page 1 again.
 * pageNum, loadedCount and totalRows are shared by the request callbacks and the load-more
 * listener to decide whether another page exists.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ExpireSnListAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseColorActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.CheckExpireSnListVO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;

public class ToolExpirationListActivity extends BaseColorActivity {
    TextView totalText;


    TextView eposText;

    TextView tposText;

    ImageButton filterButton;
    LinearLayout allTab;
    LinearLayout tposTab;
    LinearLayout eposTab;
    LinearLayout emptyView;

    /**
     * Counts passed in the intent; they set the tab totals once and are not updated by responses.
     */
    int tposCount;
    int eposCount;
    /**
     * Set by the sort button so that the next successful response installs the slide-in layout
     * animation, then cleared there.
     */
    private boolean firstLoad;

    ExpireSnListAdapter expireAdapter = null;
    private LRecyclerView recyclerView = null;
    private LRecyclerViewAdapter recyclerAdapter = null;
    private final int pageSize = 20;
    /**
     * Rows appended so far across pages; load-more compares it with totalRows to decide whether to
     * fetch another page.
     */
    private int loadedCount = 0;

    /**
     * Total row count reported by the latest successful response.
     */
    private int totalRows;

    /**
     * 1-based page of the latest request; it is rolled back when a later page fails, so the same
     * page is asked for again.
     */
    private int pageNum = 1;

    /**
     * Sort order sent to the server; the sort button switches it between 1 and 2.
     */
    int rankType = 1;

    String copartnerId ="";
    String copartnerName="";
    /**
     * 0 matches the all tab; the other two tabs use 2 and 4.
     */
    int machineType = 0;//全部

    /**
     * Starts as the all tab, matching allTab.setSelected(true) in init.
     */
    private int  selectedTabId = R.id.allBtn;

    /**
     * true corresponds to rankType 1 and false to rankType 2.
     */
    private boolean rankToggle = true;


    /**
     * Tab clicks are debounced, and a click on the tab already selected does nothing, so the list
     * is not reloaded.
     */
    private View.OnClickListener tabClickListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View view) {
            if (view.getId() != selectedTabId) {
                selectTab(view.getId()); // 点击逻辑
                selectedTabId = view.getId();
            }
        }
    };


    @Override
    protected void init() {



        // A missing int extra defaults to 0, while a missing string extra gives null.
        copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");
        tposCount = getIntent().getIntExtra("tposNum",0);
        eposCount = getIntent().getIntExtra("eposNum",0);

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back_light);
        titlebarView.setBackgroundResource(R.color.theme_blue);
        // The title is the text before the first '(', so 'Partner(12)' gives 'Partner'. The name
        // must contain '(': otherwise indexOf returns -1 and substring throws.
        titlebarView.setTitle(copartnerName.substring(0,copartnerName.indexOf("(")));
        titlebarView.setTitleColor(getResources().getColor(R.color.bar_white));
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });

        filterButton = findViewById(R.id.rankToggleBtn);
        allTab = findViewById(R.id.allBtn);
        tposTab = findViewById(R.id.unTransactionBtn);
        eposTab = findViewById(R.id.expiredBtn);

        totalText = findViewById(R.id.allTv);
        eposText = findViewById(R.id.unTransactionTv);
        tposText = findViewById(R.id.expiredTv);

        // The all tab shows the sum of both counts, so 3 and 5 give 8. eposCount is written to the
        // unTransaction text and tposCount to the expired text.
        totalText.setText(String.valueOf(tposCount+eposCount));
        eposText.setText(String.valueOf(eposCount));
        tposText.setText(String.valueOf(tposCount));
        allTab.setSelected(true);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.noDataLin);

        expireAdapter = new ExpireSnListAdapter(this);
        recyclerAdapter = new LRecyclerViewAdapter(expireAdapter);
        recyclerView.setAdapter(recyclerAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Refresh resets all paging state before asking for page 1: the no-more footer, the
        // adapter rows, loadedCount and pageNum.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                expireAdapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestExpireList(copartnerId,pageNum,rankType,machineType);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is fetched only while fewer rows are loaded than the server total.
                // With a total of 45 and 40 rows loaded, page 3 is requested; once 45 rows are
                // loaded, the footer switches to no-more.
                if (loadedCount < totalRows) {
                    pageNum = pageNum + 1;
                    requestExpireList(copartnerId, pageNum,rankType,machineType);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });


        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {


            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");



        allTab.setOnClickListener(tabClickListener);
        tposTab.setOnClickListener(tabClickListener);
        eposTab.setOnClickListener(tabClickListener);

        // Toggles the sort order and reloads from the first page
        filterButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Makes the next successful response start the slide-in animation.
                firstLoad = true;
                rankToggle = !rankToggle;
                // Both branches reset to page 1 and refresh through the refresh listener. Only
                // rankType differs: 1 when rankToggle is true, 2 otherwise.
                if (rankToggle) {
                    pageNum = 1;
                    rankType = 1;
                    recyclerView.refresh();
                } else {
                    pageNum = 1;
                    rankType = 2;
                    recyclerView.refresh();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDisposable in requestExpireList; the subscriptions collected there are
        // cleared here.
        this.clearDisposables();
    }

    @Override
    protected void initData() {
        // The first load uses the starting values: page 1, rankType 1, machineType 0 and the
        // copartnerId from the intent.
        requestExpireList(copartnerId, pageNum,rankType,machineType);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_expiration_list;
    }

    /**
     * Deselects all three tabs, then selects the clicked one and maps it to machineType: all 0,
     * expired 2, unTransaction 4. Each case restarts at page 1 through refresh. An id not listed
     * leaves no tab selected and reloads nothing.
     */
    private void selectTab(int viewId) {
        allTab.setSelected(false);
        tposTab.setSelected(false);
        eposTab.setSelected(false);

        switch (viewId) {
            case R.id.allBtn:
                allTab.setSelected(true);
                machineType = 0;
                pageNum = 1;
                recyclerView.refresh();
                break;
            case R.id.expiredBtn:
                eposTab.setSelected(true);
                machineType = 2;
                pageNum = 1;
                recyclerView.refresh();
                break;
            case R.id.unTransactionBtn:
                tposTab.setSelected(true);
                machineType = 4;
                pageNum = 1;
                recyclerView.refresh();
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names. The callbacks below therefore see the
     * page this request was made for, while ToolExpirationListActivity.this.pageNum is the page
     * most recently requested.
     */
    private void requestExpireList(String copartnerId,int pageNum, int rankType,int machineType) {

        JSONObject httpParams = new JSONObject();
        httpParams.put("copartnerId",copartnerId);
        httpParams.put("rankType",rankType);
        httpParams.put("pageNum",pageNum);
        // The page size is sent as the literal 20, the same value as the pageSize field passed to
        // refreshComplete.
        httpParams.put("pageSize",20);
        httpParams.put("machineType",machineType);

        OkGo.<String>post(ApiUrls.CHECK_EXPIRE_SN_LIST)
                .upJson(httpParams.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {


                    @Override
                    public void onNext(Response<String> response) {

                        logResponse(response);
                        Logger.debug("考核到期下级列表"+response.body());
                        // Gson parses the body. A code of 1 counts as success; any other code
                        // shows the server message.
                        CheckExpireSnListVO checkExpireSnListVO = new Gson().fromJson(response.body(), CheckExpireSnListVO.class);
                        if (checkExpireSnListVO.getCode() == 1) {
                            // Page 1 replaces the list: old rows are cleared and loadedCount reset
                            // before appending, so a refresh result never stacks on earlier rows.
                            if (pageNum == 1) {
                                expireAdapter.clear();
                                recyclerAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // totalRows is taken from every successful page, so load-more always
                            // compares against the latest total.
                            totalRows =  checkExpireSnListVO.getData().getTotal() ;
                            List<CheckExpireSnListVO.DataDTO.RowsDTO> rows = checkExpireSnListVO.getData().getRows();
                            appendRows(rows);
                            if (firstLoad){
                                firstLoad = false;
                                startLayoutAnimation();

                            }
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server total, not on the rows in this
                            // page.
                            emptyView.setVisibility(totalRows != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            // Rolls back only pages after the first, and only if no newer page was
                            // requested meanwhile. If page 3 fails while pageNum is still 3,
                            // pageNum becomes 2 and the next load-more asks for page 3 again.
                            if (pageNum > 1 && ToolExpirationListActivity.this.pageNum == pageNum) {
                                ToolExpirationListActivity.this.pageNum = pageNum - 1;
                            }
                            showToast(checkExpireSnListVO.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        // Also ends the list's loading state for streams whose response carried a
                        // non-success code.
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Pull-to-refresh is enabled after a failure, so the user can retry by
                        // pulling.
                        recyclerView.setPullRefreshEnabled(true);
                        // Same rollback as for a non-success code in onNext.
                        if (pageNum > 1 && ToolExpirationListActivity.this.pageNum == pageNum) {
                            ToolExpirationListActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        // Each subscription is registered so that clearDisposables in onDestroy
                        // can reach it.
                        addDisposable(d);
                    }
                });
    }


    /**
     * loadedCount grows by the size of each appended page, for example 20 + 20 + 5 = 45. It is
     * reset only when page 1 arrives or on refresh.
     */
    private void appendRows(List<CheckExpireSnListVO.DataDTO.RowsDTO> rows) {

        expireAdapter.addItems(rows);
        loadedCount += rows.size();
    }


    /**
     * Builds a layout animation from item_slide_in and sets it on the list. Items animate in list
     * order, each one starting 0.2 of the animation duration after the previous one.
     */
    private void startLayoutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(currentActivity, R.anim.item_slide_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL); // 默认顺序
        controller.setDelay(0.2f); // 控制动画开始的延迟

        recyclerView.setLayoutAnimation(controller);

    }

}
