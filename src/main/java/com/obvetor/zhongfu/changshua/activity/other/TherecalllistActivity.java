/*
 * Shows a paged, pull-to-refresh list of machines fetched from the transfer machine list endpoint,
 * lets the user tick rows one at a time or all at once, and posts the ticked serial codes to a
 * second endpoint before opening a partner selection screen with that endpoint's answer. Intent
 * extras set the owner id, name, code and machine type in init. A filter screen returns
 * serial-range, template and date values that are kept in fields and sent with every later page
 * request. machineList is the one shared store of rows and tick state: requestPage appends to it,
 * appendMachines hands it to the adapter, and the count, toggle and check-all methods read or
 * write its check flags.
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
import com.obvetor.zhongfu.changshua.base.BaseFragment;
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
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;

public class TherecalllistActivity extends BaseActivity {

    String title = "";
    String copartnerId = "";
    int type;
    /**
     * These filter values start empty and are posted as they are with each page request;
     * onActivityResult overwrites all five at once, and any key the filter screen leaves out
     * becomes null, since getStringExtra returns null for a missing extra.
     */
    String startSnCode = "";
    String endSnCode = "";
    String proceedsTemplateId = "";
    String activityStartDate = "";
    String activityEndDate = "";
    String name;
    String code;
    int machineType;
    LinearLayout layoutEmpty;

    LinearLayout layoutContent;
    CheckBox checkAll;
    TextView tvSelectedCount;

    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_flow;
    }
    /**
     * Server-reported row count from the latest successful page; it starts at 0 and is what
     * load-more compares loadedCount against.
     */
    private int total ;
    private LRecyclerView recyclerView = null;
    private MachineSelectAdapter machineAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;

    /**
     * Sent as pageSize in every list request and also passed to refreshComplete when a load
     * finishes.
     */
    private final int PAGE_SIZE = 20;
    private int loadedCount = 0;
    /**
     * Pages are 1-based. Refresh resets this to 1 and a successful load-more advances it.
     */
    private int pageNum = 1;
    /**
     * Holds every loaded row with its tick state; it grows page by page and is cleared only on
     * pull-to-refresh.
     */
    List<MachineDistributionDto> machineList=new ArrayList<>();
    /**
     * Reused buffer that the confirm button rebuilds from the ticked rows on each tap.
     */
    List<String> snCodes =new ArrayList<>();
    @Override
    protected void init() {
        ActivityStack.push(this);
        title = getIntent().getStringExtra("title");
        // The extra stored under the key "owerid" is used as the copartner id, sent with page
        // requests and forwarded on submit.
        copartnerId = getIntent().getStringExtra("owerid");
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        // type and machineType fall back to 0 when the extras are absent; type is only forwarded
        // to the filter screen, while machineType is also sent with page requests and passed on
        // after submit.
        type =getIntent().getIntExtra("type",0);
        machineType=getIntent().getIntExtra("machineType",0);
        TitlebarView titleView = findViewById(R.id.title);
        titleView.setTitleSize(18);
        titleView.setRightTextSize(16);
        titleView.setLeftDrawable(R.mipmap.ic_title_back);
        titleView.setRightText("筛选");
        titleView.setBackgroundResource(R.color.bar_white);
        titleView.setTitle(title+"机具召回");
        titleView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // The filter screen is started with request code 101, and its answer comes back
                // through onActivityResult.
                Intent intent = new Intent(TherecalllistActivity.this, MachineSelectionActivity.class);
                intent.putExtra("logo", "2");
                intent.putExtra("type", type);
                intent.putExtra("machineType", machineType);
                startActivityForResult(intent, 101);
            }
        });
        layoutEmpty = findViewById(R.id.layout_empty);
        layoutContent = findViewById(R.id.layout_content);
        checkAll = findViewById(R.id.check_all);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        btnConfirm = findViewById(R.id.btn_confirm);
        recyclerView = findViewById(R.id.recycler);
        machineAdapter = new MachineSelectAdapter(this);
        // 设置点击事件监听
        machineAdapter.setRecyclerViewOnItemClickListener(new MachineSelectAdapter.OnMachineClickListener() {
            @Override
            public void onMachineClick(View view, int position) {
                toggleChecked(position);
                // Redraws the tapped row and every row below it, so the adapter shows the flag
                // toggleChecked just changed.
                machineAdapter.notifyItemRangeChanged(position, machineList.size() - position); // 刷新当前项及之后的项
                tvSelectedCount.setText(countChecked() + "台");
                // Keeps the check-all box in step with the rows: it is ticked only when every
                // loaded row is ticked. It acts on taps only, so setChecked leaves the rows alone.
                if (countChecked() == machineList.size()) {
                    checkAll.setChecked(true);

                }else {
                    checkAll.setChecked(false);
                }
            }
        });
        // The wrapper supplies the refresh header and load-more footer around machineAdapter's
        // rows.
        wrapperAdapter = new LRecyclerViewAdapter(machineAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
               .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(23);
        //设置下拉刷新箭头
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        //设置加载更多样式
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新 - 清除当前数据，重新加载
                recyclerView.setNoMore(false); // 重置为可加载更多状态
                // The list and adapter are emptied before page 1 is requested, so the new rows are
                // not appended after the old ones; setNoMore(false) above lets the footer load
                // again after an earlier end of list.
                machineList.clear();
                machineAdapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                // requestPage runs asynchronously, so the lines below run before any new rows
                // arrive and show a count of 0 for the emptied list.
                requestPage(pageNum);
                // The cleared list has no ticked rows, so the box is unticked too.
                checkAll.setChecked(false);
                tvSelectedCount.setText(countChecked() + "台");
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                // 加载更多 - 分页加载
                if (loadedCount < total) {
                    requestPage(pageNum + 1);
                } else {
                    // 已经加载完所有数据,设置没有更多数据
                    recyclerView.setNoMore(true);
                }
            }
        });

        //设置RecyclerView滑动监听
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
        //设置加载视图颜色
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        //设置加载提示文字
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
        // 全选/取消全选监听
        checkAll.setOnClickListener(view -> onCheckAllChanged(checkAll, checkAll.isChecked()));

        // 确定按钮 - 收集选中的机具编号
        btnConfirm.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Codes are gathered in list order from every ticked row; with none ticked a toast
                // is shown and nothing is posted.
                snCodes.clear();
                for (int i = 0; i < machineList.size(); i++) {
                    if (machineList.get(i).isCheck()) {
                        snCodes.add(machineList.get(i).getSnCode());
                    }
                }
                if (snCodes.size()==0){
                    showToast("请选择需要划拨的机具！");
                    return;
                }else {
                    submitSnCodes(snCodes);
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter values are stored before refresh() so that the next requestPage call sends them.
        if (resultCode == 101) {
            startSnCode = data.getStringExtra("startSnCode");
            endSnCode = data.getStringExtra("endSnCode");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            activityStartDate = data.getStringExtra("activityStartDate");
            activityEndDate = data.getStringExtra("activityEndDate");
            // refresh() starts the same path as a pull-down, which clears the list and requests
            // page 1 with the new filter values.
            recyclerView.refresh();
        }
    }
    /**
     * 计算已选中数量
     */
    private int countChecked() {
        // Scans the whole list each time; for example, five rows with two ticked give 2, which
        // callers show as "2台".
        int count = 0;
        for (int i = 0; i < machineList.size(); i++) {
            if (machineList.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }
    private void requestPage(int page) {
        // The page sent is the one requested, but the pageNum field is updated only when the
        // server reports success, so a failed load-more asks for the same next page again.
        JSONObject parmas = new JSONObject();
        parmas.put("machineType", machineType);
        parmas.put("startSnCode", startSnCode);
        parmas.put("endSnCode", endSnCode);
        parmas.put("copartnerId", copartnerId);
        parmas.put("proceedsTemplateId", proceedsTemplateId);
        parmas.put("activityStartDate", activityStartDate);
        parmas.put("activityEndDate", activityEndDate);
        parmas.put("pageNum", page);
        parmas.put("pageSize", PAGE_SIZE);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TRANSFER_MACHINE_LIST)
                .upJson(parmas.toJSONString()))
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
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription lets disposeAll in onDestroy cancel a
                        // request still in flight.
                        addDisposable(disposable);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        TransferDTO dto = new Gson().fromJson(response.body(), TransferDTO.class);
                        // A code of 1 marks success; any other code only shows the server's
                        // message and leaves the list and paging state as they were.
                        if (dto.getCode() == 1) {
                            pageNum = page;
                            total = dto.getData().getTotal();
                            // With total 0 the content area is hidden here and the empty layout is
                            // shown further down.
                            if (total == 0) {
                                layoutContent.setVisibility(View.GONE);
                            } else {
                                layoutContent.setVisibility(View.VISIBLE);
                            }
                            List<TransferDTO.DataDTO.RowsDTO> rows = dto.getData().getRows();
                            // Each server row becomes a MachineDistributionDto carrying only its
                            // serial code and template, added to the end of machineList so ticks
                            // on earlier pages are kept.
                            for (TransferDTO.DataDTO.RowsDTO row : rows) {
                                MachineDistributionDto machineDistributionDto = new MachineDistributionDto();
                                machineDistributionDto.setSnCode(row.getSnCode());
                                machineDistributionDto.setProceedsTemplate(row.getProceedsTemplate());
                                machineList.add(machineDistributionDto);
                            }
                            appendMachines();
                            // Ends the header or footer loading state once the new rows are in the
                            // adapter.
                            recyclerView.refreshComplete(PAGE_SIZE);
                            layoutEmpty.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(dto.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // The error path stops the loading view and refresh state and leaves
                        // pageNum and loadedCount unchanged.
                        recyclerView.setPullRefreshEnabled(true);
                        recyclerView.refreshComplete(PAGE_SIZE);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                    @Override
                    public void onComplete() {
                        // Exactly one of onComplete and onError ends a subscription, so each of
                        // them dismisses the loading view.
                        dismissLoading();
                        recyclerView.refreshComplete(PAGE_SIZE);
                    }
                });
    }

    /**
     * 将列表数据交给适配器并更新已加载数量
     */
    private void appendMachines() {
        // The whole machineList replaces the rows, and loadedCount becomes the number of rows held.
        // That count is what load-more compares with total.
        machineAdapter.replaceItems(machineList);
        // Because the whole list is handed over, this is the total rows loaded so far, not the
        // size of the latest page.
        loadedCount = machineList.size();
    }

    /**
     * 提交选中的机具编号
     */
    private void submitSnCodes(List<String> snCodes) {
        JSONObject parmas = new JSONObject();
        parmas.put("snCodes", snCodes);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TOOLS_SN_CODE)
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
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        ToolsSnCodeDTO dto = new Gson().fromJson(response.body(), ToolsSnCodeDTO.class);
                        // On success the returned data list is passed on as a Serializable extra,
                        // so its runtime list type must be serializable for the intent to carry
                        // it.
                        if (dto.getCode() == 1) {
                            List<ToolsSnCodeDTO.DataDTO> dataDTOS = dto.getData();
                            Intent intent = new Intent(TherecalllistActivity.this, RecallSelectionpartnerActivity.class);
                            // Counted from machineList when the reply arrives, so it matches the
                            // posted codes unless ticks change while the request is pending.
                            int checkedNumber = countChecked();
                            intent.putExtra("CheckedNumber",checkedNumber);
                            intent.putExtra("dataDTOS", (Serializable) dataDTOS);
                            intent.putExtra("machineType", machineType);
                            intent.putExtra("name", name);
                            intent.putExtra("code", code);
                            intent.putExtra("copartnerId", copartnerId);
                            startActivity(intent);
                        } else {
                            showToast(dto.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Unlike requestPage's error path, this one does not call refreshComplete,
                        // since no list load is running.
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
     * 处理全选/取消全选的逻辑
     */
    private void onCheckAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches differ only in the flag passed on; each redraws every row through the
        // inner adapter and updates the selected count.
        if (isChecked) {
            setAllChecked(true);
            machineAdapter.notifyDataSetChanged();
            tvSelectedCount.setText(countChecked() + "台");
        } else {
            setAllChecked(false);
            machineAdapter.notifyDataSetChanged();
            tvSelectedCount.setText(countChecked() + "台");
        }
    }

    /**
     * 全部选中/取消选中
     */
    private void setAllChecked(boolean checked) {
        // Only rows loaded so far are changed; rows from pages loaded later are added as new
        // objects.
        for (int i = 0; i < machineList.size(); i++) {
            machineList.get(i).setCheck(checked);
        }
    }

    /**
     * 切换选中状态
     */
    private void toggleChecked(int position) {
        // A position past the last index is ignored; for example, with five rows, position 5
        // returns without changing anything.
        if (position > machineList.size() - 1) {
            return;
        }
        machineList.get(position).setCheck(!machineList.get(position).isCheck());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still registered through addDisposable so no callback touches
        // views after destruction.
        disposeAll();
    }
    @Override
    protected void afterInit() {
        // Loads page 1 once init has wired the views and listeners, because pageNum still holds
        // its starting value here.
        requestPage(pageNum);
    }

}
