/*
 * Shows the questions of one category, named by the id and title extras it is started with, as a
 * list with pull-to-refresh and load-more. init reads the extras and sets up the list, and
 * afterInit requests page 1. Each request posts categoryId, pageNum and a fixed pageSize of 20,
 * then passes the returned rows to appendQuestions and stores the server's total. loadedCount,
 * total and pageNum together decide whether another page is requested. A refresh clears the
 * adapter and resets these counters before asking for page 1 again.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.HotQuestionListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.HotquestionDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.ShareDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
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

public class FAQListActivity extends BaseActivity {

    LinearLayout emptyLayout;
    /**
     * Both are read from the extras that FAQActivity's category grid puts under id and title, and
     * categoryId is sent as the request's filter.
     */
    String categoryId;
    String categoryTitle;

    private LRecyclerView recyclerView = null;
    private HotQuestionListAdapter questionAdapter = null;
    private LRecyclerViewAdapter recyclerWrapper = null;
    private final int pageSize = 20;
    /**
     * Rows appended since the last refresh, compared with total to decide whether another page
     * exists.
     */
    private int loadedCount = 0;
    /**
     * Row count the server reported in the latest successful response, and 0 until the first one
     * arrives.
     */
    private int total;
    /**
     * The page most recently requested, which onError steps back by one.
     */
    private int pageNum = 1;
    private ShareDialog shareDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq_list;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("id");
        categoryTitle = intent.getStringExtra("title");

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle(categoryTitle);
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        shareDialog = new ShareDialog(this, 2);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.noDataLin);

        questionAdapter = new HotQuestionListAdapter(this);
        recyclerWrapper = new LRecyclerViewAdapter(questionAdapter);
        recyclerView.setAdapter(recyclerWrapper);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the adapter and resetting loadedCount and pageNum before requesting
                // page 1 keeps the new rows from being added after the old ones. It also keeps the
                // count in line with what is shown.
                recyclerView.setNoMore(false);

                questionAdapter.clear(); // 使用clear()方法清空适配器数据
                recyclerWrapper.notifyDataSetChanged();

                loadedCount = 0;
                pageNum = 1; // 重置页码为第一页
                loadQuestions(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with total 45: pages 1 to 3 take loadedCount to 20, 40 and 45, then the
                // next load-more finds 45 < 45 false and marks the list complete instead of asking
                // for page 4.
                if (loadedCount < total) {
                    pageNum++; // 页码递增
                    loadQuestions(pageNum);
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
            public void onScrolled(int vx, int vy) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }


    @Override
    protected void afterInit() {

        loadQuestions(pageNum);
    }


    /**
     * The parameter hides the field of the same name. The field changes only in the two listeners
     * above and in onError, which is why onError names it through FAQListActivity.this.
     */
    private void loadQuestions(int pageNum) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 1);
        jsonObject.put("categoryId", categoryId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.FAQ_LIST)
                .upJson(jsonObject.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.debug("分类问题列表" + result.body());
                        HotquestionDTO response = new Gson().fromJson(result.body(), HotquestionDTO.class);
                        if (response.getCode() == 1) {

                            total = response.getData().getTotal();
                            // With a total of 20 or fewer everything fits on page 1, so load-more
                            // is turned off. Otherwise it is turned back on, because each
                            // response, including one after a refresh, sets it again.
                            if (total <= pageSize) {
                                recyclerView.setLoadMoreEnabled(false);
                            } else {
                                recyclerView.setLoadMoreEnabled(true);
                            }
                            List<HotquestionDTO.DataDTO.RowsDTO> dataDTOList = response.getData().getRows();

                            appendQuestions(dataDTOList);
                            recyclerView.refreshComplete(pageSize);
                            // The empty view depends on the server's total, not on the rows in
                            // this page.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        recyclerView.refreshComplete(pageSize);
                        // Pull-to-refresh is enabled here and in onError, so it becomes available
                        // once the first request ends, whether it succeeded or failed.
                        recyclerView.setPullRefreshEnabled(true);
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Sets the field to one below the failed page, so the next load-more,
                        // which increments first, asks for that page again. For example, a failed
                        // page 3 leaves pageNum at 2, and the retry requests 3.
                        FAQListActivity.this.pageNum = pageNum - 1;
                        recyclerView.refreshComplete(pageSize);
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }

    private void appendQuestions(List<HotquestionDTO.DataDTO.RowsDTO> questions) {

        questionAdapter.addItems(questions);
        // Adds the number of rows actually returned rather than pageSize. A short last page of 5
        // rows after 40 therefore makes loadedCount exactly 45.
        loadedCount += questions.size();
        questionAdapter.setOnAnswerClickListener(new HotQuestionListAdapter.AnswerClickListener() {
            @Override
            public void onAnswerClick(View v, String url) {
                shareDialog.showWithUrl(url);

            }
        });

    }


}
