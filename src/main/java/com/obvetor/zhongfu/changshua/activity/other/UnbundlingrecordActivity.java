/*
 * Shows a paged list of unbind records for one machine type and lets the user filter, search,
 * unbind or cancel an unbind. Each list query posts machineType, the status chosen in the picker
 * and the trimmed SN from the search box, together with a page number and a page size of 20.
 * Pull-to-refresh empties the adapter, resets the counters and reloads page 1. Load-more advances
 * the page until loadedCount reaches the total reported by the server. Search, clearing the box, a
 * barcode scan, a filter choice and a successful unbind or cancel all restart the list through
 * recyclerView.refresh(). Every network call follows one pattern: show loading on subscribe,
 * register the Disposable, switch to the main thread, parse the body with Gson and treat code 1 as
 * success.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.adapter.UnbindRecordAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseListener;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UnbundIsDTO;
import com.obvetor.zhongfu.changshua.dto.UnbundrecordDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.CountDownButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * The fields hold paging state shared by the two list listeners and loadRecords, plus the dialogs
 * and countdown button of the most recently opened dialog.
 */
public class UnbundlingrecordActivity extends BaseActivity {
    private LinearLayout emptyLayout;
    /**
     * Last barcode text returned by the scanner; it is copied into the SN box before the list
     * reloads.
     */
    String scanResult = "";
    EditText snEditText;
    ImageView clearButton;
    ImageView scanButton;
    /**
     * Rebuilt on every 筛选 tap; filterOptions is its option list, and the index the picker reports
     * is looked up in that list to set status.
     */
    private OptionsPickerView filterPicker;
    private ArrayList<String> filterOptions = new ArrayList<>();
    /**
     * Total row count from the last successful list response; load-more stops once loadedCount
     * reaches it.
     */
    private int total;
    private final int pageSize = 20;
    /**
     * Rows appended since the last refresh, summed across pages by appendRecords.
     */
    private int loadedCount = 0;
    /**
     * 1-based page number; the refresh listener resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private LRecyclerView recyclerView = null;
    private UnbindRecordAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Status filter sent with every list query: null for 全部, otherwise "1", "2" or "3" as set in
     * the picker callback.
     */
    String status = null;
    String title = "";
   /**
    * Machine type taken from the launching intent under "type", 0 if absent; it is sent unchanged
    * with every list query.
    */
   int machineType ;
    /**
     * Each of these is replaced every time its dialog opens, so the success handlers dismiss
     * whichever dialog is current.
     */
    Dialog unbindDialog;
    Dialog cancelDialog;
    /**
     * Countdown button of the latest unbind dialog; onBackPressed and onDestroy cancel it if it is
     * still running, and it stays null until an unbind dialog opens.
     */
    CountDownButton codeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbundlingrecord;
    }

    @Override
    protected void init() {
        // The title extra is used only to build the title bar text.
        title = getIntent().getStringExtra("title");
        machineType = getIntent().getIntExtra("type",0);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
         titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.app_icon_back_arrow);
        titlebarView.setRightText("筛选");
       titlebarView.setBackgroundResource(R.color.colorPrimary);
        titlebarView.setTitle("解绑记录("+title+")");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Cleared first because showFilterPicker appends the four options on each call;
                // without this every tap would add four more entries.
                filterOptions.clear();
                showFilterPicker();
                filterPicker.show();

            }
        });
        emptyLayout =findViewById(R.id.empty_layout);
        snEditText = findViewById(R.id.et_sn);
        clearButton = findViewById(R.id.iv_clear);
        scanButton = findViewById(R.id.iv_scan);
        clearButton.setOnClickListener(new BaseListener.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Empties the SN box and reloads page 1, so the query is sent with an empty SN.
                snEditText.setText("");
                recyclerView.refresh();
            }
        });
        scanButton.setOnClickListener(new BaseListener.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                openScanner();
            }
        });

        // Can run before recyclerView is assigned, since the listener reads it only when an editor
        // action fires.
        bindSearchListener();
        recyclerView = findViewById(R.id.recyclerview);
        adapter = new UnbindRecordAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Triggered by pull-down and by the refresh() calls in this class: noMore is
                // lifted, rows and loadedCount are dropped and page is reset to 1 before page 1 is
                // requested.
                recyclerView.setNoMore(false);
                adapter.clear();
                wrapperAdapter.notifyDataSetChanged();
                loadedCount = 0;
                page=1;
                loadRecords(page);
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Example with total 45 and page size 20: after page 1 loadedCount is 20, so page 2
            // loads (40), then page 3 (45); the next load-more finds 45 not less than 45 and shows
            // the no-more footer.
            @Override
            public void onLoadMore() {
                // page is only advanced here. A page that fails to load is rolled back, so it is
                // retried with the same number.
                if (loadedCount < total) {
                    // 正常加载更多
                    page++;
                    loadRecords(page);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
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
        recyclerView.setHeaderViewColor(R.color.fontlightergray,R.color.dn_normal_3,R.color.ln_normal);
        recyclerView.setFooterViewColor(R.color.fontlightergray,R.color.dn_normal_3,android.R.color.white);
        // Footer texts for the loading, all-loaded and network-failure states, in that order.
        recyclerView.setFooterViewHint(
                "拼命加载中",
                "已全部加载完毕",
                "网络不给力啊，点击再试一次吧"
        );

        // Row actions: one button opens the SMS-code unbind dialog for that record, the other
        // opens the confirmation to cancel its unbind.
        adapter.setOnUnbindRecordClickListener(new UnbindRecordAdapter.OnUnbindRecordClickListener() {
            @Override
            public void onUnbindClick(View view, UnbundrecordDTO.DataDTO.RowsDTO record) {
               showUnbindDialog(record);
            }

            @Override
            public void onDetailClick(View view, UnbundrecordDTO.DataDTO.RowsDTO record) {
                //给出提示是否取消解绑 取消弹窗
                showCancelDialog(record);

            }
        });
    }

    @Override
    protected void afterInit() {
        // The first load calls loadRecords directly with page 1 instead of going through
        // refresh(), while the adapter is still empty and the counters hold their initial values.
        loadRecords(page);
    }
    private void appendRecords(List<UnbundrecordDTO.DataDTO.RowsDTO> list) {
        // loadedCount counts the rows actually received, not pages times 20, because the last page
        // is usually short; onLoadMore compares it with total.
        adapter.addItems(list);
        loadedCount += list.size();
    }
    /**
     * 软键盘搜索键触发查询
     */
    public void bindSearchListener(){
        //点击软键盘上的搜索按钮开始搜索
        snEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed and reloads the list; other
                // actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    recyclerView.refresh();
                    return true; // 阻止事件继续传递
                }
                return false;
            }
        });

    }
    public String getSnCode() {
        // Trimmed so spaces around a typed or scanned SN don't reach the query; an empty box sends
        // an empty string.
        return snEditText.getText().toString().trim();
    }
    private void openScanner() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity,
                new StateCallback() {
                    @Override
                    public void onSuccess() {
                        showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFailure() {
                        Intent intent = new Intent(UnbundlingrecordActivity.this, BarcodeActivity.class);
                        // Request code 111 ties this launch to the matching branch in
                        // onActivityResult.
                        startActivityForResult(intent, 111);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, Manifest.permission.CAMERA
        );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the scanner request are handled; a missing intent or extras bundle
        // leaves nothing to read, so the method returns.
        if (requestCode == 111) {
            if (data == null) return;

            Bundle bundle = data.getExtras();
            if (null == bundle) return;

            // result_type 1 carries the decoded text in result_string; 2 means the barcode could
            // not be parsed; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                scanResult = bundle.getString("result_string");

                snEditText.setText(scanResult);
                // Moves the cursor after the inserted text, then the list reloads with it as the
                // SN filter.
                snEditText.setSelection(String.valueOf(scanResult).length());

                recyclerView.refresh();
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }


    }
        /**
         * The page argument shadows the field of the same name, so the error handler compares it
         * with UnbundlingrecordActivity.this.page to decide whether this request's page is still
         * the current one.
         */
        private void loadRecords(int page){

            // Body fields: machineType from the intent, status from the filter picker, the SN from
            // the search box, and pageNum and pageSize for paging.
            JSONObject param = new JSONObject();
            param.put("machineType", machineType);
            param.put("status", status);
            param.put("snCode", getSnCode());
            param.put("pageNum", page);
            param.put("pageSize", pageSize);
            String url = ApiUrls.UNBIND_RECORDS;
            // The stored cookie string is sent as the request's cookie header.
            OkGo.<String>post(url)
                    .upJson(param.toJSONString())
                    .headers("cookie", PrefsHelper.getString("cookie"))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // This sits below subscribeOn, so it runs on the thread that calls
                            // subscribe rather than on the io thread.
                            showLoading();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onComplete() {
                            dismissLoading();
                            // Ends the refresh or load-more indicator once the stream finishes.
                            recyclerView.refreshComplete(pageSize);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dismissLoading();
                            recyclerView.setPullRefreshEnabled(true);
                            // Example: load-more moved page from 2 to 3 and the request fails; the
                            // field is still 3, so it drops back to 2 and the next load-more asks
                            // for 3 again. If a refresh has already reset the field to 1, the
                            // values differ and nothing is changed.
                            if (page > 1 && UnbundlingrecordActivity.this.page == page) {
                                UnbundlingrecordActivity.this.page = page - 1;
                            }
                            recyclerView.refreshComplete(pageSize);
                            showToast("您当前的网络状况不佳,请检查网络或者重试");
                            logResponseError(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered through addDisposable; onDestroy calls clearDisposables.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            logResponse(response);
                            Logger.debug("解绑记录列表"+response.body());
                            UnbundrecordDTO unbundrecord = new Gson().fromJson(response.body(), UnbundrecordDTO.class);
                            // Only code 1 counts as success; any other code shows the server
                            // message and leaves the list and counters as they were.
                            if (unbundrecord.getCode() == 1) {
                                // total is updated from each successful page, so load-more
                                // compares against the latest server count.
                                total = unbundrecord.getData().getTotal();

                                List<UnbundrecordDTO.DataDTO.RowsDTO> list = unbundrecord.getData().getRows();

                                appendRecords(list);
                                // The empty view is shown when this response returned no rows and
                                // is hidden otherwise.
                                emptyLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                recyclerView.refreshComplete(pageSize);

                            } else {
                                showToast(unbundrecord.getMessage());
                            }
                        }
                    });
        }

    /**
     * 展示筛选框
     */

    private void showFilterPicker() {

        // The selection callback maps the chosen label back to a status code and reloads from page
        // 1.
        filterPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Labels are matched by text, so these strings must stay identical to those added
                // to filterOptions below.
                if (filterOptions.get(options1).equals("全部")) {

                    status = null;
                }else if (filterOptions.get(options1).equals("待解绑")) {
                    status = "1";
                } else if (filterOptions.get(options1).equals("已解绑")) {
                    status = "2";
                } else if (filterOptions.get(options1).equals("已取消")) {
                    status = "3";
                }
                recyclerView.refresh();

            }
        })
                .setTextColorCenter(getResources().getColor(R.color.primary))
                .setLayoutRes(R.layout.pickerview_with_title, new CustomListener() {
                    @Override
                    public void customLayout(View v) {


                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        final TextView cancelSubmit = v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel position to
                                // onOptionsSelect, which sets status and refreshes; dismiss then
                                // closes the picker.
                                filterPicker.returnData();
                                filterPicker.dismiss();

                            }
                        });
                        cancelSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without returnData leaves status and the list unchanged.
                                filterPicker.dismiss();


                            }
                        });
                    }
                })
                .build();

        // 获取加载的对话框对象
        Dialog dialog = filterPicker.getDialog();
        // Applies only when the picker has a dialog: its container is stretched to full width and
        // pinned to the bottom of the screen.
        if (dialog != null) {

            // 设置布局参数
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                    ViewGroup.LayoutParams.WRAP_CONTENT, // 高度
                    Gravity.BOTTOM // 位置
            );
            params.leftMargin = 0; // 左边距
            params.rightMargin = 0; // 右边距

            // 应用布局参数
            ViewGroup dialogContainer = filterPicker.getDialogContainerLayout();
            dialogContainer.setLayoutParams(params);

            // 设置 Window 属性
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim); // 设置动画
                window.setGravity(Gravity.BOTTOM); // 设置位置
                window.setDimAmount(0.1f); // 设置背景透明度
            }
        }

        // The options are added after build; their order fixes the index that onOptionsSelect
        // receives as options1.
        filterOptions.add("全部");
        filterOptions.add("待解绑");
        filterOptions.add("已解绑");
        filterOptions.add("已取消");

        filterPicker.setPicker(filterOptions); // 设置第一级选择项




    }
    /**
     * 取消解绑
     */
    private void cancelUnbind(int id){

        // Sends the record id as a query parameter; on success the cancel dialog closes and the
        // list reloads, and on failure the dialog stays open with a toast.
        String url = ApiUrls.CANCEL_UNBIND;
        OkGo.<String>get(url)
                .params("id", id)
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
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Logger.debug("取消"+response.body());
                        loginDTO loginDTO = new Gson().fromJson(response.body(), loginDTO.class);
                        if (loginDTO.getCode() == 1) {
                            // The cancel dialog is modal and not cancelable, so this field still
                            // refers to the dialog that sent the request.
                            cancelDialog.dismiss();
                           showToast("取消解绑成功");
                           recyclerView.refresh();
                           wrapperAdapter.notifyDataSetChanged();


                        } else {
                            showToast(loginDTO.getMessage());
                        }
                    }
                });
    }
    /**
     * Asks the server to resend the unbind SMS for the SN.
     */
    private void resendCode(String snCode){
        String url = ApiUrls.RESEND_UNBIND_CODE;
        OkGo.<String>get(url)
                .params("snCode", snCode)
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
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Logger.debug("重新获取验证码返回"+response.body());
                        UnbundIsDTO loginDTO = new Gson().fromJson(response.body(), UnbundIsDTO.class);
                        if (loginDTO.getCode() == 1) {
                            // The countdown restarts only if the previous one has finished, so a
                            // success while it is still running leaves the timer alone.
                            if(codeButton.isFinished()) {
                                codeButton.start();
                                codeButton.setText("获取");
                            }

                        } else {
                            showToast(loginDTO.getMessage());                    }
                    }
                });
    }

    /**
     * 解绑
     */
    private void unbind(String snCode,String sms){
        // Sends the SN and the code the user typed; success closes the dialog and reloads the
        // list, while a rejected code leaves the dialog open and shows the server message.
        String url = ApiUrls.UNBIND;
        OkGo.<String>get(url)
                .params("snCode", snCode)
                .params("sms", sms)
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
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        loginDTO loginDTO = new Gson().fromJson(response.body(), loginDTO.class);
                        if (loginDTO.getCode() == 1) {
                            unbindDialog.dismiss();
                            showToast("机具解绑成功！");
                            recyclerView.refresh();
                            wrapperAdapter.notifyDataSetChanged();



                        } else {
                            showToast(loginDTO.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a running countdown when the screen is left; the null check covers the case where
        // no unbind dialog was ever opened.
        if(codeButton != null){
            if(!codeButton.isFinished()){
                codeButton.cancel();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable calls made by every request, and a still-running countdown
        // is stopped as well.
        clearDisposables();
        if(codeButton != null){
            if(!codeButton.isFinished()){
                codeButton.cancel();
            }
        }
    }
    /**
     * 显示解绑的dialog
     *
     *
     */
    private void showUnbindDialog(UnbundrecordDTO.DataDTO.RowsDTO record) {
        // A new dialog is built on every click and assigned to unbindDialog and codeButton, so the
        // unbind success handler and the lifecycle methods act on the latest one.
        unbindDialog = new Dialog(this, R.style.NoTitleDialog);
        View view = View.inflate(this, R.layout.exit_dialog_unbind, null);
        unbindDialog.setContentView(view);
        // Not cancelable, so only the cancel button or a successful unbind closes it.
        unbindDialog.setCancelable(false);
        Window window = unbindDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.scale_bottom_anim_style);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbindDialog.show();
        TextView cancleTextView = view.findViewById(R.id.exit_cancel);
        TextView call_textview =  view.findViewById(R.id.exit_confirm);
        TextView hint_textview = view.findViewById(R.id.tv_hint);
        EditText unbindCodeEdit = view.findViewById(R.id.et_code);
        codeButton = view.findViewById(R.id.btn_code);
        codeButton.setText("获取");
        // The hint joins the record's creation time and merchant mobile to say when and where the
        // code was sent.
        String hintText = record.getCreateTime()+"已发送短信验证码至商户手机号 "+record.getMerMobile();
        hint_textview.setText(hintText);
        codeButton.setOnClickListener(new BaseListener.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Resends the code for this row's SN; the countdown started on success runs on
                // this dialog's button.
                resendCode(record.getSnCode());

            }
        });
        call_textview.setOnClickListener(new BaseListener.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only an empty field is rejected; the code is sent exactly as typed, without
                // trimming.
                if(unbindCodeEdit.getText().toString().equals("")){
                    showToast("请输入验证码");
                }else {
                    unbind(record.getSnCode(),unbindCodeEdit.getText().toString());
                }

            }
        });
        cancleTextView.setOnClickListener(new BaseListener.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                unbindDialog.dismiss();
            }
        });

    }
    /**
     *  取消解绑确定
     **/
    private void confirmCancel(UnbundrecordDTO.DataDTO.RowsDTO record, View view) {

        // The dialog stays open until cancelUnbind reports success and dismisses it.
        cancelUnbind(record.getId());
    }

    /**
     *  取消取消解绑弹框
     **/
    private void dismissCancelDialog(View view) {
        // Method-reference target for the dialog's cancel button; it closes the dialog without
        // sending any request.
        cancelDialog.dismiss();
    }

    /**
     * Builds a new modal confirmation for the record; confirm goes through confirmCancel to
     * cancelUnbind with the record id, and cancel only closes the dialog.
     */
    private void showCancelDialog(UnbundrecordDTO.DataDTO.RowsDTO record) {
        cancelDialog = new Dialog(currentActivity, R.style.NoTitleDialog);
        View view = View.inflate(currentActivity, R.layout.dialog_cancel, null);
        cancelDialog.setContentView(view);
        cancelDialog.setCancelable(false);
        Window window = cancelDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.scale_bottom_anim_style);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelDialog.show();
        TextView topicTextView = view.findViewById(R.id.topic);
        TextView cancleTextView = view.findViewById(R.id.exit_cancel);
        TextView call_textview =  view.findViewById(R.id.exit_confirm);
        call_textview.setOnClickListener(v -> confirmCancel(record, v));
        cancleTextView.setOnClickListener(this::dismissCancelDialog);
    }
}
