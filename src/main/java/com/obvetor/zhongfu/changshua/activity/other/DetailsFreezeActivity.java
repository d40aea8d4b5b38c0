/*
 * Shows the full details of one pre-freeze record. init reads the list row and a machine type from
 * the launching Intent, sets up the title bar and looks up the views, then loadFreezeDetails
 * fetches the record from the server. The GET request runs on an IO thread, and its JSON body is
 * parsed on the main thread and copied into the views. Which optional rows appear depends on the
 * record's numeric freezing source. A loading indicator is shown when the request is subscribed
 * to.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.FreezeDetailsDTO;
import com.obvetor.zhongfu.changshua.dto.FreezeListDTO;
import com.obvetor.zhongfu.changshua.util.MoneyUtils;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailsFreezeActivity extends BaseActivity {

    /*
    金额
     */
    TextView amountText;
    /*
    订单号
     */
    TextView serialNoText;
    /*
    冻结来源
     */
    TextView sourcesText;
    /*
    交易金额
     */
    TextView transAmountText;
    /*
    创建时间
     */
    TextView createTimeText;
    /*
    状态
     */
    TextView stateText;
    /*
    冻结原因
     */
    TextView remarksText;
    TextView extraText;
    /*
    冻结来源ID
     */
    TextView sourcesIdText;

    /**
     * Row holding the transaction amount; it is shown only for the freezing source codes tested in
     * onNext.
     */
    RelativeLayout transAmountLayout;
    /**
     * Row holding the freezing source ID; it is hidden for source codes 7 and 8.
     */
    RelativeLayout sourcesIdLayout;
    /**
     * List row passed in under the "item" extra; only its ID is used here, as the id parameter of
     * the details request.
     */
    FreezeListDTO.DataDTO.RowsDTO item;
    String titleName;
    /*
    设备类型
     */
    String machineType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_freeze;
    }

    @Override
    protected void init() {
        // loadFreezeDetails reads item.getId(), so the launching screen must supply the "item"
        // extra.
        item = (FreezeListDTO.DataDTO.RowsDTO) getIntent().getSerializableExtra("item");
        titleName = getIntent().getStringExtra("title_name");
        machineType = getIntent().getStringExtra("machinetype");

        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.icon_back);
        titleBar.setBackgroundResource(R.color.colorWhite);
        titleBar.setTitle("预冻结详情");
        titleBar.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        amountText = findViewById(R.id.amount_textview);
        // The font path is relative to the app's assets folder and must match the file name
        // exactly, including the space.
        Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/DIN Alternate Bold.ttf");
        amountText.setTypeface(typeFace);
        sourcesIdLayout = findViewById(R.id.sources_id_layout);
        sourcesIdText = findViewById(R.id.sources_id_message);
        serialNoText = findViewById(R.id.instructions_no);
        sourcesText = findViewById(R.id.loading_status);
        transAmountText = findViewById(R.id.loading_amount);
        createTimeText = findViewById(R.id.loading_time);
        stateText = findViewById(R.id.repayment_status);
        remarksText = findViewById(R.id.freeze_remark);
        extraText = findViewById(R.id.dayfreeze);
        transAmountLayout = findViewById(R.id.trans_amount_layout);
        // Called last, so every view field is assigned before the response handler writes to it.
        loadFreezeDetails();
    }

    @Override
    protected void afterInit() {
    }


    /*
    加载冻结详情
     */
    private void loadFreezeDetails() {
        // Builds a GET request with machineType and id as query parameters and the stored cookie
        // as a header, reads the body as a String, and wraps it as an Observable of the whole
        // Response; the request is sent when that Observable is subscribed to.
        Observable<Response<String>> observable = (Observable<Response<String>>) ((GetRequest<String>) ((GetRequest<String>)
                ((GetRequest<String>) ((GetRequest<String>) OkGo.<String>get(ApiUrls.FREEZE_DETAILS)
                        .params("machineType", machineType, new boolean[0])).params("id", item.getId(), new boolean[0]))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse());

        // Because doOnSubscribe sits after subscribeOn, showLoading runs on the thread that calls
        // subscribe, which is the main thread coming from init. observeOn then moves onNext,
        // onError and onComplete to the main thread so they can touch the views.
        observable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                logResponse(response);
                // Gson returns null for an empty body, which the null check below turns into a
                // silent return.
                FreezeDetailsDTO detailsDTO = new Gson().fromJson(response.body(), FreezeDetailsDTO.class);
                if (detailsDTO == null) {
                    return;
                }
                // Only code 1 fills the views; any other code shows the returned message as a
                // short toast and leaves the layout text in place.
                if (detailsDTO.getCode() == 1) {
                    if (detailsDTO.getData() == null) {
                        return;
                    }
                    // The pre-freeze amount gets no unit, unlike the transaction amount below.
                    amountText.setText(MoneyUtils.format((detailsDTO.getData().getPreFrozenAmount()))); // 预冻结金额
                    serialNoText.setText(detailsDTO.getData().getSerialNo()); // 冻结单号
                    // Visibility is set in both branches, so the row's state never depends on the
                    // layout default: codes 7 and 8 hide the source-ID row, and every other code
                    // shows it with the ID.
                    if (detailsDTO.getData().getFreezingSources() == 7 || detailsDTO.getData().getFreezingSources() == 8) {
                        sourcesIdLayout.setVisibility(View.GONE);
                    } else {
                        sourcesIdLayout.setVisibility(View.VISIBLE);
                        sourcesIdText.setText(detailsDTO.getData().getFreezingSourcesId()); // 冻结来源ID
                    }
                    sourcesText.setText(detailsDTO.getData().getFreezingSourcesTxt()); // 冻结来源
                    // Only codes 14, 15, 16 and 28 show the transaction-amount row, as the
                    // formatted amount followed by "元"; for any other code the row is gone.
                    if (detailsDTO.getData().getFreezingSources() == 14 ||
                            detailsDTO.getData().getFreezingSources() == 15 ||
                            detailsDTO.getData().getFreezingSources() == 16 ||
                            detailsDTO.getData().getFreezingSources() == 28) {
                        transAmountLayout.setVisibility(View.VISIBLE);
                        transAmountText.setText(MoneyUtils.format((detailsDTO.getData().getTransAmount())) + "元"); // 交易金额
                    } else {
                        transAmountLayout.setVisibility(View.GONE);
                    }
                    createTimeText.setText(detailsDTO.getData().getCreateTime()); // 创建时间
                    stateText.setText(detailsDTO.getData().getFrozenStateTxt()); // 状态
                    // A null or empty remark shows "-" instead of a blank line.
                    remarksText.setText(TextUtils.isEmpty(detailsDTO.getData().getRemarks()) ? "-" : detailsDTO.getData().getRemarks()); // 冻结原因
                } else {
                    ToastUtil.showShortToast(currentActivity, detailsDTO.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, only the stack trace is printed and the indicator closed; the user
                // gets no message, and the views keep their layout text.
                e.printStackTrace();
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // The loading indicator is dismissed here, on completion, and in onError.
                dismissLoading();
            }
        });
    }


}
