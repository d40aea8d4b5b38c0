/*
 * Shows a paged, pull-to-refresh list fetched for the copartner passed in the intent, with a
 * debounced button that flips the rank type between 1 and 2. init builds the title bar, the list
 * and its listeners, and initData requests page 1. Every fetch goes through requestList. It posts
 * copartnerId, rankType, pageNum and pageSize, then on the main thread replaces the rows for page
 * 1 or appends them for later pages. The refresh, load-more and sort handlers share the paging
 * fields pageNum, loadedCount and totalRows.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.BusinessListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseColorActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.SilenceMerListVO;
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

public class SilentMerchantListActivity extends BaseColorActivity {
    ImageButton filterButton;
    LinearLayout emptyView;
    /**
     * Set by the sort button and cleared by the next successful response, so the layout animation
     * runs once per sort click.
     */
    private boolean sortPending;

    private LRecyclerView recyclerView = null;
    private BusinessListAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    /**
     * pageNum is the last page requested, loadedCount is the number of rows held, and totalRows is
     * the server total; load-more compares the last two.
     */
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int pageNum = 1;
    private int totalRows;

    String copartnerId = "";
    String copartnerName = "";
    int rankType = 1; // 1 or 2, switched by the sort button
    /**
     * Starts true alongside rankType 1; each sort click flips it and picks rankType 1 when true
     * and 2 when false.
     */
    private boolean sortAscending = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_silent_merchant_list;
    }

    @Override
    protected void init() {
        copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");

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
                SilentMerchantListActivity.this.finish();
            }
            @Override
            public void onRightClick() {
            }
        });

        recyclerView = findViewById(R.id.list);
        filterButton = findViewById(R.id.filter_button);
        emptyView = findViewById(R.id.empty_view);

        // Row changes are announced through the wrapping lRecyclerAdapter, which the list is
        // given.
        adapter = new BusinessListAdapter(this);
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
        // Empties the list and resets loadedCount and pageNum before requesting page 1, so the
        // list shows nothing until the reply arrives.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestList(copartnerId, pageNum, rankType);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With a total of 30, page 1 brings 20 rows and page 2 brings 10; the next
                // load-more finds 30 is not below 30 and marks the list finished.
                if (loadedCount < totalRows) {
                    pageNum++;
                    requestList(copartnerId, pageNum, rankType);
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

        // Each click flips the order, resets to page 1 and starts a list refresh, which clears the
        // rows and requests page 1 with the new rankType.
        filterButton.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                sortPending = true;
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
        // Releases the subscriptions registered through addDisposable in requestList.
        clearDisposables();
    }

    @Override
    protected void initData() {
        // First load uses the defaults: page 1 and rankType 1.
        requestList(copartnerId, pageNum, rankType);
    }

    /**
     * loadedCount has to track every appended row for the load-more check against totalRows.
     */
    private void appendRows(List<SilenceMerListVO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }

    /**
     * pageNum is passed in, so onError can tell whether the page it asked for is still the current
     * one.
     */
    private void requestList(String copartnerId, int pageNum, int rankType) {
        JSONObject params = new JSONObject();
        params.put("copartnerId", copartnerId);
        params.put("rankType", rankType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        OkGo.<String>post(ApiUrls.SILENCE_MER_LIST)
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
                        Logger.debug("沉默下级商户列表" + response.body());
                        SilenceMerListVO data = gson.fromJson(response.body(), SilenceMerListVO.class);
                        // Only code 1 changes the list; any other code shows the server message
                        // and leaves rows and counters alone.
                        if (data.getCode() == 1) {
                            // Page 1 replaces what is shown, and later pages are appended.
                            if (pageNum == 1) {
                                adapter.clear();
                                lRecyclerAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // The total is refreshed from every page, so the load-more limit
                            // follows the latest server count.
                            totalRows = data.getData().getTotal();
                            List<SilenceMerListVO.DataDTO.RowsDTO> rows = data.getData().getRows();
                            appendRows(rows);
                            if (sortPending) {
                                sortPending = false;
                                runLayoutAnimation();
                            }
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server total, not on the size of this
                            // page.
                            emptyView.setVisibility(totalRows != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls back the failed page only if no refresh or sort has moved pageNum
                        // since. A failed page 3 sets pageNum to 2, so the next load-more retries
                        // page 3.
                        if (pageNum > 1 && SilentMerchantListActivity.this.pageNum == pageNum) {
                            SilentMerchantListActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is dismissed here or in onError, matching the showLoading call
                        // made when the request was subscribed.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    private void runLayoutAnimation() {
        // Rows slide in one after another in list order, each starting 0.2 of the animation's
        // duration after the previous one.
        Animation animation = AnimationUtils.loadAnimation(currentActivity, R.anim.item_slide_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);
    }
}
