/*
 * Shows the machines eligible for a replacement activity as a paged, checkable list of serial
 * numbers and hands the checked ones on to the next step. init wires the title bar, adapter,
 * pull-to-refresh and load-more, and afterInit requests page 1. Each page comes from a JSON POST
 * carrying the SN range, time range and template id, and its rows are appended to machineList,
 * which backs the adapter and holds every item's check flag. Item taps and the select-all box flip
 * those flags and rewrite the count text. Confirm gathers the checked codes, calls a next-step
 * GET, and on success opens ReplaceselectiontemplateActivity; results coming back from that screen
 * or from the filter screen reload the list from page 1.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.MachineSnAdapter;
import com.obvetor.zhongfu.changshua.adapter.MachineSelectAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.MachineDistributionDto;
import com.obvetor.zhongfu.changshua.dto.ToolsReplaceDTO;
import com.obvetor.zhongfu.changshua.dto.TransferDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import com.lzy.okgo.request.GetRequest;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class ReplacethemachineActivity extends BaseActivity {



    LinearLayout emptyView,listLayout;

    CheckBox selectAllCheckBox;

    TextView selectedCountText;

    Button confirmButton;

    /**
     * Filter values, empty until the filter screen returns result 101; every list request sends
     * them unchanged.
     */
    String startSn="",endSn="",startTime="",endTime="";

    private LRecyclerView recyclerView = null;
    private MachineSnAdapter adapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;
    /**
     * Sent to the server as the page size and also passed to refreshComplete when a load ends.
     */
    private  final int pageSize= 20 ;
    /**
     * loadedCount is set to machineList.size() after each page; currentPage is the page last
     * requested and is stepped back when a load-more request fails.
     */
    private int loadedCount = 0, currentPage = 1;
    /**
     * Server-reported total of matching machines; load-more compares it with loadedCount to decide
     * whether another page exists.
     */
    private int totalCount;
    /**
     * Accumulates rows from every loaded page and holds their check state; only the pull-refresh
     * listener clears it.
     */
    List<MachineDistributionDto> machineList = new ArrayList<>();
    /**
     * Rebuilt from the checked items on each confirm click and handed to the next screen through
     * the intent.
     */
    List<String> selectedSnCodes = new ArrayList<>();
    /**
     * Comes from the launching intent; sent as proceedsTemplateDetailId in list requests and as
     * templateId in the next-step request.
     */
    String proceedsTemplateId = "";

    String proceedsTemplateName = "";
    int machineType;

    /**
     * 刷新机具列表显示
     */
    private void refreshMachineList() {
        // The whole accumulated list is handed over, so the adapter shows all pages loaded so far,
        // not only the newest one.
        adapter.replaceItems(machineList);
        loadedCount = machineList.size();
    }

    /**
     * 获取选中机具数量
     */
    private int getCheckedCount() {
        // Linear scan over every loaded item; click handlers call it more than once per click.
        int count = 0;
        for (int i = 0; i < machineList.size(); i++) {
            if (machineList.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Loads one page of machines for the given page number and appends its rows to machineList.
     */
    private void loadMachineList(int page) {

        JSONObject json = new JSONObject();
        json.put("startSn", startSn);
        json.put("endSn", endSn);
        json.put("proceedsTemplateDetailId", proceedsTemplateId);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        json.put("pageNo", page);
        json.put("pageSize", pageSize);

        // Runs on the IO scheduler and delivers on the main thread; the cookie saved in
        // preferences goes in the header, and the disposable is registered so onDestroy can cancel
        // the call.
        OkGo.<String>post(ApiUrls.REPLACE_MACHINE_LIST)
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> the) {
                        logResponse(the);
                        Logger.debug("更换机具列表"+the.body());
                        TransferDTO transferDTO = new Gson().fromJson(the.body(), TransferDTO.class);
                        // A code of 1 marks success; any other code only shows the server message,
                        // and onComplete still ends the refresh state.
                        if (transferDTO.getCode() == 1) {
                            totalCount = transferDTO.getData().getTotal();
                            // The list area is hidden when the server reports no matches at all,
                            // while the empty view below is shown for the same case.
                            if(totalCount==0){
                                listLayout.setVisibility(View.GONE);
                            }else{
                                listLayout.setVisibility(View.VISIBLE);
                            }

                            List<TransferDTO.DataDTO.RowsDTO> list = transferDTO.getData().getRows();
                            for(int i=0;i<list.size();i++){
                                TransferDTO.DataDTO.RowsDTO dto = list.get(i);
                                MachineDistributionDto machineDistributionDto =new  MachineDistributionDto();
                                machineDistributionDto.setSnCode(dto.getSnCode());
                                // Position is the index within the page just received, so on page
                                // two the rows get 0 to 19 again rather than 20 to 39.
                                machineDistributionDto.setPosition(i);
                                machineList.add(machineDistributionDto);
                            }
                            
                            refreshMachineList();
                            // Ends the header or footer loading animation that triggered this
                            // load.
                            recyclerView.refreshComplete(pageSize);
                            emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                            
                        }else {
                            showToast(transferDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Steps the page back so the next load-more asks for the same page again:
                        // a failure on page 3 leaves currentPage at 2, and the next load-more
                        // raises it back to 3. Page 1 is never stepped back.
                        if (page > 1) {
                            currentPage = page - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
                        
                        // Pull refresh is switched back on so the user can retry after a failure.
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        // Called here as well as in onNext so the loading state also ends when the
                        // server returns a non-success code.
                        recyclerView.refreshComplete(pageSize);

                    }
                });
    }
    
    /**
     * Asks the server whether the chosen template may proceed, sending only templateId; the serial
     * numbers are not sent here but travel to the next screen in the intent.
     */
    private void submitSelectedMachines(List<String> selectedSnCodes) {
        GetRequest<String> param = OkGo.<String>get(ApiUrls.REPLACE_MACHINE_NEXT_STEP)
                .params("templateId",proceedsTemplateId);

        param.headers("cookie", PrefsHelper.getString("cookie"))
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> the) {
                        logResponse(the);
                        Logger.debug("更换机具下一步"+the.body());
                        ToolsReplaceDTO transferDTO = new Gson().fromJson(the.body(), ToolsReplaceDTO.class);
                        // On success the next screen gets the codes, the checked count, the
                        // template id and name and the machine type, and is started with request
                        // code 100.
                        if (transferDTO.getCode() == 1) {
                            Intent intent=new Intent(ReplacethemachineActivity.this,ReplaceselectiontemplateActivity.class);
                            // The parameter is the selectedSnCodes field; the cast works because
                            // that field is an ArrayList.
                            intent.putExtra("toolslist",(Serializable)selectedSnCodes);
                            intent.putExtra("CheckedNumber",getCheckedCount());
                            intent.putExtra("proceedsTemplateId",proceedsTemplateId);
                            intent.putExtra("proceedsTemplateDetailName",proceedsTemplateName);
                            intent.putExtra("machineType",machineType);
                            startActivityForResult(intent,100);
                        }else {
                            showToast(transferDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        
                        // Pull refresh is switched back on after a failed request, as in the list
                        // loader.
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
     * The checkbox has already toggled itself when this click runs, so its new state is the one
     * applied to every loaded item.
     */
    private void onSelectAllClick(View view) {
        if (selectAllCheckBox.isChecked()) {
            setAllChecked(true);
            adapter.notifyDataSetChanged();
            // Count text is the number of checked items followed by "台", for example "20台" after
            // checking a fully loaded first page.
            selectedCountText.setText(getCheckedCount() + "台");
        } else {
            setAllChecked(false);
            adapter.notifyDataSetChanged();
            selectedCountText.setText(getCheckedCount() + "台");
        }
    }

    /**
     * 设置全选/全不选
     */
    private void setAllChecked(boolean checked) {
        // Touches only the pages loaded so far; rows loaded later keep whatever check flag their
        // DTO starts with.
        for (int i = 0; i < machineList.size(); i++) {
            machineList.get(i).setCheck(checked);
        }
    }

    /**
     * 切换单个机具选中状态
     */
    private void toggleMachineChecked(int position) {
        // Positions past the end of the list are ignored and leave every flag unchanged.
        if (position > machineList.size() - 1) {
            return;
        }
        machineList.get(position).setCheck(!machineList.get(position).isCheck());
    }

    @Override
    protected void init() {
        // Template id, name and machine type come from the launching screen; machineType defaults
        // to 0 when absent.
        proceedsTemplateId = getIntent().getStringExtra("proceedsTemplateDetailId");
        proceedsTemplateName = getIntent().getStringExtra("proceedsTemplateDetailName");
        machineType = getIntent().getIntExtra("machineType",0);
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightText("筛选");
        title.setBackgroundResource(R.color.bar_white);
        // The title is set only for types 2 and 4; any other type leaves it as the layout gives
        // it.
        if(machineType ==2){
            title.setTitle("传统机更换机具活动");
        }else if(machineType ==4){
            title.setTitle("电签机更换机具活动");
        }
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Opens the filter screen; its result 101 carries the new SN and date filters back
                // to onActivityResult.
                Intent intent=new Intent(ReplacethemachineActivity.this,ReplacetheMachineSelectionActivity.class);
                intent.putExtra("machineType",machineType);
                startActivityForResult(intent,101);
            }
        });
        emptyView = findViewById(R.id.emptyView);
        listLayout = findViewById(R.id.listLayout);
        selectAllCheckBox = findViewById(R.id.selectAllCheckBox);
        selectedCountText = findViewById(R.id.selectedCountText);
        confirmButton = findViewById(R.id.confirmButton);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new MachineSnAdapter(this,proceedsTemplateName);
        adapter.setRecyclerViewOnItemClickListener(new MachineSelectAdapter.OnMachineClickListener() {
            @Override
            public void onMachineClick(View view, int position) {
                toggleMachineChecked(position);
                // Rebinds from the tapped row to the end of the list, not just the tapped row.
                adapter.notifyItemRangeChanged(position, machineList.size() - position);
                selectedCountText.setText(getCheckedCount() + "台");
                // Keeps the select-all box in step: it shows checked only when every loaded item
                // is checked, so unchecking one of 20 items clears it.
                if (getCheckedCount() == machineList.size()) {
                    selectAllCheckBox.setChecked(true);
                } else {
                    selectAllCheckBox.setChecked(false);
                }
            }
        });
        selectAllCheckBox.setOnClickListener(view -> onSelectAllClick(view));
        recyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding).setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from scratch: the no-more footer is reset, all loaded rows and
                // check flags are dropped, and page 1 is requested.
                recyclerView.setNoMore(false);
                machineList.clear();
                adapter.clear();
                recyclerViewAdapter.notifyDataSetChanged();
                loadedCount = 0;
                currentPage = 1;
                loadMachineList(currentPage);
                selectAllCheckBox.setChecked(false);
                // The load is asynchronous and machineList was just cleared, so this always shows
                // "0台" at this point.
                selectedCountText.setText(getCheckedCount() + "台");

            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalCount 45, after two pages loadedCount is 40, so page 3 is requested;
                // once it reaches 45 the footer switches to no-more.
                if (loadedCount<totalCount) {
                    currentPage++;
                    loadMachineList(currentPage);
                } else {
                    recyclerView.setNoMore(true);
                }

            }
        });
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {}
            @Override
            public void onScrollStateChanged(int state) {}
            @Override
            public void onScrolled(int dx, int dy) {}
            @Override
            public void onScrollDown() {}
        });

        // 设置加载的颜色以及文字信息
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray,
                android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕",
                "网络不给力啊，点击再试一次吧");

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                    // Codes are collected in list order, and only from pages already loaded.
                    selectedSnCodes.clear();
                    for(int i=0;i<machineList.size();i++){
                        if(machineList.get(i).isCheck()){
                            selectedSnCodes.add(machineList.get(i).getSnCode());
                        }
                    }
                    // With nothing checked only a toast is shown and no request is sent.
                    if(selectedSnCodes.size()==0){
                        showToast("请选择需要更换的机具！");
                    }else {
                        submitSelectedMachines(selectedSnCodes);
                    }
            }
        });
        
        

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, selects the case; 101 carries the four filter
        // values, which replace the current ones before the list restarts from page 1.
        if(resultCode ==101){
            startSn = data.getStringExtra("startSnCode");
            endSn = data.getStringExtra("endSnCode");
            startTime = data.getStringExtra("activityStartDate");
            endTime = data.getStringExtra("activityEndDate");
            // refresh() runs the pull-refresh listener above, which clears the list and loads page
            // 1 with the new filters.
            recyclerView.refresh();
        }
        // Result 100 comes back from the next-step screen; the list is reloaded so it reflects any
        // replacements made there.
        if(resultCode ==100){
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered through addDisposable, so no callback runs against the
        // destroyed screen.
        disposeAll();
    }

    @Override
    protected void afterInit() {
        // The first load runs here, after init has set up the views and listeners that the
        // callbacks use.
        loadMachineList(currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replacethemachine;
    }
}
