/*
 * Shows a paged list of wallet transactions under a header with a month filter and the incoming
 * and outgoing totals for that filter. One pull-to-refresh clears the list, resets paging and
 * sends two POST requests: one for page 1 of the rows and one for the totals. Both requests carry
 * the same filter fields (isAll, machineType, year-month). Load-more asks for the next page until
 * the loaded row count reaches the total the server reported. Picking an option in the date picker
 * changes the shared year, month and isAll fields, then triggers a new summary request and a
 * refresh.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.WalletFundsAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.BillInDTO;
import com.obvetor.zhongfu.changshua.dto.WalletlistDTO;
import com.obvetor.zhongfu.changshua.util.DateUtils;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;

public class BillSummaryFragment extends BaseFragment {

    /**
     * Header label for the selected period; clicking it opens the date picker.
     */
    TextView dateText;

    /**
     * Header label for the incoming total, written by loadSummary on success.
     */
    TextView creditText;

    /**
     * Header label for the outgoing total, written by loadSummary alongside creditText.
     */
    TextView payoutText;
    LinearLayout headerLayout;
    private OptionsPickerView datePicker;
    /**
     * Read from the "machinetype" argument and sent as "machineType" in every request; it stays
     * null when the fragment has no arguments.
     */
    String machineType = null;
    /**
     * Pull-to-refresh list whose refresh and load-more callbacks drive all paging.
     */
    private LRecyclerView recyclerView = null;
    private WalletFundsAdapter adapter = null;
    /**
     * Wraps adapter so the header view can sit above the rows; changes to the row list are
     * announced through this wrapper.
     */
    private LRecyclerViewAdapter wrapperAdapter = null;
    private LinearLayout emptyView;
    /**
     * Rows asked for per page; also passed to refreshComplete so the list can tell whether the
     * page came back full.
     */
    private final int pageSize = 20;
    /**
     * Overwritten by each successful page response and compared with loadedCount to decide whether
     * load-more may ask for another page.
     */
    private int total; //后台返回回来的总数量大小
    private int loadedCount = 0; //已加载的条数

    /**
     * Starts at 0 and becomes 1 on the first refresh; load-more raises it before requesting, and a
     * failed page request may lower it again.
     */
    private int pageNo; //设置当前页数

    /**
     * Set to 1 only when the picker's "全部" option is chosen; every other option sets it back to 0.
     */
    int isAll = 0;//1为查询全部
    /**
     * Together with month, forms the "time" value "year-month" in both requests; both keep their
     * last values when "全部" is picked.
     */
    String year = DateUtils.getCurrentYear();//年份
    String month = DateUtils.getMonthOfYear();//月份

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Replaced each time the picker is built; the selection listener looks up the chosen index in
     * whatever list is current.
     */
    private ArrayList<String> dateOptions = new ArrayList<>();

    @Override
    protected void initViews(View view) {

        // Arguments are optional; without them machineType stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            machineType = bundle.getString("machinetype");
        }

        recyclerView = view.findViewById(R.id.lrecyclerView);
        emptyView = view.findViewById(R.id.empty_view);
        adapter = new WalletFundsAdapter(getActivity());
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Draws a divider of the given height, padding and colour between rows.
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.music02);
        recyclerView.setLoadingMoreProgressStyle(22);

        //添加头部布局
        View headerView =
                LayoutInflater.from(getActivity()).inflate(R.layout.bill_header_layout, ((ViewGroup) view.findViewById(android.R.id.content)), false);

        // The header is inflated unattached and only added to the list at addHeaderView below, so
        // it scrolls together with the rows.
        headerLayout = headerView.findViewById(R.id.bill_header_layout);

        dateText = headerView.findViewById(R.id.statics_date);

        creditText = headerView.findViewById(R.id.credit_in);

        payoutText = headerView.findViewById(R.id.card_out);

        // Before the user picks anything, the label shows the current year and month read at field
        // initialisation.
        dateText.setText(year + "年" + month + "月");

        // showDatePicker builds a fresh picker on every tap and must run first, because datePicker
        // is null until it has been built once.
        dateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                showDatePicker();
                datePicker.show();
            }
        });

        wrapperAdapter.addHeaderView(headerView);

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The reset order matters: clear the rows and counters first, so the page-1
                // response is appended to an empty list and loadedCount counts from zero.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0; //将加载的条数清零
                pageNo = 1; //从第一页开始
                //重新获取数据
                loadWalletPage(pageNo);

                // The summary request runs in parallel with the page request; neither waits for
                // the other.
                loadSummary();

            }
        });

        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with total 45 and pageSize 20: after pages 1 and 2, loadedCount is 40 <
                // 45, so page 3 is requested; it brings 5 rows, making 45, and the next load-more
                // marks the list as having no more.
                if (loadedCount < total) {
                    pageNo += 1; //总条数大于已经加载的条数时，继续请求
                    loadWalletPage(pageNo);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });


        // All four scroll callbacks are left empty.
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollStateChanged(int firstVisibleItemPosition) {
            }

            @Override
            public void onScrolled(int state, int firstVisibleItemPosition) {

            }

            @Override
            public void onScrollDown() {
            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        // Footer texts for the loading, end-of-list and error-retry states.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Triggers onRefresh, so the first page and the totals load as soon as the views are set
        // up.
        recyclerView.refresh();//自动刷新
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions each request registered through addDisposable in onSubscribe.
        clearDisposables();
    }

    /**
     * loadedCount counts rows actually received rather than pages times pageSize, so a short last
     * page still brings it exactly up to total.
     */
    private void appendRows(List<WalletlistDTO.DataDTO.RowsDTO> data) {
        adapter.addItems(data);
        loadedCount += data.size();
    }

    /**
     * 统计入账、出账金额
     */
    private void loadSummary() {


        // The doOnSubscribe hook does nothing; subscriptions are tracked in the observer's
        // onSubscribe instead.
        Consumer<Disposable> comsumer = new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        };

        JSONObject params = new JSONObject();

        params.put("isAll", isAll);
        params.put("machineType", machineType);
        // Sends the current pageNo field, the same page number the list is on.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("time", year + "-" + month);
        // POSTs the JSON body with the saved cookie header and reads the body as a string; the
        // network call runs on the io scheduler and results arrive on the main thread, so the
        // observer can update views directly.
        Observable<Response<String>> apiStores = OkGo.<String>post(ApiUrls.BILL_SUMMARY)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(comsumer)
                .observeOn(AndroidSchedulers.mainThread());


        Observer<Response<String>> observer = new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {


                logResponse(stringResponse);

                String s = stringResponse.body();

                Gson gson = new Gson();
                BillInDTO billInDTO = gson.fromJson(s, BillInDTO.class);
                // A code of 1 means success; both amounts go through MoneyUtils.formatAmount and
                // get a label and a ¥ prefix.
                if (billInDTO.getCode() == 1) {
                    creditText.setText("入账：" + "¥" + MoneyUtils.formatAmount(billInDTO.getData().getCreditAmount()));
                    payoutText.setText("出账：" + "¥" + MoneyUtils.formatAmount(billInDTO.getData().getPayOutAmount()));

                } else {
                    // Any other code shows the server's message directly as a Toast, since this
                    // callback already runs on the main thread; the previous totals stay on
                    // screen.
                    Toast.makeText(getActivity(), billInDTO.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On network failure the header keeps its old amounts and only a toast is shown.
                e.printStackTrace();
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }

            @Override
            public void onComplete() {

            }
        };

        apiStores.subscribe(observer);
    }

    private void showDatePicker() {

        datePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                // options1 is the index of the chosen row in the first column; there is only one
                // column, filled from dateOptions.
                String time = dateOptions.get(options1);


                // "全部" switches to querying everything; year and month keep their previous values
                // and are still sent as "time".
                if (time.equals("全部")) {
                    isAll = 1;
                    dateText.setText("全部");

                } else {
                    isAll = 0;

                    // The option is split at its first '-': the text before it becomes year and
                    // everything after it becomes month, the same "year-month" shape the requests
                    // send back.
                    year = time.substring(0, time.indexOf("-"));

                    String yearx = time.substring(0, time.indexOf("-"));

                    month = time.substring(yearx.length() + 1, time.length());
                    dateText.setText(year + "年" + month + "月");

                }

                //请求切换时间后的统计数据
                loadSummary();

                //请求切换时间后的列表数据
                recyclerView.refresh();
            }
        }).setTextColorCenter(getResources().getColor(R.color.black))
                .setLayoutRes(R.layout.text_date_time_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The picker uses a custom layout whose own confirm and cancel views
                        // replace the built-in buttons.
                        TextView mTvFinish = v.findViewById(R.id.cfm_date);
                        TextView mCancel = v.findViewById(R.id.cancel_date);

                        mTvFinish.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, which applies the filter and reloads; the picker is
                                // then closed.
                                datePicker.returnData();
                                datePicker.dismiss();
                            }
                        });
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Cancel closes the picker without calling the select listener, so
                                // the filter stays as it was.
                                datePicker.dismiss();
                            }
                        });
                    }

                })
                .build();

        // The picker only has a dialog when it is shown in dialog mode; in that case the content
        // is stretched to full width and anchored at the bottom.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The animation, bottom gravity and a light 0.1 dim apply to the dialog window,
                // not the picker content.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }


        // Options are regenerated from the current year-month on every build; the selection
        // listener expects entries in "year-month" form or the literal "全部".
        dateOptions = (ArrayList<String>) DateUtils.getMonthsWithAll(DateUtils.getCurrentYearMonth());

        // setPicker runs after build, so each new picker instance gets the freshly computed list.
        datePicker.setPicker(dateOptions);
    }

    /**
     * 流水列表
     *
     * @param pageNum 第几页数据
     */
    private void loadWalletPage(int pageNum) {


        Consumer<Disposable> comsumer = new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        };

        JSONObject params = new JSONObject();
        params.put("isAll", isAll);
        params.put("machineType", machineType);
        // Unlike loadSummary, the page number comes from the argument, which is what lets onError
        // compare it with the field.
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        params.put("time", year + "-" + month);
        Observable<Response<String>> apiStores = OkGo.<String>post(ApiUrls.WALLET_LIST)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(comsumer)
                .observeOn(AndroidSchedulers.mainThread());


        Observer<Response<String>> observer = new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> stringResponse) {


                logResponse(stringResponse);

                String s = stringResponse.body();

                Gson gson = new Gson();
                WalletlistDTO walletlistDTO = gson.fromJson(s, WalletlistDTO.class);
                // On success, total is replaced by the server count, the rows are appended, and
                // the empty view is shown only when the server reports zero rows in total.
                if (walletlistDTO.getCode() == 1) {
                    total = walletlistDTO.getData().getTotal();//赋值总条数
                    List<WalletlistDTO.DataDTO.RowsDTO> dataList = walletlistDTO.getData().getRows();
                    appendRows(dataList);
                    emptyView.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // A non-success code leaves rows and counters untouched; onComplete still ends
                    // the refresh or load-more spinner.
                    showToastAsync(walletlistDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                // Pull-to-refresh is re-enabled and the spinner ended, so the user can retry after
                // a failure.
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.refreshComplete(pageSize);
                // Example: load-more raised pageNo to 3 and page 3 failed, so pageNo returns to 2
                // and the next load-more asks for page 3 again. If a refresh has reset pageNo to 1
                // in the meantime, the two numbers differ and nothing is changed.
                if (pageNum > 1 && pageNo == pageNum) {
                    pageNo = pageNum - 1;
                }
                showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                logErrorResponse(null);
            }

            @Override
            public void onComplete() {
                // Ends the refresh or load-more state after every response that did not fail,
                // whatever its code.
                recyclerView.refreshComplete(pageSize);
            }
        };

        apiStores.subscribe(observer);
    }
}
