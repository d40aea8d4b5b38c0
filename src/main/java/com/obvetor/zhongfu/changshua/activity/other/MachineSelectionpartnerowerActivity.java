/*
 * Shows a paged, searchable list of partners fetched from the server and hands the tapped partner
 * back to the calling screen. init wires the title bar, search box and LRecyclerView, then calls
 * refresh(), whose listener resets state and calls loadPage for page 1. The load-more listener
 * asks for the next page while loadedCount is below the server's total. loadPage posts the search
 * text and paging values as JSON with the stored cookie, and on success code 1 passes the rows to
 * addRowsExcludingRecommended, which drops the row whose recommend code matches the stored one
 * before appending. pageNum, loadedCount, selectedIndex and total are shared between the list
 * listeners and the request callbacks.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.obvetor.zhongfu.changshua.adapter.DirectAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickListeners;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.DirectDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class MachineSelectionpartnerowerActivity extends BaseActivity {


    /**
     * Row count the server reports for the current query; onLoadMore compares loadedCount against
     * it to decide whether another page exists.
     */
    private int total;
    private LinearLayout emptyLayout;
    EditText searchInput;
    ImageView clearButton;
    /**
     * Page last requested: set to 1 by refresh and search, incremented by load-more, and moved
     * back one in onError when a later page fails.
     */
    public int pageNum;
    /**
     * The search handler sets realName and csCode to whatever was just searched, but the request
     * is built from the text passed to loadPage, not from these fields.
     */
    String realName = "";
    String csCode = "";
    /**
     * Value of the "logo" extra; "1" selects the first title in init, and any other value selects
     * the second.
     */
    String logoType = "";


    private LRecyclerView recyclerView = null;
    private DirectAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Rows requested per page; also passed to refreshComplete to end the header or footer
     * indicator.
     */
    private final int pageSize = 20;
    /**
     * Rows received for the current query, counting only rows kept after the recommend-code
     * filter; onLoadMore adds one back when a row was removed.
     */
    private int loadedCount = 0;
    /**
     * -1 when no row was filtered since the last load-more check; otherwise the index, within the
     * last page, of the row whose recommend code matched.
     */
    private int selectedIndex = -1;


    //添加不包括推荐编码的数据
    private void addRowsExcludingRecommended(List<DirectDTO.DataDTO.RowsDTO> rows) {
        // A first-page load starts a new query, so earlier rows, counters and the no-more footer
        // state are reset before the new rows are added.
        if (pageNum<=1) {
            adapter.clear();
            loadedCount = 0;
            selectedIndex = -1;
            recyclerView.setNoMore(false);
        }
        // Removes the partner whose recommend code equals the one saved in preferences, so it is
        // not offered. Example: a page of 20 with a match at index 3 adds 19 rows, raises
        // loadedCount by 19 and sets selectedIndex to 3; the next onLoadMore adds 1 so the count
        // lines up with total.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRecommendCode().equals(PrefsHelper.getString("recommendCode"))) {
                selectedIndex = i;
                rows.remove(i);
            }
        }
        adapter.addItems(rows);
        loadedCount += rows.size();
    }

    /**
     * Requests one page of partners. realName is sent only when non-empty, so an empty search
     * lists every partner. Because of observeOn, the callbacks below run on the main thread.
     */
    private void loadPage(int page, String realName) {

        JSONObject params = new JSONObject();
        if (!realName.equals("")) {
            params.put("realName", realName);
        }

        params.put("pageNum", page);
        params.put("pageSize", pageSize);


        // Sends a JSON body and the saved cookie, converts the reply to a String and wraps it as
        // an Observable; the network call runs on the io scheduler and the loading view is shown
        // on subscribe.
        OkGo.<String>post(ApiUrls.DIRECT_PARTNER_LIST)
                .upJson(params.toJSONString())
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

                        DirectDTO baseBean = new Gson().fromJson(response.body(), DirectDTO.class);
                        // Code 1 means success; any other code shows the server's message and
                        // leaves the list unchanged.
                        if (baseBean.getCode() == 1) {
                            List<DirectDTO.DataDTO.RowsDTO> rows = baseBean.getData().getRows();
                            total = baseBean.getData().getTotal();
                            addRowsExcludingRecommended(rows);
                            recyclerView.refreshComplete(pageSize);
                            // The empty view appears only when the adapter holds no rows after
                            // this page is added.
                            emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);

                            // Tapping a row returns the name, recommend code and owner id under
                            // the extras "realName", "recommendCode" and "owerid" with result code
                            // 102, then closes this screen.
                            adapter.setListener(new DirectAdapter.OnPartnerSelectedListener() {
                                @Override
                                public void onPartnerSelected(String partnerName, String recommendCode, String ownerId) {
                                    Intent intent = new Intent();
                                    intent.putExtra("realName",partnerName);
                                    intent.putExtra("recommendCode",recommendCode);
                                    intent.putExtra("owerid",ownerId);
                                    setResult(102,intent);
                                    finish();
                                }
                            });


                        } else {
                            showToast(baseBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        // Steps pageNum back only if no other request has moved it since, so the
                        // next load-more retries the same page. Example: loading page 3 fails
                        // while pageNum is 3, so pageNum becomes 2 and the next load-more asks for
                        // page 3 again.
                        if (page > 1 && pageNum == page) {
                            pageNum = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Passes the subscription to the base class; onDestroy calls disposeAll.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Reads the box fresh each time, so refresh and load-more page through whatever the box
     * currently holds.
     */
    public String getSearchText() {
        return searchInput.getText().toString().trim();
    }


    /**
     * Handles only the keyboard's search action. Empty text reloads everything from page 1. Text
     * of two or more characters is accepted if its first two characters are CJK ideographs (a
     * name) or the whole text is "CS" in any case plus 6 to 8 digits (a code). Example:
     * "cs1234567" passes as a code, while "CS123" and any one-character input get the error toast.
     */
    public void initSearch() {

        // 监听editText事件(输入法搜索)
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (getSearchText().equals("")) {
                        pageNum = 1;
                        loadPage(1, getSearchText());
                    } else if (getSearchText().length() >= 2) {

                        if (getSearchText().substring(0, 2).matches("[\u4E00-\u9FA5]+")) {

                            realName = getSearchText();
                            csCode = "";

                            pageNum = 1;
                            loadPage(1, getSearchText());


                        } else if (getSearchText().matches("^[Cc][Ss][0-9]{6,8}$")) {
                            realName = "";
                            csCode = getSearchText();

                            pageNum = 1;
                            loadPage(1, getSearchText());


                        } else {
                            showToast("请输入正确合伙人名称或编号");
                        }

                    } else {
                        showToast("请输入正确合伙人名称或编号");


                    }
                    // Returning true consumes the search action; other actions return false so the
                    // default handling runs.
                    return true;
                }
                return false;
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_list;
    }

    @Override
    protected void init() {

        logoType = getIntent().getStringExtra("logo");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);

        title.setLeftDrawable(R.mipmap.ic_title_back);

        title.setBackgroundResource(R.color.bar_white);
        if (logoType.equals("1")) {
            title.setTitle("机具划拨");
        } else {
            title.setTitle("机具召回");
        }

        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        emptyLayout = findViewById(R.id.emptyLayout);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.clear_button);
        // Clearing only empties the box; the list reloads on the next search or pull-to-refresh.
        clearButton.setOnClickListener(new ClickListeners.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                searchInput.setText("");
            }
        });
        initSearch();


        recyclerView = findViewById(R.id.list);
        adapter = new DirectAdapter(this);
        // LRecyclerView needs its own wrapping adapter to add the refresh header and load-more
        // footer around DirectAdapter's rows.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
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
        // A pull-down clears the rows and counters and reloads page 1 with the current search
        // text.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重置各种状态数据和刷新
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;


                pageNum = 1;
                loadPage(1, getSearchText());
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 排除过推荐人数据时计数补一
                if (selectedIndex != -1) {
                    loadedCount++;
                    selectedIndex = -1;
                }
                // 加载更多数据
                if (loadedCount < total) {
                    // 加载更多数据

                    pageNum++;
                    loadPage(pageNum, getSearchText());
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // refresh() fires the refresh listener above, so the first page is fetched as soon as the
        // screen is built.
        recyclerView.refresh();
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so pending requests are handed to disposeAll once the
        // activity is gone.
        disposeAll();
    }
}
