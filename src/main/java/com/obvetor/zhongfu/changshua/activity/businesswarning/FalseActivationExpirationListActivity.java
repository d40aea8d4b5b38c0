/*
 * Shows a paged, pull-to-refresh list fetched for the copartner passed in the intent, with three
 * tabs that set a machine type filter and a debounced button that flips the rank type. init builds
 * the title bar, the tab counts taken from the intent, the list and its listeners, and initData
 * then requests the first page. Every fetch goes through requestList. It posts copartnerId,
 * rankType, pageNum, pageSize and machineType, and on the main thread it replaces the rows for
 * page 1 or appends them for later pages. The refresh, load-more, tab and sort handlers all share
 * the paging fields pageNum, loadedCount and totalRows. Responses whose rank or machine type no
 * longer match the current fields are dropped.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.PseudoActivationListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseColorActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.PseudoActivationListVO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FalseActivationExpirationListActivity extends BaseColorActivity {
    LinearLayout allTab;
    LinearLayout tposTab;
    LinearLayout eposTab;
    TextView totalCountView;
    TextView eposCountView;
    TextView tposCountView;
    ImageButton filterButton;
    LinearLayout emptyView;
    /**
     * Set by the sort button and cleared by the next successful response, so the slide-in layout
     * animation runs once per sort click rather than on every page.
     */
    private boolean needsAnimation;

    PseudoActivationListAdapter adapter = null;

    private LRecyclerView recyclerView = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    /**
     * Paging state: pageNum is the last page requested, loadedCount is how many rows the adapter
     * holds, and totalRows is the server's total for the current filter.
     */
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int pageNum = 1;
    private int totalRows;

    String copartnerId= "";
    String copartnerName = "";
    int rankType = 1; // 1 or 2, switched by the sort button
    int machineType = 0;    // 0 all, 4 epos tab, 2 tpos tab

    /**
     * Tab badge counts come from the intent, not from the list responses, so they do not change
     * when pages load.
     */
    int tposCount;
    int eposCount;

    /**
     * Starts on the all tab to match the selection made in init; onTabClick uses it to ignore taps
     * on the tab that is already selected.
     */
    private int selectedTabId = R.id.all_machines;
    /**
     * Starts true, paired with rankType 1; each sort click flips it and picks rankType 1 when true
     * and 2 when false.
     */
    private boolean sortAscending = true;

    /**
     * One listener serves all three tabs; onTabClick tells them apart by view id.
     */
    private final View.OnClickListener tabClickListener = v -> onTabClick(v);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_false_activation_expiration_list;
    }

    @Override
    protected void init() {
        // Missing count extras fall back to 0, so the total badge is just their sum.
        copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");
        tposCount = getIntent().getIntExtra("tposNum", 0);
        eposCount = getIntent().getIntExtra("eposNum", 0);
        TitlebarView titleHeader = findViewById(R.id.title);
        titleHeader.setTitleSize(18);
        titleHeader.setLeftDrawable(R.mipmap.ic_title_back_light);
        titleHeader.setBackgroundResource(R.color.theme_blue);
        // Title shows the name without its parenthesised suffix
        titleHeader.setTitle(copartnerName.substring(0, copartnerName.indexOf("(")));
        titleHeader.setTitleColor(getResources().getColor(R.color.bar_white));
        titleHeader.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                FalseActivationExpirationListActivity.this.finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        allTab = findViewById(R.id.all_machines);
        tposTab = findViewById(R.id.tpos_machines);
        eposTab = findViewById(R.id.epos_machines);
        totalCountView = findViewById(R.id.total_machines);
        eposCountView = findViewById(R.id.epos_count);
        tposCountView = findViewById(R.id.tpos_count);
        totalCountView.setText(String.valueOf(tposCount + eposCount));
        eposCountView.setText(String.valueOf(eposCount));
        tposCountView.setText(String.valueOf(tposCount));


        allTab.setSelected(true);

        filterButton = findViewById(R.id.filter_button);
        recyclerView = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);

        // The list adapter is wrapped in LRecyclerViewAdapter, so row changes are announced
        // through lRecyclerAdapter, not the inner adapter.
        adapter = new PseudoActivationListAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);

        DividerDecoration dividerDecoration = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh empties the list and resets the counters before asking for page 1 again,
        // so the list stays empty until the response arrives.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestList(copartnerId, pageNum, rankType, machineType);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Keeps paging while fewer rows are held than the server total. With a total of
                // 45, three pages give 20, 40 and then 45 rows, and the next load-more marks the
                // list as finished instead of requesting page 4.
                if (loadedCount < totalRows) {
                    pageNum++;
                    requestList(copartnerId, pageNum, rankType, machineType);
                }
                else {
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
        recyclerView.setFooterViewHint(
                "拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧"
        );


        allTab.setOnClickListener(tabClickListener);
        tposTab.setOnClickListener(tabClickListener);
        eposTab.setOnClickListener(tabClickListener);
        // Each click flips the order, resets to page 1 and starts a list refresh, which clears the
        // rows and requests page 1 with the new rankType.
        filterButton.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                needsAnimation = true;
                sortAscending = !sortAscending;
                if (sortAscending) {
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
        // Releases the subscriptions that requestList registered through addDisposable.
        clearDisposables();
    }

    @Override
    protected void initData() {
        // First load uses the field defaults: page 1, rankType 1 and machineType 0.
        requestList(copartnerId, pageNum, rankType, machineType);
    }

    /**
     * loadedCount must grow with every appended page, because load-more compares it with totalRows
     * to decide whether another page exists.
     */
    private void appendRows(List<PseudoActivationListVO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }


    /**
     * Clears all three selections before marking one, and resets the no-more footer because the
     * new filter may have more pages. Old rows are not cleared here; the page 1 branch in onNext
     * replaces them when the new response arrives.
     */
    private void selectTab(int id) {
        allTab.setSelected(false);
        tposTab.setSelected(false);
        eposTab.setSelected(false);
        recyclerView.setNoMore(false);

        switch (id) {
            case R.id.all_machines:
                allTab.setSelected(true);
                machineType = 0;
                pageNum = 1;
                requestList(copartnerId, pageNum, rankType, machineType);
                break;
            case R.id.epos_machines:
                eposTab.setSelected(true);
                machineType = 4;
                pageNum = 1;
                requestList(copartnerId,1, rankType, machineType);
                break;
            case R.id.tpos_machines:
                tposTab.setSelected(true);
                machineType = 2;
                pageNum = 1;
                requestList(copartnerId, 1, rankType, machineType);
                break;
            default:
                break;
        }
    }

    /**
     * The field is updated only after selectTab runs, so repeat taps on the current tab never send
     * a request.
     */
    private void onTabClick(View view) {
        if (view.getId() == selectedTabId) {
            return;
        }
        selectTab(view.getId());
        selectedTabId = view.getId();

    }

    /**
     * The arguments are captured by the callbacks below. This lets onNext and onError compare the
     * values this request was made with against the fields, which the tab and sort handlers may
     * have changed while it was in flight.
     */
    private void requestList(String copartnerId, int pageNum, int rankType, int machineType) {
        JSONObject params = new JSONObject();
        params.put("copartnerId", copartnerId);
        params.put("rankType", rankType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("machineType", machineType);
        OkGo.<String>post(ApiUrls.PSEUDO_ACTIVATION_LIST)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Gson gson = new Gson();
                        Logger.debug("伪激活下级列表" + response.body());
                        PseudoActivationListVO data = gson.fromJson(response.body(), PseudoActivationListVO.class);
                        // Drops a response made under an older rank or machine type. If the all
                        // tab's page 2 is in flight when the user switches to the tpos tab, the
                        // reply carries machineType 0 while the field is now 2, so it is ignored.
                        // pageNum is not part of this check.
                        if (rankType != FalseActivationExpirationListActivity.this.rankType
                                || machineType != FalseActivationExpirationListActivity.this.machineType) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            // Page 1 clears again even after a pull refresh, because the tab path
                            // reaches here without clearing first.
                            if (pageNum == 1) {
                                adapter.clear();
                                lRecyclerAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // The total is read from every page, so load-more always checks
                            // against the latest server count.
                            totalRows = data.getData().getTotal();
                            List<PseudoActivationListVO.DataDTO.RowsDTO> rows = data.getData().getRows();
                            appendRows(rows);
                            if (needsAnimation) {
                                needsAnimation = false;
                                runLayoutAnimation();
                            }
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server total, not on how many rows
                            // were added.
                            emptyView.setVisibility(totalRows != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            // Any code other than 1 only shows the server's message; the rows and
                            // counters stay as they were.
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Undoes the page increment only when this request's page is still the
                        // current one. If load-more raised pageNum to 3 and that request failed,
                        // pageNum goes back to 2, so the next load-more asks for 3 again. If a
                        // refresh meanwhile reset it to 1, it is left alone.
                        if (pageNum > 1 && pageNum == FalseActivationExpirationListActivity.this.pageNum) {
                            FalseActivationExpirationListActivity.this.pageNum--;
                        }
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    private void runLayoutAnimation() {
        // Each row plays the slide-in animation in list order, each starting 0.2 of the
        // animation's duration after the one before.
        Animation animation = AnimationUtils.loadAnimation(currentActivity, R.anim.item_slide_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }

}
