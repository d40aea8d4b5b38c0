/*
 * A merchant statistics screen that shows two totals in a list header above a paged list of
 * merchants, all fetched through CommercialDetailsPresenter. On start, with a user id present, it
 * asks for that user's creation time. onCreateTimeLoaded then sets the date range, which runs from
 * that time to today, and requests both the counts and the first page. Results come back through
 * the public methods showCount, showList, refreshAdapter and onCreateTimeLoaded. Paging is cursor
 * based: the last row's isTime becomes endDate of the shared requestModel, and the repeated first
 * row of each new page is dropped. A calendar dialog can narrow or clear the range, which reloads
 * both counts and list. A separate method posts a logout request and, on success, sends the user
 * to LoginActivity.
 */
package com.obvetor.zhongfu.changshua.activity.summary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCommercialCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCommercialListModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.CommercialDetailsPresenter;
import com.obvetor.zhongfu.changshua.adapter.CommercialListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dto.OutLoginDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommercialDetailsActivity extends MyActivity<CommercialDetailsPresenter> {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.recyclerView2)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_start_end)
    TextView timerTv;
    @BindView(R.id.typeLin)
    LinearLayout typeLin;
    TextView allNumTv, directNumTv;

    private CommercialListAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;

    /**
     * Never reassigned in this class, so initDates always takes the full current-date branch.
     */
    private int type = 1;
    /**
     * Only passed to refreshComplete. It is not sent in any request.
     */
    private int pageSize = 10;
    public boolean autoLoad = true;
    /**
     * The range actually queried. startDate falls back to createTime, which stays null until
     * onCreateTimeLoaded runs.
     */
    private String startDate, endDate; // 开始、结束时间
    /**
     * The range last picked in the dialog. It is passed back into the dialog so the dialog can
     * show the previous choice, and it is emptied when the user picks "all".
     */
    private String selectedStartDate, selectedEndDate;
    private String createTime;
    /**
     * Paging cursor: the isTime of the last row shown when more rows were requested.
     */
    private String lastIsTime;   //每次加载更多的 istime

    /**
     * Replaced by requestCount and refreshList. Both callers run refreshList last, so onLoadMore
     * reuses the list request and only moves its endDate.
     */
    private PostMachinesToolModel requestModel;
    private CalendarDialog2 timeDialog;
    /**
     * Tells showList whether a response is an appended page or a fresh list.
     */
    private boolean loadingMore;


    @Override
    public int getLayoutId() {
        return R.layout.activity_commercial_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before createTime is known, so startDate is null here. onCreateTimeLoaded calls
        // initDates again once createTime arrives.
        initDates();
        initTitleBar();
        initRecyclerView();

        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            loadUserStats();
        } else {
            loadWithoutUser();
        }
    }

    private void requestCount() {
        requestModel = new PostMachinesToolModel();
        requestModel.setStartDate(startDate);
        requestModel.setEndDate(endDate);
        requestModel.setType(type);
        getPresenter().fetchCommercialCount(requestModel);
    }

    /**
     * Empties the adapter and its backing list and re-enables paging. It then requests the first
     * page for the current startDate and endDate.
     */
    private void refreshList() {
        // 重置
        adapter.clear();
        adapter.getItems().clear();
        mRecyclerView.setNoMore(false);

        requestModel = new PostMachinesToolModel();
        requestModel.setStartDate(startDate);
        requestModel.setEndDate(endDate);
        requestModel.setType(type);
        getPresenter().fetchCommercialList(requestModel);
    }

    private void loadWithoutUser() {
        getPresenter().fetchCopartnerId();
    }


    private void showTimeDialog() {
        // Resets paging so the reload triggered by a dialog choice is handled by showList as a
        // fresh list.
        loadingMore = false;
        mRecyclerView.setNoMore(false);

        if (timeDialog != null) {
            timeDialog.dismiss();
        }

        // Recreated on every open with the last selection and createTime, which presumably bound
        // the dates the dialog offers.
        timeDialog = new CalendarDialog2(context,
            selectedStartDate, selectedEndDate, createTime,
            false, R.style.CustomDialogTheme);

        timeDialog.onOnclickListener((startTime, endTime) -> onTimeSelected(startTime, endTime));
        timeDialog.show();
    }

    private void initRecyclerView() {
        adapter = new CommercialListAdapter(context);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.refresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        // Inflated against the content view only for layout parameters, not attached. It is then
        // added as the adapter header so the totals scroll with the list.
        View header = LayoutInflater.from(this).inflate(R.layout.header_commercial_details,
            (ViewGroup) findViewById(android.R.id.content), false);
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        allNumTv = header.findViewById(R.id.allNumTv);
        directNumTv = header.findViewById(R.id.directNumTv);
        allNumTv.setTypeface(typeFace);
        directNumTv.setTypeface(typeFace);
        typeLin.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showTimeDialog();
            }
        });
        lRecyclerAdapter.addHeaderView(header);

        mRecyclerView.setOnRefreshListener(() -> onRefresh());
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(() -> onLoadMore());
        // 刷新时，指定箭头的颜色
        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);

        // 加载更多时，指定progressView的颜色
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
    }

    private void initDates() {
        // With type 1, endDate is today's date. startDate copies createTime, which is null on the
        // first call and the account creation day afterwards.
        if (type == 1) {
            endDate = DateUtils.getCurrentDate();
        } else {
            endDate = DateUtils.getCurrentYearMonth();
        }
        startDate = createTime;
    }

    private void initTitleBar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("商户统计");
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


    private void onTimeSelected(String startTime, String endTime) {
        // Both values empty means "all": the selection is cleared and initDates restores the range
        // from createTime to today.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mRecyclerView.setLoadMoreEnabled(true);

            selectedStartDate = "";
            selectedEndDate = "";
            timerTv.setText("全部");

            initDates();
        } else {
            mRecyclerView.setLoadMoreEnabled(true);
            selectedStartDate = startTime;
            selectedEndDate = endTime;
            // The label shows the picked range with every '-' replaced by '.'. The query itself
            // keeps the dashed strings.
            timerTv.setText(selectedStartDate.replaceAll("-", ".") + " - " + selectedEndDate.replaceAll("-", "."));
            startDate = selectedStartDate;
            endDate = selectedEndDate;
        }
        // Counts and list both reload for the new range, then the dialog is closed.
        requestCount();
        refreshList();
        timeDialog.dismiss();
    }

    private void onRefresh() {
        mRecyclerView.setNoMore(false);
        loadingMore = false;
        refreshList();
    }

    private void onLoadMore() {
        // An empty list gives no cursor row, so nothing is requested and the footer is left as it
        // is.
        if (adapter.getItems().size() == 0) return;
        loadingMore = true;

        // The last row's isTime becomes the new upper bound. The next page therefore begins with
        // that same row again, which showList removes.
        lastIsTime = adapter.getItems().get(adapter.getItems().size() - 1).getIsTime();
        requestModel.setEndDate(lastIsTime);
        getPresenter().fetchCommercialList(requestModel);
    }

    public void showCount(GCommercialCountModel.DataBean data) {
        // Concatenating with an empty string turns the numbers into text for setText.
        allNumTv.setText("" + data.getAllNum());
        directNumTv.setText("" + data.getDirectNum());
    }

    public void showList(List<GCommercialListModel.DataBean> records) {
        if (loadingMore) {
            Logger.debug("isTime " + lastIsTime);

            // Paging stops on a page holding nothing beyond the repeated row, or once the cursor
            // has reached startDate. It returns before refreshComplete.
            if (records.size() <= 1 || lastIsTime.equals(startDate)) {
                mRecyclerView.setNoMore(true);
                return;
            }
            // The first row repeats the cursor row already shown. For example, a page of 10 rows
            // adds 9 new rows.
            records.remove(0);
            adapter.addItems(records);
        } else {
            // A fresh load goes into the adapter that refreshList has just emptied.
            adapter.addItems(records);
        }

        adapter.notifyDataSetChanged();
        // Ends the refresh or load-more indicator. pageSize is the count the list view is told was
        // loaded.
        mRecyclerView.refreshComplete(pageSize);
    }

    public void loadUserStats() {
        getPresenter().fetchCopartnerCreateTime(UserInfo.getInstance().getId());
    }

    // 退出登录请求
    public   void requestCommercialData() {
        // Posts an empty JSON object to OUT_LOGIN with the stored cookie. Loading is shown on
        // subscribe and hidden on completion or error.
        JSON json = new JSONObject();
        OkGo.<String>post(ApiUrls.OUT_LOGIN)
            .upJson(json.toJSONString())
            .headers("cookie", PrefsHelper.getString("cookie"))
            .converter(new StringConvert())
            .adapt(new ObservableResponse<String>())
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
                    // Registers the subscription with the base activity's disposable collection.
                    addDisposable(d);
                }

                @Override
                public void onNext(Response<String> response) {
                    OutLoginDTO objectResult = new Gson().fromJson(response.body(), OutLoginDTO.class);
                    // Code 1 means success. The user prefs are cleared, and navigation happens
                    // only if cookie, lastLoginTime and BrowseTag are all empty afterwards;
                    // otherwise the method returns without leaving.
                    if (objectResult.getCode() == 1) {
                        PrefsHelper.clearUserInfo();
                        // 强制重新登陆

                        if (!PrefsHelper.getString("cookie").equals("") || !PrefsHelper.getString("lastLoginTime").equals("") || !PrefsHelper.getString("BrowseTag").equals("")) {
                            return;
                        }
                        Intent intent = new Intent(context, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the existing back stack so the login
                        // screen becomes the only activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Posts the plain string event "toLogin" to any EventBus subscribers.
                        EventBus.getDefault().post("toLogin");
                        finish();
                    } else {
                        showToast(objectResult.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast("您当前的网络状况不佳,请检查网络或者重试");
                }

                @Override
                public void onComplete() {
                    dismissLoading();
                }
            });
     }

    @Override
    public CommercialDetailsPresenter createPresenter() {
        return new CommercialDetailsPresenter();
    }

    /**
     * Redraws the list and ends the refresh indicator without changing any rows.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);
    }

    public void onCreateTimeLoaded(String createDate) {
        // Keeps only the text before the first space, so a "day time" value becomes just the day.
        // A value with no space is kept whole.
        createTime = createDate.split(" ")[0];
        Logger.debug("createTime=" + createTime);

        initDates();
        requestCount();
        refreshList();
    }
}
