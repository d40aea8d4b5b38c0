/*
 * Shows a paged list of freeze-risk records and the total amount behind them, both filtered by the
 * machine type from the arguments, a chosen date range and a chosen frozen state. Each refresh
 * clears the list, resets paging and sends two POST requests: one for the first page of rows and
 * one for the summary amount. Load-more then asks for the following pages until the loaded row
 * count reaches the server's total. The date dialog and the state picker store their filter first
 * and then trigger a refresh, so both requests read the current filters. refreshCount is shared by
 * all replies, so replies from an earlier refresh are dropped.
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
import com.lzy.okgo.request.PostRequest;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.FreezeRiskListAdapter;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.CalendarDialog2;
import com.obvetor.zhongfu.changshua.dto.FreezeRiskDTO;
import com.obvetor.zhongfu.changshua.dto.FreezeRiskListDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class FreezeRiskFragment extends BaseFragment {
    /**
     * Read from the "machinetype" argument. It stays null when no arguments were passed and is
     * then sent as null.
     */
    String machineType=null;
    RelativeLayout timeLayout;
    RelativeLayout stateLayout;
    TextView moneyText;
    TextView timeText;
    TextView stateText;
    LinearLayout emptyLayout;
    /**
     * Dates picked in the calendar dialog, without a time part. Empty or null means no bound and
     * is sent as null.
     */
    String  startTime;
    String  endTime;

    private LRecyclerView recyclerView = null;
    private FreezeRiskListAdapter adapter = null;
    private LRecyclerViewAdapter wrapAdapter = null;
    /**
     * Row count the server reports for the current filters. Load-more stops once loadedCount
     * reaches it.
     */
    private int total;
    /**
     * Page last requested. It is advanced before a load-more request and stepped back if that
     * request fails.
     */
    private int pageNo;
    private final int pageSize=20;
    /**
     * Rows added to the adapter since the last refresh, compared with total to decide whether
     * another page exists.
     */
    private int loadedCount=0;
    /** Counted up by refresh(), so replies to requests sent before it are dropped. */
    private int refreshCount;
    /**
     * -1 means no state filter ("全部") and is sent as null. The values 0 to 4 come from the state
     * picker's labels.
     */
    int frozenState=-1;
    private OptionsPickerView pickerView;
    /**
     * Labels for the state picker, refilled each time it opens. Their text decides the frozenState
     * code.
     */
    private ArrayList<String> stateOptions = new ArrayList<>();
    private CalendarDialog2 dateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freeze_risk;
    }

    @Override
    protected void initViews(View view) {
        // Arguments are optional. Without them machineType keeps its null default.
        Bundle arguments=getArguments();
        if(arguments!=null){
           machineType=arguments.getString("machinetype");
        }
        timeLayout=view.findViewById(R.id.time_layout);
        stateLayout=view.findViewById(R.id.state_layout);
        moneyText=view.findViewById(R.id.money);
        timeText=view.findViewById(R.id.time);
        stateText=view.findViewById(R.id.state);
        timeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateDialog();
            }
        });
        stateLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The picker is rebuilt on each click and showStateDialog adds the six labels
                // again, so the list is cleared first to keep it from growing to 12, 18 and so on.
                stateOptions.clear();
                showStateDialog();
                // show() must come after showStateDialog, because pickerView is only assigned
                // there.
                pickerView.show();
            }
        });
        emptyLayout=view.findViewById(R.id.empty_layout);
        recyclerView = view.findViewById(R.id.recycler_view);

        adapter = new FreezeRiskListAdapter(getActivity());
        wrapAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.divider_line)
                .build();

        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.icon_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Both a pull-down and recyclerView.refresh() end here, which resets paging and reloads
        // the rows and the amount.
        recyclerView.setOnRefreshListener(() -> {
            refresh();

        });

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(() -> {
            loadMore();
        });
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.colorPrimary, R.color.transparent);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.colorPrimary, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        // Starts the first load as if the list were pulled down. lazyLoad is empty, so this is
        // where data is first requested.
        recyclerView.refresh();
    }
    private void refresh() {
        // Clears the no-more footer so load-more works again after the list had reached its end.
        recyclerView.setNoMore(false);
        adapter.clear();
        wrapAdapter.notifyDataSetChanged();
        loadedCount = 0;
        pageNo = 1;
        // The counter is bumped before the requests go out, so any reply still in flight from the
        // previous filters fails the sentAt check and is ignored.
        refreshCount++;
        requestPage(pageNo);
        requestSummary();
    }

    private void loadMore() {
        // Example: with total 45 and 40 rows loaded, pageNo goes from 2 to 3 and page 3 is
        // requested. Once 45 rows are loaded, the footer switches to no more.
        if (loadedCount < total) {
            pageNo++;
            requestPage(pageNo);
        } else {
            recyclerView.setNoMore(true);
        }
    }


    private void requestPage(int p) {
        // Uses the same filter encoding as requestSummary, so the list and the amount cover the
        // same records.
        JSONObject param = new JSONObject();
        param.put("copartnerId", UserInfo.getInstance().getId());
        param.put("machineType", machineType);
        // The date bounds are widened to the start and end of the day, so both chosen days are
        // included in full. An empty date sends null.
        param.put("startTime",TextUtils.isEmpty(startTime) ? null: startTime + " 00:00:00");
        param.put("endTime", TextUtils.isEmpty(endTime) ? null : endTime + " 23:59:59");
        param.put("frozenState",frozenState==-1?null:frozenState);
        param.put("pageNo",p);
        param.put("pageSize", pageSize);
        // Captures the refresh generation this request belongs to. The reply is compared with
        // refreshCount before it touches the list.
        final int sentAt = refreshCount;
        PostRequest<String> request = OkGo.<String>post(ApiUrls.FREEZE_RISK_LIST)
                .upJson(param.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable b) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can clear it together with the fragment.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        // A reply from before the latest refresh is logged but otherwise ignored,
                        // so old rows never mix into a cleared list.
                        if (sentAt != refreshCount) return;
                        Gson gson=new Gson();
                        FreezeRiskListDTO dto=gson.fromJson(stringResponse.body(), FreezeRiskListDTO.class);
                        // Only code 1 counts as success, and data is then expected to be present.
                        // Any other code shows the server message, leaves the rows and total
                        // unchanged and rolls a load-more back, so that page is asked again.
                        if(dto.getCode()==1){
                            total = dto.getData().getTotal();
                            List<FreezeRiskListDTO.DataDTO.RowsDTO> l=dto.getData().getRows();
                            appendRows(l);
                            // The empty view depends on the server's total, not on the rows in
                            // this page.
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        }else{
                            if (p > 1 && pageNo == p) {
                                pageNo = p - 1;
                            }
                            showToastAsync(dto.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Ends the header or footer spinner so the user can pull or tap to retry.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        // onError has no sentAt check, so the pageNo == p test is what stops a
                        // failure from an earlier refresh from touching the pageNo of 1 that
                        // refresh set.
                        if (p > 1 && pageNo == p) {
                            pageNo = p - 1;
                        }
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh or load-more indicator after a reply, including replies
                        // dropped as stale.
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }
    /**
     * Fetches the amount total for the same filters as the list, without paging, and shows it in
     * moneyText.
     */
    private void requestSummary() {
        JSONObject param = new JSONObject();
        param.put("copartnerId", UserInfo.getInstance().getId());
        param.put("machineType", machineType);
        param.put("startTime",TextUtils.isEmpty(startTime) ? null: startTime + " 00:00:00");
        param.put("endTime", TextUtils.isEmpty(endTime) ? null : endTime + " 23:59:59");
        param.put("frozenState",frozenState==-1?null:frozenState);
        // Same generation check as the page request, so a late amount for old filters cannot
        // overwrite the current one.
        final int sentAt = refreshCount;
        PostRequest<String> request = OkGo.<String>post(ApiUrls.FREEZE_RISK_AMOUNT)
                .upJson(param.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        request.adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable b) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        if (sentAt != refreshCount) return;
                        Gson gson=new Gson();
                        FreezeRiskDTO dto=gson.fromJson(stringResponse.body(), FreezeRiskDTO.class);
                        if(dto.getCode()==1){
                            // The amount is formatted by MoneyUtils and shown after a currency
                            // sign.
                            moneyText.setText("金额："+"¥"+ MoneyUtils.formatMoney(dto.getData()));
                        }else{
                            showToastAsync(dto.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The amount has no paging to roll back, so a failure only shows a toast
                        // and moneyText keeps the previous amount.
                        showToastAsync("您当前的网络状况不佳,请检查网络或者重试");
                        logErrorResponse(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void showDateDialog() {
        // Any earlier dialog is dismissed before a new one is made.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // The current start and end are passed in, so the dialog opens with the range already
        // chosen.
        dateDialog = new CalendarDialog2(context, startTime, endTime,false, R.style.CalendarDateDialog);
        dateDialog.onOnclickListener(this::onDateRangeSelected);
        dateDialog.show();
    }
    private void onDateRangeSelected(String startDate, String endDate) {
        // When both dates are empty the filter is cleared. The empty strings are then sent as null
        // by the requests.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startTime = "";
            endTime = "";
            timeText.setText("");
        } else {
            startTime = startDate;
            endTime = endDate;
            // Shown with dots instead of dashes, joined by a spaced hyphen.
            timeText.setText(startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
        }
        dateDialog.dismiss();

        // The new range is stored before refresh() is called, so anything it starts reads the updated
        // filters.
        recyclerView.refresh();

    }
    /**
     * loadedCount grows by the rows actually returned, so a short last page still ends paging when
     * the count reaches total.
     */
    private void appendRows(List<FreezeRiskListDTO.DataDTO.RowsDTO> rows) {
        adapter.addItems(rows);
        loadedCount += rows.size();
    }
    @Override
    protected void lazyLoad() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy() to clear the subscriptions the requests registered with
        // addDisposable.
        clearDisposables();
    }
    /**
     * Builds a new bottom picker holding the state labels. Its select listener maps the chosen
     * label to a frozenState code and triggers a refresh.
     */
    private void showStateDialog() {
        pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Matching is done by label text, so a label changed in the list below must also
                // change here. Example: picking index 2, "待扣款", sets frozenState to 1.
                if(stateOptions.get(options1).equals("全部")){
                    frozenState=-1;
                }else if(stateOptions.get(options1).equals("冻结中")){
                    frozenState=0;
                }
                else if(stateOptions.get(options1).equals("待扣款")){
                    frozenState=1;
                } else if(stateOptions.get(options1).equals("已扣款")){
                    frozenState=2;
                }
                else if(stateOptions.get(options1).equals("商户活跃取消")){
                    frozenState=3;
                }
                else if(stateOptions.get(options1).equals("扣款取消")){
                    frozenState=4;
                }
                stateText.setText(stateOptions.get(options1));
                // Same order as date selection: the state is stored first, then refresh() is called.
                recyclerView.refresh();

            }
        })
                .setTextColorCenter(getResources().getColor(R.color._555555))//设置选中项文字颜色
                .setLayoutRes(R.layout.bottom_picker_container, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.tvCancel);

                        final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();

                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() passes the current selection to the select listener
                                // above, which applies the filter. Cancel only dismisses, so the
                                // filter stays as it was.
                                pickerView.returnData();
                                pickerView.dismiss();

                            }
                        });
                    }
                })
                .build();
        // The dialog and its window are adjusted only when the picker has built a dialog.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            // The container spans the full width and sits at the bottom of the dialog with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);


            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen lightly behind the sheet.
                dialogWindow.setDimAmount(0.1f);
            }
        }



        // The order here is the index order that options1 uses in the select listener.
        stateOptions.add("全部");
        stateOptions.add("冻结中");
        stateOptions.add("待扣款");
        stateOptions.add("已扣款");
        stateOptions.add("商户活跃取消");
        stateOptions.add("扣款取消");


        pickerView.setPicker(stateOptions);

    }
}
