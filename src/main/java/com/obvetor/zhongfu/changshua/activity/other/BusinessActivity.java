/*
 * Shows a paged list of merchants loaded from a POST endpoint and filtered by fields that the
 * filter screen returns, with three header tabs choosing merchantType 0, 1 or 2. initData loads
 * page 1. Pull-to-refresh, a tab change, a filter result and an EventBus event all clear the
 * adapter, reset loadedCount and currentPage, and reload page 1. Load-more asks for the next page
 * while loadedCount is below the server's total. On the all-merchants tab, each successful page
 * also starts a second request for the direct merchant count, which fills the header totals.
 * Subscriptions are handed to addDisposable and cleared in onDestroy, where the EventBus
 * registration made in init is also undone.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.MerchantAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseColorActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.BusinessDTO;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.QuerymerchantsDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lzy.okgo.request.PostRequest;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class BusinessActivity extends BaseColorActivity {
    String merNo = "";    //商户号或者商户名称
    String auditStatus = "";  //终端绑定状态
    String snCode = ""; //SN号
    /**
     * Set only from the filter screen's result and sent unchanged in both requests.
     */
    String nextMerNo = "";
    String startTime = "";   //激活时间起始范围
    String endTime = "";    //激活时间结束范围
    int merchantType = 0; //商户类型type =0 全部商户  type=1一代 type=2二代
    //商户数量
    private int total;
    // 直属商户数量
    int directCount;

    LinearLayout tabAll;
    LinearLayout tabFirst;
    LinearLayout tabSecond;
    TextView titleText;
    TextView totalText;
    TextView directText;
    TextView indirectText;
    LinearLayout bulkChangeLayout;
    ImageView bulkChangeIcon;
    TextView bulkChangeText;
    LinearLayout emptyLayout;

    private LRecyclerView recyclerView = null;

    private MerchantAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Sent as the request's "size" and passed to refreshComplete after each page.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Rows appended to the adapter since the last reset; load-more compares it with total. With
     * total 45, pages 1 and 2 leave it at 40, so page 3 is requested; after that it is 45 and the
     * footer switches to "no more".
     */
    private int loadedCount = 0;

    /**
     * The page most recently requested; a failed later page rolls it back by one.
     */
    private int currentPage = 1;

    /**
     * Holds only the rows of the latest response, not the whole list; the adapter keeps the
     * accumulated items.
     */
    List<BusinessDTO.DataDTO.RowsDTO> rows = new ArrayList<BusinessDTO.DataDTO.RowsDTO>();

    /**
     * The tab whose merchantType is currently loaded; a click on this same tab is ignored.
     */
    private int selectedTabId = R.id.allBtn;


    /**
     * Keeps loadedCount in step with the adapter's contents, and every reset clears both together;
     * otherwise the load-more check against total would drift.
     */
    private void addRows(List<BusinessDTO.DataDTO.RowsDTO> newRows) {
        adapter.addItems(newRows);
        loadedCount += newRows.size();
    }

    /**
     * Maps a tab id to merchantType 0, 1 or 2, empties the list and reloads page 1; an id that
     * matches none of the three does nothing. Highlighting the tab is left to the caller.
     */
    private void switchTab(int tabId) {

        if (tabId == R.id.allBtn) {
            merchantType = 0;  //选中全部
            //重新加载第一页
            adapter.clear();
            // The adapter is wrapped, and the wrapper is what recyclerView shows, so the wrapper
            // must be notified for the cleared list to appear.
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            currentPage = 1;
            // The list stays hidden until the new request succeeds or fails.
            recyclerView.setVisibility(View.GONE);
            loadMerchants(currentPage);
        } else if (tabId == R.id.tabFirst) {
            merchantType = 1;   //选中一代
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            currentPage = 1;
            recyclerView.setVisibility(View.GONE);
            loadMerchants(currentPage);
        } else if (tabId == R.id.tabSecond) {
            merchantType = 2;   //选中二代
            adapter.clear();
            wrapperAdapter.notifyDataSetChanged();
            loadedCount = 0;
            currentPage = 1;
            recyclerView.setVisibility(View.GONE);
            loadMerchants(currentPage);
        }
    }

    /**
     * Deselects all three tabs before selecting one, so exactly one is highlighted for a known id
     * and none for any other id.
     */
    private void updateTabSelection(int selectedId) {
        tabAll.setSelected(false);
        tabFirst.setSelected(false);
        tabSecond.setSelected(false);
        if (selectedId == R.id.allBtn) {
            tabAll.setSelected(true);
        } else if (selectedId == R.id.tabFirst) {
            tabFirst.setSelected(true);
        } else if (selectedId == R.id.tabSecond) {
            tabSecond.setSelected(true);
        }
    }

    /**
     * Builds the JSON body from the current filter fields plus page, size and merchantType, posts
     * it with the stored cookie and parses the reply on the main thread. The page argument is
     * captured by the callbacks and used to undo the page increment on failure.
     */
    private void loadMerchants(int page) {
        JSONObject params = new JSONObject();
        // An all-digit filter is sent as "merNo", anything else as "name"; see isNumeric for the
        // empty case.
        if (isNumeric(merNo)) {
            params.put("merNo", merNo);//商户号或者商户名称
        } else {
            params.put("name", merNo);
        }
        params.put("terminalStatus", auditStatus);  //终端绑定状态
        params.put("sn", snCode);     //SN号
        params.put("nextMerNo", nextMerNo);
        params.put("startTime", startTime);  //激活时间起始范围
        params.put("endTime", endTime);     //激活时间结束范围
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        params.put("merchantType", merchantType);  //商户类型：type=0全部商户,type=1一代商户,type=2二代商户

        PostRequest postJsonRequest = (PostRequest) OkGo.post(ApiUrls.merchantList).upJson(params.toJSONString());
        // Sends the cookie saved under the "cookie" preference key with every request.
        postJsonRequest.headers("cookie", PrefsHelper.getString("cookie"));
        ((Observable) postJsonRequest.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BusinessActivity.this.showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets clearDisposables in onDestroy cancel a
                        // request that is still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        BusinessDTO res = new Gson().fromJson(response.body(), BusinessDTO.class);
                        // A code of 1 marks success; any other code shows the server's message and
                        // leaves the list as it was.
                        if (res.getCode() == 1) {
                            total = res.getData().getTotal();
                            rows = res.getData().getRows();
                            // Appends the page and advances loadedCount; the pages are never
                            // merged in rows itself.
                            addRows(rows);
                            recyclerView.refreshComplete(PAGE_SIZE);

                            // 显示空状态占位图
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                            // 显示直属商户数量
                            if (merchantType == 0) {
                                // The argument is sent as merchantType, so it is always 0 here.
                                // The header counts are refreshed only while the all-merchants tab
                                // is active.
                                loadDirectCount(merchantType);
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            // Bulk change is enabled only when the server reports at least one
                            // merchant under the current filters.
                            if (total == 0) {
                                bulkChangeLayout.setEnabled(false);
                                bulkChangeIcon.setBackgroundResource(R.mipmap.bulk_change_disabled);
                                bulkChangeText.setTextColor(getResources().getColor(R.color.disabled_gray));
                            } else {
                                bulkChangeLayout.setEnabled(true);
                                bulkChangeIcon.setBackgroundResource(R.mipmap.bulk_change_enabled);
                                bulkChangeText.setTextColor(getResources().getColor(R.color.theme_blue));
                            }
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            // Only a failed later page that is still the current one is rolled
                            // back, so the next load-more asks for it again. If page 3 fails,
                            // currentPage drops to 2 and the next scroll requests 3 again; a
                            // failed page 1 stays at 1.
                            if (page > 1 && currentPage == page) {
                                currentPage--;
                            }
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Pull-to-refresh is switched back on, and the refresh or load-more state
                        // is ended, so the user can retry.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(PAGE_SIZE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (page > 1 && currentPage == page) {
                            currentPage--;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the loading indicator and the list's refresh state after a response
                        // has been handled.
                        dismissLoading();
                        recyclerView.refreshComplete(PAGE_SIZE);
                    }
                });
    }

    /**
     * Posts the same filter fields without page or size to get the number of direct merchants. Its
     * parameter is sent as merchantType. It reads total, so it must run after loadMerchants has
     * stored the matching total.
     */
    private void loadDirectCount(int page) {
        JSONObject params = new JSONObject();
        if (isNumeric(merNo)) {
            params.put("merNo", merNo);//商户号或者商户名称
        } else {
            params.put("name", merNo);
        }
        params.put("terminalStatus", auditStatus);  //终端绑定状态
        params.put("sn", snCode);     //SN号
        params.put("nextMerNo", nextMerNo);
        params.put("startTime", startTime);  //激活时间起始范围
        params.put("endTime", endTime);     //激活时间结束范围
        params.put("merchantType", page);  //商户类型：page=0全部商户,page=1一代商户,page=2二代商户
        PostRequest postJsonRequest = (PostRequest) OkGo.post(ApiUrls.directMerchantCount).upJson(params.toJSONString());
        postJsonRequest.headers("cookie", PrefsHelper.getString("cookie"));
        ((Observable) postJsonRequest.converter(new StringConvert())
                .adapt(new ObservableResponse<String>())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        BusinessActivity.this.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Logger.debug("查询直属商户数量" + response.body());
                        QuerymerchantsDTO res = new Gson().fromJson(response.body(), QuerymerchantsDTO.class);
                        if (res.getCode() == 1) {
                            // The header shows total, direct, and total minus direct as indirect;
                            // with total 30 and data 12 the texts read 30, 12 and 18.
                            directCount = res.getData();

                            directText.setText(String.valueOf(directCount));
                            totalText.setText(String.valueOf(total));
                            indirectText.setText(String.valueOf(total - directCount));

                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // The header counts keep their previous values when this request fails.
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Runs on the main thread for every posted EventMessage; getType() is dereferenced before the
     * comparison, so the event must carry a type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage) {
        // A "binding" event reloads the list from page 1, as a pull-to-refresh does. Any other type
        // does the same.
        if (eventMessage.getType().equals("binding")){
            recyclerView.refresh();
        } else {
            recyclerView.refresh();
        }
    }

    /**
     * Matches the whole string against digits only. "8201" returns true and "Shop1" returns false.
     * An empty string also matches, so an empty filter is sent as "merNo".
     */
    public boolean isNumeric(String s) {
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(s);
        if (m.matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        TitlebarView titlebar = findViewById(R.id.title);
        titlebar.setTitleSize(18);
        titlebar.setRightTextSize(16);
        titlebar.setLeftDrawable(R.mipmap.ic_title_back_light);
        titlebar.setRightTextColor(getResources().getColor(R.color.bar_white));
        titlebar.setRightText("筛选");

        titlebar.setBackgroundResource(R.color.theme_blue);
        titlebar.setTitle("商户管理");
        titlebar.setTitleColor(getResources().getColor(R.color.bar_white));
        titlebar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                BusinessActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(BusinessActivity.this, MerchantsscreeningActivity.class);
                // The result is handled by resultCode 101 in onActivityResult; the request code is
                // not checked there.
                startActivityForResult(intent,101);
            }
        });

        emptyLayout = findViewById(R.id.noDataLin);
        recyclerView = findViewById(R.id.recyclerView);
        bulkChangeLayout = findViewById(R.id.bulkChangeLayout);
        bulkChangeIcon = findViewById(R.id.bulkChangeIcon);
        bulkChangeText = findViewById(R.id.bulkChangeText);

        adapter = new MerchantAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);

        // The header is added to the wrapper rather than to the layout, so the tabs and counts
        // scroll with the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_business, null, false);
        titleText = headerView.findViewById(R.id.titleText);
        totalText = headerView.findViewById(R.id.totalText);
        directText = headerView.findViewById(R.id.directText);
        indirectText = headerView.findViewById(R.id.indirectText);

        tabAll = headerView.findViewById(R.id.allBtn);
        tabFirst = headerView.findViewById(R.id.tabFirst);
        tabSecond = headerView.findViewById(R.id.tabSecond);

        tabAll.setOnClickListener(tabClickListener);
        tabFirst.setOnClickListener(tabClickListener);
        tabSecond.setOnClickListener(tabClickListener);

        // Matches the defaults selectedTabId = allBtn and merchantType = 0 used by the first load.
        tabAll.setSelected(true);

        wrapperAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(wrapperAdapter);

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
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the "no more" footer so that load-more works again after the list is
                // reset.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                loadMerchants(currentPage);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page is requested only while fewer rows have been loaded than the last
                // reported total; otherwise the footer shows its all-loaded state.
                if (loadedCount < total) {
                    currentPage++;
                    loadMerchants(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                android.R.color.transparent);

        // Footer texts for the loading, all-loaded and failed-load states, in that order.
        recyclerView.setFooterViewHint("拼命加载中",
                "已全部加载完毕",
                "网络不给力啊，点击再试一次吧");

        // Opens the bulk change screen; the layout's enabled state follows total in loadMerchants.
        bulkChangeLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(BusinessActivity.this,BulkchangesFvActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The order matters: the no-more footer is reset, the highlight is moved, the list is
     * reloaded, and only then is the new id recorded, so a repeated click on the active tab does
     * not reload.
     */
    private View.OnClickListener tabClickListener = new BaseFragment.DebouncedClickListener() {
        @Override
        public void onSingleClick(View view) {
            if (view.getId() == selectedTabId) {
                return;
            }
            recyclerView.setNoMore(false);
            updateTabSelection(view.getId());
            switchTab(view.getId());
            selectedTabId = view.getId();
        }
    };

    int unusedFlag = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==101){
            recyclerView.setNoMore(false);
            merNo=data.getStringExtra("merInfo");
            auditStatus=data.getStringExtra("auditStatus");                                    //终端绑定状态
            snCode=data.getStringExtra("snCode");                                                //SN号
            nextMerNo=data.getStringExtra("nextMerNo");
            startTime=data.getStringExtra("startTime");                                    //激活时间起始范围
            endTime=data.getStringExtra("endTime");
            selectedTabId = R.id.allBtn;
            updateTabSelection(R.id.allBtn);
            switchTab(selectedTabId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        loadMerchants(currentPage);
    }

}
