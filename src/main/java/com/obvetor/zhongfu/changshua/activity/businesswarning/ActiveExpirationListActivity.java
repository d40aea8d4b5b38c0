/*
 * Shows a paged, pull-to-refresh list of a partner's lower-level activity-expiry entries, filtered
 * by three tabs and ordered by a rank toggle. init reads the partner id, name and two counts from
 * the intent, then sets up the title, the tab counters and the list. initData loads the first
 * page. Every load goes through loadList, which posts the filter and page as JSON with the stored
 * cookie, parses the string reply with Gson and appends the rows, counting them against the
 * server's total. Refresh, a tab change and the rank toggle all restart at page 1; load-more moves
 * ahead only while rows remain, and a failed page moves the counter back.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.ActivityExpireListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseColorActivity;
import com.obvetor.zhongfu.changshua.base.ClickUtils;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ActivityExpireListVO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 活动到期下级列表
 */
public class ActiveExpirationListActivity extends BaseColorActivity {
    ImageButton rankToggleBtn;
    TextView allTv;
    TextView unTransactionTv;
    TextView expiredTv;
    LinearLayout allBtn;
    LinearLayout unTransactionBtn;
    LinearLayout expiredBtn;
    LinearLayout emptyLayout;

    /**
     * This is the row total from the latest successful response; load-more compares loadedCount
     * against it.
     */
    private int total;// 总数
    private ActivityExpireListAdapter adapter = null;
    private LRecyclerView recyclerView = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * The page size is sent with every request and also passed to refreshComplete.
     */
    private final int pageSize = 20; // 每页个数
    /**
     * Counts the rows appended since the last reset; a refresh and every page-1 response set it
     * back to 0.
     */
    private int loadedCount = 0;
    /**
     * The page number of the latest request, starting at 1.
     */
    private int currentPage = 1;
    /**
     * The sort mode sent to the server: 1 while defaultRank is true, 2 while it is false.
     */
    int rankType = 1;
    String copartnerId = "";
    String copartnerName = "";
    /**
     * The filter sent to the server: selectTab sets 0 for the all tab, 4 for the untransacted tab
     * and 2 for the expired tab.
     */
    int type = 0;
    /**
     * These intent counts only feed the tab labels and are never sent to the server.
     */
    int tposNum, eposNum;
    /**
     * Holds the id of the selected tab; onTabClick ignores a tap on it, so tapping the current tab
     * again does not reload.
     */
    private int selectedTabId = R.id.allBtn; // all_btn
    private boolean defaultRank = true;
    /**
     * The rank toggle sets this flag; the next successful response plays the slide-in animation
     * once and then clears it.
     */
    private boolean needAnimation;

    @Override
    protected void init() {
        copartnerId = getIntent().getStringExtra("copartnerId");
        copartnerName = getIntent().getStringExtra("copartnerName");
        tposNum = getIntent().getIntExtra("tposNum", 0);
        eposNum = getIntent().getIntExtra("eposNum", 0);

        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setLeftDrawable(R.mipmap.ic_title_back_light);
        title.setBackgroundResource(R.color.theme_blue);
        // The title keeps only the text before the first "(", so "Name(12)" becomes "Name". The
        // name must contain "(", because without one indexOf returns -1 and substring throws.
        title.setTitle(copartnerName.substring(0, copartnerName.indexOf("(")));
        title.setTitleColor(getResources().getColor(R.color.bar_white));
        //返回
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        rankToggleBtn = findViewById(R.id.rankToggleBtn);
        allBtn = findViewById(R.id.allBtn);
        unTransactionBtn = findViewById(R.id.unTransactionBtn);
        expiredBtn = findViewById(R.id.expiredBtn);

        allTv = findViewById(R.id.allTv);
        unTransactionTv = findViewById(R.id.unTransactionTv);
        expiredTv = findViewById(R.id.expiredTv);
        // For example, with tposNum 3 and eposNum 5 the labels read all 8, untransacted 5 and
        // expired 3.
        allTv.setText(String.valueOf(tposNum + eposNum));
        unTransactionTv.setText(String.valueOf(eposNum));
        expiredTv.setText(String.valueOf(tposNum));
        // The all tab starts selected, which matches the defaults selectedTabId = allBtn and type
        // = 0.
        allBtn.setSelected(true);

        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.noDataLin);

