/*
 * Shows the machines chosen on the previous screen and sends them back to stock for one partner
 * once the user confirms. init reads the partner id, machine type, product name and code, the
 * selected count and the list of serial ranges from the intent, then fills the header and a static
 * list. The recall button opens a confirmation dialog only when a partner id is present.
 * Confirming posts the ranges as JSON with the stored cookie. A success code closes the activities
 * registered in ActivityStack; any other code shows the server message.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.SnRangeAdapter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.ActivityStack;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.ToolsSnCodeDTO;
import com.obvetor.zhongfu.changshua.dto.loginDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecallSelectionpartnerActivity extends BaseActivity {

    RelativeLayout containerLayout;
    TextView infoText;
    TextView countText;
    LinearLayout recallLayout;
    TextView recallText;

    private LRecyclerView recyclerView = null;
    private SnRangeAdapter adapter = null;
    private LRecyclerViewAdapter wrapperAdapter = null;


    /**
     * Selected machine count from the caller, shown as given; it is never compared with the size
     * of rowsDTOList.
     */
    int checkedNumber;
    int machineType;
    String productName;
    String productCode;
    /**
     * init replaces this empty list with the one from the intent; that list is both shown in the
     * adapter and sent unchanged as the ranges of the recall request.
     */
    List<ToolsSnCodeDTO.DataDTO> rowsDTOList = new ArrayList<>();
    /**
     * Has to be non-empty for the recall button to go on to the confirmation dialog; init
     * overwrites this default with the intent extra.
     */
    String copartnerId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recall_selectionpartner;
    }

    @Override
    protected void init() {
        // Registers this screen on ActivityStack, the stack that ActivityStack.finishAll is called
        // on after a successful recall.
        ActivityStack.push(this);
        checkedNumber = getIntent().getIntExtra("CheckedNumber", 0);
        // Unchecked cast: the extra must hold a serializable list of ToolsSnCodeDTO.DataDTO, or
        // the cast fails here or later when items are read.
        rowsDTOList = (List<ToolsSnCodeDTO.DataDTO>) getIntent().getSerializableExtra("dataDTOS");
        machineType = getIntent().getIntExtra("machineType", 0);
        productName = getIntent().getStringExtra("name");
        productCode = getIntent().getStringExtra("code");
        copartnerId = getIntent().getStringExtra("copartnerId");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.icon_return);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("机具召回");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        containerLayout = findViewById(R.id.containerLayout);
        infoText = findViewById(R.id.infoText);
        // Without a product name a dash stands in front of the code, so code "A1" shows "- A1".
        // With a name, name and code are joined with no separator.
        if (productName == null) {
            infoText.setText("- " + productCode);
        } else {
            infoText.setText(productName + productCode);
        }
        countText = findViewById(R.id.countText);
        countText.setText(String.valueOf(checkedNumber));
        recallLayout = findViewById(R.id.recallLayout);
        recallText = findViewById(R.id.recallText);
        recallText.setText("立即召回");

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new SnRangeAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Items are added once and never reloaded, which is why pull refresh and load more are
        // turned off below.
        adapter.addItems(rowsDTOList);

        final DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.recyclerview_divider_height)
                .setPadding(R.dimen.recyclerview_divider_padding)
                .setColorResource(R.color.recyclerview_divider)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //不要显示到底的效果
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollStateChanged(int state) {
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {

            }
        });//recyclerview滚动监听


        recallLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks for an empty partner id and shows a prompt to pick a partner instead of
                // opening the dialog.
                if (copartnerId.equals("")) {
                    showToast("请选择合伙人");
                } else {
                    showConfirmDialog();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    /**
     * Kept as a field so the button listeners inside showConfirmDialog can dismiss the dialog they
     * belong to.
     */
    Dialog dialog;

    /**
     * Builds a centred confirmation dialog from dialog_confirm each time it is called. Only its
     * confirm button leads to submitRecall.
     */
    private void showConfirmDialog() {
        dialog = new Dialog(this, R.style.mdialog);
        View contentView = View.inflate(this, R.layout.dialog_confirm, null);
        dialog.setContentView(contentView);
        // Not cancelable, so back and outside touches do nothing; only the two buttons close it.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //可设置dialog的位置
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_dialog_content = contentView.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText("确定将所选机具召回至库存？");
        TextView tvDialogSure = contentView.findViewById(R.id.tv_dialog_sure);
        TextView tvDialogCancel = contentView.findViewById(R.id.tv_dialog_cancel);
        tvDialogSure.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismisses first so the dialog is already gone when submitRecall shows the
                // loading view.
                dialog.dismiss();
                submitRecall();
            }
        });
        tvDialogCancel.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Posts copartnerId, machineType and the full range list as one JSON object to RECALL_TOOLS,
     * sending the saved cookie as a header.
     */
    private void submitRecall() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("copartnerId", copartnerId);
        jsonObject.put("machineType", machineType);
        // The DTO list is serialized by fastjson when toJSONString runs, so the body carries
        // whatever fields those objects expose.
        jsonObject.put("ranges", rowsDTOList);
        //post的json模式
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiUrls.RECALL_TOOLS)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert());
        Observable<Response<String>> adapt = stringPostRequest.adapt(new ObservableResponse<String>());
        // The request runs on the IO scheduler, and results come back on the main thread where the
        // views and toasts are touched.
        adapt.subscribeOn(Schedulers.io())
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
                        // Added to the base class's disposables so disposeAll in onDestroy can
                        // cancel a request that is still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        Gson gson = new Gson();
                        // Only code and message are read from the response, so any body with those
                        // fields parses; code 1 means success.
                        loginDTO loginDTO = gson.fromJson(stringResponse.body(), loginDTO.class);
                        if (loginDTO.getCode() == 1) {
                            showToast("召回成功！");
                            // Closes the activities on ActivityStack, this one included, instead
                            // of only finishing this screen.
                            ActivityStack.finishAll();

                        } else {
                            showToast(loginDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(true);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Network failures also dismiss the loading view here, because onComplete
                        // is not called after onError.
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();

                    }
                });
    }


}
