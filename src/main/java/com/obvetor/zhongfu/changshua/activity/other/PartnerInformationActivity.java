/*
 * Shows a paged, searchable list of partners and hands the one the user taps back to the calling
 * screen. Pull-to-refresh and load-more both go through loadPartners, which posts the page number
 * and an optional name or code filter and, on a successful response, feeds the rows to appendRows.
 * pageNum, loadedCount and total are shared by the listeners: refresh and a search reset pageNum
 * to 1, load-more advances it only while fewer rows than total are loaded, and a failed later page
 * rolls it back. Tapping a row sets result 102 with the partner's name, code and id, then
 * finishes.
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

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.lzy.okgo.OkGo;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class PartnerInformationActivity extends BaseActivity {


    /**
     * Shown when the adapter holds no rows. The success path in loadPartners toggles it, and so
     * does the last step of init.
     */
    LinearLayout emptyView;
    EditText searchInput;
    ImageView clearButton;
    private LRecyclerView recyclerView = null;
    private DirectAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Row count the server reports for the current query. onLoadMore compares it with loadedCount
     * to decide whether to ask for another page.
     */
    private int total;
    private final  int pageSize=20;
    /**
     * Rows held by the adapter for the current query. It is reset on refresh and whenever a page-1
     * response arrives.
     */
    private int loadedCount=0;
    /**
     * The 1-based page last requested. Example: with total 45 and 20 rows per page, pages 1, 2 and
     * 3 bring loadedCount to 20, 40 and 45. The next load-more finds 45 < 45 false and marks the
     * list as having no more rows.
     */
    public int pageNum;
    /**
     * Last search input accepted as a name; it is cleared when a code search is accepted.
     */
    String realNameFilter = "";
    /**
     * Last search input accepted as a code; loadPartners sends a key equal to it as recommendCode.
     * Example: after a search for CS123456, a pull-to-refresh with the same text still filters by
     * code.
     */
    String recommendCodeFilter = "";



    /**
     * Adds one page of rows. A response for page 1 first empties the list, so a search that sets
     * pageNum to 1 without going through refresh replaces the old rows instead of appending to
     * them.
     */
    private void appendRows(List<DirectDTO.DataDTO.RowsDTO> rows) {

        if (pageNum <= 1) {
            adapter.clear();
            loadedCount = 0;
            // Re-enables load-more that an earlier query may have switched off.
            recyclerView.setNoMore(false);
        }
        adapter.addItems(rows);
        // Example: loadedCount 20 plus a 20-row page gives 40, which onLoadMore then compares with
        // total.
        loadedCount = loadedCount + rows.size();

    }

    /**
     * Requests one page for the given filter key and applies the result on the UI thread. page is
     * kept so the error path can tell whether pageNum still refers to this request.
     */
    private void loadPartners(int page, String key) {
        JSONObject jsonParams = new JSONObject();
        // key must not be null; getSearchText trims and never returns null. An empty key leaves
        // the filter out of the request, so the list comes back unfiltered. A key that the search
        // took as a partner code goes out as recommendCode, any other as realName.
        if (!key.equals("")) {
            jsonParams.put(key.equals(recommendCodeFilter) ? "recommendCode" : "realName", key);
        }
        jsonParams.put("pageNum", page);
        jsonParams.put("pageSize", 20);
        String jsonString = jsonParams.toJSONString();
        // Posts the JSON body with the stored cookie header and turns the call into an Observable
        // of the raw string response.
        Observable<Response<String>> observable = OkGo.<String>post(ApiUrls.DIRECT_PARTNER_LIST).upJson(jsonString)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The request runs on the io scheduler. doOnSubscribe sits below subscribeOn, so
        // showLoading runs on the subscribing thread, which is the UI thread for the listeners
        // that call this method.
        observable.subscribeOn(Schedulers.io())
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
                        // The subscription goes to addDisposable; onDestroy later calls
                        // disposeAll.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Gson gson = new Gson();
                        // The body is parsed into DirectDTO. Code 1 is the success case; any other
                        // code shows the server's message instead.
                        DirectDTO fromJson = gson.fromJson(stringResponse.body(), DirectDTO.class);
                        int code = fromJson.getCode();
                        if (code == 1) {
                            List<DirectDTO.DataDTO.RowsDTO> rows = fromJson.getData().getRows();
                            // total is refreshed from every successful page, so onLoadMore
                            // compares against the latest count.
                            total = fromJson.getData().getTotal();
                            appendRows(rows);
                            // Ends the header or footer loading indicator.
                            recyclerView.refreshComplete(pageSize);
                            // Checked after appending, so an empty first page shows the empty view
                            // and any rows hide it.
                            emptyView.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                            // The listener is replaced on each success. A tap puts the partner's
                            // fields into the result intent under the keys realName, recommendCode
                            // and owerid, sets result code 102 and closes this screen.
                            adapter.setListener(new DirectAdapter.OnPartnerSelectedListener() {
                                @Override
                                public void onPartnerSelected(String realName, String recommendCode, String ownerId) {
                                    Intent intent = new Intent();
                                    // a realName of exactly 11 characters is passed back as an empty string
                                    String displayName = (realName == null || realName.length() != 11) ? realName : "";
                                    intent.putExtra("realName", displayName);
                                    intent.putExtra("recommendCode", recommendCode);
                                    intent.putExtra("owerid", ownerId);
                                    setResult(102, intent);
                                    finish();
                                }
                            });

                        } else {
                            showToast(fromJson.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Rolls back a failed load-more so the next one asks for the same page
                        // again: if page 3 fails, pageNum drops to 2, and the next load-more
                        // raises it back to 3. The pageNum == page check leaves pageNum alone when
                        // a refresh or search has already reset it, and page 1 is never rolled
                        // back.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        recyclerView.refreshComplete(pageSize);
                        // Pull-to-refresh is turned back on so the user can retry.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);

                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext for both the success and the error-code responses,
                        // clearing the loading dialog and the list indicator.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_list;
    }

    /**
     * Wires up the title bar, search box, list and their listeners, then starts the first load by
     * triggering a refresh.
     */
    @Override
    protected void init() {
        final TitlebarView titlebarView = findViewById(R.id.title);
        //初始化titlebarView
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("合伙人信息");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

        });

        // recyclerView is assigned further down. The click and text listeners read it only when
        // they fire, after init has run.
        emptyView = findViewById(R.id.empty_view);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new ClickListeners.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // setText("") also fires onTextChanged below, which calls recyclerView.refresh() when
                // the text is empty. A click on a non-empty field therefore reaches refresh() twice.
                searchInput.setText("");
                recyclerView.refresh();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a cleared box reloads. Typed text waits for the keyboard search action, so
                // the list is not fetched again on each keystroke.
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.refresh();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupSearchAction();
        recyclerView = findViewById(R.id.list_div_view);
        adapter = new DirectAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        // The LRecyclerViewAdapter wraps DirectAdapter to add the refresh header and load-more
        // footer. Data changes go to adapter, while notifyDataSetChanged is sent to the wrapper.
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
                // Refresh starts over at page 1 with the current text as key, so a filter typed
                // earlier stays applied.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPartners(pageNum, getSearchText());

            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more only while fewer rows are held than the server reported; otherwise the
                // footer switches to its no-more state.
                if (loadedCount < total) {
                    pageNum++;
                    loadPartners(pageNum, getSearchText());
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
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {
            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers the refresh listener above, which requests page 1.
        recyclerView.refresh();
        // Evaluated before the response arrives; the success path sets it again once the rows are
        // known.
        emptyView.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);

    }

    /**
     * Trimmed and never null. Every search and reload reads the box afresh through this method.
     */
    public String getSearchText() {
        return searchInput.getText().toString().trim();
    }

    /**
     * Handles the keyboard search key. Empty input reloads the full list; other input must look
     * like a name or a code before page 1 is requested.
     */
    public void setupSearchAction() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getSearchText().equals("")) {
                        // No clearing here; appendRows empties the list when page 1 returns.
                        pageNum=1;
                        loadPartners(pageNum, getSearchText());
                    } else {
                        // input starting with two Chinese characters is a name, "CS" plus 6-8 digits is a code
                        if (getSearchText().length() >= 2) {
                            // Both first characters must lie between U+4E00 and U+9FA5. For
                            // example, 张三丰 passes, while 张a fails and falls through to the code
                            // test.
                            if (getSearchText().substring(0, 2).matches("[\\u4e00-\\u9FA5]+")) {
                                realNameFilter = getSearchText();
                                recommendCodeFilter = "";
                                pageNum=1;
                                loadPartners(pageNum, getSearchText());
                            } else if (getSearchText().matches("^[Cc][Ss][0-9]{6,8}$")) {
                                realNameFilter = "";
                                recommendCodeFilter = getSearchText();
                                pageNum=1;
                                loadPartners(pageNum, getSearchText());
                            } else {
                                showToast("请输入正确合伙人名称或编号");
                            }
                        } else {
                            showToast("请输入正确合伙人名称或编号");
                        }
                    }
                    // Returning true consumes the search action; other actions return false and
                    // get the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions registered through addDisposable.
        disposeAll();
    }


}
