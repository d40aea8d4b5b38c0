/*
 * Shows pending business items one per page in a gallery-style banner, loading them page by page
 * from the to-do list endpoint, with arrow buttons and edge toasts for moving between items. On
 * start, initData sends a card-submit PUT and the first list request. Each list response appends
 * its rows to businessList and hands the whole list back to the banner, and onPageSelected asks
 * for the next page when the last loaded item is reached. The filter page is opened for a result,
 * and the type and date range it returns reset all paging state and reload from page one. When the
 * NOTICE extra is 1, closing this page relaunches the app if its process or MainActivity is not
 * running.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.AgentBusinessBannerAdapter;
import com.obvetor.zhongfu.changshua.base.BaseColorActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.AgenBusinessModel;
import com.obvetor.zhongfu.changshua.dto.OverGqDTO;
import com.obvetor.zhongfu.changshua.dto.SubmitCardDTO;
import com.obvetor.zhongfu.changshua.push.AppTaskUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.EdgeTouchListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.lzy.okgo.request.PutRequest;

public class ToDoBusinessActivity extends BaseColorActivity {

    Banner banner;
    TextView overdueButton;
    RelativeLayout swipeLayout;
    LinearLayout emptyLayout;
    ImageView leftArrow;
    ImageView rightArrow;
    private AgentBusinessBannerAdapter adapter;
    /**
     * Set when the banner starts settling while on the first or last item; the next idle state
     * consumes it and shows no edge toast.
     */
    private boolean edgeReached;
    /**
     * Starts true and is set true again by the arrow clicks; checkPageEdge toasts only while it is
     * true, and sets it back to true when it finds it false.
     */
    private boolean suppressEdgeToast = true;
    /**
     * Index of the selected banner page, updated in onPageSelected and reset to 0 before a
     * filtered reload; arrow clicks and edge checks compare it with 0 and total - 1.
     */
    private int currentPosition = 0;

    /**
     * Holds every row loaded so far across pages; it is cleared only when a new filter comes back,
     * and the whole list is handed to the banner after each page.
     */
    private List<AgenBusinessModel> businessList = new ArrayList<>();

    // 跳转标识，取自 NOTICE 参数
    private int noticeType = 0;
    /**
     * Rows requested per page; also used to derive the next pageNum from loadedCount.
     */
    private final int pageSize = 10;
    /**
     * Server-reported count of all matching items, loaded or not; 0 shows the empty layout and
     * hides both arrows.
     */
    private int total;
    /**
     * Number of rows appended so far; paging continues while this is below total.
     */
    private int loadedCount = 0;
    private int pageNum = 1;
    /**
     * Blocks a second next-page request while one is in flight; it is set before the request and
     * cleared in onComplete or onError.
     */
    private boolean pageLoading = false;
    private ArrayList<OverGqDTO.DataDTO.RowsDTO> rows = new ArrayList<>();
    /**
     * Raw dates from the filter page, used to build the request range; startTimeFilter and
     * endTimeFilter hold the values sent back to the filter page.
     */
    private String startDate;
    private String endDate;

    private String typeName;
    private String startTimeFilter;
    private String endTimeFilter;
    //业务类型
    int typeId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_business;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 读取跳转入参 NOTICE，无法解析时按 0 处理
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            try {
                String noticeVal = intent.getExtras().getString("NOTICE");
                // Integer.valueOf throws NumberFormatException for a missing (null) or non-numeric
                // NOTICE, so both cases leave noticeType at 0.
                noticeType = Integer.valueOf(noticeVal);
            } catch (NumberFormatException e) {
                noticeType = 0;
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void init() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back_light);
        title.setRightTextColor(getResources().getColor(R.color.bar_white));
        title.setRightText("筛选");
        title.setBackgroundResource(R.color.theme_blue);
        title.setTitle("待办业务");
        title.setTitleColor(getResources().getColor(R.color.bar_white));

        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // 跳转到筛选页面
                Intent intent = new Intent(ToDoBusinessActivity.this, ToDoBusinessScreeningActivity.class);
                // The current filter is passed along so the filter page can show it; request code
                // 102 is matched again in onActivityResult.
                intent.putExtra("title","待办业务筛选");
                intent.putExtra("typeId", typeId);
                intent.putExtra("typeName", typeName);
                intent.putExtra("startTime", startTimeFilter);
                intent.putExtra("endTime", endTimeFilter);
                startActivityForResult(intent, 102); // 请求码用于识别返回
            }
        });


        //判断滑动
        swipeLayout = findViewById(R.id.swipe_layout);

        //逾期提醒
        overdueButton = findViewById(R.id.btn_overdue);
        banner = findViewById(R.id.banner);

        overdueButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 跳转到逾期提醒页面
                Intent intent = new Intent(ToDoBusinessActivity.this, OverdueBusinessActivity.class);
                startActivity(intent);
            }
        });


        //无数据布局
        emptyLayout = findViewById(R.id.empty_layout);
        leftArrow = findViewById(R.id.left);
        rightArrow = findViewById(R.id.right);
        leftArrow.setImageResource(R.mipmap.ic_left_disabled);
        leftArrow.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // At the first item the click only toasts and marks the edge toast as handled, and
                // the banner is not moved.
                if (currentPosition == 0) {
                    suppressEdgeToast = true;
                    showToast("当前已是第一条了！");
                    return;
                }

                banner.setCurrentItem(currentPosition - 1);
            }
        });
        rightArrow.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The last item is judged by total, the server-wide count, not by how many rows
                // are loaded.
                if (currentPosition == total - 1) {
                    suppressEdgeToast = true;
                    showToast("当前已是最后一条了！");
                    return;
                }

                banner.setCurrentItem(currentPosition + 1);
            }
        });


        // setupBanner binds the adapter to businessList; later pages only add to that list and
        // push it back through setDatas.
        setupBanner();
    }

    /**
     * 外层 Activity 直接拦截触摸事件，实现边界判断
     */
    private class EdgeSwipeListener extends EdgeTouchListener {

        /**
         * Attached to swipeLayout only when total is 1, where the banner has no neighbouring page;
         * each edge callback toasts and then returns whatever EdgeTouchListener returns.
         */
        public EdgeSwipeListener(Context context) {
            super(context);
        }

        @Override
        public boolean onReachStart() {
            showToast("当前已是第一条了！");
            return super.onReachStart();
        }

        @Override
        public boolean onReachEnd() {
            showToast("当前已是最后一条了！");
            return super.onReachEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter page's back button finishes without setResult, so data is null in that case
        // and the current list is kept.
        if (data == null) return;

        // Only the request code is checked; the filter page also uses 102 as its result code.
        if (requestCode == 102) { // 对应筛选页面的requestCode
            // 获取筛选结果
            typeId = data.getIntExtra("typeId", 0);
            typeName = data.getStringExtra("typeName");
            startDate = data.getStringExtra("startTime");
            endDate = data.getStringExtra("endTime");
            startTimeFilter = startDate;
            endTimeFilter = endDate;
            // 处理空值
            if (TextUtils.isEmpty(startTimeFilter)) {
                startTimeFilter = "";
                endTimeFilter = "";
            }
            // Paging state is reset so the next response counts as page one: loadedCount starts
            // again at 0, and pageNum 1 makes the banner jump back to item 0.
            total = 0;
            loadedCount = 0;
            currentPosition = 0;
            pageNum = 1;
            businessList.clear();
            loadBusinessList();

        }
    }


    /**
     * Arrow images follow currentPosition and total; with total 0 the right check becomes position
     * >= -1, so the right arrow shows disabled.
     */
    private void updateArrows() {
        if (currentPosition == 0) {
            leftArrow.setImageResource(R.mipmap.ic_left_disabled);
        } else {
            leftArrow.setImageResource(R.mipmap.ic_left_enabled);
        }

        if (currentPosition >= total - 1) {
            rightArrow.setImageResource(R.mipmap.ic_right_disabled);
        } else {
            rightArrow.setImageResource(R.mipmap.ic_right_enabled);
        }
    }

    private void setupBanner() {
        adapter = new AgentBusinessBannerAdapter(businessList);
        // false turns off the banner's infinite loop, so page positions line up with businessList
        // indexes.
        banner.setAdapter(adapter, false);

        // 设置画廊模式（ViewPager2）
        banner.setBannerGalleryEffect(0, 36, 0, 1f);
        // 关闭自动轮播
        banner.isAutoLoop(false);
        // 配置 Banner
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateArrows();
                // 当滑到当前已加载数据的最后一条
                if (!pageLoading && loadedCount < total &&  position == loadedCount - 1 ) {
                    pageLoading = true;
                    pageNum = loadedCount / pageSize + 1;
                    loadBusinessList(); // 加载下一页
                }else {
                    banner.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // With no items there are no edges to report.
                if (total == 0) {
                    return;
                }
                // 在边界页进入惯性滑动时做标记
                if (state == ViewPager2.SCROLL_STATE_SETTLING &&
                        (currentPosition == 0 || currentPosition == total - 1)) {
                    edgeReached = true;
                }

                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    checkPageEdge();
                }
            }
        });
    }

    /**
     * Decides at each idle state whether to toast at an edge. A flag set while settling at an edge
     * is consumed with no toast, and a false suppressEdgeToast is reset with no toast. Only in the
     * remaining case do the first and last positions get their message.
     */
    private void checkPageEdge() {
        if (edgeReached) {
            edgeReached = false;
            return;
        }

        if (!suppressEdgeToast) {
            suppressEdgeToast = true;
            return;
        }

        if (currentPosition == 0) {
            showToast("当前已是第一条了！");
        } else if (currentPosition == total - 1) {
            showToast("当前已是最后一条了！");
        }
    }

    /**
     * Builds the POST body from the current filter and paging fields and appends the returned page
     * to businessList. A start date gets " 00:00:00" and an end date " 23:59:59", so the whole end
     * day is included, and a missing date is sent as an empty string. status is always 0, and
     * pageNum must already be set by the caller.
     */
    private void loadBusinessList() {
        JSONObject jsonObject = new JSONObject();
        if(TextUtils.isEmpty(startDate)){
            jsonObject.put("createStartTime", "");
        }else {
            jsonObject.put("createStartTime", startDate + " 00:00:00");
        }

        if(!TextUtils.isEmpty(endDate)){
            jsonObject.put("createEndTime",endDate + " 23:59:59");
        }else {
            jsonObject.put("createEndTime", "");
        }
        jsonObject.put("typeId", typeId);
        jsonObject.put("status", 0);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", pageSize);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TODO_BUSINESS_LIST).
                upJson(jsonObject.toJSONString())).
                headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator is shown here and hidden in onComplete or onError.
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that clearDisposables in onDestroy cancels a request still
                        // running when the page closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // 根据业务需求返回数据
                        logResponse(stringResponse);
                        String body = stringResponse.body();
                        OverGqDTO resultDTO = new Gson().fromJson(body, OverGqDTO.class);
                        // Code 1 marks success; any other code only shows the server message and
                        // appends nothing.
                        if (resultDTO.getCode() == 1) {


                            ArrayList<OverGqDTO.DataDTO.RowsDTO> dataTmplist = (ArrayList<OverGqDTO.DataDTO.RowsDTO>) resultDTO.getData().getRows();
                            // total is replaced on every page, so paging follows the latest server
                            // count.
                            total = resultDTO.getData().getTotal();
                            // 只有一条数据时由外层布局判断边界滑动
                            if(total ==1){
                                swipeLayout.setLongClickable(true);
                                swipeLayout.setOnTouchListener(new EdgeSwipeListener(ToDoBusinessActivity.this));
                            }
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                            leftArrow.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                            rightArrow.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                            // 更新已加载条目数量
                            loadedCount += dataTmplist.size();
                            // 更新 UI
                            updateArrows();
                            for (int i = 0; i < dataTmplist.size(); i++) {
                                OverGqDTO.DataDTO.RowsDTO dataDTO = dataTmplist.get(i);
                                AgenBusinessModel tempModle = new AgenBusinessModel();
                                tempModle.setTypeName(dataDTO.getTypeName());
                                // replace turns every dash in the time strings into a dot for
                                // display.
                                tempModle.setExpireTime(dataDTO.getExpireTime().replace("-", "."));
                                tempModle.setMerName(dataDTO.getMerName());
                                tempModle.setMerId(dataDTO.getMerId());
                                tempModle.setSnCode(dataDTO.getSnCode());
                                tempModle.setCopartnerName(dataDTO.getCopartnerName());
                                tempModle.setCopartnerCode(dataDTO.getCopartnerCode());
                                tempModle.setCreateTime(dataDTO.getCreateTime().replace("-", "."));
                                tempModle.setSerialNo(dataDTO.getSerialNo());
                                tempModle.setContent(dataDTO.getContent());
                                tempModle.setRemark(dataDTO.getRemark());
                                businessList.add(tempModle);
                            }
                            // The adapter is given the full server total, not the loaded size.
                            adapter.setTotal(total);
                            // The whole accumulated list is set each time, not only the new page.
                            banner.getAdapter().setDatas(businessList);

                            // Only the first page jumps to item 0; later pages keep the user on
                            // the current item.
                            if (pageNum == 1) {
                                // 第一次加载时才定位到第 0 页
                                banner.setCurrentItem(0);
                            }

                        } else {
                            showToast(resultDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Clearing the flag lets the next arrival at the last loaded row try the
                        // page again.
                        pageLoading = false;
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        pageLoading = false;
                        dismissLoading();
                    }
                });
    }


    /**
     * Sends a PUT with no body and the stored cookie. A success response is ignored, and any other
     * code only shows its message; the list load does not wait for it.
     */
    private void submitCard() {
        ((Observable) ((PutRequest) ((PutRequest) OkGo.put(ApiUrls.SUBMIT_CARD).
                headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        // 根据业务需求返回数据
                        logResponse(stringResponse);
                        String body = stringResponse.body();

                        SubmitCardDTO resultDTO = new Gson().fromJson(body, SubmitCardDTO.class);
                        if (!(resultDTO.getCode() == 1)) {
                            showToast(resultDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * NOTICE 为 1 时，关闭页面若应用进程或 MainActivity 未在运行，则重新拉起应用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here cancels any list or card request still running, so no callback reaches
        // the views after destroy.
        clearDisposables();
        if (noticeType == 1) {
           if (!AppTaskUtils.isProcessRunning(getApplicationContext(),getPackageName())||
                   !AppTaskUtils.isActivityRunning(this, MainActivity.class)){
                // The launch intent comes from the package manager for this app's own package,
                // with FLAG_ACTIVITY_CLEAR_TOP added.
                Intent launchIntent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchIntent);
            }
        }

    }

    @Override
    protected void initData() {
        // Both requests start back to back without waiting for each other; each one shows and
        // dismisses the loading indicator on its own.
        submitCard();
        loadBusinessList();
    }
}
