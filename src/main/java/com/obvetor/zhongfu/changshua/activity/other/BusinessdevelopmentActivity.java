/*
 * Shows a paged merchant list that reloads with filter values returned from a screening screen.
 * init builds the title bar and a list whose header holds the total count, then wires
 * pull-to-refresh and load-more; afterInit fetches page 1. requestPage posts the filter fields
 * plus page and size as JSON. Its observer appends rows, updates the total and undoes page steps
 * on failure, all through the shared page, loadedCount and total fields. A refresh clears the rows
 * and resets those counters before asking for page 1 again; it can come from a pull, from new
 * filters or from an EventBus message.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.MerchantAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.BusinessDTO;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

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
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class BusinessdevelopmentActivity extends BaseActivity {

    /**
     * Filter values filled from the screening result. All start empty and are sent in every
     * request; merchantKeyword goes out as merNo or as name, depending on isNumeric.
     */
    String merchantKeyword = "";
    String terminalStatus = "";
    String snCode = "";
    String nextMerNo = "";
    String startTime = "";
    String endTime = "";
    TextView totalText;
    LinearLayout emptyLayout;
    /**
     * Overwritten with each successful page's rows, so it holds only the latest page, while the
     * adapter accumulates every page.
     */
    List<BusinessDTO.DataDTO.RowsDTO> rows = new ArrayList<>();
    private LRecyclerView recyclerView = null;
    private MerchantAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * total is the server count from the latest good reply. loadedCount counts rows appended since
     * the last refresh. page is the last page asked for and is stepped back when a later page
     * fails.
     */
    private int total;
    private final int pageSize = 20;
    private int loadedCount = 0;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so the EventMessage subscriber below can
        // reload the list while the screen lives.
        EventBus.getDefault().register(this);

        TitlebarView titleBarView = findViewById(R.id.title);
        titleBarView.setTitleSize(18);
        titleBarView.setRightTextSize(16);
        titleBarView.setLeftDrawable(R.mipmap.ic_title_back);
        titleBarView.setRightTextColor(getResources().getColor(R.color.title_right_blue));
        titleBarView.setRightText("筛选");
        titleBarView.setBackgroundResource(R.color.bar_white);
        titleBarView.setTitle("商户管理");

        titleBarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Opens the filter screen. onActivityResult checks the result code 101, not this
                // request code.
                Intent intent = new Intent(BusinessdevelopmentActivity.this, MerchantsscreeningActivity.class);
                startActivityForResult(intent, 101);
            }
        });
        emptyLayout = findViewById(R.id.emptyLayout);

        recyclerView = findViewById(R.id.list);
        adapter = new MerchantAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // The header carries totalText and is attached to the wrapping adapter rather than to
        // MerchantAdapter, so it sits above the first merchant row and only onNext changes its
        // text.
        View header = LayoutInflater.from(this).inflate(R.layout.header_business, null, false);
        totalText = header.findViewById(R.id.tv_total);
        wrapperAdapter.addHeaderView(header);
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
                // Clears the no-more footer, empties the rows and zeroes the counters before the
                // new request, so rows from earlier filters are not mixed in and load-more starts
                // counting again.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                page = 1;
                requestPage(page);

            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // With total 45 and pageSize 20, pages 1 to 3 bring loadedCount to 20, 40 and 45.
                // The next load-more finds 45 not below 45 and shows the end footer instead of
                // requesting page 4.
                if (loadedCount < total) {
                    page++;
                    requestPage(page);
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
        recyclerView.setHeaderViewColor(
                R.color.theme_blue,
                R.color.refresh_hint_gray,
                R.color.refresh_bg
        );
        recyclerView.setFooterViewColor(
                R.color.theme_blue,
                R.color.refresh_hint_gray,
                android.R.color.white
        );
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 applies filters. Each extra replaces its field, and refresh then
        // reloads the list from page 1 with the new values.
        if (resultCode == 101) {
            merchantKeyword = data.getStringExtra("merInfo");
            terminalStatus = data.getStringExtra("auditStatus");
            snCode = data.getStringExtra("snCode");
            nextMerNo = data.getStringExtra("nextMerNo");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            recyclerView.refresh();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the addDisposable calls in requestPage with disposeAll, and the EventBus register
        // in init with unregister.
        disposeAll();
        EventBus.getDefault().unregister(this);
    }
    private void requestPage(int pageNum) {
        JSONObject params = new JSONObject();
        // A keyword of digits only, such as 12345, is sent as merNo; anything else, such as a shop
        // name, is sent as name. An empty keyword also matches the digit pattern, so it goes out
        // as merNo.
        if(isNumeric(merchantKeyword)){
            params.put("merNo",merchantKeyword);
        }else {
            params.put("name",merchantKeyword);
        }
        // Every filter is sent even when empty, together with the 1-based page number and the
        // fixed size of 20.
        params.put("terminalStatus",terminalStatus);
        params.put("sn",snCode);
        params.put("nextMerNo",nextMerNo);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        params.put("page", pageNum);
        params.put("size", pageSize);

        // The cookie saved in preferences is sent as a header, and the body is converted to a
        // String that onNext parses after observeOn moves delivery to the main thread.
        OkGo.<String>post(ApiUrls.BUSINESS_LIST)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                      // Placed after subscribeOn, so it runs on the thread that calls subscribe,
                      // here the UI thread, before the request moves to the io scheduler.
                      showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(Response<String> response) {
                logResponse(response);
                BusinessDTO businessDTO = new Gson().fromJson(response.body(),BusinessDTO.class);

                // Only code 1 counts as success. Rows are appended, never replaced, so a page 2
                // reply extends page 1. The empty view shows only when the server total is 0.
                if (businessDTO.getCode() == 1){
                    total = businessDTO.getData().getTotal();
                    totalText.setText("商户总数："+total);
                    rows =businessDTO.getData().getRows();
                    appendRows(rows);
                    recyclerView.refreshComplete(pageSize);
                    emptyLayout.setVisibility(total==0?View.VISIBLE:View.GONE);
                }else {
                    showToast(businessDTO.getMessage());
                    // A rejected reply undoes the page++ from load-more, so the next attempt asks
                    // for the same page. Page 1 is never stepped below 1.
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                // On a network failure, pull-to-refresh is re-enabled, the page step is undone as
                // in onNext, and the indicator is stopped so the user can try again.
                recyclerView.setPullRefreshEnabled(true);
                if (page > 1) {
                    page--;
                }
                recyclerView.refreshComplete(pageSize);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                logResponseError(null);

            }

            @Override
            public void onComplete() {
                // A code other than 1 still completes the stream, so the loading indicator from
                // doOnSubscribe is dismissed here on that path too; on failure, onError dismisses
                // it instead.
                dismissLoading();
                recyclerView.refreshComplete(pageSize);
            }
        });
    }
    private void appendRows(List<BusinessDTO.DataDTO.RowsDTO> data) {
        adapter.addItems(data);
        // loadedCount grows by each page's row count, and load-more compares it with total.
        loadedCount += data.size();
    }
    @Override
    protected void afterInit() {
        // First load after init, with page still 1 and loadedCount 0.
        requestPage(page);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage eventMessage) {
        // A "binding" event reloads the list from page 1, as a pull-to-refresh does; any other
        // event reloads the list the same way.
        if(eventMessage.getType().equals("binding")){
            recyclerView.refresh();
        } else {
            recyclerView.refresh();
        }
    }

    /**
     * Matches the whole string against zero or more digits: "12345" gives true, "12a" gives false,
     * and an empty string gives true.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
