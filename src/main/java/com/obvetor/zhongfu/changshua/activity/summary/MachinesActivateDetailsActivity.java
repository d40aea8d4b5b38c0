/*
 * Shows machine activation or standard-reaching counts and a paged list of rows, filtered either
 * by a day range or by month. When a user id is stored, the presenter is asked for the account's
 * creation time; otherwise it fetches the copartner id instead. onCreateTimeLoaded,
 * showActivateCount and onDataLoaded are the public entry points for the results. The tabs, the
 * range dialog and the month picker all rewrite startDate and endDate, then repeat the same count
 * request followed by a list reload. The shared request field is reused by load-more, which pages
 * backwards by moving the request's end date.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GMachinesActivateCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GMachinesActivatelistModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.MachinesActivateDetailsPresenter;
import com.obvetor.zhongfu.changshua.adapter.MachineActivateAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dto.OutLoginDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.OptionPicker;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MachinesActivateDetailsActivity extends MyActivity<MachinesActivateDetailsPresenter> {
    /**
     * Static, so it is shared by every instance. A value of 1 selects the day-range mode
     * (yyyy-MM-dd) and 2 the month mode (yyyy-MM); initData resets it to 1.
     */
    public static int dateType = 1;
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.timer_tv)
    TextView timerTv;
    /**
     * Header views for the two counts. They are looked up in initRecyclerView rather than bound by
     * id, so they stay null until that method runs.
     */
    TextView eposTv;
    TextView tposTv;

    private MachineActivateAdapter adapter = null;

    private LRecyclerViewAdapter lRecyclerAdapter = null;
    private int pageSize = 20;

    /**
     * Read from the intent extra, defaulting to true. It picks the title and is sent with every
     * count and list request.
     */
    private boolean isActivate;
    /**
     * Picker data: years has "全部" at index 0, and months.get(i) holds the two-digit months of
     * years.get(i).
     */
    private List<String> years = new ArrayList<>();
    private List<List<String>> months = new ArrayList<>();
    private OptionPicker picker;

    /**
     * Set by switchDateType so that only the next loaded page plays the slide-in animation.
     */
    private boolean animateNext;
    /**
     * Creation date with the time part removed (yyyy-MM-dd). It is null until onCreateTimeLoaded
     * runs and is the lower bound of every full range.
     */
    private String createTime;
    private String startDate;//开始时间
    private String endDate;//结束时间
    private CalendarDialog2 dateDialog;
    /**
     * Last range picked in the dialog, handed back to it as the preselection; empty means the full
     * range.
     */
    private String customStartDate, customEndDate;
    /**
     * Picker position restored when the picker reopens; a tab switch resets both to 0.
     */
    private int yearIndex, monthIndex;

    /**
     * True while a load-more page is pending, so onDataLoaded de-duplicates and appends instead of
     * adding a first page.
     */
    private boolean loadingMore;
    private String lastTime;

    /**
     * Shared by requestData, reloadData and onLoadMore, and overwritten by whichever ran last.
     * Load-more pages from the list request only when reloadData ran after requestData.
     */
    private PostMachinesToolModel request;
    public boolean reloadFlag = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_machines_activate_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // dateType has just been set to 1, so the day branch always runs here. createTime is still
        // null at this point, so startDate stays null until onCreateTimeLoaded sets the real
        // range.
        dateType = 1;
        isActivate = getIntent().getBooleanExtra("isActivate", true);
        if (dateType == 1) {
            startDate = createTime;
            endDate = DateUtils.getCurrentDate();
        } else {
            startDate = createTime.substring(0, 7);
            endDate = DateUtils.getCurrentYearMonth();
        }
        initTitleBar();
        initRecyclerView();
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            loadUserData();
        }else {
            loadWithoutUser();
        }
    }

    private void loadWithoutUser() {
        getPresenter().fetchCopartnerId();
    }

    public void loadUserData() {
        getPresenter().fetchActivateCreateTime(UserInfo.getInstance().getId());
    }

    @Override
    public MachinesActivateDetailsPresenter createPresenter() {
        return new MachinesActivateDetailsPresenter();
    }

    @OnClick({R.id.day, R.id.month, R.id.query})
    public void onClick(View view) {
        // Drops rapid repeat taps before any state changes.
        if(ClickThrottle.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.day:
                dateType = 1;
                // Cancels every pending OkGo request, not only this screen's, so replies for the
                // previous mode are dropped.
                OkGo.getInstance().cancelAll();
                switchDateType();
                break;
            case R.id.month:
                dateType = 2;
                OkGo.getInstance().cancelAll();
                switchDateType();
                break;
            case R.id.query:
                // Clears paging state before a new range is chosen; the dialog and picker
                // callbacks then reload from page one.
                loadingMore = false;
                mRecyclerView.setNoMore(false);
                if (dateType == 1) {
                    showDateRangeDialog();
                } else {
                    showYearMonthPicker();
                }
                break;
        }
    }

    private void switchDateType() {
        reloadFlag = true;
        day.setTextColor(dateType == 1 ? getResources().getColor(R.color.bar_white) :
                getResources().getColor(R.color.title_black));
        day.setBackgroundResource(dateType == 1 ? R.drawable.date_tab_left_selected :
                R.drawable.date_tab_left_normal);

        month.setTextColor(dateType == 1 ? getResources().getColor(R.color.title_black) :
                getResources().getColor(R.color.bar_white));
        month.setBackgroundResource(dateType == 1 ? R.drawable.date_tab_right_selected :
                R.drawable.date_tab_right_normal);
        loadingMore = false;
        mRecyclerView.setNoMore(false);
        mRecyclerView.setLoadMoreEnabled(true);
        // A tab switch forgets any custom range or picker choice and goes back to the full range
        // for the new mode.
        timerTv.setText("全部");
        customStartDate = "";
        customEndDate = "";
        yearIndex = 0;
        monthIndex = 0;
        animateNext = true;
        if (dateType == 1) {
            startDate = createTime;
            endDate = DateUtils.getCurrentDate();
        } else {
            // Covers a tap before createTime has loaded: startDate becomes null instead of
            // throwing. Otherwise yyyy-MM-dd is cut to yyyy-MM.
            startDate = createTime == null ? null : createTime.substring(0, 7);
            endDate = DateUtils.getCurrentYearMonth();
        }
        // Counts are requested directly, while the list reloads through refresh(), whose
        // registered listener onRefresh calls reloadData.
        requestData();
        mRecyclerView.refresh();
    }

    /**
     * Empties both the adapter and its backing list, then requests page one of the whole current
     * range with a fresh request; onLoadMore later narrows this same object.
     */
    private void reloadData() {
        adapter.clear();
        adapter.getItems().clear();
        request = new PostMachinesToolModel();
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setType(dateType);
        getPresenter().fetchMachinesActivateList(request, isActivate);
    }

    public void showActivateCount(GMachinesActivateCountModel.DataBean data) {
        eposTv.setText("" + data.getEposNum());
        tposTv.setText("" + data.getTposNum());
    }

    /**
     * Asks for the counts of the current range and mode. reloadData replaces the shared request
     * afterwards, which is why callers run this first.
     */
    private void requestData() {
        request = new PostMachinesToolModel();
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setType(dateType);
        getPresenter().fetchMachinesActivateCount(request, isActivate);
    }

    private void updateDateRange() {
        // Requires createTime to be loaded, because substring on null throws in month mode.
        startDate = dateType==1?createTime:createTime.substring(0, 7);
        endDate = dateType==1?DateUtils.getCurrentDate():DateUtils.getCurrentYearMonth();
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle(isActivate ? "机具激活统计" : "机具达标统计");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initRecyclerView() {
        adapter = new MachineActivateAdapter(currentActivity);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // Inflated against the content view only to get layout params, and not attached there.
        // Added as a list header, so the counts scroll with the rows.
        View view = LayoutInflater.from(this).inflate(R.layout.header_machines_activate,
                (ViewGroup) findViewById(android.R.id.content), false);
        Typeface mType = Typeface.createFromAsset(currentActivity.getAssets(), "fonts/DIN Alternate Bold.ttf");
        eposTv = view.findViewById(R.id.epos);
        tposTv = view.findViewById(R.id.tpos);
        eposTv.setTypeface(mType);
        tposTv.setTypeface(mType);
        lRecyclerAdapter.addHeaderView(view);
        // Pulling down calls onRefresh for page one; reaching the bottom calls onLoadMore for the
        // next page.
        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    private void onRefresh() {
        mRecyclerView.setNoMore(false);
        Logger.debug("reflash");
        loadingMore = false;
        reloadData();
    }

    private void onLoadMore() {
        // With no rows shown there is no last row to page from.
        if (adapter.getItems().size() == 0) {
            return;
        }
        Logger.debug("loadMore");
        loadingMore = true;
        //请求下一页
        lastTime = adapter.getItems().get(adapter.getItems().size() - 1).getIsTime();
        request.setEndDate(lastTime);
        getPresenter().fetchMachinesActivateList(request, isActivate);
    }

    /**
     * 展示列表数据
     */
    public void onDataLoaded(List<GMachinesActivatelistModel.DataBean> data) {
        // For a load-more page, the first row is treated as the row already shown, since the page
        // ends at that row's time. A page of one row or fewer, or paging that has reached
        // startDate, marks the end and returns early without refreshComplete. For example, 20
        // returned rows lead to 19 appended.
        if (loadingMore) {
            Logger.debug("isTime " + lastTime + "  postStartTime=" + startDate);
            if (data.size() <= 1 || lastTime.equals(startDate)) {
                Logger.debug("没有数据了");
                mRecyclerView.setNoMore(true);
                return;
            } else {
                data.remove(0);
                adapter.addItems(data);
            }
        } else {
            adapter.addItems(data);
        }

        if (animateNext) {
            animateNext = false;
            playLayoutAnimation();
        }

        mRecyclerView.refreshComplete(pageSize);

        adapter.notifyDataSetChanged();
    }

    // 结束本次刷新并更新列表
    public void onListLoadFinished() {
        // Ends the refresh or load-more indicator without adding rows.
        mRecyclerView.refreshComplete(pageSize);
        adapter.notifyDataSetChanged();
    }

    // 取得创建时间后按其设置查询区间并加载统计与列表
    public void onCreateTimeLoaded(String time) {
        // Keeps only the part before the first space, so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd"; a string without a space is kept whole.
        createTime = time.split(" ")[0];
        Logger.debug("createTime=" + createTime);
        updateDateRange();
        // Counts first, then the list, so the shared request ends as the list request that
        // onLoadMore extends.
        requestData();
        reloadData();
    }


    /**
     * Installs a slide-in layout animation on the list. Each row starts 0.2 of the animation's
     * duration after the previous one.
     */
    private void playLayoutAnimation() {

        //加载动画
        Animation animation = AnimationUtils.loadAnimation(currentActivity, R.anim.item_slide_in);
        //得到一个LayoutAnimationController对象；
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        //设置控件显示的顺序；
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置控件显示间隔时间；
        controller.setDelay(0.2f);
        //为列表设置LayoutAnimationController属性；
        mRecyclerView.setLayoutAnimation(controller);
    }

    // 设置日期
    @SuppressLint("NewApi")
    private void showYearMonthPicker() {
        years.clear();
        months.clear();
        picker = new OptionPicker<String>();
        picker.setListener((yearPos, monthPos, thirdPos) -> onYearMonthPicked(yearPos, monthPos, thirdPos));
        List<String> tempMonth = new ArrayList<>();
        try {
            // Years run from the creation year to the current year with "全部" put in front.
            // tempMonth holds every yyyy-MM from the creation month to now.
            years = DateUtils.yearsBetween(createTime.substring(0, 4), DateUtils.getCurrentYear());
            years.add(0, "全部");
            tempMonth = DateUtils.monthsBetween(createTime.substring(0, 7), DateUtils.getCurrentYearMonth());
            for (int i = 0; i < years.size(); i++) {
                List<String> tmp = new ArrayList<>();
                for (int j = 0; j < tempMonth.size(); j++) {
                    // Groups months by their four-digit year prefix and keeps only the month part.
                    // "全部" matches none, so years [全部, Y1, Y2] give months [[], Y1's months, Y2's
                    // months].
                    if (tempMonth.get(j).substring(0, 4).equals(years.get(i))) {
                        tmp.add(tempMonth.get(j).split("-")[1]);
                    }
                }
                months.add(tmp);
            }
            Logger.debug("yearList=" + JSON.toJSONString(years) + "  monthList=" + JSON.toJSONString(months));
            picker.showMultiPicker(currentActivity, R.layout.picker_options, yearIndex, monthIndex, years, months);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onYearMonthPicked(int yearPos, int monthPos, int thirdPos) {
        yearIndex = yearPos;
        monthIndex = monthPos;
        String year, month;
        // "全部" starts at the earliest month, the first month of years[1], and leaves endDate at
        // the current month from updateDateRange. Any other choice sets both start and end to that
        // one month, e.g. Y and 03 give Y-03.
        if (years.get(yearPos).equals("全部")) {
            year = years.get(1);
            Logger.debug("monthList.get(0)=" + JSON.toJSONString(months.get(1)));
            month = months.get(1).get(0);
            timerTv.setText("全部");
            mRecyclerView.setLoadMoreEnabled(true);
            updateDateRange();
        } else {
            year = years.get(yearPos);
            month = months.get(yearPos).get(monthPos);
            timerTv.setText(year + "年" + month + "月");
            endDate = year + "-" + month;
        }
        startDate = year + "-" + month;
        mRecyclerView.setLoadMoreEnabled(true);
        requestData();
        reloadData();
    }

    private void showDateRangeDialog() {
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // Reopens with the last custom range preselected and createTime passed as the earliest
        // date.
        dateDialog = new CalendarDialog2(currentActivity, customStartDate, customEndDate, createTime, true, R.style.CustomDialogTheme);
        dateDialog.onOnclickListener((startDate, endDate) -> onDateRangePicked(startDate, endDate));
        dateDialog.show();
    }

    private void onDateRangePicked(String startDate, String endDate) {
        // Both ends empty clears the custom range and returns to creation date through today;
        // otherwise the picked dates become the range.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            mRecyclerView.setLoadMoreEnabled(true);
            customStartDate = "";
            customEndDate = "";
            timerTv.setText("全部");
            updateDateRange();
        } else {
            mRecyclerView.setLoadMoreEnabled(true);
            customStartDate = startDate;
            customEndDate = endDate;
            // The parameters shadow the fields, hence this.
            this.startDate = startDate;
            this.endDate = endDate;
            // Shows the range with dots, e.g. yyyy.MM.dd - yyyy.MM.dd.
            timerTv.setText(customStartDate.replaceAll("-", ".") + " - " + customEndDate.replaceAll("-", "."));
        }
        requestData();
        reloadData();
        dateDialog.dismiss();
    }

    public void checkLogin() {
        // Posts an empty JSON body to the logout URL with the stored cookie and reads the reply as
        // a string. The request runs on an io thread, results arrive on the main thread, and the
        // disposable is registered through addDisposable.
        JSONObject data = new JSONObject();
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.OUT_LOGIN).upJson(data.toJSONString())).headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse<>()))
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> data) {
                        OutLoginDTO dto = new Gson().fromJson(data.body(), OutLoginDTO.class);
                        // Code 1 clears the stored user info. The login screen then opens in a new
                        // cleared task only if cookie, lastLoginTime and BrowseTag all read empty,
                        // and "toLogin" is posted before this screen finishes.
                        if (dto.getCode() == 1) {
                            PrefsHelper.clearUserInfo();
                            if (PrefsHelper.getString("cookie").equals("") && PrefsHelper.getString("lastLoginTime").equals("") && PrefsHelper.getString("BrowseTag").equals("")) {
                                Intent intent = new Intent(currentActivity, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                EventBus.getDefault().post("toLogin");
                                finish();
                            }
                        } else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // The loading view is hidden here on error and in onComplete on success;
                        // onNext leaves it shown.
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
