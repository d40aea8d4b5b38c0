/*
 * Shows machine activity rates for a day, week or month period. A list header holds EPOS and TPOS
 * summary figures, and a paged list of partner rows sits below it. lazyLoad and loadData ask the
 * presenter for the summary numbers. List pages go out through requestList, which serializes
 * postModel to JSON, and the presenter answers through onRateNumLoaded and onRateListLoaded.
 * Several fields are shared across these steps: the period type, the filter fields, the paging
 * counters, and the filterChanged flag, which decides whether a refresh reloads the summary or the
 * list. A tab switch resets every filter, and a result from the screen activity rebuilds postModel
 * and triggers a refresh.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivationRateScreenActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivityRateChartActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.ActivityRateLowerActivity;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActityRateNumModel;
import com.obvetor.zhongfu.changshua.activity.analysis.model.GActivityRateListModel;
import com.obvetor.zhongfu.changshua.activity.analysis.postmodel.PostActivityRate;
import com.obvetor.zhongfu.changshua.activity.analysis.presenter.ActivityRatePresenter;
import com.obvetor.zhongfu.changshua.adapter.ActivityRateListAdapter;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.HtmlDialog;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 活跃率
 */
public class ActivityRateFragment extends BaseFragment<ActivityRatePresenter> {
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.active_day)
    TextView activeDay;
    @BindView(R.id.active_week)
    TextView activeWeek;
    @BindView(R.id.monthly_active)
    TextView monthlyActive;
    /**
     * These two views live in the inflated list header, so initViews finds them by hand instead of
     * ButterKnife binding them.
     */
    LinearLayout emptyLayout;//缺省box
    LinearLayout chartLayout;

    private HtmlDialog explainDialog;

    /**
     * onRateNumLoaded fills these with the rate, the active count and the total count for each of
     * EPOS and TPOS.
     */
    private TextView eposRateText,eposNumText,eposSnTotalText,tposRateText,tposNumText,tposSnTotalText;
    private TextView rateLabel,machineLabel;

    private LRecyclerViewAdapter recyclerAdapter = null;
    private ActivityRateListAdapter adapter;

    private TextView screenText;
    private ImageView screenIcon;

    /**
     * Paging starts at page 1 and loads 10 rows per page. With total 25, pages 1, 2 and 3 bring
     * loadedCount to 25, and the next onLoadMore shows the no-more footer.
     */
    private final int pageSize = 10;
    private int loadedCount = 0;
    private int total;
    private int pageNum = 1;
    /**
     * Holds the sort and filter conditions. It is replaced on a tab switch and on a screen result,
     * and requestList adds the paging and scope fields just before sending.
     */
    private PostActivityRate postModel = new PostActivityRate();
    /**
     * The value -1 means no filter for these fields, and sortRule 1 is the default order.
     */
    private int activationRate = -1,machineType = -1,sortRule = 1;
    private double variableValue = -1;
    private String partnerName = "",partnerNumber = "";

    private int copartnerType = 1;//是不是查看自己的数据，0：否，1：是
    private int type = 1;//数据类型，1：日，2：周，3：月
    /**
     * Starts at 0, which no resource id equals, so the first tap on any tab always runs selectTab.
     */
    private int selectedTabId;
    private String owerId;

    //列表查询数据时的筛选条件发生改变，标识，重新查询列表
    private boolean filterChanged,clickable = true;

    public ActivityRateFragment(){}

    /**
     * Maps tab index 0..2 to type 1..3, restores every filter to its default, clears paging and
     * calls loadData. Because filterChanged is false at that point, loadData requests the summary
     * numbers rather than a list page.
     */
    private void selectTab(int index) {
        activeDay.setBackgroundResource(index == 0 ? R.drawable.tab_left_select_bg : R.drawable.tab_left_bg);
        activeWeek.setBackgroundResource(index == 1 ? R.drawable.tab_middle_select_bg : R.drawable.tab_middle_bg);
        monthlyActive.setBackgroundResource(index == 2 ? R.drawable.tab_right_select_bg : R.drawable.tab_right_bg);
        activeDay.setTextColor(getResources().getColor(index == 0 ? R.color.white : R.color.textColor));
        activeWeek.setTextColor(getResources().getColor(index == 1 ? R.color.white : R.color.textColor));
        monthlyActive.setTextColor(getResources().getColor(index == 2 ? R.color.white : R.color.textColor));

        type = index + 1;
        rateLabel.setText(type == 1 ? "昨日活跃率" : type == 2?"上周活跃率":"上月活跃率");
        machineLabel.setText(type == 1 ? "昨日活跃机具" : type == 2?"上周活跃机具":"上月活跃机具");
        // Passes the new period type to the adapter.
        adapter.setPeriodType(type);

        clickable = false;
        filterChanged = false;
        // Clears the no-more footer state so load-more works again after the reset.
        mRecyclerView.setNoMore(false);
        postModel = new PostActivityRate();
        copartnerType = 1;
        owerId = "";
        partnerName = "";
        partnerNumber = "";
        machineType = -1;
        sortRule = 1;
        activationRate = -1;
        variableValue = -1;
        resetPaging();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rate_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initRecycler calls getView(), so it needs the fragment view to exist already when
        // initData runs.
        initRecycler();
    }


    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.empty_data_box);
        chartLayout = view.findViewById(R.id.chart_box);
        screenText = view.findViewById(R.id.screen);
        screenIcon = view.findViewById(R.id.icon);

        rateLabel = view.findViewById(R.id.rate_label);
        machineLabel = view.findViewById(R.id.machine_label);

        eposRateText = view.findViewById(R.id.epos_rate);
        eposNumText = view.findViewById(R.id.epos_num);
        eposSnTotalText = view.findViewById(R.id.epos_label_num);
        tposRateText = view.findViewById(R.id.tpos_rate);
        tposNumText = view.findViewById(R.id.tpos_num);
        tposSnTotalText = view.findViewById(R.id.tpos_label_num);

        //设置"DIN Alternate Bold.ttf"的字体
        Typeface T1 = Typeface.createFromAsset(context.getAssets(),"fonts/DIN Alternate Bold.ttf");
        eposRateText.setTypeface(T1);
        eposNumText.setTypeface(T1);
        eposSnTotalText.setTypeface(T1);
        tposRateText.setTypeface(T1);
        tposNumText.setTypeface(T1);
        tposSnTotalText.setTypeface(T1);

        // The header is inflated outside the ButterKnife binding, so its click listeners are
        // attached here.
        screenIcon.setOnClickListener(v -> onHelpClick(v));
        screenText.setOnClickListener(v -> openScreen(v));
        chartLayout.setOnClickListener(v -> openChart(v));
    }

    @Override
    protected void lazyLoad(){
        loadData();
    }

    /**
     * 请求查询
     */
    private void loadData() {
        // When a filter was just applied, the list restarts from page 1 with postModel. Otherwise
        // the summary is requested for the partner id stored in prefs. An empty id only shows a
        // toast and sends no request.
        if(filterChanged){
            resetPaging();
            mRecyclerView.setNoMore(false);
            requestList();
        }else{
            if(TextUtils.isEmpty(PrefsHelper.getString("copartnerId"))){
                ToastUtil.showShortToast(context,"获取合伙人ID失败，请重新登录后尝试！");
            }else{
                getPresenter().loadActivityRateNum(PrefsHelper.getString("copartnerId"));
            }
        }
    }

    @Override
    public ActivityRatePresenter createPresenter() {
        return new ActivityRatePresenter();
    }

    private String getTodayText() {
        // Uses the same year/month/day pattern that the week helpers parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * Starting from a Wednesday, it steps back 7 days to the previous Wednesday and then moves to
     * the Monday of that week. A Sunday is first moved back to Saturday. Which days share a
     * Calendar week depends on the default locale's first day of week. An unparsable string leaves
     * date2 null, and Calendar.setTime then throws a NullPointerException.
     */
    public static String getLastWeekMonday(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date2 = null;
        try {
            date2 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(date2);
        if(Calendar.SUNDAY == cd.get(Calendar.DAY_OF_WEEK)){
            cd.add(Calendar.DATE, -1);
        }
        cd.add(Calendar.DATE, -7);
        cd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return ""+ dateFormat.format(cd.getTime());
    }

    /**
     * A Sunday is moved back to Saturday, and then the date is set to the Sunday of that same
     * Calendar week. Whether that Sunday falls before or after the input depends on the locale's
     * first day of week.
     */
    public static String getThisWeekSunday(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date2 = null;
        try {
            date2 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(date2);
        if(Calendar.SUNDAY == cd.get(Calendar.DAY_OF_WEEK)){
            cd.add(Calendar.DATE, -1);
        }
        cd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return ""+ dateFormat.format(cd.getTime());
    }

    /**
     * Steps back 7 days and then sets the Sunday of that Calendar week. Adding 0 days on a Sunday
     * leaves the date unchanged.
     */
    public static String getLastWeekSunday(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date2 = null;
        try {
            date2 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(date2);
        if(Calendar.SUNDAY == cd.get(Calendar.DAY_OF_WEEK)) {
            cd.add(Calendar.DATE, 0);
        }
        cd.add(Calendar.DATE, -7);
        cd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return "" + dateFormat.format(cd.getTime());
    }

    /*******************列表数据***************************************/
    private void initRecycler() {
        // The list adapter is built with the current type and wrapped in LRecyclerViewAdapter,
        // which adds header support.
        adapter = new ActivityRateListAdapter(getActivity(),type);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(recyclerAdapter);
        adapter.setClickListener((view, id, position) -> {
            onItemClick(view,id,position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.common_icon_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // The header takes its layout params from the content parent but is not attached to it.
        // initViews must run before any presenter callback, because onRateNumLoaded writes to the
        // views it finds.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.activity_rate_list_header, (ViewGroup) getView().findViewById(android.R.id.content), false);
        initViews(header);
        recyclerAdapter.addHeaderView(header);

        // Pull-to-refresh goes through onRefresh, which chooses between a list reload and a
        // summary reload.
        mRecyclerView.setOnRefreshListener(() -> onRefresh());

        // 设置是否可以自动加载,默认打开。
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.blueColor, R.color.lineColor, R.color.grayColor);
        mRecyclerView.setFooterViewColor(R.color.blueColor, R.color.lineColor, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void onHelpClick(View view) {
        showExplainDialog();
    }

    /**
     * Sends the current filters so the screen activity can show them. Request code 111 is the one
     * onActivityResult handles.
     */
    private void openScreen(View view) {
        Intent intent = new Intent();
        intent.putExtra("type",1);//数据类型，1：日，2：周，3：月
        intent.putExtra("isLive",true);
        intent.putExtra("lower",false);
        intent.putExtra("activationRate",activationRate);
        intent.putExtra("machineType",machineType);
        intent.putExtra("sortRule",sortRule);
        intent.putExtra("variableValue",variableValue);
        intent.putExtra("owerid",owerId);
        intent.putExtra("partnerName",partnerName);
        intent.putExtra("partnerNumber",partnerNumber);
        intent.setClass(getActivity(), ActivationRateScreenActivity.class);
        startActivityForResult(intent,111);
    }

    private void openChart(View view) {
        // Opens the chart for the logged-in partner. The info text has the form "name(code)".
        ActivityLauncher.from((Activity) context)
                .putInt2("timerType",type)
                .putString2("headPath", PrefsHelper.getString("headIcon"))
                .putString2("id", PrefsHelper.getString("copartnerId"))
                .putString2("info", PrefsHelper.getString("realName") + "(" + PrefsHelper.getString("recommendCode") + ")")
                .setTarget(ActivityRateChartActivity.class)
                .start();
    }

    /**
     * Reads the row at position from adapter.getItems(). A tap on click_view opens the chart, and
     * any other view opens ActivityRateLowerActivity.
     */
    private void onItemClick(View v,String id, int position){
        ActivityLauncher.from((Activity) context)
                .putInt2("timerType",type)
                .putString2("id",id)
                .putString2("headPath",adapter.getItems().get(position).getHeadIcon())
                .putString2("info",adapter.getItems().get(position).getCopartnerName() + "(" + adapter.getItems().get(position).getCopartnerCode() + ")")
                .setTarget(v.getId() == R.id.click_view?ActivityRateChartActivity.class:ActivityRateLowerActivity.class)
                .start();
    }

    /**
     * Clears paging first. After a screen result has set filterChanged, the list reloads with the
     * new filters and the flag is cleared. Otherwise the summary numbers reload.
     */
    private void onRefresh() {
        resetPaging();
        if(filterChanged) {
            filterChanged = false;
            requestList();
        }else{
            filterChanged = false;
            loadData();
        }
    }

    /**
     * Asks for the next page only while fewer rows than total have been appended.
     */
    private void onLoadMore() {
        if (loadedCount < total) {
            pageNum++;
            requestList();
        } else {
            mRecyclerView.setNoMore(true);
        }
    }

    private void resetPaging() {
        loadedCount = total = 0;
        pageNum = 1;
        // Also empties the adapter, so the next page 1 is not added after old rows.
        adapter.clear();
    }

    /**
     * Writes the paging, scope and period fields into postModel last, so filters set in
     * onActivityResult are kept.
     */
    public void requestList(){
        postModel.setPageNum(pageNum);
        postModel.setPageSize(pageSize);
        postModel.setCopartnerType(copartnerType);
        postModel.setType(type);
        getPresenter().loadActivityRateList(JSON.toJSONString(postModel));
    }

    public void enableClick(){
        clickable = true;
    }

    /**
     * 说明弹框
     */
    private void showExplainDialog() {
        String prveDate,continueDate,weekEndDate,sevenDate;
        // The day view uses 2 days ago as the activation cutoff and yesterday as the active day.
        // The week view uses last week's Sunday as the cutoff and last Monday through this week's
        // Sunday as the range. The month view uses two months back and one month back.
        if(type==1) {
            prveDate = DateUtils.getDateAfterDays(-2);
            continueDate = DateUtils.getDateAfterDays(-1);
            weekEndDate = DateUtils.getDateAfterDays(-3);
            sevenDate = DateUtils.getDateAfterDays(-2);
        }else if(type==2) {
            prveDate = getLastWeekSunday(getTodayText());
            continueDate = getLastWeekMonday(getTodayText());
            weekEndDate = getThisWeekSunday(getTodayText());
            sevenDate = getLastWeekSunday(getTodayText());
        }else{
            prveDate = DateUtils.getMonthAfterMonths(-2);
            continueDate = DateUtils.getMonthAfterMonths(-1);
            sevenDate = DateUtils.getMonthAfterMonths(-2);
            weekEndDate = "";
        }

        StringBuilder sb = new StringBuilder();

        sb.append("<font color='#38489F'>");
        sb.append(prveDate);
        sb.append("</font><font color='#333333'>");
        sb.append("已激活机具在");
        sb.append("</font><font color='#38489F'>");
        // Only the weekly text shows a date range, joined by "至".
        sb.append(type == 2 ? continueDate + "至" + weekEndDate : continueDate);
        sb.append("</font><font color='#333333'>");
        sb.append("产生过交易的机具数/截止");
        sb.append("</font>");
        StringBuilder sbp = new StringBuilder();
        sbp.append("<font color='#38489F'>");
        sbp.append(sevenDate);
        sbp.append("</font><font color='#333333'>");
        sbp.append("已激活机具");
        sbp.append("</font>");

        // Dismisses any earlier dialog so repeated taps do not stack dialogs.
        if(null != explainDialog) {
            explainDialog.dismiss();
            explainDialog = null;
        }

        // The body is HTML: the formula label, then the colored active part, then the
        // activated-machines part.
        explainDialog = new HtmlDialog(context,"机具活跃率说明", "<strong><font color='#333333'>活跃率=</font></strong><font>截止</font>"+ sb.toString()+sbp.toString(), R.style.NnqCommonDialog);
        explainDialog.show();
    }

    /******Network******/

    public void onRateNumLoaded(GActityRateNumModel.DataDTO data) {
        // Each value is taken from the day, week or month getter according to type. Rates go
        // through MoneyUtils.format, and counts are concatenated with "" to make text.
        eposRateText.setText(MoneyUtils.format(type==1 ? data.getEposDayPosLiveRate() : type==2?data.getEposWeekPosLiveRate():data.getEposMonthPosLiveRate()) );

        tposRateText.setText(MoneyUtils.format(type==1 ? data.getTposDayPosLiveRate() : type==2?data.getTposWeekPosLiveRate():data.getTposMonthPosLiveRate()));

        eposNumText.setText((type==1 ? data.getEposDayPosLiveNum() : type==2?data.getEposWeekPosLiveNum():data.getEposMonthPosLiveNum()) + "");

        tposNumText.setText((type==1 ? data.getTposDayPosLiveNum() : type==2?data.getTposWeekPosLiveNum():data.getTposMonthPosLiveNum()) + "");
        eposSnTotalText.setText(data.getEposSnTotalNum() + "");
        tposSnTotalText.setText(data.getTposSnTotalNum() + "");
    }

    /**
     * total is overwritten on every page while rows are appended. The growing loadedCount is what
     * onLoadMore compares against total.
     */
    public void onRateListLoaded(GActivityRateListModel.DataDTO data) {
        total = data.getTotal();

        adapter.addItems(data.getRows());

        loadedCount += data.getRows().size();

        adapter.notifyDataSetChanged();

        mRecyclerView.refreshComplete(10);

        // The empty box is shown only when the server reports a total of 0.
        emptyLayout.setVisibility(total == 0?View.VISIBLE:View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, such as when the screen closes without setting a result, leaves every
        // filter unchanged.
        if (null == data) {
            return;
        }
        if (requestCode == 111) {

            activationRate = data.getIntExtra("activationRate", -1);
            machineType = data.getIntExtra("machineType", -1);
            sortRule = data.getIntExtra("sortRule", 0);
            variableValue = data.getDoubleExtra("variableValue", -1);
            owerId = data.getStringExtra("owerid");
            partnerName = data.getStringExtra("partnerName");
            partnerNumber = data.getStringExtra("partnerNumber");

            postModel = new PostActivityRate();

            // Screen sort codes 2 and 3 are shifted by period: day keeps 2/3, week uses 4/5, month
            // uses 6/7. For example, a week tab with sortRule 3 sends 5.
            if(sortRule == 2){
                sortRule = type == 1?2:(type==2?4:6);
            }else if(sortRule == 3){
                sortRule = type == 1?3:(type==2?5:7);
            }
            postModel.setSortRule(sortRule);

            // copartnerType is 1 (own data) only when no owner id and no machine type are chosen.
            if(TextUtils.isEmpty(owerId)&&machineType <=0){
                copartnerType = 1;
            }else{
                copartnerType = 0;
            }
            if(!TextUtils.isEmpty(owerId)){
               postModel.setCopartnerId(owerId);
            }
            // Only positive machine types and rates, and non-negative values, go into the request.
            // The -1 sentinels are omitted, and a value of 0 is still sent.
            if(machineType > 0){
                postModel.setMachineType(machineType);
            }

            if(activationRate > 0){
                postModel.setLiveType(activationRate);
            }
            if(variableValue >= 0){
                postModel.setLiveNum(variableValue);
            }

            showLoading();
            // The flag must be set before refresh so that onRefresh takes the list branch.
            filterChanged = true;
            mRecyclerView.refresh();
        }
    }

    @OnClick({R.id.active_day, R.id.active_week,R.id.monthly_active})
    public void onClick(View view) {
        // Taps are ignored while a tab switch is pending, and a tap on the tab already selected
        // does nothing.
        if(!clickable) return;
        switch (view.getId()) {
            case R.id.active_day:
                if (selectedTabId == view.getId()) return;
                selectTab(0);
                selectedTabId = view.getId();
                break;
            case R.id.active_week:
                if (selectedTabId == view.getId()) return;
                selectTab(1);
                selectedTabId = view.getId();
                break;
            case R.id.monthly_active:
                if (selectedTabId == view.getId()) return;
                selectTab(2);
                selectedTabId = view.getId();
                break;
        }
    }
}
