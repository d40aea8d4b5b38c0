/*
 * Shows the current partner's templates as a paged list with pull-to-refresh, load-more and an
 * empty-state view. Each page is a POST whose JSON body holds the partner id from UserInfo, fixed
 * isUse and machineType values of 0, and the page number and size. A successful reply sets total,
 * appends rows via appendRows and toggles the empty view. Load-more compares loadedCount with
 * total to choose between the next page and no-more. Refresh resets everything to page 1, and a
 * failed page rolls currentPage back for a retry.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.MyTemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.MyTemplateDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyTemplateActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;

    private MyTemplateAdapter adapter = null;

    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Shown only when the server reports a total of 0, and hidden otherwise.
     */
    LinearLayout emptyView;

    /**
     * Set from each successful reply. It is 0 before the first one, so load-more cannot request
     * page 2 until a reply has arrived.
     */
    private int total;

    /**
     * Used as the "pageSize" field in the body and passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Rows appended since the last refresh, compared with total to decide whether more pages
     * exist.
     */
    private int loadedCount = 0;
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_template;
    }

    @Override
    protected void init() {

        TitlebarView titlebarView = findViewById(R.id.title);
        //分别设置标题字体大小，右边字体大小，初始化标题内容，初始化点击事件
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("我的模板");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        recyclerView = findViewById(R.id.recycleview);
        emptyView = findViewById(R.id.ll_empty_data);
        adapter = new MyTemplateAdapter(this);

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);    //方向
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Clears the adapter and notifies the wrapper so the old rows vanish, and resets the
        // no-more flag and both counters. Then it requests page 1, which lets load-more work again
        // after the list had been marked finished.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                requestPage(currentPage);
            }
        });

        recyclerView.setLoadMoreEnabled(true);
        //设置上拉加载更多监听
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example with total 30 and a page size of 20: page 1 gives a loadedCount of 20 <
                // 30, so page 2 is requested. That brings loadedCount to 30, and the next
                // load-more calls setNoMore.
                if (loadedCount < total) {
                    currentPage++;
                    requestPage(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();

    }

    @Override
    protected void afterInit() {

        // The loading indicator is shown here directly because doOnSubscribe in requestPage is
        // empty. Later pages and refreshes rely only on the list's own header and footer
        // indicators.
        showLoading();
        requestPage(currentPage);

    }

    /**
     * page is final so the callbacks below can read it, and onError uses it to roll currentPage
     * back.
     */
    private void requestPage(final int page){

        JSONObject json = new JSONObject();
        // The partner id comes from the UserInfo singleton; isUse and machineType are always sent
        // as 0, and paging uses pageNo and pageSize.
        json.put("copartnerId", UserInfo.getInstance().getId());
        json.put("isUse", 0);
        json.put("machineType", 0);
        json.put("pageNo", page);
        json.put("pageSize", pageSize);


        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.MY_TEMPLATE_URL)
                .upJson(JSON.toJSONString(json)))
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
                    public void onSubscribe(Disposable d) {

                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Response<String> response) {

                        logResponse(response);

                        MyTemplateDTO dto = new Gson().fromJson(response.body(), MyTemplateDTO.class);

                        if (dto.getCode() == 1) {

                            // total is overwritten by every page's reply and drives both the
                            // load-more check and the empty view.
                            total = dto.getData().getTotal();

                            List<MyTemplateDTO.DataDTO.RowsDTO> list = dto.getData().getRows();

                            appendRows(list);

                            recyclerView.refreshComplete(pageSize);

                            // The empty view follows the server's total, not the number of rows on
                            // this page, so a later empty page does not show it.
                            emptyView.setVisibility(total==0?View.VISIBLE:View.GONE);

                        } else {

                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolls currentPage back so the next load-more asks for the failed page
                        // again; page 1 is left unchanged.
                        if (page > 1) {
                            currentPage = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {

                        // Ends the list's loading state, re-enables pull-to-refresh and dismisses
                        // the indicator that afterInit showed; on success refreshComplete is
                        // reached here a second time.
                        recyclerView.refreshComplete(pageSize);
                        recyclerView.setPullRefreshEnabled(true);
                        dismissLoading();
                    }
                });

    }

    /**
     * Appends one page to the adapter and adds its size to loadedCount, which the load-more check
     * compares with total.
     */
    private void appendRows(List<MyTemplateDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }
}