        adapter = new ActivityExpireListAdapter(this);
        // Items go into the inner adapter, but notifyDataSetChanged is called on this wrapper,
        // which is what the list view holds.
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);

        //添加分隔线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();

        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));//也可以用网格布局管理器
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the no-more state and the rows before page 1 is requested, so
                // old rows never mix with new ones.
                recyclerView.setNoMore(false);
                adapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;

                currentPage = 1;
                loadList(copartnerId, currentPage, rankType, type);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with total 45: after two pages loadedCount is 40, and 40 < 45, so
                // page 3 loads; loadedCount then reaches 45, and the next load-more shows the
                // no-more footer.
                if (loadedCount < total) {
                    currentPage++;
                    loadList(copartnerId, currentPage, rankType, type);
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
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });

        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("\u62fc\u547d\u52a0\u8f7d\u4e2d", "\u6211\u662f\u6709\u5e95\u7ebf\u7684",
                "\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u518d\u8bd5\u4e00\u6b21\u5427");
        // All three tabs share one listener, which filters out taps on the tab that is already
        // selected.
        allBtn.setOnClickListener(tabClickListener);
        unTransactionBtn.setOnClickListener(tabClickListener);
        expiredBtn.setOnClickListener(tabClickListener);
        rankToggleBtn.setOnClickListener(new ClickUtils.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                //每次点击都要重新刷新，不管状态如何改
                needAnimation = true;
                // Both branches reset to page 1 and differ only in rankType, 1 or 2. needAnimation
                // is set first so that the reply to this reload plays the slide-in.
                defaultRank = !defaultRank;
                if (defaultRank) {
                    currentPage = 1;
                    rankType = 1;
                    recyclerView.refresh();

                } else {
                    currentPage = 1;
                    rankType = 2;
                    recyclerView.refresh();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses the defaults: page 1, rankType 1 and type 0.
        loadList(copartnerId, currentPage, rankType, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_expiration_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This releases the subscriptions that loadList registered through addDisposable.
        clearDisposables();
    }

    //添加数据到列表
    private void addItems(List<ActivityExpireListVO.DataDTO.RowsDTO> list) {
        adapter.addItems(list);
        int count = loadedCount;
        // loadedCount grows by the size of the page; for example, 20 rows already loaded plus a
        // new page of 20 gives 40.
        loadedCount = count + list.size();
    }

    /**
     * selectTab does not clear the list itself; the page-1 response clears the old rows in onNext
     * before the new ones are added.
     */
    private void selectTab(int id) {
        allBtn.setSelected(false);
        unTransactionBtn.setSelected(false);
        expiredBtn.setSelected(false);
        // Load-more is enabled again because the new filter may have more pages than the old one.
        recyclerView.setNoMore(false);

        switch (id) {
            case R.id.allBtn: // all_btn
                allBtn.setSelected(true);
                type = 0;
                currentPage = 1;
                loadList(copartnerId, currentPage, rankType, type);
                break;
            case R.id.unTransactionBtn: // un_transaction_btn
                unTransactionBtn.setSelected(true);
                type = 4;
                currentPage = 1;
                loadList(copartnerId, currentPage, rankType, type);
                break;
            case R.id.expiredBtn: // expired_btn
                expiredBtn.setSelected(true);
                type = 2;
                currentPage = 1;
                loadList(copartnerId, currentPage, rankType, type);
                break;
        }
    }

    //http 网络请求，获取数据
    private void loadList(String copartnerId, final int pageNum, int rankType, int type) {
        JSONObject params = new JSONObject();
        params.put("copartnerId", copartnerId);
        params.put("rankType", rankType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Each request sends the filter, the sort mode and the page together, so the server pages
        // within the current tab and order.
        params.put("type", type);

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.ACTIVITY_EXPIRE_LIST)
                .upJson(params.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog appears when the subscription starts; onComplete or
                        // onError closes it.
                        showLoadingDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//http 请求成功，在主线程显示
                .subscribe(new Observer<Response<String>>() {
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is kept so that onDestroy can dispose of it.
                        addDisposable(disposable);
                    }

                    public void onNext(Response<String> stringResponse) {
                        checkResponse(stringResponse);
                        Gson gson = new Gson();
                        Logger.debug(new String[]{"活动到期下级列表" + stringResponse.body()});
                        ActivityExpireListVO activity = gson.fromJson(stringResponse.body(), ActivityExpireListVO.class);
                        // Only code 1 changes the list; any other code shows the server's message
                        // and leaves the rows as they are.
                        if (activity.getCode() == 1) {
                            // A page-1 reply replaces the list rather than adding to it. This is
                            // how tab changes and rank toggles drop their old rows.
                            if (pageNum == 1) {
                                adapter.clear();
                                recyclerViewAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // total is overwritten on every page. The empty layout shows only when
                            // the server reports 0 rows.
                            total = activity.getData().getTotal();
                            List<ActivityExpireListVO.DataDTO.RowsDTO> rowsDTOList = activity.getData().getRows();
                            addItems(rowsDTOList);
                            if (needAnimation) {
                                needAnimation = false;
                                runLayoutAnimation();
                            }
                            // refreshComplete ends both the pull-to-refresh indicator and the
                            // load-more indicator.
                            recyclerView.refreshComplete(pageSize);
                            emptyLayout.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else showToast(activity.getMessage());
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        recyclerView.setPullRefreshEnabled(true);//加载失败，设置下拉刷新可用
                        // The counter moves back only if no later request has changed it since.
                        // For example, if page 3 fails while currentPage is 3, it becomes 2 and
                        // the next load-more asks for page 3 again. A failure on page 1 is never
                        // rolled back.
                        if (pageNum > 1 && currentPage == pageNum) {
                            currentPage = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("\u60a8\u5f53\u524d\u7684\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73,\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u8005\u91cd\u8bd5");
                        handleError(null);
                    }

                    public void onComplete() {
                        // RxJava does not call onComplete after onError, so each path closes the
                        // dialog and the indicators itself.
                        dismissLoadingDialog();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    private void runLayoutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_slide_in);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each child starts its slide-in 0.2 of the animation's duration after the one before it,
        // in normal order, the next time the list lays out.
        controller.setDelay(0.2f);
        recyclerView.setLayoutAnimation(controller);

    }

    private View.OnClickListener tabClickListener = view -> onTabClick(view);

    private void onTabClick(View view) {
        // A tap on the tab that is already selected does nothing, so no duplicate request is sent.
        if (view.getId() != selectedTabId) {
            selectTab(view.getId());
            selectedTabId = view.getId();
        }
    }
}
