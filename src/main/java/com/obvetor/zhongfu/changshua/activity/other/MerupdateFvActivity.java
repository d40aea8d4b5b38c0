/*
 * Shows the merchants under one rate template page by page, lets the user tick merchants or select
 * them all, and posts new rates for the chosen set to the batch-rate endpoint. Filter values from
 * MerupdateFvRecordActivity are kept in fields and used both by the list query in loadPage and by
 * the payload in submitRate. Loaded rows pile up in merchants, and loadedCount and total decide
 * whether more pages exist and how the selected count is shown. In select-all mode the submit
 * gathers the unticked rows instead of the ticked ones, and checkStatus is sent with those codes.
 * rateItem's synRate picks a six-field or a three-field rate dialog, and each dialog checks its
 * input against the '~' ranges in rateItem before it calls submitRate.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.adapter.MachineSelectAdapter;
import com.obvetor.zhongfu.changshua.adapter.MachineUpdateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickUtil.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.DposFvDTO;
import com.obvetor.zhongfu.changshua.dto.MachineMerupdateFvDto;
import com.obvetor.zhongfu.changshua.dto.MerupdateFvDTO;
import com.obvetor.zhongfu.changshua.dto.SumbitRateDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.Number2EditText;
import com.obvetor.zhongfu.changshua.weight.Number3EditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class MerupdateFvActivity extends BaseActivity {

    private LRecyclerView recyclerView = null;
    private MachineUpdateAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * These filter fields, down to the date pair, come back from MerupdateFvRecordActivity. They
     * stay null until that screen returns and are sent as they are by loadPage and submitRate.
     */
    String startSnCode, endSnCode;
    String proceedsTemplateName;
    String proceedsTemplateId;
    String merInfo;
    /**
     * Dates are held without a time part. loadPage and submitRate add ' 00:00:00' and ' 23:59:59'
     * so the range covers whole days, and they leave out either date when it is empty.
     */
    String startDate, endDate;
    private final int pageSize = 20;    //分页大小
    private int loadedCount = 0;        //已经加载的条数
    /**
     * 1-based number of the last page asked for. Load-more raises it before its request, and
     * onError lowers it again if that page fails.
     */
    private int pageNum = 1;
    /**
     * Every row loaded so far, across all pages and in load order. The tick state lives on these
     * objects, and the counting and submit loops walk only this list, never rows that are not yet
     * loaded.
     */
    List<MachineMerupdateFvDto> merchants = new ArrayList<>();
    TextView tvTemplateName;
    TextView tvMerchantCount;
    LinearLayout layoutSummary;
    CheckBox checkAll;
    TextView tvSelectedCount;
    Button btnSubmit;

    /**
     * Holds the rate dialog now on screen so a successful submit can dismiss it; each dialog
     * method replaces it with a new one.
     */
    Dialog dialog;

    /**
     * Sent with the submit. It is set to 1 when a check finds every loaded row ticked or when
     * select-all is switched on, and to 2 when select-all is switched off or a check finds some
     * loaded row clear.
     */
    int checkStatus = 2;
    /**
     * Merchant count the server reports in each page response; it is compared with loadedCount to
     * tell whether more pages remain.
     */
    private int total;
    /**
     * Parallel lists rebuilt on every submit press: index i in both belongs to the same row, so
     * both are always filled together.
     */
    List<String> snCodes = new ArrayList<>();
    List<String> dmCodes = new ArrayList<>();
    /**
     * Rate template passed in as the 'item' extra. Its synRate picks the dialog and submitRate's
     * branch, its '~' range strings bound each rate the user may enter, and its template id is the
     * one submitRate sends.
     */
    DposFvDTO.DataDTO.RowsDTO rateItem;
    /**
     * Template id from the intent; used for the merchant list query and passed on to the filter
     * screen.
     */
    String templateId;
    int merNum;
    String templateName;
    LinearLayout layoutBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merupdate_fv;
    }

    @Override
    protected void init() {
        // The launch extras are read first, since the filter action and the first page request
        // both use templateId.
        rateItem = (DposFvDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        templateId = getIntent().getStringExtra("templateId");
        merNum = getIntent().getIntExtra("merNum", 0);
        templateName = getIntent().getStringExtra("templateName");
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setRightText("筛选");
        title.setRightTextColor(getResources().getColor(R.color.theme_blue));
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("批量修改费率");
        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Passes the current filter values to the filter screen. Its result comes back
                // through onActivityResult under request code 112, which must match the check
                // there.
                Intent intent = new Intent(MerupdateFvActivity.this, MerupdateFvRecordActivity.class);
                intent.putExtra("templateId", templateId);
                intent.putExtra("startSnCode", startSnCode);
                intent.putExtra("endSnCode", endSnCode);
                intent.putExtra("proceedsTemplateName", proceedsTemplateName);
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("merInfo", merInfo);
                intent.putExtra("activityStartDate", startDate);
                intent.putExtra("activityEndDate", endDate);
                startActivityForResult(intent, 112);
            }
        });

        tvTemplateName = findViewById(R.id.tv_template_name);
        tvMerchantCount = findViewById(R.id.tv_merchant_count);
        tvTemplateName.setText(templateName);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutSummary = findViewById(R.id.layout_summary);
        checkAll = findViewById(R.id.check_all);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        btnSubmit = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.list);
        adapter = new MachineUpdateAdapter(this);
        adapter.setRecyclerViewOnItemClickListener(new MachineSelectAdapter.OnMachineClickListener() {
            @Override
            public void onMachineClick(View view, int position) {
                // When every row is loaded, the ticks are counted directly. Example: total 3, all
                // loaded, rows 0 and 2 ticked; clicking row 1 ticks it, the count becomes 3, and
                // select-all turns on with checkStatus 1.
                if (loadedCount == total) {       //已经加载了项目总数
                    toggleItem(position);
                    // Redraws from the clicked row to the end of the list, not just that one row.
                    adapter.notifyItemRangeChanged(position, merchants.size() - position);
                    tvSelectedCount.setText(String.valueOf(countChecked()));
                    if (countChecked() == merchants.size()) {
                        checkAll.setChecked(true);
                        checkStatus = 1;
                    } else {
                        checkStatus = 2;
                        checkAll.setChecked(false);
                    }
                } else {
                    // Select-all while pages are still unloaded: unloaded rows count as selected,
                    // so the number shown is total minus the rows the user has unticked. Example:
                    // total 45, 20 loaded; unticking two rows shows 43.
                    if (checkAll.isChecked()) {
                        toggleItemSelection(position);
                        adapter.notifyItemRangeChanged(position, merchants.size() - position);
                        tvSelectedCount.setText(String.valueOf(total - countUnchecked()));
                        // Select-all is cleared only once every loaded row has been unticked; this
                        // branch does not change checkStatus.
                        if (countUnchecked() == merchants.size()) {
                            checkAll.setChecked(false);
                        } else {
                            checkAll.setChecked(true);
                        }
                    } else {
                        // Without select-all, only ticked loaded rows count. Select-all switches
                        // on as soon as every loaded row is ticked, even if more pages exist.
                        toggleItem(position);
                        adapter.notifyItemRangeChanged(position, merchants.size() - position);
                        tvSelectedCount.setText(String.valueOf(countChecked()));
                        if (countChecked() == merchants.size()) {
                            checkAll.setChecked(true);
                            checkStatus = 1;
                        } else {
                            checkStatus = 2;
                            checkAll.setChecked(false);
                        }
                    }


                }
            }
        });
        // By the time this runs the box has already toggled, so isChecked gives its new state.
        checkAll.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Ticking select-all marks every loaded row and shows total, counting unloaded
                // rows as selected; later pages are ticked as they arrive in loadPage. Unticking
                // clears every loaded row, so the count shown becomes 0.
                if (checkAll.isChecked()) {
                    setAllChecked(true);
                    adapter.notifyDataSetChanged();
                    tvSelectedCount.setText(String.valueOf(total));
                    checkStatus = 1;
                } else {
                    setAllChecked(false);
                    adapter.notifyDataSetChanged();
                    tvSelectedCount.setText(String.valueOf(countChecked()));
                    checkStatus = 2;
                }
            }
        });

        // The adapter is wrapped so the LRecyclerView can put its refresh header and load-more
        // footer around the rows.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        final DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.list_divider_height).setPadding(R.dimen.list_divider_padding).setColorResource(R.color.divider_gray).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over. The no-more flag is cleared so load-more works again, the
                // rows and counters are reset, and page 1 is fetched with the current filters.
                // Ticks on the old rows are lost.
                recyclerView.setNoMore(false);
                merchants.clear();
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                pageNum = 1;
                loadPage(pageNum);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches the next page while fewer rows are loaded than the server total.
                // Example: total 45 with page size 20 loads pages 1, 2 and 3, giving loadedCount
                // 20, 40 and 45; the next call takes the else branch.
                if (loadedCount < total) {
                    pageNum++;
                    loadPage(pageNum);
                } else {

                    // All rows are loaded, so select-all and checkStatus are matched to whether
                    // every row is ticked before the footer shows that everything is loaded.
                    if (countChecked() == merchants.size()) {
                        checkAll.setChecked(true);
                        checkStatus = 1;
                    } else {
                        checkAll.setChecked(false);
                        checkStatus = 2;
                    }
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");
        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Codes from an earlier press are dropped so repeated presses never pile up.
                dmCodes.clear();
                snCodes.clear();
                // In select-all mode the lists hold the rows the user left out, not the chosen
                // ones, and they are sent together with checkStatus.
                if (checkAll.isChecked()) {
                    for (int i = 0; i < merchants.size(); i++) {
                        if (!merchants.get(i).isCheck()) {
                            snCodes.add(merchants.get(i).getSnCode());
                            dmCodes.add(merchants.get(i).getDmCode());
                        }
                    }
                    // Stops when every merchant is left out. This can only match once all total
                    // rows are loaded and unticked, for example total 3 with all 3 loaded and
                    // cleared.
                    if (snCodes.size() == total) {
                        showToast("请选择商户！");
                        return;
                    }
                } else {
                    // Otherwise the lists hold exactly the ticked loaded rows, and an empty list
                    // stops the submit.
                    for (int i = 0; i < merchants.size(); i++) {
                        if (merchants.get(i).isCheck()) {
                            snCodes.add(merchants.get(i).getSnCode());
                            dmCodes.add(merchants.get(i).getDmCode());
                        }
                    }
                    if (snCodes.size() == 0) {
                        showToast("请选择商户！");
                        return;
                    }
                }


                // synRate 0 opens the dialog with separate ordinary and VIP rates; any other value
                // opens the ordinary-only dialog.
                if (rateItem.getSynRate() == 0) {
                    showSplitRateDialog();
                } else {
                    showSingleRateDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back without data, for example after backing out of the filter screen, keeps the
        // current filters and rows.
        if (data == null) {
            return;
        }
        if (requestCode == 112) {
            // The returned extras replace every filter; getStringExtra gives null for any extra
            // the filter screen leaves out.
            startSnCode = data.getStringExtra("startSnCode");
            endSnCode = data.getStringExtra("endSnCode");
            startDate = data.getStringExtra("activityStartDate");
            endDate = data.getStringExtra("activityEndDate");
            merInfo = data.getStringExtra("merInfo");
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateName");
            // Starts the refresh path, which clears the rows and reloads page 1 with the new
            // filters.
            recyclerView.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the addDisposable call in each request's onSubscribe.
        disposeAll();
    }

    /**
     * Posts the current filters plus page number and size as JSON with the saved cookie header.
     * The request runs on the IO scheduler and its result is handled on the main thread. The
     * parameter hides the pageNum field, and onError compares the two.
     */
    private void loadPage(int pageNum) {

        JSONObject params = new JSONObject();
        params.put("templateId", templateId);
        params.put("startSnCode", startSnCode);
        params.put("endSnCode", endSnCode);
        params.put("proceedsTemplateId", proceedsTemplateId);
        params.put("merInfo", merInfo);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate + " 23:59:59");
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        OkGo.<String>post(ApiUrls.BATCH_RATE_MERCHANT_LIST)
                .upJson(params.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading indicator appears on subscribe and is hidden in onError or
                        // onComplete.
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
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        // The body is parsed into MerupdateFvDTO. Only code 1 counts as success;
                        // any other code shows the server message and adds no rows.
                        MerupdateFvDTO dto = new Gson().fromJson(stringResponse.body(), MerupdateFvDTO.class);
                        if (dto.getCode() == 1) {
                            // total is refreshed from every page response, so the load-more check
                            // and the select-all count follow the server's latest figure.
                            total = dto.getData().getTotal();
                            tvMerchantCount.setText("直属商户（户）：" + String.valueOf(total));
                            if (total == 0) {
                                layoutSummary.setVisibility(View.GONE);
                            } else {
                                layoutSummary.setVisibility(View.VISIBLE);
                            }
                            List<MerupdateFvDTO.DataDTO.RowsDTO> rows = dto.getData().getRows();
                            // Each row is copied into a MachineMerupdateFvDto, the type that
                            // carries the tick state.
                            for (int i = 0; i < rows.size(); i++) {
                                MerupdateFvDTO.DataDTO.RowsDTO rowsDTO = rows.get(i);
                                MachineMerupdateFvDto t = new MachineMerupdateFvDto();
                                t.setBusinessName(rowsDTO.getBusinessName());
                                t.setDmCode(rowsDTO.getDmCode());
                                t.setSnCode(rowsDTO.getSnCode());
                                t.setProceedsTemplateName(rowsDTO.getProceedsTemplateName());
                                // i is the index within this page, so it starts again at 0 on
                                // every page.
                                t.setPosition(i);
                                // While loadedCount, still the count before this page, differs
                                // from total, new rows come in pre-ticked if select-all is on, so
                                // select-all also covers pages loaded later. The count update here
                                // runs before the row is added.
                                if (loadedCount != total) {
                                    if (checkAll.isChecked()) {
                                        tvSelectedCount.setText(String.valueOf(total - countUnchecked()));
                                        t.setCheck(true);
                                    }
                                }
                                merchants.add(t);
                            }

                            // The adapter is given the whole accumulated list, not just the new
                            // page.
                            adapter.replaceItems(merchants);
                            // loadedCount follows the list size after appending; once it reaches
                            // total, the next load-more call stops.
                            loadedCount = merchants.size();     //更新加载条数
                            recyclerView.refreshComplete(pageSize);
                            // layoutBottom shows only when the server reports no merchants, the
                            // same case in which the summary is hidden.
                            layoutBottom.setVisibility(total == 0 ? View.VISIBLE : View.GONE);

                        } else {
                            showToast(dto.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        // The field is lowered only if it still names the failed page and that
                        // page is beyond 1, so the next load-more asks for the same page again.
                        // Example: page 3 fails, the field goes back to 2, and load-more raises it
                        // to 3 again.
                        if (pageNum > 1 && MerupdateFvActivity.this.pageNum == pageNum) {
                            MerupdateFvActivity.this.pageNum = pageNum - 1;
                        }
                        // Ends the header or footer progress so pull-to-refresh and load-more work
                        // again after a failure.
                        recyclerView.refreshComplete(pageSize);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");


                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);      //清理刷新/加载状态
                    }
                });
    }

    @Override
    protected void afterInit() {
        // Fetches page 1 once the screen is built; the response handlers write to the views and
        // adapter set up in init.
        loadPage(pageNum);
    }

    /**
     * Changes loaded rows only; rows from later pages get their tick in loadPage's onNext.
     */
    private void setAllChecked(boolean checked) {
        for (int i = 0; i < merchants.size(); i++) {
            merchants.get(i).setCheck(checked);
        }
    }


    /**
     * Flips one row's tick; a position past the last loaded row is ignored.
     */
    private void toggleItem(int position) {
        if (position > merchants.size() - 1) {
            return;
        }
        merchants.get(position).setCheck(!merchants.get(position).isCheck());
    }

    /**
     * Makes one full pass over the loaded rows on each call, and the click handler calls it more
     * than once per click.
     */
    private int countChecked() {
        int count = 0;
        for (int i = 0; i < merchants.size(); i++) {
            if (merchants.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts loaded rows left unticked; in select-all mode this is the number left out so far.
     */
    private int countUnchecked() {
        int count = 0;
        for (int i = 0; i < merchants.size(); i++) {
            if (!merchants.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Takes the same steps as toggleItem; the click handler uses it on the select-all branch.
     */
    private void toggleItemSelection(int position) {
        if (position > merchants.size() - 1) {
            return;
        }
        merchants.get(position).setCheck(!merchants.get(position).isCheck());
    }

    /**
     * Dialog for templates with split rates: three ordinary and three VIP fields, each checked
     * against its own range from rateItem. It cannot be cancelled, so only the close action or a
     * successful submit removes it.
     */
    private void showSplitRateDialog() {
        dialog = new Dialog(MerupdateFvActivity.this, R.style.ConfirmDialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog_fv_split_rate, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ConfirmDialogAnimation);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_close = dialogView.findViewById(R.id.tv_close);
        TextView tv_submit = dialogView.findViewById(R.id.tv_submit);
        Number3EditText ed_ordinary_credit = dialogView.findViewById(R.id.ed_ordinary_credit);
        Number3EditText ed_ordinary_debit = dialogView.findViewById(R.id.ed_ordinary_debit);
        Number2EditText ed_ordinary_extraction = dialogView.findViewById(R.id.ed_ordinary_extraction);

        Number3EditText ed_vip_credit = dialogView.findViewById(R.id.ed_vip_credit);
        Number3EditText ed_vip_debit = dialogView.findViewById(R.id.ed_vip_debit);
        Number2EditText ed_vip_extraction = dialogView.findViewById(R.id.ed_vip_extraction);
        // The title uses the count already on screen, so it matches the select-all arithmetic in
        // the list handlers.
        tv_title.setText("已选商户" + tvSelectedCount.getText() + "户");

        //费率范围格式为 最小值~最大值
        String ordinarycredit1 = rateItem.getOrdinaryCredit().substring(0, rateItem.getOrdinaryCredit().indexOf("~"));
        // Each range string must contain '~'. Example: '0.5~0.6' gives '0.5' from the text before
        // the '~' and '0.6' from the first part's length plus one up to the end. Without a '~',
        // indexOf returns -1 and substring throws.
        String ordinarycredit2 = rateItem.getOrdinaryCredit().substring(ordinarycredit1.length() + 1, rateItem.getOrdinaryCredit().length());

        String ordinarydebit1 = rateItem.getOrdinaryDebit().substring(0, rateItem.getOrdinaryDebit().indexOf("~"));
        String ordinarydebit2 = rateItem.getOrdinaryDebit().substring(ordinarydebit1.length() + 1, rateItem.getOrdinaryDebit().length());

        String ordinaryextraction1 = rateItem.getOrdinaryAccount().substring(0, rateItem.getOrdinaryAccount().indexOf("~"));
        String ordinaryextraction2 = rateItem.getOrdinaryAccount().substring(ordinaryextraction1.length() + 1, rateItem.getOrdinaryAccount().length());

        String vipcredit1 = rateItem.getVipCredit().substring(0, rateItem.getVipCredit().indexOf("~"));
        String vipcredit2 = rateItem.getVipCredit().substring(vipcredit1.length() + 1, rateItem.getVipCredit().length());
        String vipdebit1 = rateItem.getVipDebit().substring(0, rateItem.getVipDebit().indexOf("~"));
        String vipdebit2 = rateItem.getVipDebit().substring(vipdebit1.length() + 1, rateItem.getVipDebit().length());
        String vipextraction1 = rateItem.getVipAccount().substring(0, rateItem.getVipAccount().indexOf("~"));
        String vipextraction2 = rateItem.getVipAccount().substring(vipextraction1.length() + 1, rateItem.getVipAccount().length());
        // Uses the US locale without grouping, so "." is the decimal point. It keeps at most three
        // fraction digits.
        java.text.NumberFormat format = java.text.NumberFormat.getInstance(java.util.Locale.US);
        format.setGroupingUsed(false);

        // Each bound is parsed as a double and reformatted for the hint, so '0.6000' is shown as
        // '0.6'.
        SpannedString ordinaryCreditMinText = new SpannedString("" + format.format(Double.parseDouble(ordinarycredit1)));
        SpannedString ordinaryCreditMaxText = new SpannedString("" + format.format(Double.parseDouble(ordinarycredit2)));
        ed_ordinary_credit.setHint(ordinaryCreditMinText + "~" + ordinaryCreditMaxText);                        //设置提示文字(hint)
        SpannedString ordinaryDebitMinText = new SpannedString("" + format.format(Double.parseDouble(ordinarydebit1)));
        SpannedString ordinaryDebitMaxText = new SpannedString("" + format.format(Double.parseDouble(ordinarydebit2)));
        ed_ordinary_debit.setHint(ordinaryDebitMinText + "~" + ordinaryDebitMaxText);
        SpannedString ordinaryExtractionMinText = new SpannedString("" + format.format(Double.parseDouble(ordinaryextraction1)));
        SpannedString ordinaryExtractionMaxText = new SpannedString("" + format.format(Double.parseDouble(ordinaryextraction2)));
        ed_ordinary_extraction.setHint(ordinaryExtractionMinText + "~" + ordinaryExtractionMaxText);
        SpannedString vipCreditMinText = new SpannedString("" + format.format(Double.parseDouble(vipcredit1)));
        SpannedString vipCreditMaxText = new SpannedString("" + format.format(Double.parseDouble(vipcredit2)));
        ed_vip_credit.setHint(vipCreditMinText + "~" + vipCreditMaxText);
        SpannedString vipDebitMinText = new SpannedString("" + format.format(Double.parseDouble(vipdebit1)));
        SpannedString vipDebitMaxText = new SpannedString("" + format.format(Double.parseDouble(vipdebit2)));
        ed_vip_debit.setHint(vipDebitMinText + "~" + vipDebitMaxText);
        SpannedString vipExtractionMinText = new SpannedString("" + format.format(Double.parseDouble(vipextraction1)));
        SpannedString vipExtractionMaxText = new SpannedString("" + format.format(Double.parseDouble(vipextraction2)));
        ed_vip_extraction.setHint(vipExtractionMinText + "~" + vipExtractionMaxText);


        // The bounds are rebuilt from the formatted hint text, so a bound with more than three
        // decimals is compared in its rounded form. The bounds and the user's input both go
        // through new BigDecimal(double), so equal decimal text gives equal values and both ends
        // of a range are accepted.
        BigDecimal ordinarycredit11 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryCreditMinText)));
        BigDecimal ordinarycredit22 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryCreditMaxText)));
        BigDecimal ordinarydebit11 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryDebitMinText)));
        BigDecimal ordinarydebit22 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryDebitMaxText)));
        BigDecimal ordinaryextraction11 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryExtractionMinText)));
        BigDecimal ordinaryextraction22 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryExtractionMaxText)));
        BigDecimal vipcredit11 = new BigDecimal(Double.valueOf(String.valueOf(vipCreditMinText)));
        BigDecimal vipcredit22 = new BigDecimal(Double.valueOf(String.valueOf(vipCreditMaxText)));
        BigDecimal vipdebit11 = new BigDecimal(Double.valueOf(String.valueOf(vipDebitMinText)));
        BigDecimal vipdebit22 = new BigDecimal(Double.valueOf(String.valueOf(vipDebitMaxText)));
        BigDecimal vipextraction11 = new BigDecimal(Double.valueOf(String.valueOf(vipExtractionMinText)));
        BigDecimal vipextraction22 = new BigDecimal(Double.valueOf(String.valueOf(vipExtractionMaxText)));

        tv_submit.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // At least one field must be filled. Empty fields skip their range check and are
                // sent as empty strings.
                if (ed_ordinary_credit.getText().toString().trim().equals("") && ed_ordinary_debit.getText().toString().trim().equals("") && ed_ordinary_extraction.getText().toString().trim().equals("") && ed_vip_credit.getText().toString().trim().equals("") && ed_vip_debit.getText().toString().trim().equals("") && ed_vip_extraction.getText().toString().trim().equals("")) {
                    showToast("请填写费率");
                    return;
                } else {
                    if (!ed_ordinary_debit.getText().toString().trim().equals("")) {          //如果【普通借记卡费率】不为空
                        // compareTo returning 1 means the lower bound is above the input, so the
                        // rate is too low; -1 in the next check means the upper bound is below it,
                        // so it is too high. Example: range 0.5~0.6 accepts 0.5 and 0.6 and
                        // rejects 0.49 and 0.61. Checks run in a fixed order, and the first one
                        // that fails ends the click.
                        if (ordinarydebit11.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_debit.getText().toString()))) == 1) {
                            showToast("普通借记卡费率太低");
                            return;
                        }
                        if (ordinarydebit22.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_debit.getText().toString()))) == -1) {
                            showToast("普通借记卡费率太高");
                            return;
                        }
                    }
                    if (!ed_ordinary_credit.getText().toString().trim().equals("")) {
                        if (ordinarycredit11.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_credit.getText().toString()))) == 1) {
                            showToast("普通贷记卡费率太低");
                            return;
                        }
                        if (ordinarycredit22.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_credit.getText().toString()))) == -1) {
                            showToast("普通贷记卡费率太高");
                            return;
                        }
                    }
                    if (!ed_ordinary_extraction.getText().toString().trim().equals("")) {
                        if (ordinaryextraction11.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_extraction.getText().toString()))) == 1) {
                            showToast("普通提现费太低");
                            return;
                        }
                        if (ordinaryextraction22.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_extraction.getText().toString()))) == -1) {
                            showToast("普通提现费太高");
                            return;
                        }

                    }
                    if (!ed_vip_debit.getText().toString().trim().equals("")) {
                        if (vipdebit11.compareTo(new BigDecimal(Double.parseDouble(ed_vip_debit.getText().toString()))) == 1) {
                            showToast("VIP借记卡费率太低");
                            return;
                        }
                        if (vipdebit22.compareTo(new BigDecimal(Double.parseDouble(ed_vip_debit.getText().toString()))) == -1) {
                            showToast("VIP借记卡费率太高");
                            return;
                        }
                    }
                    if (!ed_vip_credit.getText().toString().trim().equals("")) {
                        if (vipcredit11.compareTo(new BigDecimal(Double.parseDouble(ed_vip_credit.getText().toString()))) == 1) {
                            showToast("VIP贷记卡费率太低");
                            return;
                        }
                        if (vipcredit22.compareTo(new BigDecimal(Double.parseDouble(ed_vip_credit.getText().toString()))) == -1) {
                            showToast("VIP贷记卡费率太高");
                            return;
                        }
                    }
                    if (!ed_vip_extraction.getText().toString().trim().equals("")) {
                        if (vipextraction11.compareTo(new BigDecimal(Double.parseDouble(ed_vip_extraction.getText().toString()))) == 1) {
                            showToast("VIP提现费太低");
                            return;
                        }
                        if (vipextraction22.compareTo(new BigDecimal(Double.parseDouble(ed_vip_extraction.getText().toString()))) == -1) {
                            showToast("VIP提现费太高");
                            return;
                        }
                    }
                    // Every filled field has passed. The trimmed text of all six fields, empty
                    // ones included, goes to submitRate in the order of its parameters.
                    submitRate(rateItem.getSynRate(), ed_ordinary_credit.getText().toString().trim(), ed_ordinary_debit.getText().toString().trim(), ed_ordinary_extraction.getText().toString().trim(), ed_vip_credit.getText().toString().trim(), ed_vip_debit.getText().toString().trim(), ed_vip_extraction.getText().toString().trim());

                }

            }
        });
        tv_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Closing only dismisses the dialog; the codes gathered for this press stay until
                // the next submit press rebuilds them.
                dialog.dismiss();
            }
        });
    }

    /**
     * Ordinary-only dialog used when synRate is not 0; same steps as the split dialog, with three
     * fields.
     */
    private void showSingleRateDialog() {
        dialog = new Dialog(MerupdateFvActivity.this, R.style.ConfirmDialogTheme);
        View dialogView = View.inflate(this, R.layout.dialog_fv_single_rate, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.ConfirmDialogAnimation);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_close = dialogView.findViewById(R.id.tv_close);
        TextView tv_submit = dialogView.findViewById(R.id.tv_submit);
        Number3EditText ed_ordinary_credit = dialogView.findViewById(R.id.ed_ordinary_credit);
        Number3EditText ed_ordinary_debit = dialogView.findViewById(R.id.ed_ordinary_debit);
        Number2EditText ed_ordinary_extraction = dialogView.findViewById(R.id.ed_ordinary_extraction);
        tv_title.setText("已选商户" + tvSelectedCount.getText() + "户");
        // Same '~' split as the split dialog, with the same need for a '~' in each range.
        String ordinarycredit1 = rateItem.getOrdinaryCredit().substring(0, rateItem.getOrdinaryCredit().indexOf("~"));
        String ordinarycredit2 = rateItem.getOrdinaryCredit().substring(ordinarycredit1.length() + 1, rateItem.getOrdinaryCredit().length());

        String ordinarydebit1 = rateItem.getOrdinaryDebit().substring(0, rateItem.getOrdinaryDebit().indexOf("~"));
        String ordinarydebit2 = rateItem.getOrdinaryDebit().substring(ordinarydebit1.length() + 1, rateItem.getOrdinaryDebit().length());
        String ordinaryextraction1 = rateItem.getOrdinaryAccount().substring(0, rateItem.getOrdinaryAccount().indexOf("~"));
        String ordinaryextraction2 = rateItem.getOrdinaryAccount().substring(ordinaryextraction1.length() + 1, rateItem.getOrdinaryAccount().length());

        java.text.NumberFormat format = java.text.NumberFormat.getInstance(java.util.Locale.US);
        format.setGroupingUsed(false);
        SpannedString ordinaryDebitMinText = new SpannedString("" + format.format(Double.parseDouble(ordinarydebit1)));
        SpannedString ordinaryDebitMaxText = new SpannedString("" + format.format(Double.parseDouble(ordinarydebit2)));
        ed_ordinary_debit.setHint(ordinaryDebitMinText + "~" + ordinaryDebitMaxText);
        SpannedString ordinaryCreditMinText = new SpannedString("" + format.format(Double.parseDouble(ordinarycredit1)));
        SpannedString ordinaryCreditMaxText = new SpannedString("" + format.format(Double.parseDouble(ordinarycredit2)));
        ed_ordinary_credit.setHint(ordinaryCreditMinText + "~" + ordinaryCreditMaxText);                        //设置提示文字(hint)
        SpannedString ordinaryExtractionMinText = new SpannedString("" + format.format(Double.parseDouble(ordinaryextraction1)));
        SpannedString ordinaryExtractionMaxText = new SpannedString("" + format.format(Double.parseDouble(ordinaryextraction2)));
        ed_ordinary_extraction.setHint(ordinaryExtractionMinText + "~" + ordinaryExtractionMaxText);


        // Bounds are built from the hint text through doubles, as in the split dialog.
        BigDecimal ordinarydebit11 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryDebitMinText)));
        BigDecimal ordinarydebit22 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryDebitMaxText)));
        BigDecimal ordinarycredit11 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryCreditMinText)));
        BigDecimal ordinarycredit22 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryCreditMaxText)));
        BigDecimal ordinaryextraction11 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryExtractionMinText)));
        BigDecimal ordinaryextraction22 = new BigDecimal(Double.valueOf(String.valueOf(ordinaryExtractionMaxText)));
        tv_submit.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSingleClick(View v) {
                // At least one of the three fields must be filled; empty ones skip their range
                // check.
                if (ed_ordinary_credit.getText().toString().trim().equals("") && ed_ordinary_debit.getText().toString().trim().equals("") && ed_ordinary_extraction.getText().toString().trim().equals("")) {
                    showToast("请填写费率");
                    return;
                } else {
                    if (!ed_ordinary_debit.getText().toString().trim().equals("")) {
                        if (ordinarydebit11.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_debit.getText().toString()))) == 1) {
                            showToast("借记卡费率太低");
                            return;
                        }
                        if (ordinarydebit22.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_debit.getText().toString()))) == -1) {
                            showToast("借记卡费率太高");
                            return;
                        }
                    }
                    if (!ed_ordinary_credit.getText().toString().trim().equals("")) {
                        if (ordinarycredit11.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_credit.getText().toString()))) == 1) {
                            showToast("贷记卡费率太低");
                            return;
                        }
                        if (ordinarycredit22.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_credit.getText().toString()))) == -1) {
                            showToast("贷记卡费率太高");
                            return;
                        }
                    }
                    if (!ed_ordinary_extraction.getText().toString().trim().equals("")) {
                        if (ordinaryextraction11.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_extraction.getText().toString()))) == 1) {
                            showToast("提现费太低");
                            return;
                        }
                        if (ordinaryextraction22.compareTo(new BigDecimal(Double.parseDouble(ed_ordinary_extraction.getText().toString()))) == -1) {
                            showToast("提现费太高");
                            return;
                        }
                    }
                    // The VIP arguments are empty strings because this dialog has no VIP fields.
                    submitRate(rateItem.getSynRate(), ed_ordinary_credit.getText().toString().trim(), ed_ordinary_debit.getText().toString().trim(), ed_ordinary_extraction.getText().toString().trim(), "", "", "");

                }

            }
        });

        tv_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds the batch payload from the current filters, checkStatus, the code lists from the last
     * submit press and the entered rates, then posts it as JSON with the saved cookie. The
     * argument order matches the dialogs: ordinary credit, debit and extraction, then the three
     * VIP values.
     */
    private void submitRate(int synRate, String ordinaryCredit, String ordinaryDebit, String ordinaryExtraction, String vipCredit, String vipDebit, String vipExtraction) {
        SumbitRateDTO sumbitRateDTO = new SumbitRateDTO();
        sumbitRateDTO.setStartSnCode(startSnCode);
        sumbitRateDTO.setEndSnCode(endSnCode);
        sumbitRateDTO.setProceedsTemplateId(proceedsTemplateId);
        sumbitRateDTO.setMerInfo(merInfo);
        if (!TextUtils.isEmpty(startDate)) {
            sumbitRateDTO.setStartDate(startDate + " 00:00:00");
        }
        if (!TextUtils.isEmpty(endDate)) {
            sumbitRateDTO.setEndDate(endDate + " 23:59:59");
        }
        // checkStatus is sent as the list and select-all handlers last set it.
        sumbitRateDTO.setCheckStatus(checkStatus);
        // The template id here comes from rateItem, while the list query used the templateId
        // extra.
        sumbitRateDTO.setTemplateId(rateItem.getTemplateId());
        sumbitRateDTO.setDmCodes(dmCodes);
        sumbitRateDTO.setSnCodes(snCodes);
        SumbitRateDTO.OrdinaryRateDTO ordinaryRateDTO = new SumbitRateDTO.OrdinaryRateDTO();
        SumbitRateDTO.VipRateDTO vipRateDTO = new SumbitRateDTO.VipRateDTO();
        // synRate 0 sends both rate groups with synRate false. synRate 1 sends only ordinary rates
        // with synRate true and an empty VIP object. Any other value leaves both rate objects
        // empty and synRate unset.
        if (rateItem.getSynRate() == 0) {
            sumbitRateDTO.setSynRate(false);
            ordinaryRateDTO.setCreditRate(ordinaryCredit);
            ordinaryRateDTO.setDebitRate(ordinaryDebit);
            ordinaryRateDTO.setAccountRate(ordinaryExtraction);

            vipRateDTO.setCreditRate(vipCredit);
            vipRateDTO.setDebitRate(vipDebit);
            vipRateDTO.setAccountRate(vipExtraction);


        } else if (rateItem.getSynRate() == 1) {
            sumbitRateDTO.setSynRate(true);
            ordinaryRateDTO.setCreditRate(ordinaryCredit);
            ordinaryRateDTO.setDebitRate(ordinaryDebit);
            ordinaryRateDTO.setAccountRate(ordinaryExtraction);
        }

        sumbitRateDTO.setOrdinaryRate(ordinaryRateDTO);
        sumbitRateDTO.setVipRate(vipRateDTO);
        // The payload is serialized with fastjson, while responses are parsed with Gson.
        String s = JSON.toJSONString(sumbitRateDTO);

        OkGo.<String>post(ApiUrls.BATCH_RATE_SUBMIT)
                .upJson(s)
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
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        // The reply is parsed into loginDTO and only its code and message are
                        // read.
                        loginDTO dto = new Gson().fromJson(stringResponse.body(), loginDTO.class);
                        // On code 1 the dialog and the screen close. Any other code leaves the
                        // dialog open and shows the server message.
                        if (dto.getCode() == 1) {
                            showToast("提交成功，即时生效");
                            dialog.dismiss();
                            finish();
                        } else {
                            showToast(dto.getMessage());
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        // On failure the dialog stays open and can be submitted again.
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete only hides the loading indicator; success handling has
                        // already run in onNext.
                        dismissLoading();
                    }
                });

    }
}
