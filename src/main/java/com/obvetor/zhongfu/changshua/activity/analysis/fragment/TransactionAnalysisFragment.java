/*
 * Shows a partner's transaction analysis: a header with monthly EPOS and TPOS totals and averages,
 * above a paged list of partner rows, plus a filter screen, chart screens and an explanation
 * dialog. lazyLoad calls loadData, which asks the presenter for the summary. requestList sends the
 * shared PostTranAnalysis as JSON for one page, and showStatistics and showList fill the header
 * and append rows. Refresh, load-more and showList share the paging fields, and pendingRefresh
 * sends a refresh after filtering straight to the list request. initRecyclerView must run first,
 * since it creates the adapter and header views.
 */
package com.obvetor.zhongfu.changshua.activity.analysis.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.TransactionAnalysisChartActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.TransactionAnalysisLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.TransactionAnalysisScreenActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GTransactionAnalysisNumModel;
import com.obvetor.zhongfu.changshua.activity.analysis.postmodel.PostTranAnalysis;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.TransactionAnalysisPresenter;
import com.obvetor.zhongfu.changshua.adapter.CopartnerStatAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.HtmlDialog;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

/**
 * Transaction analysis fragment.
 */
public class TransactionAnalysisFragment extends BaseFragment<TransactionAnalysisPresenter> {
    /**
     * Only these two fields are bound by the generated binding class; the header widgets are
     * looked up in bindViews.
     */
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.statisticsTime)
    TextView statisticsTime;

    /**
     * Header widgets, found in bindViews inside the inflated list header rather than the fragment
     * layout; they stay null until initRecyclerView has run.
     */
    LinearLayout emptyView;
    private TextView screen;
    private ImageView screenIcon;
    LinearLayout converseScreen;
    TextView eposTotalAmount;
    TextView tposTotalAmount;
    TextView eposAvgCardNum;
    TextView tposAvgCardNum;
    TextView eposAvgAmount;
    TextView tposAvgAmount;
    TextView eposAvgCountAmount;
    TextView tposAvgCountAmount;

    private CopartnerStatAdapter transactionAdapter;
    private LRecyclerViewAdapter recyclerAdapter = null;
    private HtmlDialog explainDialog;


    /**
     * Rows per page; sent with every list request and also passed to refreshComplete.
     */
    private final int pageSize = 10;
    /**
     * totalCount is the server total from the last page received. loadedCount adds up the rows
     * received since the last reset, and more pages are asked for only while it is below
     * totalCount. Example: a total of 23 gives pages 1, 2 and 3, then setNoMore.
     */
    private int totalCount;
    private int loadedCount = 0;
    private int pageNum = 1;
    /**
     * Request body for the list. It is replaced with a new object whenever filters come back, so
     * old filter fields don't carry over; requestList overwrites the paging fields each time.
     */
    private PostTranAnalysis postTranAnalysis = new PostTranAnalysis();

    private int sortRule = 1;
    /**
     * -1 means no choice was made; onActivityResult copies a value into the request only when it
     * is above zero.
     */
    private int machineType = 0 - 1, tranType = -1, swipeType = -1, averageType = -1;
    private String tranVariableValue = "", swipeVariableValue = "", averageVariableValue = "";

    /**
     * 1 asks for subordinate data; it becomes 0 once an owner, or a machine type above zero, is
     * picked in the filter screen.
     */
    private int subordinateFlag = 1;

    private String ownerId;
    private String partnerName = "", partnerNumber = "";
    /**
     * Set after filtering so the next refresh sends the new request instead of reloading the
     * summary; onRefresh clears it.
     */
    private boolean pendingRefresh;

    private void bindViews(View view) {
        emptyView = view.findViewById(R.id.emptyView);
        converseScreen = view.findViewById(R.id.chartLayout);
        screen = view.findViewById(R.id.screen);
        screenIcon = view.findViewById(R.id.screenIcon);
        eposTotalAmount = view.findViewById(R.id.eposTotalAmount);
        tposTotalAmount = view.findViewById(R.id.tposTotalAmount);
        eposAvgCardNum = view.findViewById(R.id.eposAvgCardNum);
        tposAvgCardNum = view.findViewById(R.id.tposAvgCardNum);
        eposAvgAmount = view.findViewById(R.id.eposAvgAmount);
        tposAvgAmount = view.findViewById(R.id.tposAvgAmount);
        eposAvgCountAmount = view.findViewById(R.id.eposAvgCountAmount);
        tposAvgCountAmount = view.findViewById(R.id.tposAvgCountAmount);
        // One font asset is loaded here and shared by all eight figure views.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");

        eposTotalAmount.setTypeface(typeface);
        tposTotalAmount.setTypeface(typeface);
        eposAvgCardNum.setTypeface(typeface);
        tposAvgCardNum.setTypeface(typeface);
        eposAvgAmount.setTypeface(typeface);
        tposAvgAmount.setTypeface(typeface);
        eposAvgCountAmount.setTypeface(typeface);
        tposAvgCountAmount.setTypeface(typeface);

        //点击说明
        screenIcon.setOnClickListener(this::onExplainClick);

        //点击筛选
        screen.setOnClickListener(this::openScreen);

        //点击看图表
        converseScreen.setOnClickListener(this::openChart);
    }

    /**
     * With pendingRefresh set, it re-enables load-more, resets paging and the adapter, and
     * requests page 1. Otherwise it needs a copartnerId in prefs: if it is empty it shows a toast
     * and stops, else it asks the presenter for the summary counts.
     */
    private void loadData() {
        if (pendingRefresh) {
            mRecyclerView.setNoMore(false);
            resetPaging();
            requestList();
            return;
        }
        if (TextUtils.isEmpty(PrefsHelper.getString("copartnerId"))) {
            ToastUtil.showShortToast(context, "获取合伙人ID失败，请重新登录后尝试！");
            return;
        }
        getPresenter().loadTransactionCount(PrefsHelper.getString("copartnerId"));
    }

    /**
     * The header comes from a separate layout, and bindViews must run on it before any statistics
     * can be shown. getView() is used for the inflate parent, so this only works once the fragment
     * view exists.
     */
    private void initRecyclerView() {
        transactionAdapter = new CopartnerStatAdapter(getActivity());
        recyclerAdapter = new LRecyclerViewAdapter(transactionAdapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        transactionAdapter.setListener(this::onItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.mipmap.ic_refresh1);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        View headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.activity_anal_list_header, getView().findViewById(android.R.id.content), false);
        bindViews(headerView);
        recyclerAdapter.addHeaderView(headerView);
        // Pull-to-refresh and load-more go through onRefresh and onLoadMore, which share the
        // paging fields.
        mRecyclerView.setOnRefreshListener(this::onRefresh);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setHeaderViewColor(R.color.item_action_background, R.color.item_sub_background, R.color.text_hint);
        mRecyclerView.setFooterViewColor(R.color.item_action_background, R.color.item_sub_background, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }


    private void onExplainClick(View view) {
        showExplainDialog();
    }

    /**
     * 筛选
     */
    private void openScreen(View view) {
        // Sends the current filters so the screen can prefill them. Request code 111 is the one
        // onActivityResult matches, and every extra key, including "owerid", must match the key
        // read back there.
        Intent intent = new Intent();
        intent.putExtra("lower", false);
        intent.putExtra("machineType", machineType);
        intent.putExtra("owerid", ownerId);
        intent.putExtra("partnerName", partnerName);
        intent.putExtra("partnerNumber", partnerNumber);
        intent.putExtra("sortRule", sortRule);
        intent.putExtra("tranType", tranType);
        intent.putExtra("swipeType", swipeType);
        intent.putExtra("averageType", averageType);
        intent.putExtra("averageVariableValue", averageVariableValue);
        intent.putExtra("tranVariableValue", tranVariableValue);
        intent.putExtra("swipeVariableValue", swipeVariableValue);
        intent.setClass(getActivity(), TransactionAnalysisScreenActivity.class);
        startActivityForResult(intent, 111);
    }

    /**
     * 看图表
     */
    private void openChart(View view) {
        // Always opens the chart for the logged-in partner, using the id, avatar, name and code
        // stored in PrefsHelper.
        ActivityLauncher.from((Activity) context)
                .putString2("id", PrefsHelper.getString("copartnerId"))
                .putString2("headPath", PrefsHelper.getString("headIcon"))
                .putString2("info", PrefsHelper.getString("realName") + "(" + PrefsHelper.getString("recommendCode") + ")")
                .setTarget(TransactionAnalysisChartActivity.class)
                .start();
    }

    /**
     * 点击列表项，查看对方图表或下级数据
     */
    private void onItemClick(View view, String id, int index) {
        // The row's detail block (layout_copart_detail) opens that partner's chart; any other click
        // target opens the lower-level list.
        ActivityLauncher.from((Activity) context)
                .putString2("time", statisticsTime.getText().toString())
                .putString2("id", id)
                .putString2("headPath", transactionAdapter.getItems().get(index).getHeadIcon())
                .putString2("info", transactionAdapter.getItems().get(index).getCopartnerName() + "(" + transactionAdapter.getItems().get(index).getCopartnerCode() + ")")
                .setTarget(view.getId() == R.id.layout_copart_detail ? TransactionAnalysisChartActivity.class
                        : TransactionAnalysisLowerActivity.class)
                .start();
    }

    /**
     * Clears paging first either way. After a filter change it drops the flag and requests page 1
     * with the new filters. Otherwise loadData runs with the flag already false, so it takes the
     * summary path.
     */
    private void onRefresh() {
        resetPaging();
        if (pendingRefresh) {
            pendingRefresh = false;
            requestList();
            return;
        }
        pendingRefresh = false;
        loadData();
    }

    /**
     * Asks for the next page only while fewer rows are loaded than the server total; otherwise it
     * marks the list as finished.
     */
    private void onLoadMore() {
        if (loadedCount < totalCount) {
            pageNum++;
            requestList();
            return;
        }
        mRecyclerView.setNoMore(true);
    }

    /**
     * Also empties the adapter, so rows from an old filter or page set are not mixed with new
     * ones.
     */
    private void resetPaging() {
        loadedCount = 0;
        totalCount = 0;
        pageNum = 1;
        transactionAdapter.clear();
    }

    private void showExplainDialog() {
        // cutoffMonth and osx are both two months back and countedMonth is last month. The texts use
        // them as the cutoff date and the counted month.
        String cutoffMonth = DateUtils.getMonthAfterMonths(-2);
        String countedMonth = DateUtils.getMonthAfterMonths(-1);
        String osx = DateUtils.getMonthAfterMonths(-2);

        String content2 = "<font color='#38489F'>" + cutoffMonth + "</font>" + "<font color='#333333'>已激活机具在</font>" +
                "<font color='#38489F'>" + countedMonth + "</font>" + "<font color='#333333'>的交易总金额/截止</font>";
        String content3 = "<font color='#38489F'>" + osx + "</font>" + "<font color='#333333'>已激活机具总数；</font>";

        String content5 = "<font color='#38489F'>" + cutoffMonth + "</font>" + "<font color='#333333'>已激活机具在</font>" +
                "<font color='#38489F'>" + countedMonth + "</font>" + "<font color='#333333'>的刷卡交易总笔数/截止到</font>";
        String content6 = "<font color='#38489F'>" + osx + "</font>" + "<font color='#333333'>已激活机具总数。</font>";

        String content8 = "<strong><font color='#333333'>笔均交易=</font></strong>" + "<font color='#38489F'>" + countedMonth +
                "</font>" + "<font color='#333333'>的交易总额/</font>" + "<font color='#38489F'>" + countedMonth +
                "</font>" + "<font color='#333333'>的交易总笔数</font>";
        // Any dialog still held is dismissed before it is replaced, so repeated taps never stack
        // dialogs.
        if (explainDialog != null) {
            explainDialog.dismiss();
            explainDialog = null;
        }
        // The three sections give the formulas for average amount per machine, average swipe count
        // per machine and average amount per transaction, built from the month strings above.
        explainDialog = new HtmlDialog(context, "交易分析说明",
                "<strong><font color='#333333'>台均交易=</font></strong>" + "<font>截止</font>" + content2 + content3,
                "<strong><font color='#333333'>台均刷卡笔数=</font></strong>" + "<font>截止</font>" + content5 + content6, content8, R.style.HtmlDialog);
        explainDialog.show();
    }

    @Override
    public TransactionAnalysisPresenter createPresenter() {
        return new TransactionAnalysisPresenter();
    }

    /**
     * Writes the paging fields and the subordinate flag into the shared request just before
     * fastjson serializes it, so the filters set in onActivityResult and the current page travel
     * together.
     */
    public void requestList() {
        postTranAnalysis.setPageNum(pageNum);
        postTranAnalysis.setPageSize(pageSize);
        postTranAnalysis.setIsSubordinate(subordinateFlag);
        getPresenter().loadTransactionList(JSON.toJSONString(postTranAnalysis));
    }

    /**
     * Appends one page. totalCount is replaced by the server total, loadedCount grows by the rows
     * received, and the empty view shows only when that total is 0. Rows are added, not replaced,
     * so callers reset paging before asking for page 1.
     */
    public void showList(final GTransactionAnalysisListModel.DataDTO dataDTO) {
        totalCount = dataDTO.getTotal();
        transactionAdapter.addItems(dataDTO.getRows());
        loadedCount += dataDTO.getRows().size();
        transactionAdapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);
        emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
    }

    public void showStatistics(GTransactionAnalysisNumModel.DataDTO statisticsData) {
        // The header month is last month, the same counted month the explanation dialog uses.
        statisticsTime.setText("统计时间：" + DateUtils.getMonthAfterMonths(-1));
        eposTotalAmount.setText(MoneyUtils.format(statisticsData.getEposTotalTransAmount()));
        tposTotalAmount.setText(MoneyUtils.format(statisticsData.getTposTotalTransAmount()));
        eposAvgAmount.setText(MoneyUtils.format(statisticsData.getEposAverageTransAmount()));
        tposAvgAmount.setText(MoneyUtils.format(statisticsData.getTposAverageTransAmount()));
        eposAvgCountAmount.setText(MoneyUtils.format(statisticsData.getEposAverageTransCountAmount()));
        tposAvgCountAmount.setText(MoneyUtils.format(statisticsData.getTposAverageTransCountAmount()));


        // The average swipe count is shown by range. Above 0 and below 1 shows "<1", exactly 1
        // shows "1", and above 1 shows the text before the decimal point (12.6 shows "12").
        // Exactly 0 shows "0", and a negative value leaves the previous text unchanged.
        Double cardnum = new Double(statisticsData.getEposAverageCardTransNum());// 台均刷卡数
        Double eposZero = new Double("0");
        Double eposOne = new Double("1");
        int eposCmpZero = cardnum.compareTo(eposZero);
        int eposCmpOne = cardnum.compareTo(eposOne);
        if (eposCmpZero > 0) {
            if (eposCmpOne < 0) {
                eposAvgCardNum.setText("<1");
            } else if (eposCmpOne > 0) {
                if (String.valueOf(statisticsData.getEposAverageCardTransNum()).indexOf(".") != -1) {
                    String num = String.valueOf(statisticsData.getEposAverageCardTransNum()).substring(0, String.valueOf(statisticsData.getEposAverageCardTransNum()).indexOf("."));
                    eposAvgCardNum.setText(num);
                } else {
                    eposAvgCardNum.setText(String.valueOf(statisticsData.getEposAverageCardTransNum()));
                }
            } else {
                eposAvgCardNum.setText("1");
            }
        } else if (eposCmpZero >= 0) {
            eposAvgCardNum.setText("0");
        }

        // Same rules as the EPOS figure above, applied to the TPOS average.
        Double cardnumt = new Double(statisticsData.getTposAverageCardTransNum());// 台均刷卡数
        Double tposZero = new Double("0");
        Double tposOne = new Double("1");
        int tposCmpZero = cardnumt.compareTo(tposZero);
        int tposCmpOne = cardnumt.compareTo(tposOne);
        if (tposCmpZero > 0) {
            if (tposCmpOne < 0) {
                tposAvgCardNum.setText("<1");
            } else if (tposCmpOne > 0) {
                if (String.valueOf(statisticsData.getTposAverageCardTransNum()).indexOf(".") != -1) {
                    String num = String.valueOf(statisticsData.getTposAverageCardTransNum()).substring(0, String.valueOf(statisticsData.getTposAverageCardTransNum()).indexOf("."));
                    tposAvgCardNum.setText(num);
                } else {
                    tposAvgCardNum.setText(String.valueOf(statisticsData.getTposAverageCardTransNum()));
                }
            } else {
                tposAvgCardNum.setText("1");
            }
        } else if (tposCmpZero >= 0) {
            tposAvgCardNum.setText("0");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up the list and header that loadData and the show methods rely on.
        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without returned data the filters stay as they were.
        if (data == null) {
            return;
        }

        if (requestCode == 111) {
            machineType = data.getIntExtra("machineType", 0 - 1);
            // Defaults to 0 here, unlike the field's initial value of 1.
            sortRule = data.getIntExtra("sortRule", 0);
            tranType = data.getIntExtra("tranType", -1);
            swipeType = data.getIntExtra("swipeType", -1);
            averageType = data.getIntExtra("averageType", -1);
            // These may come back null; the isEmpty checks below treat null like empty.
            tranVariableValue = data.getStringExtra("tranVariableValue");
            swipeVariableValue = data.getStringExtra("swipeVariableValue");
            averageVariableValue = data.getStringExtra("averageVariableValue");
            ownerId = data.getStringExtra("owerid");
            partnerName = data.getStringExtra("partnerName");
            partnerNumber = data.getStringExtra("partnerNumber");
            postTranAnalysis = new PostTranAnalysis();
            postTranAnalysis.setSortRule(sortRule);
            // Example: no owner and machine type -1 give 1, for subordinate data; choosing an
            // owner, or machine type 2, gives 0.
            subordinateFlag = TextUtils.isEmpty(ownerId) && machineType <= 0 ? 1 : 0;
            if (!TextUtils.isEmpty(ownerId)) {
                postTranAnalysis.setCopartnerId(ownerId);
            }
            if (machineType > 0) {
                postTranAnalysis.setMachineType(machineType);
            }
            if (tranType > 0) {
                postTranAnalysis.setAvgTransAmountVariable(tranType);
            }
            if (swipeType > 0) {
                postTranAnalysis.setAvgCardTransNumVariable(swipeType);
            }
            if (averageType > 0) {
                postTranAnalysis.setAvgTransCountAmountVariable(averageType);
            }
            if (!TextUtils.isEmpty(tranVariableValue)) {
                postTranAnalysis.setAvgTransAmountVariableValue(tranVariableValue);
            }
            if (!TextUtils.isEmpty(swipeVariableValue)) {
                postTranAnalysis.setAvgCardTransNumVariableValue(swipeVariableValue);
            }
            if (!TextUtils.isEmpty(averageVariableValue)) {
                postTranAnalysis.setAvgTransCountAmountVariableValue(averageVariableValue);
            }
            // The flag is set before refresh() so that the next onRefresh or loadData requests the
            // list with the new filters instead of the summary.
            showLoading();
            pendingRefresh = true;
            mRecyclerView.refresh();
            return;
        }
    }

    @Override
    protected void lazyLoad() {
        // Delegates to loadData, so pendingRefresh decides between the list request and the
        // summary request.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_analysis;
    }
}
