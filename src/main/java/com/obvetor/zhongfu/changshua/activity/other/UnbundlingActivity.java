/*
 * Shows a paged list of entries looked up by SN code and lets the user unbind one after confirming
 * with an SMS code. init wires the title bar, the SN search box (typed, scanned or cleared) and
 * the LRecyclerView. afterInit loads page 1, and later refresh and load-more calls go through
 * loadUnbindList, which appends rows and keeps the paging counters. Tapping an item's unbind
 * action runs checkUnbind; on success showUnbindDialog builds a dialog whose buttons request or
 * resend the SMS code and submit the unbind, and a successful submit closes the dialog and reloads
 * the list. Every request sends the stored cookie, runs on the IO scheduler, reports on the main
 * thread and is registered with addDisposable so that disposeAll in onDestroy ends it.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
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
import com.obvetor.zhongfu.changshua.adapter.UnbindAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UnbundDTO;
import com.obvetor.zhongfu.changshua.dto.UnbundIsDTO;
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

import java.util.List;

public class UnbundlingActivity extends BaseActivity {

    /**
     * Shown when a loaded page comes back with no rows, hidden otherwise.
     */
    private LinearLayout emptyLayout;
    ImageView scanButton;
    ImageView clearButton;
    EditText snEditText;
    /**
     * Raw "type" extra from the launching Intent; init maps it to unbindType.
     */
    int deviceType;
    /**
     * Title passed in by the caller, shown in brackets in the title bar and forwarded to the
     * record screen.
     */
    String title="";
    private LRecyclerView recyclerView = null;
    private UnbindAdapter listAdapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Rows requested per page, sent to the server and also passed to refreshComplete.
     */
    private final int pageSize = 20;
    /**
     * Total row count reported by the server on the last successful page; load-more compares
     * loadedCount against it.
     */
    private int totalCount;
    /**
     * Running count of rows added to the adapter since the last refresh; onRefresh resets it to 0.
     */
    private int loadedCount = 0;
    /**
     * Page number of the most recent list request; load-more increments it, refresh resets it to
     * 1, and a failed load can roll it back by one.
     */
    private int pageNum = 1;
    /**
     * Server-side list type derived from deviceType: 0 gives 4, 1 gives 2, and any other value
     * leaves the int default 0.
     */
    int unbindType;
    /**
     * Rebuilt each time showUnbindDialog runs, so it always refers to the most recent dialog;
     * submitUnbind dismisses it on success.
     */
    Dialog unbindDialog;
    /**
     * Appends one page of rows and adds their count to loadedCount, which is what load-more uses
     * to decide whether pages remain.
     */
    private void addRows(List<UnbundDTO.DataDTO.RowsDTO> list) {
        listAdapter.addItems(list);
        loadedCount += list.size();
    }
    /**
     * Asks for the camera permission before the barcode screen can be opened.
     */
    private void openScanner() {
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity,
                new StateCallback() {
                    @Override
                    public void onSuccess() {
                        showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onFailure() {
                        Intent intent = new Intent(UnbundlingActivity.this, BarcodeActivity.class);
                        // Request code 111 is the value onActivityResult checks before reading the
                        // scanned SN from the result extras.
                        startActivityForResult(intent, 111);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "android.permission.CAMERA");
    }

    /**
     * 提交解绑
     */
    private void submitUnbind(String snCode,String sms) {
        // Sends the SN and the SMS code the user entered; a response code of 1 means the unbind
        // was accepted.
        OkGo.<String>get(ApiUrls.UNBIND_SUBMIT)
                .params("snCode", snCode)
                .params("sms", sms)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Shows the loading indicator as soon as the request is subscribed; onComplete
                    // or onError hides it again.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription so disposeAll in onDestroy can end a request
                        // that is still in flight when the screen closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        // The body is parsed only for its code and message fields, which is why a
                        // login DTO type is enough here.
                        loginDTO m= new Gson().fromJson(result.body(),loginDTO.class);
                        if(m.getCode()==1){
                            // Closes the dialog before the list reloads, so the removed entry is
                            // not left behind an open dialog.
                            unbindDialog.dismiss();
                            showToast("机具解绑成功！");
                            // Triggers the refresh listener set in init, which clears the adapter,
                            // resets the counters and loads page 1 again.
                            recyclerView.refresh();
                        }else{
                            showToast(m.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissLoading();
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
     * This field and countDownButton point at views inside the current dialog; they are reassigned
     * every time showUnbindDialog runs.
     */
    private TextView smsTimeView;
    CountDownButton countDownButton;

    /**
     * 获取短信验证码
     */
    private void requestSmsCode(String snCode) {
        // Asks the server to send the first SMS code for this SN; a response code of 1 carries the
        // send time and the merchant mobile number.
        OkGo.<String>get(ApiUrls.UNBIND_SEND_SMS)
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
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.debug("获取验证码返回" + result.body());
                        UnbundIsDTO p = new Gson().fromJson(result.body(), UnbundIsDTO.class);
                        if (p.getCode() == 1) {
                            // Reveals the SMS info rows that showUnbindDialog hid when no mobile
                            // number was known yet.
                            smsInfoLayout.setVisibility(View.VISIBLE);
                            smsTipView.setVisibility(View.VISIBLE);
                            smsTimeView.setText(p.getData().getSmsTime() + "已发送短信验证码至商户手机号 " + p.getData().getMerMobile());
                            // The countdown starts only if the previous one has finished, so a
                            // late response cannot restart a timer that is already running.
                            if (countDownButton.isFinished()) {
                                countDownButton.start();
                                countDownButton.setText("重新获取");
                            }
                        } else {
                            showToast(p.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissLoading();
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
     * 重新获取短信验证码
     */
    private void resendSmsCode(String snCode) {
        // Same flow as requestSmsCode but uses the resend endpoint; showUnbindDialog chooses this
        // one when the button reads "重新获取".
        OkGo.<String>get(ApiUrls.UNBIND_RESEND_SMS)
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
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.debug("重新获取验证码返回" + result.body());
                        UnbundIsDTO p = new Gson().fromJson(result.body(), UnbundIsDTO.class);
                        if (p.getCode() == 1) {
                            smsInfoLayout.setVisibility(View.VISIBLE);
                            smsTipView.setVisibility(View.VISIBLE);
                            smsTimeView.setText(p.getData().getSmsTime() + "已发送短信验证码至商户手机号 " + p.getData().getMerMobile());
                            // The label is set to "重新获取" before starting the countdown, so the
                            // button keeps routing later taps to resend.
                            if (countDownButton.isFinished()) {
                               countDownButton.setText("重新获取");
                               countDownButton.start();
                            }
                        } else {
                            showToast(p.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissLoading();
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
     * 获取解绑列表
     */
    private void loadUnbindList(int pageNum) {
        // Builds the JSON body: list type, the trimmed search SN (empty when nothing was entered),
        // the page number and the page size.
        JSONObject map = new JSONObject();
        map.put("type", unbindType);
        map.put("snCode", getSnCode());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The parameter pageNum is the page being requested; it shadows the field of the same
        // name, which onError compares against.
        OkGo.<String>post(ApiUrls.UNBIND_LIST)
                .upJson(map.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.debug("机具解绑列表" + result.body());
                        UnbundDTO m = new Gson().fromJson(result.body(), UnbundDTO.class);
                        if (m.getCode() == 1) {
                            // The total is refreshed on every page, so load-more always uses the
                            // latest server count.
                            totalCount=m.getData().getTotal();
                            List<UnbundDTO.DataDTO.RowsDTO> rows = m.getData().getRows();
                            addRows(rows);
                            // Based only on this page's rows, so an empty later page also shows
                            // the empty layout.
                            emptyLayout.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
                            // Ends the header or footer loading animation; it is called again in
                            // onComplete, which runs after onNext for a single response.
                            recyclerView.refreshComplete(pageSize);
                            // The unbind callback is attached after each successful page; it
                            // starts the eligibility check for the tapped SN.
                            listAdapter.setOnUnbindClickListener(new UnbindAdapter.OnUnbindClickListener() {
                                @Override
                                public void onItemClick(String snCode,int pos) {
                                       checkUnbind(snCode);
                                }
                            });

                        } else {
                            showToast(m.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        // Rolls back the page counter only if it still equals the failed page. For
                        // example, if page 3 fails while the field is 3, the field drops to 2 and
                        // the next load-more asks for page 3 again. If a refresh has already reset
                        // it to 1, nothing changes.
                        if (pageNum > 1 && UnbundlingActivity.this.pageNum == pageNum) {
                            UnbundlingActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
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

    /**
     *点击解绑判断
     */
    private void checkUnbind(String snCode) {
        // Asks the server whether this SN can be unbound; only code 1 opens the dialog, and any
        // other code shows the server message.
        OkGo.<String>get(ApiUrls.UNBIND_CHECK)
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
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.debug("点击解绑判断返回" + result.body());
                        UnbundIsDTO p = new Gson().fromJson(result.body(), UnbundIsDTO.class);
                        if (p.getCode() == 1) {
                            // p is passed on so the dialog can tell from the merchant mobile
                            // number whether an SMS code has already been sent.
                            showUnbindDialog(snCode,p);
                        } else {
                            showToast(p.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissLoading();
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
     * Both views belong to the current dialog's layout; the SMS callbacks make them visible once a
     * code is sent.
     */
    LinearLayout smsInfoLayout;
    TextView smsTipView;
    /**
     * 申请解绑弹窗
     */
    private void showUnbindDialog(String snCode ,UnbundIsDTO p) {
        // Not cancelable, so back presses and outside taps leave it open; only the cancel button
        // or a successful submit closes it.
        unbindDialog= new Dialog(UnbundlingActivity.this, R.style.ConfirmDialogTheme);
        final View view = View.inflate(UnbundlingActivity.this, R.layout.dialog_unbind, null);
        unbindDialog.setContentView(view);
        unbindDialog.setCancelable(false);
        Window window = unbindDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.ConfirmDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        unbindDialog.show();
        TextView cancelButton = view.findViewById(R.id.bt_cancle);
        TextView confirmButton = view.findViewById(R.id.bt_sure);
        // These fields are rebound to this dialog's views so that the SMS callbacks update the
        // dialog now on screen.
        smsTimeView = view.findViewById(R.id.tv_sms_time);
        EditText codeEditText=view.findViewById(R.id.et_code);
        smsInfoLayout=view.findViewById(R.id.llt_sms_info);
        smsTipView=view.findViewById(R.id.tv_sms_tip);
        countDownButton = view.findViewById(R.id.code_get);
            //判断是否发送短信验证码
            if (p.getData().getMerMobile()==null||p.getData().getMerMobile().equals("")){
                smsInfoLayout.setVisibility(View.GONE);
                smsTipView.setVisibility(View.GONE);
                countDownButton.setText("获取");
            }else {
                smsInfoLayout.setVisibility(View.VISIBLE);
                smsTipView.setVisibility(View.VISIBLE);
                countDownButton.setText("重新获取");
                smsTimeView.setText(p.getData().getSmsTime() + "已发送短信验证码至商户手机号 " + p.getData().getMerMobile());
            }
           // The button's current label picks the endpoint: "获取" requests a first code, "重新获取"
           // resends, and a tap on any other label does nothing.
           countDownButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (countDownButton.getText().toString().equals("获取")) {
                    requestSmsCode(snCode);
                }else if(countDownButton.getText().toString().equals("重新获取")){
                    resendSmsCode(snCode);
                }

            }
        });

        confirmButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Blocks submission when the code field is empty; no other format check is made
                // before the request.
                if (codeEditText.getText().toString().equals("")){
                    showToast("请输入验证码");
                    return;
                }
                submitUnbind(snCode,codeEditText.getText().toString());
            }
        });
        cancelButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                unbindDialog.dismiss();
            }
        });
    }

    @Override
    protected void init() {
        // Reads the launch extras; type defaults to 0 when it is absent, which maps to unbindType
        // 4.
        title = getIntent().getStringExtra("title");
        deviceType=getIntent().getIntExtra("type", 0);
        if (deviceType==0){
            unbindType=4;
        }
        if (deviceType==1){
            unbindType=2;
        }
        /**
        * 标题栏
        * */
        TitlebarView titlebarView = this.findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("解绑记录");
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("解绑机具"+"("+title+")");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Opens the unbind record screen for the same list type and title.
                Intent intent=new Intent(UnbundlingActivity.this, UnbundlingrecordActivity.class);
                intent.putExtra("type",unbindType);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
        emptyLayout=this.findViewById(R.id.empty_layout);
        scanButton=this.findViewById(R.id.iv_scan);
        snEditText=this.findViewById(R.id.et_sn);
        clearButton=this.findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing the search text and refreshing reloads page 1 with no SN filter.
                snEditText.setText("");
                recyclerView.refresh();
            }
        });
        scanButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                openScanner();
            }
        });
        initEditorAction();
         //recyclerView
         recyclerView = this.findViewById(R.id.list);
         listAdapter = new UnbindAdapter(this);
         // The LRecyclerView wrapper adds the refresh header and load-more footer around the item
         // adapter, so data changes are announced on the wrapper.
         wrapperAdapter = new LRecyclerViewAdapter(listAdapter);
         recyclerView.setAdapter(wrapperAdapter);
         DividerDecoration divider = new DividerDecoration.Builder(this)
         .setHeight(R.dimen.list_divider_height)
         .setPadding(R.dimen.list_divider_padding)
         .setColorResource(R.color.divider_gray)
         .build();
         recyclerView.addItemDecoration(divider);
         //设置布局管理器
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
         recyclerView.setRefreshProgressStyle(23);
         recyclerView.setArrowImageView(R.drawable.refresh_arrow);
         recyclerView.setLoadingMoreProgressStyle(22);
         recyclerView.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh() {
               // Clears the no-more flag so load-more works again after an earlier load reached
               // the end of the list.
               recyclerView.setNoMore(false);
               listAdapter.clear();
               wrapperAdapter.notifyDataSetChanged();
               // The counters reset together with the adapter so that loadedCount matches the rows
               // actually shown.
               loadedCount = 0;
               pageNum = 1;
               loadUnbindList(pageNum);

             }
         });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
              // Another page is requested while fewer rows are loaded than the server total. With
              // total 45 and pageSize 20, pages 1 to 3 bring loadedCount to 20, 40 and 45, and the
              // next call sets no-more instead.
              if (loadedCount < totalCount) {
                  pageNum++;
                  loadUnbindList(pageNum);
              } else {
                  //为false的时候，可以重复加载更多；为true的时候，不可以重复加载。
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
        public void onScrolled(int distanceX, int distanceY) {

        }

        @Override
        public void onScrollDown() {

        }
         });
         recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
         recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
         recyclerView.setFooterViewHint("拼命加载中", "已全部加载完毕", "网络不给力啊，点击再试一次吧");

    }
    /**
     * The search text trimmed of surrounding whitespace, sent as the SN filter for the list
     * request.
     */
    public String getSnCode() {
        return snEditText.getText().toString().trim();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbundling;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the barcode screen started with request code 111; a null Intent or missing
        // extras end it quietly.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text, which becomes the search SN and triggers a
            // reload; 2 means decoding failed; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                snEditText.setText(result);
                snEditText.setSelection(String.valueOf(result).length());
                recyclerView.refresh();
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");

            }
        }
    }
    /*
    * 重写onBackpressed 方法 当关闭页面时销毁计时器
    * **/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // countDownButton stays null until a dialog has been shown, hence the check before
        // cancelling a running timer.
        if (countDownButton != null) {
            if (!countDownButton.isFinished()) {
                countDownButton.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends every request registered through addDisposable, then stops a countdown that is
        // still running in case the screen closes some other way than back.
        disposeAll();
        if (countDownButton != null) {
            if (!countDownButton.isFinished()) {
                countDownButton.cancel();
            }
        }
    }

    public void initEditorAction() {
        snEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads the list and consumes the event; other
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    recyclerView.refresh();
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    protected void afterInit() {
        // Loads the first page directly rather than through refresh, so the adapter is not cleared
        // first; pageNum is still 1 at this point.
        loadUnbindList(pageNum);
    }
}
