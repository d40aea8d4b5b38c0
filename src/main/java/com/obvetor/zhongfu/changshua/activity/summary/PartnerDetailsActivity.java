/*
 * Shows a partner statistics screen: two totals in a list header, plus a paged list of partners
 * for a chosen date range. On start it fetches the user's create time, and setCreateTime then
 * issues the count and first list request through the presenter, which hands results back via
 * showCount and showPartnerList. The range starts at createTime and ends today. The date dialog,
 * pull-to-refresh and load-more all change the shared startDate, endDate, requestModel and
 * isLoadMore state before asking the presenter again. checkLoginStatus is a separate logout call
 * that sends the user to LoginActivity and broadcasts "toLogin" over EventBus.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.login.LoginActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.GPartnerCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GPartnerListModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.activity.summary.presenter.PartnerDetailsRequest;
import com.obvetor.zhongfu.changshua.adapter.PartnerSummaryAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dto.OutLoginDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartnerDetailsActivity extends MyActivity<PartnerDetailsRequest> {

    TextView allNumTv;
    TextView directNumTv;

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.m_recycler)
    LRecyclerView mRecyclerView;
    private PartnerSummaryAdapter adapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;

    @BindView(R.id.m_time_text)
    TextView timerTv;
    @BindView(R.id.m_type_lin)
    LinearLayout typeLin;

    /**
     * Chooses the end-date format in resetDates: 1 gives the current full date, any other value
     * the current year-month; it starts at 1 and is not reassigned here.
     */
    private int type = 1;
    /**
     * startDate and endDate are the bounds copied into every count and list request; startDate is
     * createTime unless the user picked a range.
     */
    private String startDate;
    private String endDate;
    /**
     * selectedStart and selectedEnd keep the dialog's last choice, blank after choosing "all", and
     * are passed back so the dialog reopens with it.
     */
    private String selectedStart;
    private String selectedEnd;
    /**
     * Date part of the server create time; resetDates makes it the range start, and it is also
     * handed to the date dialog.
     */
    private String createTime;
    /**
     * Rebuilt by each count and list request; onLoadMore reuses whichever was built last and
     * overwrites only its end date.
     */
    private PostMachinesToolModel requestModel;
    private CalendarDialog2 dateDialog;
    /**
     * Passed to refreshComplete after each response to end the refresh or load-more indicator.
     */
    private int pageSize = 10;
    /**
     * Tells showPartnerList whether a response is a following page to de-duplicate and append or a
     * fresh list; only onLoadMore sets it true.
     */
    private boolean isLoadMore;
    /**
     * Time of the last shown item, used as the paging cursor and compared with startDate to stop
     * paging.
     */
    private String lastTime;
    public boolean initialLoad = true;

    @Override
    public PartnerDetailsRequest createPresenter() {
        return new PartnerDetailsRequest();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // createTime is still null here, so startDate stays null until setCreateTime runs
        // resetDates again.
        resetDates();
        initTitlebar();
        initRecyclerView();
        // With a user id, the create time is fetched first and setCreateTime starts the loads;
        // without one, the presenter's copartner-id request is made instead.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())){
            requestCreateTime();
        }else {
            loadDefaultData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.p_summary_partner_details;
    }

    private void requestCount() {
        requestModel = new PostMachinesToolModel();
        requestModel.setStartDate(startDate);
        requestModel.setEndDate(endDate);
        requestModel.setType(type);
        getPresenter().loadPartnerCount(requestModel);
    }

    private void requestList() {
        // Both the adapter and its item list are emptied and the no-more footer lifted, so a new
        // range starts from nothing.
        adapter.clear();
        adapter.getItems().clear();
        mRecyclerView.setNoMore(false);
        // A fresh model drops any end date that onLoadMore wrote into the previous one.
        requestModel = new PostMachinesToolModel();
        requestModel.setStartDate(startDate);
        requestModel.setEndDate(endDate);
        requestModel.setType(type);
        getPresenter().loadPartnerList(requestModel);
    }

    private void loadDefaultData() {
        getPresenter().loadCopartnerId();
    }

    private void showDateDialog() {
        isLoadMore = false;
        mRecyclerView.setNoMore(false);
        // Any earlier dialog is dismissed before the field is replaced, so at most one stays on
        // screen.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // Receives the current selection to preselect it, plus createTime, and reports back
        // through onDateSelected.
        dateDialog = new CalendarDialog2(context, selectedStart, selectedEnd, createTime, false, R.style.DialogNornal);
        dateDialog.onOnclickListener(this::onDateSelected);

        dateDialog.show();
    }

    private void initRecyclerView() {
        adapter = new PartnerSummaryAdapter(context);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(recyclerAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(23);//ProgressStyle setting
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//refresh arrow image
        mRecyclerView.setLoadingMoreProgressStyle(22);//ProgressStyle setting

        // Inflated with the content view as parent only for layout params (attach is false);
        // addHeaderView below puts it into the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.p_summary_item_partner_details_header, (ViewGroup) findViewById(android.R.id.content), false);
        // Same font asset that ResultsSummaryActivity uses for its total, applied to both header
        // counts.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");

        allNumTv = headerView.findViewById(R.id.m_all_num_body_tv);
        directNumTv = headerView.findViewById(R.id.m_direct_num_body_tv);
        allNumTv.setTypeface(typeface);
        directNumTv.setTypeface(typeface);

        typeLin.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateDialog();
            }
        });
        recyclerAdapter.addHeaderView(headerView);

        // Pull-to-refresh reloads only the list for the current dates; the header counts are not
        // re-requested.
        mRecyclerView.setOnRefreshListener(this::onRefresh);

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(this::onLoadMore);


        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);

        mRecyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");

    }

    private void resetDates() {
        endDate = type == 1 ? DateUtils.getCurrentDate() : DateUtils.getCurrentYearMonth();
        startDate = createTime;
    }

    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.iconfont_leftbutton);
        titlebarView.setBackgroundResource(R.color.text_theme_color);
        titlebarView.setTitle("合伙人统计");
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

    /**
     * Called by the dialog; blank start and end mean "all", which resets to createTime through the
     * current date, while a real range is shown with dashes turned to dots, so "A-B-C" reads
     * "A.B.C".
     */
    private void onDateSelected(String start, String end) {
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            mRecyclerView.setLoadMoreEnabled(true);
            selectedStart = "";
            selectedEnd = "";
            timerTv.setText("全部");
            resetDates();
        } else {
            mRecyclerView.setLoadMoreEnabled(true);
            selectedStart = start;
            selectedEnd = end;
            timerTv.setText(selectedStart.replaceAll("-", ".") + " - " + selectedEnd.replaceAll("-", "."));
            startDate = selectedStart;
            endDate = selectedEnd;
        }
        // Both counts and list are re-requested for the new bounds before the dialog closes.
        requestCount();
        requestList();
        dateDialog.dismiss();
    }

    private void onRefresh() {
        // Clearing isLoadMore makes the coming response replace the list instead of being
        // de-duplicated.
        mRecyclerView.setNoMore(false);
        isLoadMore = false;
        requestList();
    }

    private void onLoadMore() {
        // Without a loaded item there is no cursor to page from, so nothing is requested.
        if (adapter.getItems().size() == 0) {
            return;
        }
        isLoadMore = true;
        // The last item's time becomes the end date of the next request, so that page starts at
        // this item again; showPartnerList drops that repeat.
        lastTime = adapter.getItems().get(adapter.getItems().size() - 1).getIsTime();
        requestModel.setEndDate(lastTime);
        getPresenter().loadPartnerList(requestModel);
    }

    public void showCount(GPartnerCountModel.DataBean data) {
        // Concatenating with "" turns the numeric counts into text.
        allNumTv.setText(data.getAllNum() + "");
        directNumTv.setText(data.getDirectNum() + "");
    }

    public void showPartnerList(List<GPartnerListModel.DataBean> data) {
        if (isLoadMore) {
            Logger.debug("isTime " + lastTime);
            // Paging stops on a page with no new item (empty, or only the repeated one), or when
            // the paging time has reached the range start. That page is not added.
            if (data.size() <= 1 || lastTime.equals(startDate)) {
                mRecyclerView.setNoMore(true);
                return;
            }
            // the first item repeats the last one already shown
            data.remove(0);
            adapter.addItems(data);
        } else {
            // The list was emptied by requestList, so the new page is the whole content.
            adapter.addItems(data);
        }
        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);
    }

    public void requestCreateTime(){
        getPresenter().loadPartnerCreateTime(UserInfo.getInstance().getId());
    }

    public void setCreateTime(String date){
        // Keeps the text before the first space, so a date-time value keeps only its date part;
        // resetting then starts the count and list loads.
        this.createTime = date.split(" ")[0];
        Logger.debug("createTime="+createTime);
        resetDates();
        requestCount();
        requestList();
    }

    public void checkLoginStatus(){
        JSON json = new JSONObject();
        // Logout request: an empty JSON object body with the stored cookie header, read back as a
        // string and parsed with Gson on the main thread.
        OkGo.<String>post(ApiUrls.OUT_LOGIN)
                .upJson(json.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator shown at subscription is dismissed in onComplete
                        // or onError.
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        OutLoginDTO dto = new Gson().fromJson(response.body(), OutLoginDTO.class);
                        // Code 1 means the logout succeeded; any other code just shows the server
                        // message.
                        if (dto.getCode() == 1) {
                            PrefsHelper.clear();
                            // Only when clearing left these three keys empty does it open
                            // LoginActivity in a fresh task and post "toLogin", which
                            // ResultsSummaryActivity answers by finishing.
                            if (PrefsHelper.getString("cookie").equals("") && PrefsHelper.getString("lastLoginTime").equals("") && PrefsHelper.getString("BrowseTag").equals("")) {
                                Intent intent = new Intent(context, LoginActivity.class);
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
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Network failures end the spinner, show a generic toast and report a null
                        // error to the base activity.
                        onRequestError(null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is handed to the base activity's addDisposable.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Redraws the current items and ends the refresh indicator without adding or removing items.
     */
    public void notifyListChanged(){

        adapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete(pageSize);
    }

}
