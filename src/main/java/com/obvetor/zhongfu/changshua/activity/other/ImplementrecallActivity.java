/*
 * Shows a paged, pull-to-refresh list of partner rows from ApiUrls.DIRECT_LIST, with a search box
 * that filters by name or number. Tapping a row opens TherecalllistActivity for that partner,
 * passing along this screen's title, type and derived machineType. The refresh listener, the
 * load-more listener, requestList and bindRows share the paging state (pageNum, loadedCount,
 * total, removedIndex). Refresh and search restart at page 1, and load-more keeps advancing while
 * loadedCount is below the server's total. bindRows drops the logged-in partner's own row, and the
 * next load-more counts that dropped row back in. Each request is an RxJava Observable whose
 * Disposable is collected and disposed in onDestroy.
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
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.Listeners;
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
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class ImplementrecallActivity extends BaseActivity {


    /**
     * Intent extra "type", default 0. init maps it to machineType, and both are forwarded when a
     * row is tapped.
     */
    int type;
    String title = "";
    /**
     * Set to 4 when type is 0 and to 2 when type is 1; any other type leaves it at 0.
     */
    int machineType;
    String realName = "";
    String code = "";
    LinearLayout emptyView;
    EditText searchEdit;
    ImageView clearButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_list;
    }

    @Override
    protected void init() {
        com.obvetor.zhongfu.changshua.base.ActivityStack.push(this);
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            machineType = 4;
        }
        if (type == 1) {
            machineType = 2;
        }
        TitlebarView titleBar = findViewById(R.id.title);

        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle(title + "机具召回");
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        emptyView = findViewById(R.id.emptyView);
        searchEdit = findViewById(R.id.searchEdit);
        clearButton = findViewById(R.id.clearButton);
        // Only empties the box; the list is not reloaded until a new search or a pull-to-refresh.
        clearButton.setOnClickListener(new Listeners.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                searchEdit.setText("");
            }
        });
        initSearch();
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DirectAdapter(this);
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
        // Empties the adapter and resets the counters before asking for page 1. It reuses the
        // current search text, so an active filter survives a pull-to-refresh.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestList(1, getSearchText());
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 自己被移出列表时，已加载数要算上这一条
                if (removedIndex != -1) {
                    loadedCount++;
                    removedIndex = -1;
                }
                // Example with total 21: page 1 returns 20 rows including the user's own row, so
                // loadedCount becomes 19 and removedIndex is set. The next load-more bumps
                // loadedCount to 20, and since 20 < 21 it requests page 2. That page adds 1 row,
                // making 21, so the following load-more marks the list as having no more pages.
                if (loadedCount < total) {
                    pageNum = pageNum + 1;
                    requestList(pageNum, getSearchText());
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
            public void onScrollStateChanged(int dx) {

            }

            @Override
            public void onScrolled(int state, int firstVisibleItemCount) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through the refresh listener above.
        recyclerView.refresh();
    }

    private LRecyclerView recyclerView = null;
    private DirectAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    private int total;
    /**
     * Sent as the page size in every request and passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Page most recently requested. onError steps it back when a load-more fails.
     */
    public int pageNum;
    /**
     * Rows kept so far, after the user's own row is dropped; compared against total to decide
     * whether another page exists.
     */
    private int loadedCount = 0;
    /**
     * -1 means no dropped own row is waiting to be counted; any other value makes the next
     * load-more add one to loadedCount.
     */
    private int removedIndex = -1;

    //网络请求数据
    private void requestList(int num, String realName) {
        JSONObject jsonObject = new JSONObject();
        // The name key is added only for a non-empty search, so an empty search sends just the
        // paging fields.
        if (!realName.equals(""))
            jsonObject.put("realName", realName);
        jsonObject.put("pageNum", num);
        jsonObject.put("pageSize", pageSize);
        // POSTs the JSON body with the stored cookie as a header, converts the reply to a String
        // and adapts the call into an Observable.
        Observable<Response<String>> ov = OkGo.<String>post(ApiUrls.DIRECT_LIST)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The network work runs on the io scheduler. doOnSubscribe sits below subscribeOn, so
        // showLoading runs on the subscribing thread, which is the UI thread for every caller
        // here.
        ov.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered through addDisposable so that disposeAll in onDestroy can stop a
                // request that is still in flight.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                logResponse(stringResponse);
                DirectDTO dto = new Gson().fromJson(stringResponse.body(), DirectDTO.class);
                // Only a code of 1 updates total and binds the rows; any other code just shows the
                // server's message.
                if (dto.getCode() == 1) {
                    total = dto.getData().getTotal();
                    List<DirectDTO.DataDTO.RowsDTO> rows = dto.getData().getRows();
                    bindRows(rows);
                    recyclerView.refreshComplete(pageSize);
                    // Set again after every successful page. Tapping a row opens the recall list
                    // with the row's name, code and owner id plus this screen's title, type and
                    // machineType.
                    adapter.setListener(new DirectAdapter.OnPartnerSelectedListener() {
                        @Override
                        public void onPartnerSelected(String name, String code, String owerid) {
                            Intent intent = new Intent(ImplementrecallActivity.this, TherecalllistActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("code", code);
                            intent.putExtra("title", ImplementrecallActivity.this.title);
                            intent.putExtra("type", type);
                            intent.putExtra("machineType", machineType);
                            intent.putExtra("owerid", owerid);
                            ImplementrecallActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    showToast(dto.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                recyclerView.setPullRefreshEnabled(true);
                // Rolls back a failed load-more. If loading page 3 fails while pageNum is still 3,
                // pageNum returns to 2, so the next load-more asks for page 3 again. A failed page
                // 1 leaves pageNum unchanged.
                if (num > 1 && pageNum == num) {
                    pageNum = num - 1;
                }
                recyclerView.refreshComplete(pageSize);
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                logResponseError(null);
            }

            @Override
            public void onComplete() {
                // Both onComplete and onError call dismissLoading and refreshComplete, so the
                // loading dialog and the list's refresh state end on either outcome.
                dismissLoading();
                recyclerView.refreshComplete(pageSize);
            }
        });
    }

    private void bindRows(List<DirectDTO.DataDTO.RowsDTO> rows) {
        // A pageNum of 1 or less means a refresh or a new search, so the old rows, counters and
        // no-more flag are reset before the new rows are added.
        if (pageNum <= 1) {
            adapter.clear();
            loadedCount = 0;
            removedIndex = -1;
            recyclerView.setNoMore(false);
        }
        // 不展示当前登录的合伙人自己
        for (int i = 0; i < rows.size(); i++) {
            // A row is dropped only when its recommendCode equals the stored "recommendCode", and
            // its index is recorded for the load-more count.
            if (rows.get(i).getRecommendCode() != null) {
                if (rows.get(i).getRecommendCode().equals(PrefsHelper.getString("recommendCode"))) {
                    removedIndex = i;
                    rows.remove(i);
                }
            }
        }
        adapter.addItems(rows);
        // Counts only the rows kept, so a dropped own row leaves loadedCount one short until
        // onLoadMore adds it back.
        loadedCount = loadedCount + rows.size();
        // The empty view appears when nothing is left after binding, for example when a search
        // matches only the user's own row.
        emptyView.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    public String getSearchText() {
        // The trimmed text is used both as the filter sent to the server and for the empty checks
        // in the search handler.
        return searchEdit.getText().toString().trim();
    }

    public void initSearch() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false so they get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getSearchText().equals("")) {
                        pageNum = 1;
                        requestList(1, getSearchText());
                    } else if (getSearchText().length() >= 2) {
                        // 判断两个字符是不是汉字
                        if (getSearchText().substring(0, 2).matches("[\u4E00-\u9FA5]+")) {
                            // 是汉字，按照汉字搜索
                            realName = getSearchText();
                            code = "";
                            // Setting pageNum to 1 is enough for a new search, because bindRows
                            // resets the adapter and counters when it receives page 1.
                            pageNum = 1;
                            requestList(1, getSearchText());
                        } else {
                            //判断当前是不是编号条件  用正则判断 前面字母大小写都行，后面6到8位是数字
                            boolean b = getSearchText().matches("^[Cc][Ss][0-9]{6,8}$");
                            if (b) {
                                //是编号  判断当前输入的值
                                realName = "";
                                code = getSearchText();
                                pageNum = 1;
                                requestList(1, getSearchText());
                            } else {
                                showToast("请输入正确合伙人名称或编号");
                            }
                        }
                    } else {
                        showToast("请输入正确合伙人名称或编号");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every collected subscription, so pending responses are no longer delivered to
        // this destroyed screen's views.
        disposeAll();
    }
}
