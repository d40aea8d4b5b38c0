/*
 * Shows a paged list of frozen-amount records together with summary totals, both filtered by an
 * optional date range, a frozen-state choice and the machine type passed in the arguments. Every
 * reload goes through the list's pull-to-refresh: it clears the adapter, requests page 1 and the
 * summary in parallel, and later scroll-to-end events request further pages until the loaded row
 * count reaches the server's total. Picking a date range or a state only updates the filter fields
 * and calls refresh(), so both requests always read the same shared filter state. Request
 * subscriptions are registered with the base class and cleared in onDestroy.
 */
package com.obvetor.zhongfu.changshua.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;

import com.obvetor.zhongfu.changshua.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.FreezeListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.dto.FreezeDTO;
import com.obvetor.zhongfu.changshua.dto.FreezeListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class FreezeFragment extends BaseFragment {

    RelativeLayout dateLayout, statusLayout;
    TextView titleText,dateText, statusText, paidText, toBePaidText,thawedText;
    /**
     * startDate and endDate hold the range as chosen in the calendar dialog, or empty strings
     * after it is cleared; machineType stays null unless the arguments supply "machinetype".
     */
    String startDate, endDate, machineType = null;
    private CalendarDialog2 dateDialog;
    private OptionsPickerView pickerView;
    private LinearLayout emptyLayout;
    private LRecyclerView recyclerView = null;
    private FreezeListAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Sent as the page size and also passed to refreshComplete so the list knows how many rows a
     * full page holds.
     */
    private final int pageSize = 20;
    private int pageNumber;
    /**
     * Rows appended since the last refresh; compared with total to decide whether another page
     * exists.
     */
    private int loadedCount = 0;
    /**
     * Record count reported by the latest list response, replaced on every successful page.
     */
    private int total;
    /**
     * Sent unchanged as "isAll" in both the list and the summary request.
     */
    int isAll = 1;
    /**
     * -1 means no state filter and is sent as null; 0, 1 and 2 match the picker labels "待出账",
     * "已出账" and "已解冻".
     */
    int frozenState = -1;

    /**
     * Labels shown in the state picker; their text, not their position, decides frozenState.
     */
    private ArrayList<String> statusOptions = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freeze;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the in-flight list and summary requests so their callbacks do not touch views
        // after the fragment is gone.
        clearDisposables();
    }

    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            machineType = args.getString("machinetype");
        }

        dateLayout = view.findViewById(R.id.dateLayout);
        statusLayout = view.findViewById(R.id.statusLayout);
        titleText = view.findViewById(R.id.totalProfitTv);
        dateText = view.findViewById(R.id.time);
        statusText = view.findViewById(R.id.statusText);
        paidText = view.findViewById(R.id.pendingTv);
        toBePaidText = view.findViewById(R.id.creditedTv);
        thawedText = view.findViewById(R.id.thawedText);

        dateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateDialog();
            }
        });
        statusLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // initStatusPicker appends all four labels, so without this clear each click would
                // add another set of duplicates to the picker.
                statusOptions.clear();
                initStatusPicker();
                pickerView.show();
            }
        });
        emptyLayout = view.findViewById(R.id.noDataLin);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new FreezeListAdapter(getActivity(), machineType);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-arms load-more, which the previous filter may have switched off after its
                // last page.
                recyclerView.setNoMore(false);
                adapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                // Resets the paging counters before page 1 is requested, because onLoadMore
                // compares loadedCount with the total of the new filter.
                loadedCount = 0;
                pageNumber = 1;
                loadPage(pageNumber);
                loadSummary();
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With total 45 and pageSize 20, pages 1 and 2 bring loadedCount to 40, page 3
                // brings it to 45, and the next scroll only shows the no-more footer.
                if (loadedCount < total) {
                    pageNumber = pageNumber + 1;
                    loadPage(pageNumber);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
        // Starts the first load through onRefresh; lazyLoad does nothing, so this call is the only
        // initial trigger.
        recyclerView.refresh();
    }

    private void addRows(List<FreezeListDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        // Counts the rows actually returned, so a short final page still leaves loadedCount equal
        // to total.
        loadedCount += rows.size();
    }

    private void loadSummary() {
        JSONObject params = new JSONObject();
        params.put("isAll", isAll);
        // Pads the day-only dates to full times so the whole start and end days are included; an
        // empty date sends null, meaning no bound.
        params.put("startTime", TextUtils.isEmpty(startDate) ? null : startDate + " 00:00:00");
        params.put("endTime", TextUtils.isEmpty(endDate) ? null : endDate + " 23:59:59");
        params.put("frozenState",frozenState!=-1?frozenState:null);
        params.put("machineType", machineType);

        OkGo.<String>post(ApiUrls.FREEZE_SUMMARY_URL)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so clearDisposables in onDestroy can cancel this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        FreezeDTO dto = new Gson().fromJson(response.body(), FreezeDTO.class);
                        // A code of 1 is treated as success; any other code shows the server's
                        // message and leaves the previous totals on screen.
                        if (dto.getCode() == 1) {
                            showSummary(dto);
                        } else {
                            showToastAsync(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed summary only shows a toast; the list request runs separately
                        // and is unaffected.
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chooses which totals to show from the current frozenState: all states show to-be-paid and
     * paid, each single state shows only its own amount, and the other labels are blanked so
     * nothing from an earlier filter remains.
     */
    private void showSummary(FreezeDTO dto) {
        if (dto == null) {
            return;
        }
        if (frozenState==-1){
            // The trailing tabs space this label from the paid label shown beside it; the
            // single-state branches leave them out because only one amount appears.
            toBePaidText.setText("待出账：¥" + MoneyUtils.format(dto.getData().getAmountToBePaid())+"\t\t");
            paidText.setText("已出账：¥" + MoneyUtils.format(dto.getData().getAmountPaid()));
            thawedText.setText("");
        }else if (frozenState==0){
            toBePaidText.setText("待出账：¥" + MoneyUtils.format(dto.getData().getAmountToBePaid()));
            paidText.setText("");
            thawedText.setText("");
        }else if (frozenState==1){
            toBePaidText.setText("");
            paidText.setText("已出账：¥" + MoneyUtils.format(dto.getData().getAmountPaid()));
            thawedText.setText("");
        }else if (frozenState==2){
            toBePaidText.setText("");
            paidText.setText("");
            thawedText.setText("已解冻：¥" + MoneyUtils.format(dto.getData().getAmountThaw()));
        }
    }

    private void showDateDialog() {
        // Dismisses any earlier dialog before making a new one seeded with the current range, so
        // only one calendar is ever showing.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        dateDialog = new CalendarDialog2(context, startDate, endDate, false, R.style.CustomDialogTheme);
        dateDialog.onOnclickListener((start, end) -> {
            onDateRangeSelected(start, end);
        });
        dateDialog.show();
    }

    private void onDateRangeSelected(String start, String end) {
        // Both values empty clears the range; otherwise both are stored as given.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            startDate = "";
            endDate = "";
            dateText.setText("");
        } else {
            startDate = start;
            endDate = end;
            // Shows each date with its hyphens turned into dots and joins the two with a single
            // hyphen.
            dateText.setText(startDate.replaceAll("-", ".") + "-" + endDate.replaceAll("-", "."));
        }
        dateDialog.dismiss();
        // Reloads list and summary through onRefresh with the new range.
        recyclerView.refresh();
    }

    /**
     * Requests one page with the same filter fields as loadSummary plus paging, appends the rows
     * on success and ends the refresh or load-more animation when the call finishes.
     */
    private void loadPage(int page) {
        JSONObject params = new JSONObject();
        params.put("isAll", isAll);
        params.put("startTime", TextUtils.isEmpty(startDate) ? null : startDate + " 00:00:00");
        params.put("endTime", TextUtils.isEmpty(endDate) ? null : endDate + " 23:59:59");
        params.put("frozenState",frozenState!=-1?frozenState:null);
        params.put("machineType", machineType);
        params.put("pageNo", page);
        params.put("pageSize", pageSize);

        OkGo.<String>post(ApiUrls.FREEZE_LIST_URL)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        FreezeListDTO dto = new Gson().fromJson(response.body(), FreezeListDTO.class);
                        if (dto.getCode() == 1) {
                            // Total is refreshed on every page, so a change on the server between
                            // pages also changes when load-more stops.
                            total = dto.getData().getTotal();
                            List<FreezeListDTO.DataDTO.RowsDTO> rows = dto.getData().getRows();
                            addRows(rows);
                            // Driven by the server total rather than the rows on this page, so a
                            // later empty page does not bring the empty view back.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToastAsync(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Re-enables pull-to-refresh and stops the spinner, since onComplete is
                        // not called after an error.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        // Rolls the counter back only if no newer page has been requested, so a
                        // failed page 3 leaves pageNumber at 2 and the next scroll asks for page 3
                        // again; page 1 is left as is because a refresh resets it anyway.
                        if (page > 1 && pageNumber == page) {
                            pageNumber = page - 1;
                        }
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the header or footer animation after each successful page.
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * Builds a new picker each time the state row is clicked, places it full-width at the bottom
     * of the screen with a slide animation, and fills it with the four state labels.
     */
    private void initStatusPicker() {
        pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Compares the chosen label text against each known label; a label matching none
                // of them leaves frozenState unchanged, but it is still shown and the list still
                // reloads.
                if (statusOptions.get(options1).equals("全部")) {
                    frozenState = -1;
                } else if (statusOptions.get(options1).equals("待出账")) {
                    frozenState = 0;
                } else if (statusOptions.get(options1).equals("已出账")) {
                    frozenState = 1;
                } else if (statusOptions.get(options1).equals("已解冻")) {
                    frozenState = 2;
                }
                statusText.setText(statusOptions.get(options1));
                recyclerView.refresh();
            }
        }).setTextColorCenter(getResources().getColor(R.color.theme_dark_blue))
                .setLayoutRes(R.layout.picker_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tvSubmit);
                        TextView ivCancel = v.findViewById(R.id.ivCancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Makes the picker report the current selection to onOptionsSelect
                                // before it closes; cancel only closes it, so the filter stays the
                                // same.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The dialog and container settings only apply when the picker is built in dialog mode;
        // otherwise getDialog returns null and this block is skipped.
        Dialog dialog = (Dialog) pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                //设置属性
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.1f);//设置窗口背景变暗程度
            }
        }
        // The order here is the order shown in the picker, and each label must match the text
        // compared in onOptionsSelect.
        statusOptions.add("全部");
        statusOptions.add("待出账");
        statusOptions.add("已出账");
        statusOptions.add("已解冻");
        pickerView.setPicker(statusOptions);
    }

    /**
     * Left empty: loading starts from recyclerView.refresh() in initViews.
     */
    @Override
    protected void lazyLoad() {

    }
}
