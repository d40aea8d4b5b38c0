/*
 * Shows a searchable, paged list of FAQ entries. The list starts from the keyword passed in the
 * launching intent and can be re-run from the search box. Every load goes through loadQuestions,
 * which posts the keyword and page to the search endpoint and parses the reply into HotquestionDTO
 * on the main thread. showResults then either replaces or extends the adapter's rows. The fields
 * pageNum, loadedCount and totalCount are shared between the refresh, load-more and search
 * handlers and the response callback, and together they decide whether another page is requested.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvetor.zhongfu.changshua.adapter.HotQuestionListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.HotquestionDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.ShareDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.Observer;

import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class SeachFAQActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private HotQuestionListAdapter faqAdapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * Rows requested per page. It is also compared with the reported total to decide whether
     * load-more is offered.
     */
    private final int pageSize = 20;
    /**
     * Number of rows the adapter currently holds. It is reset on the first page and compared with
     * totalCount before each load-more.
     */
    private int loadedCount = 0;
    /**
     * Page to request next. Load-more increments it before sending, and onError steps it back when
     * it is above 1, so a failed page is asked for again on the next attempt.
     */
    public int pageNum = 1;
    /**
     * Total reported by the last successful response. It stays 0 until one arrives, so a load-more
     * before then finds 0 < 0 false and marks the list as having no more rows.
     */
    private int totalCount;
    /**
     * Read from the intent in init and used only by the first load in afterInit; later loads read
     * the search box instead.
     */
    String keyword="";
    private LinearLayout emptyLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_seach_faq;
    }


    /**
     * A page number of 1 or less means a fresh result set, so old rows are dropped and the count
     * restarts. Otherwise the page is appended. For example, 20 rows followed by a second page of
     * 20 gives loadedCount 40.
     */
    private void showResults( List<HotquestionDTO.DataDTO.RowsDTO> list) {
        if (pageNum <=1) {
            faqAdapter.clear();
            loadedCount = 0;
        }
        faqAdapter.addItems(list);
        loadedCount += list.size();
        // The listener is set again on every call. Tapping an answer passes its text to the share
        // dialog, which must already exist; init creates it before any load starts.
        faqAdapter.setOnAnswerClickListener(new HotQuestionListAdapter.AnswerClickListener() {
            @Override
            public void onAnswerClick(View v, String answer) {
                shareDialog.showWithUrl(answer);
            }
        });
    }

    private ShareDialog shareDialog;

    /**
     * Builds the search body from the keyword, a fixed status of 1, the page and pageSize, and
     * sends it with the stored cookie. The response fields update the list, the empty view and the
     * load-more state.
     */
    private void loadQuestions(int page, String keyword) {
        JSONObject params = new JSONObject();
        params.put("questionTitle", keyword);
        params.put("status",1);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        PostRequest<String> request = OkGo.<String>post(ApiUrls.QUESTION_SEARCH_URL)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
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
                        // Registered so disposeAll in onDestroy cancels the request and no
                        // callback touches views after the screen is gone.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                       Logger.debug("搜索问题返回"+response.body());
                        // A code of 1 marks success. Any other code only shows the server message
                        // and leaves the list as it was.
                        HotquestionDTO homeDto = new Gson().fromJson(response.body(), HotquestionDTO.class);
                        if (homeDto.getCode()==1){
                            totalCount =homeDto.getData().getTotal();
                            // If the total fits in one page, load-more is turned off. For example,
                            // a total of 15 disables it, while 45 enables it, and pages of 20, 20
                            // and 5 then follow.
                            if (totalCount <= pageSize){
                                //  隐藏加载更多
                                recyclerView.setLoadMoreEnabled(false);
                            }else {
                                // 显示加载更多
                                recyclerView.setLoadMoreEnabled(true);
                            }
                            List<HotquestionDTO.DataDTO.RowsDTO> list =homeDto.getData().getRows();
                            showResults(list);
                            // Ends the pull-to-refresh or load-more animation now that the rows
                            // are in place.
                            recyclerView.refreshComplete(pageSize);


                            // The empty view follows the server total rather than the adapter
                            // size.
                            if (totalCount == 0){
                                emptyLayout.setVisibility(View.VISIBLE);
                            }else {
                                emptyLayout.setVisibility(View.GONE);
                            }
                        }else {
                            showToast(homeDto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // This reverses the increment made by load-more, so retrying asks for the
                        // same page. Page 1 is never lowered below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });

    }
    EditText searchEdit;
    ImageView clearButton;
    /**
     * Trimmed text of the search box. Every search, refresh and load-more after the first load
     * reads from it.
     */
    public String getKeyword() {
        return searchEdit.getText().toString().trim();
    }

    public void bindSearchAction() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed (returns true) even when the box is empty, so the
                // keyboard does nothing further. Other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!getKeyword().equals("")) {
                        // Keywords need at least 2 characters after trimming; a single character
                        // only shows a toast. A valid search restarts at page 1 and clears the
                        // no-more state so paging can resume.
                        if (getKeyword().length() >= 2) {
                            pageNum=1;
                            recyclerView.setNoMore(false);
                            loadQuestions(pageNum, getKeyword());
                        } else {
                            showToast("问题太短");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

    }

    TextView backButton;
    @Override
    protected void init() {
        // Keyword supplied by the launching screen. It fills the search box below and drives the
        // first load in afterInit.
        keyword = getIntent().getStringExtra("seach_question");
        TitlebarView mTitlebarView = findViewById(R.id.title);
        mTitlebarView.setTitleSize(18);
        mTitlebarView.setRightTextSize(16);
        mTitlebarView.setLeftDrawable(R.mipmap.left_tab_img);
        mTitlebarView.setBackgroundResource(R.color.bkg_color1);
        mTitlebarView.setTitle("常见问题");
        mTitlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {

            }
        });


        // Created before any load, because showResults wires answer clicks to it.
        shareDialog = new ShareDialog(this, 2);
        backButton = findViewById(R.id.tv_back);
        searchEdit=findViewById(R.id.edit_seach);
        clearButton=findViewById(R.id.iv_clean);

        backButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        emptyLayout = findViewById(R.id.emptyLayout);

        // Pre-fills the box, so later refreshes and load-more repeat the same search unless the
        // user edits it.
        searchEdit.setText(keyword);

        clearButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                searchEdit.setText("");
            }
        });
        bindSearchAction();


        recyclerView = findViewById(R.id.resultRecyclerView);
        faqAdapter = new HotQuestionListAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(faqAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        View mFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, (ViewGroup) findViewById(android.R.id.content), false);
        lRecyclerViewAdapter.addHeaderView(mFooter);
        // Pull-to-refresh empties the list at once and reloads page 1 with the current box text.
        // pageNum is reset before the call so the request and showResults both treat it as a first
        // page.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新逻辑，重新加载第一页数据
                recyclerView.setNoMore(false);
                faqAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum=1;
                loadQuestions(pageNum,getKeyword() );
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多逻辑，加载下一页数据
                if (loadedCount < totalCount) {
                    // Another page is requested only while fewer rows are shown than the total.
                    // With a total of 45: 20 < 45 gives page 2, 40 < 45 gives page 3, and 45 < 45
                    // fails, so no-more is shown.
                    pageNum++; // 增加页码
                    loadQuestions(pageNum, getKeyword());
                } else {
                    // 没有更多数据
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setLoadMoreEnabled(true); // 默认启用加载更多
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int headerPosition) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(R.color.refresh_head_bg, R.color.refresh_text_color, R.color.xinxin_gold);
        recyclerView.setFooterViewColor(R.color.refresh_head_bg, R.color.refresh_text_color, android.R.color.white);

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // The adapter is still empty at this point, so the empty view shows until the first
        // response decides otherwise.
        emptyLayout.setVisibility(faqAdapter.getItems().size()!= 0 ? View.GONE : View.VISIBLE);

    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight search registered through addDisposable.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // Runs after init, so the views, adapter and dialog already exist when the first page
        // (page 1) is requested with the intent keyword.
        loadQuestions(pageNum, keyword);
    }
}
