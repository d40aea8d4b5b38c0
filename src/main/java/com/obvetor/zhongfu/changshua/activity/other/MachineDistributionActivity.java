/*
 * Lists machines page by page, lets the user tick single machines or all loaded ones, and sends
 * the ticked SN codes to the server before opening the partner selection screen. init wires the
 * title bar, list, select-all box and submit button; afterInit loads page one. requestPage posts
 * the filter fields plus a page number, appends the returned rows to machineList and hands the
 * whole list back to the adapter. machineList is the single store of rows and their checked flags,
 * read by the adapter, the count label, the select-all logic and the submit handler.
 * Pull-to-refresh and the filter screen's result both restart paging at page one, while load-more
 * advances pageNum until loadedCount reaches the server's total.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.MachineSelectAdapter;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.MachineDistributionDto;
import com.obvetor.zhongfu.changshua.dto.ToolsSnCodeDTO;
import com.obvetor.zhongfu.changshua.dto.TransferDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class MachineDistributionActivity extends BaseActivity {
    LinearLayout emptyLayout;
    LinearLayout bottomLayout;
    CheckBox selectAllCheckBox;
    TextView selectedCountText;
    Button distributeButton;
    /**
     * Caller-supplied text; the title bar shows it followed by "机具划拨".
     */
    String title = "";

    /**
     * Filter values sent with every page request; they start empty and are replaced only by the
     * filter screen's result in onActivityResult.
     */
    String startSnCode = "";
    String endSnCode = "";
    String proceedsTemplateId = "";
    String activityStartDate = "";
    String activityEndDate = "";
    /**
     * Caller-supplied mode read in init: type 0 sets machineType to 4, type 1 sets it to 2, and
     * any other value leaves machineType at its default 0.
     */
    int type;
    /**
     * Sent as the machineType filter and forwarded to both the filter screen and the partner
     * screen.
     */
    int machineType;

    /**
     * Row count the server reports for the current filter; load-more stops once loadedCount
     * reaches it.
     */
    private int total;
    private LRecyclerView recyclerView = null;
    private MachineSelectAdapter adapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * Rows requested per page; also passed to refreshComplete after each load.
     */
    private final int pageSize = 20;
    /**
     * Size of machineList after the last successful page, set in setAdapterData and reset to 0 on
     * refresh.
     */
    private int loadedCount = 0;
    /**
     * Last requested page, 1-based; onError steps it back so a failed load-more page is asked for
     * again.
     */
    private int pageNum = 1;
    /**
     * All loaded rows across pages in display order; each row's checked flag lives here, so
     * clearing the list also clears the selection.
     */
    List<MachineDistributionDto> machineList = new ArrayList<>();
    /**
     * Reused buffer, rebuilt from the checked rows on every submit click.
     */
    List<String> selectedSnCodes = new ArrayList<>();


    /**
     * Gives the adapter the full accumulated list, not just the new page, so the adapter always
     * mirrors machineList; loadedCount then equals the number of rows shown.
     */
    private void setAdapterData() {

        adapter.replaceItems(machineList);
        loadedCount = machineList.size();

    }
    /**
     * Counts checked rows by a linear scan; an empty list gives 0.
     */
    private int getCheckedCount() {
        int count = 0;
        for (int i = 0; i < machineList.size(); i++) {
            if (machineList.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }
    /**
     * Rows are appended, never replaced, so a caller wanting a fresh list must clear machineList
     * first, as the refresh listener does.
     */
    private void requestPage(int page) {
        JSONObject request = new JSONObject();
        request.put("machineType",machineType);
        request.put("startSnCode",startSnCode);
        request.put("endSnCode",endSnCode);
        request.put("proceedsTemplateId",proceedsTemplateId);
        request.put("activityStartDate",activityStartDate);
        request.put("activityEndDate",activityEndDate);
        request.put("pageNum",page);
        request.put("pageSize",pageSize);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.MACHINE_TRANSFER_LIST)
                .upJson(request.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                        // Registering the subscription lets disposeAll in onDestroy cancel a
                        // request still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        TransferDTO r = new Gson().fromJson(response.body(),TransferDTO.class);
                        // A code of 1 marks success; any other code only shows the server message
                        // and leaves the list and paging state untouched.
                        if (r.getCode()==1){
                            total = r.getData().getTotal();
                            // The bottom selection bar and the empty view follow the server total,
                            // not the rows on this page.
                            if (total == 0) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                            // Each row is copied into a MachineDistributionDto, which starts
                            // unchecked, so newly loaded rows never join an earlier select-all.
                            List<TransferDTO.DataDTO.RowsDTO> dataList = r.getData().getRows();
                            for (int i = 0; i < dataList.size(); i++) {
                                TransferDTO.DataDTO.RowsDTO dataDTO = dataList.get(i);
                                MachineDistributionDto dto = new MachineDistributionDto();
                                dto.setSnCode(dataDTO.getSnCode());
                                dto.setProceedsTemplate(dataDTO.getProceedsTemplate());
                                dto.setPosition(i);
                                machineList.add(dto);
                            }

                            setAdapterData();
                            // Ends the header or footer loading state once the rows are in place.
                            recyclerView.refreshComplete(pageSize);
                            emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        }else{
                            showToast(r.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(pageSize);
                        // Only a failed load-more rolls pageNum back, and only if no later request
                        // has changed it. For example, if page 3 fails, pageNum returns to 2, so
                        // the next load-more asks for page 3 again; a failed page 1 leaves pageNum
                        // at 1.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }
    /** 提交选中的机器 */
    private void submitSnCodes(List<String> snCodes) {
        JSONObject request = new JSONObject();
        request.put("snCodes",snCodes);

        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.MACHINE_TRANSFER_SN_CODES)
                .upJson(JSON.toJSONString(snCodes)))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse()))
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
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        ToolsSnCodeDTO r = new Gson().fromJson(response.body(), ToolsSnCodeDTO.class);
                        if (r.getCode()==1){
                            List<ToolsSnCodeDTO.DataDTO> data = r.getData();
                            Intent intent = new Intent(MachineDistributionActivity.this,MachineSelectionpartnerActivity.class);
                            intent.putExtra("CheckedNumber",getCheckedCount());
                            // The returned list is cast to Serializable to travel as an intent
                            // extra.
                            intent.putExtra("dataDTOS", (Serializable) data);
                            intent.putExtra("machineType",machineType);
                           startActivity(intent);
                        }else{
                            showToast(r.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Unlike requestPage's error path, this one leaves pageNum and the list's
                        // loading state alone, since submitting does not page.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();

                    }
                });
    }
    /**
     * The two branches differ only in the flag passed to setAllChecked. The adapter is redrawn in
     * full and the label shows the count plus 台; for example, 20 loaded rows all ticked give
     * "20台". Select-all covers only rows already loaded, not the server total.
     */
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            setAllChecked(true);
            adapter.notifyDataSetChanged();
            // 更新选中数量
            selectedCountText.setText(getCheckedCount() + "台");
        } else {

            setAllChecked(false);
            adapter.notifyDataSetChanged();
            selectedCountText.setText(getCheckedCount() + "台");
        }
    }
    /**
     * Sets the flag on every loaded row; rows that later arrive through load-more start unchecked.
     */
    private void setAllChecked(boolean checked) {
        for (int i = 0; i < machineList.size(); i++) {
            machineList.get(i).setCheck(checked);
        }
    }

    private void toggleItemChecked(int position) {
        // Positions past the last row are ignored, so a click arriving after the list was cleared
        // changes nothing.
        if (position > machineList.size() - 1) {
            return;
        }
        machineList.get(position).setCheck(!machineList.get(position).isCheck());
    }
    @Override
    protected void init() {
        ActivityStack.push(this);
        title = this.getIntent().getStringExtra("title");
        type=this.getIntent().getIntExtra("type",0);
        // Only types 0 and 1 are mapped here.
        if (type == 0) machineType = 4;
        if (type == 1) machineType = 2;
        final TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("筛选");
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle(title+"机具划拨");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(MachineDistributionActivity.this, MachineSelectionActivity.class);
                intent.putExtra("logo", "1");
                intent.putExtra("type",type);
                intent.putExtra("machineType",machineType);
                // Opens the filter screen with request code 101; onActivityResult then checks for
                // a result code of 101 before taking new filter values.
                MachineDistributionActivity.this.startActivityForResult(intent, 101);
            }

            @Override
            public void onLeftClick() {
                MachineDistributionActivity.this.finish();
            }

        });

        emptyLayout = findViewById(R.id.empty_layout);


        bottomLayout = findViewById(R.id.bottom_layout);
        selectAllCheckBox = findViewById(R.id.select_all_checkbox);
        selectedCountText = findViewById(R.id.selected_count_text);
        distributeButton = findViewById(R.id.distribute_button);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MachineSelectAdapter(this);
        adapter.setRecyclerViewOnItemClickListener(new MachineSelectAdapter.OnMachineClickListener() {
            @Override
            public void onMachineClick(View view, int position) {
                toggleItemChecked(position);
                // Redraws from the clicked row to the end; for example, a click on position 5 of
                // 20 rows notifies 15 rows.
                adapter.notifyItemRangeChanged(position, machineList.size() - position);
                selectedCountText.setText(getCheckedCount() + "台");
                // Keeps the select-all box in step with the rows: it is ticked only when every
                // loaded row is checked.
                if (getCheckedCount() == machineList.size()) {
                    selectAllCheckBox.setChecked(true);
                } else {
                    selectAllCheckBox.setChecked(false);
                }
            }
        });
        // This is a click listener, not a checked-change listener. The setChecked calls in the
        // item click and refresh handlers therefore update the box without re-running
        // onSelectAllChanged, which would overwrite the user's single choices.
        selectAllCheckBox.setOnClickListener(view -> onSelectAllChanged(selectAllCheckBox, selectAllCheckBox.isChecked()));

        // 适配器
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(MachineDistributionActivity.this).setHeight(R.dimen.list_divider_height).setPadding(R.dimen.list_divider_padding).setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(MachineDistributionActivity.this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);

        recyclerView.setLoadingMoreProgressStyle(22);
        // Drops all rows and their checked flags, then restarts at page 1 with the current filter.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                machineList.clear();
                adapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                requestPage(pageNum);
                // 下拉刷新时取消全选，并更新选中数量
                selectAllCheckBox.setChecked(false);
                selectedCountText.setText(getCheckedCount() + "台");


            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with total 45: after page 1, loadedCount is 20, so page 2 loads; after
                // page 2 it is 40, so page 3 loads; at 45 the footer switches to its no-more
                // state.
                if (loadedCount < total) {

                    pageNum++;
                    requestPage(pageNum);

                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int vx, int vy) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");

        distributeButton.setOnClickListener(new ClickHelper.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Collects the SN codes of checked rows in list order; with none checked it shows
                // a toast and sends nothing.
                selectedSnCodes.clear();
                for (int i =0;i<machineList.size();i++){
                    if (machineList.get(i).isCheck()){
                        selectedSnCodes.add(machineList.get(i).getSnCode());
                    }
                }
                if (selectedSnCodes.size()==0){
                    showToast("请选择需要划拨的机具！");
                    return;
                }
                submitSnCodes(selectedSnCodes);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on the result code, not the request code. The five filter values replace the
        // current ones, and refresh() then reloads the list through the pull-refresh path.
        if (resultCode == 101) {
            startSnCode = data.getStringExtra("startSnCode");
            endSnCode = data.getStringExtra("endSnCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            activityStartDate = data.getStringExtra("activityStartDate");
            activityEndDate = data.getStringExtra("activityEndDate");
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered through addDisposable, so no callback runs against this
        // screen's views after it is destroyed.
        disposeAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_flow;
    }

    @Override
    protected void afterInit() {
        // First load: page 1 with the empty default filter.
        requestPage(pageNum);
    }
}
