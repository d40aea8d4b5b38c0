/*
 * Shows an activation-rate summary header above a paged list of partners, and lets the user filter
 * that list through a separate screen. lazyLoad first fetches the summary counts for the partner
 * ID stored in preferences. The list is requested through requestPage, which sends the current
 * filter model, page number, page size and copartnerType to the presenter as JSON.
 * onActivityResult rebuilds the filter model from the filter screen's result and triggers a
 * refresh. The refreshing flag tells onRefresh and loadCopartnerData whether to fetch list pages
 * or the summary counts, while onListLoaded appends rows and keeps the counts that onLoadMore uses
 * to decide whether another page exists.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivationRateLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivationRateScreenActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivationRateNumModel;
import com.obvetor.zhongfu.changshua.activity.analysis.postmodel.PostActivationRate;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.ActivationRatePresenter;
import com.obvetor.zhongfu.changshua.adapter.CopartnerActivationAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.HtmlDialog;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.R;

public class ActivationRateFragment extends BaseFragment<ActivationRatePresenter> {
    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;
    /**
     * Wraps dataAdapter so the summary header can sit above the partner rows.
     */
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * True only between a filter result and the next refresh; it makes onRefresh and
     * loadCopartnerData request the list instead of the summary counts.
     */
    private boolean refreshing;
    private CopartnerActivationAdapter dataAdapter;
    /**
     * Total row count reported by the last list response; onLoadMore compares currentCount against
     * it.
     */
    private int totalCount;
    /**
     * Rows requested per page; also passed to refreshComplete when a page arrives.
     */
    private final int pageSize = 10;
    // 当前已加载到第几条数据，默认为0，从第一条开始加载
    private int currentCount = 0;
    LinearLayout emptyLayout;
    private TextView eposTotalText, eposNumText, eposRateText,
            tposRateText, tposNumText, tposTotalText;
    private ImageView screenIcon;
    private TextView screenButton;
    private HtmlDialog explainDialog;
    /**
     * One-based page index sent with each list request; resetPaging returns it to 1.
     */
    private int pageNum = 1;
    /**
     * Filter model reused by every requestPage call, so its filter fields persist across pages
     * until onActivityResult replaces it.
     */
    private PostActivationRate postModel = new PostActivationRate();
    /**
     * A value of -1 marks a filter as unset; onActivityResult copies only values above its
     * thresholds into the request.
     */
    private int activationRateType = -1, machineType = -1, sortRule = 1;  //筛选参数:是否激活,机具类型，排序规则
    private double variableValue = -1;  //筛选参数:激活数值
    private String ownerId;           //筛选的合伙人ID

    private int copartnerType = 1;   // 未按合伙人或机具类型筛选时为1，否则为0

    //筛选页回传的合伙人名称和编号
    private String partnerName = "";
    private String partnerNumber = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_activation_rate;
    }


    /**
     * Binds the header's widgets, not the fragment's own layout, so these fields stay null until
     * setupRecyclerView inflates the header; onNumLoaded depends on that having happened.
     */
    private void initViews(View view) {

        emptyLayout = view.findViewById(R.id.empty_layout);

        screenButton = view.findViewById(R.id.screen);
        screenIcon = view.findViewById(R.id.screen_icon);

        eposRateText = view.findViewById(R.id.epos_rate_text);
        eposNumText = view.findViewById(R.id.epos_num_text);
        eposTotalText = view.findViewById(R.id.epos_total_text);

        tposRateText = view.findViewById(R.id.tpos_rate_text);
        tposNumText = view.findViewById(R.id.tpos_num_text);
        tposTotalText = view.findViewById(R.id.tpos_total_text);

        // Loads the font from assets each time the header is set up and applies it to the six
        // number labels.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        eposRateText.setTypeface(typeface);
        eposNumText.setTypeface(typeface);
        eposTotalText.setTypeface(typeface);
        tposRateText.setTypeface(typeface);
        tposNumText.setTypeface(typeface);
        tposTotalText.setTypeface(typeface);

        screenIcon.setOnClickListener(view1 -> onScreenClick(view1));
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current filter values to the filter screen; request code 111 is the
                // one onActivityResult handles.
                Intent data = new Intent();
                data.putExtra("type", 0);
                data.putExtra("lower", false);
                data.putExtra("activationRate", activationRateType);
                data.putExtra("machineType", machineType);
                data.putExtra("variableValue", variableValue);
                data.putExtra("sortRule", sortRule);
                // The key is spelled owerid here and in onActivityResult, and the two must match.
                data.putExtra("owerid", ownerId);

                data.putExtra("partnerName",partnerName);
                data.putExtra("partnerNumber",partnerNumber);

                data.setClass(getActivity(), ActivationRateScreenActivity.class);
                startActivityForResult(data, 111);
            }
        });

    }

    @Override
    public void initData(Bundle bundle) {
        // Only the list is set up here; loading data waits for lazyLoad.
        setupRecyclerView();
    }

    /**
     * With refreshing set, it clears the list and fetches page 1 of the filtered list. Otherwise
     * it needs a stored copartnerId and fetches only the summary counts, showing a toast and
     * stopping if that ID is empty.
     */
    private void loadCopartnerData() {
        if (refreshing) {
            resetPaging();
            // Clears the list's no-more state so paging can continue after an earlier end of data.
            mRecyclerView.setNoMore(false);
            requestPage();
        } else {
            if (TextUtils.isEmpty(PrefsHelper.getString("copartnerId"))) {
                ToastUtil.showShortToast(context, "获取合伙人ID失败，请重新登录后尝试！");
                return;
            }
            getPresenter().loadActivationRateNum(PrefsHelper.getString("copartnerId"));
        }
    }

    private void setupRecyclerView() {
        dataAdapter = new CopartnerActivationAdapter(getActivity());
        lRecyclerAdapter = new LRecyclerViewAdapter(dataAdapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        dataAdapter.setOnCopartnerClickListener((view, copartnerId, position) -> onItemClick(view, copartnerId, position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // 设置ListHeader
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // The content frame is passed only as a parent for layout parameters, with attachToRoot
        // false; getView() must already be non-null when this runs.
        View view = layoutInflater.inflate(R.layout.header_activation_rate, (ViewGroup) getView().findViewById(android.R.id.content), false);
        // initViews runs on the header, so the header widgets exist only after this line.
        initViews(view);
        //添加到adapter
        lRecyclerAdapter.addHeaderView(view);

        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg_blue_light);
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void onScreenClick(View view) {
        showExplainDialog();
    }

    /**
     * position indexes the adapter's own item list to get that row's copartner info, which is
     * passed with the ID to the lower-level activation screen.
     */
    private void onItemClick(View view, String copartnerId, int position) {
        ActivityLauncher.from((Activity) context)
                .putString2("id", copartnerId)
                .putString2("info", dataAdapter.getItems().get(position).getCopartnerInfo())
                .setTarget(ActivationRateLowerActivity.class)
                .start();
    }

    private void onRefresh() {
        // Paging is reset before either branch, so a pull-to-refresh always clears the rows. With
        // refreshing false it reloads only the summary counts; with refreshing true it clears the
        // flag and requests page 1 of the list.
        resetPaging();
        // load data here
        if (refreshing) {
            refreshing = false;
            requestPage();
        } else {
            refreshing = false;
            loadCopartnerData();
        }
    }

    private void onLoadMore() {
        Logger.debug("mCurrentCounter=" + currentCount + "  TOTAL_COUNTER=" + totalCount);
        // Example: with totalCount 25 and pageSize 10, currentCount is 20 after two pages, so page
        // 3 is requested; once currentCount reaches 25 the list is marked as having no more data.
        if (currentCount < totalCount) {
            // loading more
            pageNum += 1;
            requestPage();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void resetPaging() {
        currentCount = 0;
        totalCount = 0;
        pageNum = 1;
        // Also empties the adapter, so old rows disappear before the new page arrives.
        dataAdapter.clear();
    }

    private void showExplainDialog() {
        // Dismisses a dialog left from an earlier tap so only one explanation dialog stays open.
        if (explainDialog != null) {
            explainDialog.dismiss();
            explainDialog = null;
        }
        explainDialog = new HtmlDialog(context, "机具激活率说明", "<strong><font color='#333333'>总库存、历史激活机具：</font></strong><font>统计实时数据；</font>" +
                "</b><br><strong><font color='#333333'>激活率：</font></strong><font color='#333333'>截止</font><font color='#38489F'>昨日</font><font color='#333333'>已激活数据；</font>" +
                "</b><br><strong><font color='#333333'>激活率=截止</font></strong>" +
                "<font color='#38489F'>昨日</font>" +
                "<font color='#333333'>已激活数量/截止</font>" +
                "<font color='#38489F'>当前</font>" +
                "<font color='#333333'>总库存数量。</font>", R.style.CustomDialogTheme);
        explainDialog.show();
    }

    /**
     * Rows are appended, not replaced; resetPaging is what clears them for a new query. The empty
     * layout follows the server's total, not the number of rows shown.
     */
    public void onListLoaded(GActivationRateListModel.DataDTO data) {
        this.totalCount = data.getTotal();
        dataAdapter.addItems(data.getRows());
        currentCount += data.getRows().size();
        dataAdapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);
        emptyLayout.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
    }

    public void onNumLoaded(GActivationRateNumModel.DataDTO data) {
        eposRateText.setText(MoneyUtils.formatRate(data.getEposActivationRate()));
        tposRateText.setText(MoneyUtils.formatRate(data.getTposActivationRate()));
        // Concatenating with an empty string turns each count into text; if a count is an int,
        // passing it alone would make setText(int) treat it as a resource ID.
        eposNumText.setText(data.getEposActivationNum() + "");
        tposNumText.setText(data.getTposActivationNum() + "");
        eposTotalText.setText(data.getEposTotalNum() + "");
        tposTotalText.setText(data.getTposTotalNum() + "");
    }

    @Override
    public ActivationRatePresenter createPresenter() {
        return new ActivationRatePresenter();
    }

    /**
     * Sets paging and copartnerType on each call while keeping the filter fields already on
     * postModel, then serializes the model with fastjson for the presenter.
     */
    public void requestPage() {
        postModel.setPageNum(pageNum);
        postModel.setPageSize(pageSize);
        postModel.setCopartnerType(copartnerType);
        getPresenter().loadActivationRateList(JSON.toJSONString(postModel));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the current filters unchanged.
        if (data == null) return;
        if (requestCode == 111) {
            activationRateType = data.getIntExtra("activationRate", -1);
            machineType = data.getIntExtra("machineType", -1);
            variableValue = data.getDoubleExtra("variableValue", -1);
            // sortRule falls back to 0 when the result omits it. partnerName and partnerNumber
            // become null if the filter screen leaves them out.
            sortRule = data.getIntExtra("sortRule", 0);
            ownerId = data.getStringExtra("owerid");
            partnerName = data.getStringExtra("partnerName");
            partnerNumber = data.getStringExtra("partnerNumber");

            // A fresh model drops the filters from the previous result, so only the values set
            // below are sent.
            postModel = new PostActivationRate();

            // Example: no owner ID and machineType -1 gives copartnerType 1, while machine type 2
            // or any owner ID gives 0.
            if (TextUtils.isEmpty(ownerId) && machineType <= 0) {
                copartnerType = 1;
            } else {
                copartnerType = 0;
            }

            postModel.setSortRule(sortRule);

            if (!TextUtils.isEmpty(ownerId)) {
                postModel.setCopartnerId(ownerId);
            }
            // Each filter is set only when its value is in range; -1, the default read from the
            // result, leaves that field unset.
            if (machineType > 0) {
                postModel.setMachineType(machineType);
            }
            if (activationRateType > 0) {
                postModel.setActivityType(activationRateType);
            }
            if (variableValue >= 0) {
                postModel.setActivityNum(variableValue);
            }

            showLoading();
            // Setting refreshing before refresh() makes the next onRefresh call requestPage
            // instead of reloading the summary counts.
            refreshing = true;
            mRecyclerView.refresh();
        }
    }


    @Override
    protected void lazyLoad() {
        loadCopartnerData();
    }
}
