/*
 * Shows a paged list of machines of machineType 2 under a header that holds three summary counts.
 * Filter values come from the fragment's arguments Bundle and are reread on every pull refresh and
 * load-more. A pull refresh clears the list and sends two requests with the same filters: loadPage
 * for the rows and loadSummary for the header counts. Load-more works out the next page from how
 * many rows are loaded and stops once that reaches the server total. initViews ends by starting
 * the first refresh, so lazyLoad does nothing, and refreshList starts the same refresh path from
 * outside.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.MachineAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.ToolsMposDTO;
import com.obvetor.zhongfu.changshua.dto.ToolsnumDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class ToolsMposFragment extends BaseFragment {

    /**
     * Shown only when the list reply reports a total of zero.
     */
    LinearLayout emptyLayout;
    /**
     * Sent with both requests and passed to MachineAdapter; nothing here changes it.
     */
    int machineType = 2;
    /**
     * The filter fields stay null until a refresh or load-more copies them from the arguments
     * Bundle; when there is no Bundle, earlier values stay in place.
     */
    String startSnCode = null;
    String endSnCode = null;
    String inventoryStartDate = null;
    String inventoryEndDate = null;
    String activityStartDate = null;
    String activityEndDate = null;
    String owner = null;
    String subordinate = null;
    String proceedsTemplateId = null;
    /**
     * Read with Bundle.getInt, so a missing key gives 0, the same as this default.
     */
    int stockStatus = 0;
    String activationStatus = null;
    String dueStatus = null;
    //总数量
    TextView totalText;
    /**
     * These three TextViews live in the list header and are assigned in initViews; loadSummary
     * writes to them, so it must not run before initViews.
     */
    TextView outText;
    TextView activatedText;

    //数据总数
    private int total;
    private LRecyclerView recyclerView = null;
    private MachineAdapter adapter = null;
    /**
     * Wraps adapter so the summary header can sit above the rows; change notifications go through
     * it.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows per page; also the divisor in the load-more page calculation.
     */
    private final int pageSize = 20;
    //已经请求的数据总数量
    private int loadedCount = 0;
    /**
     * Set to 1 on each pull refresh and set to the page after the loaded rows before each
     * load-more request. It is sent as pageNum.
     */
    private int pageNum;

    /**
     * Appends after the existing rows and adds their count to loadedCount, which onLoadMore
     * compares with total and divides by pageSize.
     */
    private void appendRows(List<ToolsMposDTO.DataDTO.RowsDTO> newRows) {
        adapter.addItems(newRows);
        loadedCount += newRows.size();
    }


    /**
     * Posts the filters, without paging, to TOOLS_NUM and fills the header counts from the reply.
     * The parameters shadow the filter fields, so the values passed in are what get sent. It shows
     * no loading indicator and never calls refreshComplete; the list request drives both.
     */
    public void loadSummary(String startSnCode, String endSnCode, String inventoryStartDate, String inventoryEndDate,
                            String activityStartDate, String activityEndDate, String owner,
                            String subordinate, String proceedsTemplateId, int stockStatus,
                            String activationStatus, String dueStatus) {
        JSONObject json = new JSONObject();
        json.put("machineType", machineType);
        json.put("startSnCode", startSnCode);
        json.put("endSnCode", endSnCode);
        json.put("inventoryStartDate", inventoryStartDate);
        json.put("inventoryEndDate", inventoryEndDate);
        json.put("activityStartDate", activityStartDate);
        json.put("activityEndDate", activityEndDate);
        json.put("owner", owner);
        json.put("subordinate", subordinate);
        json.put("proceedsTemplateId", proceedsTemplateId);
        json.put("stockStatus", stockStatus);
        json.put("activationStatus", activationStatus);
        json.put("dueStatus", dueStatus);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TOOLS_NUM)
                .upJson(json.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so that clearDisposables in onDestroy cancels this request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        ToolsnumDTO toolsnumDTO = new Gson().fromJson(stringResponse.body(), ToolsnumDTO.class);
                        // On code 1 the three counts are shown as plain numbers; otherwise the
                        // server message is shown and the header keeps its previous text.
                        if (toolsnumDTO.getCode() == 1) {
                            totalText.setText(String.valueOf(toolsnumDTO.getData().getTotal()));
                            outText.setText(String.valueOf(toolsnumDTO.getData().getOut()));
                            activatedText.setText(String.valueOf(toolsnumDTO.getData().getActivated()));
                        } else {
                            showToastAsync(toolsnumDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Re-enables pull refresh, as the list request's onError does; the refresh
                        // state itself is ended on the loadPage path.
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * 刷新列表
     */
    public void refreshList() {
        // Starts a pull refresh, whose listener rereads the arguments and reloads both the rows
        // and the header.
        recyclerView.refresh();
    }

    /**
     * Posts the filters plus pageNum and pageSize to TOOLS_MPOS_LIST and appends the rows in the
     * reply. Inside the callbacks pageNum is this parameter, so each reply is matched to the page
     * it asked for, and the shadowing filter parameters are the values sent.
     */
    public void loadPage(int pageNum, String startSnCode, String endSnCode, String inventoryStartDate, String inventoryEndDate,
                         String activityStartDate, String activityEndDate, String owner,
                         String subordinate, String proceedsTemplateId, int stockStatus,
                         String activationStatus, String dueStatus) {
        JSONObject json = new JSONObject();
        json.put("machineType", machineType);
        json.put("startSnCode", startSnCode);
        json.put("endSnCode", endSnCode);
        json.put("inventoryStartDate", inventoryStartDate);
        json.put("inventoryEndDate", inventoryEndDate);
        json.put("activityStartDate", activityStartDate);
        json.put("activityEndDate", activityEndDate);
        json.put("owner", owner);
        json.put("subordinate", subordinate);
        json.put("proceedsTemplateId", proceedsTemplateId);
        json.put("stockStatus", stockStatus);
        json.put("activationStatus", activationStatus);
        json.put("dueStatus", dueStatus);
        json.put("pageNum", pageNum);
        json.put("pageSize", pageSize);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TOOLS_MPOS_LIST)
                .upJson(json.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator is dismissed again in onComplete or onError.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        ToolsMposDTO toolsMposDTO = new Gson().fromJson(stringResponse.body(), ToolsMposDTO.class);
                        // Any code other than 1 only shows the server message; rows, loadedCount
                        // and total stay as they were, and onComplete ends the refresh state.
                        if (toolsMposDTO.getCode() == 1) {
                            // Page 1 clears the list again here, on top of the clear in onRefresh,
                            // so the rows shown are only this reply's.
                            if (pageNum == 1) {
                                adapter.clear();
                                wrapperAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // The server total drives load-more and the empty view: total 0 shows
                            // emptyLayout, and total 50 with 20 rows loaded lets load-more
                            // continue.
                            total = toolsMposDTO.getData().getTotal();
                            final List<ToolsMposDTO.DataDTO.RowsDTO> rows = toolsMposDTO.getData().getRows();
                            appendRows(rows);
                            recyclerView.refreshComplete(pageSize);
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(toolsMposDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends loading and the refresh state so the list can be pulled again; no
                        // rows or counters change, so the next load-more works out the same page
                        // from loadedCount.
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after both a successful and a non-1 reply, and ends loading in
                        // either case.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold recycler_view and empty_layout for initViews.
        return R.layout.fragment_mooring_classics;
    }

    /**
     * Empty because initViews already starts the first load with recyclerView.refresh().
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels loadPage and loadSummary requests that are still running.
        clearDisposables();
    }


    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        // The adapter receives the same machineType that both requests send.
        adapter = new MachineAdapter(getActivity(), machineType);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        final DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.arrow_down);
        recyclerView.setLoadingMoreProgressStyle(22);

        // The header is not attached on inflation; addHeaderView below places it above the rows,
        // so it scrolls with the list.
        View ToolsnumLayout = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_toolsnum_item, (ViewGroup) view.findViewById(android.R.id.content), false);
        totalText = ToolsnumLayout.findViewById(R.id.adapter_toolsnum_total);
        outText = ToolsnumLayout.findViewById(R.id.adapter_toolsnum_out);
        activatedText = ToolsnumLayout.findViewById(R.id.adapter_toolsnum_activated);
        // Added before the first refresh so that loadSummary finds its TextViews.
        wrapperAdapter.addHeaderView(ToolsnumLayout);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any no-more state left by earlier load-more calls.
                recyclerView.setNoMore(false);
                // Filters are reread on every refresh, so changed arguments take effect on the
                // next pull; with no Bundle the previous filter values are reused.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    startSnCode = bundle.getString("snCodestar");
                    endSnCode = bundle.getString("snCodeend");
                    inventoryStartDate = bundle.getString("storagestartime");
                    inventoryEndDate = bundle.getString("storageendtime");
                    activityStartDate = bundle.getString("expirestartime");
                    activityEndDate = bundle.getString("expireendtime");
                    owner = bundle.getString("owner");
                    subordinate = bundle.getString("subordinate");
                    proceedsTemplateId = bundle.getString("proceedsTemplateId");
                    stockStatus = bundle.getInt("stockStatus");
                    activationStatus = bundle.getString("activationStatus");
                    dueStatus = bundle.getString("dueStatus");
                }
                // Empties the list at once and resets paging to page 1 before the requests go out.
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                // Both requests are sent with the same filters without waiting for each other;
                // each reply updates only its own part, the rows or the header.
                loadPage(pageNum, startSnCode, endSnCode, inventoryStartDate, inventoryEndDate, activityStartDate,
                        activityEndDate, owner, subordinate, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
                loadSummary(startSnCode, endSnCode, inventoryStartDate, inventoryEndDate, activityStartDate,
                        activityEndDate, owner, subordinate, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Filters are reread here too, so each page is fetched with the current arguments,
                // which may differ from those used for earlier pages.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    startSnCode = bundle.getString("snCodestar");
                    endSnCode = bundle.getString("snCodeend");
                    inventoryStartDate = bundle.getString("storagestartime");
                    inventoryEndDate = bundle.getString("storageendtime");
                    activityStartDate = bundle.getString("expirestartime");
                    activityEndDate = bundle.getString("expireendtime");
                    owner = bundle.getString("owner");
                    subordinate = bundle.getString("subordinate");
                    proceedsTemplateId = bundle.getString("proceedsTemplateId");
                    stockStatus = bundle.getInt("stockStatus");
                    activationStatus = bundle.getString("activationStatus");
                    dueStatus = bundle.getString("dueStatus");
                }
                //在这里判断当前的数据总量,如果超过的时候,就禁用上拉加载
                if (loadedCount < total) {
                    // The next page comes from the loaded rows, not from a counter: loadedCount 40
                    // with pageSize 20 gives page 3. After a failed request loadedCount is
                    // unchanged, so the same page is asked for again.
                    pageNum = loadedCount / pageSize + 1;
                    loadPage(pageNum, startSnCode, endSnCode, inventoryStartDate, inventoryEndDate, activityStartDate,
                            activityEndDate, owner, subordinate, proceedsTemplateId, stockStatus, activationStatus, dueStatus);
                } else {
                    // Marks the end of the list; onRefresh clears it.
                    recyclerView.setNoMore(true);
                }

            }
        });

        // Every callback is empty, so scrolling triggers nothing here.
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int newState) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.style_color_accent, R.color.refresh_hint_gray, R.color.holo_light);
        recyclerView.setFooterViewColor(R.color.style_color_accent, R.color.refresh_hint_gray, android.R.color.white);
        // The three hints are shown while loading, at the end of the list and after a network
        // failure, in the library's order.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的"
                , "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener, which reads the arguments and
        // fetches page 1 and the summary.
        recyclerView.refresh();
    }
}
