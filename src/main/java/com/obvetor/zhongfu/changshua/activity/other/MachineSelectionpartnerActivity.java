/*
 * Lets the user pick a partner and transfer the SN ranges handed over by the previous screen. init
 * reads the count, the range list and machineType from the launch intent, shows the count and the
 * list, and pushes this activity onto ActivityStack. Choosing a partner goes through another
 * screen under request code 102; its result sets partnerId and the partner label. The transfer
 * button needs a partnerId, then a confirmation in a dialog, before submitTransfer posts the
 * ranges. A response code of 1 finishes every activity on ActivityStack, and onDestroy disposes
 * the request.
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
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class MachineSelectionpartnerActivity extends BaseActivity {

    RelativeLayout selectPartnerLayout;
    TextView partnerInfoText;
    TextView countText;
    TextView transferText;
    LinearLayout transferLayout;

    // SN selection
    List<ToolsSnCodeDTO.DataDTO> dataDTOS = new ArrayList<>();
    /**
     * Stays "" until a partner result arrives; the transfer button refuses to continue while it is
     * empty.
     */
    String partnerId = "";
    //获取调拨的设备数量
    int checkedCount;
    //机具形态
    int machineType;

    // Dialogs
    Dialog confirmDialog;

    /**
     * LRecyclerViewAdapter wraps SnRangeAdapter, so the rows come from snCodeAdapter and the
     * wrapper is what the list view holds.
     */
    private LRecyclerView recyclerView = null;
    private SnRangeAdapter snCodeAdapter = null;
    private LRecyclerViewAdapter recyclerViewAdapter = null;

    /**
     * Posts a JSON body holding copartnerId, machineType and the ranges list as received from the
     * launch intent, with the stored cookie sent as a header. The loading indicator appears on
     * subscribe and is hidden on completion or error.
     */
    private void submitTransfer() {
        JSONObject params = new JSONObject();
        params.put("copartnerId", partnerId);
        params.put("machineType", machineType);
        params.put("ranges", dataDTOS);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.TRANSFER_MACHINES)
                .upJson(params.toJSONString()))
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
                        // Registering the disposable lets disposeAll in onDestroy cancel a request
                        // that is still running when the screen closes.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        logResponse(stringResponse);
                        // The body is parsed as loginDTO, and only its code and message are used;
                        // code 1 means the transfer succeeded.
                        loginDTO dto = new Gson().fromJson(stringResponse.body(), loginDTO.class);
                        if (dto.getCode() == 1) {
                            showToast("划拨成功！");
                            // finishAll closes every activity on ActivityStack, including this
                            // one, which init pushed.
                            ActivityStack.finishAll();
                        } else {
                            // On any other code the server message is shown and the screen stays
                            // open, so the user can try again.
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure the loading indicator is dismissed and a
                        // generic network message is shown.
                        e.printStackTrace();
                        dismissLoading();
                        recyclerView.setPullRefreshEnabled(false);
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }
    /**
     * Builds a confirmation dialog that is not cancelable, so back presses do not close it and
     * only its two buttons do.
     */
    private void showTransferConfirmDialog() {
        confirmDialog = new Dialog(this, R.style.fullScreenDialog);
        View contentView = View.inflate(this, R.layout.dialog_switch_all, null);
        confirmDialog.setContentView(contentView);
        confirmDialog.setCancelable(false);

        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        confirmDialog.show();

        TextView contentText = contentView.findViewById(R.id.content_tx);
        // The message reuses the current partner label, so it names whichever partner was picked
        // last.
        contentText.setText("确定将所选机具划拨至" + partnerInfoText.getText().toString());
        TextView okButton = contentView.findViewById(R.id.ok_btn);
        TextView cancelButton = contentView.findViewById(R.id.cancel_btn);
        okButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dismissing first means the dialog is gone before submitTransfer shows its
                // loading indicator.
                confirmDialog.dismiss();
                submitTransfer();
            }
        });
        cancelButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectionpartner;
    }

    @Override
    protected void afterInit() {
    }

    @Override
    protected void init() {
        // Pushing here is what lets ActivityStack.finishAll close this screen after a successful
        // transfer.
        ActivityStack.push(this);
        // Defaults to 0 when the caller omits CheckedNumber; the value is only displayed.
        checkedCount= getIntent().getIntExtra("CheckedNumber", 0);
        // Unchecked cast of the serialized list. It replaces the initial empty list and is both
        // displayed and posted as ranges.
        dataDTOS = (List<ToolsSnCodeDTO.DataDTO>) getIntent().getSerializableExtra("dataDTOS");
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.drawable.icon_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("机具划拨");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        selectPartnerLayout = findViewById(R.id.rl_select_partner);
        partnerInfoText = findViewById(R.id.tv_partner_info);
        countText = findViewById(R.id.tv_count);
        // set count
        countText.setText(String.valueOf(checkedCount));

        transferLayout = findViewById(R.id.ll_transfer);
        transferText = findViewById(R.id.tv_transfer);
        transferText.setText("立即划拨");

        recyclerView = this.findViewById(R.id.mvv_sn_recycler);
        // 初始化数据适配器
        snCodeAdapter = new SnRangeAdapter(this);
        recyclerViewAdapter = new LRecyclerViewAdapter(snCodeAdapter);
        recyclerView.setAdapter(recyclerViewAdapter);
        // Fills the adapter once with the ranges; the list does not change afterwards.
        snCodeAdapter.replaceItems(dataDTOS);

        // 构建分割线
        DividerDecoration itemDecoration =
                new DividerDecoration.Builder(this)
                        .setHeight(R.dimen.list_divider_height)
                        .setPadding(R.dimen.list_divider_padding)
                        .setColorResource(R.color.divider_gray)
                        .build();
        recyclerView.addItemDecoration(itemDecoration);
        // 加载为false
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull refresh and load more are both off because the whole list comes from the launch
        // intent.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });

        selectPartnerLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(MachineSelectionpartnerActivity.this, MachineSelectionpartnerowerActivity.class);
                // The partner picker is launched with logo "1", and its answer comes back with
                // result code 102.
                intent.putExtra("logo", "1");
                startActivityForResult(intent,102);
            }
        });
        transferLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Stops the transfer until a partner has been picked; the confirm dialog opens
                // only after this check passes.
                if (partnerId.equals("")){
                    showToast("请选择划拨的合伙人");
                    return;
                }
                showTransferConfirmDialog();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 102. With no realName the label is "- " plus recommendCode, e.g.
        // "- A12"; otherwise the two are joined with no separator, e.g. "X" and "A12" give "XA12".
        if (resultCode == 102) {
            String realName = data.getStringExtra("realName");
            String recommendCode = data.getStringExtra("recommendCode");
            partnerId= data.getStringExtra("owerid");
            if (realName == null) {
                partnerInfoText.setText("- " + recommendCode);
            } else {
                partnerInfoText.setText(realName + recommendCode);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any transfer request still running, so its callbacks do not reach a destroyed
        // activity.
        disposeAll();
    }
}
