/*
 * Shows a filtered, paged list of machines of type 4, with a header that holds three summary
 * counts for the same filter. The filter values come from the fragment's arguments and are read
 * again on every refresh and load-more, then sent in both request bodies. A refresh clears the
 * list, loads page 1 through loadPage and the counts through loadStatistics as two separate
 * requests. Load-more fetches further pages while fewer rows are shown than the server total.
 * Replies are parsed with Gson on the main thread, and each subscription is registered so
 * onDestroy can dispose of it.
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.MachineAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ToolsMposDTO;
import com.obvetor.zhongfu.changshua.dto.ToolsnumDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class ToolsMposFragment2 extends com.obvetor.zhongfu.changshua.base.BaseFragment {

    /**
     * Header text views, filled only by loadStatistics with the total, out and activated counts.
     */
    TextView totalText,outText,activatedText;
    LinearLayout emptyView;
    int machineType=4;
    /**
     * Server total for the current filter, taken from the latest successful page reply and
     * compared with loadedCount by load-more.
     */
    private int total;

    /**
     * Filter values, overwritten from the arguments whenever arguments are present; without
     * arguments they keep their last values, which start as null and 0.
     */
    String snCodeStart=null;
    String snCodeEnd =null;
    String storageStartTime=null;
    String storageEndTime=null;
    String expireStartTime=null;
    String expireEndTime=null;
    String owner=null;
    String subordinate=null;
    String proceedsTemplateId=null;
    /**
     * Bundle.getInt returns 0 when the key is missing, so a missing stock status is sent as 0, the
     * same as this default.
     */
    int stockStatus=0;
    String activationStatus=null;
    String dueStatus=null;

    private LRecyclerView recyclerView = null;
    private MachineAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    private final int  pageSize=20;

    private int pageNum;

    /**
     * Rows appended since the last reset; e.g. pages 1 and 2 of 20 rows give 40.
     */
    private int loadedCount = 0;
    //将页数的商品添加到容器集合中
    private void addRows(List<ToolsMposDTO.DataDTO.RowsDTO > list) {
        adapter.addItems(list);
        loadedCount += list.size();
    }


    //获取查询
    public void loadStatistics(String snCodeStart,String snCodeEnd,String storageStartTime,String storageEndTime
            ,String expireStartTime,String expireEndTime,String owner,String subordinate,String proceedsTemplateId,int stockStatus
            ,String activationStatus,String dueStatus) {
        // Same filter body as loadPage but with no paging fields, because this request asks only
        // for the summary counts.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("startSnCode", snCodeStart);
        jsonObject.put("endSnCode", snCodeEnd);
        jsonObject.put("inventoryStartDate", storageStartTime);
        jsonObject.put("inventoryEndDate", storageEndTime);
        jsonObject.put("activityStartDate", expireStartTime);
        jsonObject.put("activityEndDate", expireEndTime);
        jsonObject.put("owner", owner);
        jsonObject.put("subordinate", subordinate);
        jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        jsonObject.put("stockStatus", stockStatus);
        jsonObject.put("activationStatus", activationStatus);
        jsonObject.put("dueStatus", dueStatus);
        OkGo.<String>post(ApiUrls.TOOLS_NUM)
                //传入接口需要参数
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                //异步分发
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Left empty, so the counts request shows no loading indicator; the page
                    // request started beside it shows one.
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                //主线程回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // This request never calls refreshComplete; the page request sent beside
                        // it ends the progress state.
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        //请求失败返回参数
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        //请求成功返回参数
                        logResponse(response);
                        ToolsnumDTO dposFvDTO = new Gson().fromJson(response.body(), ToolsnumDTO.class);
                        // Only code 1 updates the header; any other code shows the server message
                        // and keeps the old counts.
                        if (dposFvDTO.getCode() == 1) {
                            totalText.setText(String.valueOf(dposFvDTO.getData().getTotal()));
                            outText.setText(String.valueOf(dposFvDTO.getData().getOut()));
                            activatedText.setText(String.valueOf(dposFvDTO.getData().getActivated()));


                        }else {
                            showToastAsync(dposFvDTO.getMessage());
                        }
                    }
                });
    }

    /**
     * Calls refresh(), which runs the refresh listener: the list is cleared, the arguments are
     * read again, and both page 1 and the counts are requested.
     */
    public void stopLoading(){
        recyclerView.refresh();
    }


    //获取每页数据并添加到容器列表中
    public void loadPage(int pageNum, String snCodeStart,String snCodeEnd,String storageStartTime,String storageEndTime
            ,String expireStartTime,String expireEndTime,String owner,String subordinate,String proceedsTemplateId,int stockStatus
            ,String activationStatus,String dueStatus) {

        // Filter keys first, then pageNum and pageSize; the server total is counted under the
        // filter, so paging depends on the filter being the same on every page.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("machineType", machineType);
        jsonObject.put("startSnCode", snCodeStart);
        jsonObject.put("endSnCode", snCodeEnd);
        jsonObject.put("inventoryStartDate", storageStartTime);
        jsonObject.put("inventoryEndDate", storageEndTime);
        jsonObject.put("activityStartDate", expireStartTime);
        jsonObject.put("activityEndDate", expireEndTime);
        jsonObject.put("owner", owner);
        jsonObject.put("subordinate", subordinate);
        jsonObject.put("proceedsTemplateId", proceedsTemplateId);
        jsonObject.put("stockStatus", stockStatus);
        jsonObject.put("activationStatus", activationStatus);
        jsonObject.put("dueStatus", dueStatus);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        OkGo.<String>post(ApiUrls.TOOLS_MPOS)
                //传入接口需要参数
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                //异步分发
                .subscribeOn(Schedulers.io())
                //请求网络显示弹框
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the chain is subscribed, so the loading indicator is up before
                        // the page request goes out.
                        showLoading();
                    }
                })
                //主线程回调
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // The parameter pageNum is the failed page and shadows the field; the
                        // field is stepped back only if it still points at that page. E.g. page 3
                        // fails while the field is 3: it becomes 2 and the next load-more retries
                        // 3. If a refresh has meanwhile set the field to 1, it stays 1.
                        if (pageNum > 1 && ToolsMposFragment2.this.pageNum == pageNum) {
                            ToolsMposFragment2.this.pageNum = pageNum - 1;
                        }
                        // Ends the progress state on failure too, so the user can pull or tap to
                        // retry.
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        //请求失败返回参数
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription so clearDisposables in onDestroy can cancel
                        // it while it is still pending.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        //请求成功返回参数
                        logResponse(response);
                        ToolsMposDTO toolsDto = new Gson().fromJson(response.body(), ToolsMposDTO.class);
                        if (toolsDto.getCode() == 1) {
                            // A page-1 reply replaces the list, so results for a new filter never
                            // follow rows from the old one.
                            if (pageNum == 1) {
                                adapter.clear();
                                lRecyclerAdapter.notifyDataSetChanged();
                                loadedCount = 0;
                            }
                            // Refreshed on every successful page, so load-more always compares
                            // against the latest count for the filter.
                            total = toolsDto.getData().getTotal();

                            List<ToolsMposDTO.DataDTO.RowsDTO> rows = toolsDto.getData().getRows();
                            addRows(rows);

                            recyclerView.refreshComplete(pageSize);

                            // The empty view follows the server total and is shown only when it is
                            // 0; the header stays in place either way.
                            emptyView.setVisibility(total != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            showToastAsync(toolsDto.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes both kinds of request, so no callback writes to the list or header views after
        // destruction.
        clearDisposables();
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        // The adapter gets the same machine type that is sent in the requests.
        adapter = new MachineAdapter(getActivity(),machineType);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        //分割线
        final DividerDecoration dividerDecoration = new DividerDecoration.Builder(getActivity()).setHeight(R.dimen.divider_height).setPadding(R.dimen.divider_padding).setColorResource(R.color.divider).build();
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置下拉刷新Progress的样式
        recyclerView.setRefreshProgressStyle(23);
        //设置上拉加载更多Progress的样式
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        //添加头文件

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header, (ViewGroup) view.findViewById(android.R.id.content), false);
        totalText = header.findViewById(R.id.total_text);
        outText = header.findViewById(R.id.out_text);
        activatedText = header.findViewById(R.id.activated_text);

        lRecyclerAdapter.addHeaderView(header);


        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //设置加载
                recyclerView.setNoMore(false);
                // Arguments are read on every refresh, so new filter values put into the
                // fragment's arguments take effect on the next refresh or stopLoading call.
                Bundle arguments = getArguments();
                if (arguments!=null){
                     snCodeStart= arguments.getString("snCodestar");
                     snCodeEnd=arguments.getString("snCodeend");
                     storageStartTime=arguments.getString("storagestartime");
                     storageEndTime=arguments.getString("storageendtime");
                     expireStartTime=arguments.getString("expirestartime");
                     expireEndTime=arguments.getString("expireendtime");
                     owner=arguments.getString("owner");
                     subordinate=arguments.getString("subordinate");
                    proceedsTemplateId=arguments.getString("proceedsTemplateId");
                    stockStatus=arguments.getInt("stockStatus");
                    activationStatus=arguments.getString("activationStatus");
                    dueStatus=arguments.getString("dueStatus");
                }
                // Cleared before the request, so the old rows are not shown while page 1 loads.
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                // The page request and the counts request run independently; either may finish
                // first, and a failure in one does not stop the other.
                loadPage(pageNum,snCodeStart,snCodeEnd,storageStartTime,storageEndTime,expireStartTime,expireEndTime,owner,subordinate, proceedsTemplateId,
                        stockStatus,activationStatus,dueStatus);
                loadStatistics(snCodeStart,snCodeEnd,storageStartTime,storageEndTime,expireStartTime,expireEndTime,owner,subordinate,proceedsTemplateId,
                        stockStatus,activationStatus,dueStatus);

            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the arguments again so the next page carries the current filter values.
                Bundle args = getArguments();
                if (args!=null){
                    snCodeStart= args.getString("snCodestar");
                    snCodeEnd=args.getString("snCodeend");
                    storageStartTime=args.getString("storagestartime");
                    storageEndTime=args.getString("storageendtime");
                    expireStartTime=args.getString("expirestartime");
                    expireEndTime=args.getString("expireendtime");
                    owner=args.getString("owner");
                    subordinate=args.getString("subordinate");
                    proceedsTemplateId=args.getString("proceedsTemplateId");
                    stockStatus=args.getInt("stockStatus");
                    activationStatus=args.getString("activationStatus");
                    dueStatus=args.getString("dueStatus");
                }
                // Another page is requested only while fewer rows are shown than the last total;
                // otherwise the footer switches to its end state and no request is made.
                if (loadedCount < total) {
                    pageNum++;
                    loadPage(pageNum,snCodeStart,snCodeEnd,storageStartTime,storageEndTime,expireStartTime,expireEndTime,owner,subordinate, proceedsTemplateId,
                            stockStatus,activationStatus,dueStatus);
                } else {
                    //设置底线
                    recyclerView.setNoMore(true);
                }
            }
        });

        // Each scroll callback is empty, so scrolling triggers nothing beyond the list's own
        // refresh and load-more handling.
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int vx, int vy) {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollUp() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.text_black, R.color.text_gray, R.color.common_top_bg);
        recyclerView.setFooterViewColor(R.color.text_black, R.color.text_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first refresh once the views and listeners are ready, which loads page 1 and
        // the header counts.
        recyclerView.refresh();



    }

    @Override
    protected int getLayoutId() {
        // Uses the same list layout as the other list fragments; it must contain recyclerView and
        // emptyView, which initViews looks up.
        return R.layout.fragment_list;
    }

}
