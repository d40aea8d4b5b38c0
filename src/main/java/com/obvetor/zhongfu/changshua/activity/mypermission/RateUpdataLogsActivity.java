/*
 * Shows a searchable, paged list of rate change records. Refresh, load-more and the search box all
 * lead to the presenter's loadUpdateLogs with the current keyword. Results come back through
 * onLogsLoaded or onLoadFailed. As in the rules screen, pageIndex, loadedCount, total and
 * isLoadingMore must be kept in step for paging to stop or retry correctly.
 */
package com.obvetor.zhongfu.changshua.activity.mypermission;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.GRateUpdataLogsModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.model.RateUpdataModel;
import com.obvetor.zhongfu.changshua.activity.mypermission.presenter.RateUpdataLogsPresenter;
import com.obvetor.zhongfu.changshua.adapter.RateUpdateAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class RateUpdataLogsActivity extends MyActivity<RateUpdataLogsPresenter> implements TextWatcher {
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    @BindView(R.id.recycler)
    LRecyclerView recycler;

    @BindView(R.id.search2)
    EditText search;
    @BindView(R.id.title)
    TitlebarView titlebarView;
    /**
     * The server's row count for the current keyword, updated on every page.
     */
    private int total;
    private boolean isLoadingMore = false;
    private final int pageSize = 20;
    private int pageIndex = 1;
    private int loadedCount = 0;
    private List<RateUpdataModel> logs = new ArrayList<>();
    private RateUpdateAdapter logsAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Kept between requests, so that load-more pages use the same filter as page 1.
     */
    private String keyword = "";
    /**
     * Toggled by afterTextChanged to decide which calls it acts on.
     */
    boolean ignoreTextChange = false;

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setRightTextSize(16);
        titlebarView.setTitle("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                RateUpdataLogsActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    private void initSearch() {
        this.search.addTextChangedListener(this);
        // Searching happens only from the keyboard action and not on each keystroke.
        this.search.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
    }

    // Action 4 is IME_ACTION_SEND, key code 66 is KEYCODE_ENTER
    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i != 4 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        // A repeat within the fast-click window is consumed without reloading.
        if (DoubleUtils.isFastDoubleClick()) {
            return true;
        }
        // The box's text becomes the keyword, and the list reloads from page 1.
        this.keyword = textView.getText().toString();
        refreshData();
        return true;
    }

    private void initRecycler() {
        this.logsAdapter = new RateUpdateAdapter(this);
        this.wrapperAdapter = new LRecyclerViewAdapter(this.logsAdapter);
        this.recycler.setAdapter(this.wrapperAdapter);
        this.recycler.setLayoutManager(new LinearLayoutManager(this));
        this.recycler.setOnRefreshListener(() -> onRefresh());
        this.recycler.setOnLoadMoreListener(() -> onLoadMore());
        this.recycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        this.recycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        this.recycler.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void onRefresh() {
        refreshData();
    }

    private void onLoadMore() {
        loadMoreData();
    }

    /**
     * Requests the next page only while fewer rows than total have arrived; otherwise the footer
     * shows the end-of-list state.
     */
    private void loadMoreData() {
        this.isLoadingMore = true;
        if (this.loadedCount < this.total) {
            this.pageIndex++;
            getPresenter().loadUpdateLogs(this.keyword, this.pageIndex, this.pageSize);
            return;
        }
        this.recycler.setNoMore(true);
    }

    /**
     * Resets the paging state and clears the shown rows. The keyword is kept.
     */
    private void refreshData() {
        this.recycler.setNoMore(false);
        this.isLoadingMore = false;
        this.logs.clear();
        this.logsAdapter.clear();
        this.wrapperAdapter.notifyDataSetChanged();
        this.loadedCount = 0;
        this.pageIndex = 1;
        getPresenter().loadUpdateLogs(this.keyword, this.pageIndex, this.pageSize);
    }

    /**
     * Unlike the rules screen, emptiness here is judged by the adapter's item count and not by
     * total.
     */
    private void updateEmptyView() {
        this.noDataLin.setVisibility(this.logsAdapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rolling back pageIndex after a failed load-more makes a retry ask for the same page.
     */
    public void onLoadFailed() {
        dismissLoading();
        LRecyclerView lRecyclerView = this.recycler;
        if (lRecyclerView != null) {
            lRecyclerView.refreshComplete(this.pageSize);
        }
        if (this.isLoadingMore) {
            this.isLoadingMore = false;
            this.pageIndex--;
        }
    }

    /**
     * Each record is copied field by field into a new model and appended. logs then holds only
     * this page.
     */
    public void onLogsLoaded(GRateUpdataLogsModel.DataDTO dataDTO) {
        this.isLoadingMore = false;
        this.total = dataDTO.getTotal();
        this.logs = new ArrayList<>();
        for (RateUpdataModel rowsDTO : dataDTO.getRows()) {
            RateUpdataModel rateUpdataModel = new RateUpdataModel();
            rateUpdataModel.setAddedType(rowsDTO.getAddedType());
            rateUpdataModel.setAfterFee(rowsDTO.getAfterFee());
            rateUpdataModel.setAfterRate(rowsDTO.getAfterRate());
            rateUpdataModel.setBeforeFee(rowsDTO.getBeforeFee());
            rateUpdataModel.setBeforeRate(rowsDTO.getBeforeRate());
            rateUpdataModel.setCopartnerName(rowsDTO.getCopartnerName());
            rateUpdataModel.setCreateTime(rowsDTO.getCreateTime());
            rateUpdataModel.setRuleName(rowsDTO.getRuleName());
            this.logs.add(rateUpdataModel);
        }
        // Items are appended, so earlier pages stay on screen until refreshData clears them.
        this.logsAdapter.addItems(this.logs);
        this.loadedCount += this.logs.size();
        this.logsAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public RateUpdataLogsPresenter createPresenter() {
        return new RateUpdataLogsPresenter();
    }

    // Only every second call is handled; an emptied search box reloads without a keyword
    @Override
    public void afterTextChanged(Editable editable) {
        if (this.ignoreTextChange) {
            this.ignoreTextChange = false;
            // Both null and an empty box count as empty here.
            if (TextUtils.isEmpty(editable)) {
                this.keyword = "";
                refreshData();
            }
        } else {
            this.ignoreTextChange = true;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        initTitleBar();
        initSearch();
        initRecycler();
        // The first load uses the empty keyword and page 1.
        getPresenter().loadUpdateLogs(this.keyword, this.pageIndex, this.pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_updata_logs;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
