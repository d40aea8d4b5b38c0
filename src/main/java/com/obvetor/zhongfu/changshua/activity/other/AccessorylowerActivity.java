/*
 * Lets the user pick a subordinate partner from a paged list or from a search, and returns the
 * pick to the caller with setResult. init reads the launch extras, wires the title, search box and
 * LRecyclerView, then loads page one. Pull-to-refresh and load-more go through reloadFirstPage and
 * loadNextPageIfNeeded into loadAccessories, which turns each response into dataList for
 * refreshList to append. The keyboard search action turns paging off and sends one GET whose hits
 * go through the same refreshList path. pageNum, loadedCount, totalCount and recommendIndex are
 * shared by these paths and are reset together when paging restarts.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAcessoryListModel2;
import com.obvetor.zhongfu.changshua.activity.accessory.postmodel.PostAcessory;
import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;
import com.obvetor.zhongfu.changshua.adapter.AccessoryAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.DirectDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.GetRequest;

public class AccessorylowerActivity extends BaseActivity {
    /**
     * The search box and its clear button. The name term below and searchRecommendCode never both
     * hold a value after a search, because the editor handler sets one and blanks the other.
     */
    EditText searchEdit;
    ImageView clearButton;
    String searchRealName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accessorylower;
    }


    @Override
    protected void afterInit() {
    }


    /**
     * Launch options. With deleteHis 1 (the default), the current user is added as a row. With 2,
     * the row matching the stored recommendCode is dropped from each page. platformLevel is the
     * caller's level and is used to filter search hits when partnerType is 1.
     */
    private int deleteHis;
    private int platformLevel;
    /**
     * partnerType 1 picks the direct-subordinate title and turns on both the self row and the
     * level filter in search.
     */
    private int partnerType;

    /**
     * Sent to the server as the page size and also passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Counts the rows appended so far. It is compared with the server's total to decide whether
     * another page exists.
     */
    private int loadedCount = 0;
    int type;
    private String title;
    int queryType;
    private LRecyclerView recyclerView = null;
    private AccessoryAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Holds only the rows of the latest response. It is cleared for each response and handed to
     * appendAccessories, so it is never the full list on screen.
     */
    private List<AccessoryModel> dataList = new ArrayList<>();
    private PostAcessory accessoryPost = null;
    private LinearLayout emptyLayout;
    /**
     * 1-based page number. It goes up before a load-more request and comes back down when that
     * request fails, so the failed page is asked for again next time.
     */
    public int pageNum = 1;

    @Override
    protected void init() {
        // Defaults when an extra is missing: deleteHis 1, platformLevel 0, resultCode 102,
        // partnerType 0, type 0.
        deleteHis = getIntent().getIntExtra("deletehis",1);
        platformLevel = getIntent().getIntExtra("platformLevel", 0);
        resultCode = getIntent().getIntExtra("resultCode", 102);
        partnerType = getIntent().getIntExtra("partnerType", 0);
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        if (type == 0) queryType = 1;
        if (type == 1) {
            queryType = 4;
        }
        if (type == 2) queryType = 2;
        if (type == 3) queryType = 3;
        TitlebarView dialogTitle = findViewById(R.id.title);
        dialogTitle.setTitleSize(18);
        dialogTitle.setRightTextSize(16);
        dialogTitle.setLeftDrawable(R.mipmap.ic_title_back);
        dialogTitle.setBackgroundResource(R.color.bar_white);
        // A non-empty "title" extra wins. Otherwise partnerType 1 shows "直属下级" and every other
        // value shows "所属下级".
        if (title != null && !TextUtils.isEmpty(title)) {
            dialogTitle.setTitle(title);
        } else {
            if (partnerType == 1) dialogTitle.setTitle("直属下级");
            else dialogTitle.setTitle("所属下级");
        }
        dialogTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        emptyLayout = findViewById(R.id.layout_empty);
        searchEdit = findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps on an empty box are ignored. setText("") also fires onTextChanged below,
                // which clears the list again and reloads page one.
                if (searchEdit.length() == 0) return;
                searchEdit.setText("");
                adapter.clear();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, by typing or with the clear button, leaves search mode. The
                // paging that startSearch turned off is turned back on, and refresh() reloads the
                // full list.
                if (TextUtils.isEmpty(s.toString())) {
                    adapter.clear();
                    recyclerView.setPullRefreshEnabled(true);
                    recyclerView.setLoadMoreEnabled(true);
                    recyclerView.refresh();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setHint("请输入合伙人名称或编号");
        setupSearchListener();
        // AccessoryAdapter is wrapped in LRecyclerViewAdapter, which supplies the refresh header
        // and the load-more footer around its rows.
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new AccessoryAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnRefreshListener(this::onRefresh);
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Only this first load shows the loading dialog. Refresh and load-more pass false and rely
        // on the list's own header and footer.
        loadAccessories(true);
    }

    private void onRefresh() {
        reloadFirstPage();
    }

    private void onLoadMore() {
        loadNextPageIfNeeded();
    }


    /**
     * Index at which a row matching the stored recommendCode was removed from the latest page, or
     * -1 if none was. loadNextPageIfNeeded counts that removed row as loaded, so the running count
     * still matches the server's total.
     */
    private int recommendIndex = -1;
    private void appendAccessories(List<AccessoryModel> list) {
        // Page one replaces the adapter's contents; later pages are appended.
        if (pageNum <= 1) adapter.clear();
        // With deleteHis 2, rows whose recommendCode equals the stored "recommendCode" preference
        // are removed before display. getRecommendCode must not return null here, because equals
        // is called on it.
        if (deleteHis == 2){
            for (int i = 0; i < list.size(); i++) {
                  if (list.get(i).getRecommendCode().equals(PrefsHelper.getString("recommendCode"))) {
                      recommendIndex = i;
                      list.remove(i);
                  }

            }
        }
        adapter.addItems(list);
        // Only rows actually added are counted. The removed row is made up for later through
        // recommendIndex, and the self row from onNext is offset by the decrement there.
        loadedCount += list.size();
    }

    /**
     * The server's total row count, overwritten by each successful page response.
     */
    private int totalCount;

    private void loadNextPageIfNeeded() {
        // Example: total 41, and page one gives 20 rows with one removed, so loadedCount is 19. It
        // becomes 20 here, 20 < 41, and page 2 is requested.
        if (recommendIndex!=-1){loadedCount++;recommendIndex = -1;}
        if (loadedCount < totalCount) { // 只有加载的总数小于分页总数才 查询下一页
            pageNum++;
            loadAccessories(false);
        } else {
            // No request is made. setNoMore switches the footer to its end-of-list hint.
            recyclerView.setNoMore(true);
        }
    }

    private void reloadFirstPage() {
        // Clears all paging state before requesting page one. setNoMore(false) turns load-more
        // back on after an earlier end of list.
        adapter.clear();
        loadedCount = 0;
        recommendIndex = -1;
        recyclerView.setNoMore(false);
        pageNum = 1;
        loadAccessories(false);
    }

    /**
     * Posts pageNum and pageSize as JSON, with the stored cookie as a header, to the subordinate
     * list endpoint. The request runs on the io scheduler and its result is handled on the main
     * thread. showLoading only decides whether the dialog appears.
     */
    public void loadAccessories(boolean showLoading) {
        final JSONObject params = new JSONObject();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        ((Observable<Response<String>>) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.DIRECT_SUBORDINATE_LIST)
                .upJson(params.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse<String>()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (showLoading) {
                            showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with addDisposable, so that disposeAll in onDestroy can
                        // cancel a request still running when the screen closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        // The body is parsed with Gson. Code 1 means success; any other code shows
                        // the server's message.
                        DirectDTO directDTO = new Gson().fromJson(response.body(), DirectDTO.class);
                        if (directDTO.getCode() == 1) {
                            List<DirectDTO.DataDTO.RowsDTO> rows = directDTO.getData().getRows();
                            // Cleared so that dataList carries only this page's rows into
                            // refreshList.
                            dataList.clear();
                            totalCount = directDTO.getData().getTotal();
                            for (DirectDTO.DataDTO.RowsDTO rowsDTO : directDTO.getData().getRows()) {
                                dataList.add(new AccessoryModel(rowsDTO.getRealName(), rowsDTO.getRecommendCode(), rowsDTO.getId()));
                            }
                            // On page one, with deleteHis 1 and partnerType 1, the current user
                            // from UserInfo is added as a selectable row. The decrement cancels
                            // the extra count appendAccessories adds for it: 20 server rows plus
                            // self add 21, leaving loadedCount at 20.
                            if (deleteHis == 1 && partnerType == 1 && pageNum <= 1){
                                dataList.add(new AccessoryModel(UserInfo.getInstance().getRealName(), UserInfo.getInstance().getRecommendCode(), UserInfo.getInstance().getId()));
                                loadedCount--;
                            }
                            refreshList();

                        } else {
                            // The failed page is stepped back so the next load-more asks for it
                            // again. Page 1 is never decremented.
                            if (pageNum > 1) pageNum--;
                            showToast(directDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the dialog and the refresh header are closed and
                        // pull-to-refresh is turned back on, so the user can retry by pulling.
                        // logResponseError gets null because there is no response.
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        if (pageNum > 1) pageNum--;
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Each completed request stops the header or footer spinner. The error
                        // path above also calls refreshComplete.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }


    /**
     * Shared by paging and search. It appends dataList, shows the empty view when the adapter
     * holds no rows at all, and installs the click listener again on every call.
     */
    private void refreshList() {
        appendAccessories(dataList);

        emptyLayout.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setListener(new AccessoryAdapter.AccessoryClickListener() {
            @Override
            public void onAccessoryClick(String realName, String recommendCode, String owerId) {
                if (realName!=null){
                    // An 11-character name is sent back as an empty string. The null check comes
                    // first because length is called on the name.
                    if (realName.length() == 11) {
                        realName = "";
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("realName", realName);
                intent.putExtra("recommendCode", recommendCode);
                intent.putExtra("owerid", owerId);
                // The chosen partner goes back as the "realName", "recommendCode" and "owerid"
                // extras, under the result code from the launch intent (102 by default), and the
                // screen closes.
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    /**
     * Sends one GET, tagged with the class name, to the search endpoint. The parameter is
     * recommendCode when a code term is set and realName otherwise. The hits are not paged.
     */
    public void searchAccessories() {
        GetRequest getRequest = (GetRequest) OkGo.get(ApiUrls.SEARCH_SUBORDINATE).tag(getLocalClassName());
        GetRequest params = (GetRequest) getRequest.params(TextUtils.isEmpty(searchRecommendCode) ? "realName" : "recommendCode", TextUtils.isEmpty(searchRecommendCode) ? searchRealName : searchRecommendCode);
        params.execute(new ResponseCallback<GAcessoryListModel2>() {
            @Override
            public void onError(Response<GAcessoryListModel2> response) {
                super.onError(response);
                // Only an ApiException shows its server message here; other exception types show
                // nothing in this method.
                if (response.getException() instanceof ApiException) {

                    ToastUtil.showLongToast(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }

            }

            @Override
            public void onSuccess(Response<GAcessoryListModel2> response) {
                // A code other than 1 shows the server's message. A null data list returns without
                // touching the list.
                if (response.body().getCode() != 1) {
                    ToastUtil.showLongToast(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    if (response.body().getData() == null) {
                        return;
                    }else if (response.body().getData() != null) {
                        if (response.body().getCode() == 1) {
                            List<CopartnerIdModel.DataBean> data = response.body().getData();
                            dataList.clear();
                            for (CopartnerIdModel.DataBean rowsBean : data) {
                                // With partnerType 1, only hits exactly one level below the caller
                                // are kept; a caller at level 2 keeps level-3 hits. Otherwise
                                // every hit is kept. Certify status 0 shows "未认证" in place of the
                                // name.
                                if (partnerType == 1){
                                    if (platformLevel + 1 == rowsBean.getPlatformLevel()) {
                                        dataList.add(new AccessoryModel(rowsBean.getCertifyStatus() == 0 ? "未认证" : rowsBean.getRealName(), rowsBean.getRecommendCode(), rowsBean.getId()));
                                    }
                                }else{
                                    dataList.add(new AccessoryModel(rowsBean.getCertifyStatus() == 0 ? "未认证" : rowsBean.getRealName(), rowsBean.getRecommendCode(), rowsBean.getId()));
                                }
                            }
                            // The self row is added as in the paged list, but loadedCount is not
                            // adjusted, because search results are not paged.
                            if (deleteHis == 1 && partnerType == 1){
                                dataList.add(new AccessoryModel(UserInfo.getInstance().getRealName(), UserInfo.getInstance().getRecommendCode(), UserInfo.getInstance().getId()));
                            }
                            // pageNum was set to 1 before the search, so refreshList replaces the
                            // list with these hits.
                            refreshList();
                        } else {
                            if (response.body().getMessage().equals("没有找到相关服务商")) {
                                return;
                            }
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onStart(Request<GAcessoryListModel2, ? extends Request> progress) {
                super.onStart(progress);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
                // Also closes any refresh header or footer still showing when the search ends.
                recyclerView.refreshComplete(pageSize);
            }
        });
    }

    /**
     * Code term for searchAccessories. When it is non-empty it takes priority over searchRealName.
     */
    String searchRecommendCode = "";

    public String getSearchText() {
        return searchEdit.getText().toString().trim();
    }

    /**
     * Result code returned by setResult. It is overwritten in init from the "resultCode" extra.
     */
    private int resultCode = 102;

    public void setupSearchListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); other actions
                // return false and keep their default handling. Empty input does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 执行搜索操作
                    if (!getSearchText().equals("")) {
                        if (getSearchText().length() >= 2) {
                            String substring = getSearchText().substring(0, 2);
                            boolean b = substring.matches("[\u4e00-\u9FA5]+");
                            if (b) {
                                searchRealName = getSearchText();
                                searchRecommendCode = "";
                                pageNum = 1;
                                startSearch();
                            } else {
                                searchRealName = "";
                                searchRecommendCode = getSearchText();
                                pageNum = 1;
                                startSearch();
                            }
                        } else {
                            showToast("请输入正确服务商名称或编号");
                        }
                    }

                    return true;
                }
                return false;
            }
        });

    }


    private void startSearch() {
        // Paging is off during a search, so pull and load-more cannot mix paged rows into the
        // results. Emptying the search box turns it back on.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        searchAccessories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests collected through addDisposable, so that no callback touches views
        // after the activity is destroyed.
        disposeAll();
    }
}
