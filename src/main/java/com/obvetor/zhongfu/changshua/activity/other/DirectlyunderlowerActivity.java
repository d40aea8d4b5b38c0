/*
 * Shows a paged, searchable list of direct subordinates fetched from the server, and returns the
 * row the user taps to the calling screen. init wires up the title bar, search field, clear button
 * and LRecyclerView. Pull-to-refresh, load-more and the keyboard search action all go through
 * requestPage, which posts pageNum and pageSize plus an optional name or code filter, then hands
 * the parsed rows to addRows. The fields pageNum, loadedCount, total and selectedIndex carry
 * paging state across these callbacks: refresh resets them, addRows counts shown rows, and
 * load-more compares loadedCount with total to decide whether to fetch another page. A tap returns
 * realName, recommendCode and owerid with result code 102 and closes the screen.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.DirectAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper;
import com.obvetor.zhongfu.changshua.dto.DirectDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DirectlyunderlowerActivity extends BaseActivity {

    /**
     * Read from the "type" intent extra; init maps 0 to queryType 4 and 1 to queryType 2.
     */
    int type;
    /**
     * realName and recommendCode hold the last search text as classified by setupSearchAction;
     * requestPage compares the text with recommendCode to pick the parameter name.
     */
    String realName = "";
    String recommendCode = "";
    EditText searchEdit;
    ImageView clearButton;
    int queryType;
    /**
     * From the "deletehis" extra; when it is 2, addRows drops any row whose recommendCode equals
     * the one saved in preferences.
     */
    int deleteHis;
    private LRecyclerView recyclerView = null;
    private LinearLayout emptyView;
    private DirectAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Overwritten with each response's page of rows in onNext.
     */
    List<DirectDTO.DataDTO.RowsDTO> rows = new ArrayList<>();
    /**
     * Server-reported row count for the current query, updated on every successful response.
     */
    private int total;
    private final int pageSize = 20;
    /**
     * Rows shown since the last reset; load-more stops once this reaches total.
     */
    private int loadedCount = 0;
    /**
     * Page last requested, starting at 1; onError steps it back when a later page fails.
     */
    public int pageNum = 1;
    private int selectedIndex = -1; // 记录被删除的索引

    /**
     * 添加数据到适配器，支持分页追加或刷新清空
     *
     * @param pageRows 后端分页请求的数据
     */
    private void addRows(List<DirectDTO.DataDTO.RowsDTO> pageRows) {
        // A first page means a new query, so the list, the counters and the no-more flag are reset
        // before adding.
        if(pageNum<=1){
            //清除所有子项
            adapter.clear();
            loadedCount = 0;
            selectedIndex = -1;
            recyclerView.setNoMore(false);
        }
        // Example: a 20-row page with one matching row shows 19, so loadedCount grows by 19 and
        // selectedIndex is set, which onLoadMore uses to count the dropped row back in.
        if (deleteHis == 2) {
            for (int i = 0; i < pageRows.size(); i++) {
                if (pageRows.get(i).getRecommendCode() != null && pageRows.get(i).getRecommendCode().equals(PrefsHelper.getString("recommendCode"))) {
                    selectedIndex = i; // 记录要删除的位置
                    pageRows.remove(i);
                }
            }
        }
        // loadedCount is raised by the rows actually added, after any removal.
        adapter.addItems(pageRows);
        // 累加已加载数量
        this.loadedCount += pageRows.size();
    }

    @Override
    protected void init() {
        // Extras are read first because queryType and the row filter in addRows depend on them.
        deleteHis = getIntent().getIntExtra("deletehis", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            queryType = 4;
        }
        if (type == 1) {
            queryType = 2;
        }
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("直属下级");
        // Back finishes without setting a result; the right button does nothing.
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                DirectlyunderlowerActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Shown only when the server reports a total of 0.
        emptyView = findViewById(R.id.noDataLin);

        searchEdit = findViewById(R.id.search);
        clearButton = findViewById(R.id.clearButton);

        // clear button 点击 → 清空输入框
        clearButton.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // If the field held text, setText("") also fires the watcher below, which
                // refreshes on empty text.
                searchEdit.setText("");
                recyclerView.refresh(); // 重新加载列表
            }
        });

        // 输入框清空时重新加载列表
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field triggers a reload; non-empty text is queried only through
                // the keyboard search action.
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The listeners set here use recyclerView only when they fire, so it is fine that
        // recyclerView is assigned below.
        setupSearchAction();

        recyclerView = findViewById(R.id.recyclerView);

        adapter = new DirectAdapter(this);

        // 包装适配器
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // 设置分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);

        // 设置LayoutManager，默认为LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置头部加载样式
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        // 设置底部加载样式
        recyclerView.setLoadingMoreProgressStyle(22);

        // 设置下拉刷新监听
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets everything to page 1 and reloads with the current search text;
                // addRows also clears again because pageNum is 1.
                recyclerView.setNoMore(false);
                // 清除数据
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum, getSearchText());
            }
        });
        // 设置加载更多监听
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // selectedIndex is set when addRows removed a row, so the next load-more adds one
                // to loadedCount, standing in for the row addRows never counted, and clears it.
                if (selectedIndex != -1) {
                    loadedCount++;
                    selectedIndex = -1;
                }
                // Example: with total 45, loadedCount is 40 after two pages, so page 3 is
                // requested; after it loadedCount is 45 and the footer switches to no more.
                if (loadedCount < total) {
                    requestPage(++pageNum, getSearchText());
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
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the same refresh listener a pull uses.
        recyclerView.refresh();
    }

    public String getSearchText() {
        // Trimmed, so text made only of spaces counts as empty and lists everything.
        return searchEdit.getText().toString().trim();
    }

    public void setupSearchAction() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled and consumed; other actions return false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text reloads page 1 without a filter.
                    if (getSearchText().equals("")) {
                        pageNum = 1;
                        requestPage(pageNum, getSearchText());
                    } else {
                        if (getSearchText().length() >= 2) {
                            // Text whose first two characters are Chinese (the U+4E00 to U+9FA5
                            // range) is treated as a name and sent as realName.
                            String realname = getSearchText().substring(0, 2);
                            boolean samegruop = realname.matches("[\\u4E00-\\u9FA5]+");
                            if (samegruop) {
                                realName = getSearchText();
                                recommendCode = "";
                                // Resetting to page 1 makes addRows replace the old list instead
                                // of appending to it.
                                pageNum = 1;
                                requestPage(pageNum, getSearchText());
                            } else {
                                // Any other text must be CS or cs followed by 6 to 8 digits, such
                                // as "CS1234567", to be sent as recommendCode; anything else, such
                                // as "ab" or a single character, only shows a toast.
                                boolean sameNumber = getSearchText().matches("^[Cc][Ss][0-9]{6,8}$");
                                if (sameNumber) {
                                    realName = "";
                                    recommendCode = getSearchText();
                                    pageNum = 1;
                                    requestPage(pageNum, getSearchText());
                                } else {
                                    showToast("请输入正确合伙人名称或编号");
                                }
                            }
                        } else {
                            showToast("请输入正确合伙人名称或编号");
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * @param page req query page
     */
    private void requestPage(int page, String name) {
        JSONObject paramArray = new JSONObject();
        // A filter is sent only for non-empty text, so a blank search lists everything. Text that
        // the search took as a partner code goes out as recommendCode, any other as realName.
        if (!name.equals("")) {
            paramArray.put(name.equals(recommendCode) ? "recommendCode" : "realName", name);
        }
        // Every request asks for a fixed page of 20 rows.
        paramArray.put("pageNum", page);
        paramArray.put("pageSize", pageSize);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.DIRECT_LOWER_LIST)
                .upJson(paramArray.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets disposeAll in onDestroy cancel it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> value) {
                        logResponse(value);
                        Logger.printLong("机具直属下级列表", value.body());
                        // Code 1 marks success; any other code shows the server message and leaves
                        // the current list unchanged.
                        DirectDTO directDTO = new Gson().fromJson(value.body(), DirectDTO.class);
                        if (directDTO.getCode() == 1) {
                            total = directDTO.getData().getTotal();
                            rows = directDTO.getData().getRows();
                            addRows(rows);
                            // Ends the header or footer loading state after the rows are added.
                            recyclerView.refreshComplete(pageSize);
                            emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                            // The listener is set again on every successful page; each call
                            // replaces the previous one.
                            adapter.setListener(new DirectAdapter.OnPartnerSelectedListener() {
                                @Override
                                public void onPartnerSelected(String partnerName, String recommendCode, String owerid) {
                                    // A partner name exactly 11 characters long is returned as an
                                    // empty string.
                                    if (partnerName != null && partnerName.length() == 11) {
                                        partnerName = "";
                                    }
                                    // 数据回传
                                    Intent intent = new Intent();
                                    intent.putExtra("realName", partnerName);
                                    intent.putExtra("recommendCode", recommendCode);
                                    intent.putExtra("owerid", owerid);
                                    // Result code 102 with realName, recommendCode and owerid goes
                                    // back to the caller, then the screen closes.
                                    setResult(102, intent);
                                    finish();
                                }
                            });
                        } else {
                            showToast(directDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // A failed later page steps pageNum back, so the next load-more asks for
                        // the same page again; page 1 stays at 1.
                        if (page > 1) {
                            pageNum--;
                        }
                        recyclerView.refreshComplete(pageSize);
                        // Pull-to-refresh stays available after a failure so the user can retry.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // On success the loading dialog is hidden and the refresh state ended
                        // here, since onNext does not hide the dialog.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_list;
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests so their callbacks no longer reach views of the closed
        // screen.
        disposeAll();
    }
}
