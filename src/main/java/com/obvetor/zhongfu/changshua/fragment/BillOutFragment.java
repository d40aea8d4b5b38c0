/*
 * Shows outgoing bill records (changeType 2) for one month or for all months as a paged list,
 * under a header holding the chosen month and the pay-out total. The list comes from WALLET_LIST
 * twenty rows per page and the total from BILL_SUMMARY, both posted with the same machineType,
 * isAll and time fields. Picking an entry in the month picker, or pulling to refresh, asks for the
 * summary again and reloads the list from page 1, while load-more asks for further pages as long
 * as loadedCount is below total. listGeneration keeps list responses that arrive after a refresh
 * from being added to the cleared list.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.WalletFundsAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.BillInDTO;
import com.obvetor.zhongfu.changshua.dto.WalletlistDTO;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//账单
public class BillOutFragment extends BaseFragment {
    /**
     * Read from the "machinetype" argument; it stays null when the fragment has no arguments and
     * is sent in every request as it is.
     */
    String machineType = null;
    LinearLayout summaryLayout;
    private LinearLayout emptyView;
    TextView dateText;
    TextView payOutText;
    private OptionsPickerView datePicker;
    //界面
    private LRecyclerView recyclerView = null;
    //适配器
    private WalletFundsAdapter adapter = null;
    //界面
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private final int pageSize = 20;
    /**
     * Current list page: set to 1 on refresh, advanced by load-more, rolled back when a page
     * fails, and also sent in the summary request.
     */
    private int pageNo;
    //加载的行数
    private int loadedCount = 0;
    //查询总数
    private int total;
    //列表请求批次，刷新时递增
    private int listGeneration = 0;
    //查询全部标志
    int isAll=0;
    //选中的日期
    String year= DateUtils.getCurrentYear();
    /**
     * year and month start at the current year and month and form the "time" parameter as
     * year-month; picking "全部" sets isAll to 1 and leaves them at their last values.
     */
    String month=DateUtils.getMonthOfYear();
    /**
     * Replaced each time showDatePicker runs; the select listener looks up the picked index in it.
     */
    private ArrayList<String> dateOptions=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_out;
    }

    @Override
    protected void initViews(View rootView) {
        // Arguments are read first because machineType goes into every request.
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            machineType = bundle.getString("machinetype");
        }
        //空白布局
        emptyView = rootView.findViewById(R.id.emptyView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new WalletFundsAdapter(getActivity());
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        final DividerDecoration divider =
                new DividerDecoration.Builder(getActivity())
                        .setHeight(R.dimen.list_divider_height) // 可以自定义 不需要时删掉该行即可
                        .setPadding(R.dimen.list_divider_padding)// 可以自定义 不需要时删掉该行即可
                        .setColorResource(R.color.transparent) // 可以自定义 不需要时删掉该行即可
                        .build();
        recyclerView.addItemDecoration(divider);
        //初始化recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //和刷新相关的代码
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        //和加载相关的代码
        recyclerView.setLoadingMoreProgressStyle(22);
        //添加头布局
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bill_summary_layout, ((ViewGroup) (rootView.findViewById(android.R.id.content))), false);
        // The header is inflated without being attached and handed to addHeaderView below;
        // dateText starts with the current year and month.
        summaryLayout=headView.findViewById(R.id.linear);
        dateText=headView.findViewById(R.id.billinordertime);
        payOutText=headView.findViewById(R.id.billinorderpayout);
        dateText.setText(year+"年"+month+"月");
        // Each click rebuilds the picker through showDatePicker before showing it, so its month
        // list is built fresh every time.
        dateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                //进行选中日期
                showDatePicker();//日期
                datePicker.show();
            }
        });
        // The header is added before the first refresh() so it is in place when rows arrive.
        lRecyclerViewAdapter.addHeaderView(headView);

        //允许下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候重置
                recyclerView.setNoMore(false);
                // Bumping listGeneration before clearing makes any list response still in flight
                // from before the refresh drop itself in onNext, so old rows cannot reappear in
                // the emptied list.
                listGeneration++;
                adapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNo=1;
                //请求首页
                requestWalletList(pageNo);
                //显示信息
                requestSummary();
            }
        });
        //允许进行加载
        recyclerView.setLoadMoreEnabled(true);
        //进行加载更多监听
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //重服务器获取数据
                if (loadedCount < total) {
                    pageNo++;
                    requestWalletList(pageNo);
                } else {
                    //没有更多了
                    recyclerView.setNoMore(true);
                }
            }
        });
        // All four scroll callbacks are empty.
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollDown() {

            }
        });
        //设置刷新 进度条的颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                R.color.device_item_top_title_color);
        //设置头部加载颜色
        recyclerView.setFooterViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                android.R.color.white);
        //设置底部加载文字
        recyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
        //最后加载网络信息
        recyclerView.refresh();

    }

    @Override
    protected void lazyLoad() {
        // Only the summary is fetched here; the first list page comes from the refresh() at the
        // end of initViews, whose listener also requests the summary.
        requestSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the subscriptions registered in each request's onSubscribe.
        clearDisposables();
    }


    //请求首页信息
    private void requestWalletList(int pageNo) {
        // The batch number at call time; onNext compares it with the field and ignores the
        // response if a refresh has happened since.
        final int generation = listGeneration;
        //请求参数
        JSONObject map = new JSONObject();
        // isAll tells the server whether to use the month in "time"; the time is always sent as
        // year-month.
        map.put("changeType",2);
        map.put("isAll",isAll);
        map.put("machineType",machineType);
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        map.put("time",year+"-"+month);
        Observable<Response<String>> jsonRequest = OkGo.<String>post(ApiUrls.WALLET_LIST)
                .upJson(map.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        // The call runs on the io scheduler, the doOnSubscribe step does nothing, and results
        // return on the Android main thread.
        Observable<Response<String>> apply = jsonRequest.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()); //http请求线程切换

        apply.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> s) {
                logResponse(s);
                // Stale responses return before parsing, so they change neither total, loadedCount
                // nor the list.
                if (generation != listGeneration) {
                    return;
                }
                Gson gson = new Gson();
                WalletlistDTO walletlistDTO = gson.fromJson(s.body(), WalletlistDTO.class);
                // Code 1 means success; other codes show the server message. The list is not
                // cleared here for page 1; clearing happens only in onRefresh, before page 1 is
                // requested.
                if (walletlistDTO.getCode() == 1) {
                    //查询数目
                    total = walletlistDTO.getData().getTotal();
                    //查询结果
                    List<WalletlistDTO.DataDTO.RowsDTO> rows = walletlistDTO.getData().getRows();
                    //更新界面
                    appendRows(rows);
                    //设置查询为空
                    emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                }else {
                    showToastAsync(walletlistDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.refreshComplete(pageSize);
                // Rolls the field back only if it still points at the failed page and that page is
                // above 1. Example: page 2 fails with the field at 2, so it becomes 1 and the next
                // load-more asks for page 2 again; a refresh that already reset the field to 1 is
                // not undone.
                if (pageNo > 1 && BillOutFragment.this.pageNo == pageNo) {
                    BillOutFragment.this.pageNo = pageNo - 1;
                }
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }

            @Override
            public void onComplete() {
                // The list's refresh state is finished here or in onError, not in onNext.
                recyclerView.refreshComplete(pageSize);
            }
        });

    }

    //更新界面
    private void appendRows(List<WalletlistDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        // loadedCount counts rows actually received and is compared with total in onLoadMore.
        loadedCount += rows.size();
    }

    //统计信息
    private void requestSummary(){
        //请求参数
        JSONObject map = new JSONObject();
        // Same body as the list request, with pageNo holding whatever page the list is on at the
        // time.
        map.put("changeType",2);
        map.put("isAll",isAll);
        map.put("machineType",machineType);
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        map.put("time",year+"-"+month);
        Observable<Response<String>> jsonRequest = OkGo.<String>post(ApiUrls.BILL_SUMMARY)
                .upJson(map.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());
        Observable<Response<String>> apply = jsonRequest.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread()); //http请求线程切换

        apply.subscribe(new Observer<Response<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> s) {
                logResponse(s);
                Gson gson = new Gson();
                BillInDTO billInDTO = gson.fromJson(s.body(), BillInDTO.class);
                if (billInDTO.getCode() == 1) {
                    // The pay-out amount is formatted by MoneyUtils and shown after the "出账：¥"
                    // label in the header.
                    payOutText.setText("出账：¥"+MoneyUtils.format(billInDTO.getData().getPayOutAmount()));
                }else {
                    showToastAsync(billInDTO.getMessage());
                }
            }
            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // On failure the label keeps its last value and pull refresh is re-enabled so the
                // user can retry.
                recyclerView.setPullRefreshEnabled(true);
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }
            @Override
            public void onComplete() {
            }
        });
    }
    //日期选中弹窗
    private void showDatePicker() {
        // options1 is the index of the picked entry in dateOptions. "全部" sets isAll to 1 and only
        // changes the label; any other entry sets isAll to 0 and is split at its first hyphen into
        // year and month.
        datePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String option = dateOptions.get(options1);
                if (option.equals("全部")){
                    //设置查询标志
                    isAll=1;
                    dateText.setText("全部");
                }else {
                    //设置查询标志
                    isAll=0;
                    // Example: for an entry of four digits, a hyphen and two digits, year takes
                    // the four digits and month takes the two after the hyphen, since its start is
                    // year.length() + 1.
                    year=option.substring(0,option.indexOf("-"));
                    month=option.substring(year.length() + 1, option.length());
                    dateText.setText(year + "年" + month + "月");
                }
                //查询
                requestSummary();
                //刷新界面
                recyclerView.refresh();
            }
        }).setTextColorCenter(getResources().getColor(R.color.colorPrimary)).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker pass its current selection to
                        // onOptionsSelect above before the dialog closes; cancel only closes it,
                        // so nothing changes.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        datePicker.dismiss();
                    }
                });
            }
        }).build();
        // When the picker has a dialog, its content is laid out full width at the bottom, and the
        // window slides in from the bottom with light dimming.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // The options come from DateUtils.getMonthsWithAll for the current year-month and are set
        // after the picker is built; the select listener reads dateOptions only when an entry is
        // picked, so assigning it here is early enough.
        dateOptions=(ArrayList<String>)DateUtils.getMonthsWithAll(DateUtils.getCurrentYearMonth());
        datePicker.setPicker(dateOptions);

    }

}
